package edu.dorreria.cs.compile.lir.operand;

/**
 * An operation on one or two operands; its value is the result.
 */
public class LIRExpression extends LIROperand {

	/**
	 * The operations. neg has one operand; addr takes the address of a pseudo register.
	 */
	public enum Expcode { add, sub, mult, div, mod, neg, addr }

	private Expcode code;
	private LIROperand left;
	private LIROperand right;

	/**
	 * @param right the second operand, null for the one-operand codes
	 */
	public LIRExpression(Expcode code, LIROperand left, LIROperand right) {
		this.code = code;
		this.left = left;
		this.right = right;
	}

	public Expcode getCode() {
		return code;
	}

	public LIROperand getLeft() {
		return left;
	}

	public LIROperand getRight() {
		return right;
	}

	public String toString() {
		return right == null ? code + "(" + left + ")" : code + "(" + left + ", " + right + ")";
	}
}
