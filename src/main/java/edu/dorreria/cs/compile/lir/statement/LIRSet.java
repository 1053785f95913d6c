package edu.dorreria.cs.compile.lir.statement;

import edu.dorreria.cs.compile.lir.operand.LIROperand;

/**
 * Copy the value of the source to the destination; the text names the source first.
 */
public class LIRSet extends LIRStatement {

	private LIROperand source;
	private LIROperand dest;

	public LIRSet(LIROperand source, LIROperand dest) {
		this.source = source;
		this.dest = dest;
	}

	public LIROperand getSource() {
		return source;
	}

	public LIROperand getDest() {
		return dest;
	}

	public String toString() {
		return "SET " + source + ", " + dest;
	}
}
