/*
 * Checks the SimpleMiniJOOL parser in two ways. First it parses one program in process, through
 * the shared parse helper of SkipOOMiniJOOLParserTest, and walks the returned Eclipse JDT tree to
 * confirm statement kinds, precedence and compound assignments. Then it runs the whole platform in
 * a separate JVM on a program the parser must reject. Each test writes its source into its own
 * temporary folder.
 */
package edu.dorreria.cs.compile.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import edu.dorreria.cs.compile.platform.PlatformRun;

import java.util.List;

import org.eclipse.jdt.core.dom.*;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The SimpleMiniJOOL parser (-P edu.dorreria.cs.compile.parser.simpleminijool.Parser).
 */
public class SimpleMiniJOOLParserTest {

	/**
	 * Fully qualified class name used twice: loaded by name in process, and passed as the -P value
	 * on the command line.
	 */
	static final String PARSER = "edu.dorreria.cs.compile.parser.simpleminijool.Parser";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void parsesTheGrammar() throws Exception {
		// One source covers read, while, an if-else chain with continue and break, mixed
		// arithmetic, a boolean condition, the operators *=, /=, %= and -=, an empty statement and
		// return.
		CompilationUnit cu = SkipOOMiniJOOLParserTest.parse(PARSER, PlatformRun.write(tmp.getRoot(),
				"p.smj", """
				class S {
					static void main() {
						read(n);
						while (i < n) {
							i += 1;
							if (i % 2 == 0) continue; else if (i > 7) break;
							s = s + i * (2 - 1);
						}
						if (!(s >= 10) || s != 3 && -s <= +4) print(1); else print(0);
						x *= 3; x /= 2; x %= 4; x -= 1;
						;
						return;
					}
				}
				"""));
		MethodDeclaration main = ((TypeDeclaration) cu.types().get(0)).getMethods()[0];
		assertEquals("main", main.getName().getIdentifier());
		assertTrue(Modifier.isStatic(main.getModifiers()));
		List<?> body = main.getBody().statements();
		// Nine statements: read, while, if, the four compound assignments, the lone semicolon and
		// return. The fixed indices used below rely on this order.
		assertEquals(9, body.size());
		MethodInvocation read = (MethodInvocation) ((ExpressionStatement) body.get(0)).getExpression();
		assertEquals("read", read.getName().getIdentifier());
		List<?> loop = ((Block) ((WhileStatement) body.get(1)).getBody()).statements();
		IfStatement ifs = (IfStatement) loop.get(1);
		assertTrue(ifs.getThenStatement() instanceof ContinueStatement);
		// The else branch of an else if is itself an IfStatement, and its then branch is the
		// break.
		assertTrue(((IfStatement) ifs.getElseStatement()).getThenStatement() instanceof BreakStatement);
		// s + (i * (2 - 1))
		InfixExpression plus = (InfixExpression) ((Assignment) ((ExpressionStatement) loop.get(2))
				.getExpression()).getRightHandSide();
		InfixExpression times = (InfixExpression) plus.getRightOperand();
		assertEquals(InfixExpression.Operator.TIMES, times.getOperator());
		assertEquals(InfixExpression.Operator.MINUS,
				((InfixExpression) times.getRightOperand()).getOperator());
		// !(s >= 10) || ((s != 3) && (-s <= +4))
		IfStatement cond = (IfStatement) body.get(2);
		// || binds loosest, so it sits at the root. The && on its right groups the != and <=
		// comparisons.
		InfixExpression or = (InfixExpression) cond.getExpression();
		assertEquals(InfixExpression.Operator.CONDITIONAL_OR, or.getOperator());
		assertTrue(or.getLeftOperand() instanceof PrefixExpression);
		InfixExpression and = (InfixExpression) or.getRightOperand();
		assertEquals(InfixExpression.Operator.CONDITIONAL_AND, and.getOperator());
		assertTrue(cond.getElseStatement() instanceof ExpressionStatement);
		Assignment.Operator[] ops = {Assignment.Operator.TIMES_ASSIGN, Assignment.Operator.DIVIDE_ASSIGN,
				Assignment.Operator.REMAINDER_ASSIGN, Assignment.Operator.MINUS_ASSIGN};
		// Statements 3 to 6 are x *= 3, x /= 2, x %= 4 and x -= 1, matched to ops by index.
		for (int i = 0; i < 4; i++)
			assertEquals(ops[i], ((Assignment) ((ExpressionStatement) body.get(3 + i)).getExpression())
					.getOperator());
		assertTrue(body.get(7) instanceof EmptyStatement);
		assertTrue(body.get(8) instanceof ReturnStatement);
	}

	@Test
	public void syntaxErrorFailsTheParse() throws Exception {
		PlatformRun.write(tmp.getRoot(), "bad.smj", "class S { static void main() { int x = 1; } }");
		// The declaration with an initializer is expected to be refused by this grammar. Running
		// through Main checks the message and the nonzero exit code as a user sees them.
		PlatformRun r = PlatformRun.run(tmp.getRoot(), "", "-P", PARSER, "-da=no", "-g=no",
				"-e=no", "bad.smj");
		assertTrue(r.err.contains("Syntax error"));
		assertTrue(r.err.contains("Parser failed."));
		assertNotEquals(0, r.exit);
	}
}
