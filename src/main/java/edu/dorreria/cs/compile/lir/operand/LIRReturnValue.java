package edu.dorreria.cs.compile.lir.operand;

/**
 * The slot of a function's result, set before RETURN and read after CALL.
 */
public class LIRReturnValue extends LIROperand {

	public String toString() {
		return "RETVAL";
	}
}
