/*
 * Each test runs the platform with the interpreter on and generation and execution off, and
 * compares what the interpreted program prints with the compiled outputs in GeneratorTest.
 */
package edu.dorreria.cs.compile.interpreter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import edu.dorreria.cs.compile.generator.GeneratorTest;
import edu.dorreria.cs.compile.platform.PlatformRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The default interpreter through the platform: the same programs print the same as compiled.
 */
public class InterpreterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private PlatformRun interpret(String input, String text, String... options) throws Exception {
		PlatformRun.write(tmp.getRoot(), "prog.mj", text);
		// Five fixed flags follow the caller's options, with the source file last.
		String[] args = new String[options.length + 5];
		System.arraycopy(options, 0, args, 0, options.length);
		System.arraycopy(new String[] {"-da=no", "-i=yes", "-g=no", "-e=no", "prog.mj"}, 0, args,
				options.length, 5);
		return PlatformRun.run(tmp.getRoot(), input, args);
	}

	@Test
	public void skipOOMiniJOOLProgramReadsAndPrints() throws Exception {
		// The blank before 5 must not change the value that read stores.
		PlatformRun r = interpret(" 5\n", GeneratorTest.SKIP);
		assertEquals(r.err, 0, r.exit);
		assertEquals(GeneratorTest.SKIP_OUT, r.out);
		assertEquals(GeneratorTest.RULES_OUT, interpret("", GeneratorTest.RULES).out);
	}

	@Test
	public void miniJOOLProgramDispatchesVirtualCalls() throws Exception {
		PlatformRun r = interpret("", GeneratorTest.OO, "-P", GeneratorTest.MINIJOOL);
		assertEquals(GeneratorTest.OO_OUT, r.out.replaceAll("DEBUG: .*\n", ""));
	}

	@Test
	public void runTimeFaultFailsTheRun() throws Exception {
		PlatformRun r = interpret("", "class Z { static void main() { int a = 0; print(1); print(5 / a); } }");
		// Output printed before the fault is kept, the failure message follows it on standard
		// output, and the reason for the fault goes to standard error.
		assertEquals("1Interpreter failed.\n", r.out);
		assertTrue(r.err.contains("Run-time error: division by zero"));
		assertNotEquals(0, r.exit);
	}
}
