/*
 * The boolean type, known by its code b.
 */
package edu.dorreria.cs.compile.lir.type;

/**
 * The boolean type.
 */
public class LIRBoolType extends LIRType {

	/**
	 * An array of booleans gets code ab.
	 */
	String code() {
		return "b";
	}

	public String toString() {
		return "boolean";
	}
}
