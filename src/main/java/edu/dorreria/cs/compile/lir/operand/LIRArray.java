package edu.dorreria.cs.compile.lir.operand;

import edu.dorreria.cs.compile.lir.type.LIRArrayType;

/**
 * Storage block no of a function for a local array of the given type; its value is the base
 * address and its size is the type's size.
 */
public class LIRArray extends LIROperand {

	private int no;
	private LIRArrayType type;
	private boolean initialized = false;

	public LIRArray(int no, LIRArrayType type) {
		this.no = no;
		this.type = type;
	}

	public int getNo() {
		return no;
	}

	public LIRArrayType getType() {
		return type;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public String toString() {
		return "ARRAY_" + no + "[" + type.rawObjectSize() + "]";
	}
}
