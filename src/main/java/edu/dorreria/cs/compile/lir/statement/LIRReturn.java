package edu.dorreria.cs.compile.lir.statement;

/**
 * Return from the current function.
 */
public class LIRReturn extends LIRStatement {

	public String toString() {
		return "RETURN";
	}
}
