package edu.dorreria.cs.compile.lir.operand;

/**
 * An int constant; also null (0) and the booleans (0 and 1).
 */
public class LIRIntConst extends LIROperand {

	private int value;

	public LIRIntConst(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public String toString() {
		return String.valueOf(value);
	}
}
