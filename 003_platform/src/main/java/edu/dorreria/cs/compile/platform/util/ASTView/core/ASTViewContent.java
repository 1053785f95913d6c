package edu.dorreria.cs.compile.platform.util.ASTView.core;

import java.util.ArrayList;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.eclipse.jdt.core.dom.ASTNode;

class ASTViewContent implements TreeModel {

	private ForwardsASTNode root = null;

	private EventListenerList listenrList = new EventListenerList();
	
	public ASTViewContent(ASTNode root) {

		// The forward tree is built once here. Later changes to the AST do not reach this model.
		ASTViewVisitor visitor = new ASTViewVisitor();
		root.accept(visitor);
		this.root = visitor.getRoot();
	}

	public Object getRoot() {
		return root;
	}

	public int getChildCount(Object parent) {
		return ((ForwardsASTNode)parent).getChildren().size();
	}

	public Object getChild(Object parent, int index) {
		return ((ForwardsASTNode)parent).getChildren().get(index);
	}

	/**
	 * The index is read from the child itself, and the parent is not consulted.
	 */
	public int getIndexOfChild(Object parent, Object child) {
		return ((ForwardsASTNode)child).getChildIndex();
	}

	public boolean isLeaf(Object node) {
		return ((ForwardsASTNode)node).getChildren().isEmpty();
	}

	public void addTreeModelListener(TreeModelListener l) {
		listenrList.add(TreeModelListener.class, l);
	}

	public void removeTreeModelListener(TreeModelListener l) {
		listenrList.remove(TreeModelListener.class, l);
	}
	
	public void valueForPathChanged(TreePath path, Object newValue) {
		return;
	} 

	/**
	 * Walks up the parents from astNode to the root, then reverses. For root→A→B the list holds
	 * [B, A] and the path becomes [root, A, B]. astNode must lie under the root, because the walk
	 * stops only on reaching it.
	 */
	public TreePath getTreePath( ForwardsASTNode astNode) {
		
		ArrayList pathList = new ArrayList();
		ForwardsASTNode node = astNode;
		
		while (node != getRoot()) {
			pathList.add(node);
			node = (ForwardsASTNode)(node.getParent());
		}
		
		ForwardsASTNode[] pathArray = new ForwardsASTNode[pathList.size() + 1];

		pathArray[0] = node;
	
		int i = 1;
		for (int j = pathList.size() - 1; j >= 0; --j, ++i) {
			pathArray[i] = (ForwardsASTNode)(pathList.get(j));
		}
		
		return new TreePath(pathArray);
	}

}
