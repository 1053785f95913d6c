package edu.dorreria.cs.compile.parser.skipoominijool;

import edu.dorreria.cs.compile.platform.interfaces.InterRepresent;
import edu.dorreria.cs.compile.platform.interfaces.ParserException;
import edu.dorreria.cs.compile.platform.interfaces.ParserInterface;
import edu.dorreria.cs.compile.util.ir.HIRPack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Stack;

import java_cup.runtime.DefaultSymbolFactory;
import java_cup.runtime.Scanner;
import java_cup.runtime.Symbol;
import java_cup.runtime.SymbolFactory;
import java_cup.runtime.lr_parser;

public class Parser extends lr_parser implements ParserInterface{
	public Parser() {super();}
	public Parser(Scanner s) {
		super(s);
	}
	public Parser(Scanner s, SymbolFactory sf) {
		super(s,sf);
	}
	protected final static short _production_table[][] =
		unpackFromStrings(new String[] {
	""
	});
	public short[][] production_table() {
		return _production_table;
	}
	protected final static short _action_table[][] =
		unpackFromStrings(new String[] {
	""
	});
	public short[][] action_table() {
		return _action_table;
	}
	protected final static short _reduce_table[][] =
		unpackFromStrings(new String[] {
	""
	});
	public short[][] reduce_table() {return _reduce_table;}
	protected CUP$Parser$actions action_obj;
	protected void init_actions() {
		action_obj = new CUP$Parser$actions(this);
	}
	public Symbol do_action(
		int                  act_num,
		lr_parser parser,
		Stack                  stack,
		int                    top)
		throws java.lang.Exception {
		return action_obj.CUP$Parser$do_action(
			act_num,
			parser,
			stack,
			top);
	}
	public int start_state() {return 0;}
	public int start_production() {return 0;}
	public int EOF_sym() {return 0;}
	public int error_sym() {return 1;}
	
	private boolean success=false;// 标识是否解析、构建语法树成功
	protected boolean debug=false;
	
	@Override
	public InterRepresent doParse(File src) throws ParserException {
		SkipOOMiniJOOLLexer lexer = null;
		try {
			lexer = new SkipOOMiniJOOLLexer(new FileReader(src));
		} catch (FileNotFoundException e) {
			System.err.println("File " + src.getName() + " not found");
			if (debug) e.printStackTrace();
			throw new ParserException();
		}
		
		setScanner(lexer);
		symbolFactory = new DefaultSymbolFactory();
		try {
			this.parse();
		} catch (Exception e) {
			System.err.println("Parser Exception.");
			if (debug) e.printStackTrace();
			throw new ParserException();
		}
		
		HIRPack ir = new HIRPack();
		ir.setIR(action_obj.getAST());
		success = true;
		return ir;
	}

	public static void main(String[] argv) throws ParserException {
		String srcFileName = "D:/Compiler/CompilerProj/teacher/parser/skipoominijool/test/test.mj";
		if (argv.length > 0)
			srcFileName = argv[0];
		File srcFile = new File(srcFileName);
		Parser parser = new Parser();
		InterRepresent ir = null;
		try {
			ir = parser.doParse(srcFile);
		} catch (ParserException e) {
			System.err.println("ParserException");
			e.printStackTrace();
			System.exit(-1);
		}
		ir.showIR();
	}
}
