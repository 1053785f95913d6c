package edu.dorreria.cs.compile.lir.type;

/**
 * A type of the LIR. Two types are equal when they have the same structure.
 */
public abstract class LIRType {

	/**
	 * @return the size of a variable that refers to an object, an array or a string
	 */
	public static int variableSize() {
		return 4;
	}

	/**
	 * @return the size in bytes of a value of this type
	 */
	public int rawObjectSize() {
		return 4;
	}

	/**
	 * @return the code of this type in signatures: a letter, then what it needs
	 */
	abstract String code();

	/**
	 * @return the name of this type where another type's text names it
	 */
	String name() {
		return toString();
	}

	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass();
	}

	public int hashCode() {
		return getClass().hashCode();
	}
}
