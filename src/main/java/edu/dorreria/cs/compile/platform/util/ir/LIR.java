package edu.dorreria.cs.compile.platform.util.ir;

import edu.dorreria.cs.compile.platform.interfaces.InterRepresent;
import edu.dorreria.cs.compile.platform.interfaces.SymTable;

/**
 * This class is the low level intermediate representation 
 * of the mini java program. It holds no IR and no symbol
 * table; the setters ignore their arguments and the getters
 * return null.
 */
public class LIR implements InterRepresent {

	@Override
	public Object getIR() {
		return null;
	}

	/**
	 * Nothing passed here is kept, so callers needing this IR later must hold their own reference.
	 */
	@Override
	public void setIR(Object ir) {
	}

	/**
	 * Nothing is held, so there is nothing to show.
	 */
	@Override
	public void showIR() {
	}

	@Override
	public SymTable getSymTable() {
		return null;
	}

	@Override
	public void setSymTable(SymTable table) {
	}
	
}
