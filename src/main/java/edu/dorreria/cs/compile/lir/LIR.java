package edu.dorreria.cs.compile.lir;

import edu.dorreria.cs.compile.lir.statement.LIRStatement;
import edu.dorreria.cs.compile.lir.type.LIRType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The low level intermediate representation of a program: the class types by name and one list
 * of statements holding every function. Words and addresses are 4 bytes.
 */
public class LIR {

	private List<LIRStatement> statements = new ArrayList<LIRStatement>();

	private Map<String, LIRType> types = new LinkedHashMap<String, LIRType>();

	/**
	 * The factory bound to this LIR, made by LIRElementFactory.getFactory.
	 */
	LIRElementFactory factory = null;

	public LIR() {
	}

	/**
	 * @return the statements, the same live list on every call
	 */
	public List<LIRStatement> statements() {
		return statements;
	}

	/**
	 * @return the class types by class name, the same live map on every call
	 */
	public Map<String, LIRType> types() {
		return types;
	}

	/**
	 * @return the alignment option: objects are aligned to 2^option bytes
	 */
	public int getAlignOption() {
		return 2;
	}
}
