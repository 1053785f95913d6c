/*
 * Runs the platform end to end with the sample configuration and with a copy broken by renaming
 * one element. It builds a parser plug-in from generated sources, packs it into a jar and selects
 * it with -P jar:class. It also renders the graph viewer's image, including a graph where a node
 * exists only as an edge's target. Each test works in its own temporary folder.
 */
package edu.dorreria.cs.compile.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import edu.dorreria.cs.compile.util.GView.AdjacencyGraphViewer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The configuration file, parser plug-ins from a jar and the GraphViewer example.
 */
public class PluginAndConfigTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Copies a file from the test JVM's working directory into the temporary folder, under the
	 * same name.
	 */
	private File copy(String name) throws Exception {
		File to = new File(tmp.getRoot(), name);
		Files.copy(new File(name).toPath(), to.toPath());
		return to;
	}

	@Test
	public void sampleConfigurationRunsAndABrokenOneIsRefused() throws Exception {
		copy("configure.xml");
		copy("configure.xsd");
		copy("sample.mj");
		PlatformRun r = PlatformRun.run(tmp.getRoot(), "", "-cf", "configure.xml");
		// The error output is the assertion message, so a failure shows why the run stopped. The
		// sample program is expected to print 6.
		assertEquals(r.err, 0, r.exit);
		assertEquals("6\n", r.out);
		String sample = Files.readString(new File("configure.xml").toPath());
		// Renaming the boolCfgs element is expected to make the configuration invalid, so the run
		// reports the parsing error and exits nonzero.
		PlatformRun.write(tmp.getRoot(), "bad.xml", sample.replace("<boolCfgs>", "<flags>"));
		r = PlatformRun.run(tmp.getRoot(), "", "-cf", "bad.xml");
		assertTrue(r.err.contains("Error: Parsing configuration file failed."));
		assertNotEquals(0, r.exit);
	}

	@Test
	public void parserPluginFromAJarUsesItsOwnClasses() throws Exception {
		File src = tmp.newFolder("src", "plug");
		PlatformRun.write(src, "MyParser.java", "package plug;\n"
				+ "public class MyParser implements edu.dorreria.cs.compile.platform.interfaces.ParserInterface {\n"
				+ "  public edu.dorreria.cs.compile.platform.interfaces.InterRepresent doParse(java.io.File f)\n"
				+ "      throws edu.dorreria.cs.compile.platform.interfaces.ParserException {\n"
				+ "    System.out.println(Helper.greeting());\n"
				+ "    return new edu.dorreria.cs.compile.parser.skipoominijool.Parser().doParse(f);\n"
				+ "  }\n}\n");
		// a class larger than one read of a jar entry returns
		PlatformRun.write(src, "Helper.java", "package plug;\nclass Helper {\n"
				+ "  static String greeting() { return \"plug-in parser\" + \"" + "x".repeat(20000)
				+ "\".length(); }\n}\n");
		// The plug-in compiles against the test classpath, so it can call the real SkipOOMiniJOOL
		// parser. Class files go under src/plug, matching package plug. A return value of 0 means
		// both files compiled.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp",
				System.getProperty("java.class.path"), "-d", src.getParent(),
				new File(src, "MyParser.java").getPath(), new File(src, "Helper.java").getPath()));
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(tmp.getRoot(), "p.jar")))) {
			for (String c : new String[] {"MyParser", "Helper"}) {
				jar.putNextEntry(new JarEntry("plug/" + c + ".class"));
				jar.write(Files.readAllBytes(new File(src, c + ".class").toPath()));
			}
		}
		PlatformRun.write(tmp.getRoot(), "p.mj", GeneratorTestProgram.TEXT);
		// The value before the colon is the jar and the part after it is the class path inside it.
		// Helper is found only in that jar, so the greeting proves the plug-in's own classes were
		// loaded.
		PlatformRun r = PlatformRun.run(tmp.getRoot(), "", "-P", "p.jar:plug/MyParser", "-da=no",
				"-i=yes", "-g=no", "-e=no", "p.mj");
		// The string's length() is evaluated before concatenation, giving plug-in parser20000. It
		// is followed by the program's output, 6.
		assertEquals(r.err, "plug-in parser20000\n6", r.out);
	}

	@Test
	public void graphViewerExampleRendersAnImage() throws Exception {
		AdjacencyGraphViewer.main(new String[] {tmp.getRoot().getPath()});
		File image = new File(tmp.getRoot(), "stages.jpg");
		assertTrue(image.length() > 0);
		// a node that is only an edge's end, with no label of its own
		image.delete();
		// File.length is 0 for a missing file, so deleting first makes the next check see a newly
		// written image.
		new AdjacencyGraphViewer(Map.of("parse", List.of("execute"))).genImageFiles();
		assertTrue(image.length() > 0);
	}

	/**
	 * A program that prints 6.
	 */
	static class GeneratorTestProgram {
		/**
		 * 1 + 2 + 3 gives the 6 the plug-in test expects after the greeting.
		 */
		static final String TEXT = "class P { static void main() { print(1 + 2 + 3); } }";
	}
}
