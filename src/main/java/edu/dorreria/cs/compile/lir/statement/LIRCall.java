package edu.dorreria.cs.compile.lir.statement;

import edu.dorreria.cs.compile.lir.operand.LIROperand;

/**
 * Call a function by its symbol or through the address in a register.
 */
public class LIRCall extends LIRStatement {

	private LIROperand callee;

	public LIRCall(LIROperand callee) {
		this.callee = callee;
	}

	/**
	 * @return an LIRSymbol or an LIRRegister
	 */
	public LIROperand getCallee() {
		return callee;
	}

	public String toString() {
		return "CALL " + callee;
	}
}
