package edu.dorreria.cs.compile.platform.util.ASTView.core;

import edu.dorreria.cs.compile.platform.util.ASTView.plugin.GenericPropertyDump;

import org.eclipse.jdt.core.dom.ASTNode;

/**
 * view ASTNode tree only
 */
public class ASTViewer {
	/**
	 * This presentation is used unless the second constructor receives a non-null one.
	 */
	private ASTViewPropertyDump propertyDump = new GenericPropertyDump();
	/**
	 * Not checked for null here. It is handed unchanged to each ASTViewFrame that show() opens.
	 */
	private ASTNode root = null;

	/**
	 * constructor
	 * 
	 * @param root
	 *            the root of the ASTNode tree to show
	 */
	public ASTViewer(ASTNode root) {
		this.root = root;
	}

	/**
	 * constructor
	 * 
	 * @param root
	 *            the root of the ASTNode tree to show
	 * @param propertyDump
	 *            the implementation of how the ASTNode selected should be presented;
	 *            the default one is kept if null
	 */
	public ASTViewer(ASTNode root, ASTViewPropertyDump propertyDump) {
		this.root = root;
		if (propertyDump != null)
			this.propertyDump = propertyDump;
	}

	/**
	 * to show the ASTViewFrame
	 */
	public void show() {
		// ASTViewFrame start
		new ASTViewFrame(root, propertyDump).setVisible(true);
	}
}
