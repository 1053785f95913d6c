package edu.dorreria.cs.compile.platform.handler;

import edu.dorreria.cs.compile.platform.interfaces.GeneratorException;
import edu.dorreria.cs.compile.platform.interfaces.GeneratorInterface;
import edu.dorreria.cs.compile.platform.interfaces.InterRepresent;

import java.io.File;

/**
 * Package-private adapter for CompilerHandler, which exits when doGenerate returns false.
 */
class GeneratorHandler {

	/**
	 * Call the generator to generate asm codes. Checked exceptions will be
	 * catched and other runtime exceptions will be passed to the caller.
	 * 
	 * @param file the output asm file
	 * @param src the source
	 * @param g the generator
	 * @param debug the debug flag
	 * @return success or not
	 */
	public boolean doGenerate(
			File             file,
			InterRepresent   src,
			GeneratorInterface  g,
			boolean          debug) {
		try {
			// The file is handed over as given; this method neither creates nor checks it.
			g.generateAsm(file, src);
		} catch (GeneratorException e) {
			MsgHandler.errMsg("Exception happened in asm generator.");
			if (debug) {
				e.printStackTrace();
			}
			return false;
		}
		return true;
	}

}
