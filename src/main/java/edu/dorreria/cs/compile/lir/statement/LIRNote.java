package edu.dorreria.cs.compile.lir.statement;

/**
 * A note that marks where a function or main begins and ends.
 */
public class LIRNote extends LIRStatement {

	/**
	 * FUNCTION_BEGIN stands before a function's label, FUNCTION_END after its last RETURN;
	 * MAIN_BEGIN and MAIN_END stand inside main.
	 */
	public enum NoteCode { FUNCTION_BEGIN, FUNCTION_END, MAIN_BEGIN, MAIN_END }

	private NoteCode code;

	public LIRNote(NoteCode code) {
		this.code = code;
	}

	public NoteCode getCode() {
		return code;
	}

	public String toString() {
		return "NOTE: " + code.name().replace('_', ' ');
	}
}
