/*
 * fold builds a one-class program whose main prints each given expression, parses it with the
 * default parser and runs the default optimizer on the tree in place. It then returns each print's
 * argument, so tests can look at the folded nodes. The last test instead compiles one program with
 * and without -opt=yes and compares the two outputs.
 */
package edu.dorreria.cs.compile.optimizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import edu.dorreria.cs.compile.parser.SkipOOMiniJOOLParserTest;
import edu.dorreria.cs.compile.platform.CompilerParameters;
import edu.dorreria.cs.compile.platform.PlatformRun;
import edu.dorreria.cs.compile.platform.interfaces.OptimizerInterface;
import edu.dorreria.cs.compile.util.ir.HIRPack;

import java.util.List;

import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The default optimizer's constant folding.
 */
public class OptimizerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Optimize a main that prints each expression and return the printed expressions.
	 */
	private List<Expression> fold(String... exprs) throws Exception {
		String main = "";
		for (String e : exprs)
			main += "print(" + e + ");\n";
		CompilationUnit cu = SkipOOMiniJOOLParserTest.parse(new CompilerParameters().getParserClass(),
				PlatformRun.write(tmp.getRoot(), "p.mj", "class P { static int x;\nstatic void main() {\n"
						+ main + "} }"));
		HIRPack ir = new HIRPack();
		ir.setIR(cu);
		OptimizerInterface o = (OptimizerInterface) Class.forName(new CompilerParameters().getOptClass())
				.getDeclaredConstructor().newInstance();
		o.doOpt(ir);
		List<?> stmts = ((TypeDeclaration) cu.types().get(0)).getMethods()[0].getBody().statements();
		// main is the only method, and every statement in it is a print call with one argument.
		return stmts.stream().map(s -> (Expression) ((MethodInvocation) ((ExpressionStatement) s)
				.getExpression()).arguments().get(0)).toList();
	}

	@Test
	public void foldsConstantsUpTheTree() throws Exception {
		List<Expression> e = fold("2 * 3 + x", "-(7 - 2 * 5) % 4 + 9 / 2", "1 < 2 && !(3 >= 4) || false",
				"3 != 3", "+5 - -2", "x * (2 + 2)");
		assertEquals("6 + x", e.get(0).toString());
		assertEquals(7, e.get(1).getProperty("VALUE"));
		assertEquals(Boolean.TRUE, e.get(1).getProperty("ISCONST"));
		assertEquals(4, e.get(1).getProperty("LINE"));
		assertEquals(7, e.get(1).getProperty("COLUMN"));
		assertEquals("true", e.get(2).toString());
		assertEquals("false", e.get(3).toString());
		assertEquals("7", e.get(4).toString());
		// x is not constant, so only (2 + 2) folds, and the product carries no ISCONST.
		assertEquals("x * 4", e.get(5).toString());
		assertNull(e.get(5).getProperty("ISCONST"));
	}

	@Test
	public void divisionByZeroIsLeftAlone() throws Exception {
		List<Expression> e = fold("10 / (5 - 5)", "7 % 0");
		// 5 - 5 still folds to 0, but the division by zero is not folded and gets no VALUE.
		assertEquals("10 / 0", e.get(0).toString());
		assertNull(e.get(0).getProperty("VALUE"));
		assertEquals("7 % 0", e.get(1).toString());
	}

	@Test
	public void optimizedProgramPrintsTheSame() throws Exception {
		PlatformRun.write(tmp.getRoot(), "p.mj", """
				class O {
					static int x = 4;
					static void main() {
						print(2 * 3 + x); print(-(7 - 2 * 5) % 4 + x / 2);
						print(1 < 2 && !(3 >= 4) || false);
						if (x == 0) print(10 / (5 - 5));
					}
				}
				""");
		String gcc = "/usr/bin/i686-linux-gnu-gcc";
		PlatformRun plain = PlatformRun.run(tmp.getRoot(), "", "-da=no", "-gcc", gcc, "p.mj");
		PlatformRun opt = PlatformRun.run(tmp.getRoot(), "", "-da=no", "-opt=yes", "-gcc", gcc, "p.mj");
		assertEquals("105true", plain.out);
		assertEquals(plain.out, opt.out);
	}
}
