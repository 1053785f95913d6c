package edu.dorreria.cs.compile.platform.handler;

import edu.dorreria.cs.compile.platform.interfaces.InterRepresent;
import edu.dorreria.cs.compile.platform.interfaces.OptimizerException;
import edu.dorreria.cs.compile.platform.interfaces.OptimizerInterface;

/**
 * Package-private adapter for CompilerHandler, which exits when doOpt returns null.
 */
class OptimizerHandler {

	
	/**
	 * Call the optimizer to optimize. Checked exceptions will be catched. 
	 * Other runtime exceptions will be passed to the caller.
	 * 
	 * @param src the un-optimized source
	 * @param o the optimizer
	 * @param debug the debug flag
	 * @return the optimized source
	 */
	public InterRepresent doOpt(
				InterRepresent         src,
				OptimizerInterface     o,
				boolean                debug
			) {
		InterRepresent opt = null;
		try {
			// A null returned by the optimizer itself passes through unchanged, so the caller
			// treats it like a caught OptimizerException.
			opt = o.doOpt(src);
		} catch (OptimizerException e) {
			MsgHandler.errMsg("Exception happened in optimizer.");
			if (debug)
				e.printStackTrace();
			return null;
		}
		return opt;
	}
}
