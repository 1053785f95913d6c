package edu.dorreria.cs.compile.platform.handler;

import edu.dorreria.cs.compile.platform.interfaces.CheckerException;
import edu.dorreria.cs.compile.platform.interfaces.CheckerInterface;
import edu.dorreria.cs.compile.platform.interfaces.InterRepresent;

/**
 * Package-private adapter for CompilerHandler, which exits when check returns false.
 */
class CheckerHandler {

	/**
	 * Call the semantic checker. Checked exceptions will be catched and
	 * other runtime exceptions will be passed to the caller.
	 * 
	 * @param src the source
	 * @param c the checker
	 * @param debug the debug flag
	 * @return the checker's verdict, false on an exception
	 */
	public boolean check(
			InterRepresent    src,
			CheckerInterface  c,
			boolean           debug) {
		try {
			return c.check(src);
		} catch (CheckerException e) {
			MsgHandler.errMsg("Exception happened in semantic checker.");
			if (debug)
				e.printStackTrace();
			return false;
		}
	}
}
