/*
 * Table model listing the properties of one ASTNode in three columns: name, value, and an ASTNode
 * target used by the frame's GO! button. Rows come from ASTViewPropertyDump.accept on the current
 * node, extended with any ISCONST, VALUE, LENGTH and LINE/COLUMN properties found on the node. The
 * list is rebuilt on every getRowCount and getValueAt call, so after setASTNode the caller must
 * fire a table change for the view to reload.
 */
package edu.dorreria.cs.compile.platform.util.ASTView.core;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.eclipse.jdt.core.dom.ASTNode;

class ASTViewProperty extends AbstractTableModel {
	private static String[] columnNames = new String[] {
		"Property Name",
		"Property Value",
		"Action"
	};
	/**
	 * Column 2 is typed ASTNode so that the frame's renderer and editor registered for ASTNode
	 * apply to it.
	 */
	private static Class<?>[] columnClasses = new Class[] {
		String.class,
		String.class,
		ASTNode.class
	};
	
	private ASTNode astNode = null;
	
	private ASTViewPropertyDump propertyDump = new ASTViewPropertyDump();
	
	/**
	 * Leaves astNode null, which gives a table with no rows.
	 */
	public ASTViewProperty() {}
	
	public ASTViewProperty(ASTNode node, ASTViewPropertyDump dump) {
		astNode = node;
		propertyDump = dump;
	}
	
	public void setASTNode(ASTNode node) {
		astNode = node;
	}
	
	public int getRowCount() {
		if (astNode == null)
			return 0;
		
		List<ASTViewPropertyItem> tmpItems = getPropertyList();
		
		if (tmpItems == null)
			return 0;
		
		return tmpItems.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}
	
	private List<ASTViewPropertyItem> getPropertyList() {
		// Each call asks the dump again and then appends to the list it returns, so the extra rows
		// land on whatever list accept hands back.
		List<ASTViewPropertyItem> items = propertyDump.accept(astNode);
		// A dump that returns no list for a node gives an empty table.
		if (items == null)
			return null;
		
		Object isConst = astNode.getProperty("ISCONST");
		if (isConst != null) {
			items.add(new ASTViewPropertyItem("ISCONST", isConst.toString()));
		}
		
		Object tmpValue = astNode.getProperty("VALUE");
		if (tmpValue != null) {
			items.add(new ASTViewPropertyItem("VALUE", tmpValue.toString()));
		}
		
		Object tmpLength = astNode.getProperty("LENGTH");
		if (tmpLength != null) {
			items.add(new ASTViewPropertyItem("LENGTH", tmpLength.toString()));
		}
		
		Object tmpLine = astNode.getProperty("LINE");
		Object tmpColumn = astNode.getProperty("COLUMN");
		if (tmpLine != null)
			items.add(new ASTViewPropertyItem("LINE, COLUMN", tmpLine.toString() + ", " + tmpColumn.toString()));
		
		return items;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		List<ASTViewPropertyItem> tmpList = getPropertyList();
		
		if (tmpList == null)
			return null;
		
		// rowIndex must be below the size of this freshly built list, which matches getRowCount
		// only if the dump returns the same items on each call.
		ASTViewPropertyItem tmpItem = tmpList.get(rowIndex);
		
		if (columnIndex == 0)
			return tmpItem.getName();
		else if (columnIndex == 1)
			return tmpItem.getValue();
		else
			return tmpItem.getASTNode();
	}
	
	@Override
	public String getColumnName(int columnIndex) {
		return columnNames[columnIndex];
	}
	
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return columnClasses[columnIndex];
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Only the Action column is editable, which is what lets the GO! editor open.
		if (columnIndex == 2)
			return true;
		else
		    return false;
    }
}
