package edu.dorreria.cs.compile.platform.util.ASTView.core;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.eclipse.jdt.core.dom.ASTNode;

class ASTViewProperty extends AbstractTableModel {
	
	private static String[] columnNames = {"Property Name", "Property Value", "Action"};
	/**
	 * Declaring the Action column as ASTNode makes JTable use the renderer and editor registered
	 * for ASTNode in ASTViewFrame.
	 */
	private static Class[] columnClasses = {String.class,String.class,ASTNode.class};
	
	private ASTNode astNode = null;
	private ASTViewPropertyDump propertyDump = new ASTViewPropertyDump();
	
	
	public ASTViewProperty() {
	}
	
	public ASTViewProperty(ASTNode node, ASTViewPropertyDump dump) {
		astNode = node;
		propertyDump = dump;
	}
	
	public void setASTNode(ASTNode node) {
		astNode = node;
	}
	
	/**
	 * The property list is rebuilt from the dump on every call and is not cached. Rows always
	 * reflect the current node.
	 */
	public int getRowCount() {
		
		if (astNode == null) {
			return 0;
		}
		
		List propList = propertyDump.accept(astNode);
		
		if (propList == null) {
			return 0;
		} else {
			return propList.size();
		}
		
	}
	
	public int getColumnCount() {
		return columnNames.length;
	}
	
	public Object getValueAt(int rowIndex, int columnIndex) {
		
		List propList = propertyDump.accept(astNode);
		if (propList == null) {
			return null;
		} 

		// Any column index from 2 up returns the target node.
		ASTViewPropertyItem item = (ASTViewPropertyItem) propList.get(rowIndex);
		if (columnIndex == 0) {
			return item.getName();
		} else if (columnIndex == 1) {
			return item.getValue();
		} else {
			return item.getASTNode();
		}
	}
	
	public String getColumnName( int columnIndex) {
		return columnNames[columnIndex];
	}
	
	public Class getColumnClass( int columnIndex ) {
		return columnClasses[columnIndex];
	}
	
	/**
	 * Only the Action column is editable, so only its button can take clicks.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (columnIndex == 2) {
			return true;
		} else {
			return false;
		}
	}
	
}
