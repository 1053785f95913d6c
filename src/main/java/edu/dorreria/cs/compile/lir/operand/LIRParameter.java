package edu.dorreria.cs.compile.lir.operand;

/**
 * Argument slot no: the caller sets it before CALL, the callee copies it at its entry. Slot 0 is
 * this for instance methods and the argument of the runtime routines.
 */
public class LIRParameter extends LIROperand {

	private int no;

	public LIRParameter(int no) {
		this.no = no;
	}

	public int getNo() {
		return no;
	}

	public String toString() {
		return "PARAM_" + no;
	}
}
