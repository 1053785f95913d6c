/*
 * Mirrors a JDT syntax tree into a tree of ForwardsASTNode wrappers while an ASTVisitor traversal
 * walks it. Every overridden visit method hands its node to buildForwardsASTNode and returns true,
 * so the walk goes on into that node's children. buildForwardsASTNode wraps the node, stores the
 * wrapper on the node itself as a property, and links it under the wrapper already stored on the
 * node's parent. This works because accept visits a parent before its children. The first wrapper
 * made becomes the root, which getRoot returns once the walk has finished.
 */
package edu.dorreria.cs.compile.platform.util.ASTView.core;

import org.eclipse.jdt.core.dom.ASTNode;

/**
 * visitor to impact the ASTNode tree to forwards ASTNode tree
 */
class ASTViewVisitor extends org.eclipse.jdt.core.dom.ASTVisitor {
	/**
	 * Wrapper of the first node visited. It stays null until a visit runs and is never reset, so
	 * running the same visitor over a second tree keeps the first tree's root.
	 */
	private ForwardsASTNode root = null;
	/**
	 * Property key under which each visited ASTNode carries its own wrapper. The lookup on a
	 * node's parent uses the same key, so storing and reading must both use this constant.
	 */
	private static final String astnodeProperty = new String("SelfForwardsASTNode");

	/**
	 * Call after the traversal ends; before any node has been visited it returns null. When accept
	 * starts from a CompilationUnit, the result wraps that unit and reaches each wrapped node
	 * whose ancestors were all wrapped too.
	 */
	public ForwardsASTNode getRoot() {
		return root;
	}

	/**
	 * Each visit override follows this shape: wrap the node, then return true so the traversal
	 * descends into its children. Those children need the parent's wrapper to be in place already.
	 */
	public boolean visit(org.eclipse.jdt.core.dom.AnnotationTypeDeclaration node) {
		buildForwardsASTNode(node);

		// Returning false here would skip the whole subtree, so none of its nodes would get
		// wrappers.
		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.AnnotationTypeMemberDeclaration node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.AnonymousClassDeclaration node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.ArrayAccess node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.ArrayCreation node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.ArrayInitializer node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.ArrayType node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.AssertStatement node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.Assignment node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.Block node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.BlockComment node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.BooleanLiteral node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.BreakStatement node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.CastExpression node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.CatchClause node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.CharacterLiteral node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.ClassInstanceCreation node) {
		buildForwardsASTNode(node);

		return true;
	}

	/**
	 * When the traversal begins at a CompilationUnit, this is the first call made, so its wrapper
	 * becomes the root.
	 */
	public boolean visit(org.eclipse.jdt.core.dom.CompilationUnit node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.ConditionalExpression node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.ConstructorInvocation node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.ContinueStatement node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.DoStatement node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.EmptyStatement node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.EnhancedForStatement node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.EnumConstantDeclaration node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.EnumDeclaration node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.ExpressionStatement node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.FieldAccess node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.FieldDeclaration node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.ForStatement node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.IfStatement node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.ImportDeclaration node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.InfixExpression node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.Initializer node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.InstanceofExpression node) {
		buildForwardsASTNode(node);

		return true;
	}

	/**
	 * Returning true lets the walk go inside the doc comment. Its TagElement, TextElement,
	 * MemberRef and MethodRef children are then reached and wrapped by the visits below.
	 */
	public boolean visit(org.eclipse.jdt.core.dom.Javadoc node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.LabeledStatement node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.LineComment node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.MarkerAnnotation node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.MemberRef node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.MemberValuePair node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.MethodDeclaration node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.MethodInvocation node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.MethodRef node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.MethodRefParameter node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.Modifier node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.NormalAnnotation node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.NullLiteral node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.NumberLiteral node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.PackageDeclaration node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.ParameterizedType node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.ParenthesizedExpression node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.PostfixExpression node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.PrefixExpression node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.PrimitiveType node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.QualifiedName node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.QualifiedType node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.ReturnStatement node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.SimpleName node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.SimpleType node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.SingleMemberAnnotation node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.SingleVariableDeclaration node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.StringLiteral node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.SuperConstructorInvocation node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.SuperFieldAccess node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.SuperMethodInvocation node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.SwitchCase node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.SwitchStatement node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.SynchronizedStatement node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.TagElement node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.TextElement node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.ThisExpression node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.ThrowStatement node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.TryStatement node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.TypeDeclaration node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.TypeDeclarationStatement node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.TypeLiteral node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.TypeParameter node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.VariableDeclarationExpression node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.VariableDeclarationFragment node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.VariableDeclarationStatement node) {
		buildForwardsASTNode(node);

		return true;
	}

	public boolean visit(org.eclipse.jdt.core.dom.WhileStatement node) {
		buildForwardsASTNode(node);

		return true;
	}

	/**
	 * Node types without an override in this list get no wrapper. The default ASTVisitor behavior
	 * still decides whether their children are visited, and any such child finds no wrapper on its
	 * parent, so it stays out of the tree.
	 */
	public boolean visit(org.eclipse.jdt.core.dom.WildcardType node) {
		buildForwardsASTNode(node);

		return true;
	}

	/**
	 * Creates the wrapper for one node and attaches it under its parent's wrapper. The parent is
	 * found only through the property stored on the parent ASTNode, so the visitor keeps no
	 * traversal state apart from root.
	 */
	private void buildForwardsASTNode(org.eclipse.jdt.core.dom.ASTNode node) {
		ForwardsASTNode forwardsNode = new ForwardsASTNode();
		forwardsNode.setSelf(node);
		// Stored now, before the traversal reaches this node's children, so their parent lookup
		// finds it.
		node.setProperty(astnodeProperty, forwardsNode);

		// Only the first wrapper built becomes the root. For a walk started at a CompilationUnit
		// that is the unit, and later nodes are reached from it through child links.
		if (root == null)
			root = forwardsNode;

		ASTNode parentNode = node.getParent();
		// The starting node of the walk has either no parent or a parent that was not visited, so
		// its wrapper is normally left without a parent. If that parent still carries a wrapper
		// from an earlier traversal, the new wrapper is linked under that old one instead.
		if (parentNode != null) {
			// The cast assumes only ForwardsASTNode values are stored under this key. The property
			// holds the parent's wrapper when the parent's visit ran earlier in this walk.
			ForwardsASTNode parentForwardsNode = (ForwardsASTNode) parentNode.getProperty(astnodeProperty);
			if (parentForwardsNode != null) {
				forwardsNode.setParent(parentForwardsNode);
				// addChild sets the child index to the parent's current child count, so siblings
				// are numbered 0, 1, 2 in the order the traversal visits them.
				parentForwardsNode.addChild(forwardsNode);
			}
		}
	}
}
