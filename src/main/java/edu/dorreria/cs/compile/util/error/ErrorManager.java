package edu.dorreria.cs.compile.util.error;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The error manager who is used to get the error message in the CfgFile
 * according to the error type.
 */
class ErrorManager {
	/**
	 * The error type-message mapping.
	 */
	private HashMap<String, String> errorMsgs = new HashMap<String, String>();

	/**
	 * Constructs the manager from the error configuration file.
	 * 
	 * @param cfgfile
	 *            the error configuration file
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public ErrorManager(File cfgfile) throws FileNotFoundException,
			IOException {
		try {	
			// Checked up front so a missing file gives FileNotFoundException with only the file
			// name.
			if (!cfgfile.exists()) {
				throw new FileNotFoundException(cfgfile.getName());
			}
			// prepare document builder for DOM parsing
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Validation uses XML Schema, so the file must name a schema it can be checked
			// against. Any violation reaches CfgFileErrHandler and aborts parsing.
			dbf.setValidating(true);
			dbf.setNamespaceAware(true);
			dbf.setIgnoringElementContentWhitespace(true);
			dbf.setIgnoringComments(true);
			dbf.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage",
					"http://www.w3.org/2001/XMLSchema"); 

			// prepare dom tree
			DocumentBuilder db = null;
			try {
				// do not resolve external entities
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				db = dbf.newDocumentBuilder();
				// Without this handler, validation errors would not stop parsing.
				db.setErrorHandler(new CfgFileErrHandler());
			} catch (ParserConfigurationException pce) {
				System.err.println("Error: Parsing configuration file failed.");
				// Ends the whole process with status -1 instead of throwing to the caller.
				System.exit(-1);
			}
			Document doc = null;
			try {
				// db is non-null here, because a failure to create it has already exited.
				doc = db.parse(cfgfile);
			} catch (SAXException spe) {
				System.err.println("Error: Parsing configuration file failed.");
				// Any warning, error or fatal error from the handler ends the process here.
				System.exit(-1);
			} catch (IOException ioe) {
				throw ioe;
			}
			this.init(doc);
		} catch (IOException ioe) {
			throw ioe;
		}
	}

	/**
	 * Gets the error message according to the error type.
	 * 
	 * @param errType
	 *            the error type
	 * @return the error message if the type is valid, i.e., the container has
	 *         the content of this type, or null is returned
	 */
	public String getMessage(String errType) {
		// Returns null for a type that is not configured.
		return this.errorMsgs.get(errType);
	}

	/**
	 * Gets the error message.
	 * 
	 * @param errType
	 *            the error type
	 * @param arguments
	 *            a list of parameters
	 * @return the error message with parameters replaced with actual content,
	 *         or null if the type is unknown.
	 */
	public String getMessage(String errType, List<String> arguments) {
		// A null or empty list returns the raw template with every "$" left in place.
		if (arguments == null || arguments.isEmpty()) {
			return getMessage(errType);
		}
		String msg = this.errorMsgs.get(errType);
		if (msg == null) {
			return null;
		}
		int from = 0;
		for (String argument: arguments) {
			// Each argument replaces the leftmost "$" after the arguments already put in. For
			// example, "$ expected, got $" with [";", "}"] gives "; expected, got }". The argument
			// is copied as it is, so a "$" or "\" inside it stays.
			int at = msg.indexOf('$', from);
			if (at >= 0) { //$ means there's some error information.
				msg = msg.substring(0, at) + argument + msg.substring(at + 1);
				from = at + argument.length();
			} else {
				break;
			}
		}
		return msg;
	}

	/**
	 * Gets the error message.
	 * 
	 * @param errType
	 *            the error type
	 * @param parastr
	 *            the parameter
	 * @return the error message with parameter replaced with actual parameter,
	 *         or null if the type is unknown.
	 */
	public String getMessage(String errType, String parastr) {
		if (parastr == null) {
			return getMessage(errType);
		}
		String msg = this.errorMsgs.get(errType);
		if (msg == null) {
			return null;
		}

		// Only the first "$" is replaced; any others stay literal.
		if (msg.contains("$")) { //$ means there's some error information.
			msg = msg.replaceFirst("\\$", Matcher.quoteReplacement(parastr));
		}
		return msg;
	}

	/**
	 * Initiates the error type-message mapping using the content of the
	 * error configure file.
	 * 
	 * @param doc is the DOM to initialize by the error manager and its type is Document.
	 */
	private void init(Document doc) throws IOException {
		// Reads only direct child elements of the root. A missing attribute yields "" under DOM
		// rules, and a repeated type keeps the last message.
		Element rootElt = doc.getDocumentElement();
		NodeList children = rootElt.getChildNodes();
		if (children == null) {
			return;
		}

		for (int i = 0; i < children.getLength(); ++i) {
			Node child = children.item(i);
			if (!(child instanceof Element)) {
				continue;
			}
			Element element = (Element) child;
			String errType = element.getAttribute("type");
			String errMsg = element.getAttribute("msg");
			this.errorMsgs.put(errType, errMsg);
		}
	}

}
