/*
 * Starts Main in a separate JVM, as run.sh does, and checks how command-line options are handled.
 * Covered cases: no arguments and -h print usage, incompatible options are all reported, a
 * repeated flag takes its last value, and missing option values or an extra source file are
 * errors.
 */
package edu.dorreria.cs.compile.platform;

import static edu.dorreria.cs.compile.platform.PlatformRun.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The start and the option rules, through Main as run.sh starts it.
 */
public class ParamHandlerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void noArgumentsAndHelpPrintUsage() throws Exception {
		PlatformRun r = run(tmp.getRoot(), "");
		assertEquals(0, r.exit);
		assertTrue(r.out.contains("./run.sh [options] src-file"));
		r = run(tmp.getRoot(), "", "-h");
		assertTrue(r.out.contains("--parser-class <classname> or -P <classname>"));
	}

	@Test
	public void conflictingOptionsAreRefused() throws Exception {
		// -g=no conflicts with both -e=yes and -doa=yes. Both messages appear, so checking goes on
		// after the first conflict.
		PlatformRun r = run(tmp.getRoot(), "", "-g=no", "-e=yes", "-doa=yes", "x.mj");
		assertNotEquals(0, r.exit);
		assertTrue(r.err.contains("Can't execute assembly codes"));
		assertTrue(r.err.contains("Can't display optimized AST"));
	}

	@Test
	public void laterFlagWins() throws Exception {
		// -da and -e are each given twice. Only the last values count, so -e=no removes the clash
		// with -g=no. The run then fails only because none.mj does not exist, and -d prints the
		// settings where dispAST=false shows.
		PlatformRun r = run(tmp.getRoot(), "", "-d", "-da=yes", "-da=no", "-e=yes", "-e=no",
				"-g=no", "none.mj");
		assertFalse(r.err.contains("Can't execute"));
		assertTrue(r.out.contains("dispAST=false"));
		assertTrue(r.err.contains("File none.mj not found"));
		assertNotEquals(0, r.exit);
	}

	@Test
	public void valuesAndSourceFileAreChecked() throws Exception {
		// -S and -o are last, with no value after them, so each reports its own missing-name
		// message.
		assertTrue(run(tmp.getRoot(), "", "x.mj", "-S").err.contains("Miss asm file name."));
		assertTrue(run(tmp.getRoot(), "", "x.mj", "-o").err.contains("Miss output file name."));
		PlatformRun r = run(tmp.getRoot(), "", "-S", "x.s", "x.mj", "y.mj");
		assertTrue(r.err.contains("Too many arguments."));
		assertNotEquals(0, r.exit);
	}
}
