/*
 * Each test parses a MiniJOOL program from a temporary file, wraps the CompilationUnit in an
 * HIRPack and hands it to a transformer loaded by class name, then inspects the LIR it returns.
 * The checks read the LIR in three ways: as text with one statement per line, through the class
 * types and their offsets, and by running it in the interpreter from main and comparing what it
 * prints. The parsed unit stays in a field after each transform, so a test can also read
 * properties the transformer left on AST nodes.
 */
package edu.dorreria.cs.compile.ast2lir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import edu.dorreria.cs.compile.interpreter.Interpreter;
import edu.dorreria.cs.compile.lir.LIR;
import edu.dorreria.cs.compile.lir.type.LIRArrayType;
import edu.dorreria.cs.compile.lir.type.LIRClassType;
import edu.dorreria.cs.compile.lir.type.LIRMethodType;
import edu.dorreria.cs.compile.parser.SkipOOMiniJOOLParserTest;
import edu.dorreria.cs.compile.platform.PlatformRun;
import edu.dorreria.cs.compile.platform.interfaces.TransformerInterface;
import edu.dorreria.cs.compile.util.ir.HIRPack;
import edu.dorreria.cs.compile.util.ir.LIRPack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The five AST to LIR transformers and the layout rules the generator relies on.
 */
public class AST2LIRTest {

	/**
	 * Three levels of inheritance with an override in each subclass, plus Pt, whose constructor
	 * takes an int and a boolean so its called name ends in i.b.
	 */
	static final String OO = """
			class Shape {
				int id;
				Shape(int id) { this.id = id; }
				int area() { return 0; }
				String name() { return "shape"; }
			}
			class Rect extends Shape {
				int w, h;
				Rect(int w, int h) { super(1); this.w = w; this.h = h; }
				int area() { return w * h; }
			}
			class Square extends Rect {
				Square(int s) { super(s, s); }
				String name() { return "square"; }
			}
			class Pt {
				Pt(int a, boolean b) { }
			}
			class Main {
				static void main() {
					Pt p = new Pt(1, true);
					Shape s = new Square(3);
					print(s.area());
					print(s.name());
				}
			}
			""";

	/**
	 * f recursively sums a from the last element down, which exercises static calls and static
	 * array code.
	 */
	static final String SKIP = """
			class P {
				static int[3] a = {4, 5, 6};
				static int f(int n) { if (n < 1) return 0; return a[n - 1] + f(n - 1); }
				static void main() { print(f(a.length)); }
			}
			""";

	/**
	 * Fields and locals of one name, inline arrays before other fields, arrays without an
	 * initializer, several arrays in one declaration, an array length before a field through
	 * this, a call on a new object, a constructor after a method whose parameter is named like a
	 * field, an overload with an unrelated class, object fields as values and prefixes, a second
	 * name for an array, a subclass object for a constructor's parameter.
	 */
	static final String MEMBERS = """
			class A { int v() { return 1; } }
			class B extends A { int v() { return 2; } }
			class C extends B { }
			class U { }
			class Q { int w() { return 3; } int v() { return 2; } }
			class R {
				int[3] d;
				int z;
				int[] e;
				A o;
				R next;
				int set(int z) { this.z = z; return z; }
				R() { z = 7; d[0] = 1; d[2] = 3; o = new A(); }
				R(A a) { z = 5; o = a; }
				int m(A a, C c) { return 1; }
				int m(C c, U u) { return 2; }
				int f() { Q o = new Q(); int n = d.length; return n + this.z + o.v(); }
			}
			class Main {
				static final int[] s = {1, 2}, t = {3, 4, 5};
				static void main() {
					int[] a = {1, 2}, b;
					R r = new R();
					r.next = new R();
					r.next.z = 4;
					print(s.length + t[2]); print(b.length); print(r.f()); print(r.d[0] + r.d[2] + r.z);
					print(new R().f()); print(r.m(new C(), new C())); print(r.o.v()); print(r.next.z);
					int[] c = a;
					c[1] = 9; print(a[1]); print(new R(new C()).z);
				}
			}
			""";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Set by each transform call, so tests can read properties the transformer left on the AST.
	 */
	private CompilationUnit cu;

	/**
	 * transformer and parser are package suffixes under ast2lir and parser; the transformer needs
	 * a public no-argument constructor.
	 */
	private LIR transform(String transformer, String parser, String text) throws Exception {
		cu = SkipOOMiniJOOLParserTest.parse("edu.dorreria.cs.compile.parser." + parser + ".Parser",
				PlatformRun.write(tmp.getRoot(), "p.mj", text));
		HIRPack hir = new HIRPack();
		hir.setIR(cu);
		TransformerInterface t = (TransformerInterface) Class.forName(
				"edu.dorreria.cs.compile.ast2lir." + transformer).getDeclaredConstructor().newInstance();
		return (LIR) t.transform(hir).getIR();
	}

	/**
	 * Statements are joined with newlines so that tests can match whole lines with contains or
	 * multi-line regular expressions.
	 */
	private static String text(LIR lir) {
		StringBuilder s = new StringBuilder();
		for (Object stmt : lir.statements())
			s.append(stmt).append('\n');
		return s.toString();
	}

	@Test
	public void minijoolTransformersLowerClassesAndCalls() throws Exception {
		for (String t : new String[] {"AST2LIR", "AST2LIR1", "AST2LIR2", "AST2LIR3"}) {
			String lir = text(transform("minijool." + t, "minijool", OO));
			// Parameter types become suffixes: Rect(int, int) is M.Rect.Rect.i.i and Pt(int,
			// boolean) is M.Pt.Pt.i.b.
			for (String line : new String[] {"main:", "__init:", "M.Rect.area:", "_Square__init:",
					"CALL __init", "M.Rect.Rect.i.i:", "CALL M.Rect.Rect.i.i", "CALL M.Pt.Pt.i.b", "CALL malloc", "CALL _print_int",
					"SET RETVAL, "})
				assertTrue(t + " lacks " + line, lir.contains(line));
		}
	}

	/**
	 * Run the LIR from main with the default interpreter and return what it printed.
	 */
	private static String run(LIR lir) throws Exception {
		Interpreter interpreter = new Interpreter();
		// load and call are reached reflectively and made accessible whatever their visibility;
		// load runs first, then call starts at main.
		Method load = Interpreter.class.getDeclaredMethod("load", LIR.class);
		Method call = Interpreter.class.getDeclaredMethod("call", String.class);
		load.setAccessible(true);
		call.setAccessible(true);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The finally block restores System.out even when the interpreter throws, so later tests
		// print normally.
		System.setOut(new PrintStream(printed, true));
		try {
			load.invoke(interpreter, lir);
			call.invoke(interpreter, "main");
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void minijoolTransformersLowerMembersAlike() throws Exception {
		// MEMBERS prints 7, 0, 12, 11, 12, 1, 1, 4, 9 and 5: s.length + t[2] is 2 + 5, b has
		// length 0, r.f() is 3 + 7 + Q.v() 2 because the local o hides the field, m picks m(A, C)
		// since C is not U, and c[1] = 9 changes a[1].
		for (String t : new String[] {"AST2LIR", "AST2LIR1", "AST2LIR2", "AST2LIR3"})
			assertEquals(t, "7012111211495", run(transform("minijool." + t, "minijool", MEMBERS))
					.replaceAll("DEBUG: .*\n", ""));
	}

	@Test
	public void skipoominijoolTransformerLowersStaticCode() throws Exception {
		LIR lir = transform("skipoominijool.AST2LIR", "skipoominijool", SKIP);
		String s = text(lir);
		// A static method's label and call both carry the suffix i for its int parameter.
		assertTrue(s.contains("M.P.f.i:\n"));
		assertTrue(s.contains("CALL M.P.f.i\n"));
		assertTrue(s.contains("SET F.P.a, "));
		// the length word, then element 1 at base + 4 + 1 * 4
		assertTrue(s.matches("(?s).*SET 3, (%r\\d+)\nSET \\1, Mem\\(%r\\d+\\).*"));
		assertTrue(s.matches("(?s).*SET %r\\d+, Mem\\(%r\\d+, 8\\)\n.*"));
		LIRArrayType a = (LIRArrayType) ((LIRClassType) lir.types().get("P"))
				.lookupClassVariable("a").getType();
		// a is int[3]: a 4-byte length word plus three 4-byte elements gives 16.
		assertEquals(16, a.rawObjectSize());
		// the viewer's LIR pane reads each node's LIR text
		MethodDeclaration f = ((TypeDeclaration) cu.types().get(0)).getMethods()[0];
		// f is P's first method, and the property holds the LIR text made for it.
		assertTrue(((String) f.getProperty("_AST2LIR_LIR_STMTS_STRING")).contains("RETURN"));
	}

	@Test
	public void layoutOfFieldsAndVirtualMethods() throws Exception {
		LIR lir = transform("minijool.AST2LIR", "minijool", OO);
		LIRClassType shape = (LIRClassType) lir.types().get("Shape");
		LIRClassType rect = (LIRClassType) lir.types().get("Rect");
		LIRClassType square = (LIRClassType) lir.types().get("Square");
		// Offset 0 holds the VMT pointer that the call pattern below reads, so id sits at 4, Rect
		// appends w at 8 and h at 12, and Square adds nothing, giving 16 bytes.
		assertEquals(4, shape.lookupInstanceVariable("id").getMemoryOffset());
		assertEquals(8, rect.lookupInstanceVariable("w").getMemoryOffset());
		assertEquals(12, rect.lookupInstanceVariable("h").getMemoryOffset());
		assertEquals(16, square.alignedObjectSize());
		LIRMethodType area = shape.lookupMethod("area");
		// An override reuses the VMT slot of the method it replaces.
		assertEquals(area.getVMTOffset(), rect.lookupMethod("area").getVMTOffset());
		assertEquals(shape.lookupMethod("name").getVMTOffset(),
				square.lookupMethod("name").getVMTOffset());
		assertFalse(area.getVMTOffset() == shape.lookupMethod("name").getVMTOffset());
		assertTrue(area.isOverriden());
		// an overridden method is called through the VMT
		assertTrue(text(lir).matches("(?s).*SET Mem\\((%r\\d+), 0\\), (%r\\d+)\n"
				+ "SET Mem\\(\\2, 8\\), (%r\\d+)\nSET \\1, PARAM_0\nCALL \\3\n.*"));
	}

	@Test
	public void showIRWritesTypesAndStatements() throws Exception {
		LIRPack pack = new LIRPack();
		pack.setIR(transform("minijool.AST2LIR", "minijool", OO));
		File dir = new File(".");
		pack.showIR();
		// showIR writes to the working directory, not the temporary folder; a leftover lir. file
		// there breaks the count of one, and the test deletes the file once it has read it.
		File[] files = dir.listFiles((d, n) -> n.startsWith("lir."));
		assertNotNull(files);
		assertEquals(1, files.length);
		String s = Files.readString(files[0].toPath());
		files[0].delete();
		assertTrue(s.contains(" Type information\n"));
		assertTrue(s.contains("class Rect extends Shape"));
		assertTrue(s.contains("M.Square.name:\n\tSET PARAM_0, "));
	}
}
