/*
 * Holds the semantic actions of a CUP LR parser and uses them to build an Eclipse JDT DOM tree for
 * a small language with one class of static fields and static methods. The parser calls
 * CUP$Parser$do_action once per reduction, passing the rule number. Each case reads its
 * right-hand-side symbols from the parse stack, builds or reuses a node through the shared ast
 * factory, and tags the node with LINE and COLUMN client properties taken from the symbols' left
 * and right values. Each case then returns a new Symbol that carries the node up the parse.
 * Left-recursive rules grow lists of members, statements, parameters and arguments in place, and
 * an optional list that is empty arrives as null. Rule 1 stores the finished CompilationUnit in
 * root, and getAST returns it after parsing.
 */
package edu.dorreria.cs.compile.parser.skipoominijool;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ArrayAccess;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.BreakStatement;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ContinueStatement;
import org.eclipse.jdt.core.dom.EmptyStatement;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.TypeLiteral;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.core.dom.WhileStatement;

/**
 * The main part of the actions to build an AST.
 * 
 * 
 */
class CUP$Parser$actions {

	/***************************************************
	 * internal classes
	 * 
	 ***************************************************/
	/**
	 * To help to build method header, method declarator that are used for method declaration.
	 * 
	 * 
	 */
	private class MethodHeader {
		/**
		 * Starts with an empty type holder and a blank MethodDeclarator; rule 21 or rule 22 sets
		 * the type, the declarator, the line and the column before rule 20 reads any of them.
		 */
		public MethodHeader() {
		}

		public Type getType() {
			// The returned Type is still the child of the holder TypeLiteral, so it already has a
			// parent; rule 20 therefore copies it with ASTNode.copySubtree before giving it to the
			// MethodDeclaration.
			return type.getType();
		}

		public void setType(Type type) {
			// Storing the type makes it the child of the holder TypeLiteral. A JDT node can have
			// only one parent, so the type must not already sit in another tree, or JDT throws
			// IllegalArgumentException.
			this.type.setType(type);
		}

		public MethodDeclarator getMethodDeclarator() {
			// Returns the holder that rule 5 filled; rule 20 takes the method's name, its
			// parameter list and the identifier's position from it.
			return methodDeclarator;
		}

		public void setMethodDeclarator(MethodDeclarator methodDeclarator) {
			this.methodDeclarator = methodDeclarator;
		}

		public int getLine() {
			return line;
		}

		public void setLine(int line) {
			this.line = line;
		}

		public int getColumn() {
			return column;
		}

		public void setColumn(int column) {
			this.column = column;
		}

		/**
		 * The holder is created from the enclosing instance's ast field, so the holder and every
		 * type stored in it belong to the same AST; JDT refuses to link nodes that come from
		 * different AST instances.
		 */
		private TypeLiteral type = ast.newTypeLiteral();
		/**
		 * Rule 21 or rule 22 replaces this default with the declarator from rule 5, so the default
		 * is only read when no header rule has run.
		 */
		private MethodDeclarator methodDeclarator = new MethodDeclarator();
		/**
		 * Position of the STATIC keyword, set by the header rules; rule 20 copies it onto both the
		 * static Modifier and the MethodDeclaration itself.
		 */
		private int line;
		private int column;
	}

	/**
	 * To help to build method header, method declarator that are used for method declaration.
	 * 
	 * 
	 */
	private class MethodDeclarator {
		public MethodDeclarator() {
		}

		public String getIdentifier() {
			return identifier;
		}

		public void setIdentifier(String identifier) {
			// Stores a new String copy of the token text; a null identifier would throw
			// NullPointerException from the String constructor before anything is stored.
			this.identifier = new String(identifier);
		}

		public List getFormalParameterListOpt() {
			return formalParameterListOpt;
		}

		public void setFormalParameterListOpt(List formalParameterListOpt) {
			// Keeps the given list itself, without copying it. Rule 5 passes the
			// formal_parameter_list_opt value, which is null when the method has no parameters, so
			// a reader must test for null as rule 20 does.
			this.formalParameterListOpt = formalParameterListOpt;
		}

		public int getLine() {
			return line;
		}

		public void setLine(int line) {
			this.line = line;
		}

		public int getColumn() {
			return column;
		}

		public void setColumn(int column) {
			this.column = column;
		}

		/**
		 * Both defaults are replaced, not filled in place, when rule 5 calls the setters.
		 */
		private String identifier = new String();
		private List formalParameterListOpt = new LinkedList();
		/**
		 * Position of the method's identifier token, left value as line and right value as column;
		 * rule 20 puts it on the method's SimpleName.
		 */
		private int line;
		private int column;
	}

	/**
	 * build up an infixExpression using given parameters
	 * 
	 * @param first
	 *            first operand
	 * @param second
	 *            second operand
	 * @param op
	 *            operator
	 * @param line
	 *            the line number
	 * @return the new infix expression
	 */
	private InfixExpression newInfixExpression(
		Expression first,
		Expression second,
		InfixExpression.Operator op,
		int line) {

		// Shared by every binary-operator rule. The first operand becomes the left child, so
		// chains built by left-recursive rules nest to the left: a - b - c becomes (a - b) - c.
		InfixExpression infixExpression = ast.newInfixExpression();
		infixExpression.setLeftOperand(first);
		infixExpression.setOperator(op);
		infixExpression.setRightOperand(second);
		infixExpression.setProperty("LINE", line);
		// If the left operand carries no COLUMN property, getProperty yields null, and JDT treats
		// setting a null value as removing the property, so the infix node has no column either.
		infixExpression.setProperty("COLUMN", first.getProperty("COLUMN"));
		return infixExpression;
	}

	/****************************************************
	 * ASTBuilder
	 ****************************************************/

	CUP$Parser$actions(Parser parser) {
		// Only the parser is kept. The field initializers create the AST factory and leave root
		// null, so all nodes built by one instance come from one AST.
		this.parser = parser;
	}

	/**
	 * do the actions when reducing using rule numrule
	 * 
	 * 
	 * @param numrule
	 *            the number of the production(i.e., rule)
	 * @param lrParser
	 *            the lr parser that this class attached
	 * @param stack
	 *            the parse stack, only the last several symbols are useful
	 * @param top
	 *            the index of the top symbol on the stack
	 * @return the symbol left hand side of this production
	 * @throws Exception
	 */
	public final Symbol CUP$Parser$do_action(
		int numrule,
		lr_parser lrParser,
		Stack stack,
		int top)
		throws Exception {

		Symbol symbol;
		// Each case number is a production index from the generated tables. For a right-hand side
		// of n symbols, the first symbol sits at top - (n - 1), and the last sits at the top,
		// which the code reads with stack.peek().
		switch (numrule) {

		//    0: $START ::= goal END
		case 0:
			{
				// ////////////////////////////////////
				// Symbols which returned
				// ///////////////////////////////////
				Object result = null;
				// ////////////////////////////////////
				// Symbol which combine other ones
				// ///////////////////////////////////
				// Symbols used in this production
				int start_valleft = ((Symbol) stack.elementAt(top - 1)).left;
				int start_valright = ((Symbol) stack.elementAt(top - 1)).right;
				// Only the value of goal is passed on; rule 1 leaves that value null because it
				// publishes the tree through root instead.
				Object start_val = ((Symbol) stack.elementAt(top - 1)).value;
				// START
				result = start_val;
				// $START spans from goal to the END symbol on top of the stack. The done_parsing
				// call that follows tells the CUP runtime to stop its parse loop after this
				// reduction, so no further tokens are read.
				symbol =
					parser.getSymbolFactory().newSymbol(
						"$START",
						0,
						((Symbol) stack.elementAt(top - 1)),
						((Symbol) stack.peek()),
						result);

				// ////////////////////////////////////
				// User's Code to do the action with
				// ///////////////////////////////////
				lrParser.done_parsing();
			}

			return symbol;

			//    1: goal ::= compilation_unit
		case 1:
			{
				// Symbols which returned
				Object result = null;
				// Symbols used in this production
				int compilationUnitleft = ((Symbol) stack.peek()).left;
				int compilationUnitright = ((Symbol) stack.peek()).right;
				final CompilationUnit compilationUnit =
					((CompilationUnit) ((Symbol) stack.peek()).value);
				//GOAL
				debugMsg("goal ::= compilation_unit");
				// The unit is stored in root while the goal symbol carries null; getAST later
				// returns root, so this assignment is the only place the result leaves the parser.
				root = compilationUnit;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"goal",
						1,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//    2: compilation_unit ::= class_declaration
		case 2:
			{
				// Symbols which returned
				CompilationUnit result = null;
				// Symbols used in this production
				int classDeclarationleft = ((Symbol) stack.peek()).left;
				int classDeclarationright = ((Symbol) stack.peek()).right;
				final TypeDeclaration classDeclaration =
					((TypeDeclaration) ((Symbol) stack.peek()).value);
				//COMPILATION_UNIT
				debugMsg("compilation_unit ::= class_declaration");
				// Each compilation unit holds exactly the one class the grammar allows. The unit's
				// LINE comes from the class symbol's left value, which rule 3 took from the CLASS
				// keyword.
				result = ast.newCompilationUnit();
				result.types().add(classDeclaration);
				// The COLUMN is copied from the class node rather than from the symbol, but both
				// trace back to the CLASS token's right value, so the unit and the class share one
				// position.
				result.setProperty("LINE", classDeclarationleft);
				result.setProperty("COLUMN", classDeclaration.getProperty("COLUMN"));
				symbol =
					parser.getSymbolFactory().newSymbol(
						"compilation_unit",
						2,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//    3: class_declaration ::= CLASS IDENTIFIER class_body
		case 3:
			{
				// Symbols which returned
				TypeDeclaration result = null;
				// Symbols used in this production
				int cleft = ((Symbol) stack.elementAt(top - 2)).left;
				int cright = ((Symbol) stack.elementAt(top - 2)).right;
				Object c = ((Symbol) stack.elementAt(top - 2)).value;
				int idleft = ((Symbol) stack.elementAt(top - 1)).left;
				int idright = ((Symbol) stack.elementAt(top - 1)).right;
				String id = ((String) ((Symbol) stack.elementAt(top - 1)).value);
				int classBodyleft = ((Symbol) stack.peek()).left;
				int classBodyright = ((Symbol) stack.peek()).right;
				List classBody = ((List) ((Symbol) stack.peek()).value);
				//CLASS_DECLARATION
				debugMsg("class_declaration ::= CLASS IDENTIFIER class_body");
				// The class name and the class node get different positions: the SimpleName sits
				// at the identifier token, while the TypeDeclaration sits at the CLASS keyword.
				result = ast.newTypeDeclaration();
				SimpleName name = ast.newSimpleName(id);
				name.setProperty("LINE", idleft);
				name.setProperty("COLUMN", idright);
				result.setName(name);
				// class_body is null when rule 7 met a null first member, and in that case the
				// class is built with no body declarations.
				if (classBody != null) {
					for (int i = 0, sizeOfClassBody = classBody.size();
						i < sizeOfClassBody;
						i++) {
						// Adding a declaration to bodyDeclarations makes the type its parent; the
						// declarations are fresh nodes from rules 12, 13 and 20, so none of them
						// has a parent yet, and they are added in source order.
						result.bodyDeclarations().add(classBody.get(i));
					}
				}
				// Positions the class at the CLASS keyword: left value as line, right value as
				// column.
				result.setProperty("LINE", cleft);
				result.setProperty("COLUMN", cright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"class_declaration",
						3,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//    4: class_body ::= LBRACE class_body_declarations RBRACE
		case 4:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				int classBodyDeclarationsleft = ((Symbol) stack.elementAt(top - 1)).left;
				int classBodyDeclarationsright = ((Symbol) stack.elementAt(top - 1)).right;
				final List classBodyDeclarations =
					((List) ((Symbol) stack.elementAt(top - 1)).value);
				//CLASS_BODY
				debugMsg("class_body ::= LBRACE class_body_declarations RBRACE");
				// The braces add nothing but the symbol's span from LBRACE to RBRACE; the
				// declaration list passes through unchanged, and a null list stays null.
				result = classBodyDeclarations;
				// The symbol id 4 is the index of class_body in the parse tables, not the rule
				// number; CUP uses it to find the goto state, so every rule with the same
				// left-hand side passes the same id.
				symbol =
					parser.getSymbolFactory().newSymbol(
						"class_body",
						4,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//    5: method_declarator ::= IDENTIFIER LPAREN formal_parameter_list_opt RPAREN
		case 5:
			{
				// Symbols which returned
				MethodDeclarator result = null;
				// Symbols used in this production
				int idleft = ((Symbol) stack.elementAt(top - 3)).left;
				int idright = ((Symbol) stack.elementAt(top - 3)).right;
				String id = ((String) ((Symbol) stack.elementAt(top - 3)).value);
				int formalParameterListOptleft = ((Symbol) stack.elementAt(top - 1)).left;
				int formalParameterListOptright = ((Symbol) stack.elementAt(top - 1)).right;
				final List formalParameterListOpt =
					((List) ((Symbol) stack.elementAt(top - 1)).value);
				//METHOD_DECLARATOR
				debugMsg("method_declarator ::= IDENTIFIER LPAREN formal_parameter_list_opt RPAREN");
				// The method's name and parameters are held in a MethodDeclarator, because no
				// MethodDeclaration exists until rule 20 joins the header and the body.
				result = new MethodDeclarator();
				result.setIdentifier(id);
				result.setFormalParameterListOpt(formalParameterListOpt);
				// The declarator takes its position from the identifier token; rule 20 later gives
				// that position to the method's SimpleName.
				result.setLine(idleft);
				result.setColumn(idright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"method_declarator",
						5,
						(Symbol) stack.elementAt(top - 3),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//    6: method_body ::= block
		case 6:
			{
				// Symbols which returned
				Block result = null;
				// Symbols used in this production
				int blockleft = ((Symbol) stack.peek()).left;
				int blockright = ((Symbol) stack.peek()).right;
				final Block block = ((Block) ((Symbol) stack.peek()).value);
				//METHOD_BODY
				debugMsg("method_body ::= block");
				// The block from rule 28 is passed on as the method body. Setting TYPE and COLUMN
				// to their own values changes nothing, and LINE is set again from the block
				// symbol's left value, which is the LBRACE line that rule 28 already stored.
				result = block;
				result.setProperty("TYPE", block.getProperty("TYPE"));
				result.setProperty("LINE", blockleft);
				result.setProperty("COLUMN", block.getProperty("COLUMN"));
				symbol =
					parser.getSymbolFactory().newSymbol(
						"method_body",
						6,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//    7: class_body_declarations ::= class_body_declaration
		case 7:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				int classBodyDeclarationleft = ((Symbol) stack.peek()).left;
				int classBodyDeclarationright = ((Symbol) stack.peek()).right;
				final BodyDeclaration classBodyDeclaration =
					((BodyDeclaration) ((Symbol) stack.peek()).value);
				//CLASS_BODY_DECLARATIONS
				debugMsg("class_body_declarations ::= class_body_declaration");
				// Seeds the left recursion of rule 8 with a one-element LinkedList. A null first
				// member gives a null list rather than an empty one.
				if (classBodyDeclaration != null) {
					result = new LinkedList();
					result.add(classBodyDeclaration);
				} else {
					result = null;
				}
				symbol =
					parser.getSymbolFactory().newSymbol(
						"class_body_declarations",
						7,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//    8: class_body_declarations ::= class_body_declarations class_body_declaration
		case 8:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				int classBodyDeclarationsleft = ((Symbol) stack.elementAt(top - 1)).left;
				int classBodyDeclarationsright = ((Symbol) stack.elementAt(top - 1)).right;
				final List classBodyDeclarations =
					((List) ((Symbol) stack.elementAt(top - 1)).value);
				int classBodyDeclarationleft = ((Symbol) stack.peek()).left;
				int classBodyDeclarationright = ((Symbol) stack.peek()).right;
				final BodyDeclaration classBodyDeclaration =
					((BodyDeclaration) ((Symbol) stack.peek()).value);
				//CLASS_BODY_DECLARATIONS
				debugMsg("class_body_declarations ::= class_body_declarations class_body_declaration");
				// The list from the earlier reduction is extended in place and passed up, so a
				// single LinkedList collects the class members in source order; a null member is
				// skipped.
				result = classBodyDeclarations;
				if (classBodyDeclaration != null) {
					result.add(classBodyDeclaration);
				}
				// Passes 7, the id of class_body_declarations, the same id as rule 7 uses, because
				// the id names the left-hand side and not the production.
				symbol =
					parser.getSymbolFactory().newSymbol(
						"class_body_declarations",
						7,
						(Symbol) stack.elementAt(top - 1),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//    9: class_body_declaration ::= class_member_declaration
		case 9:
			{
				// Symbols which returned
				BodyDeclaration result = null;
				// Symbols used in this production
				int classMemberDeclarationleft = ((Symbol) stack.peek()).left;
				int classMemberDeclarationright = ((Symbol) stack.peek()).right;
				final BodyDeclaration classMemberDeclaration =
					((BodyDeclaration) ((Symbol) stack.peek()).value);
				//CLASS_BODY_DECLARATION
				debugMsg("class_body_declaration ::= class_member_declaration");
				// A chain rule: the field or method declaration passes up unchanged as a class
				// body declaration.
				result = classMemberDeclaration;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"class_body_declaration",
						8,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   10: class_member_declaration ::= field_declaration
		case 10:
			{
				// Symbols which returned
				BodyDeclaration result = null;
				// Symbols used in this production
				int fieldDeclarationleft = ((Symbol) stack.peek()).left;
				int fieldDeclarationright = ((Symbol) stack.peek()).right;
				final FieldDeclaration fieldDeclaration =
					((FieldDeclaration) ((Symbol) stack.peek()).value);
				//CLASS_MEMBER_DECLARATION
				debugMsg("class_member_declaration ::= field_declaration");
				// The FieldDeclaration from rule 12 or 13 is passed on with its position
				// untouched.
				result = fieldDeclaration;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"class_member_declaration",
						9,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   11: class_member_declaration ::= method_declaration
		case 11:
			{
				// Symbols which returned
				BodyDeclaration result = null;
				// Symbols used in this production
				int methodDeclarationleft = ((Symbol) stack.peek()).left;
				int methodDeclarationright = ((Symbol) stack.peek()).right;
				final MethodDeclaration methodDeclaration =
					((MethodDeclaration) ((Symbol) stack.peek()).value);
				//CLASS_MEMBER_DECLARATION
				debugMsg("class_member_declaration ::= method_declaration");
				// The MethodDeclaration from rule 20 passes up unchanged; its static modifier and
				// position were set when it was built.
				result = methodDeclaration;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"class_member_declaration",
						9,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   12: field_declaration ::= STATIC type variable_declarators SEMICOLON
		case 12:
			{
				// Symbols which returned
				FieldDeclaration result = null;
				// Symbols used in this production
				int sleft = ((Symbol) stack.elementAt(top - 3)).left;
				int sright = ((Symbol) stack.elementAt(top - 3)).right;
				Object s = ((Symbol) stack.elementAt(top - 3)).value;
				int typeleft = ((Symbol) stack.elementAt(top - 2)).left;
				int typeright = ((Symbol) stack.elementAt(top - 2)).right;
				final Type type = ((Type) ((Symbol) stack.elementAt(top - 2)).value);
				int variableDeclaratorsleft = ((Symbol) stack.elementAt(top - 1)).left;
				int variableDeclaratorsright = ((Symbol) stack.elementAt(top - 1)).right;
				final List variableDeclarators =
					((List) ((Symbol) stack.elementAt(top - 1)).value);
				//FIELD_DECLARATION
				debugMsg("field_declaration ::= STATIC type variable_declarators SEMICOLON");
				// JDT's newFieldDeclaration needs a first fragment, so the first declarator seeds
				// the node and the loop below adds the rest from index 1. The list always has at
				// least one entry, because each variable_declarators rule adds one fragment.
				VariableDeclarationFragment vdf =
					((VariableDeclarationFragment) variableDeclarators.get(0));
				result = ast.newFieldDeclaration(vdf);
				// The STATIC keyword becomes a Modifier node placed at the keyword's own position.
				Modifier newMod = ast.newModifier(Modifier.ModifierKeyword.STATIC_KEYWORD);
				newMod.setProperty("LINE", sleft);
				newMod.setProperty("COLUMN", sright);
				result.modifiers().add(newMod);
				// The type node from the type rule is attached directly, without copying; it is
				// fresh and has no parent, so JDT accepts it.
				result.setType(type);
				for (int i = 1, sizeOfVariableDeclarators =
					variableDeclarators.size();
					i < sizeOfVariableDeclarators;
					i++) {
					vdf = ((VariableDeclarationFragment) variableDeclarators.get(i));
					result.fragments().add(vdf);
				}
				result.setProperty("LINE", sleft);
				result.setProperty("COLUMN", sright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"field_declaration",
						10,
						(Symbol) stack.elementAt(top - 3),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   13: field_declaration ::= STATIC FINAL type variable_declarators SEMICOLON
		case 13:
			{
				// Symbols which returned
				FieldDeclaration result = null;
				// Symbols used in this production
				int sleft = ((Symbol) stack.elementAt(top - 4)).left;
				int sright = ((Symbol) stack.elementAt(top - 4)).right;
				Object s = ((Symbol) stack.elementAt(top - 4)).value;
				int fleft = ((Symbol) stack.elementAt(top - 3)).left;
				int fright = ((Symbol) stack.elementAt(top - 3)).right;
				Object f = ((Symbol) stack.elementAt(top - 3)).value;
				int typeleft = ((Symbol) stack.elementAt(top - 2)).left;
				int typeright = ((Symbol) stack.elementAt(top - 2)).right;
				final Type type = ((Type) ((Symbol) stack.elementAt(top - 2)).value);
				int variableDeclaratorsleft = ((Symbol) stack.elementAt(top - 1)).left;
				int variableDeclaratorsright = ((Symbol) stack.elementAt(top - 1)).right;
				final List variableDeclarators =
					((List) ((Symbol) stack.elementAt(top - 1)).value);
				//FIELD_DECLARATION
				debugMsg("field_declaration ::= STATIC FINAL type variable_declarators SEMICOLON");
				VariableDeclarationFragment vdf =
					((VariableDeclarationFragment) variableDeclarators.get(0));
				result = ast.newFieldDeclaration(vdf);
				Modifier newMod = ast.newModifier(Modifier.ModifierKeyword.STATIC_KEYWORD);
				newMod.setProperty("LINE", sleft);
				newMod.setProperty("COLUMN", sright);
				result.modifiers().add(newMod);
				// FINAL comes after STATIC in the modifiers list, matching source order, and
				// carries the FINAL token's own position.
				Modifier newMod2 = ast.newModifier(Modifier.ModifierKeyword.FINAL_KEYWORD);
				newMod2.setProperty("LINE", fleft);
				newMod2.setProperty("COLUMN", fright);
				result.modifiers().add(newMod2);
				result.setType(type);
				for (int i = 1, sizeOfVariableDeclarators =
					variableDeclarators.size();
					i < sizeOfVariableDeclarators;
					i++) {
					vdf = ((VariableDeclarationFragment) variableDeclarators.get(i));
					result.fragments().add(vdf);
				}
				// Like the plain static field, the declaration sits at the STATIC keyword, not at
				// FINAL or at the type.
				result.setProperty("LINE", sleft);
				result.setProperty("COLUMN", sright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"field_declaration",
						10,
						(Symbol) stack.elementAt(top - 4),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   14: variable_declarators ::= IDENTIFIER
		case 14:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				int idleft = ((Symbol) stack.peek()).left;
				int idright = ((Symbol) stack.peek()).right;
				final String id = ((String) ((Symbol) stack.peek()).value);
				//VARIABLE_DECLARATORS
				debugMsg("variable_declarators ::= IDENTIFIER");
				// Starts a new declarator list with one fragment; the fragment and its SimpleName
				// share the identifier's position.
				result = new LinkedList();
				VariableDeclarationFragment vdf = ast.newVariableDeclarationFragment();
				SimpleName name = ast.newSimpleName(id);
				name.setProperty("LINE", idleft);
				name.setProperty("COLUMN", idright);
				// The SimpleName becomes the fragment's child, so the same name node cannot be
				// reused anywhere else in the tree.
				vdf.setName(name);
				vdf.setProperty("LINE", idleft);
				vdf.setProperty("COLUMN", idright);
				result.add(vdf);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"variable_declarators",
						11,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   15: variable_declarators ::= IDENTIFIER EQ assignment_expression
		case 15:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				int idleft = ((Symbol) stack.elementAt(top - 2)).left;
				int idright = ((Symbol) stack.elementAt(top - 2)).right;
				final String id = ((String) ((Symbol) stack.elementAt(top - 2)).value);
				int assignmentExpressionleft = ((Symbol) stack.peek()).left;
				int assignmentExpressionright = ((Symbol) stack.peek()).right;
				final Expression assignmentExpression =
					((Expression) ((Symbol) stack.peek()).value);
				//VARIABLE_DECLARATORS
				debugMsg("variable_declarators ::= IDENTIFIER EQ assignment_expression");
				result = new LinkedList();
				VariableDeclarationFragment vdf = ast.newVariableDeclarationFragment();
				SimpleName name = ast.newSimpleName(id);
				name.setProperty("LINE", idleft);
				name.setProperty("COLUMN", idright);
				vdf.setName(name);
				vdf.setProperty("LINE", idleft);
				vdf.setProperty("COLUMN", idright);
				// The initializer expression becomes the fragment's child. No position is added
				// here, because the expression already carries the position its own rule gave it.
				vdf.setInitializer(assignmentExpression);
				result.add(vdf);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"variable_declarators",
						11,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   16: variable_declarators ::= IDENTIFIER EQ LBRACE:l argument_list_opt RBRACE
		case 16:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				int idleft = ((Symbol) stack.elementAt(top - 4)).left;
				int idright = ((Symbol) stack.elementAt(top - 4)).right;
				final String id = ((String) ((Symbol) stack.elementAt(top - 4)).value);
				int lleft = ((Symbol) stack.elementAt(top - 2)).left;
				int lright = ((Symbol) stack.elementAt(top - 2)).right;
				Object l = ((Symbol) stack.elementAt(top - 2)).value;
				int argumentLstleft = ((Symbol) stack.elementAt(top - 1)).left;
				int argumentLstright = ((Symbol) stack.elementAt(top - 1)).right;
				final List argumentLst = ((List) ((Symbol) stack.elementAt(top - 1)).value);
				//VARIABLE_DECLARATORS
				debugMsg("variable_declarators ::= IDENTIFIER EQ LBRACE:l argument_list_opt RBRACE");
				result = new LinkedList();
				VariableDeclarationFragment vdf = ast.newVariableDeclarationFragment();
				SimpleName name = ast.newSimpleName(id);
				name.setProperty("LINE", idleft);
				name.setProperty("COLUMN", idright);
				vdf.setName(name);
				vdf.setProperty("LINE", idleft);
				vdf.setProperty("COLUMN", idright);
				// The braces become an ArrayInitializer placed at the LBRACE token. For a = {1, 2,
				// 3}, the fragment a gets an initializer holding three NumberLiterals in order.
				ArrayInitializer arrayInitializer = ast.newArrayInitializer();
				arrayInitializer.setProperty("LINE", lleft);
				arrayInitializer.setProperty("COLUMN", lright);
				// an empty initializer list arrives as null
				if (argumentLst != null) {
					for (Iterator iter = argumentLst.iterator(); iter.hasNext();) {
						Expression initializer = (Expression) iter.next();
						// Adding each expression makes the initializer its parent; the argument
						// list still refers to the expressions but is not used again after this.
						arrayInitializer.expressions().add(initializer);
					}
				}
				vdf.setInitializer(arrayInitializer);
				result.add(vdf);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"variable_declarators",
						11,
						(Symbol) stack.elementAt(top - 4),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   17: variable_declarators ::= variable_declarators COMMA IDENTIFIER
		case 17:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				int variableDeclaratorsleft = ((Symbol) stack.elementAt(top - 2)).left;
				int variableDeclaratorsright = ((Symbol) stack.elementAt(top - 2)).right;
				final List variableDeclarators =
					((List) ((Symbol) stack.elementAt(top - 2)).value);
				int idleft = ((Symbol) stack.peek()).left;
				int idright = ((Symbol) stack.peek()).right;
				final String id = ((String) ((Symbol) stack.peek()).value);
				//VARIABLE_DECLARATORS
				debugMsg("variable_declarators ::= variable_declarators COMMA IDENTIFIER");
				// Appends to the list from the left part, so a, b, c yields fragments in source
				// order with each name at its own token.
				result = variableDeclarators;
				VariableDeclarationFragment vdf = ast.newVariableDeclarationFragment();
				SimpleName name = ast.newSimpleName(id);
				name.setProperty("LINE", idleft);
				name.setProperty("COLUMN", idright);
				vdf.setName(name);
				vdf.setProperty("LINE", idleft);
				vdf.setProperty("COLUMN", idright);
				result.add(vdf);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"variable_declarators",
						11,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   18: variable_declarators ::= variable_declarators COMMA IDENTIFIER EQ assignment_expression
		case 18:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				int variableDeclaratorsleft = ((Symbol) stack.elementAt(top - 4)).left;
				int variableDeclaratorsright = ((Symbol) stack.elementAt(top - 4)).right;
				final List variableDeclarators =
					((List) ((Symbol) stack.elementAt(top - 4)).value);
				int idleft = ((Symbol) stack.elementAt(top - 2)).left;
				int idright = ((Symbol) stack.elementAt(top - 2)).right;
				final String id = ((String) ((Symbol) stack.elementAt(top - 2)).value);
				int assignmentExpressionleft = ((Symbol) stack.peek()).left;
				int assignmentExpressionright = ((Symbol) stack.peek()).right;
				final Expression assignmentExpression =
					((Expression) ((Symbol) stack.peek()).value);
				//VARIABLE_DECLARATORS
				debugMsg("variable_declarators ::= variable_declarators COMMA IDENTIFIER EQ assignment_expression");
				// Same as the previous rule, but the appended fragment also takes the initializer
				// expression as its child.
				result = variableDeclarators;
				VariableDeclarationFragment vdf = ast.newVariableDeclarationFragment();
				SimpleName name = ast.newSimpleName(id);
				name.setProperty("LINE", idleft);
				name.setProperty("COLUMN", idright);
				vdf.setName(name);
				vdf.setProperty("LINE", idleft);
				vdf.setProperty("COLUMN", idright);
				vdf.setInitializer(assignmentExpression);
				result.add(vdf);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"variable_declarators",
						11,
						(Symbol) stack.elementAt(top - 4),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   19: variable_declarators ::= variable_declarators COMMA IDENTIFIER EQ LBRACE argument_list_opt RBRACE
		case 19:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				int variableDeclaratorsleft = ((Symbol) stack.elementAt(top - 6)).left;
				int variableDeclaratorsright = ((Symbol) stack.elementAt(top - 6)).right;
				final List variableDeclarators =
					((List) ((Symbol) stack.elementAt(top - 6)).value);
				int idleft = ((Symbol) stack.elementAt(top - 4)).left;
				int idright = ((Symbol) stack.elementAt(top - 4)).right;
				final String id = ((String) ((Symbol) stack.elementAt(top - 4)).value);
				int argumentLstleft = ((Symbol) stack.elementAt(top - 1)).left;
				int argumentLstright = ((Symbol) stack.elementAt(top - 1)).right;
				final List argumentLst = ((List) ((Symbol) stack.elementAt(top - 1)).value);
				//VARIABLE_DECLARATORS
				debugMsg("variable_declarators ::= variable_declarators COMMA IDENTIFIER EQ LBRACE argument_list_opt RBRACE");
				result = variableDeclarators;
				VariableDeclarationFragment vdf = ast.newVariableDeclarationFragment();
				SimpleName name = ast.newSimpleName(id);
				name.setProperty("LINE", idleft);
				name.setProperty("COLUMN", idright);
				vdf.setName(name);
				vdf.setProperty("LINE", idleft);
				vdf.setProperty("COLUMN", idright);
				// Unlike the single-declarator form in rule 16, this ArrayInitializer gets no LINE
				// or COLUMN property, so a reader of those properties gets null for it.
				ArrayInitializer arrayInitializer = ast.newArrayInitializer();
				// an empty initializer list arrives as null
				if (argumentLst != null) {
					for (Iterator iter = argumentLst.iterator(); iter.hasNext();) {
						Expression initializer = (Expression) iter.next();
						arrayInitializer.expressions().add(initializer);
					}
				}
				vdf.setInitializer(arrayInitializer);
				result.add(vdf);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"variable_declarators",
						11,
						(Symbol) stack.elementAt(top - 6),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   20: method_declaration ::= method_header method_body
		case 20:
			{
				// Symbols which returned
				MethodDeclaration result = null;
				// Symbols used in this production
				int methodHeaderleft = ((Symbol) stack.elementAt(top - 1)).left;
				int methodHeaderright = ((Symbol) stack.elementAt(top - 1)).right;
				final MethodHeader methodHeader =
					((MethodHeader) ((Symbol) stack.elementAt(top - 1)).value);
				int methodBodyleft = ((Symbol) stack.peek()).left;
				int methodBodyright = ((Symbol) stack.peek()).right;
				final Block methodBody = ((Block) ((Symbol) stack.peek()).value);
				//METHOD_DECLARATION
				debugMsg("method_declaration ::= method_header method_body");
				// Builds the finished method from the header holder, which carries the type, name,
				// parameters and positions, and from the body block.
				result = ast.newMethodDeclaration();

				// The static modifier
				Modifier newModifier =
					ast.newModifier(Modifier.ModifierKeyword.STATIC_KEYWORD);
				// Every method gets a STATIC modifier, since both header rules begin with STATIC;
				// the modifier sits at that keyword's position.
				newModifier.setProperty("LINE", methodHeader.getLine());
				newModifier.setProperty("COLUMN", methodHeader.getColumn());
				result.modifiers().add(newModifier);

				// The return type
				Type type = methodHeader.getType();
				// The return type is copied because the original is still the child of the
				// header's TypeLiteral holder. copySubtree does not carry client properties, so
				// LINE and COLUMN are copied across by hand.
				Type newType = (Type) ASTNode.copySubtree(ast, type);
				newType.setProperty("LINE", type.getProperty("LINE"));
				newType.setProperty("COLUMN", type.getProperty("COLUMN"));
				// setReturnType2 is the JLS3 way to set the return type; the copy has no parent,
				// so it can be attached here.
				result.setReturnType2(newType);

				// method name, formal parameters
				SimpleName name =
					ast.newSimpleName(methodHeader.getMethodDeclarator().getIdentifier());
				// The method name sits at the identifier token, as recorded by rule 5, not at the
				// STATIC keyword.
				name.setProperty(
					"LINE",
					methodHeader.getMethodDeclarator().getLine());
				name.setProperty(
					"COLUMN",
					methodHeader.getMethodDeclarator().getColumn());
				result.setName(name);
				List parameters =
					methodHeader.getMethodDeclarator().getFormalParameterListOpt();
				// A null list comes from the empty formal_parameter_list_opt rule and means the
				// method has no parameters.
				if (parameters != null) {
					for (int i = 0, sizeOfParameters = parameters.size();
						i < sizeOfParameters;
						i++) {
						// Moves each SingleVariableDeclaration into the method in source order;
						// each is a fresh node from rule 27 with no earlier parent.
						result.parameters().add(parameters.get(i));
					}
				}

				// Body
				result.setBody(methodBody);

				// The method declaration shares the STATIC keyword's position with its modifier.
				result.setProperty("LINE", methodHeader.getLine());
				result.setProperty("COLUMN", methodHeader.getColumn());
				symbol =
					parser.getSymbolFactory().newSymbol(
						"method_declaration",
						12,
						(Symbol) stack.elementAt(top - 1),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   21: method_header ::= STATIC type method_declarator
		case 21:
			{
				// Symbols which returned
				MethodHeader result = null;
				// Symbols used in this production
				int sleft = ((Symbol) stack.elementAt(top - 2)).left;
				int sright = ((Symbol) stack.elementAt(top - 2)).right;
				Object s = ((Symbol) stack.elementAt(top - 2)).value;
				int typeleft = ((Symbol) stack.elementAt(top - 1)).left;
				int typeright = ((Symbol) stack.elementAt(top - 1)).right;
				final Type type = ((Type) ((Symbol) stack.elementAt(top - 1)).value);
				int methodDeclaratorleft = ((Symbol) stack.peek()).left;
				int methodDeclaratorright = ((Symbol) stack.peek()).right;
				final MethodDeclarator methodDeclarator =
					((MethodDeclarator) ((Symbol) stack.peek()).value);
				//METHOD_HEADER
				debugMsg("method_header ::= STATIC type method_declarator");
				// Collects the pieces of the header; setType makes the type a child of the holder,
				// which is why rule 20 has to copy it.
				result = new MethodHeader();
				// The declarator from rule 5 is stored as is, including its possibly null
				// parameter list.
				result.setType(type);
				result.setMethodDeclarator(methodDeclarator);
				result.setLine(sleft);
				result.setColumn(sright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"method_header",
						13,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   22: method_header ::= STATIC VOID method_declarator
		case 22:
			{
				// Symbols which returned
				MethodHeader result = null;
				// Symbols used in this production
				int sleft = ((Symbol) stack.elementAt(top - 2)).left;
				int sright = ((Symbol) stack.elementAt(top - 2)).right;
				Object s = ((Symbol) stack.elementAt(top - 2)).value;
				int vleft = ((Symbol) stack.elementAt(top - 1)).left;
				int vright = ((Symbol) stack.elementAt(top - 1)).right;
				Object v = ((Symbol) stack.elementAt(top - 1)).value;
				int methodDeclaratorleft = ((Symbol) stack.peek()).left;
				int methodDeclaratorright = ((Symbol) stack.peek()).right;
				final MethodDeclarator methodDeclarator =
					((MethodDeclarator) ((Symbol) stack.peek()).value);
				//METHOD_HEADER
				debugMsg("method_header ::= STATIC VOID method_declarator");
				result = new MethodHeader();
				// No type rule produces void, so a void PrimitiveType is made here and placed at
				// the VOID token before it goes into the holder.
				PrimitiveType type = ast.newPrimitiveType(PrimitiveType.VOID);
				type.setProperty("LINE", vleft);
				type.setProperty("COLUMN", vright);
				result.setType(type);
				result.setMethodDeclarator(methodDeclarator);
				result.setLine(sleft);
				result.setColumn(sright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"method_header",
						13,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   23: formal_parameter_list_opt ::=
		case 23:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				//FORMAL_PARAMETER_LIST_OPT
				debugMsg("formal_parameter_list_opt ::= ");
				// An empty parameter list is null, not an empty list; rule 5 stores that null and
				// rule 20 checks for it. Since the rule has no symbols, its span is taken from the
				// symbol on top of the stack.
				result = null;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"formal_parameter_list_opt",
						14,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   24: formal_parameter_list_opt ::= formal_parameter_list
		case 24:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				int formalParameterListleft = ((Symbol) stack.peek()).left;
				int formalParameterListright = ((Symbol) stack.peek()).right;
				final List formalParameterList =
					((List) ((Symbol) stack.peek()).value);
				//FORMAL_PARAMETER_LIST_OPT
				debugMsg("formal_parameter_list_opt ::= formal_parameter_list");
				// A non-empty parameter list passes through as the same LinkedList object.
				result = formalParameterList;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"formal_parameter_list_opt",
						14,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   25: formal_parameter_list ::= formal_parameter
		case 25:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				int formalParameterleft = ((Symbol) stack.peek()).left;
				int formalParameterright = ((Symbol) stack.peek()).right;
				final SingleVariableDeclaration formalParameter =
					((SingleVariableDeclaration) ((Symbol) stack.peek()).value);
				//FORMAL_PARAMETER_LIST
				debugMsg("formal_parameter_list ::= formal_parameter");
				// Seeds the parameter list with its first declaration, which the next rule extends
				// in place.
				result = new LinkedList();
				result.add(formalParameter);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"formal_parameter_list",
						15,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   26: formal_parameter_list ::= formal_parameter_list COMMA formal_parameter
		case 26:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				int formalParameterListleft = ((Symbol) stack.elementAt(top - 2)).left;
				int formalParameterListright = ((Symbol) stack.elementAt(top - 2)).right;
				final List formalParameterList =
					((List) ((Symbol) stack.elementAt(top - 2)).value);
				int formalParameterleft = ((Symbol) stack.peek()).left;
				int formalParameterright = ((Symbol) stack.peek()).right;
				final SingleVariableDeclaration formalParameter =
					((SingleVariableDeclaration) ((Symbol) stack.peek()).value);
				//FORMAL_PARAMETER_LIST
				debugMsg("formal_parameter_list ::= formal_parameter_list COMMA formal_parameter");
				// Appends to the list from the earlier reduction, so int a, int b arrives as [a,
				// b].
				result = formalParameterList;
				result.add(formalParameter);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"formal_parameter_list",
						15,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   27: formal_parameter ::= type IDENTIFIER
		case 27:
			{
				// Symbols which returned
				SingleVariableDeclaration result = null;
				// Symbols used in this production
				int tpleft = ((Symbol) stack.elementAt(top - 1)).left;
				int tpright = ((Symbol) stack.elementAt(top - 1)).right;
				final Type tp = ((Type) ((Symbol) stack.elementAt(top - 1)).value);
				int idleft = ((Symbol) stack.peek()).left;
				int idright = ((Symbol) stack.peek()).right;
				final String id = ((String) ((Symbol) stack.peek()).value);
				//FORMAL_PARAMETER
				debugMsg("formal_parameter ::= type IDENTIFIER");
				// A parameter is placed at its type: LINE from the type symbol's left value and
				// COLUMN from the type node, while the name keeps the identifier's own position.
				// For int n, the declaration sits at int and the name sits at n.
				result = ast.newSingleVariableDeclaration();
				result.setType(tp);
				SimpleName name = ast.newSimpleName(id);
				name.setProperty("LINE", idleft);
				name.setProperty("COLUMN", idright);
				result.setName(name);
				// Both values trace back to the type token, so the declaration and its type node
				// share one position.
				result.setProperty("LINE", tpleft);
				result.setProperty("COLUMN", tp.getProperty("COLUMN"));
				symbol =
					parser.getSymbolFactory().newSymbol(
						"formal_parameter",
						16,
						(Symbol) stack.elementAt(top - 1),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   28: block ::= LBRACE block_statements_opt RBRACE
		case 28:
			{
				// Symbols which returned
				Block result = null;
				// Symbols used in this production
				int lbraceleft = ((Symbol) stack.elementAt(top - 2)).left;
				int lbraceright = ((Symbol) stack.elementAt(top - 2)).right;
				Object lbrace = ((Symbol) stack.elementAt(top - 2)).value;
				int blockStatementOptleft = ((Symbol) stack.elementAt(top - 1)).left;
				int blockStatementOptright = ((Symbol) stack.elementAt(top - 1)).right;
				final List blockStatementOpt =
					((List) ((Symbol) stack.elementAt(top - 1)).value);
				//BLOCK
				debugMsg("block ::= LBRACE block_statements_opt RBRACE");
				// A new Block is filled from the statement list; a null list, from the empty rule,
				// leaves it without statements.
				result = ast.newBlock();
				if (blockStatementOpt != null) {
					for (int i = 0, sizeOfBlockStatementOpt =
						blockStatementOpt.size();
						i < sizeOfBlockStatementOpt;
						i++) {
						// Statements are moved in source order; null statements were already
						// dropped by the block_statements rules, so only real nodes reach the
						// block.
						result.statements().add(blockStatementOpt.get(i));
					}
				}
				// The block sits at its opening brace; rule 6 and rule 37 pass this position on
				// unchanged.
				result.setProperty("LINE", lbraceleft);
				result.setProperty("COLUMN", lbraceright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"block",
						17,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   29: block_statements_opt ::=
		case 29:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				//BLOCK_STATEMENTS_OPT
				debugMsg("block_statements_opt ::=");
				// An empty block body is null rather than an empty list, and rule 28 tests for
				// that.
				result = null;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"block_statements_opt",
						18,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   30: block_statements_opt ::= block_statements
		case 30:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				int blockStatementsleft = ((Symbol) stack.peek()).left;
				int blockStatementsright = ((Symbol) stack.peek()).right;
				final List blockStatements =
					((List) ((Symbol) stack.peek()).value);
				//BLOCK_STATEMENTS_OPT
				debugMsg("block_statements_opt ::= block_statements");
				// A non-empty statement list passes through as the same object.
				result = blockStatements;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"block_statements_opt",
						18,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   31: block_statements ::= block_statement
		case 31:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				int blockStatementleft = ((Symbol) stack.peek()).left;
				int blockStatementright = ((Symbol) stack.peek()).right;
				final Statement blockStatement = ((Statement) ((Symbol) stack.peek()).value);
				//BLOCK_STATEMENTS
				debugMsg("block_statements ::= block_statement");
				// Unlike rule 7, this rule returns an empty list rather than null when the first
				// statement is null, so rule 32 can always append to it. A null statement comes
				// from rule 46 when its expression is null.
				result = new LinkedList();
				if (blockStatement != null) {
					result.add(blockStatement);
				}
				symbol =
					parser.getSymbolFactory().newSymbol(
						"block_statements",
						19,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   32: block_statements ::= block_statements block_statement
		case 32:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				int blockStatementsleft = ((Symbol) stack.elementAt(top - 1)).left;
				int blockStatementsright = ((Symbol) stack.elementAt(top - 1)).right;
				final List blockStatements =
					((List) ((Symbol) stack.elementAt(top - 1)).value);
				int blockStatementleft = ((Symbol) stack.peek()).left;
				int blockStatementright = ((Symbol) stack.peek()).right;
				final Statement blockStatement = ((Statement) ((Symbol) stack.peek()).value);
				//BLOCK_STATEMENTS
				debugMsg("block_statements ::= block_statements block_statement");
				// Extends the list in place, skipping a null statement, so one LinkedList gathers
				// the whole block.
				result = blockStatements;
				if (blockStatement != null) {
					result.add(blockStatement);
				}
				symbol =
					parser.getSymbolFactory().newSymbol(
						"block_statements",
						19,
						(Symbol) stack.elementAt(top - 1),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   33: statement ::= statement_without_trailing_substatement
		case 33:
			{
				// Symbols which returned
				Statement result = null;
				// Symbols used in this production
				int statementWithoutTrailingSubStatementleft = ((Symbol) stack.peek()).left;
				int statementWithoutTrailingSubStatementright =
					((Symbol) stack.peek()).right;
				final Statement statementWithoutTrailingSubStatement =
					((Statement) ((Symbol) stack.peek()).value);
				//STATEMENT
				debugMsg("statement ::= statement_without_trailing_substatement");
				// Chain rule: the statement node passes up unchanged, with the position its own
				// rule set.
				result = statementWithoutTrailingSubStatement;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"statement",
						20,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   34: statement ::= if_then_statement
		case 34:
			{
				// Symbols which returned
				Statement result = null;
				// Symbols used in this production
				int ifThenStatementleft = ((Symbol) stack.peek()).left;
				int ifThenStatementright = ((Symbol) stack.peek()).right;
				final Statement ifThenStatement = ((Statement) ((Symbol) stack.peek()).value);
				//STATEMENT
				debugMsg("statement ::= if_then_statement");
				// An if without else passes up as a statement.
				result = ifThenStatement;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"statement",
						20,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   35: statement ::= if_then_else_statement
		case 35:
			{
				// Symbols which returned
				Statement result = null;
				// Symbols used in this production
				int ifThenElseStatementleft = ((Symbol) stack.peek()).left;
				int ifThenElseStatementright = ((Symbol) stack.peek()).right;
				final Statement ifThenElseStatement =
					((Statement) ((Symbol) stack.peek()).value);
				//STATEMENT
				debugMsg("statement ::= if_then_else_statement");
				// An if-else passes up unchanged as a statement.
				result = ifThenElseStatement;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"statement",
						20,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   36: statement ::= while_statement
		case 36:
			{
				// Symbols which returned
				Statement result = null;
				// Symbols used in this production
				int whileStatementleft = ((Symbol) stack.peek()).left;
				int whileStatementright = ((Symbol) stack.peek()).right;
				final Statement whileStatement = ((Statement) ((Symbol) stack.peek()).value);
				//STATEMENT
				debugMsg("statement ::= while_statement");
				// The WhileStatement from rule 55 passes up unchanged.
				result = whileStatement;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"statement",
						20,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   37: statement_without_trailing_substatement ::= block
		case 37:
			{
				// Symbols which returned
				Statement result = null;
				// Symbols used in this production
				int blockleft = ((Symbol) stack.peek()).left;
				int blockright = ((Symbol) stack.peek()).right;
				final Block block = ((Block) ((Symbol) stack.peek()).value);
				//STATEMENT_WITHOUT_TRAILING_SUBSTATEMENT
				debugMsg("statement_without_trailing_substatement ::= block");
				// The block itself is the symbol's value; the local result is left unused in this
				// case.
				symbol =
					parser.getSymbolFactory().newSymbol(
						"statement_without_trailing_substatement",
						21,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						block);
			}
			;
			return symbol;

			//   38: statement_without_trailing_substatement ::= empty_statement
		case 38:
			{
				// Symbols which returned
				Statement result = null;
				// Symbols used in this production
				int emptyStatementleft = ((Symbol) stack.peek()).left;
				int emptyStatementright = ((Symbol) stack.peek()).right;
				final EmptyStatement emptyStatement =
					((EmptyStatement) ((Symbol) stack.peek()).value);
				//STATEMENT_WITHOUT_TRAILING_SUBSTATEMENT
				debugMsg("statement_without_trailing_substatement ::= empty_statement");
				// The EmptyStatement from rule 45 is passed directly as the symbol value.
				symbol =
					parser.getSymbolFactory().newSymbol(
						"statement_without_trailing_substatement",
						21,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						emptyStatement);
			}
			;
			return symbol;

			//   39: statement_without_trailing_substatement ::= expression_statement
		case 39:
			{
				// Symbols which returned
				Statement result = null;
				// Symbols used in this production
				int expressionStatementleft = ((Symbol) stack.peek()).left;
				int expressionStatementright = ((Symbol) stack.peek()).right;
				final ExpressionStatement expressionStatement =
					((ExpressionStatement) ((Symbol) stack.peek()).value);
				//STATEMENT_WITHOUT_TRAILING_SUBSTATEMENT
				debugMsg("statement_without_trailing_substatement ::= expression_statement");
				// The expression statement passes up through result; it may be null, and the block
				// rules drop it in that case.
				result = expressionStatement;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"statement_without_trailing_substatement",
						21,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   40: statement_without_trailing_substatement ::= return_statement
		case 40:
			{
				// Symbols which returned
				Statement result = null;
				// Symbols used in this production
				int returnStatementleft = ((Symbol) stack.peek()).left;
				int returnStatementright = ((Symbol) stack.peek()).right;
				final ReturnStatement returnStatement =
					((ReturnStatement) ((Symbol) stack.peek()).value);
				//STATEMENT_WITHOUT_TRAILING_SUBSTATEMENT
				debugMsg("statement_without_trailing_substatement ::= return_statement");
				// The ReturnStatement is handed up directly as the value.
				symbol =
					parser.getSymbolFactory().newSymbol(
						"statement_without_trailing_substatement",
						21,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						returnStatement);
			}
			;
			return symbol;

			//   41: statement_without_trailing_substatement ::= break_statement
		case 41:
			{
				// Symbols which returned
				Statement result = null;
				// Symbols used in this production
				int breakStatementleft = ((Symbol) stack.peek()).left;
				int breakStatementright = ((Symbol) stack.peek()).right;
				final BreakStatement breakStatement =
					((BreakStatement) ((Symbol) stack.peek()).value);
				//STATEMENT_WITHOUT_TRAILING_SUBSTATEMENT
				debugMsg("statement_without_trailing_substatement ::= break_statement");
				// A break passes up directly, keeping the position of the BREAK token.
				symbol =
					parser.getSymbolFactory().newSymbol(
						"statement_without_trailing_substatement",
						21,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						breakStatement);
			}
			;
			return symbol;

			//   42: statement_without_trailing_substatement ::= continue_statement
		case 42:
			{
				// Symbols which returned
				Statement result = null;
				// Symbols used in this production
				int continueStatementleft = ((Symbol) stack.peek()).left;
				int continueStatementright = ((Symbol) stack.peek()).right;
				final ContinueStatement continueStatement =
					((ContinueStatement) ((Symbol) stack.peek()).value);
				//STATEMENT_WITHOUT_TRAILING_SUBSTATEMENT
				debugMsg("statement_without_trailing_substatement ::= continue_statement");
				// A continue passes up directly, keeping the position of the CONTINUE token.
				symbol =
					parser.getSymbolFactory().newSymbol(
						"statement_without_trailing_substatement",
						21,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						continueStatement);
			}
			;
			return symbol;

			//   43: break_statement ::= BREAK SEMICOLON
		case 43:
			{
				// Symbols which returned
				BreakStatement result = null;
				// Symbols used in this production
				int bleft = ((Symbol) stack.elementAt(top - 1)).left;
				int bright = ((Symbol) stack.elementAt(top - 1)).right;
				Object b = ((Symbol) stack.elementAt(top - 1)).value;
				//BREAK_STATEMENT
				debugMsg("break_statement ::= BREAK SEMICOLON");
				// A break with no label, placed at the BREAK token.
				result = ast.newBreakStatement();
				result.setProperty("LINE", bleft);
				result.setProperty("COLUMN", bright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"break_statement",
						23,
						(Symbol) stack.elementAt(top - 1),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   44: continue_statement ::= CONTINUE SEMICOLON
		case 44:
			{
				// Symbols which returned
				ContinueStatement result = null;
				// Symbols used in this production
				int cleft = ((Symbol) stack.elementAt(top - 1)).left;
				int cright = ((Symbol) stack.elementAt(top - 1)).right;
				Object c = ((Symbol) stack.elementAt(top - 1)).value;
				//CONTINUE_STATEMENT
				debugMsg("continue_statement ::= CONTINUE SEMICOLON");
				// A continue with no label, placed at the CONTINUE token.
				result = ast.newContinueStatement();
				result.setProperty("LINE", cleft);
				result.setProperty("COLUMN", cright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"continue_statement",
						24,
						(Symbol) stack.elementAt(top - 1),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   45: empty_statement ::= SEMICOLON
		case 45:
			{
				// Symbols which returned
				EmptyStatement result = null;
				// Symbols used in this production
				int sleft = ((Symbol) stack.peek()).left;
				int sright = ((Symbol) stack.peek()).right;
				Object s = ((Symbol) stack.peek()).value;
				//EMPTY_STATEMENT
				debugMsg("empty_statement ::= SEMICOLON");
				// A lone semicolon becomes an EmptyStatement placed at that semicolon.
				result = ast.newEmptyStatement();
				result.setProperty("LINE", sleft);
				result.setProperty("COLUMN", sright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"empty_statement",
						22,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   46: expression_statement ::= statement_expression SEMICOLON
		case 46:
			{
				// Symbols which returned
				ExpressionStatement result = null;
				// Symbols used in this production
				int stExprleft = ((Symbol) stack.elementAt(top - 1)).left;
				int stExprright = ((Symbol) stack.elementAt(top - 1)).right;
				final Expression stExpr =
					((Expression) ((Symbol) stack.elementAt(top - 1)).value);
				//EXPRESSION_STATEMENT
				debugMsg("expression_statement ::= statement_expression SEMICOLON");
				// A null statement expression gives a null statement, which rules 31 and 32 then
				// leave out of the block.
				if (stExpr != null) {
					// Wrapping makes the expression a child of the statement. The statement takes
					// its line from the expression symbol and its column from the expression node.
					result = ast.newExpressionStatement(stExpr);
					result.setProperty("LINE", stExprleft);
					result.setProperty("COLUMN", stExpr.getProperty("COLUMN"));
				} else {
					result = null;
				}
				symbol =
					parser.getSymbolFactory().newSymbol(
						"expression_statement",
						25,
						(Symbol) stack.elementAt(top - 1),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   47: statement_expression ::= assignment
		case 47:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int assignmentleft = ((Symbol) stack.peek()).left;
				int assignmentright = ((Symbol) stack.peek()).right;
				final Assignment assignment = ((Assignment) ((Symbol) stack.peek()).value);
				//STATEMENT_EXPRESSION
				debugMsg("statement_expression ::= assignment");
				// An assignment used as a statement passes up directly as the value.
				symbol =
					parser.getSymbolFactory().newSymbol(
						"statement_expression",
						26,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						assignment);
			}
			;
			return symbol;

			//   48: statement_expression ::= method_invocation
		case 48:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int methodInvocationleft = ((Symbol) stack.peek()).left;
				int methodInvocationright = ((Symbol) stack.peek()).right;
				final MethodInvocation methodInvocation =
					((MethodInvocation) ((Symbol) stack.peek()).value);
				//STATEMENT_EXPRESSION
				debugMsg("statement_expression ::= method_invocation");
				// A method call used as a statement passes up unchanged.
				result = methodInvocation;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"statement_expression",
						26,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   49: if_then_statement ::= IF LPAREN expression RPAREN statement
		case 49:
			{
				// Symbols which returned
				Statement result = null;
				// Symbols used in this production
				int ileft = ((Symbol) stack.elementAt(top - 4)).left;
				int iright = ((Symbol) stack.elementAt(top - 4)).right;
				Object i = ((Symbol) stack.elementAt(top - 4)).value;
				int expressionleft = ((Symbol) stack.elementAt(top - 2)).left;
				int expressionright = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int statementleft = ((Symbol) stack.peek()).left;
				int statementright = ((Symbol) stack.peek()).right;
				final Statement statement = ((Statement) ((Symbol) stack.peek()).value);
				//IF_THEN_STATEMENT
				debugMsg("if_then_statement ::= IF LPAREN expression RPAREN statement");
				// The condition becomes the IfStatement's child.
				IfStatement newStatement = ast.newIfStatement();
				newStatement.setExpression(expression);
				// When the body is null, the IfStatement keeps the empty Block that JDT creates as
				// its default then-statement.
				if (statement != null) {
					newStatement.setThenStatement(statement);
				}
				result = newStatement;
				// The if sits at the IF keyword, not at its condition.
				result.setProperty("LINE", ileft);
				result.setProperty("COLUMN", iright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"if_then_statement",
						27,
						(Symbol) stack.elementAt(top - 4),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   50: if_then_else_statement ::= IF LPAREN expression RPAREN statement_no_short_if ELSE statement
		case 50:
			{
				// Symbols which returned
				Statement result = null;
				// Symbols used in this production
				int ileft = ((Symbol) stack.elementAt(top - 6)).left;
				int iright = ((Symbol) stack.elementAt(top - 6)).right;
				Object i = ((Symbol) stack.elementAt(top - 6)).value;
				int expressionleft = ((Symbol) stack.elementAt(top - 4)).left;
				int expressionright = ((Symbol) stack.elementAt(top - 4)).right;
				final Expression expression =
					((Expression) ((Symbol) stack.elementAt(top - 4)).value);
				int statementNoShortIfleft = ((Symbol) stack.elementAt(top - 2)).left;
				int statementNoShortIfright = ((Symbol) stack.elementAt(top - 2)).right;
				final Statement statementNoShortIf =
					((Statement) ((Symbol) stack.elementAt(top - 2)).value);
				int statementleft = ((Symbol) stack.peek()).left;
				int statementright = ((Symbol) stack.peek()).right;
				final Statement statement = ((Statement) ((Symbol) stack.peek()).value);
				//IF_THEN_ELSE_STATEMENT
				debugMsg("if_then_else_statement ::= IF LPAREN expression RPAREN statement_no_short_if ELSE statement");
				// The then-part comes from statement_no_short_if and the else-part from statement,
				// so an else always belongs to the nearest if that can take it: if (a) if (b) s1;
				// else s2; gives the inner if the else.
				IfStatement newStatement = ast.newIfStatement();
				newStatement.setExpression(expression);
				if (statementNoShortIf != null) {
					newStatement.setThenStatement(statementNoShortIf);
				}
				// Without an else statement, the node has no else branch, as in JDT's default.
				if (statement != null) {
					newStatement.setElseStatement(statement);
				}
				result = newStatement;
				result.setProperty("LINE", ileft);
				result.setProperty("COLUMN", iright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"if_then_else_statement",
						28,
						(Symbol) stack.elementAt(top - 6),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   51: statement_no_short_if ::= statement_without_trailing_substatement
		case 51:
			{
				// Symbols which returned
				Statement result = null;
				// Symbols used in this production
				int statementWithoutTrailingSubstatementleft = ((Symbol) stack.peek()).left;
				int statementWithoutTrailingSubstatementright =
					((Symbol) stack.peek()).right;
				final Statement statementWithoutTrailingSubstatement =
					((Statement) ((Symbol) stack.peek()).value);
				//STATEMENT_NO_SHORT_IF
				debugMsg("statement_no_short_if ::= statement_without_trailing_substatement");
				// Chain rule: a statement with no trailing substatement can stand where a
				// no-short-if statement is needed.
				result = statementWithoutTrailingSubstatement;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"statement_no_short_if",
						29,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   52: statement_no_short_if ::= if_then_else_statement_no_short_if
		case 52:
			{
				// Symbols which returned
				Statement result = null;
				// Symbols used in this production
				int ifThenElseStatementNoShortIfleft = ((Symbol) stack.peek()).left;
				int ifThenElseStatementNoShortIfright = ((Symbol) stack.peek()).right;
				final Statement ifThenElseStatementNoShortIf =
					((Statement) ((Symbol) stack.peek()).value);
				//STATEMENT_NO_SHORT_IF
				debugMsg("statement_no_short_if ::= if_then_else_statement_no_short_if");
				// A nested if-else passes up unchanged.
				result = ifThenElseStatementNoShortIf;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"statement_no_short_if",
						29,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   53: statement_no_short_if ::= while_statement_no_short_if
		case 53:
			{
				// Symbols which returned
				Statement result = null;
				// Symbols used in this production
				int whileStatementNoShortIfleft = ((Symbol) stack.peek()).left;
				int whileStatementNoShortIfright = ((Symbol) stack.peek()).right;
				final Statement whileStatementNoShortIf =
					((Statement) ((Symbol) stack.peek()).value);
				//STATEMENT_NO_SHORT_IF
				debugMsg("statement_no_short_if ::= while_statement_no_short_if");
				// A while passes up unchanged as a no-short-if statement.
				result = whileStatementNoShortIf;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"statement_no_short_if",
						29,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   54: if_then_else_statement_no_short_if ::= IF LPAREN expression RPAREN statement_no_short_if ELSE statement_no_short_if
		case 54:
			{
				// Symbols which returned
				Statement result = null;
				// Symbols used in this production
				int ileft = ((Symbol) stack.elementAt(top - 6)).left;
				int iright = ((Symbol) stack.elementAt(top - 6)).right;
				Object i = ((Symbol) stack.elementAt(top - 6)).value;
				int expressionleft = ((Symbol) stack.elementAt(top - 4)).left;
				int expressionright = ((Symbol) stack.elementAt(top - 4)).right;
				final Expression expression =
					((Expression) ((Symbol) stack.elementAt(top - 4)).value);
				int statement1left = ((Symbol) stack.elementAt(top - 2)).left;
				int statement1right = ((Symbol) stack.elementAt(top - 2)).right;
				final Statement statement1 =
					((Statement) ((Symbol) stack.elementAt(top - 2)).value);
				int statement2left = ((Symbol) stack.peek()).left;
				int statement2right = ((Symbol) stack.peek()).right;
				final Statement statement2 = ((Statement) ((Symbol) stack.peek()).value);
				//IF_THEN_ELSE_STATEMENT_NO_SHORT_IF
				debugMsg("if_then_else_statement_no_short_if ::= IF LPAREN expression RPAREN statement_no_short_if ELSE statement_no_short_if");
				// Both branches come from no-short-if statements, so any if nested inside already
				// has its own else; null branches leave JDT's defaults in place.
				IfStatement newStatement = ast.newIfStatement();
				newStatement.setExpression(expression);
				if (statement1 != null) {
					newStatement.setThenStatement(statement1);
				}
				if (statement2 != null) {
					newStatement.setElseStatement(statement2);
				}
				result = newStatement;
				result.setProperty("LINE", ileft);
				result.setProperty("COLUMN", iright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"if_then_else_statement_no_short_if",
						30,
						(Symbol) stack.elementAt(top - 6),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   55: while_statement ::= WHILE LPAREN expression RPAREN statement
		case 55:
			{
				// Symbols which returned
				Statement result = null;
				// Symbols used in this production
				int wleft = ((Symbol) stack.elementAt(top - 4)).left;
				int wright = ((Symbol) stack.elementAt(top - 4)).right;
				Object w = ((Symbol) stack.elementAt(top - 4)).value;
				int expressionleft = ((Symbol) stack.elementAt(top - 2)).left;
				int expressionright = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int statementleft = ((Symbol) stack.peek()).left;
				int statementright = ((Symbol) stack.peek()).right;
				final Statement statement = ((Statement) ((Symbol) stack.peek()).value);
				//WHILE_STATEMENT
				debugMsg("while_statement ::= WHILE LPAREN expression RPAREN statement");
				// The loop condition becomes the WhileStatement's child.
				WhileStatement newStatement = ast.newWhileStatement();
				newStatement.setExpression(expression);
				// A null body leaves the empty Block that JDT gives a new WhileStatement as its
				// body.
				if (statement != null) {
					newStatement.setBody(statement);
				}
				result = newStatement;
				result.setProperty("LINE", wleft);
				result.setProperty("COLUMN", wright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"while_statement",
						31,
						(Symbol) stack.elementAt(top - 4),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   56: while_statement_no_short_if ::= WHILE LPAREN expression RPAREN statement_no_short_if
		case 56:
			{
				// Symbols which returned
				Statement result = null;
				// Symbols used in this production
				int wleft = ((Symbol) stack.elementAt(top - 4)).left;
				int wright = ((Symbol) stack.elementAt(top - 4)).right;
				Object w = ((Symbol) stack.elementAt(top - 4)).value;
				int expressionleft = ((Symbol) stack.elementAt(top - 2)).left;
				int expressionright = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int statementleft = ((Symbol) stack.peek()).left;
				int statementright = ((Symbol) stack.peek()).right;
				final Statement statement = ((Statement) ((Symbol) stack.peek()).value);
				//WHILE_STATEMENT_NO_SHORT_IF
				debugMsg("while_statement_no_short_if ::= WHILE LPAREN expression RPAREN statement_no_short_if");
				// Built the same way as rule 55, but the body must be a no-short-if statement.
				WhileStatement newStatement = ast.newWhileStatement();
				newStatement.setExpression(expression);
				if (statement != null) {
					newStatement.setBody(statement);
				}
				result = newStatement;
				result.setProperty("LINE", wleft);
				result.setProperty("COLUMN", wright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"while_statement_no_short_if",
						32,
						(Symbol) stack.elementAt(top - 4),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   57: block_statement ::= local_variable_declaration_statement
		case 57:
			{
				// Symbols which returned
				Statement result = null;
				// Symbols used in this production
				int localVarDecStatementleft = ((Symbol) stack.peek()).left;
				int localVarDecStatementright = ((Symbol) stack.peek()).right;
				final VariableDeclarationStatement localVarDecStatement =
					((VariableDeclarationStatement) ((Symbol) stack.peek()).value);
				//BLOCK_STATEMENT
				debugMsg("block_statement ::= local_variable_declaration_statement");
				// The local declaration statement from rule 59 is passed directly as the value.
				symbol =
					parser.getSymbolFactory().newSymbol(
						"block_statement",
						33,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						localVarDecStatement);
			}
			;
			return symbol;

			//   58: block_statement ::= statement
		case 58:
			{
				// Symbols which returned
				Statement result = null;
				// Symbols used in this production
				int statementleft = ((Symbol) stack.peek()).left;
				int statementright = ((Symbol) stack.peek()).right;
				final Statement statement = ((Statement) ((Symbol) stack.peek()).value);
				//BLOCK_STATEMENT
				debugMsg("block_statement ::= statement");
				// Chain rule: an ordinary statement passes up as a block statement.
				result = statement;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"block_statement",
						33,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   59: local_variable_declaration_statement ::= local_variable_declaration SEMICOLON
		case 59:
			{
				// Symbols which returned
				VariableDeclarationStatement result = null;
				// Symbols used in this production
				int localVarDecleft = ((Symbol) stack.elementAt(top - 1)).left;
				int localVarDecright = ((Symbol) stack.elementAt(top - 1)).right;
				final VariableDeclarationExpression localVarDec =
					((VariableDeclarationExpression) ((Symbol) stack.elementAt(top - 1)).value);
				//LOCAL_VARIABLE_DECLARATION_STATEMENT
				debugMsg("local_variable_declaration_statement ::= local_variable_declaration SEMICOLON");
				// Turns the VariableDeclarationExpression from rule 60 into a
				// VariableDeclarationStatement. The type is copied because the original is still
				// the expression's child.
				Type type = localVarDec.getType();
				Type newType = (Type) ASTNode.copySubtree(ast, type);
				// copySubtree drops client properties, so an array type needs its LENGTH, and its
				// element type's LINE and COLUMN, set again by hand.
				if (type.isArrayType()) {
					Expression length = (Expression) type.getProperty("LENGTH");
					// The size expression is shared, not copied: the same node goes on the new
					// type's LENGTH property. That is a client property, not a child link, so the
					// node is not reparented. For int[n], both types point to the same n node.
					newType.setProperty("LENGTH", length);
					Type elementType = ((ArrayType) type).getElementType();
					Type newElementType = ((ArrayType) newType).getElementType();
					newElementType.setProperty("LINE", elementType.getProperty("LINE"));
					newElementType.setProperty("COLUMN", elementType.getProperty("COLUMN"));
				}
				newType.setProperty("LINE", type.getProperty("LINE"));
				newType.setProperty("COLUMN", type.getProperty("COLUMN"));
				List fragmentList = localVarDec.fragments();
				// remove(0) takes the fragment out of the expression's live fragment list, which
				// clears its parent so the new statement can adopt it; get(0) would leave it
				// parented and JDT would refuse it.
				VariableDeclarationFragment vdf =
					(VariableDeclarationFragment) fragmentList.remove(0);
				result = ast.newVariableDeclarationStatement(vdf);
				result.setType(newType);
				// Only the isEmpty test ends the loop, and each pass moves the front fragment
				// over. So int a, b, c; ends with fragments a, b, c on the statement and none left
				// on the expression.
				for (int i = 0, sizeOfVariableDeclarators = fragmentList.size();
					!fragmentList.isEmpty();
					) {
					vdf = (VariableDeclarationFragment) fragmentList.remove(0);
					result.fragments().add(vdf);
				}
				// The statement sits at the type: its line is the symbol's left value, and its
				// column is the COLUMN that rule 60 copied from the type.
				result.setProperty("LINE", localVarDecleft);
				result.setProperty("COLUMN", localVarDec.getProperty("COLUMN"));
				symbol =
					parser.getSymbolFactory().newSymbol(
						"local_variable_declaration_statement",
						34,
						(Symbol) stack.elementAt(top - 1),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   60: local_variable_declaration ::= type variable_declarators
		case 60:
			{
				// Symbols which returned
				VariableDeclarationExpression result = null;
				// Symbols used in this production
				int typeleft = ((Symbol) stack.elementAt(top - 1)).left;
				int typeright = ((Symbol) stack.elementAt(top - 1)).right;
				final Type type = ((Type) ((Symbol) stack.elementAt(top - 1)).value);
				int variableDeclaratorsleft = ((Symbol) stack.peek()).left;
				int variableDeclaratorsright = ((Symbol) stack.peek()).right;
				final List variableDeclarators =
					((List) ((Symbol) stack.peek()).value);
				//LOCAL_VARIABLE_DECLARATION
				debugMsg("local_variable_declaration ::= type variable_declarators");
				// JDT's newVariableDeclarationExpression needs a first fragment, so the first
				// declarator seeds it and the rest are appended from index 1; there is always at
				// least one.
				VariableDeclarationFragment vdf =
					((VariableDeclarationFragment) variableDeclarators.get(0));
				result = ast.newVariableDeclarationExpression(vdf);
				result.setType(type);
				for (int i = 1, sizeOfVariableDeclarators =
					variableDeclarators.size();
					i < sizeOfVariableDeclarators;
					i++) {
					vdf = ((VariableDeclarationFragment) variableDeclarators.get(i));
					result.fragments().add(vdf);
				}
				// The expression is placed at its type; rule 59 reads this COLUMN back when it
				// builds the statement.
				result.setProperty("LINE", typeleft);
				result.setProperty("COLUMN", type.getProperty("COLUMN"));
				symbol =
					parser.getSymbolFactory().newSymbol(
						"local_variable_declaration",
						35,
						(Symbol) stack.elementAt(top - 1),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   61: return_statement ::= RETURN expression_opt SEMICOLON
		case 61:
			{
				// Symbols which returned
				ReturnStatement result = null;
				// Symbols used in this production
				int retleft = ((Symbol) stack.elementAt(top - 2)).left;
				int retright = ((Symbol) stack.elementAt(top - 2)).right;
				Object ret = ((Symbol) stack.elementAt(top - 2)).value;
				int expressionOptleft = ((Symbol) stack.elementAt(top - 1)).left;
				int expressionOptright = ((Symbol) stack.elementAt(top - 1)).right;
				final Expression expressionOpt =
					((Expression) ((Symbol) stack.elementAt(top - 1)).value);
				//RETURN_STATEMENT
				debugMsg("return_statement ::= RETURN expression_opt SEMICOLON");
				// A null expression_opt gives return; with no expression.
				result = ast.newReturnStatement();
				if (expressionOpt != null) {
					result.setExpression(expressionOpt);
				}
				result.setProperty("LINE", retleft);
				result.setProperty("COLUMN", retright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"return_statement",
						36,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   62: primary ::= literal
		case 62:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int literalleft = ((Symbol) stack.peek()).left;
				int literalright = ((Symbol) stack.peek()).right;
				final Expression literal = ((Expression) ((Symbol) stack.peek()).value);
				//PRIMARY
				debugMsg("primary ::= literal");
				// Chain rule: the literal passes up with the position that rule 118, 119 or 120
				// gave it.
				result = literal;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"primary",
						37,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   63: primary ::= LPAREN expression RPAREN
		case 63:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int exprleft = ((Symbol) stack.elementAt(top - 1)).left;
				int exprright = ((Symbol) stack.elementAt(top - 1)).right;
				final Expression expr = ((Expression) ((Symbol) stack.elementAt(top - 1)).value);
				//PRIMARY
				debugMsg("primary ::= LPAREN expression RPAREN");
				// No ParenthesizedExpression is made: (a + b) * c gives an InfixExpression whose
				// left operand is the a + b node, so the grouping survives only in the tree's
				// shape.
				result = expr;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"primary",
						37,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   64: primary ::= LPAREN name RPAREN
		case 64:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int nameleft = ((Symbol) stack.elementAt(top - 1)).left;
				int nameright = ((Symbol) stack.elementAt(top - 1)).right;
				final Expression name = ((Expression) ((Symbol) stack.elementAt(top - 1)).value);
				//PRIMARY
				debugMsg("primary ::= LPAREN name RPAREN");
				// A parenthesized name is unwrapped the same way, leaving just the name node.
				result = name;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"primary",
						37,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   65: primary ::= method_invocation
		case 65:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int methodInvocationleft = ((Symbol) stack.peek()).left;
				int methodInvocationright = ((Symbol) stack.peek()).right;
				final MethodInvocation methodInvocation =
					((MethodInvocation) ((Symbol) stack.peek()).value);
				//PRIMARY
				debugMsg("primary ::= method_invocation");
				// A method call used as a value passes up unchanged.
				result = methodInvocation;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"primary",
						37,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   66: primary ::= array_access
		case 66:
			{
				// Symbols which returned
				// Symbols used in this production
				int arrayAccessleft = ((Symbol) stack.peek()).left;
				int arrayAccessright = ((Symbol) stack.peek()).right;
				final ArrayAccess arrayAccess =
					((ArrayAccess) ((Symbol) stack.peek()).value);
				//PRIMARY
				debugMsg("primary ::= array_access");
				// The ArrayAccess from rule 100 passes up directly as the value.
				symbol =
					parser.getSymbolFactory().newSymbol(
						"primary",
						37,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						arrayAccess);
			}
			;
			return symbol;

			//   67: method_invocation ::= name LPAREN argument_list_opt RPAREN
		case 67:
			{
				// Symbols which returned
				MethodInvocation result = null;
				// Symbols used in this production
				int nameleft = ((Symbol) stack.elementAt(top - 3)).left;
				int nameright = ((Symbol) stack.elementAt(top - 3)).right;
				final Expression name = ((Expression) ((Symbol) stack.elementAt(top - 3)).value);
				int argumentListOptleft = ((Symbol) stack.elementAt(top - 1)).left;
				int argumentListOptright = ((Symbol) stack.elementAt(top - 1)).right;
				final List argumentListOpt =
					((List) ((Symbol) stack.elementAt(top - 1)).value);
				//METHOD_INVOCATION
				debugMsg("method_invocation ::= name LPAREN argument_list_opt RPAREN");
				// Builds a call with no receiver expression, only a name and arguments.
				result = ast.newMethodInvocation();
				// The cast requires the name to be a SimpleName; a FieldAccess from the
				// qualified_name rules would throw ClassCastException here.
				result.setName((SimpleName) name);
				// A null list, from the empty argument_list_opt rule, gives a call with no
				// arguments; otherwise the arguments are moved over in order.
				if (argumentListOpt != null) {
					for (int i = 0, sizeOfArgumentListOpt =
						argumentListOpt.size();
						i < sizeOfArgumentListOpt;
						i++) {
						result.arguments().add(argumentListOpt.get(i));
					}
				}
				// The call sits at its name: line from the name symbol and column from the name
				// node.
				result.setProperty("LINE", nameleft);
				result.setProperty("COLUMN", name.getProperty("COLUMN"));
				symbol =
					parser.getSymbolFactory().newSymbol(
						"method_invocation",
						38,
						(Symbol) stack.elementAt(top - 3),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   68: method_invocation ::= PRINT LPAREN expression RPAREN
		case 68:
			{
				// Symbols which returned
				MethodInvocation result = null;
				// Symbols used in this production
				int pleft = ((Symbol) stack.elementAt(top - 3)).left;
				int pright = ((Symbol) stack.elementAt(top - 3)).right;
				Object p = ((Symbol) stack.elementAt(top - 3)).value;
				int expressionleft = ((Symbol) stack.elementAt(top - 1)).left;
				int expressionright = ((Symbol) stack.elementAt(top - 1)).right;
				final Expression expression =
					((Expression) ((Symbol) stack.elementAt(top - 1)).value);
				//METHOD_INVOCATION
				debugMsg("method_invocation ::= PRINT LPAREN expression RPAREN");
				// PRINT becomes a call to a method named print, with the synthetic SimpleName
				// placed at the PRINT token.
				result = ast.newMethodInvocation();
				SimpleName name = ast.newSimpleName("print");
				name.setProperty("LINE", pleft);
				name.setProperty("COLUMN", pright);
				result.setName(name);
				// The argument is attached only when present; a call built here has at most one
				// argument.
				if (expression != null) {
					result.arguments().add(expression);
				}
				result.setProperty("LINE", pleft);
				result.setProperty("COLUMN", pright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"method_invocation",
						38,
						(Symbol) stack.elementAt(top - 3),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   69: method_invocation ::= READ LPAREN expression RPAREN
		case 69:
			{
				// Symbols which returned
				MethodInvocation result = null;
				// Symbols used in this production
				int rleft = ((Symbol) stack.elementAt(top - 3)).left;
				int rright = ((Symbol) stack.elementAt(top - 3)).right;
				Object r = ((Symbol) stack.elementAt(top - 3)).value;
				int expressionleft = ((Symbol) stack.elementAt(top - 1)).left;
				int expressionright = ((Symbol) stack.elementAt(top - 1)).right;
				final Expression expression =
					((Expression) ((Symbol) stack.elementAt(top - 1)).value);
				//METHOD_INVOCATION
				debugMsg("method_invocation ::= READ LPAREN expression RPAREN");
				// READ is built the same way as PRINT, as a call named read placed at the READ
				// token.
				result = ast.newMethodInvocation();
				SimpleName name = ast.newSimpleName("read");
				name.setProperty("LINE", rleft);
				name.setProperty("COLUMN", rright);
				result.setName(name);
				if (expression != null) {
					result.arguments().add(expression);
				}
				result.setProperty("LINE", rleft);
				result.setProperty("COLUMN", rright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"method_invocation",
						38,
						(Symbol) stack.elementAt(top - 3),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   70: postfix_expression ::= primary
		case 70:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int primaryleft = ((Symbol) stack.peek()).left;
				int primaryright = ((Symbol) stack.peek()).right;
				final Expression primary = ((Expression) ((Symbol) stack.peek()).value);
				//POSTFIX_EXPRESSION
				debugMsg("postfix_expression ::= primary");
				// Chain rule: a primary serves as a postfix expression unchanged.
				result = primary;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"postfix_expression",
						39,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   71: postfix_expression ::= name
		case 71:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int nleft = ((Symbol) stack.peek()).left;
				int nright = ((Symbol) stack.peek()).right;
				final Expression n = ((Expression) ((Symbol) stack.peek()).value);
				//POSTFIX_EXPRESSION
				debugMsg("postfix_expression ::= name");
				// A bare name serves as a postfix expression, which is how a variable can stand on
				// the left of an assignment in rule 92.
				result = n;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"postfix_expression",
						39,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   72: unary_expression ::= PLUS unary_expression
		case 72:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int pleft = ((Symbol) stack.elementAt(top - 1)).left;
				int pright = ((Symbol) stack.elementAt(top - 1)).right;
				Object p = ((Symbol) stack.elementAt(top - 1)).value;
				int unaryExpressionleft = ((Symbol) stack.peek()).left;
				int unaryExpressionright = ((Symbol) stack.peek()).right;
				final Expression unaryExpression =
					((Expression) ((Symbol) stack.peek()).value);
				//UNARY_EXPRESSION
				debugMsg("unary_expression ::= PLUS unary_expression");
				// Unary plus becomes a PrefixExpression around its operand.
				PrefixExpression newExpression = ast.newPrefixExpression();
				newExpression.setOperator(PrefixExpression.Operator.PLUS);
				newExpression.setOperand(unaryExpression);
				result = newExpression;
				// The prefix node sits at the operator token, not at the operand, so +x takes the
				// column of the plus sign.
				result.setProperty("LINE", pleft);
				result.setProperty("COLUMN", pright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"unary_expression",
						40,
						(Symbol) stack.elementAt(top - 1),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   73: unary_expression ::= MINUS unary_expression
		case 73:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int mleft = ((Symbol) stack.elementAt(top - 1)).left;
				int mright = ((Symbol) stack.elementAt(top - 1)).right;
				Object m = ((Symbol) stack.elementAt(top - 1)).value;
				int unaryExpressionleft = ((Symbol) stack.peek()).left;
				int unaryExpressionright = ((Symbol) stack.peek()).right;
				final Expression unaryExpression =
					((Expression) ((Symbol) stack.peek()).value);
				//UNARY_EXPRESSION
				debugMsg("unary_expression ::= MINUS unary_expression");
				// Unary minus becomes a PrefixExpression. A number such as -5 is therefore a
				// PrefixExpression around the literal 5, not a negative NumberLiteral.
				PrefixExpression newExpression = ast.newPrefixExpression();
				newExpression.setOperator(PrefixExpression.Operator.MINUS);
				newExpression.setOperand(unaryExpression);
				result = newExpression;
				result.setProperty("LINE", mleft);
				result.setProperty("COLUMN", mright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"unary_expression",
						40,
						(Symbol) stack.elementAt(top - 1),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   74: unary_expression ::= unary_expression_not_plus_minus
		case 74:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int unaryExpressionNotPlusMinusleft = ((Symbol) stack.peek()).left;
				int unaryExpressionNotPlusMinusright = ((Symbol) stack.peek()).right;
				final Expression unaryExpressionNotPlusMinus =
					((Expression) ((Symbol) stack.peek()).value);
				//UNARY_EXPRESSION
				debugMsg("unary_expression ::= unary_expression_not_plus_minus");
				// Chain rule: the operand passes up unchanged when no sign is in front of it.
				result = unaryExpressionNotPlusMinus;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"unary_expression",
						40,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   75: unary_expression_not_plus_minus ::= postfixExpression
		case 75:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int postfixExpressionleft = ((Symbol) stack.peek()).left;
				int postfixExpressionright = ((Symbol) stack.peek()).right;
				final Expression postfixExpression =
					((Expression) ((Symbol) stack.peek()).value);
				//UNARY_EXPRESSION_NOT_PLUS_MINUS
				debugMsg("unary_expression_not_plus_minus ::= postfixExpression");
				// A postfix expression passes up as a not-plus-minus unary expression.
				result = postfixExpression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"unary_expression_not_plus_minus",
						41,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   76: unary_expression_not_plus_minus ::= NOT unary_expression
		case 76:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int nleft = ((Symbol) stack.elementAt(top - 1)).left;
				int nright = ((Symbol) stack.elementAt(top - 1)).right;
				Object n = ((Symbol) stack.elementAt(top - 1)).value;
				int unaryExpressionleft = ((Symbol) stack.peek()).left;
				int unaryExpressionright = ((Symbol) stack.peek()).right;
				final Expression unaryExpression =
					((Expression) ((Symbol) stack.peek()).value);
				//UNARY_EXPRESSION_NOT_PLUS_MINUS
				debugMsg("unary_expression_not_plus_minus ::= NOT unary_expression");
				// Logical NOT becomes a PrefixExpression placed at the NOT token; since its
				// operand is a unary_expression, !!b nests two NOT nodes.
				PrefixExpression newExpression = ast.newPrefixExpression();
				newExpression.setOperator(PrefixExpression.Operator.NOT);
				newExpression.setOperand(unaryExpression);
				result = newExpression;
				result.setProperty("LINE", nleft);
				result.setProperty("COLUMN", nright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"unary_expression_not_plus_minus",
						41,
						(Symbol) stack.elementAt(top - 1),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   77: multiplicative_expression ::= unary_expression
		case 77:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int unaryExpressionleft = ((Symbol) stack.peek()).left;
				int unaryExpressionright = ((Symbol) stack.peek()).right;
				final Expression unaryExpression =
					((Expression) ((Symbol) stack.peek()).value);
				//MULTIPLICATIVE_EXPRESSION
				debugMsg("multiplicative_expression ::= unary_expression");
				// Chain rule: a unary expression is the simplest multiplicative expression.
				result = unaryExpression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"multiplicative_expression",
						42,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   78: multiplicative_expression ::= multiplicative_expression mult_op:op unary_expression
		case 78:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int expression1left = ((Symbol) stack.elementAt(top - 2)).left;
				int expression1right = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression1 =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int opleft = ((Symbol) stack.elementAt(top - 1)).left;
				int opright = ((Symbol) stack.elementAt(top - 1)).right;
				final InfixExpression.Operator op =
					((InfixExpression.Operator) ((Symbol) stack.elementAt(top - 1)).value);
				int expression2left = ((Symbol) stack.peek()).left;
				int expression2right = ((Symbol) stack.peek()).right;
				final Expression expression2 = ((Expression) ((Symbol) stack.peek()).value);
				//MULTIPLICATIVE_EXPRESSION
				debugMsg("multiplicative_expression ::= multiplicative_expression mult_op:op unary_expression");
				// Left recursion makes * / % left-associative: a / b * c reduces a / b first, and
				// that node becomes the left operand of * c. The operator comes ready-made from
				// the mult_op rules.
				InfixExpression expression =
					newInfixExpression(expression1, expression2, op, expression1left);
				result = expression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"multiplicative_expression",
						42,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   79: additive_expression ::= multiplicative_expression
		case 79:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int multExpressionleft = ((Symbol) stack.peek()).left;
				int multExpressionright = ((Symbol) stack.peek()).right;
				final Expression multExpression =
					((Expression) ((Symbol) stack.peek()).value);
				//ADDITIVE_EXPRESSION
				debugMsg("additive_expression ::= multiplicative_expression");
				// A product or single factor passes up unchanged as an additive expression.
				result = multExpression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"additive_expression",
						43,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   80: additive_expression ::= additive_expression: add_op:op multiplicative_expression
		case 80:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int expression1left = ((Symbol) stack.elementAt(top - 2)).left;
				int expression1right = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression1 =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int opleft = ((Symbol) stack.elementAt(top - 1)).left;
				int opright = ((Symbol) stack.elementAt(top - 1)).right;
				final InfixExpression.Operator op =
					((InfixExpression.Operator) ((Symbol) stack.elementAt(top - 1)).value);
				int expression2left = ((Symbol) stack.peek()).left;
				int expression2right = ((Symbol) stack.peek()).right;
				final Expression expression2 = ((Expression) ((Symbol) stack.peek()).value);
				//ADDITIVE_EXPRESSION
				debugMsg("additive_expression ::= additive_expression: add_op:op multiplicative_expression");
				// In a * b + c, the product reduces inside multiplicative_expression before add_op
				// is seen, so the + node gets a * b as its left operand and c as its right, and
				// sits at a's position.
				InfixExpression expression =
					newInfixExpression(expression1, expression2, op, expression1left);
				result = expression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"additive_expression",
						43,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   81: relational_expression ::= additive_expression
		case 81:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int addExpressionleft = ((Symbol) stack.peek()).left;
				int addExpressionright = ((Symbol) stack.peek()).right;
				final Expression addExpression = ((Expression) ((Symbol) stack.peek()).value);
				//RELATIONAL_EXPRESSION
				debugMsg("relational_expression ::= additive_expression");
				// Chain rule up the precedence ladder: additive binds tighter than relational.
				result = addExpression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"relational_expression",
						44,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   82: relational_expression ::= relational_expression relational_op:op additive_expression
		case 82:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int expression1left = ((Symbol) stack.elementAt(top - 2)).left;
				int expression1right = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression1 =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int opleft = ((Symbol) stack.elementAt(top - 1)).left;
				int opright = ((Symbol) stack.elementAt(top - 1)).right;
				final InfixExpression.Operator op =
					((InfixExpression.Operator) ((Symbol) stack.elementAt(top - 1)).value);
				int expression2left = ((Symbol) stack.peek()).left;
				int expression2right = ((Symbol) stack.peek()).right;
				final Expression expression2 = ((Expression) ((Symbol) stack.peek()).value);
				//RELATIONAL_EXPRESSION
				debugMsg("relational_expression ::= relational_expression relational_op:op additive_expression");
				// Builds a comparison node; because the rule is left-recursive, a < b < c would
				// nest as (a < b) < c.
				InfixExpression expression =
					newInfixExpression(expression1, expression2, op, expression1left);
				result = expression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"relational_expression",
						44,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   83: equality_expression ::= relational_expression
		case 83:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int relExpressionleft = ((Symbol) stack.peek()).left;
				int relExpressionright = ((Symbol) stack.peek()).right;
				final Expression relExpression = ((Expression) ((Symbol) stack.peek()).value);
				//EQUALITY_EXPRESSION
				debugMsg("equality_expression ::= relational_expression");
				// A relational expression passes up unchanged as an equality expression.
				result = relExpression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"equality_expression",
						45,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   84: equality_expression ::= equality_expression eq_op:op relational_expression
		case 84:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int expression1left = ((Symbol) stack.elementAt(top - 2)).left;
				int expression1right = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression1 =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int opleft = ((Symbol) stack.elementAt(top - 1)).left;
				int opright = ((Symbol) stack.elementAt(top - 1)).right;
				final InfixExpression.Operator op =
					((InfixExpression.Operator) ((Symbol) stack.elementAt(top - 1)).value);
				int expression2left = ((Symbol) stack.peek()).left;
				int expression2right = ((Symbol) stack.peek()).right;
				final Expression expression2 = ((Expression) ((Symbol) stack.peek()).value);
				//EQUALITY_EXPRESSION
				debugMsg("equality_expression ::= equality_expression eq_op:op relational_expression");
				// Builds == or != with the operator from eq_op, placed at the left operand.
				InfixExpression expression =
					newInfixExpression(expression1, expression2, op, expression1left);
				result = expression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"equality_expression",
						45,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   85: conditional_and_expression ::= equality_expression
		case 85:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int equExpressionleft = ((Symbol) stack.peek()).left;
				int equExpressionright = ((Symbol) stack.peek()).right;
				final Expression equExpression = ((Expression) ((Symbol) stack.peek()).value);
				//CONDITIONAL_AND_EXPRESSION
				debugMsg("conditional_and_expression ::= equality_expression");
				// Chain rule: an equality expression is the simplest conditional-and.
				result = equExpression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"conditional_and_expression",
						46,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   86: conditional_and_expression ::= conditional_and_expression ANDAND equality_expression
		case 86:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int expression1left = ((Symbol) stack.elementAt(top - 2)).left;
				int expression1right = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression1 =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int expression2left = ((Symbol) stack.peek()).left;
				int expression2right = ((Symbol) stack.peek()).right;
				final Expression expression2 = ((Expression) ((Symbol) stack.peek()).value);
				//CONDITIONAL_AND_EXPRESSION
				debugMsg("conditional_and_expression ::= conditional_and_expression ANDAND equality_expression");
				// ANDAND has no operator rule of its own, so CONDITIONAL_AND is passed directly; a
				// && b && c nests to the left.
				InfixExpression expression =
					newInfixExpression(
						expression1,
						expression2,
						InfixExpression.Operator.CONDITIONAL_AND,
						expression1left);
				result = expression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"conditional_and_expression",
						46,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   87: conditional_or_expression ::= conditional_and_expression
		case 87:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int equExpressionleft = ((Symbol) stack.peek()).left;
				int equExpressionright = ((Symbol) stack.peek()).right;
				final Expression equExpression = ((Expression) ((Symbol) stack.peek()).value);
				//CONDITIONAL_OR_EXPRESSION
				debugMsg("conditional_or_expression ::= conditional_and_expression");
				// A conditional-and expression passes up unchanged as a conditional-or.
				result = equExpression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"conditional_or_expression",
						47,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   88: conditional_or_expression ::= conditional_or_expression OROR conditional_and_expression
		case 88:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int expression1left = ((Symbol) stack.elementAt(top - 2)).left;
				int expression1right = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression1 =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int expression2left = ((Symbol) stack.peek()).left;
				int expression2right = ((Symbol) stack.peek()).right;
				final Expression expression2 = ((Expression) ((Symbol) stack.peek()).value);
				//CONDITIONAL_OR_EXPRESSION
				debugMsg("conditional_or_expression ::= conditional_or_expression OROR conditional_and_expression");
				// OROR maps directly to CONDITIONAL_OR; since && sits lower in the ladder, a || b
				// && c groups as a || (b && c).
				InfixExpression expression =
					newInfixExpression(
						expression1,
						expression2,
						InfixExpression.Operator.CONDITIONAL_OR,
						expression1left);
				result = expression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"conditional_or_expression",
						47,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   89: conditional_expression ::= conditional_or_expression
		case 89:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int orExpressionleft = ((Symbol) stack.peek()).left;
				int orExpressionright = ((Symbol) stack.peek()).right;
				final Expression orExpression = ((Expression) ((Symbol) stack.peek()).value);
				//CONDITIONAL_EXPRESSION
				debugMsg("conditional_expression ::= conditional_or_expression");
				// The grammar has no ?: operator, so a conditional expression is just the
				// or-expression.
				result = orExpression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"conditional_expression",
						48,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   90: assignment_expression ::= conditional_expression
		case 90:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int conditionalExpressionleft = ((Symbol) stack.peek()).left;
				int conditionalExpressionright = ((Symbol) stack.peek()).right;
				final Expression conditionalExpression =
					((Expression) ((Symbol) stack.peek()).value);
				//ASSIGNMENT_EXPRESSION
				debugMsg("assignment_expression ::= conditional_expression");
				// Chain rule: a conditional expression is also an assignment expression.
				result = conditionalExpression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"assignment_expression",
						49,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   91: assignment_expression ::= assignment
		case 91:
			{
				// Symbols which returned
				// Symbols used in this production
				int assignmentleft = ((Symbol) stack.peek()).left;
				int assignmentright = ((Symbol) stack.peek()).right;
				final Assignment assignment = ((Assignment) ((Symbol) stack.peek()).value);
				//ASSIGNMENT_EXPRESSION
				debugMsg("assignment_expression ::= assignment");
				// An assignment is handed up directly as an assignment expression, which lets it
				// nest on the right of another assignment.
				symbol =
					parser.getSymbolFactory().newSymbol(
						"assignment_expression",
						49,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						assignment);
			}
			;
			return symbol;

			//   92: assignment ::= postfix_expression assignment_operator assignment_expression
		case 92:
			{
				// Symbols which returned
				Assignment result = null;
				// Symbols used in this production
				int postfixExpressionleft = ((Symbol) stack.elementAt(top - 2)).left;
				int postfixExpressionright = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression postfixExpression =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int assignmentOperatorleft = ((Symbol) stack.elementAt(top - 1)).left;
				int assignmentOperatorright = ((Symbol) stack.elementAt(top - 1)).right;
				final Assignment.Operator assignmentOperator =
					((Assignment.Operator) ((Symbol) stack.elementAt(top - 1)).value);
				int assignmentExpressionleft = ((Symbol) stack.peek()).left;
				int assignmentExpressionright = ((Symbol) stack.peek()).right;
				final Expression assignmentExpression =
					((Expression) ((Symbol) stack.peek()).value);
				//ASSIGNMENT
				debugMsg("assignment ::= postfix_expression assignment_operator assignment_expression");
				// Assignment nests to the right through assignment_expression, so a = b = 1
				// becomes a = (b = 1).
				result = ast.newAssignment();
				result.setLeftHandSide(postfixExpression);
				result.setOperator(assignmentOperator);
				result.setRightHandSide(assignmentExpression);
				// The assignment sits at its left-hand side: line from the symbol and column from
				// the target node.
				result.setProperty("LINE", postfixExpressionleft);
				result.setProperty("COLUMN", postfixExpression.getProperty("COLUMN"));
				symbol =
					parser.getSymbolFactory().newSymbol(
						"assignment",
						50,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   93: expression_opt ::=
		case 93:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				//EXPRESSION_OPT
				debugMsg("expression_opt ::= ");
				// A missing expression is null; rule 61 checks for it.
				result = null;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"expression_opt",
						52,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   94: expression_opt ::= expression
		case 94:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int expressionleft = ((Symbol) stack.peek()).left;
				int expressionright = ((Symbol) stack.peek()).right;
				final Expression expression = ((Expression) ((Symbol) stack.peek()).value);
				//EXPRESSION_OPT
				debugMsg("expression_opt ::= expression");
				// A present expression passes through unchanged.
				result = expression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"expression_opt",
						52,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   95: expression ::= assignment_expression
		case 95:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int assignmentExpressionleft = ((Symbol) stack.peek()).left;
				int assignmentExpressionright = ((Symbol) stack.peek()).right;
				final Expression assignmentExpression =
					((Expression) ((Symbol) stack.peek()).value);
				//EXPRESSION
				debugMsg("expression ::= assignment_expression");
				// Chain rule: every expression is an assignment expression at the top of the
				// precedence ladder.
				result = assignmentExpression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"expression",
						53,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   96: argument_list_opt ::=
		case 96:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				//ARGUMENT_LIST_OPT
				debugMsg("argument_list_opt ::= ");
				// An empty argument list is null, not an empty list; rules 16, 19 and 67 test for
				// null before looping.
				result = null;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"argument_list_opt",
						54,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   97: argument_list_opt ::= argument_list
		case 97:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				int argumentListleft = ((Symbol) stack.peek()).left;
				int argumentListright = ((Symbol) stack.peek()).right;
				final List argumentList = ((List) ((Symbol) stack.peek()).value);
				//ARGUMENT_LIST_OPT
				debugMsg("argument_list_opt ::= argument_list");
				// A non-empty argument list passes through as the same object.
				result = argumentList;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"argument_list_opt",
						54,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   98: argument_list ::= expression
		case 98:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				int expressionleft = ((Symbol) stack.peek()).left;
				int expressionright = ((Symbol) stack.peek()).right;
				final Expression expression = ((Expression) ((Symbol) stack.peek()).value);
				//ARGUMENT_LIST
				debugMsg("argument_list ::= expression");
				// Seeds the argument list with the first expression.
				result = new LinkedList();
				result.add(expression);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"argument_list",
						55,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//   99: argument_list ::= argument_list COMMA expression
		case 99:
			{
				// Symbols which returned
				List result = null;
				// Symbols used in this production
				int argumentListleft = ((Symbol) stack.elementAt(top - 2)).left;
				int argumentListright = ((Symbol) stack.elementAt(top - 2)).right;
				final List argumentList =
					((List) ((Symbol) stack.elementAt(top - 2)).value);
				int expressionleft = ((Symbol) stack.peek()).left;
				int expressionright = ((Symbol) stack.peek()).right;
				final Expression expression = ((Expression) ((Symbol) stack.peek()).value);
				//ARGUMENT_LIST
				debugMsg("argument_list ::= argument_list COMMA expression");
				// Extends the list in place, so f(a, b, c) collects [a, b, c].
				result = argumentList;
				result.add(expression);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"argument_list",
						55,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  100: array_access ::= name LBRACK expression RBRACK
		case 100:
			{
				// Symbols which returned
				ArrayAccess result = null;
				// Symbols used in this production
				int nameleft = ((Symbol) stack.elementAt(top - 3)).left;
				int nameright = ((Symbol) stack.elementAt(top - 3)).right;
				final Expression name = ((Expression) ((Symbol) stack.elementAt(top - 3)).value);
				int expressionleft = ((Symbol) stack.elementAt(top - 1)).left;
				int expressionright = ((Symbol) stack.elementAt(top - 1)).right;
				final Expression expression =
					((Expression) ((Symbol) stack.elementAt(top - 1)).value);
				//ARRAY_ACCESS
				debugMsg("array_access ::= name LBRACK expression RBRACK");
				// Only a name can be indexed, so nested indexing such as a[i][j] is not accepted
				// by this rule. The index expression becomes the access's child.
				result = ast.newArrayAccess();
				result.setArray(name);
				result.setIndex(expression);
				result.setProperty("LINE", nameleft);
				result.setProperty("COLUMN", name.getProperty("COLUMN"));
				symbol =
					parser.getSymbolFactory().newSymbol(
						"array_access",
						56,
						(Symbol) stack.elementAt(top - 3),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  101: mult_op ::= MULT
		case 101:
			{
				// Symbols which returned
				InfixExpression.Operator result = null;
				// Symbols used in this production
				//MULT_OP
				debugMsg("mult_op ::= MULT");
				// Maps the MULT token to JDT's TIMES constant; the value reaches
				// newInfixExpression through the mult_op symbol, which gets no node or position of
				// its own.
				result = InfixExpression.Operator.TIMES;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"mult_op",
						63,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  102: mult_op ::= DIV
		case 102:
			{
				// Symbols which returned
				InfixExpression.Operator result = null;
				// Symbols used in this production
				//MULT_OP
				debugMsg("mult_op ::= DIV");
				// The DIV token maps to DIVIDE.
				result = InfixExpression.Operator.DIVIDE;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"mult_op",
						63,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  103: mult_op ::= MOD
		case 103:
			{
				// Symbols which returned
				InfixExpression.Operator result = null;
				// Symbols used in this production
				//MULT_OP
				debugMsg("mult_op ::= MOD");
				// The MOD token maps to REMAINDER.
				result = InfixExpression.Operator.REMAINDER;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"mult_op",
						63,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  104: add_op ::= PLUS
		case 104:
			{
				// Symbols which returned
				InfixExpression.Operator result = null;
				// Symbols used in this production
				//ADD_OP
				debugMsg("add_op ::= PLUS");
				// The PLUS token in a binary position maps to InfixExpression PLUS; a leading plus
				// is handled by the unary rules instead.
				result = InfixExpression.Operator.PLUS;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"add_op",
						62,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  105: add_op ::= MINUS
		case 105:
			{
				// Symbols which returned
				InfixExpression.Operator result = null;
				// Symbols used in this production
				//ADD_OP
				debugMsg("add_op ::= MINUS");
				// A binary minus maps to InfixExpression MINUS; unary minus goes through
				// PrefixExpression.
				result = InfixExpression.Operator.MINUS;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"add_op",
						62,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  106: relational_op ::= LT
		case 106:
			{
				// Symbols which returned
				InfixExpression.Operator result = null;
				// Symbols used in this production
				//RELATIONAL_OP
				debugMsg("relational_op ::= LT");
				// The LT token maps to LESS.
				result = InfixExpression.Operator.LESS;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"relational_op",
						64,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  107: relational_op ::= GT
		case 107:
			{
				// Symbols which returned
				InfixExpression.Operator result = null;
				// Symbols used in this production
				//RELATIONAL_OP
				debugMsg("relational_op ::= GT");
				// The GT token maps to GREATER.
				result = InfixExpression.Operator.GREATER;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"relational_op",
						64,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  108: relational_op ::= LTEQ
		case 108:
			{
				// Symbols which returned
				InfixExpression.Operator result = null;
				// Symbols used in this production
				//RELATIONAL_OP
				debugMsg("relational_op ::= LTEQ");
				// The LTEQ token maps to LESS_EQUALS.
				result = InfixExpression.Operator.LESS_EQUALS;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"relational_op",
						64,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  109: relational_op ::= GTEQ
		case 109:
			{
				// Symbols which returned
				InfixExpression.Operator result = null;
				// Symbols used in this production
				//RELATIONAL_OP
				debugMsg("relational_op ::= GTEQ");
				// The GTEQ token maps to GREATER_EQUALS.
				result = InfixExpression.Operator.GREATER_EQUALS;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"relational_op",
						64,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  110: eq_op ::= EQEQ
		case 110:
			{
				// Symbols which returned
				InfixExpression.Operator result = null;
				// Symbols used in this production
				//EQ_OP
				debugMsg("eq_op ::= EQEQ");
				// The EQEQ token maps to EQUALS for the equality rules.
				result = InfixExpression.Operator.EQUALS;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"eq_op",
						61,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  111: eq_op ::= NOTEQ
		case 111:
			{
				// Symbols which returned
				InfixExpression.Operator result = null;
				// Symbols used in this production
				//EQ_OP
				debugMsg("eq_op ::= NOTEQ");
				// The NOTEQ token maps to NOT_EQUALS.
				result = InfixExpression.Operator.NOT_EQUALS;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"eq_op",
						61,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  112: assignment_operator ::= EQ
		case 112:
			{
				// Symbols which returned
				Assignment.Operator result = null;
				// Symbols used in this production
				//ASSIGNMENT_OPERATOR
				debugMsg("assignment_operator ::= EQ");
				// Plain = maps to ASSIGN; the compound operators below map to their _ASSIGN forms.
				result = Assignment.Operator.ASSIGN;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"assignment_operator",
						51,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  113: assignment_operator ::= MULTEQ
		case 113:
			{
				// Symbols which returned
				Assignment.Operator result = null;
				// Symbols used in this production
				//ASSIGNMENT_OPERATOR
				debugMsg("assignment_operator ::= MULTEQ");
				// The MULTEQ token maps to TIMES_ASSIGN.
				result = Assignment.Operator.TIMES_ASSIGN;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"assignment_operator",
						51,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  114: assignment_operator ::= DIVEQ
		case 114:
			{
				// Symbols which returned
				Assignment.Operator result = null;
				// Symbols used in this production
				//ASSIGNMENT_OPERATOR
				debugMsg("assignment_operator ::= DIVEQ");
				// The DIVEQ token maps to DIVIDE_ASSIGN.
				result = Assignment.Operator.DIVIDE_ASSIGN;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"assignment_operator",
						51,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  115: assignment_operator ::= MODEQ
		case 115:
			{
				// Symbols which returned
				Assignment.Operator result = null;
				// Symbols used in this production
				//ASSIGNMENT_OPERATOR
				debugMsg("assignment_operator ::= MODEQ");
				// The MODEQ token maps to REMAINDER_ASSIGN.
				result = Assignment.Operator.REMAINDER_ASSIGN;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"assignment_operator",
						51,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  116: assignment_operator ::= PLUSEQ
		case 116:
			{
				// Symbols which returned
				Assignment.Operator result = null;
				// Symbols used in this production
				//ASSIGNMENT_OPERATOR
				debugMsg("assignment_operator ::= PLUSEQ");
				// The PLUSEQ token maps to PLUS_ASSIGN.
				result = Assignment.Operator.PLUS_ASSIGN;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"assignment_operator",
						51,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  117: assignment_operator ::= MINUSEQ
		case 117:
			{
				// Symbols which returned
				Assignment.Operator result = null;
				// Symbols used in this production
				//ASSIGNMENT_OPERATOR
				debugMsg("assignment_operator ::= MINUSEQ");
				// The MINUSEQ token maps to MINUS_ASSIGN.
				result = Assignment.Operator.MINUS_ASSIGN;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"assignment_operator",
						51,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  118: literal ::= INTEGER_LITERAL
		case 118:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int integerLiteralleft = ((Symbol) stack.peek()).left;
				int integerLiteralright = ((Symbol) stack.peek()).right;
				final String integerLiteral = ((String) ((Symbol) stack.peek()).value);
				//LITERAL
				debugMsg("literal ::= INTEGER_LITERAL");
				// The token text becomes the literal's token as it is; JDT checks that the text is
				// a legal number token and throws IllegalArgumentException if it is not.
				result = ast.newNumberLiteral(integerLiteral);
				result.setProperty("LINE", integerLiteralleft);
				result.setProperty("COLUMN", integerLiteralright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"literal",
						57,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  119: literal ::= BOOLEAN_LITERAL
		case 119:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int booleanLiteralleft = ((Symbol) stack.peek()).left;
				int booleanLiteralright = ((Symbol) stack.peek()).right;
				final String booleanLiteral = ((String) ((Symbol) stack.peek()).value);
				//LITERAL
				debugMsg("literal ::= BOOLEAN_LITERAL");
				// Only the exact texts true and false are recognised, compared case-sensitively.
				if (booleanLiteral.equals("true")) {
					result = ast.newBooleanLiteral(true);
				} else if (booleanLiteral.equals("false")) {
					result = ast.newBooleanLiteral(false);
				}
				result.setProperty("LINE", booleanLiteralleft);
				result.setProperty("COLUMN", booleanLiteralright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"literal",
						57,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  120: literal ::= STRING_LITERAL
		case 120:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int stringLiteralleft = ((Symbol) stack.peek()).left;
				int stringLiteralright = ((Symbol) stack.peek()).right;
				final String stringLiteral = ((String) ((Symbol) stack.peek()).value);
				//LITERAL
				debugMsg("literal ::= STRING_LITERAL");
				StringLiteral newLiteral = ast.newStringLiteral();
				// setLiteralValue treats the token text as the string's value and escapes it,
				// adding the quotes, to form the token JDT keeps.
				newLiteral.setLiteralValue(stringLiteral);
				result = newLiteral;
				result.setProperty("LINE", stringLiteralleft);
				result.setProperty("COLUMN", stringLiteralright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"literal",
						57,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  121: name ::= simple_name
		case 121:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int sNameleft = ((Symbol) stack.peek()).left;
				int sNameright = ((Symbol) stack.peek()).right;
				final Expression sName = ((Expression) ((Symbol) stack.peek()).value);
				//NAME
				debugMsg("name ::= simple_name");
				// Chain rule: a simple name passes up as a name.
				result = sName;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"name",
						58,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  122: name ::= qualified_name
		case 122:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int qNameleft = ((Symbol) stack.peek()).left;
				int qNameright = ((Symbol) stack.peek()).right;
				final Expression qName = ((Expression) ((Symbol) stack.peek()).value);
				//NAME
				debugMsg("name ::= qualified_name");
				// A qualified name, here a .length access, passes up as a name.
				result = qName;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"name",
						58,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  123: simple_name ::= IDENTIFIER
		case 123:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int idleft = ((Symbol) stack.peek()).left;
				int idright = ((Symbol) stack.peek()).right;
				final String id = ((String) ((Symbol) stack.peek()).value);
				//SIMPLE_NAME
				debugMsg("simple_name ::= IDENTIFIER");
				// newSimpleName requires a legal Java identifier and throws
				// IllegalArgumentException for keywords and other illegal text.
				SimpleName expression = ast.newSimpleName(id);
				result = expression;
				result.setProperty("LINE", idleft);
				result.setProperty("COLUMN", idright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"simple_name",
						59,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  124: qualified_name ::= name DOT LENGTH
		case 124:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int expressionleft = ((Symbol) stack.elementAt(top - 2)).left;
				int expressionright = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int lenleft = ((Symbol) stack.peek()).left;
				int lenright = ((Symbol) stack.peek()).right;
				final Object len = ((Symbol) stack.peek()).value;
				//QUALIFIED_NAME
				debugMsg("qualified_name ::= name DOT LENGTH");
				// .length becomes a FieldAccess on the array expression, with a synthetic name
				// length placed at the LENGTH token.
				FieldAccess access = ast.newFieldAccess();
				access.setExpression(expression);
				SimpleName sName = ast.newSimpleName("length");
				sName.setProperty("LINE", lenleft);
				sName.setProperty("COLUMN", lenright);
				access.setName(sName);
				result = access;
				// The access sits at the array expression, not at length: for n.length with n at
				// column 5, the FieldAccess is tagged column 5.
				result.setProperty("LINE", expressionleft);
				result.setProperty("COLUMN", expression.getProperty("COLUMN"));
				symbol =
					parser.getSymbolFactory().newSymbol(
						"qualified_name",
						60,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  125: qualified_name ::= primary DOT LENGTH
		case 125:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int nameleft = ((Symbol) stack.elementAt(top - 2)).left;
				int nameright = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression name = ((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int lenleft = ((Symbol) stack.peek()).left;
				int lenright = ((Symbol) stack.peek()).right;
				final Object len = ((Symbol) stack.peek()).value;
				//QUALIFIED_NAME
				debugMsg("qualified_name ::= primary DOT LENGTH");
				// Same as the previous rule, but the receiver is a primary, so a.length can follow
				// a call or a parenthesized expression.
				FieldAccess access = ast.newFieldAccess();
				access.setExpression(name);
				SimpleName sName = ast.newSimpleName("length");
				sName.setProperty("LINE", lenleft);
				sName.setProperty("COLUMN", lenright);
				access.setName(sName);
				result = access;
				result.setProperty("LINE", nameleft);
				result.setProperty("COLUMN", name.getProperty("COLUMN"));
				symbol =
					parser.getSymbolFactory().newSymbol(
						"qualified_name",
						60,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  126: type ::= primitive_type
		case 126:
			{
				// Symbols which returned
				Type result = null;
				// Symbols used in this production
				int primitiveTypeleft = ((Symbol) stack.peek()).left;
				int primitiveTyperight = ((Symbol) stack.peek()).right;
				final PrimitiveType primitiveType =
					((PrimitiveType) ((Symbol) stack.peek()).value);
				//TYPE
				debugMsg("type ::= primitive_type");
				// Chain rule: a primitive type serves as a type unchanged.
				result = primitiveType;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"type",
						77,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  127: type ::= STRING
		case 127:
			{
				// Symbols which returned
				Type result = null;
				// Symbols used in this production
				int sleft = ((Symbol) stack.peek()).left;
				int sright = ((Symbol) stack.peek()).right;
				Object s = ((Symbol) stack.peek()).value;
				//TYPE
				debugMsg("type ::= STRING");
				// String has no primitive form, so it is modelled as a SimpleType around a
				// SimpleName String.
				SimpleName name = ast.newSimpleName("String");
				name.setProperty("LINE", sleft);
				name.setProperty("COLUMN", sright);
				// The SimpleType and its name both sit at the STRING token.
				result = ast.newSimpleType(name);
				result.setProperty("LINE", sleft);
				result.setProperty("COLUMN", sright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"type",
						77,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  128: type ::= array_type
		case 128:
			{
				// Symbols which returned
				// Symbols used in this production
				int arrayTypeleft = ((Symbol) stack.peek()).left;
				int arrayTyperight = ((Symbol) stack.peek()).right;
				final ArrayType arrayType = ((ArrayType) ((Symbol) stack.peek()).value);
				//TYPE
				debugMsg("type ::= array_type");
				// The ArrayType from the array_type rules is passed directly as the value.
				symbol =
					parser.getSymbolFactory().newSymbol(
						"type",
						77,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						arrayType);
			}
			;
			return symbol;

			//  129: primitive_type ::= INT
		case 129:
			{
				// Symbols which returned
				PrimitiveType result = null;
				// Symbols used in this production
				int ileft = ((Symbol) stack.peek()).left;
				int iright = ((Symbol) stack.peek()).right;
				Object i = ((Symbol) stack.peek()).value;
				//PRIMITIVE_TYPE
				debugMsg("primitive_type ::= INT");
				// INT becomes a PrimitiveType placed at the INT token.
				result = ast.newPrimitiveType(PrimitiveType.INT);
				result.setProperty("LINE", ileft);
				result.setProperty("COLUMN", iright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"primitive_type",
						78,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  130: primitive_type ::= BOOLEAN
		case 130:
			{
				// Symbols which returned
				PrimitiveType result = null;
				// Symbols used in this production
				int bleft = ((Symbol) stack.peek()).left;
				int bright = ((Symbol) stack.peek()).right;
				Object b = ((Symbol) stack.peek()).value;
				//PRIMITIVE_TYPE
				debugMsg("primitive_type ::= BOOLEAN");
				// BOOLEAN becomes a PrimitiveType placed at the BOOLEAN token.
				result = ast.newPrimitiveType(PrimitiveType.BOOLEAN);
				result.setProperty("LINE", bleft);
				result.setProperty("COLUMN", bright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"primitive_type",
						78,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  131: array_type ::= primitive_type LBRACK expression RBRACK
		case 131:
			{
				// Symbols which returned
				ArrayType result = null;
				// Symbols used in this production
				int primitiveTypeleft = ((Symbol) stack.elementAt(top - 3)).left;
				int primitiveTyperight = ((Symbol) stack.elementAt(top - 3)).right;
				final PrimitiveType primitiveType =
					((PrimitiveType) ((Symbol) stack.elementAt(top - 3)).value);
				int exprleft = ((Symbol) stack.elementAt(top - 1)).left;
				int exprright = ((Symbol) stack.elementAt(top - 1)).right;
				final Expression expr =
					((Expression) ((Symbol) stack.elementAt(top - 1)).value);
				//ARRAY_TYPE
				debugMsg("array_type ::= primitive_type LBRACK expression RBRACK");
				// newArrayType wraps the element type in a one-dimension array type.
				result = ast.newArrayType(primitiveType);
				// The size expression is not a child node; it hangs on the LENGTH client property,
				// which rule 59 carries over when it copies the type. For int[10], LENGTH holds
				// the NumberLiteral 10.
				result.setProperty("LENGTH", expr);
				result.setProperty("LINE", primitiveTypeleft);
				result.setProperty("COLUMN", primitiveType.getProperty("COLUMN"));
				symbol =
					parser.getSymbolFactory().newSymbol(
						"array_type",
						79,
						(Symbol) stack.elementAt(top - 3),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  132: array_type ::= primitive_type LBRACK RBRACK
		case 132:
			{
				// Symbols which returned
				ArrayType result = null;
				// Symbols used in this production
				int primitiveTypeleft = ((Symbol) stack.elementAt(top - 2)).left;
				int primitiveTyperight = ((Symbol) stack.elementAt(top - 2)).right;
				final PrimitiveType primitiveType =
					((PrimitiveType) ((Symbol) stack.elementAt(top - 2)).value);
				//ARRAY_TYPE
				debugMsg("array_type ::= primitive_type LBRACK RBRACK");
				// Without a size, no LENGTH property is set, so getProperty("LENGTH") returns null
				// and rule 59 copies that null.
				result = ast.newArrayType(primitiveType);
				result.setProperty("LINE", primitiveTypeleft);
				result.setProperty("COLUMN", primitiveType.getProperty("COLUMN"));
				symbol =
					parser.getSymbolFactory().newSymbol(
						"array_type",
						79,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  133: array_type ::= STRING LBRACK expression RBRACK
		case 133:
			{
				// Symbols which returned
				ArrayType result = null;
				// Symbols used in this production
				int sleft = ((Symbol) stack.elementAt(top - 3)).left;
				int sright = ((Symbol) stack.elementAt(top - 3)).right;
				Object s = ((Symbol) stack.elementAt(top - 3)).value;
				int exprleft = ((Symbol) stack.elementAt(top - 1)).left;
				int exprright = ((Symbol) stack.elementAt(top - 1)).right;
				final Expression expr =
					((Expression) ((Symbol) stack.elementAt(top - 1)).value);
				//ARRAY_TYPE
				debugMsg("array_type ::= STRING LBRACK expression RBRACK");
				// A String array gets the same SimpleType element as rule 127, built fresh, since
				// each element type can have only one parent.
				SimpleName name = ast.newSimpleName("String");
				name.setProperty("LINE", sleft);
				name.setProperty("COLUMN", sright);
				SimpleType type = ast.newSimpleType(name);
				type.setProperty("LINE", sleft);
				type.setProperty("COLUMN", sright);
				// The array type, its element type and the element name all share the STRING
				// token's position; the size goes on LENGTH as in rule 131.
				result = ast.newArrayType(type);
				result.setProperty("LENGTH", expr);
				result.setProperty("LINE", sleft);
				result.setProperty("COLUMN", sright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"array_type",
						79,
						(Symbol) stack.elementAt(top - 3),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  134: array_type ::= STRING LBRACK RBRACK
		case 134:
			{
				// Symbols which returned
				ArrayType result = null;
				// Symbols used in this production
				int sleft = ((Symbol) stack.elementAt(top - 2)).left;
				int sright = ((Symbol) stack.elementAt(top - 2)).right;
				Object s = ((Symbol) stack.elementAt(top - 2)).value;
				//ARRAY_TYPE
				debugMsg("array_type ::= STRING LBRACK RBRACK");
				// Built like rule 133 but without a size, so the array type has no LENGTH
				// property.
				SimpleName name = ast.newSimpleName("String");
				name.setProperty("LINE", sleft);
				name.setProperty("COLUMN", sright);
				SimpleType type = ast.newSimpleType(name);
				type.setProperty("LINE", sleft);
				type.setProperty("COLUMN", sright);
				result = ast.newArrayType(type);
				result.setProperty("LINE", sleft);
				result.setProperty("COLUMN", sright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"array_type",
						79,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  135: postfix_expression_nn ::= primary
		case 135:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int primaryleft = ((Symbol) stack.peek()).left;
				int primaryright = ((Symbol) stack.peek()).right;
				final Expression primary = ((Expression) ((Symbol) stack.peek()).value);
				//POSTFIX_EXPRESSION_NN
				debugMsg("postfix_expression_nn ::= primary");
				// The _nn rules build the same node kinds as the plain expression rules; only the
				// nonterminal names and ids differ. Here a primary passes up unchanged.
				result = primary;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"postfix_expression_nn",
						65,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  136: unary_expression_nn ::= PLUS unary_expression
		case 136:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int pleft = ((Symbol) stack.elementAt(top - 1)).left;
				int pright = ((Symbol) stack.elementAt(top - 1)).right;
				Object p = ((Symbol) stack.elementAt(top - 1)).value;
				int unaryExpressionleft = ((Symbol) stack.peek()).left;
				int unaryExpressionright = ((Symbol) stack.peek()).right;
				final Expression unaryExpression =
					((Expression) ((Symbol) stack.peek()).value);
				//UNARY_EXPRESSION_NN
				debugMsg("unary_expression_nn ::= PLUS unary_expression");
				// Built the same way as rule 72: a PrefixExpression placed at the plus sign.
				PrefixExpression newExpression = ast.newPrefixExpression();
				newExpression.setOperator(PrefixExpression.Operator.PLUS);
				newExpression.setOperand(unaryExpression);
				result = newExpression;
				result.setProperty("LINE", pleft);
				result.setProperty("COLUMN", pright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"unary_expression_nn",
						66,
						(Symbol) stack.elementAt(top - 1),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  137: unary_expression_nn ::= MINUS unary_expression
		case 137:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int mleft = ((Symbol) stack.elementAt(top - 1)).left;
				int mright = ((Symbol) stack.elementAt(top - 1)).right;
				Object m = ((Symbol) stack.elementAt(top - 1)).value;
				int unaryExpressionleft = ((Symbol) stack.peek()).left;
				int unaryExpressionright = ((Symbol) stack.peek()).right;
				final Expression unaryExpression =
					((Expression) ((Symbol) stack.peek()).value);
				//UNARY_EXPRESSION_NN
				debugMsg("unary_expression_nn ::= MINUS unary_expression");
				// Built the same way as rule 73: a PrefixExpression placed at the minus sign.
				PrefixExpression newExpression = ast.newPrefixExpression();
				newExpression.setOperator(PrefixExpression.Operator.MINUS);
				newExpression.setOperand(unaryExpression);
				result = newExpression;
				result.setProperty("LINE", mleft);
				result.setProperty("COLUMN", mright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"unary_expression_nn",
						66,
						(Symbol) stack.elementAt(top - 1),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  138: unary_expression_nn ::= unary_expression_not_plus_minus_nn
		case 138:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int unaryExpressionNotPlusMinusleft = ((Symbol) stack.peek()).left;
				int unaryExpressionNotPlusMinusright = ((Symbol) stack.peek()).right;
				final Expression unaryExpressionNotPlusMinus =
					((Expression) ((Symbol) stack.peek()).value);
				//UNARY_EXPRESSION_NN
				debugMsg("unary_expressio_nnn ::= unary_expression_not_plus_minus_nn");
				// Chain rule: the operand passes up unchanged.
				result = unaryExpressionNotPlusMinus;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"unary_expression_nn",
						66,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  139: unary_expression_not_plus_minus_nn ::= postfixExpression_nn
		case 139:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int postfixExpressionleft = ((Symbol) stack.peek()).left;
				int postfixExpressionright = ((Symbol) stack.peek()).right;
				final Expression postfixExpression =
					((Expression) ((Symbol) stack.peek()).value);
				//UNARY_EXPRESSION_NOT_PLUS_MINUS_NN
				debugMsg("unary_expression_not_plus_minus_nn ::= postfixExpression_nn");
				// A postfix expression passes up unchanged.
				result = postfixExpression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"unary_expression_not_plus_minus_nn",
						67,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  140: unary_expression_not_plus_minus_nn ::= NOT unary_expression
		case 140:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int nleft = ((Symbol) stack.elementAt(top - 1)).left;
				int nright = ((Symbol) stack.elementAt(top - 1)).right;
				Object n = ((Symbol) stack.elementAt(top - 1)).value;
				int unaryExpressionleft = ((Symbol) stack.peek()).left;
				int unaryExpressionright = ((Symbol) stack.peek()).right;
				final Expression unaryExpression =
					((Expression) ((Symbol) stack.peek()).value);
				//UNARY_EXPRESSION_NOT_PLUS_MINUS_NN
				debugMsg("unary_expression_not_plus_minus_nn ::= NOT unary_expression");
				// Built the same way as rule 76: NOT around its operand, placed at the NOT token.
				PrefixExpression newExpression = ast.newPrefixExpression();
				newExpression.setOperator(PrefixExpression.Operator.NOT);
				newExpression.setOperand(unaryExpression);
				result = newExpression;
				result.setProperty("LINE", nleft);
				result.setProperty("COLUMN", nright);
				symbol =
					parser.getSymbolFactory().newSymbol(
						"unary_expression_not_plus_minus_nn",
						67,
						(Symbol) stack.elementAt(top - 1),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  141: multiplicative_expression_nn ::= unary_expression_nn
		case 141:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int unaryExpressionleft = ((Symbol) stack.peek()).left;
				int unaryExpressionright = ((Symbol) stack.peek()).right;
				final Expression unaryExpression =
					((Expression) ((Symbol) stack.peek()).value);
				//MULTIPLICATIVE_EXPRESSION_NN
				debugMsg("multiplicative_expression_nn ::= unary_expression_nn");
				// Chain rule into the _nn multiplicative level.
				result = unaryExpression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"multiplicative_expression_nn",
						68,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  142: multiplicative_expression_nn ::= multiplicative_expression_nn mult_op unary_expression
		case 142:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int expression1left = ((Symbol) stack.elementAt(top - 2)).left;
				int expression1right = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression1 =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int opleft = ((Symbol) stack.elementAt(top - 1)).left;
				int opright = ((Symbol) stack.elementAt(top - 1)).right;
				final InfixExpression.Operator op =
					((InfixExpression.Operator) ((Symbol) stack.elementAt(top - 1)).value);
				int expression2left = ((Symbol) stack.peek()).left;
				int expression2right = ((Symbol) stack.peek()).right;
				final Expression expression2 = ((Expression) ((Symbol) stack.peek()).value);
				//MULTIPLICATIVE_EXPRESSION_NN
				debugMsg("multiplicative_expression_nn ::= multiplicative_expression_nn mult_op unary_expression");
				// The left operand is an _nn product and the right is a plain unary expression;
				// the node is built by newInfixExpression like any other product.
				InfixExpression expression =
					newInfixExpression(expression1, expression2, op, expression1left);
				result = expression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"multiplicative_expression_nn",
						68,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  143: multiplicative_expression_nn ::= name mult_op:op unary_expression
		case 143:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int expression1left = ((Symbol) stack.elementAt(top - 2)).left;
				int expression1right = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression1 =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int opleft = ((Symbol) stack.elementAt(top - 1)).left;
				int opright = ((Symbol) stack.elementAt(top - 1)).right;
				final InfixExpression.Operator op =
					((InfixExpression.Operator) ((Symbol) stack.elementAt(top - 1)).value);
				int expression2left = ((Symbol) stack.peek()).left;
				int expression2right = ((Symbol) stack.peek()).right;
				final Expression expression2 = ((Expression) ((Symbol) stack.peek()).value);
				//MULTIPLICATIVE_EXPRESSION_NN
				debugMsg("multiplicative_expression_nn ::= name mult_op:op unary_expression");
				// Here a bare name is the left operand; the node is built the same way, placed at
				// the name.
				InfixExpression expression =
					newInfixExpression(expression1, expression2, op, expression1left);
				result = expression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"multiplicative_expression_nn",
						68,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  144: additive_expression_nn ::= multiplicative_expression_nn
		case 144:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int multExpressionleft = ((Symbol) stack.peek()).left;
				int multExpressionright = ((Symbol) stack.peek()).right;
				final Expression multExpression =
					((Expression) ((Symbol) stack.peek()).value);
				//ADDITIVE_EXPRESSION_NN
				debugMsg("additive_expression_nn ::= multiplicative_expression_nn");
				// Chain rule into the _nn additive level.
				result = multExpression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"additive_expression_nn",
						69,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  145: additive_expression_nn ::= additive_expression_nn add_op multiplicative_expression
		case 145:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int expression1left = ((Symbol) stack.elementAt(top - 2)).left;
				int expression1right = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression1 =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int opleft = ((Symbol) stack.elementAt(top - 1)).left;
				int opright = ((Symbol) stack.elementAt(top - 1)).right;
				final InfixExpression.Operator op =
					((InfixExpression.Operator) ((Symbol) stack.elementAt(top - 1)).value);
				int expression2left = ((Symbol) stack.peek()).left;
				int expression2right = ((Symbol) stack.peek()).right;
				final Expression expression2 = ((Expression) ((Symbol) stack.peek()).value);
				//ADDITIVE_EXPRESSION_NN
				debugMsg("additive_expression_nn ::= additive_expression_nn add_op multiplicative_expression");
				// Builds a sum or difference that nests to the left, with the operator from
				// add_op.
				InfixExpression expression =
					newInfixExpression(expression1, expression2, op, expression1left);
				result = expression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"additive_expression_nn",
						69,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  146: additive_expression_nn ::= name add_op multiplicative_expression
		case 146:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int expression1left = ((Symbol) stack.elementAt(top - 2)).left;
				int expression1right = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression1 =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int opleft = ((Symbol) stack.elementAt(top - 1)).left;
				int opright = ((Symbol) stack.elementAt(top - 1)).right;
				final InfixExpression.Operator op =
					((InfixExpression.Operator) ((Symbol) stack.elementAt(top - 1)).value);
				int expression2left = ((Symbol) stack.peek()).left;
				int expression2right = ((Symbol) stack.peek()).right;
				final Expression expression2 = ((Expression) ((Symbol) stack.peek()).value);
				//ADDITIVE_EXPRESSION_NN
				debugMsg("additive_expression_nn ::= name add_op multiplicative_expression");
				// A bare name as left operand of + or -, placed at the name.
				InfixExpression expression =
					newInfixExpression(expression1, expression2, op, expression1left);
				result = expression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"additive_expression_nn",
						69,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  147: relational_expression_nn ::= additive_expression_nn
		case 147:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int addExpressionleft = ((Symbol) stack.peek()).left;
				int addExpressionright = ((Symbol) stack.peek()).right;
				final Expression addExpression = ((Expression) ((Symbol) stack.peek()).value);
				//RELATIONAL_EXPRESSION_NN
				debugMsg("relational_expression ::= additive_expression_nn");
				// Chain rule into the _nn relational level; the debug text printed here differs
				// from the rule's name.
				result = addExpression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"relational_expression_nn",
						70,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  148: relational_expression_nn ::= relational_expression_nn relational_op additive_expression
		case 148:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int expression1left = ((Symbol) stack.elementAt(top - 2)).left;
				int expression1right = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression1 =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int opleft = ((Symbol) stack.elementAt(top - 1)).left;
				int opright = ((Symbol) stack.elementAt(top - 1)).right;
				final InfixExpression.Operator op =
					((InfixExpression.Operator) ((Symbol) stack.elementAt(top - 1)).value);
				int expression2left = ((Symbol) stack.peek()).left;
				int expression2right = ((Symbol) stack.peek()).right;
				final Expression expression2 = ((Expression) ((Symbol) stack.peek()).value);
				//RELATIONAL_EXPRESSION_NN
				debugMsg("relational_expression_nn ::= relational_expression_nn relational_op additive_expression");
				// Builds a comparison with an _nn left operand and a plain additive right operand.
				InfixExpression expression =
					newInfixExpression(expression1, expression2, op, expression1left);
				result = expression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"relational_expression_nn",
						70,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  149: relational_expression_nn ::= name relational_op additive_expression
		case 149:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int expression1left = ((Symbol) stack.elementAt(top - 2)).left;
				int expression1right = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression1 =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int opleft = ((Symbol) stack.elementAt(top - 1)).left;
				int opright = ((Symbol) stack.elementAt(top - 1)).right;
				final InfixExpression.Operator op =
					((InfixExpression.Operator) ((Symbol) stack.elementAt(top - 1)).value);
				int expression2left = ((Symbol) stack.peek()).left;
				int expression2right = ((Symbol) stack.peek()).right;
				final Expression expression2 = ((Expression) ((Symbol) stack.peek()).value);
				//RELATIONAL_EXPRESSION_NN
				debugMsg("relational_expression_nn ::= name relational_op additive_expression");
				// A comparison whose left operand is a bare name, placed at that name.
				InfixExpression expression =
					newInfixExpression(expression1, expression2, op, expression1left);
				result = expression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"relational_expression_nn",
						70,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  150: equality_expression_nn ::= relational_expression_nn
		case 150:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int relExpressionleft = ((Symbol) stack.peek()).left;
				int relExpressionright = ((Symbol) stack.peek()).right;
				final Expression relExpression = ((Expression) ((Symbol) stack.peek()).value);
				//EQUALITY_EXPRESSION_NN
				debugMsg("equality_expression_nn ::= relational_expression_nn");
				// Chain rule into the _nn equality level.
				result = relExpression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"equality_expression_nn",
						71,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  151: equality_expression_nn ::= equality_expression_nn eq_op relational_expression
		case 151:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int expression1left = ((Symbol) stack.elementAt(top - 2)).left;
				int expression1right = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression1 =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int opleft = ((Symbol) stack.elementAt(top - 1)).left;
				int opright = ((Symbol) stack.elementAt(top - 1)).right;
				final InfixExpression.Operator op =
					((InfixExpression.Operator) ((Symbol) stack.elementAt(top - 1)).value);
				int expression2left = ((Symbol) stack.peek()).left;
				int expression2right = ((Symbol) stack.peek()).right;
				final Expression expression2 = ((Expression) ((Symbol) stack.peek()).value);
				//EQUALITY_EXPRESSION_NN
				debugMsg("equality_expression_nn ::= equality_expression_nn eq_op relational_expression");
				// Builds == or != from an _nn left side.
				InfixExpression expression =
					newInfixExpression(expression1, expression2, op, expression1left);
				result = expression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"equality_expression_nn",
						71,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  152: equality_expression_nn ::= name eq_op relational_expression
		case 152:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int expression1left = ((Symbol) stack.elementAt(top - 2)).left;
				int expression1right = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression1 =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int opleft = ((Symbol) stack.elementAt(top - 1)).left;
				int opright = ((Symbol) stack.elementAt(top - 1)).right;
				final InfixExpression.Operator op =
					((InfixExpression.Operator) ((Symbol) stack.elementAt(top - 1)).value);
				int expression2left = ((Symbol) stack.peek()).left;
				int expression2right = ((Symbol) stack.peek()).right;
				final Expression expression2 = ((Expression) ((Symbol) stack.peek()).value);
				//EQUALITY_EXPRESSION_NN
				debugMsg("equality_expression_nn ::= name eq_op relational_expression");
				// An equality test whose left operand is a bare name.
				InfixExpression expression =
					newInfixExpression(expression1, expression2, op, expression1left);
				result = expression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"equality_expression_nn",
						71,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  153: conditional_and_expression_nn ::= equality_expression_nn
		case 153:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int equExpressionleft = ((Symbol) stack.peek()).left;
				int equExpressionright = ((Symbol) stack.peek()).right;
				final Expression equExpression = ((Expression) ((Symbol) stack.peek()).value);
				//CONDITIONAL_AND_EXPRESSION_NN
				debugMsg("conditional_and_expression_nn ::= equality_expression_nn");
				// Chain rule into the _nn conditional-and level.
				result = equExpression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"conditional_and_expression_nn",
						72,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  154: conditional_and_expression_nn ::= conditional_and_expression_nn ANDAND equality_expression
		case 154:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int expression1left = ((Symbol) stack.elementAt(top - 2)).left;
				int expression1right = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression1 =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int expression2left = ((Symbol) stack.peek()).left;
				int expression2right = ((Symbol) stack.peek()).right;
				final Expression expression2 = ((Expression) ((Symbol) stack.peek()).value);
				//CONDITIONAL_AND_EXPRESSION_NN
				debugMsg("conditional_and_expression_nn ::= conditional_and_expression_nn ANDAND equality_expression");
				// CONDITIONAL_AND is passed directly, as in rule 86.
				InfixExpression expression =
					newInfixExpression(
						expression1,
						expression2,
						InfixExpression.Operator.CONDITIONAL_AND,
						expression1left);
				result = expression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"conditional_and_expression_nn",
						72,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  155: conditional_and_expression_nn ::= name ANDAND equality_expression
		case 155:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int expression1left = ((Symbol) stack.elementAt(top - 2)).left;
				int expression1right = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression1 =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int expression2left = ((Symbol) stack.peek()).left;
				int expression2right = ((Symbol) stack.peek()).right;
				final Expression expression2 = ((Expression) ((Symbol) stack.peek()).value);
				//CONDITIONAL_AND_EXPRESSION_NN
				debugMsg("conditional_and_expression_nn ::= name ANDAND equality_expression");
				// && with a bare name as left operand, placed at the name.
				InfixExpression expression =
					newInfixExpression(
						expression1,
						expression2,
						InfixExpression.Operator.CONDITIONAL_AND,
						expression1left);
				result = expression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"conditional_and_expression_nn",
						72,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  156: conditional_or_expression_nn ::= conditional_and_expression_nn
		case 156:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int equExpressionleft = ((Symbol) stack.peek()).left;
				int equExpressionright = ((Symbol) stack.peek()).right;
				final Expression equExpression = ((Expression) ((Symbol) stack.peek()).value);
				//CONDITIONAL_OR_EXPRESSION_NN
				debugMsg("conditional_or_expression_nn ::= conditional_and_expression_nn");
				// Chain rule into the _nn conditional-or level.
				result = equExpression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"conditional_or_expression_nn",
						73,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  157: conditional_or_expression_nn ::= conditional_or_expression_nn OROR conditional_and_expression
		case 157:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int expression1left = ((Symbol) stack.elementAt(top - 2)).left;
				int expression1right = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression1 =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int expression2left = ((Symbol) stack.peek()).left;
				int expression2right = ((Symbol) stack.peek()).right;
				final Expression expression2 = ((Expression) ((Symbol) stack.peek()).value);
				//CONDITIONAL_OR_EXPRESSION_NN
				debugMsg("conditional_or_expression_nn ::= conditional_or_expression_nn OROR conditional_and_expression");
				// CONDITIONAL_OR is passed directly, as in rule 88.
				InfixExpression expression =
					newInfixExpression(
						expression1,
						expression2,
						InfixExpression.Operator.CONDITIONAL_OR,
						expression1left);
				result = expression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"conditional_or_expression_nn",
						73,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  158: conditional_or_expression_nn ::= name OROR conditional_and_expression
		case 158:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int expression1left = ((Symbol) stack.elementAt(top - 2)).left;
				int expression1right = ((Symbol) stack.elementAt(top - 2)).right;
				final Expression expression1 =
					((Expression) ((Symbol) stack.elementAt(top - 2)).value);
				int expression2left = ((Symbol) stack.peek()).left;
				int expression2right = ((Symbol) stack.peek()).right;
				final Expression expression2 = ((Expression) ((Symbol) stack.peek()).value);
				//CONDITIONAL_OR_EXPRESSION_NN
				debugMsg("conditional_or_expression_nn ::= name OROR conditional_and_expression");
				// || with a bare name as left operand, placed at the name.
				InfixExpression expression =
					newInfixExpression(
						expression1,
						expression2,
						InfixExpression.Operator.CONDITIONAL_OR,
						expression1left);
				result = expression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"conditional_or_expression_nn",
						73,
						(Symbol) stack.elementAt(top - 2),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  159: conditional_expression_nn ::= conditional_or_expression_nn
		case 159:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int orExpressionleft = ((Symbol) stack.peek()).left;
				int orExpressionright = ((Symbol) stack.peek()).right;
				final Expression orExpression = ((Expression) ((Symbol) stack.peek()).value);
				//CONDITIONAL_EXPRESSION_NN
				debugMsg("conditional_expression_nn ::= conditional_or_expression_nn");
				// Chain rule: the or-expression is the whole conditional expression.
				result = orExpression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"conditional_expression_nn",
						74,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  160: assignment_expression_nn ::= conditional_expression_nn
		case 160:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int conditionalExpressionleft = ((Symbol) stack.peek()).left;
				int conditionalExpressionright = ((Symbol) stack.peek()).right;
				final Expression conditionalExpression =
					((Expression) ((Symbol) stack.peek()).value);
				//ASSIGNMENT_EXPRESSION_NN
				debugMsg("assignment_expression_nn ::= conditional_expression_nn");
				// Chain rule into the _nn assignment level.
				result = conditionalExpression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"assignment_expression_nn",
						75,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

			//  161: assignment_expression_nn ::= assignment
		case 161:
			{
				// Symbols which returned
				// Symbols used in this production
				int assignmentleft = ((Symbol) stack.peek()).left;
				int assignmentright = ((Symbol) stack.peek()).right;
				final Assignment assignment = ((Assignment) ((Symbol) stack.peek()).value);
				//ASSIGNMENT_EXPRESSION_NN
				debugMsg("assignment_expression_nn ::= assignment");
				// An assignment is handed up directly as the value.
				symbol =
					parser.getSymbolFactory().newSymbol(
						"assignment_expression_nn",
						75,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						assignment);
			}
			;
			return symbol;

			//  162: expression_nn ::= assignment_expression_nn
		case 162:
			{
				// Symbols which returned
				Expression result = null;
				// Symbols used in this production
				int assignmentExpressionleft = ((Symbol) stack.peek()).left;
				int assignmentExpressionright = ((Symbol) stack.peek()).right;
				final Expression assignmentExpression =
					((Expression) ((Symbol) stack.peek()).value);
				//EXPRESSION_NN
				debugMsg("expression_nn ::= assignment_expression_nn");
				// The top of the _nn ladder; the expression passes up unchanged.
				result = assignmentExpression;
				symbol =
					parser.getSymbolFactory().newSymbol(
						"expression_nn",
						76,
						(Symbol) stack.peek(),
						(Symbol) stack.peek(),
						result);
			}
			;
			return symbol;

		default :
			// Any rule number outside 0 to 162 ends the parse with this exception instead of
			// returning a symbol.
			throw new Exception("Invalid action number found in internal parse table");

		}
	}

	/*****************************************************************
	 * debug message
	 * 
	 *****************************************************************/

	/**
	 * print message(here, it is the production that will be reduced)
	 * 
	 * @param msg
	 */
	private void debugMsg(String msg) {
		// parser.debug is checked on every call, so enabling it during a parse takes effect from
		// the next reduction; messages go to standard output with a DEBUG: prefix.
		if (parser.debug) {
			System.out.println("DEBUG: " + msg);
		}
	}

	/**
	 * get the compilation unit(i.e., AST) that is built
	 * 
	 * 
	 * @return the AST
	 */
	public CompilationUnit getAST() {
		// Null until rule 1 reduces; after a parse that reaches that rule, it holds the unit built
		// from this instance's AST.
		return root;
	}

	/**
	 * Set only by rule 1.
	 */
	private CompilationUnit root = null;
	/**
	 * A single JLS3 AST is the factory for every node, because JDT links nodes only within one
	 * AST; every case and helper must create nodes through this field.
	 */
	private AST ast = AST.newAST(AST.JLS3);
	/**
	 * The parser
	 */
	private final Parser parser;

}
