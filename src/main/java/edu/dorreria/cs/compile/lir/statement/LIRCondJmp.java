/*
 * A conditional jump whose comparison code carries its operator text; all five parts are set once
 * in the constructor and only read afterwards. toString prints the code name, the operator and
 * then the operands in order.
 */
package edu.dorreria.cs.compile.lir.statement;

import edu.dorreria.cs.compile.lir.operand.LIROperand;
import edu.dorreria.cs.compile.lir.operand.LIRPseudoRegister;
import edu.dorreria.cs.compile.lir.operand.LIRSymbol;

/**
 * Jump to the target if left OP right holds; tmp is a scratch register.
 */
public class LIRCondJmp extends LIRStatement {

	/**
	 * The comparisons, each with its operator text.
	 */
	public enum Jmpcode {
		/**
		 * Each constant's operator text appears only in toString.
		 */
		jeq("=="), jne("!="), jlt("<"), jgt(">"), jle("<="), jge(">=");

		private String op;

		Jmpcode(String op) {
			this.op = op;
		}

		public String getOperator() {
			return op;
		}
	}

	private Jmpcode code;
	private LIROperand left;
	private LIROperand right;
	/**
	 * The scratch register must be a pseudo register, not just any register.
	 */
	private LIRPseudoRegister tmp;
	private LIRSymbol target;

	public LIRCondJmp(Jmpcode code, LIROperand left, LIROperand right, LIRPseudoRegister tmp,
			LIRSymbol target) {
		this.code = code;
		this.left = left;
		this.right = right;
		this.tmp = tmp;
		this.target = target;
	}

	public Jmpcode getCode() {
		return code;
	}

	public LIROperand getLeft() {
		return left;
	}

	public LIROperand getRight() {
		return right;
	}

	public LIRPseudoRegister getTmp() {
		return tmp;
	}

	public LIRSymbol getTarget() {
		return target;
	}

	public String toString() {
		// With code jlt, left %r1, right 5, tmp %r2 and target L1, this prints jlt(<) %r1, 5, %r2,
		// L1.
		return code + "(" + code.getOperator() + ") " + left + ", " + right + ", " + tmp + ", "
				+ target;
	}
}
