/*
 * Holds one JDT ASTNode with links to its parent and child wrappers, and exposes them through
 * Swing's TreeNode interface. ASTViewVisitor fills these links while it walks the ASTNode tree.
 * addChild numbers each child by its position, and toString gives the text a Swing tree shows for
 * the node by default.
 */
package edu.dorreria.cs.compile.platform.util.ASTView.core;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeNode;

/**
 * The util class to get the ASTNode through getParent() and
 * getChildren().
 */
class ForwardsASTNode implements TreeNode {
	/**
	 * Children in the order addChild received them. getChildren returns this list itself, so
	 * changes made through it bypass the index numbering.
	 */
	private ArrayList childrenList = new ArrayList();
	private org.eclipse.jdt.core.dom.ASTNode selfNode = null;
	private ForwardsASTNode parentNode = null;
	private int childIndex = -1;

	public ForwardsASTNode() {
	}

	public TreeNode getParent() {
		return parentNode;
	}

	public int getChildCount() {
		return childrenList.size();
	}

	public TreeNode getChildAt(int index) {
		return (ForwardsASTNode) childrenList.get(index);
	}

	public int getIndex(TreeNode node) {
		int index = -1;
		for (index = 0; index < childrenList.size(); index++) {
			// Compares by identity. A TreeNode of another class makes the cast throw
			// ClassCastException, and null yields -1.
			if (((ForwardsASTNode) childrenList.get(index)) == ((ForwardsASTNode) node))
				return index;
		}
		return -1;
	}

	public boolean getAllowsChildren() {
		return true;
	}

	public boolean isLeaf() {
		if (childrenList.size() == 0)
			return true;
		else
			return false;
	}

	public Enumeration children() {
		Vector v = new Vector();
		for (int index = 0; index < childrenList.size(); index++) {
			v.add(childrenList.get(index));
		}

		return v.elements();
	}

	public void setParent(ForwardsASTNode parent) {
		this.parentNode = parent;
	}

	public ArrayList getChildren() {
		return childrenList;
	}

	public void addChild(ForwardsASTNode child) {
		child.setChildIndex(childrenList.size());
		childrenList.add(child);
	}

	public org.eclipse.jdt.core.dom.ASTNode getSelf() {
		return selfNode;
	}

	public void setSelf(org.eclipse.jdt.core.dom.ASTNode self) {
		this.selfNode = self;
	}

	public int getChildIndex() {
		return childIndex;
	}

	public void setChildIndex(int index) {
		childIndex = index;
	}

	/**
	 * Returns the simple class name of selfNode.
	 * 
	 * return "NULL" if not initiate selfNode.
	 * 
	 * @see Class#getName()
	 */
	public String toString() {
		if (selfNode == null)
			return new String("NULL");

		String str = selfNode.getClass().getName();
		int p0 = 0;
		int start = 0;
		// The loop body runs at most once and keeps the text after the last dot, so
		// org.eclipse.jdt.core.dom.MethodDeclaration becomes MethodDeclaration.
		while ((p0 = str.lastIndexOf('.')) != -1) {
			start = p0 + 1;
			break;
		}

		return start == 0 ? str : str.substring(start);
	}

}
