package edu.dorreria.cs.compile.platform;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs Main in a new JVM, as run.sh does, in a working directory of its own, and keeps the exit
 * code and both outputs.
 */
public class PlatformRun {

	public int exit;
	public String out;
	public String err;

	/**
	 * Run the platform in dir with the given standard input.
	 */
	public static PlatformRun run(File dir, String input, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true",
				"-cp", System.getProperty("java.class.path"), Main.class.getName()));
		cmd.addAll(Arrays.asList(args));
		File outFile = File.createTempFile("out", ".txt");
		File errFile = File.createTempFile("err", ".txt");
		Process p = new ProcessBuilder(cmd).directory(dir)
				.redirectOutput(outFile).redirectError(errFile).start();
		try (OutputStream in = p.getOutputStream()) {
			in.write(input.getBytes(StandardCharsets.UTF_8));
		}
		PlatformRun r = new PlatformRun();
		r.exit = p.waitFor();
		r.out = Files.readString(outFile.toPath());
		r.err = Files.readString(errFile.toPath());
		outFile.delete();
		errFile.delete();
		return r;
	}

	/**
	 * Write text into the file name under dir and return the file.
	 */
	public static File write(File dir, String name, String text) throws Exception {
		File f = new File(dir, name);
		Files.writeString(f.toPath(), text);
		return f;
	}
}
