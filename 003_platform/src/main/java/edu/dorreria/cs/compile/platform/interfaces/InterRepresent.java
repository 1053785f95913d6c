package edu.dorreria.cs.compile.platform.interfaces;

/**
 * This interface represent the intermediate representation (IR), 
 * which is output of front end and input of middle end. 4 methods.
 * 
 *
 */
public interface InterRepresent {
	
	/**
	 * The IR is untyped, so callers cast it to the concrete form their stage expects.
	 */
	Object getIR();
	
	void setIR(Object obj);
	
	SymTable getSymTable();
	
	void setSymTable(SymTable symTable);

}
