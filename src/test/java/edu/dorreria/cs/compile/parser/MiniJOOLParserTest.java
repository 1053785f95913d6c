/*
 * The first test parses one program and walks the JDT DOM tree the parser builds, checking how
 * each MiniJOOL construct is represented. The second runs the platform on a file with a missing
 * semicolon and expects the parse to fail.
 */
package edu.dorreria.cs.compile.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.dorreria.cs.compile.platform.PlatformRun;

import java.util.List;

import org.eclipse.jdt.core.dom.*;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The MiniJOOL parser (-P edu.dorreria.cs.compile.parser.minijool.Parser).
 */
public class MiniJOOLParserTest {

	static final String PARSER = "edu.dorreria.cs.compile.parser.minijool.Parser";

	/**
	 * Covers fields, a static initializer, this and super, a destructor, an array field and its
	 * length, two fields in one declaration, instanceof, break and continue, read, delete and an
	 * empty statement.
	 */
	static final String PROG = """
			class A {
				int x;
				static int n = 2;
				A(int x) { this.x = x; }
				int get() { return x; }
				~A() { print("bye"); }
			}
			class B extends A {
				int[3] v;
				int k, m = 1;
				B() { super(1); }
				int get() { return super.get() + v.length; }
			}
			class Main {
				static void main() {
					A a = new B();
					print(a instanceof B);
					int i = 0;
					while (true) { if (i > 3) break; else { i += 1; continue; } }
					read(i);
					print(a.get());
					delete a;
					;
				}
			}
			""";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void parsesClassesAndStatements() throws Exception {
		CompilationUnit cu = SkipOOMiniJOOLParserTest.parse(PARSER,
				PlatformRun.write(tmp.getRoot(), "p.mj", PROG));
		assertEquals(3, cu.types().size());
		TypeDeclaration a = (TypeDeclaration) cu.types().get(0);
		TypeDeclaration b = (TypeDeclaration) cu.types().get(1);
		assertEquals("A", ((SimpleType) b.getSuperclassType()).getName().getFullyQualifiedName());
		// x and the static n, in the order they are declared.
		assertEquals(2, a.getFields().length);
		assertTrue(Modifier.isStatic(a.getFields()[1].getModifiers()));
		MethodDeclaration[] am = a.getMethods();
		assertEquals(3, am.length);
		Assignment set = (Assignment) ((ExpressionStatement) am[0].getBody().statements().get(0))
				.getExpression();
		assertTrue(((FieldAccess) set.getLeftHandSide()).getExpression() instanceof ThisExpression);
		// The destructor ~A is the third method and is named _A.
		assertEquals("_A", am[2].getName().getIdentifier());
		assertTrue(b.getFields()[0].getType().isArrayType());
		// a scalar fragment after an array declaration has no LENGTH row
		assertNull(((ASTNode) b.getFields()[1].fragments().get(1)).getProperty("LENGTH"));
		MethodDeclaration[] bm = b.getMethods();
		assertTrue(bm[0].getBody().statements().get(0) instanceof SuperConstructorInvocation);
		InfixExpression sum = (InfixExpression) ((ReturnStatement) bm[1].getBody().statements()
				.get(0)).getExpression();
		assertTrue(sum.getLeftOperand() instanceof SuperMethodInvocation);
		// super.get() becomes a SuperMethodInvocation, and v.length is read as a FieldAccess.
		assertTrue(sum.getRightOperand() instanceof FieldAccess);

		List<?> main = ((TypeDeclaration) cu.types().get(2)).getMethods()[0].getBody().statements();
		VariableDeclarationFragment a1 = (VariableDeclarationFragment)
				((VariableDeclarationStatement) main.get(0)).fragments().get(0);
		assertTrue(a1.getInitializer() instanceof ClassInstanceCreation);
		MethodInvocation test = (MethodInvocation) ((ExpressionStatement) main.get(1)).getExpression();
		assertTrue(test.arguments().get(0) instanceof InstanceofExpression);
		// main's statements are the declaration of a, the print, the declaration of i, the while,
		// read, the print of a.get(), delete and the empty statement, eight in all.
		WhileStatement loop = (WhileStatement) main.get(3);
		IfStatement ifs = (IfStatement) ((Block) loop.getBody()).statements().get(0);
		assertTrue(ifs.getThenStatement() instanceof BreakStatement);
		// The else block holds i += 1 and then continue.
		assertTrue(((Block) ifs.getElseStatement()).statements().get(1) instanceof ContinueStatement);
		MethodInvocation print = (MethodInvocation) ((ExpressionStatement) main.get(5)).getExpression();
		assertEquals("print", print.getName().getIdentifier());
		assertTrue(print.arguments().get(0) instanceof MethodInvocation);
		assertEquals(8, main.size());
	}

	@Test
	public void syntaxErrorFailsTheParse() throws Exception {
		// return 1 lacks its semicolon.
		PlatformRun.write(tmp.getRoot(), "bad.mj", "class A { int f() { return 1 } }");
		PlatformRun r = PlatformRun.run(tmp.getRoot(), "", "-P", PARSER, "-da=no", "-g=no",
				"-e=no", "bad.mj");
		// Both the syntax error and the parser's failure message reach standard error, and the
		// exit status is nonzero.
		assertTrue(r.err.contains("Syntax error"));
		assertTrue(r.err.contains("Parser failed."));
		assertNotEquals(0, r.exit);
	}
}
