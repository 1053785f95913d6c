/*
 * Gives the String type its signature code "s" and printed name "String".
 */
package edu.dorreria.cs.compile.lir.type;

/**
 * The String type.
 */
public class LIRStringType extends LIRType {

	String code() {
		return "s";
	}

	public String toString() {
		return "String";
	}
}
