/*
 * Holds a high-level intermediate representation as an Eclipse JDT syntax tree together with its
 * symbol table, and passes the tree to an ASTViewer to show it.
 */
package edu.dorreria.cs.compile.util.ir;

import edu.dorreria.cs.compile.platform.interfaces.InterRepresent;
import edu.dorreria.cs.compile.platform.interfaces.SymTable;
import edu.dorreria.cs.compile.platform.util.ASTView.core.ASTViewer;

import org.eclipse.jdt.core.dom.ASTNode;

public class HIRPack implements InterRepresent {
	
	private ASTNode ir = null;

	private SymTable symtab = null;

	public HIRPack() {
	}

	public Object getIR(){
		return ir;
	}

	/**
	 * Anything other than an ASTNode, including null, clears the stored tree, so showIR then
	 * prints a notice instead.
	 */
	public void setIR(Object node) {
		if (node instanceof  ASTNode) {
			ir = (ASTNode) node;
		} else {
			ir = null;
		}
		
	}

	public void showIR() {
		if (ir == null) {
			System.err.println("The IR to be shown is null!");
			return;
		}
		new ASTViewer(ir).show();
	}
	
	public SymTable getSymTable() {
		return symtab;
	}
	
	public void setSymTable(SymTable t) {
		this.symtab = t;
	}
	
}
