/*
 * An unconditional jump whose target symbol is fixed at construction.
 */
package edu.dorreria.cs.compile.lir.statement;

import edu.dorreria.cs.compile.lir.operand.LIRSymbol;

/**
 * Jump to a label.
 */
public class LIRUncondJmp extends LIRStatement {

	private LIRSymbol target;

	public LIRUncondJmp(LIRSymbol target) {
		this.target = target;
	}

	public LIRSymbol getTarget() {
		return target;
	}

	public String toString() {
		// For a symbol named L1 this prints JMP L1.
		return "JMP " + target;
	}
}
