package edu.dorreria.cs.compile.lir.operand;

/**
 * Pseudo register number no, local to the function that uses it.
 */
public class LIRPseudoRegister extends LIRRegister {

	private int no;

	public LIRPseudoRegister(int no) {
		this.no = no;
	}

	public int getNo() {
		return no;
	}

	public String toString() {
		return "%r" + no;
	}
}
