package edu.dorreria.cs.compile.parser.minijool;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeLiteral;

/**
 * Parser action helpers: the compilation-unit state, debug output, the method
 * declarator and method header holders, and a helper that builds infix expressions.
 */
class CUP$Parser$actions {
  private final Parser parser;
  private CompilationUnit root = null;
  /**
   * Every node in the tree must be created from this one JLS3 AST; JDT rejects nodes from another
   * AST instance.
   */
  private AST ast = AST.newAST(AST.JLS3);
  private void debugMsg(String msg) {
    if (this.parser.debug) System.out.println("DEBUG: " + msg);
  }

  /**
   * Returns null until the root compilation unit has been set.
   */
  public CompilationUnit getAST() {
    return this.root;
  }
  
  private class MethodDeclarator {
    private String identifier;
    private List formalParameterListOpt;
    
    private int line;
    private int column;
    
    /**
     * Defaults are an empty name, an empty parameter list and position 0,0.
     */
    public MethodDeclarator() {
      this.identifier = new String();
      this.formalParameterListOpt = new LinkedList();
    }
    
    public String getIdentifier() {
      return this.identifier;
    }
    /**
     * Copies the string; a null identifier throws a NullPointerException.
     */
    public void setIdentifier(String identifier) {
      this.identifier = new String(identifier);
    }
    public List getFormalParameterListOpt() {
      return this.formalParameterListOpt;
    }
    public void setFormalParameterListOpt(List formalParameterListOpt) {
      this.formalParameterListOpt = formalParameterListOpt;
    }
    public int getLine() {
      return this.line;
    }
    public void setLine(int line) {
      this.line = line;
    }
    public int getColumn() {
      return this.column;
    }
    public void setColumn(int column) {
      this.column = column;
    }
  }
  
  private class MethodHeader {
    /**
     * setType moves the Type into this TypeLiteral, so a Type that already has a parent node is
     * rejected.
     */
    private TypeLiteral type;
    private MethodDeclarator methodDeclarator;

    private boolean isStatic;
    private boolean isConstructor;
    
    private int line;
    private int column;

    public MethodHeader() {
      this.type = ast.newTypeLiteral();
      this.methodDeclarator = new MethodDeclarator();
      
      this.isStatic = false;
      this.isConstructor = false;
    }
    
    public Type getType() {
      return this.type.getType();
    }
    public void setType(Type type) {
      this.type.setType(type);
    }
    public void setStatic(boolean flag) {
      this.isStatic = flag;
    }
    public boolean isStatic() {
      return this.isStatic;
    }
    public void setConstructor(boolean flag) {
      this.isConstructor = flag;
    }
    public boolean isConstructor() {
      return this.isConstructor;
    }
    public MethodDeclarator getMethodDeclarator() {
      return this.methodDeclarator;
    }
    public void setMethodDeclarator(MethodDeclarator methodDeclarator) {
      this.methodDeclarator = methodDeclarator;
    }
    public int getLine() {
      return this.line;
    }
    public void setLine(int line) {
      this.line = line;
    }
    public int getColumn() {
      return this.column;
    }
    public void setColumn(int column) {
      this.column = column;
    }
  }
  
  private boolean isArrayType = false;
  private Expression arrayLengthExpr = null;
  
  /**
   * The node takes its LINE from e1left and its COLUMN from e1's own property, so it reports where
   * the left operand starts. If e1 has no COLUMN property, none is carried over. JDT rejects
   * operands that already have a parent node.
   */
  private InfixExpression newInfixExpression(Expression e1, Expression e2, InfixExpression.Operator op, int e1left) {
    InfixExpression ie = ast.newInfixExpression();
    ie.setLeftOperand(e1);
    ie.setOperator(op);
    ie.setRightOperand(e2);
    ie.setProperty("LINE", e1left);
    ie.setProperty("COLUMN", e1.getProperty("COLUMN"));
    return ie;
  }
  
  CUP$Parser$actions(Parser parser) {
    this.parser = parser;
  }
  
}
