/*
 * Prints each problem the XML parser reports to standard error as its kind, line, column and
 * message, then rethrows the same exception, so every warning, error or fatal error ends the
 * parse.
 */
package edu.dorreria.cs.compile.util.error;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * The error handler for configuration file parsing.
 */
public class CfgFileErrHandler implements ErrorHandler {

	/**
	 * Even a warning is rethrown, so the parser treats it as a failure instead of continuing.
	 */
	public void warning(SAXParseException ex) throws SAXException {
		int col = ex.getColumnNumber();
		int line = ex.getLineNumber();
		String msg = ex.getMessage();
		System.err.println("Warning: At (" + line + "," + col + "): " + msg);
		throw ex;
	}

	public void error(SAXParseException ex) throws SAXException {
		int col = ex.getColumnNumber();
		int line = ex.getLineNumber();
		String msg = ex.getMessage();
		System.err.println("Error: At (" + line + "," + col + "): " + msg);
		throw ex;
	}

	public void fatalError(SAXParseException ex) throws SAXException {
		int col = ex.getColumnNumber();
		int line = ex.getLineNumber();
		String msg = ex.getMessage();
		System.err.println("FatalError: At (" + line + "," + col + "): " + msg
				+ "(fatal error)");
		throw ex;
	}

}
