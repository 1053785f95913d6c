package edu.dorreria.cs.compile.lir.operand;

/**
 * A string constant, kept as written in the source (quotes and escapes included). Its value is
 * the address of the string.
 */
public class LIRStringConst extends LIROperand {

	private String escapedValue;

	public LIRStringConst(String escapedValue) {
		this.escapedValue = escapedValue;
	}

	/**
	 * @return the literal with its quotes and escape sequences
	 */
	public String getEscapedValue() {
		return escapedValue;
	}

	public String toString() {
		return escapedValue;
	}
}
