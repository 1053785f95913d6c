package edu.dorreria.cs.compile.lir.type;

/**
 * A field of a class: an instance variable at a memory offset in the object, or a class
 * variable stored at its own global symbol.
 */
public class LIRVariableType {

	private String name;
	private LIRType type;
	private LIRClassType owner;
	private boolean isStatic;
	private int memoryOffset = 0;

	/**
	 * @param name the name of a class variable, null for an instance variable (named when it is
	 *            added to its class)
	 */
	public LIRVariableType(String name, LIRType type, LIRClassType owner) {
		this.name = name;
		this.type = type;
		this.owner = owner;
		this.isStatic = name != null;
	}

	void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public LIRType getType() {
		return type;
	}

	public boolean isStatic() {
		return isStatic;
	}

	/**
	 * @return the global symbol of a class variable, unique for its class and name
	 */
	public String signature() {
		return "F." + owner.getClassName() + "." + name;
	}

	public int getMemoryOffset() {
		return memoryOffset;
	}

	public void setMemoryOffset(int memoryOffset) {
		this.memoryOffset = memoryOffset;
	}

	public String toString() {
		if (isStatic)
			return "static " + type.name() + " " + name + ": " + signature();
		return type.name() + " " + name + ": offset " + memoryOffset;
	}
}
