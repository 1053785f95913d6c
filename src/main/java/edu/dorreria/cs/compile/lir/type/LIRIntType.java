/*
 * Gives the int type its signature code "i" and printed name "int".
 */
package edu.dorreria.cs.compile.lir.type;

/**
 * The int type.
 */
public class LIRIntType extends LIRType {

	String code() {
		return "i";
	}

	public String toString() {
		return "int";
	}
}
