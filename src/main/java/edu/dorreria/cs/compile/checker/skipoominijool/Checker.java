/*
 * Walks the JDT syntax tree of a program and records semantic errors in an ErrorFactory, so check
 * returns false when any was recorded. check loads the messages and passes each type declaration
 * to checkClass. checkClass first records all fields, final fields and methods, then checks field
 * initializers and method bodies, so a forward reference to a field or method resolves.
 * checkStatement keeps the scope stack and the loop depth, and typeOf returns a type string or
 * null. The checks that receive null make no report of their own, so one mistake gives one
 * message.
 */
package edu.dorreria.cs.compile.checker.skipoominijool;

import edu.dorreria.cs.compile.platform.interfaces.CheckerException;
import edu.dorreria.cs.compile.platform.interfaces.CheckerInterface;
import edu.dorreria.cs.compile.platform.interfaces.InterRepresent;
import edu.dorreria.cs.compile.util.error.ErrorFactory;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jdt.core.dom.*;

/**
 * The semantic checker of SkipOOMiniJOOL: one class with static fields and methods. It reports
 * undeclared and twice-declared names, operand, condition, assignment, argument and return
 * types, break and continue outside a loop, assignments to final fields and a missing static
 * void main(). The messages come from errors.xml beside this class, through ErrorFactory. Types
 * are written as in the source ("int", "boolean", "String", "int[]", "void").
 */
public class Checker implements CheckerInterface {

	/**
	 * Set anew by each call to check, and read by error for every report.
	 */
	private ErrorFactory errors = null;

	/**
	 * The fields' types, the final fields and the methods of the class.
	 */
	private Map<String, String> fields = new HashMap<String, String>();
	/**
	 * Consulted by finalAssign, where a local variable or parameter of the same name hides the
	 * final field.
	 */
	private Set<String> finals = new HashSet<String>();
	/**
	 * A second method with the same name is reported and then replaces the first, so calls are
	 * checked against the later declaration.
	 */
	private Map<String, MethodDeclaration> methods = new HashMap<String, MethodDeclaration>();

	/**
	 * The scopes of local variables, innermost last.
	 */
	private LinkedList<Map<String, String>> scopes = new LinkedList<Map<String, String>>();

	/**
	 * The method whose body is being checked; checkStatement reads its return type for each return
	 * statement.
	 */
	private MethodDeclaration method = null;
	/**
	 * The depth of enclosing while bodies; break and continue are errors only while it is 0.
	 */
	private int loops = 0;

	/**
	 * Check the AST and dump the errors found.
	 * 
	 * @return true only when there is none
	 */
	public boolean check(InterRepresent inter_represent) throws CheckerException {
		// getResource gives null when errors.xml is missing; that case is turned into an
		// IOException, so both failures print the same message and throw CheckerException.
		URL url = Checker.class.getResource("errors.xml");
		try {
			if (url == null)
				throw new IOException("errors.xml");
			errors = new ErrorFactory(new File(url.toURI()));
		} catch (IOException | URISyntaxException e) {
			System.err.println("Error: The error message file " + e.getMessage() + " can't be read.");
			throw new CheckerException();
		}
		CompilationUnit unit = (CompilationUnit) inter_represent.getIR();
		for (Object type : unit.types())
			checkClass((TypeDeclaration) type);
		// Errors are only collected during the walk and are dumped together at the end.
		if (errors.hasErrors()) {
			errors.dumpErrors();
			return false;
		}
		return true;
	}

	private void checkClass(TypeDeclaration type) {
		// This map is scopes index 0, which local never searches, so the names that lookup finds
		// come from the method scopes pushed later and from the fields map.
		scopes.add(new HashMap<String, String>());
		for (FieldDeclaration field : type.getFields()) {
			for (Object o : field.fragments()) {
				SimpleName name = ((VariableDeclarationFragment) o).getName();
				// All fields are declared before any initializer is checked, so an initializer may
				// name a field declared below it.
				declare(name, typeName(field.getType()), fields);
				if (Modifier.isFinal(field.getModifiers()))
					finals.add(name.getIdentifier());
			}
		}
		MethodDeclaration main = null;
		for (MethodDeclaration m : type.getMethods()) {
			if (methods.containsKey(m.getName().getIdentifier()))
				error("DUPLICATE_DECLARATION", m.getName(), m.getName().getIdentifier());
			methods.put(m.getName().getIdentifier(), m);
			// Only a static, void, parameterless method named main satisfies the entry check; a
			// main with parameters is still recorded as an ordinary method.
			if (m.getName().getIdentifier().equals("main") && m.parameters().isEmpty()
					&& Modifier.isStatic(m.getModifiers()) && typeName(m.getReturnType2()).equals("void"))
				main = m;
		}
		if (main == null)
			error("NO_MAIN", type, type.getName().getIdentifier());
		// initializers may use the fields declared before and after them, and the methods
		for (FieldDeclaration field : type.getFields()) {
			// The array size expression must be an int, checked like an index.
			size(field.getType());
			for (Object o : field.fragments())
				initialize((VariableDeclarationFragment) o, typeName(field.getType()));
		}
		for (MethodDeclaration m : type.getMethods()) {
			method = m;
			scopes.add(new HashMap<String, String>());
			for (Object o : m.parameters()) {
				SingleVariableDeclaration param = (SingleVariableDeclaration) o;
				declare(param.getName(), typeName(param.getType()), scopes.getLast());
			}
			// The body's statements are checked one by one instead of the Block being checked as a
			// whole, so they share the parameters' scope and redeclaring a parameter at the body's
			// top level is a DUPLICATE_DECLARATION.
			for (Object s : m.getBody().statements())
				checkStatement((Statement) s);
			scopes.removeLast();
		}
	}

	private void checkStatement(Statement s) {
		if (s instanceof Block) {
			// Each block gets its own scope, so an inner declaration may hide an outer one and
			// disappears when the block ends.
			scopes.add(new HashMap<String, String>());
			for (Object o : ((Block) s).statements())
				checkStatement((Statement) o);
			scopes.removeLast();
		} else if (s instanceof VariableDeclarationStatement) {
			VariableDeclarationStatement decl = (VariableDeclarationStatement) s;
			String type = typeName(decl.getType());
			size(decl.getType());
			for (Object o : decl.fragments()) {
				VariableDeclarationFragment fragment = (VariableDeclarationFragment) o;
				// The initializer is typed before the name is declared, so in "int x = x;" the
				// right-hand x refers to an outer x or is undeclared.
				initialize(fragment, type);
				declare(fragment.getName(), type, scopes.getLast());
			}
		} else if (s instanceof ExpressionStatement) {
			typeOf(((ExpressionStatement) s).getExpression());
		} else if (s instanceof IfStatement) {
			IfStatement ifs = (IfStatement) s;
			condition(ifs.getExpression());
			checkStatement(ifs.getThenStatement());
			if (ifs.getElseStatement() != null)
				checkStatement(ifs.getElseStatement());
		} else if (s instanceof WhileStatement) {
			condition(((WhileStatement) s).getExpression());
			// Only the body is counted as inside the loop; the condition was checked before the
			// increment.
			loops++;
			checkStatement(((WhileStatement) s).getBody());
			loops--;
		} else if (s instanceof BreakStatement) {
			if (loops == 0)
				error("BREAK_OUTSIDE_LOOP", s);
		} else if (s instanceof ContinueStatement) {
			if (loops == 0)
				error("CONTINUE_OUTSIDE_LOOP", s);
		} else if (s instanceof ReturnStatement) {
			Expression e = ((ReturnStatement) s).getExpression();
			// A bare return has type "void", so it matches only a void method, and "return 1;" in
			// a void method reports int against void.
			String type = e == null ? "void" : typeOf(e);
			String declared = typeName(method.getReturnType2());
			if (type != null && !type.equals(declared))
				error("RETURN_TYPE", s, method.getName().getIdentifier(), declared, type);
		}
	}

	private void initialize(VariableDeclarationFragment fragment, String type) {
		Expression init = fragment.getInitializer();
		if (init instanceof ArrayInitializer) {
			// Strips one "[]": for "int[][] a = {...}" each element must be "int[]".
			String element = type.endsWith("[]") ? type.substring(0, type.length() - 2) : null;
			if (element == null)
				error("ASSIGN_TYPE", init, type + "[]", type);
			for (Object o : ((ArrayInitializer) init).expressions()) {
				String t = typeOf((Expression) o);
				if (t != null && element != null && !t.equals(element))
					error("ASSIGN_TYPE", (Expression) o, t, element);
			}
		} else if (init != null) {
			assign(init, typeOf(init), type);
		}
	}

	private void condition(Expression e) {
		String type = typeOf(e);
		if (type != null && !type.equals("boolean"))
			error("CONDITION_TYPE", e, type);
	}

	private void assign(ASTNode at, String from, String to) {
		if (from != null && to != null && !from.equals(to))
			error("ASSIGN_TYPE", at, from, to);
	}

	/**
	 * @return the type of e, or null when an error already stands for it
	 */
	private String typeOf(Expression e) {
		if (e instanceof NumberLiteral)
			return "int";
		if (e instanceof BooleanLiteral)
			return "boolean";
		if (e instanceof StringLiteral)
			return "String";
		if (e instanceof ParenthesizedExpression)
			return typeOf(((ParenthesizedExpression) e).getExpression());
		// Locals and parameters hide fields of the same name; an unknown name is reported here and
		// returns null.
		if (e instanceof SimpleName) {
			String name = ((SimpleName) e).getIdentifier();
			String type = lookup(name);
			if (type == null)
				error("UNDECLARED_VARIABLE", e, name);
			return type;
		}
		// Any field access is treated as .length, which needs an array operand and gives int.
		if (e instanceof FieldAccess) {
			String type = typeOf(((FieldAccess) e).getExpression());
			if (type != null && !type.endsWith("[]")) {
				error("OPERAND_TYPE", e, ".length", type);
				return null;
			}
			return type == null ? null : "int";
		}
		if (e instanceof ArrayAccess) {
			ArrayAccess a = (ArrayAccess) e;
			String type = typeOf(a.getArray());
			// The index must be int; it is checked even when the array operand already failed.
			operand(a.getIndex(), "[]", "int");
			if (type != null && !type.endsWith("[]")) {
				error("OPERAND_TYPE", e, "[]", type);
				return null;
			}
			return type == null ? null : type.substring(0, type.length() - 2);
		}
		if (e instanceof PrefixExpression) {
			PrefixExpression p = (PrefixExpression) e;
			boolean not = p.getOperator() == PrefixExpression.Operator.NOT;
			// NOT needs boolean and the other prefix operators int. The result is that wanted type
			// even after an operand error, so the enclosing expression is not reported again.
			return operand(p.getOperand(), p.getOperator().toString(), not ? "boolean" : "int");
		}
		if (e instanceof InfixExpression)
			return infix((InfixExpression) e);
		if (e instanceof Assignment) {
			Assignment a = (Assignment) e;
			Expression lhs = a.getLeftHandSide();
			String to = typeOf(lhs);
			// Assigning to a final field is reported, and the assignment is still type-checked.
			finalAssign(a, lhs);
			if (a.getOperator() == Assignment.Operator.ASSIGN) {
				assign(a, typeOf(a.getRightHandSide()), to);
			} else {
				// the left side's type is the one found above, so its errors are reported once
				if (to != null && !to.equals("int"))
					error("OPERAND_TYPE", lhs, a.getOperator().toString(), to);
				operand(a.getRightHandSide(), a.getOperator().toString(), "int");
			}
			// The expression has the left side's type, so "a = b = 1" checks b = 1 as an int value
			// assigned to a.
			return to;
		}
		if (e instanceof MethodInvocation)
			return call((MethodInvocation) e);
		// Expression kinds not handled above get null without any report.
		return null;
	}

	/**
	 * Check that operand e of op has the type want.
	 * 
	 * @return the result type of op, want
	 */
	private String operand(Expression e, String op, String want) {
		String type = typeOf(e);
		if (type != null && !type.equals(want))
			error("OPERAND_TYPE", e, op, type);
		return want;
	}

	private String infix(InfixExpression e) {
		InfixExpression.Operator op = e.getOperator();
		List<Expression> operands = new ArrayList<Expression>();
		operands.add(e.getLeftOperand());
		operands.add(e.getRightOperand());
		for (Object o : e.extendedOperands())
			operands.add((Expression) o);
		// Equality compares only the first two operands and needs matching types of any kind. For
		// example, 1 == true reports "int and boolean".
		if (op == InfixExpression.Operator.EQUALS || op == InfixExpression.Operator.NOT_EQUALS) {
			String left = typeOf(operands.get(0));
			String right = typeOf(operands.get(1));
			if (left != null && right != null && !left.equals(right))
				error("OPERAND_TYPE", e, op.toString(), left + " and " + right);
			return "boolean";
		}
		boolean logical = op == InfixExpression.Operator.CONDITIONAL_AND
				|| op == InfixExpression.Operator.CONDITIONAL_OR;
		// Each operand is checked in turn: && and || want boolean, the others int. For a < b both
		// must be int and the result is boolean; for a + b the result is int.
		for (Expression operand : operands)
			operand(operand, op.toString(), logical ? "boolean" : "int");
		boolean compare = Arrays.asList("<", ">", "<=", ">=").contains(op.toString());
		return logical || compare ? "boolean" : "int";
	}

	private String call(MethodInvocation call) {
		String name = call.getName().getIdentifier();
		List<?> args = call.arguments();
		if (name.equals("print") || name.equals("read")) {
			// With the wrong count the argument is not typed, so errors inside it are not
			// reported.
			if (args.size() != 1) {
				error("ARGUMENT_NUMBER", call, name, "1", String.valueOf(args.size()));
				return "void";
			}
			Expression arg = (Expression) args.get(0);
			String type = typeOf(arg);
			// read needs an int variable or array element to store into, so read(1) or read(x + 1)
			// is an ARGUMENT_TYPE error even though its type is int.
			boolean ok = name.equals("print") ? Arrays.asList("int", "boolean", "String").contains(type)
					: "int".equals(type) && (arg instanceof SimpleName || arg instanceof ArrayAccess);
			if (type != null && !ok)
				error("ARGUMENT_TYPE", arg, "1", name, type);
			// read stores into its argument, so reading into a final field is reported like an
			// assignment.
			if (name.equals("read"))
				finalAssign(arg, arg);
			return "void";
		}
		MethodDeclaration m = methods.get(name);
		if (m == null) {
			error("UNDECLARED_METHOD", call, name);
			// The arguments are typed anyway, so undeclared names inside them are still reported.
			for (Object arg : args)
				typeOf((Expression) arg);
			return null;
		}
		List<?> params = m.parameters();
		if (params.size() != args.size())
			error("ARGUMENT_NUMBER", call, name, String.valueOf(params.size()),
					String.valueOf(args.size()));
		// Every argument is typed, but only the first min(parameters, arguments) are compared with
		// parameter types.
		for (int i = 0; i < args.size(); i++) {
			String type = typeOf((Expression) args.get(i));
			if (i < params.size() && type != null
					&& !type.equals(typeName(((SingleVariableDeclaration) params.get(i)).getType())))
				error("ARGUMENT_TYPE", (Expression) args.get(i), String.valueOf(i + 1), name, type);
		}
		// The declared return type is given even after a count or type error, so the caller's
		// checks go on.
		return typeName(m.getReturnType2());
	}

	/**
	 * Report an assignment to e, at the node at, when e names a final field.
	 */
	private void finalAssign(ASTNode at, Expression e) {
		// Only a plain name can be a final field here, and only when no local variable or
		// parameter of that name is in scope.
		if (e instanceof SimpleName && finals.contains(((SimpleName) e).getIdentifier())
				&& local(((SimpleName) e).getIdentifier()) == null)
			error("FINAL_ASSIGN", at, ((SimpleName) e).getIdentifier());
	}

	/**
	 * Check the size of an array declaration, which the parser keeps as the type's LENGTH, as an
	 * int operand of [], the way an index is checked.
	 */
	private void size(Type type) {
		// The parser stores the size under LENGTH; a type without it, such as int or an array type
		// without a size, skips the check.
		if (type.getProperty("LENGTH") != null)
			operand((Expression) type.getProperty("LENGTH"), "[]", "int");
	}

	private void declare(SimpleName name, String type, Map<String, String> scope) {
		if (scope.containsKey(name.getIdentifier()))
			error("DUPLICATE_DECLARATION", name, name.getIdentifier());
		// The new type is stored even for a duplicate, so later uses see the latest declaration.
		scope.put(name.getIdentifier(), type);
	}

	private String local(String name) {
		// Searches from the innermost scope outward and stops before index 0.
		for (int i = scopes.size() - 1; i > 0; i--) {
			if (scopes.get(i).containsKey(name))
				return scopes.get(i).get(name);
		}
		return null;
	}

	private String lookup(String name) {
		String type = local(name);
		return type != null ? type : fields.get(name);
	}

	private static String typeName(Type type) {
		// Nested arrays recurse: int[][] becomes "int[]" + "[]", giving "int[][]".
		if (type.isArrayType())
			return typeName(((ArrayType) type).getElementType()) + "[]";
		if (type.isSimpleType())
			return ((SimpleType) type).getName().getFullyQualifiedName();
		// Primitive types, void included, print as their keyword.
		return type.toString();
	}

	private void error(String type, ASTNode at, String... args) {
		Object line = at.getProperty("LINE");
		Object column = at.getProperty("COLUMN");
		// A node without LINE or COLUMN is reported at 0; the message arguments are passed in
		// order.
		errors.newError(type, line == null ? 0 : (Integer) line, column == null ? 0 : (Integer) column,
				Arrays.asList(args));
	}
}
