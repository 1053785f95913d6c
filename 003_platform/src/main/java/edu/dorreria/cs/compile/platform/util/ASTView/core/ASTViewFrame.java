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
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.WindowConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.eclipse.jdt.core.dom.ASTNode;

class ASTViewFrame extends JFrame {

	private static final int DEFAULT_WEIGHT = 800;
	private static final int DEFAULT_HEIGHT = 600;
	private static final String DEFAULT_TITLE = new String("ASTViewer");
	private static double GOLDEN_NUMBER = 0.618;
	private static String VERSION = new String("0.2.0");

	private ASTViewPropertyDump propertyDump = new ASTViewPropertyDump();

	private JMenuBar astMenuBar = null;
	private JSplitPane panel = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT);
	private JSplitPane rightPane = new JSplitPane( JSplitPane.VERTICAL_SPLIT);

	// AST tree view
	private ASTViewContent contentModel = null;
	private JTree astContent = null;
	private JScrollPane contentPane = null;
	private ForwardsASTNode selectedNode;

	// AST property table view
	private ASTViewProperty propertyModel = null;
	private JTable astProperty = null;
	private JScrollPane propertyPane = null;

	// AST text view
	private JTextArea astText = null;
	private JScrollPane textPane = null;

	public ASTViewFrame(ASTNode rootAST, ASTViewPropertyDump userDump) {

		if (userDump != null) {
			propertyDump = userDump;
		}

		setSize(DEFAULT_WEIGHT, DEFAULT_HEIGHT);
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		setTitle(DEFAULT_TITLE);

		contentModel = new ASTViewContent(rootAST);
		astContent = new JTree(contentModel);
		// The listener uses propertyModel, astProperty and astText, which are assigned further
		// down. They must exist before the first selection event.
		astContent.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent event) {
				TreePath selectedPath = astContent.getSelectionPath();
				// The path is null when the selection is cleared.
				if (selectedPath == null) {
					return;
				}
				
				selectedNode = (ForwardsASTNode) selectedPath.getLastPathComponent();
				
				propertyModel.setASTNode(selectedNode.getSelf());
				
				propertyModel.fireTableDataChanged();
				
				// Drops any editor still showing the previous node's button. A fresh editor is
				// installed so no old target node carries over.
				astProperty.removeEditor();
				astProperty.setDefaultEditor(ASTNode.class, new PropertyCellEditor());
				
				astProperty.repaint();

				astText.setText(selectedNode.getSelf().toString());
				astText.setCaretPosition(0);
				astText.repaint();

			}
		});
		astContent.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);

		propertyModel = new ASTViewProperty(rootAST, propertyDump);
		astProperty = new JTable(propertyModel);
		astProperty.setRowSelectionAllowed(false);
		astProperty.setDefaultRenderer(ASTNode.class, new PropertyCellRenderer());
		astProperty.setDefaultEditor(ASTNode.class, new PropertyCellEditor());

		astText = new JTextArea();
		astText.setEditable(false);

		astMenuBar = prepareMenu();
		setJMenuBar(astMenuBar);

		contentPane = new JScrollPane(astContent);
		propertyPane = new JScrollPane(astProperty);
		textPane = new JScrollPane(astText);

		panel.setLeftComponent(contentPane);
		rightPane.setDividerSize(1);
		rightPane.setTopComponent(propertyPane);
		rightPane.setBottomComponent(textPane);
		panel.setRightComponent(rightPane);
		panel.setDividerSize(1);
		// 800 * (1 - 0.618) = 305.6, so the tree pane starts about 305 pixels wide.
		panel.setDividerLocation((int) (DEFAULT_WEIGHT * (1 - GOLDEN_NUMBER)));
		add(panel, BorderLayout.CENTER);

	}

	private JMenuBar prepareMenu() {
		JMenuBar menuBar = new JMenuBar();

		// File Menu
		JMenu fileMenu = new JMenu("File");
		menuBar.add(fileMenu);
		fileMenu.setMnemonic('F');
		fileMenu.add(new AbstractAction("Exit") {
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		}).setMnemonic('x');

		// Help Menu
		JMenu helpMenu = new JMenu("Help");
		menuBar.add(helpMenu);
		helpMenu.setMnemonic('H');
		helpMenu.add(new AbstractAction("About") {
			public void actionPerformed(ActionEvent e) {
				JDialog dialog = new AboutDialog();
				dialog.setVisible(true);
			}
		}).setMnemonic('A');

		return menuBar;
	}

	private class AboutDialog extends JDialog {
		private int DEFAULT_WIDTH = 200;
		private int DEFAULT_HEIGHT = 150;

		public AboutDialog() {
			setTitle("About ASTView");
			setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
			setResizable(false);

			JLabel VerInfo = new JLabel(
					"<html><hl>ASTView"+VERSION+"</i></hl><hr>"+
					"by Jane Doe<br>"+
					"<br>"+
					"If you find any bugs or have questions, please send"+
					"mail to maintainer@mail.example.</html>");

			add(VerInfo, BorderLayout.CENTER);

			JButton okButton = new JButton("OK");
			okButton.setMnemonic('O');
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
				}
			});
			add(okButton, BorderLayout.SOUTH);
		} // constructor AboutDialog
	} // class AboutDialog
	
	private class PropertyButtonListener implements ActionListener {

		private ASTNode gotoASTNode = null;
		
		public PropertyButtonListener() {
		}
		
		public PropertyButtonListener(ASTNode gotoNode) {
			gotoASTNode = gotoNode;
		}
		
		public void setASTNode(ASTNode astNode) {
			this.gotoASTNode = astNode;
		}
		
		/**
		 * Only direct children of the selected node are searched. If the target is deeper, or
		 * nothing is selected, the click selects nothing.
		 */
		public void actionPerformed(ActionEvent e) {
			
			int size = contentModel.getChildCount(ASTViewFrame.this.selectedNode);
			for (int i = 0; i < size; ++i) {
				ForwardsASTNode nextNode = (ForwardsASTNode)contentModel.getChild(ASTViewFrame.this.selectedNode, i);
				ASTNode nextASTNode = nextNode.getSelf();
				if (gotoASTNode.equals(nextASTNode)) {
					TreePath path = contentModel.getTreePath(nextNode);
					astContent.setSelectionPath(path);
					return;
				}
			}
		}
	};

	private class PropertyCellRenderer implements TableCellRenderer {
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			
			// The Action column holds the node a property points to. A button is drawn only when
			// there is one.
			if ((ASTNode)value != null) {
				return (new JButton(new String("GO!")));
			} else {
				return null;
			}
			
		}
	}
	
	private class PropertyCellEditor extends AbstractCellEditor implements
			TableCellEditor {

		private JButton gotoButton = null;
		private ASTNode gotoASTNode = null;

		/**
		 * Editing a cell is how the button becomes clickable. The editor builds a live button
		 * wired to the target node.
		 */
		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column) {
			gotoASTNode = (ASTNode) value;
			
			if (gotoASTNode != null) {
				gotoButton = new JButton(new String("GO!"));
				gotoButton.addActionListener(new PropertyButtonListener(gotoASTNode));
				return gotoButton;
			} else {
				gotoButton = null;
				return null;
			}
		}

		/**
		 * ASTViewProperty keeps the default setValueAt, so this value is not stored.
		 */
		public Object getCellEditorValue() {
			return gotoASTNode;
		}

	}

}
