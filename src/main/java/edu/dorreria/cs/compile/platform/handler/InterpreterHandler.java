package edu.dorreria.cs.compile.platform.handler;

import edu.dorreria.cs.compile.platform.interfaces.InterRepresent;
import edu.dorreria.cs.compile.platform.interfaces.InterpreterException;
import edu.dorreria.cs.compile.platform.interfaces.InterpreterInterface;

/**
 * Package-private adapter for CompilerHandler, which exits when interpret returns false.
 */
class InterpreterHandler {

	/**
	 * Call the interpreter to run the program. Checked exceptions will be
	 * catched and other runtime exceptions will be passed to the caller.
	 * 
	 * @param src the source
	 * @param i the interpreter
	 * @param debug the debug flag
	 * @return success or not
	 */
	public boolean interpret(
			InterRepresent        src,
			InterpreterInterface  i,
			boolean               debug) {
		try {
			i.interpret(src);
		} catch (InterpreterException e) {
			MsgHandler.errMsg("Exception happened in interpreter.");
			if (debug)
				e.printStackTrace();
			return false;
		}
		return true;
	}
}
