package edu.dorreria.cs.compile.lir.operand;

/**
 * The word at base + offset: a load as a source, a store as a destination.
 */
public class LIRMemory extends LIROperand {

	private LIRRegister base;
	private LIRIntConst offset;

	/**
	 * @param offset the offset, null for none
	 */
	public LIRMemory(LIRRegister base, LIRIntConst offset) {
		this.base = base;
		this.offset = offset;
	}

	public LIRRegister getBase() {
		return base;
	}

	/**
	 * @return the offset in bytes, 0 when there is none
	 */
	public int getOffset() {
		return offset == null ? 0 : offset.getValue();
	}

	public String toString() {
		return offset == null ? "Mem(" + base + ")" : "Mem(" + base + ", " + offset + ")";
	}
}
