package edu.dorreria.cs.compile.optimizer;

import edu.dorreria.cs.compile.platform.interfaces.InterRepresent;
import edu.dorreria.cs.compile.platform.interfaces.OptimizerException;
import edu.dorreria.cs.compile.platform.interfaces.OptimizerInterface;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.jdt.core.dom.StructuralPropertyDescriptor;

/**
 * The default optimizer: folds the constant int and boolean expressions of the AST in place,
 * from the leaves up. A folded expression becomes a literal that keeps the LINE and COLUMN of the
 * expression it replaces; every constant expression is marked with the properties ISCONST and
 * VALUE, which the AST viewer shows. A division or modulo by zero is left alone.
 */
public class Optimizer extends ASTVisitor implements OptimizerInterface {

	/**
	 * Fold the AST of in and return in.
	 */
	public InterRepresent doOpt(InterRepresent in) throws OptimizerException {
		if (!(in.getIR() instanceof ASTNode))
			throw new OptimizerException();
		((ASTNode) in.getIR()).accept(this);
		return in;
	}

	public boolean visit(NumberLiteral n) {
		try {
			mark(n, Integer.valueOf(n.getToken()));
		} catch (NumberFormatException e) {
			// not an int in decimal: not folded
		}
		return false;
	}

	public boolean visit(BooleanLiteral n) {
		mark(n, n.booleanValue());
		return false;
	}

	public void endVisit(PrefixExpression n) {
		Object v = n.getOperand().getProperty("VALUE");
		PrefixExpression.Operator op = n.getOperator();
		if (v instanceof Integer && op == PrefixExpression.Operator.MINUS)
			replace(n, -(Integer) v);
		else if (v instanceof Integer && op == PrefixExpression.Operator.PLUS)
			replace(n, v);
		else if (v instanceof Boolean && op == PrefixExpression.Operator.NOT)
			replace(n, !(Boolean) v);
	}

	public void endVisit(InfixExpression n) {
		List<Object> values = new ArrayList<Object>();
		values.add(n.getLeftOperand().getProperty("VALUE"));
		values.add(n.getRightOperand().getProperty("VALUE"));
		for (Object o : n.extendedOperands())
			values.add(((Expression) o).getProperty("VALUE"));
		Object result = values.get(0);
		for (int i = 1; i < values.size() && result != null; i++)
			result = fold(n.getOperator(), result, values.get(i));
		if (result != null)
			replace(n, result);
	}

	/**
	 * @return l op r, or null when it is not a constant
	 */
	private static Object fold(InfixExpression.Operator op, Object l, Object r) {
		String o = op.toString();
		if (l instanceof Integer && r instanceof Integer) {
			int a = (Integer) l;
			int b = (Integer) r;
			switch (o) {
			case "+": return a + b;
			case "-": return a - b;
			case "*": return a * b;
			case "/": return b == 0 ? null : a / b;
			case "%": return b == 0 ? null : a % b;
			case "<": return a < b;
			case ">": return a > b;
			case "<=": return a <= b;
			case ">=": return a >= b;
			case "==": return a == b;
			case "!=": return a != b;
			default: return null;
			}
		}
		if (l instanceof Boolean && r instanceof Boolean) {
			boolean a = (Boolean) l;
			boolean b = (Boolean) r;
			switch (o) {
			case "&&": return a && b;
			case "||": return a || b;
			case "==": return a == b;
			case "!=": return a != b;
			default: return null;
			}
		}
		return null;
	}

	/**
	 * Put a literal of value in the place of n.
	 */
	private static void replace(Expression n, Object value) {
		AST ast = n.getAST();
		Expression literal = value instanceof Integer
				? ast.newNumberLiteral(value.toString())
				: ast.newBooleanLiteral((Boolean) value);
		literal.setProperty("LINE", n.getProperty("LINE"));
		literal.setProperty("COLUMN", n.getProperty("COLUMN"));
		mark(literal, value);
		StructuralPropertyDescriptor location = n.getLocationInParent();
		if (location.isChildListProperty()) {
			@SuppressWarnings("unchecked")
			List<ASTNode> siblings = (List<ASTNode>) n.getParent().getStructuralProperty(location);
			siblings.set(siblings.indexOf(n), literal);
		} else {
			n.getParent().setStructuralProperty(location, literal);
		}
	}

	private static void mark(Expression n, Object value) {
		n.setProperty("ISCONST", Boolean.TRUE);
		n.setProperty("VALUE", value);
	}
}
