package edu.dorreria.cs.compile.platform;

import edu.dorreria.cs.compile.platform.handler.CompilerHandler;

/**
 * The main entry of the platform: run.sh and run.bat start this class.
 */
public class Main {

	/**
	 * Handle the options and run the compiler stages.
	 * 
	 * @param args command line arguments
	 */
	public static void main(String[] args) {
		new CompilerHandler(args).doCompile();
	}
}
