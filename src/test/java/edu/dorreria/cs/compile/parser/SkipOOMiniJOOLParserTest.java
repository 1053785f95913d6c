/*
 * Tests the default MiniJOOL parser, which is looked up by name from CompilerParameters and loaded
 * the way the platform loads parsers. One test parses a program that uses every construct and
 * checks the JDT tree node by node, down to operator nesting and the source position stored on a
 * node. The other runs Main in a separate JVM on bad input. It checks that both a grammar error
 * and a character the scanner rejects end the parse with a message and, for the first, a nonzero
 * exit code. The static parse helper is shared with SimpleMiniJOOLParserTest.
 */
package edu.dorreria.cs.compile.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import edu.dorreria.cs.compile.platform.CompilerParameters;
import edu.dorreria.cs.compile.platform.PlatformRun;
import edu.dorreria.cs.compile.platform.interfaces.ParserInterface;
import edu.dorreria.cs.compile.platform.myclassloader.MyClassLoader;

import java.io.File;
import java.util.List;

import org.eclipse.jdt.core.dom.*;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The default parser, loaded by name as the platform loads it.
 */
public class SkipOOMiniJOOLParserTest {

	/**
	 * The doubled backslashes survive the Java text block, so the MiniJOOL source itself contains
	 * the escapes \", \" and \n inside the string literal.
	 */
	static final String PROG = """
			class Prog {
				static final int N = 5;
				static int[5] a = {3, 1, 4, 1, 5};
				static String msg = "s=\\"x\\"\\n";
				static int fact(int n) {
					if (n <= 1) return 1; else return n * fact(n - 1);
				}
				static void main() {
					int i = 0, sum = 0;
					boolean b = !(i < 3) || i > 1 && true;
					read(i);
					while (i < a.length) {
						if (a[i] == 1) { i += 1; continue; }
						sum += a[i] * 2 % 7 - -1;
						if (sum > 100) break;
					}
					print(msg);
					return;
				}
			}
			""";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Parse text with the parser class of that name and return the AST root.
	 */
	public static CompilationUnit parse(String parserClass, File src) throws Exception {
		// Loads the parser through MyClassLoader rather than the test's own loader and calls its
		// no-argument constructor. A class without one, or one that is not a ParserInterface,
		// fails here with an exception.
		ParserInterface p = (ParserInterface) new MyClassLoader().loadClass(parserClass)
				.getDeclaredConstructor().newInstance();
		return (CompilationUnit) p.doParse(src).getIR();
	}

	@Test
	public void parsesEveryConstruct() throws Exception {
		// The class name comes from a fresh CompilerParameters, so the test follows whatever
		// parser is the default.
		CompilationUnit cu = parse(new CompilerParameters().getParserClass(),
				PlatformRun.write(tmp.getRoot(), "prog.mj", PROG));
		TypeDeclaration cls = (TypeDeclaration) cu.types().get(0);
		assertEquals("Prog", cls.getName().getIdentifier());
		List<?> body = cls.bodyDeclarations();
		// Five body declarations in source order: N, a, msg, fact and main.
		assertEquals(5, body.size());
		FieldDeclaration n = (FieldDeclaration) body.get(0);
		assertTrue(Modifier.isFinal(n.getModifiers()) && Modifier.isStatic(n.getModifiers()));
		FieldDeclaration a = (FieldDeclaration) body.get(1);
		assertTrue(a.getType().isArrayType());
		VariableDeclarationFragment af = (VariableDeclarationFragment) a.fragments().get(0);
		assertEquals(5, ((ArrayInitializer) af.getInitializer()).expressions().size());
		VariableDeclarationFragment mf = (VariableDeclarationFragment)
				((FieldDeclaration) body.get(2)).fragments().get(0);
		// The parser must decode the escapes, so the literal value is s="x" followed by a newline
		// character.
		assertEquals("s=\"x\"\n", ((StringLiteral) mf.getInitializer()).getLiteralValue());

		MethodDeclaration fact = (MethodDeclaration) body.get(3);
		assertEquals(1, fact.parameters().size());
		IfStatement ifs = (IfStatement) fact.getBody().statements().get(0);
		ReturnStatement ret = (ReturnStatement) ifs.getElseStatement();
		InfixExpression mul = (InfixExpression) ret.getExpression();
		assertEquals(InfixExpression.Operator.TIMES, mul.getOperator());
		// The right operand of n * fact(n - 1) is the recursive call, parsed as a
		// MethodInvocation.
		assertTrue(mul.getRightOperand() instanceof MethodInvocation);

		List<?> main = ((MethodDeclaration) body.get(4)).getBody().statements();
		VariableDeclarationStatement decl = (VariableDeclarationStatement) main.get(0);
		// int i = 0, sum = 0 gives one statement with two fragments, not two statements.
		assertEquals(2, decl.fragments().size());
		// !(i < 3) || (i > 1 && true)
		InfixExpression or = (InfixExpression) ((VariableDeclarationFragment)
				((VariableDeclarationStatement) main.get(1)).fragments().get(0)).getInitializer();
		assertEquals(InfixExpression.Operator.CONDITIONAL_OR, or.getOperator());
		PrefixExpression not = (PrefixExpression) or.getLeftOperand();
		assertEquals(PrefixExpression.Operator.NOT, not.getOperator());
		assertEquals(InfixExpression.Operator.CONDITIONAL_AND,
				((InfixExpression) or.getRightOperand()).getOperator());

		WhileStatement loop = (WhileStatement) main.get(3);
		// a.length is expected as a FieldAccess, not as a qualified name.
		assertTrue(((InfixExpression) loop.getExpression()).getRightOperand() instanceof FieldAccess);
		List<?> loopBody = ((Block) loop.getBody()).statements();
		Block then = (Block) ((IfStatement) loopBody.get(0)).getThenStatement();
		assertTrue(then.statements().get(1) instanceof ContinueStatement);
		// sum += ((a[i] * 2) % 7) - (-1)
		Assignment add = (Assignment) ((ExpressionStatement) loopBody.get(1)).getExpression();
		assertEquals(Assignment.Operator.PLUS_ASSIGN, add.getOperator());
		// The trailing - -1 is binary minus applied to a unary minus. The left side nests as
		// ((a[i] * 2) % 7), so * binds before %, and % binds before -.
		InfixExpression minus = (InfixExpression) add.getRightHandSide();
		assertEquals(InfixExpression.Operator.MINUS, minus.getOperator());
		InfixExpression rem = (InfixExpression) minus.getLeftOperand();
		assertEquals(InfixExpression.Operator.REMAINDER, rem.getOperator());
		assertTrue(((InfixExpression) rem.getLeftOperand()).getLeftOperand() instanceof ArrayAccess);
		assertTrue(minus.getRightOperand() instanceof PrefixExpression);
		assertTrue(((IfStatement) loopBody.get(2)).getThenStatement() instanceof BreakStatement);
		assertEquals(14, add.getProperty("LINE"));
		assertEquals(4, add.getProperty("COLUMN"));
		assertTrue(main.get(5) instanceof ReturnStatement);
	}

	@Test
	public void syntaxErrorAndIllegalCharacterFailTheParse() throws Exception {
		PlatformRun.write(tmp.getRoot(), "bad.mj", "class P { static void main() { int x = 1 +; } }");
		// A missing operand after + is a grammar error and must make the process exit nonzero.
		PlatformRun r = PlatformRun.run(tmp.getRoot(), "", "-da=no", "-g=no", "-e=no", "bad.mj");
		assertTrue(r.err.contains("Syntax error"));
		assertTrue(r.err.contains("Parser failed."));
		assertNotEquals(0, r.exit);
		PlatformRun.write(tmp.getRoot(), "ill.mj", "class P { static void main() { int x = 1 # 2; } }");
		r = PlatformRun.run(tmp.getRoot(), "", "-da=no", "-g=no", "-e=no", "ill.mj");
		// Columns count from 1, so in this source # is character 42: 41 characters precede it,
		// ending with "1 ".
		assertTrue(r.err.contains("Illegal character \"#\" at line 1, column 42"));
		assertTrue(r.err.contains("Parser failed."));
	}
}
