package edu.dorreria.cs.compile.util.error;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * The error factory. With this factory, the caller can produce errors and
 * warnings nicely.
 */
public class ErrorFactory {

	/**
	 * The error manager.
	 */
	private ErrorManager manager = null;

	/**
	 * True if the error factory dumps error as soon as an error is produced.
	 */
	private boolean dumpAtOnce = false;
	
	/**
	 * Sets the value of dumping error at once.
	 * @param value is whether to print each error as soon as it is created.
	 */
	public void setDumpAtOnce(boolean value) {
		this.dumpAtOnce = value;
	}

	/**
	 * The error container.
	 */
	private LinkedList<CompileError> errors = null;

	/**
	 * Kept apart from errors so that hasErrors and dumpErrors ignore warnings.
	 */
	private LinkedList<CompileError> warnings = null;

	/**
	 * Constructor.
	 * 
	 * @param cfgfile
	 *            the error configuration file
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public ErrorFactory(File cfgfile) throws FileNotFoundException, IOException {
		// Manager exceptions pass through unchanged. A malformed file makes ErrorManager end the
		// process, so the lists are only created once the configuration has loaded.
		try {
			this.manager = new ErrorManager(cfgfile);
		} catch (FileNotFoundException fnfe) {
			throw fnfe;
		} catch (IOException e) {
			throw e;
		}
		this.errors = new LinkedList<CompileError>();
		this.warnings = new LinkedList<CompileError>();
	}

	/**
	 * Creates a new compile error.
	 * 
	 * @param isWarning 
	 * 			it is an error or a warning
	 * @param type
	 *            the error type
	 * @param line
	 *            start line number
	 * @param column
	 *            start column number
	 * @return a compile error
	 */
	private CompileError newCompileError(Boolean isWarning, String type, int line, int column) {
		// The message is null if the type is not in the configuration; toString then prints
		// "null".
		String msg = this.manager.getMessage(type);
		CompileError error = new CompileError(isWarning, type, line, column, msg);
		// Printed when created, so a later dumpErrors or dumpWarnings prints it a second time.
		if (dumpAtOnce) {
			System.err.println(error);
		}
		return error;
	}

	/**
	 * Creates a new compile error.
	 * 
	 * @param isWarn 
	 * 			it is an error or a warning
	 * @param type
	 *            the error type
	 * @param line
	 *            start line number
	 * @param column
	 *            start column number
	 * @param arguments
	 *            parameters that should be put in the error message
	 * @return a compile error
	 */
	private CompileError newCompileError(Boolean isWarn, String type, int line, int column, List<String> arguments) {
		// The arguments fill the "$" placeholders left to right. Arguments beyond the last
		// placeholder are ignored.
		String msg = this.manager.getMessage(type, arguments);
		CompileError error = new CompileError(isWarn, type, line, column, msg);
		if (dumpAtOnce) {
			System.err.println(error);
		}
		return error;
	}

	/**
	 * Creates a new compile error.
	 * 
	 * @param isWarn 
	 * 			it is an error or a warning
	 * @param type
	 *            the error type
	 * @param line
	 *            start line number
	 * @param column
	 *            start column number
	 * @param parastr
	 *            the parameter
	 * @return a compile error
	 */
	private CompileError newCompileError(Boolean isWarn, String type, int line, int column, String parastr) {
		// Only the first "$" is replaced. A null parastr leaves the template unchanged.
		String error_msg = this.manager.getMessage(type, parastr);
		CompileError error = new CompileError(isWarn, type, line, column, error_msg);
		if (dumpAtOnce) {
			System.err.println(error);
		}
		return error;
	}

	/**
	 * Creates a new compile error and add this error into the error container.
	 * 
	 * @param type
	 *            the error type
	 * @param line
	 *            start line number
	 * @param column
	 *            start column number
	 * @return the created compile error
	 */
	public CompileError newError(String type, int line, int column) {
		// Added to errors only, never to warnings.
		CompileError error = newCompileError(false, type, line, column);
		errors.add(error);
		return error;
	}

	/**
	 * Creates a warning and appends it to the warning container; hasErrors does not count it.
	 */
	public CompileError newWarning(String type, int line, int column) {
		CompileError error = newCompileError(true, type, line, column);
		warnings.add(error);
		return error;
	}
	
	/**
	 * Creates a new compile error and add this error into the error container.
	 * 
	 * @param type
	 *            the error type
	 * @param line
	 *            start line number
	 * @param column
	 *            start column number
	 * @param arguments
	 *            parameters that should be put in the error message
	 * @return the created compile error
	 */
	public CompileError newError(String type, int line, int column, List<String> arguments) {
		CompileError error = newCompileError(false, type, line, column, arguments);
		errors.add(error);
		return error;
	}
	
	/**
	 * Creates a new compile warning and add it into the warning container.
	 * 
	 * @param type
	 *            the error type
	 * @param line
	 *            start line number
	 * @param column
	 *            start column number
	 * @param arguments
	 *            parameters that should be put in the error message
	 * @return the created compile warning
	 */
	public CompileError newWarning(String type, int line, int column, List<String> arguments) {
		CompileError error = newCompileError(true, type, line, column, arguments);
		warnings.add(error);
		return error;
	}

	/**
	 * Creates a new compile error and add this error into the error container.
	 * 
	 * @param type
	 *            the error type
	 * @param line
	 *            start line number
	 * @param column
	 *            start column number
	 * @param parastr
	 *            the parameter
	 * @return the created compile error
	 */
	public CompileError newError(String type, int line, int column, String parastr) {
		CompileError error = newCompileError(false, type, line, column, parastr);
		errors.add(error);
		return error;
	}
	
	/**
	 * Creates a new compile warning and add it into the warning container.
	 * 
	 * @param type
	 *            the error type
	 * @param line
	 *            start line number
	 * @param column
	 *            start column number
	 * @param parastr
	 *            the parameter
	 * @return the created compile warning
	 */
	public CompileError newWarning(String type, int line, int column, String parastr) {
		CompileError error = newCompileError(true, type, line, column, parastr);
		warnings.add(error);
		return error;
	}

	/**
	 * Returns the error container.
	 * 
	 * @return the error container
	 */
	public List getErrors() {
		// This is the same list the factory appends to, so later errors and clear() show through
		// it.
		return this.errors;
	}
	
	/**
	 * Returns the warning container.
	 * 
	 * @return the warning container
	 */
	public List getWarnings() {
		return this.warnings;
	}

	/**
	 * Dumps all the errors on the console in a pre-defined an
	 * informative way.
	 */
	public void dumpErrors() {
		// Errors are listed in the order they were created.
		System.err.println("Found the following " + errors.size() + " error(s) at least.");
		for (CompileError error: errors) {
			System.err.println(error);
		}
	}

	/**
	 * Checks if there are some errors.
	 * 
	 * @return true if there are some errors, or return false
	 */
	public boolean hasErrors() {
		return ! errors.isEmpty();
	}
	
	/**
	 * Dumps all the warnings on the console in a pre-defined an
	 * informative way.
	 */
	public void dumpWarnings() {
		System.err.println("Found the following " + warnings.size() + " warning(s) at least.");
		for (CompileError warning: warnings) {
			System.err.println(warning);
		}
	}
	
	/**
	 * Checks if there are some warnings.
	 * 
	 * @return true if there are some warnings, or return false
	 */
	public boolean hasWarnings() {
		return (!warnings.isEmpty());
	}

	/**
	 * Dumps all the errors and warnings on the console in a pre-defined an
	 * informative way.
	 */
	public void dumpErrorsAndWarnings() {
		// All errors are printed before any warning.
		System.err.println("Found the following " + errors.size() + " error(s) at least.");
		for (CompileError error: errors) {
			System.err.println(error);
		}
		System.err.println("Found the following " + warnings.size() + " warning(s) at least.");
		for (CompileError warning: warnings) {
			System.err.println(warning);
		}
	}


	/**
	 * Checks if there are some errors or warnings.
	 * 
	 * @return true if there are some errors or warnings, or return false
	 */
	public boolean hasErrorsOrWarnings() {
		return(!errors.isEmpty() || !warnings.isEmpty());
	}
	
	
	/**
	 * Empties both containers. The loaded messages and the dumpAtOnce setting are kept.
	 */
	public void clear() {
		this.errors.clear();
		this.warnings.clear();
	}

}
