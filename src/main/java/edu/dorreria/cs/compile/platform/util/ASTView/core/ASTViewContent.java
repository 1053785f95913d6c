/*
 * Adapts a JDT AST to Swing's TreeModel so a JTree can display it. The constructor runs an
 * ASTViewVisitor over the given node and keeps the ForwardsASTNode tree that the visitor builds.
 * Every query casts its Object arguments to ForwardsASTNode and answers from that node's children
 * list, parent link or stored child index. getTreePath turns a node back into the root-first
 * TreePath a JTree needs in order to select it.
 */
package edu.dorreria.cs.compile.platform.util.ASTView.core;

import java.util.ArrayList;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.eclipse.jdt.core.dom.ASTNode;

class ASTViewContent implements TreeModel {
	private ForwardsASTNode root = null;
	/**
	 * Listeners are stored and removed here, but this class never fires an event to them, since
	 * the tree is built once and valueForPathChanged does nothing.
	 */
	private EventListenerList listenerList = new EventListenerList();

	public ASTViewContent(ASTNode root) {
		ASTViewVisitor tmpVisitor = new ASTViewVisitor();

		root.accept(tmpVisitor);
		this.root = tmpVisitor.getRoot();
	}

	public Object getRoot() {
		return root;
	}

	public int getChildCount(Object parent) {
		return ((ForwardsASTNode) parent).getChildren().size();
	}

	public Object getChild(Object parent, int index) {
		return ((ForwardsASTNode) parent).getChildren().get(index);
	}

	/**
	 * Reads the index stored on the child itself; the parent argument is not consulted.
	 */
	public int getIndexOfChild(Object parent, Object child) {
		return ((ForwardsASTNode) child).getChildIndex();
	}

	public boolean isLeaf(Object node) {
		return ((ForwardsASTNode) node).getChildren().isEmpty();
	}

	public void addTreeModelListener(TreeModelListener l) {
		listenerList.add(TreeModelListener.class, l);
	}

	public void removeTreeModelListener(TreeModelListener l) {
		listenerList.remove(TreeModelListener.class, l);
	}

	public void valueForPathChanged(TreePath path, Object newValue) {
	}
	
	// Get TreePath by ForwardsASTNode 
	public TreePath getTreePath(ForwardsASTNode node) {
		ArrayList<ForwardsASTNode> nodeQueue = new ArrayList<ForwardsASTNode>();
		int queueIndex = 0;
		// node must be the root or a descendant of it, because the upward walk stops only when it
		// reaches the root by identity.
		ForwardsASTNode curNode = node;
		// Walk up to the root, collecting the nodes on the way
		while (curNode != (ForwardsASTNode) this.getRoot()) {
			nodeQueue.add(curNode);
			curNode = (ForwardsASTNode) curNode.getParent();
		}
		
		// Get the path from the root TreePath to ForwardsASTNode node
		ForwardsASTNode[] tpArray = new ForwardsASTNode[nodeQueue.size() + 1];
		// Nodes were collected leaf-first, so they are copied in reverse after the root: for C
		// under B under root A, nodeQueue is [C, B] and tpArray becomes [A, B, C]; passing the
		// root itself yields a one-element path.
		tpArray[0] = curNode;
		queueIndex = nodeQueue.size() - 1;
		int index = 1;
		while (queueIndex >= 0) {
			tpArray[index] = nodeQueue.get(queueIndex);
			queueIndex--;
			index++;
		}
		
		return new TreePath(tpArray);
	}
}
