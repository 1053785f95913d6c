/*
 * Holds every setting one compiler run uses: flags that switch each stage on or off, the source,
 * assembly, executable and configure file names, the full class names of the pluggable parser,
 * property dumper, interpreter, checker, optimizer and generator, the target architecture, and the
 * paths of gcc and spim. Defaults come from the field initializers, and the setters store values
 * as given without checking them. CompilerHandler fills an instance through ParamHandler, then
 * reads it through the getters while it runs the stages.
 */
package edu.dorreria.cs.compile.platform;

public class CompilerParameters {

	/**
	 * Chosen by the exec stage of CompilerHandler: x86 assembles, links and runs the output with
	 * gcc, while mips hands the assembly file to spim.
	 */
	public enum Arch {x86, mips};

	/**
	 * In CompilerHandler this flag turns on debug messages and printed stack traces for failing
	 * stages.
	 */
	private boolean debug = false;

	/**
	 * Show AST?
	 */
	private boolean dispAST = true;

	/**
	 * Interpret?
	 */
	private boolean doInterp = false;

	/**
	 * Do static semantic check?
	 */
	private boolean doCheck = false;

	/**
	 * Do optimize?
	 */
	private boolean doOpt = false;

	/**
	 * Show optimized AST?
	 */
	private boolean dispOptAST = false;

	/**
	 * Generate assembly codes?
	 */
	private boolean genAsm = true;

	/**
	 * Execute the compile result?
	 */
	private boolean exec = true;

	/**
	 * The source file to be compiled.
	 */
	private String srcFile = new String();

	/**
	 * The output assembly file.
	 */
	private String asmFile = new String("a.s");

	/**
	 * The output executable file.
	 */
	private String exeFile = null;

	/**
	 * The configure file.
	 */
	private String cfgFile = new String("configure.xml");

	///////////////////////////////////////////////////////////////
	// The following strings are full class names used to load the
	// corresponding classes.
	///////////////////////////////////////////////////////////////

	/**
	 * Parser.
	 */
	private String parserClass =
		new String("edu.dorreria.cs.compile.parser.skipoominijool.Parser");

	/**
	 * AST property dumper.
	 */
	private String propertyDumpClass =
		new String("edu.dorreria.cs.compile.platform.util.ASTView.plugin.GenericPropertyDump");

	/**
	 * Interpreter.
	 */
	private String interpClass =
		new String("edu.dorreria.cs.compile.interpreter.Interpreter");

	/**
	 * Sementic checker.
	 */
	private String checkerClass =
		new String("edu.dorreria.cs.compile.checker.skipoominijool.Checker");

	/**
	 * Optimizer.
	 */
	private String optClass =
		new String("edu.dorreria.cs.compile.optimizer.Optimizer");

	/**
	 * Generator.
	 */
	private String generatorClass = 
		new String("edu.dorreria.cs.compile.generator.Generator");

	/**
	 * Target architecture.
	 */
	private Arch arch = Arch.x86;

	/**
	 * The path of gcc.
	 */
	private String gccPath = new String("/usr/bin/gcc");
	/**
	 * Read only when the target is mips, and checked for existence before spim is started, since
	 * it is used as a direct file path.
	 */
	private String spimPath = new String("/usr/local/bin/spim");

	/**
	 * Returns at once; all defaults are already set by the field initializers.
	 */
	public void init() {
		return;
	}

	/**
	 * Builds one "name=value" line per field, covering all 21 fields but not in declaration order.
	 * A null value prints as the text null, for example "exeFile=null" when no output name was
	 * given.
	 */
	public String dump() {
		String str = new String("");
		str += "debug=" + debug + "\n";
		str += "dispAST=" + dispAST + "\n";
		str += "doInterp=" + doInterp + "\n";
		str += "doCheck=" + doCheck + "\n";
		str += "doOpt=" + doOpt + "\n";
		str += "dispOptAST=" + dispOptAST + "\n";
		str += "genAsm=" + genAsm + "\n";
		str += "exec=" + exec + "\n";
		str += "srcFile=" + srcFile + "\n";
		str += "asmFile=" + asmFile + "\n";
		str += "exeFile=" + exeFile + "\n";
		str += "cfgFile=" + cfgFile + "\n";
		str += "parserClass=" + parserClass + "\n";
		str += "interpClass=" + interpClass + "\n";
		str += "checkerClass=" + checkerClass + "\n";
		str += "propertyDumpClass=" + propertyDumpClass + "\n";
		str += "optClass=" + optClass + "\n";
		str += "arch=" + arch + "\n";
		str += "generatorClass=" + generatorClass + "\n";
		str += "gccPath=" + gccPath +"\n";
		str += "spimPath=" + spimPath +"\n";
		return str;
	}
	
	//Get/set methods
	public boolean isDebug() {
		return debug;
	}
	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	/**
	 * Turns on the AST viewer after parsing, and it is on by default.
	 */
	public boolean isDispAST() {
		return dispAST;
	}
	public void setDispAST(boolean dispAST) {
		this.dispAST = dispAST;
	}
	/**
	 * These two accessors map to the doInterp field, and their names differ from it.
	 */
	public boolean isInterp() {
		return doInterp;
	}
	public boolean isDoCheck() {
		return doCheck;
	}
	public void setInterp(boolean doInterp) {
		this.doInterp = doInterp;
	}
	public void setDoCheck(boolean doCheck) {
		this.doCheck = doCheck;
	}
	public boolean isDoOpt() {
		return doOpt;
	}
	public void setDoOpt(boolean doOpt) {
		this.doOpt = doOpt;
	}
	public boolean isDispOptAST() {
		return dispOptAST;
	}
	public void setDispOptAST(boolean dispOptAST) {
		this.dispOptAST = dispOptAST;
	}
	public boolean isGenAsm() {
		return genAsm;
	}
	public void setGenAsm(boolean genAsm) {
		this.genAsm = genAsm;
	}
	public boolean isExec() {
		return exec;
	}
	public void setExec(boolean exec) {
		this.exec = exec;
	}
	public String getSrcFile() {
		return srcFile;
	}
	/**
	 * An empty string means no source file: CompilerHandler then only warns and passes a null File
	 * to the parser.
	 */
	public void setSrcFile(String srcFile) {
		this.srcFile = srcFile;
	}
	public String getAsmFile() {
		return asmFile;
	}
	public void setAsmFile(String asmFile) {
		this.asmFile = asmFile;
	}
	public String getExeFile() {
		return exeFile;
	}
	/**
	 * Null lets gcc pick its own output name, after which CompilerHandler guesses that name from
	 * the operating system.
	 */
	public void setExeFile(String exeFile) {
		this.exeFile = exeFile;
	}
	public String getCfgFile() {
		return cfgFile;
	}

	public void setCfgFile(String cfgFile) {
		this.cfgFile = cfgFile;
	}

	public String getParserClass() {
		return parserClass;
	}
	public void setParserClass(String parserClass) {
		this.parserClass = parserClass;
	}
	public String getCheckerClass() {
		return checkerClass;
	}
	public void setCheckerClass(String checkerClass) {
		this.checkerClass = checkerClass;
	}
	public String getPropertyDumpClass() {
		return propertyDumpClass;
	}
	public void setPropertyDumpClass(String propertyDumpClass) {
		this.propertyDumpClass = propertyDumpClass;
	}
	public String getInterpClass() {
		return interpClass;
	}
	public void setInterpClass(String interpClass) {
		this.interpClass = interpClass;
	}
	public String getOptClass() {
		return optClass;
	}
	public void setOptClass(String optClass) {
		this.optClass = optClass;
	}
	/**
	 * These two accessors map to generatorClass, while dump labels the value "generatorClass".
	 */
	public String getGenClass() {
		return generatorClass;
	}
	public void setGenClass(String genClass) {
		this.generatorClass = genClass;
	}
	public Arch getArch() {
		return arch;
	}
	public void setArch(Arch arch) {
		this.arch = arch;
	}
	/**
	 * Matching is exact and case-sensitive: "x86" and "mips" are the only accepted values. Any
	 * other string, such as "MIPS", leaves the current arch unchanged, and a null argument throws
	 * NullPointerException.
	 */
	public void setArch(String arch) {
		if (arch.equals("x86"))
			this.arch = Arch.x86;
		else if (arch.equals("mips"))
			this.arch = Arch.mips;
	}
	public String getGccPath() {
		return gccPath;
	}
	public void setGccPath(String gccPath) {
		this.gccPath = gccPath;
	}

	public String getSpimPath() {
		return spimPath;
	}

	public void setSpimPath(String spimPath) {
		this.spimPath = spimPath;
	}
}
