package edu.dorreria.cs.compile.util.error;

/**
 * Compile error.
 */
public class CompileError {

	/**
	 * Chooses the "Warning@" or "Error@" prefix in toString.
	 */
	private boolean isWarn;
	
	/**
	 * The error message.
	 */
	private String msg;

	/**
	 * The start line and column number.
	 */
	private int line, column;
	
	/**
	 * The error type.
	 */
	private String type;

	/**
	 * Constructor.
	 * 
	 * @param isWarn
	 * 			  whether the error is a warning
	 * @param type
	 *            the error type
	 * @param line
	 *            the start line number
	 * @param column
	 *            the start column number
	 * @param msg
	 *            the error message
	 */
	public CompileError(boolean isWarn, String type, int line, int column, String msg) {
		this.isWarn = isWarn;
		// May be null when the type is missing from the configuration file.
		this.msg = msg;
		this.line = line;
		this.column = column;
		this.type = type;
	}

	/**
	 * Check if the error is a warning
	 * 
	 * @return true if it is a warning
	 */
	public Boolean isWarning() {
		// Autoboxed from the primitive field, so it is never null.
		return this.isWarn;
	}

	/**
	 * Gets the error message with the parameter(s) replaced with actual one(s).
	 * 
	 * @return the error message
	 */
	public String message() {
		return this.msg;
	}

	/**
	 * Gets the error type.
	 * 
	 * @return the error type
	 */
	public String type() {
		return this.type;
	}

	/**
	 * Gets the error start line number.
	 * 
	 * @return the error start line number.
	 */
	public int line() {
		return this.line;
	}

	/**
	 * Gets the error start column number.
	 * 
	 * @return the error start column number
	 */
	public int column() {
		return this.column;
	}

	/**
	 * Gets the error string representation.
	 * 
	 * @return error string representation
	 */
	public String toString() {
		// With line 3, column 7 and message "x", an error prints as "Error@(3,7): x".
		return isWarn ?  "Warning@(" + this.line + "," + this.column + "): " + this.msg
			: "Error@(" + this.line + "," + this.column + "): " + this.msg;
	}

}
