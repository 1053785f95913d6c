/*
 * Turns the compiler's command-line arguments, or an XML configuration file named by one of them,
 * into settings on a shared CompilerParameters object. parseParam reads the arguments left to
 * right, calls a setter for each recognized flag, and takes the first unrecognized argument as the
 * source file. A config-file flag hands off to parseCfgFile, which validates the document and
 * sends its boolCfgs, strCfgs and archCfgs sections to matching setter loops. After either path,
 * check rejects contradictory combinations. Every fatal problem ends the process through
 * System.exit instead of throwing.
 */
package edu.dorreria.cs.compile.platform.handler;

import edu.dorreria.cs.compile.platform.CompilerParameters;
import edu.dorreria.cs.compile.util.error.CfgFileErrHandler;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ParamHandler {
	/**
	 * The one parameter object every parse path writes into; getParam hands back this same
	 * reference, so callers read the results from it after parseParam returns.
	 */
	private CompilerParameters param;
	/**
	 * Becomes true once a positional argument has been taken as the source file, so a second
	 * positional argument can be rejected as surplus.
	 */
	private boolean hasSrc = false;
	
	public ParamHandler(CompilerParameters param){
		this.param = param;
	}
	
	/**
	 * Returns the instance given to the constructor, not a copy, so it reflects whatever
	 * parseParam and parseCfgFile have set.
	 */
	public CompilerParameters getParam(){
		return param;
	}
	
	/**
	 * Each argument is tested against the flags in order, and the first match wins. Flags that
	 * take a value consume the next argument by advancing i. Anything unmatched counts as the
	 * source file. Once the loop ends, either normally or through the config-file break, check()
	 * decides whether the process continues.
	 */
	public void parseParam(String[] args){
		// With no arguments at all, the help text is shown and the process exits with status 0,
		// unlike every other exit here, which uses -1.
		if( args.length < 1 ){
			displayHelpInfo();
			System.exit(0);
		}
		// Trace: {"-d","-S","out.s","prog.mj"} sets debug at i=0, takes out.s as the asm file at
		// i=1 and jumps to i=2, then the loop increment brings i to 3, where prog.mj becomes the
		// source file.
		for( int i = 0; i < args.length; ++i){
			if(args[i].equals("-d") || args[i].equals("--debug")){
				param.setDebug(true);
			}else
			if(args[i].equals("-h") || args[i].equals("--help")){
				displayHelpInfo();
				// An explicit help request exits with -1, not the 0 used for an empty argument
				// list.
				System.exit(-1);
			}else
			if(args[i].equals("--cfg-file") || args[i].equals("-cf")){
				// i < args.length-1 means at least one argument follows the flag; otherwise the
				// file name is reported missing.
				if( i < args.length-1){
					File cfgFile = new File(args[i+1]);
					if(!cfgFile.exists()){
						MsgHandler.errMsg("Configuration file " + args[i+1] + " not exist.");
						System.exit(-1);
					}
					// The config file is parsed immediately. Flags seen earlier, such as -d, are
					// already on param, so isDebug() inside parseCfgFile reflects them.
					parseCfgFile(cfgFile);
				}else{
					MsgHandler.errMsg("Miss configuration file name.");
					System.exit(-1);
				}
				// Leaving the loop here skips every argument after the config file name, including
				// any source file. check() below still runs on the resulting settings.
				break;
			}else
			if(args[i].equals("--disp-ast=yes") || args[i].equals("-da=yes")){
				param.setDispAST(true);
			}else
			if(args[i].equals("--disp-ast=no") || args[i].equals("-da=no")){
				param.setDispAST(false);
			}else
			if(args[i].equals("--do-interp=yes") || args[i].equals("-i=yes")){
				param.setInterp(true);
			}else
			if(args[i].equals("--do-interp=no") || args[i].equals("-i=no")){
				param.setInterp(false);
			}else
			if(args[i].equals("--do-check=yes") || args[i].equals("-c=yes")){
				param.setDoCheck(true);
			}else
			if(args[i].equals("--do-check=no") || args[i].equals("-c=no")){
				param.setDoCheck(false);
			}else
			if(args[i].equals("--do-opt=yes") || args[i].equals("-opt=yes")){
				param.setDoOpt(true);
			}else
			if(args[i].equals("--do-opt=no") || args[i].equals("-opt=no")){
				param.setDoOpt(false);
			}else
			if(args[i].equals("--disp-opt-ast=yes") || args[i].equals("-doa=yes")){
				param.setDispOptAST(true);
			}else
			if(args[i].equals("--disp-opt-ast=no") || args[i].equals("-doa=no")){
				param.setDispOptAST(false);
			}else
			if(args[i].equals("--gen-asm=yes") || args[i].equals("-g=yes")){
				param.setGenAsm(true);
			}else
			if(args[i].equals("--gen-asm=no") || args[i].equals("-g=no")){
				param.setGenAsm(false);
			}else
			if(args[i].equals("--arch=x86") || args[i].equals("-a=x86")){
				// Command-line arch flags pass the enum constant directly, while the config path
				// passes the raw string to a setArch(String) overload.
				param.setArch(CompilerParameters.Arch.x86);
			}else
			if(args[i].equals("--arch=mips") || args[i].equals("-a=mips")){
				param.setArch(CompilerParameters.Arch.mips);
			}else
			if(args[i].equals("--exec=yes") || args[i].equals("-e=yes")){
				param.setExec(true);
			}else
			if(args[i].equals("--exec=no") || args[i].equals("-e=no")){
				param.setExec(false);
			}else
			if(args[i].equals("-S")){
				// Same consume-next pattern as the other valued flags: store args[i+1], then ++i
				// so the value is not re-read as a flag or source file. For example, "-S" as the
				// final argument exits with an error.
				if(i < args.length-1){
					param.setAsmFile(args[i+1]);
					++i;
				}else{
					MsgHandler.errMsg("Miss asm file name.");
					System.exit(-1);
				}
			}else
			if(args[i].equals("-o")){
				if(i < args.length-1){
					param.setExeFile(args[i+1]);
					++i;
				}else{
					MsgHandler.errMsg("Miss output file name.");
					System.exit(-1);
				}
			}else
			if(args[i].equals("--parser-class") || args[i].equals("-P")){
				if(i < args.length-1){
					param.setParserClass(args[i+1]);
					++i;
				}else{
					MsgHandler.errMsg("Miss parser class name.");
					System.exit(-1);
				}
			}else
			if(args[i].equals("--interp-class") || args[i].equals("-I")){
				if(i < args.length-1){
					param.setInterpClass(args[i+1]);
					++i;
				}else{
					MsgHandler.errMsg("Miss interpreter class name.");
					System.exit(-1);
				}
			}else
			if(args[i].equals("--checker-class") || args[i].equals("-C")){
				if(i < args.length-1){
					param.setCheckerClass(args[i+1]);
					++i;
				}else{
					MsgHandler.errMsg("Miss semantic checker class name.");
					System.exit(-1);
				}
			}else
			if(args[i].equals("--dump-class") || args[i].equals("-D")){
				if(i < args.length-1){
					param.setPropertyDumpClass(args[i+1]);
					++i;
				}else{
					MsgHandler.errMsg("Miss property dump class name.");
					System.exit(-1);
				}
			}else
			if(args[i].equals("--gen-class") || args[i].equals("-G")){
				if(i < args.length-1){
					param.setGenClass(args[i+1]);
					++i;
				}else{
					MsgHandler.errMsg("Miss generator class name.");
					System.exit(-1);
				}
			}else
			if(args[i].equals("--opt-class") || args[i].equals("-O")){
				if(i < args.length-1){
					param.setOptClass(args[i+1]);
					++i;
				}else{
					MsgHandler.errMsg("Miss generator class name.");
					System.exit(-1);
				}
			}else
			if(args[i].equals("--gcc-path") || args[i].equals("-gcc")){
				if(i < args.length-1){
					param.setGccPath(args[i+1]);
					++i;
				}else{
					MsgHandler.errMsg("Miss gcc path.");
					System.exit(-1);
				}
			}else
			if(args[i].equals("--spim-path") || args[i].equals("-spim")){
				if(i < args.length-1){
					param.setSpimPath(args[i+1]);
					++i;
				}else{
					MsgHandler.errMsg("Miss spim path.");
					System.exit(-1);
				}
			}else{
				// Reached by any argument that matches no flag, including unknown dash options
				// such as "-x". The first one becomes the source file, and any later one stops the
				// process.
				if(!hasSrc){
					param.setSrcFile(args[i]);
					hasSrc = true;
				}else{
					MsgHandler.errMsg("Too many arguments.");
					System.exit(-1);
				}
			}
		}
		// Runs after every argument is consumed, so a conflict between flags is caught whatever
		// order they appeared in.
		if(!check()){
			System.exit(-1);
		}
	}
	
	/**
	 * Builds a validating DOM parser, parses the file, calls param.init(), and then applies each
	 * recognized section of the root element. Any configuration or parse exception prints a
	 * message, prints a stack trace only in debug mode, and exits.
	 */
	private void parseCfgFile(File cfgFile){
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		
		// Validation combined with the XML Schema language attribute makes the JAXP parser
		// validate against a W3C XML Schema, not a DTD.
		factory.setValidating(true);
		factory.setNamespaceAware(true);
		factory.setIgnoringElementContentWhitespace(true);
		factory.setIgnoringComments(true);
		factory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage" ,
							 "http://www.w3.org/2001/XMLSchema");

		DocumentBuilder docBuilder = null;
		try {
			// keep external entities out of the config document
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuilder = factory.newDocumentBuilder();
			// Validation and parse problems are reported to CfgFileErrHandler; anything that
			// surfaces as SAXException is caught below.
			docBuilder.setErrorHandler(new CfgFileErrHandler());
		} catch (ParserConfigurationException e) {
			MsgHandler.errMsg("Parsing configuration file failed.");
			if(param.isDebug()){
				e.printStackTrace();
			}
			System.exit(-1);
		}
		
		// Each catch below exits, so doc is non-null whenever execution passes this block.
		Document doc = null;
		try {
			doc = docBuilder.parse(cfgFile);
		} catch (SAXException e) {
			MsgHandler.errMsg("Parsing configuration file failed.");
			if(param.isDebug()){
				e.printStackTrace();
			}
			System.exit(-1);
		} catch (IOException e) {
			MsgHandler.errMsg("Parsing configuration file failed.");
			if(param.isDebug()){
				e.printStackTrace();
			}
			System.exit(-1);
		}
		
		// init() is called only after the file parsed successfully and before any entry from it is
		// applied.
		param.init();
		
		// Only direct children of the root element are examined; text and other non-element nodes
		// are skipped by the instanceof check.
		NodeList nlist = doc.getDocumentElement().getChildNodes();
		if(nlist != null){
			for(int i = 0; i < nlist.getLength(); ++i){
				Node node = nlist.item(i);
				if(node instanceof Element){
					Element ele = (Element)node;
					String tagName = ele.getTagName();
					if(tagName.equals("boolCfgs")){
						setBoolCfgs(ele);
					}else
					if(tagName.equals("strCfgs")){
						setStrCfgs(ele);
					}else
					if(tagName.equals("archCfgs")){
						setArchCfgs(ele);
					}else{
						MsgHandler.warnMsg("Ignore unrecognized config category.");
					}
				}
			}
		}
	}
	
	/**
	 * Entries are matched on their name attribute; the child's tag name is never read. An entry
	 * without a name yields "", falls to the warning branch, and is ignored.
	 */
	private void setBoolCfgs(Element cfgs){
		NodeList nlist = cfgs.getChildNodes();
		if(nlist != null){
			for(int i = 0; i < nlist.getLength(); ++i){
				Node node = nlist.item(i);
				if(node instanceof Element){
					Element ele = (Element)node;
					String optName = ele.getAttribute("name");
					// The value is converted before the name is checked, so unrecognized entries
					// are converted too and then dropped.
					boolean optVal = getBoolValue(ele.getAttribute("value"));
					if(optName.equals("debug")){
						param.setDebug(optVal);
					}else
					if(optName.equals("dispAST")){
						param.setDispAST(optVal);
					}else
					if(optName.equals("dispOptAST")){
						param.setDispOptAST(optVal);
					}else
					if(optName.equals("doInterp")){
						param.setInterp(optVal);
					}else
					if(optName.equals("doCheck")){
						param.setDoCheck(optVal);
					}else
					if(optName.equals("doOpt")){
						param.setDoOpt(optVal);
					}else
					if(optName.equals("genAsm")){
						param.setGenAsm(optVal);
					}else
					if(optName.equals("exec")){
						param.setExec(optVal);
					}else{
						MsgHandler.warnMsg("Ignore unrecognized option "
								+ optName + ".");
					}
				}
			}
		}
	}
	
	/**
	 * Only the exact lowercase string "true" gives true; "True", "yes", "1", or an absent
	 * attribute (which getAttribute returns as "") all give false.
	 */
	private boolean getBoolValue(String s){
		if(s.equals("true")){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * String entries are passed to the setters verbatim, with no existence or format check. A
	 * missing value attribute arrives as "".
	 */
	private void setStrCfgs(Element cfgs){
		NodeList nlist = cfgs.getChildNodes();
		if(nlist != null){
			for(int i = 0; i < nlist.getLength(); ++i){
				Node node = nlist.item(i);
				if(node instanceof Element){
					Element ele = (Element)node;
					String optName = ele.getAttribute("name");
					String optVal = ele.getAttribute("value");
					if(optName.equals("asmFile")){
						param.setAsmFile(optVal);
					}else
					if(optName.equals("srcFile")){
						param.setSrcFile(optVal);
					}else
					if(optName.equals("exeFile")){
						param.setExeFile(optVal);
					}else
					if(optName.equals("parserClass")){
						param.setParserClass(optVal);
					}else
					if(optName.equals("checkerClass")){
						param.setCheckerClass(optVal);
					}else
					if(optName.equals("interpClass")){
						param.setInterpClass(optVal);
					}else
					if(optName.equals("optClass")){
						param.setOptClass(optVal);
					}else
					if(optName.equals("genClass")){
						param.setGenClass(optVal);
					}else
					if(optName.equals("dumpClass")){
						param.setPropertyDumpClass(optVal);
					}else
					if(optName.equals("spimPath")){
						param.setSpimPath(optVal);
					}else
					if(optName.equals("gccPath")){
						param.setGccPath(optVal);
					}else{
						MsgHandler.warnMsg("Ignore unrecognized option "
								+ optName + ".");
					}
				}
			}
		}
	}
	
	/**
	 * Unlike the other two sections, arch entries are matched by tag name, and only "arch" is
	 * accepted; any other tag is warned about and skipped.
	 */
	private void setArchCfgs(Element cfgs){
		NodeList nlist = cfgs.getChildNodes();
		if(nlist != null){
			for(int i = 0; i < nlist.getLength(); ++i){
				Node node = nlist.item(i);
				if(node instanceof Element){
					Element ele = (Element)node;
					String tagName = ele.getTagName();
					if(tagName.equals("arch")){
						String archVal = ele.getAttribute("value");
						// The raw attribute text goes to setArch(String); turning it into an Arch
						// value happens inside CompilerParameters.
						param.setArch(archVal);
					}else{
						MsgHandler.warnMsg("Ignore unrecognized option "
								+ tagName + ".");
					}
				}
			}
		}
	}
	
	/**
	 * Tests every rule before returning, so the user sees all conflicts at once rather than only
	 * the first.
	 */
	private boolean check() {
		int errCount = 0;

		// Example: --gen-asm=no with --exec=yes raises errCount to 1, so check returns false and
		// parseParam exits with -1.
		if (!param.isGenAsm() && param.isExec()) {
			MsgHandler.errMsg("Can't execute assembly codes withouting " +
					"generating them. Maybe miss option --gen-asm=yes.");
			errCount += 1;
		}
		if (!param.isDoOpt() && param.isDispOptAST()) {
			MsgHandler.errMsg("Can't display optimized AST without optimizing "
					+ "AST. Maybe miss option -o1.");
			errCount += 1;
		}

		// True only when neither rule fired.
		if (errCount != 0) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * The usage text is fixed; parseParam alone decides which spellings are accepted, so adding a
	 * flag there needs a matching entry here to stay documented.
	 */
	private void displayHelpInfo(){
		MsgHandler.infoMsg("Usage:\n"
				+ "  For *nix:       ./run.sh [options] src-file\n"
				+ "  For MS Windows: run.bat [options] src-file\n"
				+ "\n"
				+ "where options include:\n"
				+ "  --help or -h\n"
				+ "     display this infomation\n"
				+ "\n"
				+ "  --cfg-file < file> or -cf < file>\n"
				+ "     read options from config file < file>. The following options and src-file\n"
				+ "     will be ignored.\n"
				+ "\n"
				+ "  --debug or -d\n"
				+ "     display debug infomation\n"
				+ "\n"
				+ "  --disp-ast=<yes|no> or -da=<yes|no>\n"
				+ "     display the AST of the unoptimized program in ASTView or not. The default\n"
				+ "     flag is yes. \n"
				+ "\n"
				+ "  --disp-opt-ast=<yes|no> or -doa=<yes|no>\n"
				+ "     display the optimized AST in ASTView or not. The default flag is no.\n"
				+ "\n"
				+ "  --do-interp=<yes|no> or -i=<yes|no>\n"
				+ "     interprete the source code or not. The default flag is no.\n"
				+ "\n"
				+ "  --do-check=<yes|no> or -c=<yes|no>\n"
				+ "     do semantic check or not. The default flag is no.\n"
				+ "\n"
				+ "  --do-opt=<yes|no> or -opt=<yes|no>\n"
				+ "     optimize the program or not. The optimization will be done after the\n"
				+ "     syntax parsing(if --do-check=no) or the semantic checking(if \n"
				+ "     --do-check=yes). The default option is no.\n"
				+ "\n"
				+ "  --gen-asm=<yes|no> or -g=<yes|no>\n"
				+ "     generate assembly code or not. The default flag is yes.\n"
				+ "\n"
				+ "  --arch=<x86|mips> or -a=<x86|mips>\n"
				+ "     generate x86 assembly code or mips assembly. code. The default option is\n"
				+ "     x86.\n"
				+ "\n"
				+ "  --exec=<yes|no> or -e=<yes|no>\n"
				+ "     execute the assembly code or not. The default flag is yes. If option \n"
				+ "     --arch is x86, the platform will use gcc to compile the assembly code\n"
				+ "     first. If option --arch is mips, the platform will use spim to execute\n"
				+ "     the assembly code.\n"
				+ "\n"
				+ "  -S < file>\n"
				+ "     place the assembly code into < file>. If omitting this option, the default\n"
				+ "     file a.s will be used.\n"
				+ "\n"
				+ "  -o < file>\n"
				+ "     place the output in < file>. If omitting this option, the default output\n"
				+ "     file of gcc will be used.\n"
				+ "\n"
				+ "  --parser-class <classname> or -P <classname>\n"
				+ "     parser class name. If omitting this option, the default class name\n"
				+ "     edu.dorreria.cs.compile.parser.skipoominijool.Parser will be used.\n"
				+ "\n"
				+ "  --checker-class <classname> or -C <classname>\n"
				+ "     checker class name. If omitting this option, the default class name\n"
				+ "     edu.dorreria.cs.compile.checker.skipoominijool.Checker will be used.\n"
				+ "\n"
				+ "  --interp-class <classname> or -I <classname>\n"
				+ "     interpreter class name. If omitting this option, the default class name\n"
				+ "     edu.dorreria.cs.compile.interpreter.Interpreter will be used.\n"
				+ "\n"
				+ "  --gen-class <classname> or -G <classname>\n"
				+ "     assembly code generator class name. If omitting this option, the default\n"
				+ "     class name edu.dorreria.cs.compile.generator.Generator will be used.\n"
				+ "\n"
				+ "  --opt-class <classname> or -O <classname>\n"
				+ "     optimizer class name. If omitting this option, the default class name\n"
				+ "     edu.dorreria.cs.compile.optimizer.Optimizer will be used.\n"
				+ "\n"
				+ "  --dump-class <classname> or -D <classname>\n"
				+ "     ASTView dump class name. If omitting this option, the default class name\n"
				+ "     edu.dorreria.cs.compile.platform.util.ASTView.plugin.GenericPropertyDump\n"
				+ "     will be used.\n"
				+ "\n"
				+ "  --gcc-path <path> or -gcc <path>\n"
				+ "     gcc path. If omitting this option, the default path /usr/bin/gcc will be\n"
				+ "     used.\n"
				+ "\n"
				+ "  --spim-path <path> or -spim <path>\n"
				+ "     spim path. If omitting this option, the default path /usr/local/bin/spim\n"
				+ "     will be used.\n" + "\n");
	}
}
