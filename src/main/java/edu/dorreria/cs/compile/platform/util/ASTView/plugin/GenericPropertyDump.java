/*
 * Turns Eclipse JDT DOM nodes into flat lists of labelled properties, one overridden dump overload
 * per node class inherited from ASTViewPropertyDump. Every overload builds a fresh list, adds a
 * "NodeType" item naming the node class, then adds more items. Those items carry either a plain
 * string, such as an operator, identifier, flag or literal token, or a child node, such as an
 * expression, statement or type. Where a property is a list of children, only the first element is
 * recorded, and only when the list is non-empty. Modifier bit sets are turned into readable text
 * by the private getModifiersName helper, which is the only shared logic; the class keeps no
 * fields, so calls do not depend on each other or on call order.
 */
package edu.dorreria.cs.compile.platform.util.ASTView.plugin;

import edu.dorreria.cs.compile.platform.util.ASTView.core.ASTViewPropertyDump;
import edu.dorreria.cs.compile.platform.util.ASTView.core.ASTViewPropertyItem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.dom.AnnotationTypeDeclaration;
import org.eclipse.jdt.core.dom.AnnotationTypeMemberDeclaration;
import org.eclipse.jdt.core.dom.AnonymousClassDeclaration;
import org.eclipse.jdt.core.dom.ArrayAccess;
import org.eclipse.jdt.core.dom.ArrayCreation;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.AssertStatement;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BlockComment;
import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.BreakStatement;
import org.eclipse.jdt.core.dom.CastExpression;
import org.eclipse.jdt.core.dom.CatchClause;
import org.eclipse.jdt.core.dom.CharacterLiteral;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ConditionalExpression;
import org.eclipse.jdt.core.dom.ConstructorInvocation;
import org.eclipse.jdt.core.dom.ContinueStatement;
import org.eclipse.jdt.core.dom.DoStatement;
import org.eclipse.jdt.core.dom.EmptyStatement;
import org.eclipse.jdt.core.dom.EnhancedForStatement;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.Initializer;
import org.eclipse.jdt.core.dom.InstanceofExpression;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.LabeledStatement;
import org.eclipse.jdt.core.dom.LineComment;
import org.eclipse.jdt.core.dom.MarkerAnnotation;
import org.eclipse.jdt.core.dom.MemberRef;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.MethodRef;
import org.eclipse.jdt.core.dom.MethodRefParameter;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.NullLiteral;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.ParameterizedType;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;
import org.eclipse.jdt.core.dom.PostfixExpression;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.QualifiedType;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.SuperConstructorInvocation;
import org.eclipse.jdt.core.dom.SuperFieldAccess;
import org.eclipse.jdt.core.dom.SuperMethodInvocation;
import org.eclipse.jdt.core.dom.SwitchCase;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.jdt.core.dom.SynchronizedStatement;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.dom.ThisExpression;
import org.eclipse.jdt.core.dom.ThrowStatement;
import org.eclipse.jdt.core.dom.TryStatement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclarationStatement;
import org.eclipse.jdt.core.dom.TypeLiteral;
import org.eclipse.jdt.core.dom.TypeParameter;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.core.dom.WhileStatement;
import org.eclipse.jdt.core.dom.WildcardType;

/**
 * This class provides methods to dump the property of a AST node
 * 
 */
public class GenericPropertyDump extends ASTViewPropertyDump {

  /**
   * Reports only the node kind, so the returned list always holds exactly one item.
   */
  @Override
  public List dump(AnnotationTypeDeclaration node) {

    // Each call creates its own list, so a caller can keep or change the result without affecting
    // any later dump of the same or another node.
    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    // Every overload in this class adds this NodeType item first, so index 0 of any returned list
    // names the DOM class that was dumped.
    String name = new String("NodeType");
    String value = new String("AnnotationTypeDeclaration");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(AnnotationTypeMemberDeclaration node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("AnnotationTypeMemberDeclaration");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(AnonymousClassDeclaration node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("AnonymousClassDeclaration");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Lists the two children of an indexed read, Array before Index. For a[i + 1] the Array item
   * holds the name a and the Index item holds the infix expression i + 1.
   */
  @Override
  public List dump(ArrayAccess node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("ArrayAccess");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Array");
    Expression expr1 = node.getArray();
    // The child node itself is stored rather than its text, so whatever reads the item can open it
    // as a further node.
    list.add(new ASTViewPropertyItem(name, expr1));

    name = new String("Index");
    Expression expr2 = node.getIndex();
    list.add(new ASTViewPropertyItem(name, expr2));

    return list;
  }

  /**
   * Records the node kind, at most one dimension expression and the array type being created.
   */
  @Override
  public List dump(ArrayCreation node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("ArrayCreation");
    list.add(new ASTViewPropertyItem(name, value));

    // creations with an initializer have no dimension expressions
    if (node.dimensions().size() > 0) {
      name = new String("Dimensions");
      // Only the first dimension expression is taken. For new int[3][n] the Dimensions item holds
      // 3, while the full two-dimensional type still appears under ArrayType below.
      Expression expr = (Expression) node.dimensions().get(0);
      list.add(new ASTViewPropertyItem(name, expr));
    }

    name = new String("ArrayType");
    // Added whether or not dimensions were present, so both new int[3] and new int[] {1, 2}
    // produce an ArrayType item.
    ArrayType arrayType = node.getType();
    list.add(new ASTViewPropertyItem(name, arrayType));

    return list;
  }

  @Override
  public List dump(ArrayInitializer node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("ArrayInitializer");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Describes an array type by its dimension count and the two types it is built from.
   */
  @Override
  public List dump(ArrayType node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("ArrayType");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Dimension");
    // getDimensions returns an int, which String.valueOf turns into text. For int[][] the
    // Dimension item is "2".
    value = String.valueOf(node.getDimensions());
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("ComponentType");
    Type type = node.getComponentType();
    // The component type drops one dimension, so for int[][] this item holds the type int[].
    list.add(new ASTViewPropertyItem(name, type));

    name = new String("ElementType");
    type = node.getElementType();
    // The element type drops all dimensions, so for int[][] this item holds the type int, the same
    // as the component type when there is only one dimension.
    list.add(new ASTViewPropertyItem(name, type));

    return list;
  }

  @Override
  public List dump(AssertStatement node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("AssertStatement");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Lists the operator and both sides of an assignment, in the order Operator, LeftHandSide,
   * RightHandSide.
   */
  @Override
  public List dump(Assignment node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("Assignment");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Operator");
    // The operator's toString yields its source token. For x += 1 the Operator item is "+=", and
    // for a plain assignment it is "=".
    value = new String(node.getOperator().toString());
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("LeftHandSide");
    Expression expr1 = node.getLeftHandSide();
    list.add(new ASTViewPropertyItem(name, expr1));

    name = new String("RightHandSide");
    Expression expr2 = node.getRightHandSide();
    list.add(new ASTViewPropertyItem(name, expr2));

    return list;
  }

  /**
   * Reports a block and, when it has any, its first statement.
   */
  @Override
  public List dump(Block node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("Block");
    list.add(new ASTViewPropertyItem(name, value));

    // An empty block {} gets no Statements item, so its list holds only the NodeType entry.
    if (node.statements().size() > 0) {
      name = new String("Statements");
      // Only the first statement is listed. For { a(); b(); } the item holds the statement a();
      // and b(); does not appear.
      Statement statement = (Statement) node.statements().get(0);
      list.add(new ASTViewPropertyItem(name, statement));
    }

    return list;
  }

  @Override
  public List dump(BlockComment node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("BlockComment");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Reports a boolean literal together with its value as text.
   */
  @Override
  public List dump(BooleanLiteral node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("BooleanLiteral");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("BooleanValue");
    // String.valueOf of the boolean gives exactly "true" or "false".
    value = String.valueOf(node.booleanValue());
    list.add(new ASTViewPropertyItem(name, value));

    return list;
  }

  @Override
  public List dump(BreakStatement node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("BreakStatement");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Only the node kind is reported here; the cast type and operand are not added as items.
   */
  @Override
  public List dump(CastExpression node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("CastExpression");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(CatchClause node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("CatchClause");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Reports both the decoded character and the literal as it is written in source.
   */
  @Override
  public List dump(CharacterLiteral node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("CharacterLiteral");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("CharValue");
    // charValue resolves escapes, so for the literal '\n' this item holds a single newline
    // character rather than a backslash and n.
    value = String.valueOf(node.charValue());
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("EscapeValue");
    // The escaped value keeps the source form, quotes included, so for the same literal this item
    // is the four characters quote, backslash, n, quote.
    value = new String(node.getEscapedValue());
    list.add(new ASTViewPropertyItem(name, value));

    return list;
  }

  @Override
  public List dump(ClassInstanceCreation node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("ClassInstanceCreation");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * The compilation unit is reported by kind alone; its package, imports and types are not added
   * as items here.
   */
  @Override
  public List dump(CompilationUnit node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("CompilationUnit");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(ConditionalExpression node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("ConditionalExpression");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Reports a this(...) constructor call and, when present, its first argument.
   */
  @Override
  public List dump(ConstructorInvocation node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("ConstructorInvocation");
    list.add(new ASTViewPropertyItem(name, value));

    // A bare this() has no arguments and gets no Arguments item. For this(a, b) the item holds a
    // only.
    if (node.arguments().size() > 0) {
      name = new String("Arguments");
      Expression expr = (Expression) node.arguments().get(0);
      list.add(new ASTViewPropertyItem(name, expr));
    }
    return list;
  }

  @Override
  public List dump(ContinueStatement node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("ContinueStatement");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(DoStatement node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("DoStatement");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(EmptyStatement node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("EmptyStatement");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(EnhancedForStatement node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("EnhancedForStatement");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(EnumConstantDeclaration node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("EnumConstantDeclaration");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(EnumDeclaration node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("EnumDeclaration");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Wraps a statement made of a single expression, such as a call or assignment, and exposes that
   * expression as a child.
   */
  @Override
  public List dump(ExpressionStatement node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("ExpressionStatement");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Expression");
    Expression expr = node.getExpression();
    list.add(new ASTViewPropertyItem(name, expr));

    return list;
  }

  /**
   * Describes an access of the form receiver.name, with the receiver as a child node and the field
   * name as text.
   */
  @Override
  public List dump(FieldAccess node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("FieldAccess");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Expression");
    // The receiver can be any expression. For this.count the Expression item holds the this
    // expression.
    Expression expr = node.getExpression();
    list.add(new ASTViewPropertyItem(name, expr));

    name = new String("Name");
    // Only the bare identifier is stored, so for this.count the Name item is "count".
    value = new String(node.getName().getIdentifier());
    list.add(new ASTViewPropertyItem(name, value));

    return list;
  }

  /**
   * Reports a field declaration through its first declared variable, its modifiers and its type.
   */
  @Override
  public List dump(FieldDeclaration node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("FieldDeclaration");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Fragments");
    // A single declaration can declare several variables. For int a = 1, b; the Fragments item
    // holds the fragment a = 1, and b is not listed.
    VariableDeclarationFragment vdf = (VariableDeclarationFragment) node.fragments().get(0);
    list.add(new ASTViewPropertyItem(name, vdf));

    name = new String("Modifier");
    // The modifier bit set is turned into a space-separated keyword string. For private static int
    // x the item is "private static ".
    value = new String(getModifiersName(node.getModifiers()));
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Type");
    // The type is stored once for the whole declaration, because every fragment in it shares the
    // same declared type.
    Type type = node.getType();
    list.add(new ASTViewPropertyItem(name, type));

    return list;
  }

  @Override
  public List dump(ForStatement node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("ForStatement");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Lists the then branch and the else branch of an if statement as child nodes.
   */
  @Override
  public List dump(IfStatement node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("IfStatement");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("ThenStatements");
    Statement stmt = node.getThenStatement();
    // The then branch may be a block or a single statement, and it is stored as whichever node the
    // parser produced.
    list.add(new ASTViewPropertyItem(name, stmt));

    name = new String("ElseStatements");
    // For an if without else, getElseStatement returns null in JDT, and that result is passed on
    // as the item's node.
    stmt = node.getElseStatement();
    list.add(new ASTViewPropertyItem(name, stmt));
    return list;
  }

  /**
   * Reports an import by two flags, each stored as "true" or "false".
   */
  @Override
  public List dump(ImportDeclaration node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("ImportDeclaration");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("OnDemand");
    // On-demand means a wildcard import. For import java.util.*; this is "true", and for import
    // java.util.List; it is "false".
    value = String.valueOf(node.isOnDemand());
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Static");
    // For import static java.util.Collections.*; both OnDemand and Static are "true".
    value = String.valueOf(node.isStatic());
    list.add(new ASTViewPropertyItem(name, value));

    return list;
  }

  /**
   * Lists the operator and the two operands of a binary expression, in the order Operator,
   * LeftOperand, RightOperand.
   */
  @Override
  public List dump(InfixExpression node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("InfixExpression");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Operator");
    // The operator's toString is its source token, so for a < b the Operator item is "<" and for a
    // && b it is "&&".
    value = new String(node.getOperator().toString());
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("LeftOperand");
    Expression expr1 = node.getLeftOperand();
    list.add(new ASTViewPropertyItem(name, expr1));

    name = new String("RightOperand");
    Expression expr2 = node.getRightOperand();
    list.add(new ASTViewPropertyItem(name, expr2));

    return list;
  }

  /**
   * An initializer block is reported by kind alone, with no item for its body or modifiers.
   */
  @Override
  public List dump(Initializer node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("Initializer");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(InstanceofExpression node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("InstanceofExpression");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Javadoc nodes get only their kind here; the tag and text children have their own overloads
   * further down.
   */
  @Override
  public List dump(Javadoc node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("Javadoc");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(LabeledStatement node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("LabeledStatement");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(LineComment node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("LineComment");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(MarkerAnnotation node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("MarkerAnnotation");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Reports only the node kind of a member reference inside Javadoc.
   */
  @Override
  public List dump(MemberRef node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("MemberRef");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(MemberValuePair node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("MemberValuePair");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Reports a method or constructor by name, modifiers, whether it is a constructor, first
   * parameter, body and return type, in that order.
   */
  @Override
  public List dump(MethodDeclaration node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("MethodDeclaration");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Name");
    // Only the simple identifier is stored, so overloads of the same method produce the same Name
    // value.
    value = new String(node.getName().getIdentifier());
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Modifier");
    // Goes through getModifiersName, so for public static void main the item is "public static ".
    value = new String(getModifiersName(node.getModifiers()));
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Constructor");
    // Stored as "true" or "false"; "true" marks a constructor declaration, which has no return
    // type.
    value = String.valueOf(node.isConstructor());
    list.add(new ASTViewPropertyItem(name, value));

    // A method with no parameters gets no Parameters item. For f(int a, String b) the item holds
    // int a only.
    if (node.parameters().size() > 0) {
      name = new String("Parameters");
      SingleVariableDeclaration svd = (SingleVariableDeclaration) node.parameters().get(0);
      list.add(new ASTViewPropertyItem(name, svd));
    }

    name = new String("Body");
    // getBody returns null for a method declared without a body, such as an abstract or interface
    // method, and that null becomes the item's node.
    Block block = node.getBody();
    list.add(new ASTViewPropertyItem(name, block));

    name = new String("ReturnType");
    // getReturnType2 returns null for constructors, so a constructor's ReturnType item carries
    // null.
    Type type = node.getReturnType2();
    list.add(new ASTViewPropertyItem(name, type));

    return list;
  }

  /**
   * Reports a method call by name, first argument and receiver expression.
   */
  @Override
  public List dump(MethodInvocation node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("MethodInvocation");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Name");
    // The name of a call is a simple name, so its fully qualified form is just the identifier. For
    // list.add(x, y) the Name item is "add".
    value = new String(node.getName().getFullyQualifiedName());
    list.add(new ASTViewPropertyItem(name, value));

    // A call with no arguments skips this item. For list.add(x, y) the Arguments item holds x
    // only.
    if (node.arguments().size() > 0) {
      name = new String("Arguments");
      Expression expr = (Expression) node.arguments().get(0);
      list.add(new ASTViewPropertyItem(name, expr));
    }

    name = new String("Expression");
    // The receiver is null for an unqualified call such as foo(), and is the name list for
    // list.add(x, y). The item is added in both cases.
    Expression expr = node.getExpression();
    list.add(new ASTViewPropertyItem(name, expr));
    return list;
  }

  @Override
  public List dump(MethodRef node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("MethodRef");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(MethodRefParameter node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("MethodRefParameter");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Reports a single modifier keyword node.
   */
  @Override
  public List dump(Modifier node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("Modifier");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Modifier");
    // The keyword's toString is its source spelling, for example "public" or "final".
    value = new String(node.getKeyword().toString());
    list.add(new ASTViewPropertyItem(name, value));

    return list;
  }

  @Override
  public List dump(NormalAnnotation node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("NormalAnnotation");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(NullLiteral node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("NullLiteral");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Reports a numeric literal by its token text.
   */
  @Override
  public List dump(NumberLiteral node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("NumberLiteral");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Token");
    // The token is kept exactly as written and not converted, so 0x1F, 10L and 1.5f each appear in
    // their source form.
    value = new String(node.getToken());
    list.add(new ASTViewPropertyItem(name, value));

    return list;
  }

  @Override
  public List dump(PackageDeclaration node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("PackageDeclaration");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(ParameterizedType node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("ParameterizedType");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Exposes the expression inside the parentheses as a child. For (a + b) that is the infix
   * expression a + b.
   */
  @Override
  public List dump(ParenthesizedExpression node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("ParenthesizedExpression");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Expression");
    Expression expr = node.getExpression();
    list.add(new ASTViewPropertyItem(name, expr));

    return list;
  }

  /**
   * Reports a postfix operator and its operand. For i++ the Operator is "++" and the Operand is
   * the name i.
   */
  @Override
  public List dump(PostfixExpression node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("PostfixExpression");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Operator");
    value = new String(node.getOperator().toString());
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Operand");
    Expression expr = node.getOperand();
    list.add(new ASTViewPropertyItem(name, expr));

    return list;
  }

  /**
   * Reports a prefix operator and its operand. For !done the Operator is "!" and for -x it is "-".
   */
  @Override
  public List dump(PrefixExpression node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("PrefixExpression");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Operator");
    value = new String(node.getOperator().toString());
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Operand");
    Expression expr = node.getOperand();
    list.add(new ASTViewPropertyItem(name, expr));

    return list;
  }

  /**
   * Reports a primitive type by its keyword.
   */
  @Override
  public List dump(PrimitiveType node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("PrimitiveType");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("PrimitiveType");
    // The type code's toString is the keyword itself, for example "int", "boolean" or "void".
    value = new String(node.getPrimitiveTypeCode().toString());
    list.add(new ASTViewPropertyItem(name, value));

    return list;
  }

  /**
   * Splits a dotted name into its last segment, its qualifier and the whole name.
   */
  @Override
  public List dump(QualifiedName node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("QualifiedName");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Name");
    // For java.util.List the Name item is "List", the final segment only.
    value = new String(node.getName().getIdentifier());
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Qualifier");
    // The qualifier is itself a name, and its full text is stored. For java.util.List this is
    // "java.util".
    value = new String(node.getQualifier().getFullyQualifiedName());
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("FullyQualifiedName");
    // The complete dotted form, so for java.util.List this is "java.util.List".
    value = new String(node.getFullyQualifiedName());
    list.add(new ASTViewPropertyItem(name, value));

    return list;
  }

  /**
   * Reports a type written as qualifier type followed by a member name, with the name as text and
   * the qualifier as a child type node.
   */
  @Override
  public List dump(QualifiedType node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("QualifiedType");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Name");
    value = new String(node.getName().getIdentifier());
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Qualifier");
    Type type = node.getQualifier();
    list.add(new ASTViewPropertyItem(name, type));

    return list;
  }

  /**
   * Exposes the returned expression as a child. For a bare return; getExpression is null and the
   * item carries null.
   */
  @Override
  public List dump(ReturnStatement node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("ReturnStatement");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Expression");
    Expression expr = node.getExpression();
    list.add(new ASTViewPropertyItem(name, expr));

    return list;
  }

  /**
   * Reports a single identifier in two forms.
   */
  @Override
  public List dump(SimpleName node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("SimpleName");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Identifier");
    // For a simple name this is the identifier itself, for example "count".
    value = new String(node.getIdentifier());
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("FullyQualifiedName");
    // A simple name has no qualifier, so its fully qualified name is the same text as the
    // Identifier item.
    value = new String(node.getFullyQualifiedName());
    list.add(new ASTViewPropertyItem(name, value));

    return list;
  }

  /**
   * Reports a type written as a name, such as String or java.util.Map.
   */
  @Override
  public List dump(SimpleType node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("SimpleType");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Name");
    // The name may itself be qualified. For java.util.Map this item is "java.util.Map", and for
    // String it is "String".
    value = new String(node.getName().getFullyQualifiedName());
    list.add(new ASTViewPropertyItem(name, value));

    return list;
  }

  @Override
  public List dump(SingleMemberAnnotation node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("SingleMemberAnnotation");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Reports a parameter or catch variable by name, modifiers and declared type.
   */
  @Override
  public List dump(SingleVariableDeclaration node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("SingleVariableDeclaration");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Name");
    value = new String(node.getName().getIdentifier());
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Modifier");
    value = new String(getModifiersName(node.getModifiers()));
    // For final int count the Modifier item is "final ", and with no modifiers it is the empty
    // string.
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Type");
    Type type = node.getType();
    list.add(new ASTViewPropertyItem(name, type));

    return list;
  }

  /**
   * Reports a string literal in its source form.
   */
  @Override
  public List dump(StringLiteral node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("StringLiteral");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("EscapedValue");
    // The escaped value keeps the quotes and escape sequences as written, so "a\tb" is stored with
    // its surrounding quotes and the backslash-t pair.
    value = new String(node.getEscapedValue());
    list.add(new ASTViewPropertyItem(name, value));

    return list;
  }

  /**
   * Only the node kind is reported for a super(...) call; its arguments are not listed.
   */
  @Override
  public List dump(SuperConstructorInvocation node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("SuperConstructorInvocation");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(SuperFieldAccess node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("SuperFieldAccess");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(SuperMethodInvocation node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("SuperMethodInvocation");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Reports a switch label and whether it is the default one.
   */
  @Override
  public List dump(SwitchCase node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("SwitchCase");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Default");
    // "true" for a default: label and "false" for any case label.
    value = String.valueOf(node.isDefault());
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(SwitchStatement node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("SwitchStatement");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(SynchronizedStatement node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("SynchronizedStatement");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Reports a Javadoc tag by its name text.
   */
  @Override
  public List dump(TagElement node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("TagElement");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("TagName");
    // The tag name includes the at sign as written, for example "@param".
    value = new String(node.getTagName());
    list.add(new ASTViewPropertyItem(name, value));

    return list;
  }

  /**
   * Reports a run of plain Javadoc text.
   */
  @Override
  public List dump(TextElement node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("TextElement");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Text");
    value = new String(node.getText());
    list.add(new ASTViewPropertyItem(name, value));

    return list;
  }

  /**
   * Reports a this expression and, for the qualified form, the class it names.
   */
  @Override
  public List dump(ThisExpression node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("ThisExpression");
    list.add(new ASTViewPropertyItem(name, value));

    // an unqualified "this" has no qualifier
    if (node.getQualifier() != null) {
      name = new String("Qualifier");
      // For Outer.this the Qualifier item is "Outer", and a qualified name such as a.b.Outer.this
      // is stored in full.
      value = new String(node.getQualifier().getFullyQualifiedName());
      list.add(new ASTViewPropertyItem(name, value));
    }

    return list;
  }

  @Override
  public List dump(ThrowStatement node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("ThrowStatement");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(TryStatement node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("TryStatement");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Reports a class or interface declaration by its simple name and modifiers.
   */
  @Override
  public List dump(TypeDeclaration node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("TypeDeclaration");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Name");
    value = new String(node.getName().getIdentifier());
    list.add(new ASTViewPropertyItem(name, value));

    // The label here is "Modifiers", while the other overloads use "Modifier"; code that looks
    // items up by label must use this spelling for type declarations.
    name = new String("Modifiers");
    value = new String(getModifiersName(node.getModifiers()));
    list.add(new ASTViewPropertyItem(name, value));

    return list;
  }

  @Override
  public List dump(TypeDeclarationStatement node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("TypeDeclarationStatement");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  @Override
  public List dump(TypeLiteral node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("TypeLiteral");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Reports a type parameter by name only. For <T extends Number> the Name item is "T", and the
   * bound is not listed.
   */
  @Override
  public List dump(TypeParameter node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("TypeParameter");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Name");
    value = new String(node.getName().getIdentifier());
    list.add(new ASTViewPropertyItem(name, value));

    return list;
  }

  /**
   * Reports a declaration used as an expression, as in the init part of a for loop, by modifiers,
   * first variable and type.
   */
  @Override
  public List dump(VariableDeclarationExpression node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("VariableDeclarationExpression");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Modifier");
    value = new String(getModifiersName(node.getModifiers()));
    list.add(new ASTViewPropertyItem(name, value));

    // For for (int i = 0, j = 1; ...) the Fragments item holds i = 0 only, and an empty fragment
    // list adds nothing.
    if (node.fragments().size() > 0) {
      name = new String("Fragments");
      VariableDeclarationFragment vdf = (VariableDeclarationFragment) node.fragments().get(0);
      list.add(new ASTViewPropertyItem(name, vdf));
    }

    name = new String("Type");
    Type type = node.getType();
    list.add(new ASTViewPropertyItem(name, type));

    return list;
  }

  /**
   * Reports one declared variable by name and, when it has one, its initializer.
   */
  @Override
  public List dump(VariableDeclarationFragment node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("VariableDeclarationFragment");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Name");
    value = new String(node.getName().getIdentifier());
    list.add(new ASTViewPropertyItem(name, value));

    // The initializer is null when the variable has none, so int x; produces only NodeType and
    // Name, while int x = 5; also gets an Initializer item holding 5.
    if (node.getInitializer() != null) {
      name = new String("Initializer");
      Expression expr = node.getInitializer();
      list.add(new ASTViewPropertyItem(name, expr));
    }

    return list;
  }

  /**
   * Reports a local variable declaration by modifiers, first variable and shared type, in the same
   * layout as the expression form above.
   */
  @Override
  public List dump(VariableDeclarationStatement node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("VariableDeclarationStatement");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Modifier");
    value = new String(getModifiersName(node.getModifiers()));
    list.add(new ASTViewPropertyItem(name, value));

    if (node.fragments().size() > 0) {
      name = new String("Fragments");
      // For final String a = "x", b; the Fragments item holds a = "x", and the Modifier item above
      // is "final ".
      VariableDeclarationFragment vdf = (VariableDeclarationFragment) node.fragments().get(0);
      list.add(new ASTViewPropertyItem(name, vdf));
    }

    name = new String("Type");
    Type type = node.getType();
    list.add(new ASTViewPropertyItem(name, type));

    return list;
  }

  /**
   * Reports a while loop by body and condition.
   */
  @Override
  public List dump(WhileStatement node) {

    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("WhileStatement");
    list.add(new ASTViewPropertyItem(name, value));

    name = new String("Body");
    // Body is added before Expression, which is the reverse of source order. A consumer that reads
    // items by position must expect Body at index 1 and Expression at index 2.
    Statement stmt = node.getBody();
    list.add(new ASTViewPropertyItem(name, stmt));

    name = new String("Expression");
    Expression expr = node.getExpression();
    list.add(new ASTViewPropertyItem(name, expr));

    return list;
  }

  /**
   * A wildcard type such as ? extends Number is reported by kind alone; its bound is not listed.
   */
  @Override
  public List dump(WildcardType node) {
    List<ASTViewPropertyItem> list = new ArrayList<ASTViewPropertyItem>();

    String name = new String("NodeType");
    String value = new String("WildcardType");
    list.add(new ASTViewPropertyItem(name, value));
    return list;
  }

  /**
   * Get all names of modifiers
   * 
   * @param modifiers
   *          modifiers
   * @return string which contains the modifier names.
   */
  private String getModifiersName(int modifiers) {
    // Starts empty, so a bit set with no recognised flags returns the empty string rather than
    // null.
    String name = new String();
    // The checks run in a fixed order, not the order the modifiers appear in source. A field
    // written static final public int X yields "final public static ".
    if (Modifier.isAbstract(modifiers))
      name += "abstract ";
    if (Modifier.isFinal(modifiers))
      name += "final ";
    if (Modifier.isNative(modifiers))
      name += "native ";
    // Each present flag appends its keyword followed by one space, so any non-empty result ends
    // with a trailing space.
    if (Modifier.isPrivate(modifiers))
      name += "private ";
    if (Modifier.isProtected(modifiers))
      name += "protected ";
    if (Modifier.isPublic(modifiers))
      name += "public ";
    if (Modifier.isStatic(modifiers))
      name += "static ";
    if (Modifier.isStrictfp(modifiers))
      name += "strictfp ";
    if (Modifier.isSynchronized(modifiers))
      name += "synchronized ";
    if (Modifier.isTransient(modifiers))
      name += "transient ";
    if (Modifier.isVolatile(modifiers))
      name += "volatile ";
    // The trailing space is kept. Callers such as the field, method, type and variable overloads
    // store the string exactly as built.
    return name;
  }
}
