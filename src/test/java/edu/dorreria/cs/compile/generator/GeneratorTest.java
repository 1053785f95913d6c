/*
 * Each test writes one program to a temporary folder and runs the platform with the i686 gcc, so
 * the generated assembly is assembled, linked and run; the test then compares the program's output
 * with an expected string. InterpreterTest and CheckerTest reuse these programs and outputs, and
 * the interpreter must print the same strings. MiniJOOL programs need their parser chosen with -P,
 * and DEBUG lines are stripped before the comparison.
 */
package edu.dorreria.cs.compile.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.dorreria.cs.compile.platform.PlatformRun;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Compile with the default generator, assemble with the i386 gcc and run, through the platform.
 */
public class GeneratorTest {

	/**
	 * A fixed path, so these tests need the i686 cross gcc installed there.
	 */
	static final String GCC = "/usr/bin/i686-linux-gnu-gcc";

	public static final String MINIJOOL = "edu.dorreria.cs.compile.parser.minijool.Parser";

	/**
	 * SkipOOMiniJOOL: recursion, static fields and arrays, strings, booleans, read.
	 */
	public static final String SKIP = """
			class Prog {
				static final int N = 5;
				static int[5] a = {3, 1, 4, 1, 5};
				static boolean flag = true;
				static String msg = "sum=\\"x\\"\\t";
				static int fact(int n) {
					if (n <= 1) return 1; else return n * fact(n - 1);
				}
				static void main() {
					int i = 0, sum = 0;
					int x;
					read(x);
					while (i < a.length) {
						if (a[i] == 1) { i += 1; continue; }
						sum += a[i] * 2 % 7 - -1;
						i = i + 1;
						if (sum > 100) break;
					}
					print(msg); print(sum); print("\\n");
					print(fact(x)); print(" ");
					print(!flag || i < N); print(" ");
					print(flag && i != N);
				}
			}
			""";

	/**
	 * With input 5 the loop skips both 1s and adds 3*2%7+1, 4*2%7+1 and 5*2%7+1, which are 7, 2
	 * and 4, for a sum of 13. fact(5) is 120, and i ends at 5, so both i < N and i != N are false.
	 */
	public static final String SKIP_OUT = "sum=\"x\"\t13\n120 false false";

	/**
	 * MiniJOOL: fields, constructors, inheritance, virtual calls, instanceof, delete.
	 */
	public static final String OO = """
			class Shape {
				int id;
				static int count = 0;
				Shape(int id) { this.id = id; count += 1; }
				int area() { return 0; }
				String name() { return "shape"; }
				~Shape() { print("bye "); print(id); }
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
			class Main {
				static void main() {
					Shape s = new Square(3);
					Rect r = new Rect(2, 5);
					Shape t = new Shape(7);
					print(s.area()); print(r.area()); print(t.area()); print(t.id);
					print(s.name()); print(r.name());
					print(s instanceof Rect); print(r instanceof Square);
					print(Shape.count);
					delete r;
				}
			}
			""";

	/**
	 * The areas give 9, 10 and 0, t.id gives 7, then come the names and the instanceof results.
	 * count is 3 after three constructors, and delete r runs ~Shape with the id 1 that Rect's
	 * super(1) set.
	 */
	public static final String OO_OUT = "91007squareshapetruefalse3bye 1";

	/**
	 * The translation rules: calls with several parameters, one among another's arguments,
	 * division and modulo of negative numbers, every comparison, local arrays, their length, a
	 * second name for one, and their zeroed storage in each call.
	 */
	public static final String RULES = """
			class R {
				static int f(int a, int b, int c) { return a * 100 + b * 10 + c; }
				static boolean lt(int a, int b) { return a < b; }
				static int fixed() { int[3] a; return a[0] + a[1] + a[2]; }
				static int noise(int v) { int[3] z; z[0] = v; z[1] = v; z[2] = v; return v; }
				static void main() {
					int[4] v;
					int i = 0;
					print(f(1, 2, 3)); print(f(f(1, 2, 3) - 120, 4, 5)); print(" ");
					print(-7 / 2); print(" "); print(-7 % 2); print(" "); print(7 % -2); print(" ");
					print(lt(1, 2)); print(lt(2, 1));
					print(1 <= 1); print(2 > 1); print(1 >= 2); print(1 == 1); print(1 != 1);
					print(" ");
					while (i < v.length) { v[i] = i * i; i += 1; }
					print(v.length); print(v[3]); print(v[0] + v[1] + v[2]);
					int[] w = v;
					w[0] = 7; print(v[0]);
					print(" "); print(fixed()); noise(7); print(fixed());
				}
			}
			""";

	/**
	 * Division and modulo truncate toward zero, so -7/2 is -3, -7%2 is -1 and 7%-2 is 1. The 4957
	 * is v.length, v[3], 0+1+4 and v[0] after the write through w. Both fixed() calls print 0,
	 * even though noise fills a frame of the same size with 7s in between.
	 */
	public static final String RULES_OUT = "123345 -3 -1 1 truefalsetruetruefalsetruefalse 4957 00";

	/**
	 * Object fields as values, prefixes and receivers; a new object as a receiver.
	 */
	public static final String FIELDS = """
			class Node {
				int v;
				int n;
				Node next;
				Node(int v, int n, Node next) { this.v = v; this.n = n; this.next = next; }
				Node(int v) { this.v = v; n = 0; }
				int sum() { if (n == 0) return v; return v + next.sum(); }
				int get() { return v; }
			}
			class Big extends Node {
				Big(int v) { super(v * 100); }
				int get() { return 1; }
			}
			class Holder {
				static Node head;
				Node first;
				Holder() { first = new Node(1, 1, new Node(2)); }
			}
			class Main {
				static Node build(int k) {
					Node h = new Node(0, 1, new Big(3));
					int i = 1;
					while (i <= k) { h = new Node(i, 1, h); i += 1; }
					return h;
				}
				static void main() {
					Holder.head = build(3);
					print(Holder.head.sum()); print(" ");
					Holder k = new Holder();
					print(k.first.next.v); print(" ");
					Node n = k.first.next;
					print(n.v); print(" ");
					print(k.first.sum()); print(" ");
					print(new Node(9).get()); print(" ");
					print(Holder.head.next.next.next.next.get()); print(" ");
					print(Holder.head.next.next.next.next instanceof Big);
				}
			}
			""";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The caller's options come first and the source file last, after the fixed flags.
	 */
	private PlatformRun compileAndRun(String input, String text, String... options) throws Exception {
		PlatformRun.write(tmp.getRoot(), "prog.mj", text);
		String[] args = new String[options.length + 4];
		System.arraycopy(options, 0, args, 0, options.length);
		System.arraycopy(new String[] {"-da=no", "-gcc", GCC, "prog.mj"}, 0, args,
				options.length, 4);
		return PlatformRun.run(tmp.getRoot(), input, args);
	}

	@Test
	public void skipOOMiniJOOLProgramRuns() throws Exception {
		// Output names with spaces must still produce exactly those two files.
		PlatformRun r = compileAndRun("5\n", SKIP, "-S", "my p.s", "-o", "my p");
		assertEquals(r.err, 0, r.exit);
		assertEquals(SKIP_OUT, r.out);
		assertTrue(new File(tmp.getRoot(), "my p.s").exists() && new File(tmp.getRoot(), "my p").exists());
	}

	@Test
	public void miniJOOLProgramRuns() throws Exception {
		PlatformRun r = compileAndRun("", OO, "-P", MINIJOOL);
		assertEquals(r.err, 0, r.exit);
		assertEquals(OO_OUT, r.out.replaceAll("DEBUG: .*\n", ""));
	}

	@Test
	public void translationRules() throws Exception {
		PlatformRun r = compileAndRun("", RULES);
		assertEquals(r.err, RULES_OUT, r.out);
	}

	@Test
	public void objectFieldsAndReceivers() throws Exception {
		PlatformRun r = compileAndRun("", FIELDS, "-P", MINIJOOL);
		// head is 3, 2, 1, 0 and then a Big whose v is 300, so sum is 306. The fifth node is the
		// Big, and its get returns 1 instead of v.
		assertEquals("306 2 2 3 9 1 true", r.out.replaceAll("DEBUG: .*\n", ""));
		// an instance array is stored inline, before the fields declared after it
		r = compileAndRun("", """
				class R {
					int[3] d;
					int z;
					R() { z = 7; d[0] = 1; d[1] = 2; d[2] = 3; }
					int sum() { return d[0] + d[1] + d[2] + d.length; }
				}
				class Main {
					static void main() { R r = new R(); R q = new R(); print(r.sum()); print(r.z); }
				}
				""", "-P", MINIJOOL);
		// sum is 1 + 2 + 3 plus the length 3, and z stays 7 although a second R is built before r
		// is read.
		assertEquals("97", r.out.replaceAll("DEBUG: .*\n", ""));
	}

	@Test
	public void deleteOfAFieldFreesTheObject() throws Exception {
		PlatformRun r = compileAndRun("", """
				class Item {
					int id;
					Item next;
					Item(int i) { id = i; }
					~Item() { print("~"); print(id); print(" "); if (id == 1) delete next; }
				}
				class Main {
					static Item keep;
					static void main() {
						Item a = new Item(1);
						keep = new Item(4);
						a.next = new Item(2);
						delete a.next;
						a.next = new Item(5);
						delete keep;
						delete a;
						print("end");
					}
				}
				""", "-P", MINIJOOL);
		// delete a.next runs ~Item for 2. Deleting a later runs ~1, which deletes the replacement
		// next, Item 5.
		assertEquals(r.err, "~2 ~4 ~1 ~5 end", r.out.replaceAll("DEBUG: .*\n", ""));
	}

	@Test
	public void noExecStopsAfterTheAssembly() throws Exception {
		PlatformRun r = compileAndRun("", RULES, "-e=no");
		assertEquals(0, r.exit);
		assertEquals("", r.out);
		// Without -S or -o the assembly file is a.s, and no executable a.out is made.
		assertTrue(new File(tmp.getRoot(), "a.s").exists());
		assertFalse(new File(tmp.getRoot(), "a.out").exists());
	}
}
