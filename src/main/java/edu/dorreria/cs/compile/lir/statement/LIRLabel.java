package edu.dorreria.cs.compile.lir.statement;

/**
 * A label: a function's entry or a jump target, referred to by a symbol of the same name.
 */
public class LIRLabel extends LIRStatement {

	private String name;

	public LIRLabel(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name + ":";
	}
}
