package edu.dorreria.cs.compile.lir.type;

/**
 * An array type. An array is a length word followed by its elements: element i is at base + 4 +
 * i * element size. The length counts elements and includes the header.
 */
public class LIRArrayType extends LIRType {

	private LIRType elementType;
	private int length;

	public LIRArrayType(LIRType elementType, int length) {
		this.elementType = elementType;
		this.length = length;
	}

	public LIRType getElementType() {
		return elementType;
	}

	/**
	 * @return the length in elements, the header included
	 */
	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	/**
	 * @return the size of one element: its own for int and boolean, a reference otherwise
	 */
	public int getElementSize() {
		if (elementType instanceof LIRIntType || elementType instanceof LIRBoolType)
			return elementType.rawObjectSize();
		return variableSize();
	}

	/**
	 * @return the size of the whole array, the header included
	 */
	public int rawObjectSize() {
		return length * getElementSize();
	}

	String code() {
		return "a" + elementType.code();
	}

	/**
	 * Array types are equal when their element types are, whatever their lengths.
	 */
	public boolean equals(Object o) {
		return o instanceof LIRArrayType && elementType.equals(((LIRArrayType) o).elementType);
	}

	public int hashCode() {
		return elementType.hashCode() * 31 + 1;
	}

	public String toString() {
		return elementType.name() + "[]";
	}
}
