/*
 * Builds an Eclipse JDT syntax tree for a small Java-like language while an LR parser reduces
 * grammar rules. The parser calls CUP$Parser$do_action with the number of each rule it reduces.
 * Each case reads that rule's right-hand values from the parse stack, builds or forwards a JDT
 * node, and returns a new Symbol carrying the node. Values flow bottom-up: literals and names
 * become expressions, expressions become statements, statement lists become blocks, and a block
 * becomes a method inside a class inside a CompilationUnit. All nodes are created from the one AST
 * held in the ast field, and the finished tree is saved in root when the goal rule is reduced, to
 * be read afterwards through getAST.
 */
package edu.dorreria.cs.compile.parser.simpleminijool;

import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BreakStatement;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ContinueStatement;
import org.eclipse.jdt.core.dom.EmptyStatement;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.WhileStatement;

/**
 * Holds the per-parse state shared by all rule actions: the AST factory every node comes from and
 * the resulting tree. An instance keeps its AST across calls, so parsing again with the same
 * instance creates the new nodes in the same AST and replaces root.
 */
class CUP$Parser$actions {

	/**
	 * Stays null until the goal rule (case 1) is reduced. It is therefore still null if parsing
	 * stops with an error earlier or has not run yet.
	 */
	private CompilationUnit root = null;
	/**
	 * Single node factory at the JLS3 language level. JDT only allows nodes that belong to the
	 * same AST to be linked together, so every node built here must come from this instance.
	 */
	private AST ast = AST.newAST(AST.JLS3);
	/**
	 * Used only for its symbol factory, which wraps each action result in a Symbol carrying the
	 * source span.
	 */
	private final Parser parser;

	/**
	 * Returns the CompilationUnit saved by case 1, not the AST factory, and returns null before a
	 * goal reduction has happened.
	 */
	public CompilationUnit getAST() {
		return this.root;
	}

	/**
	 * Keeps the owning parser so each action can reach its symbol factory. The ast field is
	 * created here along with the instance, so each instance has its own AST.
	 */
	CUP$Parser$actions(Parser parser) {
		this.parser = parser;
	}

	/**
	 * Runs the semantic action for rule act_num; stack holds the Symbols of the current parse and
	 * top is the index of its top element. For a rule with n right-hand symbols, the rightmost is
	 * at top (peek) and the leftmost is at top - (n - 1); for example IF LPAREN expression RPAREN
	 * statement puts IF at top - 4 and expression at top - 2. The method only reads the stack and
	 * never pops it, and it returns the Symbol that stands for the rule's left-hand side.
	 */
	public final Symbol CUP$Parser$do_action(int act_num,
			lr_parser lrParser, Stack stack, int top)
			throws Exception {
		/* return value of the action code (used in rule actions) */
		Symbol s;

		// One case per production. The second argument to newSymbol in each case is the left-hand
		// nonterminal's number, which the CUP parser uses to pick the goto state after the
		// reduction. It belongs to the symbol name, not to the case order, so it must stay paired
		// with that name.
		switch (act_num) {
		/* . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . */
		case 0: /* $START ::= goal EOF */
		{
			// $START ::= goal EOF has two symbols, so goal sits at top - 1 directly under the EOF
			// token at the top.
			CompilationUnit RESULT = null;
			int start_valleft = ((java_cup.runtime.Symbol) stack.elementAt(top
					- 1)).left;
			int start_valright = ((java_cup.runtime.Symbol) stack
					.elementAt(top - 1)).right;
			CompilationUnit start_val = (CompilationUnit) ((java_cup.runtime.Symbol) stack
					.elementAt(top - 1)).value;
			// This forwards whatever goal carried. Case 1 leaves its RESULT null, so this value is
			// null and the built tree is reached through root and getAST instead.
			RESULT = start_val;
			// The accepting symbol spans from goal to EOF; the done_parsing call below it stops
			// the parse loop before any further reduction.
			s = parser.getSymbolFactory().newSymbol("$START", 0,
					((java_cup.runtime.Symbol) stack.elementAt(top - 1)),
					((java_cup.runtime.Symbol) stack.peek()), RESULT);
			// accept: the start production has been reduced, so parsing is finished
			lrParser.done_parsing();
			return s;
		}
		/* . . . . . . */
		case 1: /* goal ::= compilation_unit */
		{
			// goal ::= compilation_unit has a single symbol, so its value is simply the top of the
			// stack.
			CompilationUnit RESULT = null;
			int compilationUnitleft = ((java_cup.runtime.Symbol) stack.peek()).left;
			int compilationUnitright = ((java_cup.runtime.Symbol) stack.peek()).right;
			CompilationUnit compilationUnit = (CompilationUnit) ((java_cup.runtime.Symbol) stack
					.peek()).value;

			// This side effect is the only place the finished tree leaves the parser; getAST
			// returns it later.
			root = compilationUnit;

			// RESULT is still null at this point, so the goal symbol handed back to the parser
			// carries no tree of its own.
			s = parser.getSymbolFactory().newSymbol("goal", 0,
					((java_cup.runtime.Symbol) stack.peek()),
					((java_cup.runtime.Symbol) stack.peek()), RESULT);
			return s;
		}
		/* . . . . . . */
		case 2: /* compilation_unit ::= class_declaration */
		{
			// compilation_unit ::= class_declaration: the one class declaration is at the top of
			// the stack.
			CompilationUnit RESULT = null;
			int classDeclarationleft = ((java_cup.runtime.Symbol) stack.peek()).left;
			int classDeclarationright = ((java_cup.runtime.Symbol) stack.peek()).right;
			TypeDeclaration classDeclaration = (TypeDeclaration) ((java_cup.runtime.Symbol) stack
					.peek()).value;

			// A fresh CompilationUnit from the shared AST; the parsed class becomes its only entry
			// in types(), which also makes the unit the class node's parent.
			RESULT = ast.newCompilationUnit();
			RESULT.types().add(classDeclaration);

			s = parser.getSymbolFactory().newSymbol("compilation_unit", 1,
					((java_cup.runtime.Symbol) stack.peek()),
					((java_cup.runtime.Symbol) stack.peek()), RESULT);
			return s;
		}
		/* . . . . . . */
		case 3: /* class_declaration ::= CLASS IDENTIFIER class_body */
		{
			// CLASS IDENTIFIER class_body occupies three entries: CLASS at top - 2, the identifier
			// at top - 1 and the body at top.
			TypeDeclaration RESULT = null;
			// The identifier's value is the String text supplied for the token, and it becomes the
			// class's SimpleName.
			int identifierleft = ((java_cup.runtime.Symbol) stack.elementAt(top
					- 1)).left;
			int identifierright = ((java_cup.runtime.Symbol) stack
					.elementAt(top - 1)).right;
			String identifier = (String) ((java_cup.runtime.Symbol) stack
					.elementAt(top - 1)).value;
			int classBodyleft = ((java_cup.runtime.Symbol) stack.peek()).left;
			int classBodyright = ((java_cup.runtime.Symbol) stack.peek()).right;
			MethodDeclaration classBody = (MethodDeclaration) ((java_cup.runtime.Symbol) stack
					.peek()).value;

			RESULT = ast.newTypeDeclaration();
			RESULT.setName(ast.newSimpleName(identifier));
			// class_body forwards the method built by case 5. When the body is null, the type is
			// left with no body declarations instead of adding a null member.
			if (classBody != null) {
				RESULT.bodyDeclarations().add(classBody);
			}

			// The span starts at the CLASS keyword two below the top and ends at the body on top.
			s = parser.getSymbolFactory().newSymbol("class_declaration", 2,
					((java_cup.runtime.Symbol) stack.elementAt(top - 2)),
					((java_cup.runtime.Symbol) stack.peek()), RESULT);
			return s;
		}
		/* . . . . . . */
		case 4: /* class_body ::= LCBRA main_method RCBRA */
		{
			// LCBRA main_method RCBRA: the method sits at top - 1 between the braces. The braces
			// add only their positions to the span, and the result is the method node itself.
			MethodDeclaration RESULT = null;
			// The braces carry no value; only the method in the middle is forwarded as the class
			// body.
			int mainMethodleft = ((java_cup.runtime.Symbol) stack.elementAt(top
					- 1)).left;
			int mainMethodright = ((java_cup.runtime.Symbol) stack
					.elementAt(top - 1)).right;
			MethodDeclaration mainMethod = (MethodDeclaration) ((java_cup.runtime.Symbol) stack
					.elementAt(top - 1)).value;

			RESULT = mainMethod;

			s = parser.getSymbolFactory().newSymbol("class_body", 3,
					((java_cup.runtime.Symbol) stack.elementAt(top - 2)),
					((java_cup.runtime.Symbol) stack.peek()), RESULT);
			return s;
		}
		/* . . . . . . */
		case 5: /* main_method: the method declarator followed by its body */
		{
			// The declarator, at top - 1, is the plain String name returned by case 6, and the
			// body, at top, is the Block from case 7.
			MethodDeclaration RESULT = null;
			int methodDeclaratorleft = ((java_cup.runtime.Symbol) stack
					.elementAt(top - 1)).left;
			int methodDeclaratorright = ((java_cup.runtime.Symbol) stack
					.elementAt(top - 1)).right;
			String methodDeclarator = (String) ((java_cup.runtime.Symbol) stack
					.elementAt(top - 1)).value;
			int methodBodyleft = ((java_cup.runtime.Symbol) stack.peek()).left;
			int methodBodyright = ((java_cup.runtime.Symbol) stack.peek()).right;
			Block methodBody = (Block) ((java_cup.runtime.Symbol) stack.peek()).value;

			// Only the name, the body and a single static modifier are set on the new method; no
			// parameters are added. For an input such as main() { ... } the result is a static
			// method named main with that block.
			RESULT = ast.newMethodDeclaration();
			RESULT.setName(ast.newSimpleName(methodDeclarator));
			RESULT.setBody(methodBody);
			RESULT.modifiers().add(
					ast.newModifier(Modifier.ModifierKeyword.STATIC_KEYWORD));

			// The span starts three below the top, so this production covers four stack entries,
			// with the declarator second from the top and the body on top.
			s = parser.getSymbolFactory().newSymbol("main_method", 4,
					((java_cup.runtime.Symbol) stack.elementAt(top - 3)),
					((java_cup.runtime.Symbol) stack.peek()), RESULT);
			return s;
		}
		/* . . . . . . */
		case 6: /* method_declarator ::= IDENTIFIER LPAREN RPAREN */
		{
			// IDENTIFIER LPAREN RPAREN: the name sits at top - 2 under the two parentheses.
			String RESULT = null;
			int identifierleft = ((java_cup.runtime.Symbol) stack.elementAt(top
					- 2)).left;
			int identifierright = ((java_cup.runtime.Symbol) stack
					.elementAt(top - 2)).right;
			String identifier = (String) ((java_cup.runtime.Symbol) stack
					.elementAt(top - 2)).value;

			// The result is the bare String rather than a node; case 5 turns it into a SimpleName.
			RESULT = identifier;

			s = parser.getSymbolFactory().newSymbol("method_declarator", 5,
					((java_cup.runtime.Symbol) stack.elementAt(top - 2)),
					((java_cup.runtime.Symbol) stack.peek()), RESULT);
			return s;
		}
		/* . . . . . . */
		case 7: /* method_body ::= block */
		{
			// method_body ::= block forwards the Block unchanged.
			Block RESULT = null;
			int blockleft = ((java_cup.runtime.Symbol) stack.peek()).left;
			int blockright = ((java_cup.runtime.Symbol) stack.peek()).right;
			Block block = (Block) ((java_cup.runtime.Symbol) stack.peek()).value;

			RESULT = block;

			s = parser.getSymbolFactory().newSymbol("method_body", 6,
					((java_cup.runtime.Symbol) stack.peek()),
					((java_cup.runtime.Symbol) stack.peek()), RESULT);
			return s;
		}
		/* . . . . . . */
		case 8: /* block ::= LCBRA block_statements_opt RCBRA */
		{
			// LCBRA block_statements_opt RCBRA: the optional statement list is at top - 1. The
			// left brace's value is read but plays no part in the result.
			Block RESULT = null;
			int lbraceleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
			int lbraceright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
			Object lbrace = ((java_cup.runtime.Symbol) stack
					.elementAt(top - 2)).value;
			int blockStatementOptleft = ((java_cup.runtime.Symbol) stack
					.elementAt(top - 1)).left;
			int blockStatementOptright = ((java_cup.runtime.Symbol) stack
					.elementAt(top - 1)).right;
			List blockStatementOpt = (List) ((java_cup.runtime.Symbol) stack
					.elementAt(top - 1)).value;

			// A new Block receives the statements in source order. For "{ x = 1; y = 2; }" the
			// list [x = 1, y = 2] becomes the block's two statements.
			RESULT = ast.newBlock();
			// A null list comes from the empty alternative (case 9), so "{}" yields a Block with
			// no statements.
			if (blockStatementOpt != null) {
				int sizeOfBlockStatementOpt = blockStatementOpt.size();
				for (int i = 0; i < sizeOfBlockStatementOpt; i++) {
					// Adding to statements() makes the block the parent of each node. JDT refuses
					// a node that already has a parent, so each statement node can be placed in
					// only one block.
					RESULT.statements().add(blockStatementOpt.get(i));

				}
			}

			// The block's span covers both braces, from top - 2 to top.
			s = parser.getSymbolFactory().newSymbol("block", 7,
					((java_cup.runtime.Symbol) stack.elementAt(top - 2)),
					((java_cup.runtime.Symbol) stack.peek()), RESULT);
			return s;
		}
		/* . . . . . . */
		case 9: /* block_statements_opt ::= */
		{
			// The empty production pushes nothing, so peek here returns whatever was already on
			// top, normally the LCBRA. The resulting symbol's position is therefore taken from
			// that brace.
			List RESULT = null;

			// Null, rather than an empty list, stands for "no statements"; case 8 checks for it
			// before copying.
			RESULT = null;

			s = parser.getSymbolFactory().newSymbol("block_statements_opt", 8,
					((java_cup.runtime.Symbol) stack.peek()),
					((java_cup.runtime.Symbol) stack.peek()), RESULT);
			return s;
		}
		/* . . . . . . */
		case 10: /* block_statements_opt ::= block_statements */
		{
			// block_statements_opt ::= block_statements forwards the non-empty list unchanged.
			List RESULT = null;
			int blockStatementsleft = ((java_cup.runtime.Symbol) stack.peek()).left;
			int blockStatementsright = ((java_cup.runtime.Symbol) stack.peek()).right;
			List blockStatements = (List) ((java_cup.runtime.Symbol) stack
					.peek()).value;

			RESULT = blockStatements;

			s = parser.getSymbolFactory().newSymbol("block_statements_opt", 8,
					((java_cup.runtime.Symbol) stack.peek()),
					((java_cup.runtime.Symbol) stack.peek()), RESULT);
			return s;
		}
		/* . . . . . . */
		case 11: /* block_statements ::= statement */
		{
			// block_statements ::= statement begins a list with the first statement of a block.
			List RESULT = null;
			int statementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
			int statementright = ((java_cup.runtime.Symbol) stack.peek()).right;
			Statement statement = (Statement) ((java_cup.runtime.Symbol) stack
					.peek()).value;

			// A new mutable list is created here; case 12 then appends to this same instance for
			// every later statement.
			List<Statement> stmts = new LinkedList<Statement>();
			stmts.add(statement);
			RESULT = stmts;

			s = parser.getSymbolFactory().newSymbol("block_statements", 9,
					((java_cup.runtime.Symbol) stack.peek()),
					((java_cup.runtime.Symbol) stack.peek()), RESULT);
			return s;
		}
		/* . . . . . . */
		case 12: /* block_statements ::= block_statements statement */
		{
			// The list built so far is at top - 1 and the newly reduced statement is on top.
			List RESULT = null;
			int blockStatementsleft = ((java_cup.runtime.Symbol) stack
					.elementAt(top - 1)).left;
			int blockStatementsright = ((java_cup.runtime.Symbol) stack
					.elementAt(top - 1)).right;
			List blockStatements = (List) ((java_cup.runtime.Symbol) stack
					.elementAt(top - 1)).value;
			int statementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
			int statementright = ((java_cup.runtime.Symbol) stack.peek()).right;
			Statement statement = (Statement) ((java_cup.runtime.Symbol) stack
					.peek()).value;

			// The existing list is extended in place rather than copied. Because the rule is
			// left-recursive, "a = 1; b = 2; c = 3;" builds [a = 1], then [a = 1, b = 2], then [a
			// = 1, b = 2, c = 3], always in source order.
			RESULT = blockStatements;
			RESULT.add(statement);

			// The span grows from the start of the list at top - 1 to the new statement on top.
			s = parser.getSymbolFactory().newSymbol("block_statements", 9,
					((java_cup.runtime.Symbol) stack.elementAt(top - 1)),
					((java_cup.runtime.Symbol) stack.peek()), RESULT);
			return s;
		}
		/* . . . . . . */
		case 13: /* statement ::= statement_without_trailing_substatement */
		{
			// statement ::= statement_without_trailing_substatement forwards the node unchanged;
			// only the nonterminal changes.
			Statement RESULT = null;
			int statementWithoutTrailingSubStatementleft = ((java_cup.runtime.Symbol) stack
					.peek()).left;
			int statementWithoutTrailingSubStatementright = ((java_cup.runtime.Symbol) stack
					.peek()).right;
			Statement statementWithoutTrailingSubStatement = (Statement) ((java_cup.runtime.Symbol) stack
					.peek()).value;

			RESULT = statementWithoutTrailingSubStatement;

			s = parser.getSymbolFactory().newSymbol("statement", 10,
					((java_cup.runtime.Symbol) stack.peek()),
					((java_cup.runtime.Symbol) stack.peek()), RESULT);
			return s;
		}
		/* . . . . . . */
		case 14: /* statement ::= if_then_statement */
		{
			// Forwards an if without else as a general statement.
			Statement RESULT = null;
			int ifThenStatementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
			int ifThenStatementright = ((java_cup.runtime.Symbol) stack.peek()).right;
			Statement ifThenStatement = (Statement) ((java_cup.runtime.Symbol) stack
					.peek()).value;

			RESULT = ifThenStatement;

			s = parser.getSymbolFactory().newSymbol("statement", 10,
					((java_cup.runtime.Symbol) stack.peek()),
					((java_cup.runtime.Symbol) stack.peek()), RESULT);
			return s;
		}
		/* . . . . . . */
		case 15: /* statement ::= if_then_else_statement */
		{
			// Forwards an if with else as a general statement.
			Statement RESULT = null;
			int ifThenElseStatementleft = ((java_cup.runtime.Symbol) stack
					.peek()).left;
			int ifThenElseStatementright = ((java_cup.runtime.Symbol) stack
					.peek()).right;
			Statement ifThenElseStatement = (Statement) ((java_cup.runtime.Symbol) stack
					.peek()).value;

			RESULT = ifThenElseStatement;

			s = parser.getSymbolFactory().newSymbol("statement", 10,
					((java_cup.runtime.Symbol) stack.peek()),
					((java_cup.runtime.Symbol) stack.peek()), RESULT);
			return s;
		}
		/* . . . . . . */
		case 16: /* statement ::= while_statement */
		{
			// Forwards a while loop as a general statement.
			Statement RESULT = null;
			int whileStatementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
			int whileStatementright = ((java_cup.runtime.Symbol) stack.peek()).right;
			Statement whileStatement = (Statement) ((java_cup.runtime.Symbol) stack
					.peek()).value;

			RESULT = whileStatement;

			s = parser.getSymbolFactory().newSymbol("statement", 10,
					((java_cup.runtime.Symbol) stack.peek()),
					((java_cup.runtime.Symbol) stack.peek()), RESULT);
			return s;
		}
		/* . . . . . . */
		case 17: /*statement_without_trailing_substatement ::= block*/
		{
			// A nested block used as a statement; JDT's Block is itself a Statement, so it can sit
			// directly in another block's list.
			Statement RESULT =null;
		int blockleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int blockright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Block block = (Block)((java_cup.runtime.Symbol) stack.peek()).value;
		
		// The Block read from the stack is handed to newSymbol as the value, so the nested block
		// reaches the tree unchanged.
		s = parser.getSymbolFactory().newSymbol("statement_without_trailing_substatement",11, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),block);
		return s;
		}
		/*. . . . . .*/
		case 18: /*statement_without_trailing_substatement  ::= empty_statement*/
		{
			// A lone semicolon already reduced by case 23 to an EmptyStatement.
			Statement RESULT=null;
		int emptyStatementleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int emptyStatementright = ((java_cup.runtime.Symbol)stack.peek()).right;
		EmptyStatement emptyStatement = (EmptyStatement)((java_cup.runtime.Symbol) stack.peek()).value;
		
		// The EmptyStatement itself is passed on as the value.
		s = parser.getSymbolFactory().newSymbol("statement_without_trailing_substatement",11, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),emptyStatement);
		return s;
		}
		/*. . . . . .*/
		case 19: /*statement_without_trailing_substatement ::= expression_statement*/
		{
			// An assignment or call followed by a semicolon, already wrapped by case 27.
			Statement RESULT = null;
		int expressionStatementleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int expressionStatementright = ((java_cup.runtime.Symbol)stack.peek()).right;
		ExpressionStatement expressionStatement = (ExpressionStatement)((java_cup.runtime.Symbol) stack.peek()).value;
		
		RESULT = expressionStatement;
		
		s = parser.getSymbolFactory().newSymbol("statement_without_trailing_substatement",11, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 20: /*statement_without_trailing_substatement ::= break_statement*/
		{
			// A BreakStatement built by case 24.
			Statement RESULT = null;
		int breakStatementleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int breakStatementright = ((java_cup.runtime.Symbol)stack.peek()).right;
		BreakStatement breakStatement = (BreakStatement)((java_cup.runtime.Symbol) stack.peek()).value;
		
		// The BreakStatement is passed on directly as the symbol's value.
		s = parser.getSymbolFactory().newSymbol("statement_without_trailing_substatement",11, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),breakStatement);
		return s;
		}
		/*. . . . . .*/
		case 21: /*statement_without_trailing_substatement ::= continue_statement*/
		{
			// A ContinueStatement built by case 25.
			Statement RESULT = null;
		int continueStatementleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int continueStatementright = ((java_cup.runtime.Symbol)stack.peek()).right;
		ContinueStatement continueStatement = (ContinueStatement)((java_cup.runtime.Symbol) stack.peek()).value;
		
		// The ContinueStatement is passed on directly as the symbol's value.
		s = parser.getSymbolFactory().newSymbol("statement_without_trailing_substatement",11, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),continueStatement);
		return s;
		}
		/*. . . . . .*/
		case 22: /*statement_without_trailing_substatement ::= return_statement*/
		{
			// A ReturnStatement built by case 26.
			Statement RESULT = null;
		int returnStatementleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int returnStatementright = ((java_cup.runtime.Symbol)stack.peek()).right;
		ReturnStatement returnStatement = (ReturnStatement)((java_cup.runtime.Symbol) stack.peek()).value;
		
		s = parser.getSymbolFactory().newSymbol("statement_without_trailing_substatement",11, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),returnStatement);
		return s;
		}
		/*. . . . . .*/
		case 23: /*empty_statement ::= SEMI_COLON*/
		{
			// empty_statement ::= SEMI_COLON has one symbol, so the span is just that semicolon.
			EmptyStatement RESULT = null;
		
		// The node carries nothing; it keeps a stray ";" as its own statement in the block.
		RESULT = ast.newEmptyStatement();
		
		s = parser.getSymbolFactory().newSymbol("empty_statement",12, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 24: /*break_statement ::= BREAK SEMI_COLON*/
		{
			// BREAK SEMI_COLON: the keyword is at top - 1 and the semicolon on top.
			BreakStatement RESULT = null;
		
		// No label is set, so the node is a plain break.
		RESULT = ast.newBreakStatement();
		
		s = parser.getSymbolFactory().newSymbol("break_statement",13, ((java_cup.runtime.Symbol)stack.elementAt(top-1)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 25: /*continue_statement ::= CONTINUE SEMI_COLON*/
		{
			// CONTINUE SEMI_COLON: the keyword is at top - 1 and the semicolon on top.
			ContinueStatement RESULT = null;
		
		RESULT = ast.newContinueStatement();
		
		// The nonterminal number 15 belongs to continue_statement, and 14 to return_statement
		// below, even though the cases appear in the other order.
		s = parser.getSymbolFactory().newSymbol("continue_statement",15, ((java_cup.runtime.Symbol)stack.elementAt(top-1)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 26: /*return_statement ::= RETURN SEMI_COLON*/
		{
			// RETURN SEMI_COLON only; no expression is set, so the node has no return value.
			ReturnStatement RESULT = null;
		
		RESULT = ast.newReturnStatement();
		
		s = parser.getSymbolFactory().newSymbol("return_statement",14, ((java_cup.runtime.Symbol)stack.elementAt(top-1)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 27: /*expression_statement ::= statement_expression SEMI_COLON*/
		{
			// statement_expression SEMI_COLON: the expression is at top - 1 and the semicolon on
			// top.
			ExpressionStatement RESULT = null;
		int statementExpressionleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int statementExpressionright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		Expression statementExpression = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
		
		// statement_expression only has the assignment and method-invocation alternatives (cases
		// 28 and 29), so these are the only expressions that become statements here. For example,
		// "x = 1;" becomes an ExpressionStatement holding an Assignment.
		RESULT = ast.newExpressionStatement(statementExpression);
		
		s = parser.getSymbolFactory().newSymbol("expression_statement",16, ((java_cup.runtime.Symbol)stack.elementAt(top-1)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 28: /*statement_expression ::= assignment*/
		{
			// The Assignment from case 72 is passed on directly as the statement expression's
			// value.
			Expression RESULT = null;
		int assignmentleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int assignmentright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Assignment assignment = (Assignment)((java_cup.runtime.Symbol) stack.peek()).value;
		
		s = parser.getSymbolFactory().newSymbol("statement_expression",17, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),assignment);
		return s;
		}
		/*. . . . . .*/
		case 29: /*statement_expression ::= method_invocation*/
		{
			// A method invocation used as a statement, such as printf(x);.
			Expression RESULT = null;
		int methodInvocationleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int methodInvocationright = ((java_cup.runtime.Symbol)stack.peek()).right;
		MethodInvocation methodInvocation = (MethodInvocation)((java_cup.runtime.Symbol) stack.peek()).value;
		
		RESULT = methodInvocation;
		
		s = parser.getSymbolFactory().newSymbol("statement_expression",17, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 30: /*if_then_statement ::= IF LPAREN expression RPAREN statement*/
		{
			// IF LPAREN expression RPAREN statement: IF is at top - 4, the condition at top - 2
			// and the body on top. For "if (x < 1) y = 2;" the condition is LESS(x, 1) and the
			// then-branch is the expression statement.
			Statement RESULT = null;
		int expressionleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int expressionright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression expression = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int statementleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int statementright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Statement statement = (Statement)((java_cup.runtime.Symbol) stack.peek()).value;
		
		// Only the condition and then-branch are set; the else-branch stays empty.
		IfStatement newStatement = ast.newIfStatement();
		newStatement.setExpression(expression);
		newStatement.setThenStatement(statement);
		
		RESULT = newStatement;
		
		// The span starts at the IF keyword four below the top.
		s = parser.getSymbolFactory().newSymbol("if_then_statement",18, ((java_cup.runtime.Symbol)stack.elementAt(top-4)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 31: /*if_then_else_statement ::= IF LPAREN expression RPAREN statement_no_short_if ELSE statement*/
		{
			// The seven symbols are IF at top - 6, the condition at top - 4, the then-branch at
			// top - 2, ELSE at top - 1 and the else-branch on top. The then-branch comes from
			// statement_no_short_if, while the else-branch may be any statement.
			Statement RESULT = null;
		int expressionleft = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left;
		int expressionright = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).right;
		Expression expression = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-4)).value;
		int statementNoShortIfleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int statementNoShortIfright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Statement statementNoShortIf = (Statement)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int statementleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int statementright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Statement statement = (Statement)((java_cup.runtime.Symbol) stack.peek()).value;
		
		// For "if (a) x = 1; else x = 2;" the result is one IfStatement with a, the first
		// assignment as the then-branch and the second as the else-branch.
		IfStatement newStatement = ast.newIfStatement();
		newStatement.setExpression(expression);
		newStatement.setThenStatement(statementNoShortIf);
		newStatement.setElseStatement(statement);
		
		RESULT = newStatement;
		
		// The span runs from the IF keyword six below the top to the else-branch.
		s = parser.getSymbolFactory().newSymbol("if_then_else_statement",19, ((java_cup.runtime.Symbol)stack.elementAt(top-6)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 32: /*statement_no_short_if ::= statement_without_trailing_substatement*/
		{
			// statement_no_short_if ::= statement_without_trailing_substatement forwards the node
			// unchanged.
			Statement RESULT = null;
		int statementWithoutTrailingSubstatementleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int statementWithoutTrailingSubstatementright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Statement statementWithoutTrailingSubstatement = (Statement)((java_cup.runtime.Symbol) stack.peek()).value;
		
		RESULT = statementWithoutTrailingSubstatement;
		
		s = parser.getSymbolFactory().newSymbol("statement_no_short_if",20, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 33: /*statement_no_short_if  ::= if_then_statement*/
		{
			// Forwards an if-then statement as a statement_no_short_if.
			Statement RESULT = null;
		int ifStmtleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int ifStmtright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Statement ifStmt = (Statement)((java_cup.runtime.Symbol) stack.peek()).value;
		
		RESULT = ifStmt;
		
		s = parser.getSymbolFactory().newSymbol("statement_no_short_if",20, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 34: /*statement_no_short_if ::= while_statement*/
		{
			// Forwards a while loop as a statement_no_short_if.
			Statement RESULT = null;
		int whileStmtleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int whileStmtright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Statement whileStmt = (Statement)((java_cup.runtime.Symbol) stack.peek()).value;
		
		RESULT = whileStmt;
		
		s = parser.getSymbolFactory().newSymbol("statement_no_short_if",20, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 35: /*if_then_else_statement_no_short_if ::= IF LPAREN expression RPAREN statement_no_short_if ELSE statement_no_short_if*/
		{
			// Same seven-symbol layout as case 31, but both branches come from
			// statement_no_short_if.
			Statement RESULT = null;
		int expressionleft = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left;
		int expressionright = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).right;
		Expression expression = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-4)).value;
		int statement1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int statement1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Statement statement1 = (Statement)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int statement2left = ((java_cup.runtime.Symbol)stack.peek()).left;
		int statement2right = ((java_cup.runtime.Symbol)stack.peek()).right;
		Statement statement2 = (Statement)((java_cup.runtime.Symbol) stack.peek()).value;
		
		// Builds the same IfStatement shape as case 31; only the left-hand nonterminal, number 21,
		// differs.
		IfStatement newStatement = ast.newIfStatement();
		newStatement.setExpression(expression);
		newStatement.setThenStatement(statement1);
		newStatement.setElseStatement(statement2);
		
		RESULT = newStatement;
		
		// The span runs from the IF keyword six below the top to the else-branch.
		s = parser.getSymbolFactory().newSymbol("if_then_else_statement_no_short_if",21, ((java_cup.runtime.Symbol)stack.elementAt(top-6)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 36: /*while_statement ::= WHILE LPAREN expression RPAREN statement*/
		{
			// WHILE LPAREN expression RPAREN statement: the condition is at top - 2 and the loop
			// body on top.
			Statement RESULT = null;
		int expressionleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int expressionright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression expression = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int statementleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int statementright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Statement statement = (Statement)((java_cup.runtime.Symbol) stack.peek()).value;
		
		// For "while (i < 10) i += 1;" the result is a WhileStatement whose condition is LESS(i,
		// 10) and whose body is the compound assignment statement.
		WhileStatement newStatement = ast.newWhileStatement();
		newStatement.setExpression(expression);
		newStatement.setBody(statement);
		
		RESULT = newStatement;
		
		// The span starts at the WHILE keyword four below the top.
		s = parser.getSymbolFactory().newSymbol("while_statement",22, ((java_cup.runtime.Symbol)stack.elementAt(top-4)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 37: /*while_statement_no_short_if ::= WHILE LPAREN expression RPAREN statement_no_short_if*/
		{
			// Same layout as case 36, except that the body is a statement_no_short_if.
			Statement RESULT = null;
		int expressionleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int expressionright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression expression = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int statementleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int statementright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Statement statement = (Statement)((java_cup.runtime.Symbol) stack.peek()).value;
		
		// Builds the same WhileStatement shape; only the left-hand nonterminal, number 23,
		// differs.
		WhileStatement newStatement = ast.newWhileStatement();
		newStatement.setExpression(expression);
		newStatement.setBody(statement);
		
		RESULT = newStatement;
		
		s = parser.getSymbolFactory().newSymbol("while_statement_no_short_if",23, ((java_cup.runtime.Symbol)stack.elementAt(top-4)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 38: /*primary ::= literal*/
		{
			// primary ::= literal forwards the NumberLiteral from case 80.
			Expression RESULT = null;
		int literalleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int literalright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression literal = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		RESULT = literal;
		
		s = parser.getSymbolFactory().newSymbol("primary",24, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 39: /*primary ::= LPAREN expression RPAREN*/
		{
			// LPAREN expression RPAREN: the inner expression sits at top - 1 between the
			// parentheses.
			Expression RESULT = null;
		int expressionleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int expressionright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		Expression expression = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
		
		// The parentheses are not kept as a node; grouping survives only in the tree's shape. For
		// "(1 + 2) * 3" the TIMES node gets PLUS(1, 2) as its left operand.
		RESULT = expression;
		
		// The span still covers both parentheses, from top - 2 to top.
		s = parser.getSymbolFactory().newSymbol("primary",24, ((java_cup.runtime.Symbol)stack.elementAt(top-2)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 40: /*primary ::= method_invocation*/
		{
			// A call used as a value, for example inside an arithmetic expression.
			Expression RESULT = null;
		int methodInvocationleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int methodInvocationright = ((java_cup.runtime.Symbol)stack.peek()).right;
		MethodInvocation methodInvocation = (MethodInvocation)((java_cup.runtime.Symbol) stack.peek()).value;
		
		RESULT = methodInvocation;
		
		s = parser.getSymbolFactory().newSymbol("primary",24, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 41: /*method_invocation ::= name LPAREN expression RPAREN*/
		{
			// name LPAREN expression RPAREN: the name is at top - 3 and the single argument at top
			// - 1, with RPAREN on top.
			MethodInvocation RESULT = null;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
		Expression name = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-3)).value;
		int expressionleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int expressionright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		Expression expression = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
		
		// For "f(x)" this yields a MethodInvocation named f with the one argument x. No receiver
		// expression is set, and the grammar gives at most one argument.
		MethodInvocation invoc = ast.newMethodInvocation();
		// The cast holds because the only name rule shown (case 81) always produces a SimpleName.
		invoc.setName((SimpleName)name);
		
		// A null argument leaves the call with no arguments instead of adding a null to the list.
		if(expression != null) {
		invoc.arguments().add(expression);
		}
		
		RESULT = invoc;
		s = parser.getSymbolFactory().newSymbol("method_invocation",27, ((java_cup.runtime.Symbol)stack.elementAt(top-3)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 42: /*method_invocation ::= PRINTF LPAREN expression RPAREN*/
		{
			// PRINTF LPAREN expression RPAREN: the argument is at top - 1. The PRINTF token at top
			// - 3 marks only where the span starts.
			MethodInvocation RESULT = null;
		int expressionleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int expressionright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		Expression expression = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
		
		MethodInvocation invoc = ast.newMethodInvocation();
		// The call's name is always "print", whatever the token's text, so printf(x) becomes
		// print(x) in the tree.
		invoc.setName(ast.newSimpleName("print"));
		if(expression != null) {
		invoc.arguments().add(expression);
		}
		
		RESULT = invoc;
		
		s = parser.getSymbolFactory().newSymbol("method_invocation",27, ((java_cup.runtime.Symbol)stack.elementAt(top-3)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 43: /*method_invocation ::= SCANF LPAREN expression RPAREN*/
		{
			// SCANF LPAREN expression RPAREN, laid out like the PRINTF rule.
			MethodInvocation RESULT = null;
		int expressionleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int expressionright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		Expression expression = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
		
		MethodInvocation invoc = ast.newMethodInvocation();
		// The call's name is always "read", so scanf(x) becomes read(x) with x as its argument.
		invoc.setName(ast.newSimpleName("read"));
		if(expression != null) {
			invoc.arguments().add(expression);
		}
		
		RESULT = invoc;
		
		s = parser.getSymbolFactory().newSymbol("method_invocation",27, ((java_cup.runtime.Symbol)stack.elementAt(top-3)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 44: /*unary_expression ::= PLUS unary_expression*/
		{
			// PLUS unary_expression: the operator token is at top - 1 and the operand on top.
			Expression RESULT = null;
		int unaryExpressionleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int unaryExpressionright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression unaryExpression = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		// The unary plus is kept as a PrefixExpression instead of being dropped. Because the rule
		// is recursive, "+ + x" nests two prefix nodes.
		PrefixExpression newExpression = ast.newPrefixExpression();
		newExpression.setOperator(PrefixExpression.Operator.PLUS);
		newExpression.setOperand(unaryExpression);
		RESULT=newExpression;
		
		// The span starts at the operator token at top - 1.
		s = parser.getSymbolFactory().newSymbol("unary_expression",29, ((java_cup.runtime.Symbol)stack.elementAt(top-1)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 45: /*unary_expression ::= MINUS unary_expression*/
		{
			// MINUS unary_expression: for "-x" the result is PrefixExpression(MINUS, x), and "-
			// -x" nests two such nodes.
			Expression RESULT = null;
		int unaryExpressionleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int unaryExpressionright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression unaryExpression = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		PrefixExpression newExpression = ast.newPrefixExpression();
		newExpression.setOperator(PrefixExpression.Operator.MINUS);
		newExpression.setOperand(unaryExpression);
		RESULT=newExpression;
		
		s = parser.getSymbolFactory().newSymbol("unary_expression",29, ((java_cup.runtime.Symbol)stack.elementAt(top-1)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 46: /*unary_expression ::= unary_expression_not_plus_minus*/
		{
			// Forwards an operand that has no leading plus or minus.
			Expression RESULT = null;
		int unaryExpressionNotPlusMinusleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int unaryExpressionNotPlusMinusright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression unaryExpressionNotPlusMinus = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		RESULT = unaryExpressionNotPlusMinus;
		
		s = parser.getSymbolFactory().newSymbol("unary_expression",29, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 47: /*unary_expression_not_plus_minus ::= primary*/
		{
			// Forwards a literal, parenthesised expression or call.
			Expression RESULT = null;
		int primaryleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int primaryright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression primary = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		RESULT = primary;
		
		s = parser.getSymbolFactory().newSymbol("unary_expression_not_plus_minus",30, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 48: /*unary_expression_not_plus_minus ::= name*/
		{
			// A bare identifier used as a value is the SimpleName from case 81.
			Expression RESULT = null;
		int nameleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int nameright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression name = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		RESULT = name;
		
		s = parser.getSymbolFactory().newSymbol("unary_expression_not_plus_minus",30, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 49: /*unary_expression_not_plus_minus ::= NOT unary_expression*/
		{
			// NOT unary_expression: for "!done" the result is PrefixExpression(NOT, done). The
			// operand may itself start with plus or minus.
			Expression RESULT = null;
		int unaryExpressionleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int unaryExpressionright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression unaryExpression = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		PrefixExpression newExpression = ast.newPrefixExpression();
		newExpression.setOperator(PrefixExpression.Operator.NOT);
		newExpression.setOperand(unaryExpression);
		RESULT=newExpression;
		
		s = parser.getSymbolFactory().newSymbol("unary_expression_not_plus_minus",30, ((java_cup.runtime.Symbol)stack.elementAt(top-1)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 50: /*multiplicative_expression ::= unary_expression*/
		{
			// The lowest precedence level simply forwards a single unary operand.
			Expression RESULT = null;
		int unaryExpressionleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int unaryExpressionright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression unaryExpression = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		RESULT = unaryExpression;
		
		s = parser.getSymbolFactory().newSymbol("multiplicative_expression",31, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 51: /*multiplicative_expression ::= multiplicative_expression MULTIPLICATION unary_expression*/
		{
			// multiplicative_expression op unary_expression: the left operand is at top - 2 and
			// the right at top. The operator token at top - 1 is identified by the rule itself, so
			// its value is not read.
			Expression RESULT = null;
		int expression1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int expression1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression expression1 = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int expression2left = ((java_cup.runtime.Symbol)stack.peek()).left;
		int expression2right = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression expression2 = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		// Left recursion makes these operators left-associative: "a * b / c" reduces a * b first
		// and then wraps it, giving DIVIDE(TIMES(a, b), c).
		InfixExpression newExpression = ast.newInfixExpression();
		newExpression.setLeftOperand(expression1);
		newExpression.setOperator(InfixExpression.Operator.TIMES);
		newExpression.setRightOperand(expression2);
		
		RESULT = newExpression;
		
		s = parser.getSymbolFactory().newSymbol("multiplicative_expression",31, ((java_cup.runtime.Symbol)stack.elementAt(top-2)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 52: /*multiplicative_expression ::= multiplicative_expression DIVISION unary_expression*/
		{
			// Same three-symbol layout as case 51, with the DIVIDE operator.
			Expression RESULT = null;
		int expression1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int expression1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression expression1 = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int expression2left = ((java_cup.runtime.Symbol)stack.peek()).left;
		int expression2right = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression expression2 = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		InfixExpression newExpression = ast.newInfixExpression();
		newExpression.setLeftOperand(expression1);
		newExpression.setOperator(InfixExpression.Operator.DIVIDE);
		newExpression.setRightOperand(expression2);
		
		RESULT = newExpression;
		
		s = parser.getSymbolFactory().newSymbol("multiplicative_expression",31, ((java_cup.runtime.Symbol)stack.elementAt(top-2)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 53: /*multiplicative_expression ::= multiplicative_expression REMAINDER unary_expression*/
		{
			// Same three-symbol layout as case 51, with the REMAINDER operator; "7 % 3" becomes
			// REMAINDER(7, 3).
			Expression RESULT = null;
		int expression1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int expression1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression expression1 = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int expression2left = ((java_cup.runtime.Symbol)stack.peek()).left;
		int expression2right = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression expression2 = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		InfixExpression newExpression = ast.newInfixExpression();
		newExpression.setLeftOperand(expression1);
		newExpression.setOperator(InfixExpression.Operator.REMAINDER);
		newExpression.setRightOperand(expression2);
		
		RESULT = newExpression;
		
		s = parser.getSymbolFactory().newSymbol("multiplicative_expression",31, ((java_cup.runtime.Symbol)stack.elementAt(top-2)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 54: /*additive_expression ::= multiplicative_expression*/
		{
			// Forwards a product with no plus or minus after it.
			Expression RESULT = null;
		int multExpressionleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int multExpressionright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression multExpression = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		RESULT = multExpression;
		
		s = parser.getSymbolFactory().newSymbol("additive_expression",32, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 55: /*additive_expression ::= additive_expression PLUS multiplicative_expression*/
		{
			// The left operand is at top - 2 and the right at top. Because the right side is a
			// multiplicative_expression, products bind tighter: "1 + 2 * 3" becomes PLUS(1,
			// TIMES(2, 3)).
			Expression RESULT = null;
		int expression1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int expression1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression expression1 = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int expression2left = ((java_cup.runtime.Symbol)stack.peek()).left;
		int expression2right = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression expression2 = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		// Left recursion chains additions to the left: "a + b + c" becomes PLUS(PLUS(a, b), c).
		InfixExpression newExpression = ast.newInfixExpression();
		newExpression.setLeftOperand(expression1);
		newExpression.setOperator(InfixExpression.Operator.PLUS);
		newExpression.setRightOperand(expression2);
		
		RESULT = newExpression;
		
		s = parser.getSymbolFactory().newSymbol("additive_expression",32, ((java_cup.runtime.Symbol)stack.elementAt(top-2)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 56: /*additive_expression ::= additive_expression MINUS multiplicative_expression*/
		{
			// Same layout as case 55; "a - b - c" becomes MINUS(MINUS(a, b), c), so it is
			// evaluated as (a - b) - c.
			Expression RESULT = null;
		int expression1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int expression1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression expression1 = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int expression2left = ((java_cup.runtime.Symbol)stack.peek()).left;
		int expression2right = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression expression2 = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		InfixExpression newExpression = ast.newInfixExpression();
		newExpression.setLeftOperand(expression1);
		newExpression.setOperator(InfixExpression.Operator.MINUS);
		newExpression.setRightOperand(expression2);
		
		RESULT = newExpression;
		
		s = parser.getSymbolFactory().newSymbol("additive_expression",32, ((java_cup.runtime.Symbol)stack.elementAt(top-2)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 57: /*relational_expression ::= additive_expression*/
		{
			// Forwards a sum with no comparison after it.
			Expression RESULT = null;
		int addExpressionleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int addExpressionright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression addExpression = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		RESULT = addExpression;
		
		s = parser.getSymbolFactory().newSymbol("relational_expression",33, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 58: /*relational_expression ::= relational_expression LESS additive_expression*/
		{
			// The left operand is at top - 2 and the right at top. The rule is left-recursive, so
			// "a < b < c" parses as LESS(LESS(a, b), c); the grammar does not stop comparisons
			// from chaining.
			Expression RESULT = null;
		int expression1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int expression1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression expression1 = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int expression2left = ((java_cup.runtime.Symbol)stack.peek()).left;
		int expression2right = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression expression2 = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		InfixExpression newExpression = ast.newInfixExpression();
		newExpression.setLeftOperand(expression1);
		newExpression.setOperator(InfixExpression.Operator.LESS);
		newExpression.setRightOperand(expression2);
		
		RESULT = newExpression;
		
		s = parser.getSymbolFactory().newSymbol("relational_expression",33, ((java_cup.runtime.Symbol)stack.elementAt(top-2)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 59: /*relational_expression ::= relational_expression GREAT additive_expression*/
		{
			// Same layout as case 58; the GREAT token maps to JDT's GREATER operator.
			Expression RESULT = null;
		int expression1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int expression1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression expression1 = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int expression2left = ((java_cup.runtime.Symbol)stack.peek()).left;
		int expression2right = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression expression2 = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		InfixExpression newExpression = ast.newInfixExpression();
		newExpression.setLeftOperand(expression1);
		newExpression.setOperator(InfixExpression.Operator.GREATER);
		newExpression.setRightOperand(expression2);
		
		RESULT = newExpression;
		
		s = parser.getSymbolFactory().newSymbol("relational_expression",33, ((java_cup.runtime.Symbol)stack.elementAt(top-2)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 60: /*relational_expression ::= relational_expression LESS_EQUALS additive_expression*/
		{
			// Same layout as case 58, with LESS_EQUALS.
			Expression RESULT = null;
		int expression1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int expression1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression expression1 = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int expression2left = ((java_cup.runtime.Symbol)stack.peek()).left;
		int expression2right = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression expression2 = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		InfixExpression newExpression = ast.newInfixExpression();
		newExpression.setLeftOperand(expression1);
		newExpression.setOperator(InfixExpression.Operator.LESS_EQUALS);
		newExpression.setRightOperand(expression2);
		
		RESULT = newExpression;
		
		s = parser.getSymbolFactory().newSymbol("relational_expression",33, ((java_cup.runtime.Symbol)stack.elementAt(top-2)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 61: /*relational_expression ::= relational_expression GREAT_EQUALS additive_expression*/
		{
			// Same layout as case 58; the GREAT_EQUALS token maps to JDT's GREATER_EQUALS
			// operator.
			Expression RESULT = null;
		int expression1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int expression1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression expression1 = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int expression2left = ((java_cup.runtime.Symbol)stack.peek()).left;
		int expression2right = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression expression2 = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		InfixExpression newExpression = ast.newInfixExpression();
		newExpression.setLeftOperand(expression1);
		newExpression.setOperator(InfixExpression.Operator.GREATER_EQUALS);
		newExpression.setRightOperand(expression2);
		
		RESULT = newExpression;
		
		s = parser.getSymbolFactory().newSymbol("relational_expression",33, ((java_cup.runtime.Symbol)stack.elementAt(top-2)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 62: /*equality_expression ::= relational_expression*/
		{
			// Forwards a comparison with no equality operator after it.
			Expression RESULT = null;
		int relExpressionleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int relExpressionright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression relExpression = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		RESULT = relExpression;
		
		s = parser.getSymbolFactory().newSymbol("equality_expression",34, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 63: /*equality_expression ::= equality_expression EQUALS relational_expression*/
		{
			// The left operand is at top - 2 and the right at top. Comparisons bind tighter, so "a
			// < b == c" becomes EQUALS(LESS(a, b), c).
			Expression RESULT = null;
		int expression1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int expression1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression expression1 = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int expression2left = ((java_cup.runtime.Symbol)stack.peek()).left;
		int expression2right = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression expression2 = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		InfixExpression newExpression = ast.newInfixExpression();
		newExpression.setLeftOperand(expression1);
		newExpression.setOperator(InfixExpression.Operator.EQUALS);
		newExpression.setRightOperand(expression2);
		
		RESULT = newExpression;
		
		s = parser.getSymbolFactory().newSymbol("equality_expression",34, ((java_cup.runtime.Symbol)stack.elementAt(top-2)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 64: /*equality_expression ::= equality_expression NOT_EQUALS relational_expression*/
		{
			// Same layout as case 63, with NOT_EQUALS.
			Expression RESULT = null;
		int expression1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int expression1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression expression1 = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int expression2left = ((java_cup.runtime.Symbol)stack.peek()).left;
		int expression2right = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression expression2 = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		InfixExpression newExpression = ast.newInfixExpression();
		newExpression.setLeftOperand(expression1);
		newExpression.setOperator(InfixExpression.Operator.NOT_EQUALS);
		newExpression.setRightOperand(expression2);
		
		RESULT = newExpression;
		
		s = parser.getSymbolFactory().newSymbol("equality_expression",34, ((java_cup.runtime.Symbol)stack.elementAt(top-2)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 65: /*conditional_and_expression ::= equality_expression*/
		{
			// Forwards an equality expression with no && after it.
			Expression RESULT = null;
		int equExpressionleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int equExpressionright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression equExpression = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		RESULT = equExpression;
		
		s = parser.getSymbolFactory().newSymbol("conditional_and_expression",35, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 66: /*conditional_and_expression ::= conditional_and_expression CONDITIONAL_AND equality_expression*/
		{
			// The left operand is at top - 2 and the right at top. && sits below || in the
			// grammar, so "a || b && c" becomes CONDITIONAL_OR(a, CONDITIONAL_AND(b, c)).
			Expression RESULT = null;
		int expression1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int expression1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression expression1 = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int expression2left = ((java_cup.runtime.Symbol)stack.peek()).left;
		int expression2right = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression expression2 = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		InfixExpression newExpression = ast.newInfixExpression();
		newExpression.setLeftOperand(expression1);
		newExpression.setOperator(InfixExpression.Operator.CONDITIONAL_AND);
		newExpression.setRightOperand(expression2);
		
		RESULT = newExpression;
		
		s = parser.getSymbolFactory().newSymbol("conditional_and_expression",35, ((java_cup.runtime.Symbol)stack.elementAt(top-2)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 67: /*conditional_or_expression ::= conditional_and_expression*/
		{
			// Forwards an && chain with no || after it.
			Expression RESULT = null;
		int equExpressionleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int equExpressionright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression equExpression = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		RESULT = equExpression;
		
		s = parser.getSymbolFactory().newSymbol("conditional_or_expression",36, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 68: /*conditional_or_expression ::= conditional_or_expression CONDITIONAL_OR conditional_and_expression*/
		{
			// Left recursion makes "a || b || c" become CONDITIONAL_OR(CONDITIONAL_OR(a, b), c).
			Expression RESULT = null;
		int expression1left = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int expression1right = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression expression1 = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int expression2left = ((java_cup.runtime.Symbol)stack.peek()).left;
		int expression2right = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression expression2 = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		InfixExpression newExpression = ast.newInfixExpression();
		newExpression.setLeftOperand(expression1);
		newExpression.setOperator(InfixExpression.Operator.CONDITIONAL_OR);
		newExpression.setRightOperand(expression2);
		
		RESULT = newExpression;
		
		s = parser.getSymbolFactory().newSymbol("conditional_or_expression",36, ((java_cup.runtime.Symbol)stack.elementAt(top-2)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 69: /*conditional_expression ::= conditional_or_expression*/
		{
			// conditional_expression has only the || alternative here, so it forwards it
			// unchanged.
			Expression RESULT = null;
		int orExpressionleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int orExpressionright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression orExpression = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		RESULT = orExpression;
		
		s = parser.getSymbolFactory().newSymbol("conditional_expression",37, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 70: /*assignment_expression ::= conditional_expression*/
		{
			// A value with no assignment forwards the conditional expression.
			Expression RESULT = null;
		int conditionalExpressionleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int conditionalExpressionright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression conditionalExpression = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		RESULT = conditionalExpression;
		
		s = parser.getSymbolFactory().newSymbol("assignment_expression",38, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 71: /*assignment_expression ::= assignment*/
		{
			// An assignment used as a value, which lets assignments nest on the right-hand side of
			// case 72.
			Expression RESULT = null;
		int assignmentleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int assignmentright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Assignment assignment = (Assignment)((java_cup.runtime.Symbol) stack.peek()).value;
		
		s = parser.getSymbolFactory().newSymbol("assignment_expression",38, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),assignment);
		return s;
		}
		/*. . . . . .*/
		case 72: /*assignment ::= name assignment_operator assignment_expression*/
		{
			// name assignment_operator assignment_expression: the target is at top - 2, the
			// operator at top - 1 and the value on top.
			Assignment RESULT = null;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression name = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int assignmentOperatorleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int assignmentOperatorright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		Assignment.Operator assignmentOperator = (Assignment.Operator)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
		int assignmentExpressionleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int assignmentExpressionright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression assignmentExpression = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		// Since the right side can itself be an assignment, "a = b = 1" builds Assignment(a,
		// ASSIGN, Assignment(b, ASSIGN, 1)), evaluated from the right. A compound form such as "x
		// += 2" only swaps the operator to PLUS_ASSIGN.
		RESULT = ast.newAssignment();
		RESULT.setLeftHandSide(name);
		RESULT.setOperator(assignmentOperator);
		RESULT.setRightHandSide(assignmentExpression);
		
		s = parser.getSymbolFactory().newSymbol("assignment",39, ((java_cup.runtime.Symbol)stack.elementAt(top-2)),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 73: /*assignment_operator ::= ASSIGN*/
		{
			// Each assignment_operator case turns its token into the matching JDT
			// Assignment.Operator, which case 72 reads from top - 1.
			Assignment.Operator RESULT = null;
		
		RESULT = Assignment.Operator.ASSIGN;
		
		s = parser.getSymbolFactory().newSymbol("assignment_operator",40, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 74: /*assignment_operator  ::= MULTIPLICATION_ASSIGN*/
		{
			// The *= token maps to TIMES_ASSIGN.
			Assignment.Operator RESULT =null;
		
		RESULT = Assignment.Operator.TIMES_ASSIGN;
		
		s = parser.getSymbolFactory().newSymbol("assignment_operator",40, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 75: /*assignment_operator ::= DIVISION_ASSIGN*/
		{
			// The /= token maps to DIVIDE_ASSIGN.
			Assignment.Operator RESULT = null;
		
		RESULT = Assignment.Operator.DIVIDE_ASSIGN;
		
		s = parser.getSymbolFactory().newSymbol("assignment_operator",40, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 76: /*assignment_operator ::= REMAINDER_ASSIGN*/
		{
			// The %= token maps to REMAINDER_ASSIGN.
			Assignment.Operator RESULT = null;
		
		RESULT = Assignment.Operator.REMAINDER_ASSIGN;
		
		s = parser.getSymbolFactory().newSymbol("assignment_operator",40, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 77: /*assignment_operator ::= PLUS_ASSIGN*/
		{
			// The += token maps to PLUS_ASSIGN.
			Assignment.Operator RESULT = null;
		
		RESULT = Assignment.Operator.PLUS_ASSIGN;
		
		s = parser.getSymbolFactory().newSymbol("assignment_operator",40, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 78: /*assignment_operator  ::= MINUS_ASSIGN*/
		{
			// The -= token maps to MINUS_ASSIGN.
			Assignment.Operator RESULT =null;
		
		RESULT = Assignment.Operator.MINUS_ASSIGN;
		
		s = parser.getSymbolFactory().newSymbol("assignment_operator",40, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 79: /*expression ::= assignment_expression*/
		{
			// expression ::= assignment_expression is the entry point used by conditions, call
			// arguments and parentheses; it forwards the node unchanged.
			Expression RESULT = null;
		int assignmentExpressionleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int assignmentExpressionright = ((java_cup.runtime.Symbol)stack.peek()).right;
		Expression assignmentExpression = (Expression)((java_cup.runtime.Symbol) stack.peek()).value;
		
		RESULT = assignmentExpression;
		
		s = parser.getSymbolFactory().newSymbol("expression",26, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 80: /*literal ::= NUMBER*/
		{
			// The NUMBER token's value is its source text as a String.
			Expression RESULT = null;
		int integerLiteralleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int integerLiteralright = ((java_cup.runtime.Symbol)stack.peek()).right;
		String integerLiteral = (String)((java_cup.runtime.Symbol) stack.peek()).value;
		
		// The text is used as the literal's token unchanged, so "42" becomes NumberLiteral 42 with
		// its original spelling.
		NumberLiteral literal = ast.newNumberLiteral(integerLiteral);
		RESULT = literal;
		
		s = parser.getSymbolFactory().newSymbol("literal",25, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/*. . . . . .*/
		case 81: /*name ::= IDENTIFIER*/
		{
			// The IDENTIFIER token's value is its text as a String.
			Expression RESULT = null;
		int identifierleft = ((java_cup.runtime.Symbol)stack.peek()).left;
		int identifierright = ((java_cup.runtime.Symbol)stack.peek()).right;
		String identifier = (String)((java_cup.runtime.Symbol) stack.peek()).value;
		
		// Every name in the tree is built here, as a SimpleName; variables, assignment targets and
		// called methods all come through this case. JDT rejects text that is not a valid Java
		// identifier, such as a Java keyword, by throwing IllegalArgumentException.
		SimpleName expression = ast.newSimpleName(identifier);
		RESULT = expression;
		
		s = parser.getSymbolFactory().newSymbol("name",28, ((java_cup.runtime.Symbol)stack.peek()),((java_cup.runtime.Symbol)stack.peek()),RESULT);
		return s;
		}
		/* . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . */
		default:
			// Reached only when act_num matches no production above; the exception then propagates
			// out of the parse.
			throw new Exception(
					"Invalid action number found in internal parse table");

		}
	}

}
