/*
 * Runs one compilation from command-line arguments. The constructor fills a CompilerParameters
 * through ParamHandler, and doCompile then runs the stages in a fixed order: parse, optional AST
 * view, interpret, check, optimize, optimized AST view, assembly generation, and finally
 * link-and-run or spim. Each stage component is created by class name through loadClass and called
 * through a small handler that reports success. The intermediate representation ir flows from the
 * parser, may be replaced by the optimizer, and is consumed by the generator. Any failure prints a
 * message and ends the JVM with System.exit(-1).
 */
package edu.dorreria.cs.compile.platform.handler;

import edu.dorreria.cs.compile.platform.CompilerParameters;
import edu.dorreria.cs.compile.platform.interfaces.CheckerInterface;
import edu.dorreria.cs.compile.platform.interfaces.GeneratorInterface;
import edu.dorreria.cs.compile.platform.interfaces.InterRepresent;
import edu.dorreria.cs.compile.platform.interfaces.InterpreterInterface;
import edu.dorreria.cs.compile.platform.interfaces.OptimizerInterface;
import edu.dorreria.cs.compile.platform.interfaces.ParserInterface;
import edu.dorreria.cs.compile.platform.myclassloader.MyClassLoader;
import edu.dorreria.cs.compile.platform.util.ASTView.core.ASTViewPropertyDump;
import edu.dorreria.cs.compile.platform.util.ASTView.core.ASTViewer;

import java.io.File;
import java.io.IOException;

import org.eclipse.jdt.core.dom.ASTNode;

/**
 * The compiler handler. Invoked by main entry. This class handles the whole
 * process.
 */
public class CompilerHandler {

	/**
	 * Counts finished stages and only numbers debug messages. For example, with the AST view on
	 * and interpretation off, parsing moves it to 1, the view moves it to 2, so the checker is
	 * logged as "Stage 2".
	 */
	private int stage = 0;
	private boolean debug = false;
	private CompilerParameters param = new CompilerParameters();

	/**
	 * The constructor. Call the parameter handler and do some init works.
	 * 
	 * @param args command line arguments.
	 */
	public CompilerHandler(String[] args) {

		// Init stage.
		new ParamHandler(param).parseParam(args);

		// Dump the parameters.
		debugMsg(param.dump());
		// Copied only after parsing the arguments, so it holds the command-line value. This copy
		// is what the stage handlers receive.
		debug = param.isDebug();
	}

	public void doCompile() {

		debugMsg("Start...");

		//Parse
		debugMsg("Stage " + stage + ": Call parser " + param.getParserClass());
		InterRepresent ir      = null;
		ParserHandler parserHd = new ParserHandler();
		File srcFile           = null;
		String srcFileStr      = param.getSrcFile();

		// Loaded before the source file is checked, so an unknown parser class stops the run
		// first.
		ParserInterface p = (ParserInterface)loadClass(param.getParserClass());

		// With an empty name, srcFile stays null and the parser handler is still called with it.
		if (!srcFileStr.equals("")) {
			srcFile = new File(srcFileStr);
			if (!srcFile.exists()) {
				MsgHandler.errMsg("File " + srcFileStr + " not found");
				System.exit(-1);
			}
		} else {
			MsgHandler.warnMsg("No source file");
		}
		// A null result is the parser handler's sign of failure.
		ir = parserHd.doParse(srcFile, p, this.debug);
		if (ir == null) {
			MsgHandler.errMsg("Parser failed.");
			System.exit(-1);
		}
		stage++;

		// Kept across both views, so the optimized view reuses the dumper already loaded for the
		// first view.
		ASTViewPropertyDump pd = null;
		//PrettyPrint
		if (param.isDispAST()) {
			debugMsg("Stage " + stage + ": Show unoptimized AST");
			pd  = (ASTViewPropertyDump)loadClass(param.getPropertyDumpClass());
			// Only an Eclipse JDT ASTNode can be shown. Any other IR type logs an error, and
			// compilation continues.
			if (!(ir.getIR() instanceof ASTNode)) {
				MsgHandler.errMsg("InterRepresent is not eclipse AST. "
						+ "Ignore this error.");
			} else {
				ASTViewer viewer = new ASTViewer((ASTNode)ir.getIR(), pd);
				viewer.show();
			}
			stage++;
		}

		//Interpret
		if (param.isInterp()) {
			debugMsg(
					"Stage " + stage + ": Call interpreter "
					+ param.getInterpClass());
			InterpreterInterface i =
				(InterpreterInterface)loadClass(param.getInterpClass());
			// A failed interpretation is reported at info level but still ends the run.
			if (!new InterpreterHandler().interpret(ir, i, this.debug)) {
				MsgHandler.infoMsg("Interpreter failed.");
				System.exit(-1);
			}
			stage++;
		}

		//Check
		if (param.isDoCheck()) {
			debugMsg("Stage " + stage
					+ ": Call semantic checker " + param.getCheckerClass());
			CheckerInterface c = (CheckerInterface)loadClass(param.getCheckerClass());
			if (!new CheckerHandler().check(ir, c, this.debug)) {
				MsgHandler.errMsg("Semantic checker failed.");
				System.exit(-1);
			}
			stage++;
		}

		//Optimize
		if (param.isDoOpt()) {
			debugMsg(
					"Stage " + stage + ": Call optimizer " + param.getOptClass());
			OptimizerInterface o =
				(OptimizerInterface)loadClass(param.getOptClass());
			// The returned IR replaces the old one, so the later view and the generator see the
			// optimized form. OptimizerHandler returns null when it catches an OptimizerException.
			ir = new OptimizerHandler().doOpt(ir, o, this.debug);
			if (ir == null) {
				MsgHandler.errMsg("Optimizer failed.");
				System.exit(-1);
			}
			stage++;
		}

		//PrettyPrint
		if (param.isDispOptAST()) {
			debugMsg("Stage " + stage + ": Show optimized AST");
			if (pd == null)
				pd  = (ASTViewPropertyDump)loadClass(param.getPropertyDumpClass());
			if (!(ir.getIR() instanceof ASTNode)) {
				MsgHandler.errMsg("InterRepresent is not eclipse AST. "
						+ "Ingnore this error.");
			} else {
				ASTViewer viewer = new ASTViewer((ASTNode)ir.getIR(), pd);
				viewer.show();
			}

			stage++;
		}

		//Generate code
		GeneratorHandler codeGen = null;
		File asmFile;
		// Read outside the generation branch because the exec stage uses the same name even when
		// generation is off, running whatever assembly file already exists.
		String asmFileStr = param.getAsmFile();
		if (param.isGenAsm()) {
			debugMsg("Stage " + stage + ": Class asm generator " + param.getGenClass());
			codeGen = new GeneratorHandler();
			GeneratorInterface g = (GeneratorInterface)loadClass(param.getGenClass());
			asmFile = new File(asmFileStr);
			// False only for a GeneratorException; runtime exceptions from the generator propagate
			// out of doCompile.
			if (!codeGen.doGenerate(asmFile, ir, g, this.debug)) {
				MsgHandler.errMsg("Asm generator failed.");
				System.exit(-1);
			}
			stage++;
		}

		//Link, generate executable files and execute.
		if (param.isExec()) {
			debugMsg("Stage " + stage + ": Execute assembly codes");
			CompilerParameters.Arch arch = param.getArch();
			debugMsg(" Arch=" + arch);
			if (arch == CompilerParameters.Arch.x86) {
				debugMsg(" call gcc");
				String exeFile = param.getExeFile();
				// gcc runs before the name is guessed. With a null exeFile, gcc uses its default
				// output name, which the branch below tries to match.
				callGcc(asmFileStr, exeFile);
				// Guess from the os.name property: a name containing "Windows" gives a.exe, and
				// one containing "Linux" or "BSD" gives a.out. Any other system, such as "Mac OS
				// X", leaves it null, and the check below exits.
				if (exeFile == null) {
					String osName = System.getProperty("os.name");
					if (osName.contains("Windows")) {
						exeFile = new String("a.exe");
					} else	{
						if (osName.contains("Linux")) {
							exeFile = new String("a.out");
						} else {
							if (osName.contains("BSD")) {
								exeFile = new String("a.out");
							}
						}
					}
				}
				// The existence check also catches a guessed name that does not match the file gcc
				// actually wrote.
				if (exeFile == null || !new File(exeFile).exists()) {
					MsgHandler.errMsg("Can't determine the executable file name. "
							+ "Please set it via the command line option -o < file>, "
							+ "or"
							+ "via the configure file's entry exeFile.");
					System.exit(-1);
				}

				debugMsg(" execute");
				// The program runs on the user's terminal and the platform waits for it. The path
				// is made absolute so that a plain name such as a.out is not looked up on PATH.
				String executeCommand = new File(exeFile).getAbsolutePath();
				try {
					// The program's exit status is not checked, so a crashing program does not
					// stop the run here.
					new ProcessBuilder(executeCommand).inheritIO().start().waitFor();
				} catch (IOException | InterruptedException e) {
					MsgHandler.errMsg("Runtime error.");
					if (param.isDebug())
						e.printStackTrace();
					System.exit(-1);
				}
			} else {
				// Arch has only two values, so this branch is always the mips case.
				if (arch == CompilerParameters.Arch.mips) {
					debugMsg(" call spim");
					callSpim(asmFileStr);
				}
			}
			stage++;
		}

		debugMsg("End.");

	}

	/**
	 * Uses a new MyClassLoader for each call and needs a no-argument constructor, because
	 * newInstance is called with no arguments. Any failure exits, so this method never returns
	 * null. The caller's cast is outside the try, so a class of the wrong type fails with
	 * ClassCastException.
	 */
	private Object loadClass(String className) {
		Object obj = null;
		MyClassLoader loader = new MyClassLoader();
		try {
			Class<?> c = loader.loadClass(className);
			obj = c.newInstance();
		} catch (ClassNotFoundException e) {
			MsgHandler.errMsg("Class " + className + " not found.");
			if (param.isDebug())
				e.printStackTrace();
			System.exit(-1);
		} catch (Exception e) {
			MsgHandler.errMsg("Unexpected exception.");
			if (param.isDebug())
				e.printStackTrace();
			System.exit(-1);
		}
		return obj;
	}

	/**
	 * The gcc path must name an existing file, because it is used directly and not looked up on
	 * PATH. A nonzero gcc exit status ends the run.
	 */
	private void callGcc(String asmFile, String exeFile) {
		String gccCommand = new String(param.getGccPath());
		if (!new File(gccCommand).exists()) {
			MsgHandler.errMsg("Not found " + gccCommand + ".");
			System.exit(-1);
		}
		// Each path is one argument, so a path may contain spaces. gcc's messages reach the user,
		// and its end is waited for.
		String[] gccArgs = exeFile != null ? new String[] {gccCommand, "-o", exeFile, asmFile}
				: new String[] {gccCommand, asmFile};
		try {
			if (new ProcessBuilder(gccArgs).inheritIO().start().waitFor() != 0) {
				MsgHandler.errMsg("GCC failed.");
				System.exit(-1);
			}
		} catch (IOException | InterruptedException e) {
			MsgHandler.errMsg("GCC runtime error.");
			if (param.isDebug())
				e.printStackTrace();
			System.exit(-1);
		}
	}

	/**
	 * The spim exit status is not checked; only a failure to start spim or an interrupted wait
	 * ends the run.
	 */
	private void callSpim(String asmFile) {
		String spim = param.getSpimPath();
		if (!new File(spim).exists()) {
			MsgHandler.errMsg("Not found " + spim + ".");
			System.exit(-1);
		}
		try {
			new ProcessBuilder(spim, "-file", asmFile).inheritIO().start().waitFor();
		} catch (IOException | InterruptedException e) {
			MsgHandler.errMsg("SPIM runtime error.");
			if (param.isDebug())
				e.printStackTrace();
			System.exit(-1);
		}
	}

	/**
	 * Reads the flag from param on every call, so messages appear even before the debug field is
	 * copied in the constructor.
	 */
	private void debugMsg(String msg) {
		if (param.isDebug())
			MsgHandler.debugMsg(msg);
	}
}
