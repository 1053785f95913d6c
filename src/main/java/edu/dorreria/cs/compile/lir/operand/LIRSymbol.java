package edu.dorreria.cs.compile.lir.operand;

/**
 * A link-time address: a function, a jump target, a static field's storage or a VMT.
 */
public class LIRSymbol extends LIROperand {

	private String name;

	public LIRSymbol(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
