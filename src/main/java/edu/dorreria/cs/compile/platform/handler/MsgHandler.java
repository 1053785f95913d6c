package edu.dorreria.cs.compile.platform.handler;

/**
 * Prints the platform's messages. Errors and warnings go to standard error, information and debug
 * messages to standard output.
 */
public class MsgHandler {

	/**
	 * Print an error message.
	 * 
	 * @param msg the message
	 */
	public static void errMsg(String msg) {
		System.err.println("Error: " + msg);
	}

	/**
	 * Print a warning message.
	 * 
	 * @param msg the message
	 */
	public static void warnMsg(String msg) {
		System.err.println("Warning: " + msg);
	}

	/**
	 * Print an information message as it is.
	 * 
	 * @param msg the message
	 */
	public static void infoMsg(String msg) {
		System.out.println(msg);
	}

	/**
	 * Print a debug message. Callers decide whether debugging is on.
	 * 
	 * @param msg the message
	 */
	public static void debugMsg(String msg) {
		System.out.println("Debug: " + msg);
	}
}
