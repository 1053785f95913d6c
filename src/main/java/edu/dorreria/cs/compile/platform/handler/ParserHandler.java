package edu.dorreria.cs.compile.platform.handler;

import edu.dorreria.cs.compile.platform.interfaces.InterRepresent;
import edu.dorreria.cs.compile.platform.interfaces.ParserException;
import edu.dorreria.cs.compile.platform.interfaces.ParserInterface;

import java.io.File;

/**
 * Package-private adapter for CompilerHandler, which exits when doParse returns null.
 */
class ParserHandler {

	/**
	 * Call the parser to parse the source file. Checked exceptions will be
	 * catched and other runtime exceptions will be passed to the caller.
	 * 
	 * @param file the source file
	 * @param p the parser
	 * @param debug the debug flag
	 * @return the intermediate representation, or null on failure
	 */
	public InterRepresent doParse(
			File             file,
			ParserInterface  p,
			boolean          debug) {
		InterRepresent ir = null;
		try {
			ir = p.doParse(file);
		} catch (ParserException e) {
			MsgHandler.errMsg("Exception happened in parser.");
			if (debug)
				e.printStackTrace();
			return null;
		}
		return ir;
	}
}
