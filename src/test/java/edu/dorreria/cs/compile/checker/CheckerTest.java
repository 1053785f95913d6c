/*
 * Each test writes a program to a temporary folder and runs the platform with the checker on and
 * generation and execution off, then checks the exit status and standard error. Errors carry a
 * (line, column) position, and a failed run ends with a count of the errors and a final failure
 * line.
 */
package edu.dorreria.cs.compile.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import edu.dorreria.cs.compile.generator.GeneratorTest;
import edu.dorreria.cs.compile.platform.PlatformRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The default semantic checker (-c=yes) through the platform.
 */
public class CheckerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Check the methods in a class that has a main and return the errors printed.
	 */
	private String check(String members) throws Exception {
		PlatformRun.write(tmp.getRoot(), "p.mj", "class P {\n" + members
				+ "\nstatic void main() { }\n}\n");
		PlatformRun r = PlatformRun.run(tmp.getRoot(), "", "-da=no", "-c=yes", "-g=no", "-e=no",
				"p.mj");
		// Any program checked here must fail, and the failure line must be the very last text on
		// standard error.
		assertNotEquals(0, r.exit);
		assertTrue(r.err.endsWith("Error: Semantic checker failed.\n"));
		return r.err;
	}

	@Test
	public void correctProgramPassesSilently() throws Exception {
		// SKIP reads input, but with -e=no nothing runs, so no input is given and nothing at all
		// may be printed.
		PlatformRun.write(tmp.getRoot(), "p.mj", GeneratorTest.SKIP);
		PlatformRun r = PlatformRun.run(tmp.getRoot(), "", "-da=no", "-c=yes", "-g=no", "-e=no",
				"p.mj");
		assertEquals(0, r.exit);
		assertEquals("", r.out + r.err);
	}

	@Test
	public void declarations() throws Exception {
		String err = check("static int x;\nstatic boolean x;\n"
				+ "static void f(int a) { int b = c; int a; g(); { int b; } }");
		// Columns count from 1: "static boolean " is 15 characters, so the second x is at 16. The
		// b declared again in an inner block is not an error, so the count stays at 4.
		assertTrue(err.contains("Error@(3,16): x is already declared in this scope"));
		assertTrue(err.contains("Error@(4,32): variable c is not declared"));
		assertTrue(err.contains("Error@(4,39): a is already declared in this scope"));
		assertTrue(err.contains("Error@(4,42): method g is not declared"));
		assertTrue(err.contains("Found the following 4 error(s)"));
	}

	@Test
	public void types() throws Exception {
		String err = check("static int f(int a, boolean b) { return b; }\n"
				+ "static void g() { int x = \"s\"; x = 1 + true; if (x) f(1); f(x, 2); "
				+ "while (!x) read(x + 1); print(x == true); }");
		// The position is that of the return statement: the header up to the brace and a space is
		// 33 characters, so return starts at 34.
		assertTrue(err.contains("Error@(2,34): f must return int, not boolean"));
		assertTrue(err.contains("Error@(3,27): can't assign String to int"));
		assertTrue(err.contains("Error@(3,40): operator + can't be applied to boolean"));
		assertTrue(err.contains("Error@(3,50): the condition is int, not boolean"));
		assertTrue(err.contains("Error@(3,53): f takes 2 argument(s), not 1"));
		assertTrue(err.contains("Error@(3,64): argument 2 of f can't be int"));
		assertTrue(err.contains("Error@(3,76): operator ! can't be applied to int"));
		assertTrue(err.contains("Error@(3,84): argument 1 of read can't be int"));
		assertTrue(err.contains("Error@(3,98): operator == can't be applied to int and boolean"));
	}

	@Test
	public void controlFlowAndFinalFields() throws Exception {
		String err = check("static final int N = 1;\n"
				+ "static void g() { break; while (true) { continue; } continue; N = 2; }");
		// break and continue are errors only outside a loop; the continue inside while (true) is
		// not counted.
		assertTrue(err.contains("Error@(3,19): break outside a loop"));
		assertTrue(err.contains("Error@(3,53): continue outside a loop"));
		assertTrue(err.contains("Error@(3,63): can't assign to final field N"));
		assertTrue(err.contains("Found the following 3 error(s)"));
	}

	@Test
	public void namesWithDollarsCompoundAssignmentsReadFinalsAndArrayDeclarations() throws Exception {
		String err = check("static final int K = 3; static void f$g(int a) { }\n"
				+ "static void g() { a$b = 1; x$1 = 2; z += 1; a[true] += 1; read(K); "
				+ "int x = {1, 2}; int y = {}; int[true] c; int[zz] d; f$g(1, 2); }");
		assertTrue(err.contains("Error@(3,19): variable a$b is not declared"));
		assertTrue(err.contains("Error@(3,28): variable x$1 is not declared"));
		assertTrue(err.contains("Error@(3,37): variable z is not declared"));
		assertTrue(err.contains("Error@(3,47): operator [] can't be applied to boolean"));
		assertTrue(err.contains("Error@(3,64): can't assign to final field K"));
		assertTrue(err.contains("Error@(3,76): can't assign int[] to int"));
		assertTrue(err.contains("Error@(3,92): can't assign int[] to int"));
		assertTrue(err.contains("Error@(3,100): operator [] can't be applied to boolean"));
		assertTrue(err.contains("Error@(3,113): variable zz is not declared"));
		assertTrue(err.contains("f$g takes 1 argument(s), not 2"));
		// a, z and each initializer once
		assertTrue(err.contains("Found the following 11 error(s)"));
	}

	@Test
	public void mainIsRequired() throws Exception {
		PlatformRun.write(tmp.getRoot(), "p.mj", "class Q { static int main() { return 0; } }");
		PlatformRun r = PlatformRun.run(tmp.getRoot(), "", "-da=no", "-c=yes", "-g=no", "-e=no",
				"p.mj");
		assertTrue(r.err.contains("Error@(1,1): class Q has no static void main()"));
		assertNotEquals(0, r.exit);
	}
}
