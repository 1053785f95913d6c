/*
 * Gives the void type its signature code "v" and printed name "void".
 */
package edu.dorreria.cs.compile.lir.type;

/**
 * The void type.
 */
public class LIRVoidType extends LIRType {

	String code() {
		return "v";
	}

	public String toString() {
		return "void";
	}
}
