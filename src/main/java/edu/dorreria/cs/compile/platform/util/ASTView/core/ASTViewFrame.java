/*
 * Builds the main viewer window: a JTree over an ASTViewContent on the left, and on the right a
 * property table above two read-only text areas. One text area shows the selected node's source
 * text, the other the string stored on that node under "_AST2LIR_LIR_STMTS_STRING". The tree
 * selection listener is the hub: it records selectedNode and refreshes the table and both text
 * areas. In the table's Action column a GO! button editor carries an ASTNode. Pressing it looks
 * for a direct child of selectedNode that wraps that node and selects its path, which re-enters
 * the selection listener and moves the view one level down.
 */
package edu.dorreria.cs.compile.platform.util.ASTView.core;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.eclipse.jdt.core.dom.ASTNode;

class ASTViewFrame extends JFrame {
	private static final int DEFAULT_WIDTH = 800;
	private static final int DEFAULT_HEIGHT = 600;
	private static final String DEFAULT_TITLE = new String("ASTViewer");
	private static final double GOLDEN_NUMBER = 0.618;
	private static final String VERSION = new String("0.2.0");
	
	/**
	 * The node whose properties the table shows; it is changed only by the tree selection
	 * listener, and PropertyButtonListener searches among its children.
	 */
	private ForwardsASTNode selectedNode;
	
	// property dump
	private ASTViewPropertyDump propertyDump = new ASTViewPropertyDump();
	
	// menu component
	private JMenuBar astMenuBar = null;
	
	// ast-content & property panel
	private JSplitPane panel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
	private JSplitPane rightPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	
	// content component
	private ASTViewContent contentModel = null;
	private JTree astContent = null;
	private JScrollPane contentPane = null;
	
	// property component
	private ASTViewProperty propertyModel = null;
	private JTable astProperty = null;
	private JScrollPane propertyPane = null;
	
	// source code-compiler internal representation panel
	private JSplitPane textPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
	
	// source code text component
	private JScrollPane srcPane = null;
	private JTextArea srcText = null;
	
	// compiler internal representation text component
	private JScrollPane lirPane = null;
	private JTextArea lirText = null;
	
	// constructor
	public ASTViewFrame(ASTNode root, ASTViewPropertyDump dump) {
		// A null dump keeps the default ASTViewPropertyDump created with the field.
		if (dump != null)
			propertyDump = dump;
		this.setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
		// Closing the window ends the whole JVM, not just this frame.
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setTitle(DEFAULT_TITLE);
		
		// content component
		contentModel = new ASTViewContent(root);
		astContent = new JTree(contentModel);
		// The property table first shows the root, so GO! starts from the root's children.
		selectedNode = (ForwardsASTNode) contentModel.getRoot();
		// The listener uses propertyModel, astProperty, srcText and lirText, which are created
		// further down, so it relies on no selection happening before the constructor finishes.
		astContent.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent event) {
				TreePath selectedEntityPath = astContent.getSelectionPath();
				
				// A null path means the selection was cleared; the previous view is then left as
				// it is.
				if (selectedEntityPath == null)
					return;
				
				selectedNode = (ForwardsASTNode) selectedEntityPath.getLastPathComponent();
				
				propertyModel
						.setASTNode(((ForwardsASTNode) selectedEntityPath
								.getLastPathComponent()).getSelf());
				// The row count and contents depend on the new node, so the whole table is
				// refreshed rather than single cells.
				propertyModel.fireTableDataChanged();
				
				// Drops any GO! editor still open for the previous node's row and installs a fresh
				// editor before repainting.
				astProperty.removeEditor();
				astProperty.setDefaultEditor(ASTNode.class, new PropertyCellEditor());
				astProperty.repaint();
				
				// The source pane shows the AST node's toString output, scrolled back to the top.
				srcText.setText(((ForwardsASTNode) selectedEntityPath
						.getLastPathComponent()).getSelf().toString());
				srcText.setCaretPosition(0);
				srcText.repaint();
				
				// The cast requires the value stored under this property to be a String.
				lirText.setText((String) ((ForwardsASTNode) selectedEntityPath
						.getLastPathComponent()).getSelf().getProperty(
						"_AST2LIR_LIR_STMTS_STRING"));
				lirText.setCaretPosition(0);
				lirText.repaint();
			}
		});
		// Single selection keeps getSelectionPath in the listener pointing at exactly one node.
		astContent.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		
		// property component
		propertyModel = new ASTViewProperty(root, propertyDump);
		astProperty = new JTable(propertyModel);
		astProperty.setRowSelectionAllowed(false);
		// Only column 2 has class ASTNode, so this renderer and editor apply just to the Action
		// column.
		astProperty.setDefaultRenderer(ASTNode.class, new PropertyCellRenderer());
		astProperty.setDefaultEditor(ASTNode.class, new PropertyCellEditor());
		
		srcText = new JTextArea();
		srcText.setEditable(false);
		
		lirText = new JTextArea();
		lirText.setEditable(false);
		
		// menu
		astMenuBar = prepareMenu();
		setJMenuBar(astMenuBar);
		
		// scroll panel
		contentPane = new JScrollPane(astContent);
		propertyPane = new JScrollPane(astProperty);
		
		srcPane = new JScrollPane(srcText);
		
		lirPane = new JScrollPane(lirText);
		
		// configure the main frame
		// configure text panel
		textPane.setDividerSize(1);
		// Dividers are one pixel wide and set at fixed pixel offsets rather than proportions:
		// source pane 247 wide, table 200 tall, tree 305 wide.
		textPane.setLeftComponent(srcPane);
		textPane.setRightComponent(lirPane);	
		textPane.setDividerLocation(247);
		
		// configure the AST viewer
		panel.setLeftComponent(contentPane);
		
		rightPane.setDividerSize(1);
		rightPane.setTopComponent(propertyPane);
		rightPane.setBottomComponent(textPane);
		rightPane.setDividerLocation(200);
		
		panel.setRightComponent(rightPane);
		panel.setDividerSize(1);
		panel.setDividerLocation(305);
		
		// add to content pane
		this.add(panel, BorderLayout.CENTER);
	}
	
	// prepare menu
	private JMenuBar prepareMenu() {
		// menu bar
		JMenuBar menuBar = new JMenuBar();
		
		// File menu
		JMenu fileMenu = new JMenu("File");
		menuBar.add(fileMenu);
		fileMenu.setMnemonic('F');
		JMenuItem exitItem = fileMenu.add(new AbstractAction("Exit") {
			public void actionPerformed(ActionEvent event) {
				// Like closing the frame, Exit ends the JVM at once.
				System.exit(0);
			}
		});
		exitItem.setMnemonic('x');
		
		// Help menu
		JMenu helpMenu = new JMenu("Help");
		menuBar.add(helpMenu);
		helpMenu.setMnemonic('H');
		JMenuItem aboutItem = helpMenu.add(new AbstractAction("About") {
			public void actionPerformed(ActionEvent event) {
				// A new dialog is created on every About click; its OK button disposes it.
				AboutDialog dialog = new AboutDialog();
				dialog.setVisible(true);
			}
		});
		aboutItem.setMnemonic('A');
		
		return menuBar;
	}
	
	// about dialog
	private class AboutDialog extends JDialog {
		private int DEFAULT_WIDTH = 200;
		private int DEFAULT_HEIGHT = 150;
		
		public AboutDialog() {
			this.setTitle("About ASTView");
			this.setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
			this.setResizable(false);
			
			String aboutText = new String("<html>" +
					"<hl>ASTView" + VERSION + "</i></hl>" +
					"<hr>by ExampleAuthor<br>" +
					"<br>If you find any bugs or have questions, please send" +
					"mail to author@mail.example.</html>");
			JLabel textLabel = new JLabel(aboutText);
			this.add(textLabel, BorderLayout.CENTER);
			
			JButton btn = new JButton("OK");
			btn.setMnemonic('O');
			btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					AboutDialog.this.dispose();
				}
			});
			this.add(btn, BorderLayout.SOUTH);
		}
	}
	
	// property button listener
	private class PropertyButtonListener implements ActionListener {
		/**
		 * The ASTNode this button jumps to, set by either constructor or by setASTNode.
		 */
		private ASTNode gotoASTNode = null;
		
		public PropertyButtonListener() {}
		
		public void setASTNode(ASTNode node) {
			gotoASTNode = node;
		}
		
		public PropertyButtonListener(ASTNode node) {
			gotoASTNode = node;
		}
		
		public void actionPerformed(ActionEvent event) {
			ASTNode tmpNode = null;
			// Get children of "selectedNode" via contentModel
			int childrenAmount = contentModel.getChildCount(selectedNode);
			
			int i = 0;
			for (i = 0; i < childrenAmount; i++) {
				// Get the ith child of "selectedNode" via contentModel
				ForwardsASTNode tmpFwdNode = (ForwardsASTNode) contentModel.getChild(selectedNode, i);
				tmpNode = tmpFwdNode.getSelf();
				// If equal to gotoASTNode, which stores in the button
				// set the corresponding tree path to be selected
				if (gotoASTNode.equals(tmpNode)) {
					TreePath ithPath = contentModel.getTreePath(tmpFwdNode);
					// Setting the selection fires the tree selection listener, which updates
					// selectedNode, the table and both text areas.
					astContent.setSelectionPath(ithPath);
					break;
				}
			}
		}	
	}
	
	// property cell editor (a.k.a. button)
	private class PropertyCellEditor extends AbstractCellEditor implements TableCellEditor {
		private JButton gotoButton = null;
		private ASTNode gotoASTNode = null;

		/**
		 * Called when an Action cell starts editing: a non-null ASTNode value gets a new GO!
		 * button wired to a listener carrying that node, and an empty cell gets no component.
		 */
		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column) {
			gotoASTNode = (ASTNode) value;
			if (gotoASTNode != null) {
				gotoButton = new JButton(new String("GO!"));
				gotoButton.addActionListener(new PropertyButtonListener(gotoASTNode));
				return gotoButton;
			}
			else {
				gotoButton = null;
				return null;
			}
		}

		/**
		 * Returns the node unchanged, and AbstractTableModel's default setValueAt ignores it, so
		 * ending an edit changes nothing in the model.
		 */
		public Object getCellEditorValue() {
			return gotoASTNode;
		}
		
	}
	
	// property cell renderer
	private class PropertyCellRenderer implements TableCellRenderer {

		/**
		 * Draws a new GO! button for each non-null cell; it is only a picture, and clicks reach
		 * the editor's button instead.
		 */
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			ASTNode tmpNode = (ASTNode) value;
			
			if (tmpNode != null)
				return new JButton(new String("GO!"));
			else
				return null;
		}
		
	}
}
