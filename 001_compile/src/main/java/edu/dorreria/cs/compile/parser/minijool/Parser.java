package edu.dorreria.cs.compile.parser.minijool;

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

/**
* CUP 生成的解析器。
*/
public class Parser extends lr_parser implements ParserInterface {

  /** Default constructor. */
  public Parser() {super();}

  /** Constructor which sets the default scanner. */
  public Parser(Scanner s) {super(s);}

  /** Constructor which sets the default scanner. */
  public Parser(Scanner s, SymbolFactory sf) {super(s,sf);}

  /** Production table. */
  protected static final short _production_table[][] =
    unpackFromStrings(new String[] {
    ""});
  public short[][] production_table() {return _production_table;}

  /** Access to action table. */
  protected static final short _action_table[][] =
    unpackFromStrings(new String[] {
    ""});
  public short[][] action_table() {return _action_table;}

  /** <code>reduce_goto</code>表。 */
  protected static final short _reduce_table[][] =
    unpackFromStrings(new String[] {
    ""});
  public short[][] reduce_table() {return _reduce_table;}

  /** 动作封装类的实例。 */
  protected CUP$Parser$actions action_obj;

  /** 在创建时调用以构建内部对象。*/
  protected void init_actions()
    {
      action_obj = new CUP$Parser$actions(this);
    }

  /** 执行符号的操作。 */
  public Symbol do_action(
    int                        act_num,
    lr_parser                  parser,
    Stack                      stack,
    int                        top)
    throws Exception
    {
      return action_obj.CUP$Parser$do_action(act_num, parser, stack, top);
    }

  /** 起始状态。 */
  public int start_state() {return 0;}
  /** Indicates start production. */
  public int start_production() {return 0;}

  /** <code>EOF</code> 符号索引。 */
  public int EOF_sym() {return 0;}

  /** <code>error</code> 符号索引。 */
  public int error_sym() {return 1;}



    private boolean success = false;
    protected boolean debug = true;

    /**
    * 用于拉取Token并解析以生成AST
    *
    * @param src 输入 Mini-JOOL 文件
    * @return 返回 生成的AST。
    * @throws ParserException 解析过程有错就抛出此异常。
    */
    @Override
    public InterRepresent doParse(File src) throws ParserException {
        MiniJOOLLexer lexer = null;
        try {
            lexer = new MiniJOOLLexer(new FileReader(src));
        } catch (FileNotFoundException e) {
            System.err.println("File " + src.getName() + " not found");
            if(debug) e.printStackTrace();
            throw new ParserException();
        }
        setScanner(lexer);
        symbolFactory = new DefaultSymbolFactory();

        try {
            parse();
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

    /******************************
     * 以下是为调试而提供的代码
     ******************************/

    /**
     * 程序入口。
     */
    public static void main(String argv[]) throws ParserException {

        String srcFileName = "D:/Compiler/CompilerProj/teacher/parser/minijool/test/test.mj";
        if(argv.length>0) srcFileName = argv[0];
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
