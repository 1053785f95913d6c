package edu.dorreria.cs.compile.platform.util.ir;

import edu.dorreria.cs.compile.platform.interfaces.InterRepresent;
import edu.dorreria.cs.compile.platform.interfaces.SymTable;
import edu.dorreria.cs.compile.platform.util.ASTView.core.ASTViewer;

import org.eclipse.jdt.core.dom.ASTNode;

/**
 * This class is the high level intermediate representation 
 * of a mini java program. The source code is represented 
 * by an AST. And the AST is our HIR.
 */
public class HIR implements InterRepresent{

	private ASTNode root = null;
	private SymTable symTab = null;

	@Override
	public Object getIR() {
		return root;
	}

	@Override
	public void setIR(Object ir) {
		// Anything that is not an ASTNode, including null, is ignored and the previous root is
		// kept, so passing null cannot clear the root.
		if(ir instanceof ASTNode){
			root = (ASTNode)ir;
		}
	}

	/**
	 * Opens the AST viewer on the root, as HIRPack does.
	 */
	@Override
	public void showIR() {
		if (root == null) {
			System.err.println("The IR to be shown is null!");
			return;
		}
		new ASTViewer(root).show();
	}

	@Override
	public SymTable getSymTable() {
		return symTab;
	}

	@Override
	public void setSymTable(SymTable st) {
		symTab = st;
	}

}
