/*
 * Builds a JDT abstract syntax tree while the CUP parser reduces grammar rules. For each reduction
 * the parser calls CUP$Parser$do_action with the production number; the action reads the
 * right-hand-side symbols from the parse stack, builds or forwards a node, and returns a new
 * symbol that carries it. Every node comes from the single ast instance, and nearly every node
 * gets LINE and COLUMN client properties, taken from a token's left and right values.
 * Left-recursive rules grow lists in place, and several optional lists use null for empty. The
 * fields isArrayType and arrayLengthExpr carry the last type's array flag and size to the
 * declarators that follow, and the goal rule stores the finished tree in root.
 */
package edu.dorreria.cs.compile.parser.minijool;

import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

import java_cup.runtime.lr_parser;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ArrayAccess;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.BreakStatement;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ConstructorInvocation;
import org.eclipse.jdt.core.dom.ContinueStatement;
import org.eclipse.jdt.core.dom.EmptyStatement;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.InstanceofExpression;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.SuperConstructorInvocation;
import org.eclipse.jdt.core.dom.SuperFieldAccess;
import org.eclipse.jdt.core.dom.SuperMethodInvocation;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.TypeLiteral;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.core.dom.WhileStatement;

/**
 * Parser action helpers: the compilation-unit state, debug output, the method
 * declarator and method header holders, and a helper that builds infix expressions.
 */
class CUP$Parser$actions {
  /**
   * The owning parser, fixed by the constructor. Actions read it for its debug flag and for the
   * symbol factory that builds every symbol they return.
   */
  private final Parser parser;
  /**
   * Written only by case 1, when the goal rule is reduced. A parse that stops before that
   * reduction leaves it null.
   */
  private CompilationUnit root = null;
  /**
   * Every node in the tree must be created from this one JLS3 AST; JDT rejects nodes from another
   * AST instance.
   */
  private AST ast = AST.newAST(AST.JLS3);
  /**
   * Prints the production being reduced when the parser's debug flag is on. Every case calls it
   * first except case 0 and the argument list rules (cases 125 to 128), so with debug on the
   * output traces the reductions in the order the parser made them.
   */
  private void debugMsg(String msg) {
    if (this.parser.debug) System.out.println("DEBUG: " + msg);
  }

  /**
   * Returns null until the root compilation unit has been set.
   */
  public CompilationUnit getAST() {
    // Hands out the live tree built during parsing, with the LINE, COLUMN and LENGTH client
    // properties that the actions attached.
    return this.root;
  }
  
  /**
   * Holds what a method_declarator reduction learns: the method name, the parameter list and the
   * name token's position. It keeps them until a method_header rule wraps it and case 28 turns
   * them into JDT nodes. It is a plain holder rather than an AST node, so it has no parent and can
   * be passed between symbols freely.
   */
  private class MethodDeclarator {
    /**
     * For the ~Name form this already carries the leading underscore that case 9 adds.
     */
    private String identifier;
    /**
     * A raw list of SingleVariableDeclaration nodes. Case 8 replaces the default empty list with
     * whatever formal_parameter_list_opt produced, which is null when there are no parameters, so
     * readers must accept both null and a list.
     */
    private List formalParameterListOpt;
    
    /**
     * Line and column of the method-name token, copied from the IDENTIFIER symbol's left and right
     * values. Both stay 0 if no setter runs.
     */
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
  
  /**
   * Combines a declarator with the return type, the static and constructor flags and the position
   * where the whole header starts. The method_header rules (cases 29 to 33) fill it in, and case
   * 28 reads it to build the MethodDeclaration.
   */
  private class MethodHeader {
    /**
     * setType moves the Type into this TypeLiteral, so a Type that already has a parent node is
     * rejected.
     */
    private TypeLiteral type;
    /**
     * The placeholder made in the constructor is always replaced by the declarator that was just
     * reduced.
     */
    private MethodDeclarator methodDeclarator;

    /**
     * Both flags start false. Case 29 sets isConstructor and cases 32 and 33 set isStatic; no rule
     * sets both.
     */
    private boolean isStatic;
    private boolean isConstructor;
    
    /**
     * The header's starting position. Case 28 gives it to the MethodDeclaration and to any STATIC
     * modifier it creates.
     */
    private int line;
    private int column;

    public MethodHeader() {
      // Keeping the type inside a TypeLiteral gives it a parent node, and JDT will not attach a
      // node that has a parent somewhere else. That is why case 28 attaches a copy of the type
      // rather than this node. A constructor header never sets a type, so the TypeLiteral keeps
      // its own default.
      this.type = ast.newTypeLiteral();
      this.methodDeclarator = new MethodDeclarator();
      
      this.isStatic = false;
      this.isConstructor = false;
    }
    
    /**
     * Returns the node still owned by the TypeLiteral. It must be copied before it goes into
     * another part of the tree.
     */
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
  
  /**
   * Every type reduction (cases 150 to 153) sets this flag, and the variable_declarators rules
   * after a type read it. It therefore describes the most recently reduced type. This is state
   * shared across reductions and is not carried by any symbol.
   */
  private boolean isArrayType = false;
  /**
   * Only the array_type rules write this: the size expression for int[n] or String[n], or null for
   * the forms with empty brackets. Non-array types do not reset it, so it means something only
   * while isArrayType is true.
   */
  private Expression arrayLengthExpr = null;
  
  /**
   * The node takes its LINE from e1left and its COLUMN from e1's own property, so it reports where
   * the left operand starts. If e1 has no COLUMN property, none is carried over. JDT rejects
   * operands that already have a parent node.
   */
  private InfixExpression newInfixExpression(Expression e1, Expression e2, InfixExpression.Operator op, int e1left) {
    // Every binary-operator rule uses this, in both the plain and the _nn chains. It never puts
    // operands into extendedOperands, so a chain such as a + b + c becomes nested nodes with
    // exactly two operands each, and that is the shape the optimizer's fold sees.
    InfixExpression ie = ast.newInfixExpression();
    ie.setLeftOperand(e1);
    ie.setOperator(op);
    ie.setRightOperand(e2);
    // e1left is the line of the left operand's first token, because a nonterminal symbol takes its
    // left value from its first right-hand-side symbol.
    ie.setProperty("LINE", e1left);
    ie.setProperty("COLUMN", e1.getProperty("COLUMN"));
    return ie;
  }
  
    /**
     * Runs the semantic action for production number actNum. The right-hand-side symbols are still
     * on the stack: stack.peek() is the last of them, and stack.elementAt(top - k) is the one k
     * places before it. An action must not pop them, because the parser pops the right-hand side
     * itself after this returns and then pushes the returned symbol. The number passed to
     * newSymbol is the nonterminal's index in the parse tables; if it is wrong, the goto lookup
     * lands in the wrong state. The new symbol's left value comes from the first right-hand-side
     * symbol and its right value from the last.
     */
    public final java_cup.runtime.Symbol CUP$Parser$do_action(final int actNum, final lr_parser lrParser, final Stack stack, final int top)
        throws java.lang.Exception {
        // Each case assigns the symbol it built and returns it. The switch has no fall-through
        // between cases.
        java_cup.runtime.Symbol result;

        // Case numbers are production indices from the generated parse tables, and the comment at
        // the top of each case gives the production. Renumbering a case without regenerating the
        // tables runs the wrong action for a rule.
        switch (actNum) {

            // The accepting production. It hands the goal's value up and stops the parser. That
            // value is always null, because case 1 publishes the tree through root instead.
            case 0:
                { // $start ::= goal EOF
                    Object RESULT = null;
                    // goal sits at top - 1 and EOF at top, because the accepting rule has two
                    // symbols on its right-hand side.
                    int startValLeft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int startValRight = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Object startVal = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    RESULT = startVal;
                    // Index 0 is the $START nonterminal. The symbol spans from the goal symbol to
                    // EOF.
                    result = parser.getSymbolFactory().newSymbol("$START", 0, ((java_cup.runtime.Symbol) stack.elementAt(top - 1)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                    // done_parsing ends the parse loop, so the $START symbol returned here is the
                    // last one produced.
                    lrParser.done_parsing();
                    return result;
                }

            case 1:
                { // goal ::= compilation_unit
                    Object RESULT = null;
                    // The rule has a single right-hand-side symbol, so stack.peek() is the
                    // compilation_unit symbol and no elementAt offset is needed.
                    int compilationUnitleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int compilationUnitright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    CompilationUnit compilationUnit = (CompilationUnit) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("goal ::= compilation_unit");
                    // The tree is reachable only through this field. The goal symbol's own value
                    // stays null.
                    root = compilationUnit;
                    // Index 1 is goal. Both ends of the symbol come from the compilation_unit
                    // symbol, the rule's only element.
                    result = parser.getSymbolFactory().newSymbol("goal", 1, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 2:
                { // compilation_unit ::= class_declarations
                    CompilationUnit RESULT = null;
                    int classDeclarationsleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int classDeclarationsright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    // Never null, because both class_declarations rules (cases 3 and 4) return a
                    // list.
                    List classDeclarations = (List) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("compilation_unit ::= class_declarations");
                    // Classes are added to the unit in source order, because class_declarations
                    // appends them left to right.
                    RESULT = ast.newCompilationUnit();
                    // types() is a live JDT list, so each addition sets the TypeDeclaration's
                    // parent to the new unit. A class node can therefore join only one unit.
                    for (Object obj : classDeclarations) {
                        RESULT.types().add(obj);
                    }
                    // get(0) cannot fail. class_declarations is seeded with one class by case 4
                    // and only grows after that. The compilation unit takes its position from the
                    // first class, so a file whose first "class" keyword is on line 3 reports LINE
                    // 3.
                    final TypeDeclaration td = (TypeDeclaration) classDeclarations.get(0);
                    RESULT.setProperty("LINE", td.getProperty("LINE"));
                    RESULT.setProperty("COLUMN", td.getProperty("COLUMN"));
                    // Index 2 is compilation_unit. The symbol's left and right come from the
                    // class_declarations symbol.
                    result = parser.getSymbolFactory().newSymbol("compilation_unit", 2, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 3:
                { // class_declarations ::= class_declarations class_declaration 
                    List RESULT = null;
                    // class_declarations is at top - 1 and the newly reduced class_declaration is
                    // at top.
                    int classDeclarationsleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int classDeclarationsright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    List classDeclarations = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int classDeclarationleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int classDeclarationright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    TypeDeclaration classDeclaration = (TypeDeclaration) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("class_declarations ::= class_declarations class_declaration");
                    // Left-recursive rule. The list seeded by case 4 is reused and appended to, so
                    // each later class lands after the earlier ones and no copy is made.
                    RESULT = classDeclarations;
                    RESULT.add(classDeclaration);
                    // Cases 3 and 4 both pass index 4, the class_declarations nonterminal. The
                    // span runs from the first class in the list to the class just added.
                    result = parser.getSymbolFactory().newSymbol("class_declarations", 4, ((java_cup.runtime.Symbol) stack.elementAt(top - 1)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 4:
                { // class_declarations ::= class_declaration
                    List RESULT = null;
                    int classDeclarationleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int classDeclarationright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    TypeDeclaration classDeclaration = (TypeDeclaration) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("class_declarations ::= class_declaration");
                    // Seeds the list that case 3 extends. Adding at the end of a LinkedList is
                    // cheap.
                    RESULT = new LinkedList();
                    RESULT.add(classDeclaration);
                    // Index 4 again. This single-class list is the seed that every later class is
                    // appended to.
                    result = parser.getSymbolFactory().newSymbol("class_declarations", 4, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 5:
                { // class_declaration ::= CLASS IDENTIFIER class_body
                    TypeDeclaration RESULT = null;
                    // Three symbols: CLASS at top - 2, IDENTIFIER at top - 1 and class_body at
                    // top. Only the position of CLASS is used, not its value.
                    int sleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int sright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Object s = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int idleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int idright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    // An IDENTIFIER token's value is its text as a String, and the cast relies on
                    // that.
                    String id = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int classBodyleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int classBodyright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    List classBody = (List) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("class_declaration ::= CLASS IDENTIFIER class_body");
                    RESULT = ast.newTypeDeclaration();
                    // newSimpleName throws IllegalArgumentException if the text is not a legal
                    // Java identifier, so the scanner's IDENTIFIER text must meet Java's
                    // identifier rules.
                    SimpleName name = ast.newSimpleName(id);
                    // This class stores a token's left value as its LINE and its right value as
                    // its COLUMN. The name node keeps the identifier's own position.
                    name.setProperty("LINE", idleft);
                    name.setProperty("COLUMN", idright);
                    RESULT.setName(name);
                    // The type declaration is positioned at the CLASS token, while its name node
                    // keeps the identifier's own position.
                    RESULT.setProperty("LINE", sleft);
                    RESULT.setProperty("COLUMN", sright);
                    // class_body is null for "{ }", because the empty class_body_declarations_opt
                    // yields null rather than an empty list. Such a class simply gets no body
                    // declarations.
                    if (classBody != null) {
                        int sizeOfClassBody = classBody.size();
                        for (int i = 0; i < sizeOfClassBody; i++) {
                            // bodyDeclarations() is a live JDT list, and adding a node sets its
                            // parent. So each member node can belong to only one type declaration.
                            RESULT.bodyDeclarations().add(classBody.get(i));
                        }
                    }
                    // Index 5 is class_declaration and is shared with case 6. The symbol runs from
                    // CLASS to the class_body symbol, whose right value comes from its closing
                    // brace.
                    result = parser.getSymbolFactory().newSymbol("class_declaration", 5, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 6:
                { // class_declaration ::= CLASS IDENTIFIER EXTENDS name class_body 
                    TypeDeclaration RESULT = null;
                    // Five symbols: CLASS at top - 4, IDENTIFIER at top - 3, EXTENDS at top - 2
                    // (not read), name at top - 1 and class_body at top.
                    int sleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).left;
                    int sright = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).right;
                    Object s = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
                    int idleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).left;
                    int idright = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).right;
                    String id = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
                    int nameleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int nameright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int classBodyleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int classBodyright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    List classBody = (List) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("class_declaration ::= CLASS IDENTIFIER EXTENDS name class_body");
                    RESULT = ast.newTypeDeclaration();
                    SimpleName identifier = ast.newSimpleName(id);
                    identifier.setProperty("LINE", idleft);
                    identifier.setProperty("COLUMN", idright);
                    RESULT.setName(identifier);
                    // The cast to Name holds because the only name rule, name ::= IDENTIFIER,
                    // builds a SimpleName. The superclass keeps the position of that identifier.
                    SimpleType type = ast.newSimpleType((Name) name);
                    type.setProperty("LINE", nameleft);
                    // The SimpleType takes its column from the name node instead of nameright. For
                    // a name made of one IDENTIFIER the two are the same, because case 149 stores
                    // the identifier's right value as COLUMN.
                    type.setProperty("COLUMN", name.getProperty("COLUMN"));
                    // setSuperclassType makes the SimpleType a child of the class. newSimpleType
                    // has already made the name node a child of the SimpleType.
                    RESULT.setSuperclassType(type);
                    RESULT.setProperty("LINE", sleft);
                    RESULT.setProperty("COLUMN", sright);
                    // The same null check as in case 5, so "class A extends B { }" gets no body
                    // declarations.
                    if (classBody != null) {
                        int sizeOfClassBody = classBody.size();
                        for (int i = 0; i < sizeOfClassBody; i++) {
                            RESULT.bodyDeclarations().add(classBody.get(i));
                        }
                    }
                    // Index 5, as in case 5. The span runs from CLASS to the end of the body.
                    result = parser.getSymbolFactory().newSymbol("class_declaration", 5, ((java_cup.runtime.Symbol) stack.elementAt(top - 4)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 7:
                { // class_body ::= LBRACE class_body_declarations_opt RBRACE
                    List RESULT = null;
                    int classBodyDeclarationsleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int classBodyDeclarationsright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    // class_body_declarations_opt lies between the braces at top - 1 and may be
                    // null.
                    List classBodyDeclarations = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("class_body ::= LBRACE class_body_declarations_opt RBRACE");
                    // Passes the member list through unchanged, including null for an empty body.
                    // The symbol spans from LBRACE at top - 2 to RBRACE.
                    RESULT = classBodyDeclarations;
                    result = parser.getSymbolFactory().newSymbol("class_body", 6, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 8:
                { // method_declarator ::= IDENTIFIER LPAREN formal_parameter_list_opt RPAREN 
                    MethodDeclarator RESULT = null;
                    // Four symbols: IDENTIFIER at top - 3, LPAREN at top - 2,
                    // formal_parameter_list_opt at top - 1 and RPAREN at top.
                    int idleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).left;
                    int idright = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).right;
                    String id = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
                    int formalParameterListOptleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int formalParameterListOptright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    List formalParameterListOpt = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("method_declarator ::= IDENTIFIER LPAREN formal_parameter_list_opt RPAREN");
                    // The position stored here is the method name's. method_header decides
                    // separately where the whole header starts.
                    RESULT = new MethodDeclarator();
                    RESULT.setIdentifier(id);
                    // The list is stored as given, replacing the default empty LinkedList. For
                    // "f()" case 34 makes it null.
                    RESULT.setFormalParameterListOpt(formalParameterListOpt);
                    RESULT.setLine(idleft);
                    RESULT.setColumn(idright);
                    // Index 7 is method_declarator and is shared with case 9. The span runs from
                    // the name to RPAREN.
                    result = parser.getSymbolFactory().newSymbol("method_declarator", 7, ((java_cup.runtime.Symbol) stack.elementAt(top - 3)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 9:
                { // method_declarator ::= TILDE IDENTIFIER LPAREN RPAREN
                    MethodDeclarator RESULT = null;
                    // Four symbols: TILDE at top - 3, IDENTIFIER at top - 2, LPAREN at top - 1 and
                    // RPAREN at top. The grammar gives this form no parameter list.
                    int idleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int idright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    String id = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    debugMsg("method_declarator ::= TILDE IDENTIFIER LPAREN RPAREN");
                    RESULT = new MethodDeclarator();
                    // A ~Name() declarator becomes a method whose name has a leading underscore,
                    // so "~Stack()" is named "_Stack". The parameter list is never set here, so it
                    // stays the empty list from the field initializer, which gives zero
                    // parameters. The symbol spans from the TILDE at top - 3 to the RPAREN.
                    RESULT.setIdentifier("_" + id);
                    // The position recorded is the identifier's, not the TILDE's. The method name
                    // node that case 28 builds therefore points just past the tilde.
                    RESULT.setLine(idleft);
                    RESULT.setColumn(idright);
                    result = parser.getSymbolFactory().newSymbol("method_declarator", 7, ((java_cup.runtime.Symbol) stack.elementAt(top - 3)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 10:
                { // method_body ::= block
                    Block RESULT = null;
                    int blockleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int blockright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Block block = (Block) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("method_body ::= block");
                    // The Block from case 39 passes through unchanged and keeps the position of
                    // its LBRACE.
                    RESULT = block;
                    // Index 8 is method_body. Both ends come from the block symbol.
                    result = parser.getSymbolFactory().newSymbol("method_body", 8, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 11:
                { // class_body_declarations_opt ::= class_body_declarations 
                    List RESULT = null;
                    int classBodyDeclarationsleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int classBodyDeclarationsright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    List classBodyDeclarations = (List) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("class_body_declarations_opt ::= class_body_declarations");
                    // Passes the member list on unchanged. A list with at least one member reaches
                    // class_declaration as it is.
                    RESULT = classBodyDeclarations;
                    // Index 3 is shared with case 12, the empty alternative.
                    result = parser.getSymbolFactory().newSymbol("class_body_declarations_opt", 3, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 12:
                { // class_body_declarations_opt ::=
                    List RESULT = null;
                    debugMsg("class_body_declarations_opt ::= ");
                    // An empty member list is represented as null, not as an empty list.
                    // class_declaration checks for null before copying.
                    RESULT = null;
                    // An empty production has no symbol of its own, so both positions are taken
                    // from the symbol below it, stack.peek().
                    result = parser.getSymbolFactory().newSymbol("class_body_declarations_opt", 3, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 13:
                { // class_body_declarations ::= class_body_declaration 
                    List RESULT = null;
                    int classBodyDeclarationleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int classBodyDeclarationright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    BodyDeclaration classBodyDeclaration = (BodyDeclaration) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("class_body_declarations ::= class_body_declaration");
                    // A null member yields a null list rather than an empty one, so
                    // class_declaration sees the same null it sees for an empty body.
                    if (classBodyDeclaration != null) {
                        // The list starts here with the first member, and case 14 appends the
                        // later ones in source order.
                        RESULT = new LinkedList();
                        RESULT.add(classBodyDeclaration);
                    } else {
                        RESULT = null;
                    }
                    // Index 9 is class_body_declarations and is shared with case 14.
                    result = parser.getSymbolFactory().newSymbol("class_body_declarations", 9, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 14:
                { // class_body_declarations ::= class_body_declarations class_body_declaration 
                    List RESULT = null;
                    int classBodyDeclarationsleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int classBodyDeclarationsright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    // The list built so far is at top - 1 and the new member at top.
                    List classBodyDeclarations = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int classBodyDeclarationleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int classBodyDeclarationright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    BodyDeclaration classBodyDeclaration = (BodyDeclaration) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("class_body_declarations ::= class_body_declarations class_body_declaration");
                    RESULT = classBodyDeclarations;
                    // Null members are skipped, so the list only ever holds BodyDeclaration nodes.
                    if (classBodyDeclaration != null) {
                        RESULT.add(classBodyDeclaration);
                    }
                    // Index 9 again. The span runs from the first member to the one just added.
                    result = parser.getSymbolFactory().newSymbol("class_body_declarations", 9, ((java_cup.runtime.Symbol) stack.elementAt(top - 1)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 15:
                { // class_body_declaration ::= class_member_declaration
                    BodyDeclaration RESULT = null;
                    int classMemberDeclarationleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int classMemberDeclarationright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    BodyDeclaration classMemberDeclaration = (BodyDeclaration) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("class_body_declaration ::= class_member_declaration");
                    // A field or method declaration passes through unchanged, so
                    // class_body_declaration holds the same node as class_member_declaration.
                    RESULT = classMemberDeclaration;
                    // Index 10 is class_body_declaration.
                    result = parser.getSymbolFactory().newSymbol("class_body_declaration", 10, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 16:
                { // class_member_declaration ::= field_declaration
                    BodyDeclaration RESULT = null;
                    int fieldDeclarationleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int fieldDeclarationright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    FieldDeclaration fieldDeclaration = (FieldDeclaration) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("class_member_declaration ::= field_declaration");
                    // The FieldDeclaration is passed straight through as the symbol value. RESULT
                    // is not used.
                    result = parser.getSymbolFactory().newSymbol("class_member_declaration", 11, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), fieldDeclaration);
                }
                return result;

            case 17:
                { // class_member_declaration ::= method_declaration
                    BodyDeclaration RESULT = null;
                    int methodDeclarationleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int methodDeclarationright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    MethodDeclaration methodDeclaration = (MethodDeclaration) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("class_member_declaration ::= method_declaration");
                    // Like case 16, the MethodDeclaration is passed straight through as the symbol
                    // value, and both rules produce index 11.
                    result = parser.getSymbolFactory().newSymbol("class_member_declaration", 11, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), methodDeclaration);
                }
                return result;

            case 18:
                { // field_declaration ::= type variable_declarators SEMICOLON
                    FieldDeclaration RESULT = null;
                    int typeleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int typeright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    // type is at top - 2, variable_declarators at top - 1 and SEMICOLON at top.
                    Type type = (Type) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int variableDeclaratorsleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int variableDeclaratorsright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    List variableDeclarators = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("field_declaration ::= type variable_declarators SEMICOLON");
                    // variable_declarators always holds at least one fragment, because cases 22 to
                    // 24 seed it, so get(0) cannot fail. newFieldDeclaration needs one fragment to
                    // construct the node. The loop below therefore starts at index 1, so the first
                    // fragment is not added twice.
                    VariableDeclarationFragment vdf = (VariableDeclarationFragment) variableDeclarators.get(0);
                    // newFieldDeclaration makes the first fragment a child of the declaration and
                    // gives it JDT's default type until setType replaces it.
                    RESULT = ast.newFieldDeclaration(vdf);
                    // The parsed type is attached directly, not copied. The field becomes its only
                    // parent.
                    RESULT.setType(type);
                    int sizeOfVariableDeclarators = variableDeclarators.size();
                    for (int i = 1; i < sizeOfVariableDeclarators; i++) {
                        vdf = (VariableDeclarationFragment) variableDeclarators.get(i);
                        // fragments() is a live list, so each later fragment is reparented to this
                        // field in order. "int a, b, c;" gives fragments a, b, c.
                        RESULT.fragments().add(vdf);
                    }
                    RESULT.setProperty("LINE", typeleft);
                    RESULT.setProperty("COLUMN", typeright);
                    // Index 12 is field_declaration and is shared by cases 18 to 21. The span runs
                    // from the type to SEMICOLON.
                    result = parser.getSymbolFactory().newSymbol("field_declaration", 12, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 19:
                { // field_declaration ::= FINAL type variable_declarators SEMICOLON 
                    FieldDeclaration RESULT = null;
                    // Four symbols: FINAL at top - 3, type at top - 2, variable_declarators at top
                    // - 1 and SEMICOLON at top.
                    int fleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).left;
                    int fright = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).right;
                    Object f = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
                    int typeleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int typeright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Type type = (Type) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int variableDeclaratorsleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int variableDeclaratorsright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    List variableDeclarators = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("field_declaration ::= FINAL type variable_declarators SEMICOLON");
                    VariableDeclarationFragment vdf = (VariableDeclarationFragment) variableDeclarators.get(0);
                    RESULT = ast.newFieldDeclaration(vdf);
                    // The FINAL modifier node gets the FINAL token's position.
                    Modifier newMod = ast.newModifier(Modifier.ModifierKeyword.FINAL_KEYWORD);
                    newMod.setProperty("LINE", fleft);
                    newMod.setProperty("COLUMN", fright);
                    // modifiers() is a live list, so the new Modifier becomes a child of the
                    // field.
                    RESULT.modifiers().add(newMod);
                    RESULT.setType(type);
                    int sizeOfVariableDeclarators = variableDeclarators.size();
                    for (int i = 1; i < sizeOfVariableDeclarators; i++) {
                        vdf = (VariableDeclarationFragment) variableDeclarators.get(i);
                        RESULT.fragments().add(vdf);
                    }
                    // The declaration itself is positioned at its type, not at the FINAL keyword.
                    RESULT.setProperty("LINE", typeleft);
                    RESULT.setProperty("COLUMN", typeright);
                    // The symbol itself still starts at FINAL (top - 3), even though the node's
                    // LINE and COLUMN are the type's.
                    result = parser.getSymbolFactory().newSymbol("field_declaration", 12, ((java_cup.runtime.Symbol) stack.elementAt(top - 3)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 20:
                { // field_declaration ::= STATIC type variable_declarators SEMICOLON 
                    FieldDeclaration RESULT = null;
                    // Four symbols: STATIC at top - 3, type at top - 2, variable_declarators at
                    // top - 1 and SEMICOLON at top.
                    int sleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).left;
                    int sright = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).right;
                    Object s = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
                    int typeleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int typeright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Type type = (Type) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int variableDeclaratorsleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int variableDeclaratorsright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    List variableDeclarators = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("field_declaration ::= STATIC type variable_declarators SEMICOLON");
                    VariableDeclarationFragment vdf = (VariableDeclarationFragment) variableDeclarators.get(0);
                    RESULT = ast.newFieldDeclaration(vdf);
                    // The STATIC token's position is used both for the modifier and, further down,
                    // for the whole declaration.
                    Modifier newMod = ast.newModifier(Modifier.ModifierKeyword.STATIC_KEYWORD);
                    newMod.setProperty("LINE", sleft);
                    newMod.setProperty("COLUMN", sright);
                    RESULT.modifiers().add(newMod);
                    RESULT.setType(type);
                    int sizeOfVariableDeclarators = variableDeclarators.size();
                    for (int i = 1; i < sizeOfVariableDeclarators; i++) {
                        vdf = (VariableDeclarationFragment) variableDeclarators.get(i);
                        RESULT.fragments().add(vdf);
                    }
                    RESULT.setProperty("LINE", sleft);
                    RESULT.setProperty("COLUMN", sright);
                    // Index 12, spanning from STATIC to SEMICOLON.
                    result = parser.getSymbolFactory().newSymbol("field_declaration", 12, ((java_cup.runtime.Symbol) stack.elementAt(top - 3)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 21:
                { // field_declaration ::= STATIC FINAL type variable_declarators SEMICOLON
                    FieldDeclaration RESULT = null;
                    // Five symbols: STATIC at top - 4, FINAL at top - 3, type at top - 2,
                    // variable_declarators at top - 1 and SEMICOLON at top.
                    int sleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).left;
                    int sright = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).right;
                    Object s = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
                    int fleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).left;
                    int fright = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).right;
                    Object f = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
                    int typeleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int typeright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Type type = (Type) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int variableDeclaratorsleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int variableDeclaratorsright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    List variableDeclarators = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("field_declaration ::= STATIC FINAL type variable_declarators SEMICOLON");
                    VariableDeclarationFragment vdf = (VariableDeclarationFragment) variableDeclarators.get(0);
                    RESULT = ast.newFieldDeclaration(vdf);
                    // Modifiers are added in token order, static then final.
                    Modifier newMod = ast.newModifier(Modifier.ModifierKeyword.STATIC_KEYWORD);
                    newMod.setProperty("LINE", sleft);
                    newMod.setProperty("COLUMN", sright);
                    RESULT.modifiers().add(newMod);
                    Modifier newMod2 = ast.newModifier(Modifier.ModifierKeyword.FINAL_KEYWORD);
                    newMod2.setProperty("LINE", fleft);
                    newMod2.setProperty("COLUMN", fright);
                    // Each modifier keeps its own token's position, so static and final can be
                    // reported separately.
                    RESULT.modifiers().add(newMod2);
                    RESULT.setType(type);
                    int sizeOfVariableDeclarators = variableDeclarators.size();
                    for (int i = 1; i < sizeOfVariableDeclarators; i++) {
                        vdf = (VariableDeclarationFragment) variableDeclarators.get(i);
                        RESULT.fragments().add(vdf);
                    }
                    // As in case 20, the whole declaration takes the STATIC position, unlike case
                    // 19, where it takes the type's.
                    RESULT.setProperty("LINE", sleft);
                    RESULT.setProperty("COLUMN", sright);
                    result = parser.getSymbolFactory().newSymbol("field_declaration", 12, ((java_cup.runtime.Symbol) stack.elementAt(top - 4)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 22:
                { // variable_declarators ::= IDENTIFIER
                    List RESULT = null;
                    int idleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int idright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    String id = (String) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("variable_declarators ::= IDENTIFIER");
                    // A new list is seeded with this fragment, and cases 25 to 27 append to it.
                    RESULT = new LinkedList();
                    // newVariableDeclarationFragment creates a fragment with no initializer and no
                    // extra dimensions.
                    VariableDeclarationFragment vdf = ast.newVariableDeclarationFragment();
                    SimpleName name = ast.newSimpleName(id);
                    name.setProperty("LINE", idleft);
                    name.setProperty("COLUMN", idright);
                    vdf.setName(name);
                    // The fragment and its name node share the identifier's position.
                    vdf.setProperty("LINE", idleft);
                    vdf.setProperty("COLUMN", idright);
                    // A fragment gets a "LENGTH" property only when the type just reduced was an
                    // array type. "int[10] a;" tags a with the expression 10. For "int[] a;" the
                    // value is null, and JDT treats setting a null property as removing it.
                    if (isArrayType) {
                        vdf.setProperty("LENGTH", arrayLengthExpr);
                    }
                    RESULT.add(vdf);
                    // Index 13 is variable_declarators and is shared by all six rules for it.
                    result = parser.getSymbolFactory().newSymbol("variable_declarators", 13, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 23:
                { // variable_declarators ::= IDENTIFIER EQ assignment_expression 
                    List RESULT = null;
                    // Three symbols: IDENTIFIER at top - 2, EQ at top - 1 and
                    // assignment_expression at top.
                    int idleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int idright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    String id = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int assignmentExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int assignmentExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression assignmentExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("variable_declarators ::= IDENTIFIER EQ assignment_expression");
                    RESULT = new LinkedList();
                    VariableDeclarationFragment vdf = ast.newVariableDeclarationFragment();
                    SimpleName name = ast.newSimpleName(id);
                    name.setProperty("LINE", idleft);
                    name.setProperty("COLUMN", idright);
                    vdf.setName(name);
                    // The initializer becomes a child of the fragment. A node that already has a
                    // parent cannot be attached a second time.
                    vdf.setInitializer(assignmentExpression);
                    vdf.setProperty("LINE", idleft);
                    vdf.setProperty("COLUMN", idright);
                    if (isArrayType) {
                        vdf.setProperty("LENGTH", arrayLengthExpr);
                    }
                    RESULT.add(vdf);
                    // The span runs from the identifier to the end of the initializer expression.
                    result = parser.getSymbolFactory().newSymbol("variable_declarators", 13, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 24:
                { // variable_declarators ::= IDENTIFIER EQ LBRACE argument_list_opt RBRACE
                    List RESULT = null;
                    // Five symbols: IDENTIFIER at top - 4, EQ at top - 3, LBRACE at top - 2,
                    // argument_list_opt at top - 1 and RBRACE at top.
                    int idleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).left;
                    int idright = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).right;
                    String id = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
                    int lleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int lright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Object l = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int argumentLstleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int argumentLstright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    List argumentLst = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("variable_declarators ::= IDENTIFIER EQ LBRACE argument_list_opt RBRACE");
                    RESULT = new LinkedList();
                    VariableDeclarationFragment vdf = ast.newVariableDeclarationFragment();
                    SimpleName name = ast.newSimpleName(id);
                    name.setProperty("LINE", idleft);
                    name.setProperty("COLUMN", idright);
                    vdf.setName(name);
                    vdf.setProperty("LINE", idleft);
                    vdf.setProperty("COLUMN", idright);
                    // A brace initializer becomes an ArrayInitializer positioned at the LBRACE
                    // token at top - 2.
                    ArrayInitializer arrayInitializer = ast.newArrayInitializer();
                    arrayInitializer.setProperty("LINE", lleft);
                    arrayInitializer.setProperty("COLUMN", lright);
                    // An empty initializer list arrives as null
                    if (argumentLst != null) {
                        for (Object initializer : argumentLst) {
                            // Each element becomes a child of the ArrayInitializer, so every
                            // element node is attached only here.
                            arrayInitializer.expressions().add((Expression) initializer);
                        }
                    }
                    // A brace list is accepted only directly after "=" in a declarator, because
                    // the grammar has no rule that makes it an expression.
                    vdf.setInitializer(arrayInitializer);
                    // Here the length is the number of initializer elements, not any declared
                    // size, and it does not depend on isArrayType. "a = {4, 5, 6}" gets a
                    // NumberLiteral "3", and "a = {}" gets "0". The literal is a fresh node held
                    // only as a property, never as a child in the tree.
                    NumberLiteral arrayLength = ast.newNumberLiteral(String.valueOf(argumentLst == null ? 0 : argumentLst.size()));
                    vdf.setProperty("LENGTH", arrayLength);
                    RESULT.add(vdf);
                    // The span runs from the identifier to RBRACE.
                    result = parser.getSymbolFactory().newSymbol("variable_declarators", 13, ((java_cup.runtime.Symbol) stack.elementAt(top - 4)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 25:
                { // variable_declarators ::= variable_declarators COMMA IDENTIFIER 
                    List RESULT = null;
                    int variableDeclaratorsleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int variableDeclaratorsright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    // The list built so far is at top - 2, COMMA at top - 1 and the new IDENTIFIER
                    // at top.
                    List variableDeclarators = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int idleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int idright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    String id = (String) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("variable_declarators ::= variable_declarators COMMA IDENTIFIER");
                    // Left-recursive rule. The existing list is extended in place, so declarators
                    // keep their source order.
                    RESULT = variableDeclarators;
                    VariableDeclarationFragment vdf = ast.newVariableDeclarationFragment();
                    SimpleName name = ast.newSimpleName(id);
                    name.setProperty("LINE", idleft);
                    name.setProperty("COLUMN", idright);
                    vdf.setName(name);
                    vdf.setProperty("LINE", idleft);
                    vdf.setProperty("COLUMN", idright);
                    // The fragment is appended with no initializer. JDT leaves a fragment's
                    // initializer null by default.
                    RESULT.add(vdf);
                    result = parser.getSymbolFactory().newSymbol("variable_declarators", 13, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 26:
                { // variable_declarators ::= variable_declarators COMMA IDENTIFIER EQ assignment_expression
                    List RESULT = null;
                    // Five symbols: the list at top - 4, COMMA at top - 3, IDENTIFIER at top - 2,
                    // EQ at top - 1 and the initializer expression at top.
                    int variableDeclaratorsleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).left;
                    int variableDeclaratorsright = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).right;
                    List variableDeclarators = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
                    int idleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int idright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    String id = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int assignmentExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int assignmentExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression assignmentExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("variable_declarators ::= variable_declarators COMMA IDENTIFIER EQ assignment_expression");
                    // The list is extended in place, so this declarator follows the earlier ones.
                    RESULT = variableDeclarators;
                    VariableDeclarationFragment vdf = ast.newVariableDeclarationFragment();
                    SimpleName name = ast.newSimpleName(id);
                    name.setProperty("LINE", idleft);
                    name.setProperty("COLUMN", idright);
                    vdf.setName(name);
                    vdf.setProperty("LINE", idleft);
                    vdf.setProperty("COLUMN", idright);
                    // The initializer becomes a child of this fragment.
                    vdf.setInitializer(assignmentExpression);
                    // A null arrayLengthExpr leaves this fragment without a "LENGTH" property,
                    // because JDT removes a property set to null.
                    if (isArrayType) {
                        vdf.setProperty("LENGTH", arrayLengthExpr);
                    }
                    RESULT.add(vdf);
                    // The span runs from the first declarator in the list to the end of this
                    // initializer.
                    result = parser.getSymbolFactory().newSymbol("variable_declarators", 13, ((java_cup.runtime.Symbol) stack.elementAt(top - 4)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 27:
                { // variable_declarators ::= variable_declarators COMMA IDENTIFIER EQ LBRACE argument_list_opt RBRACE 
                    List RESULT = null;
                    // Seven symbols: the list at top - 6, COMMA at top - 5, IDENTIFIER at top - 4,
                    // EQ at top - 3, LBRACE at top - 2, argument_list_opt at top - 1 and RBRACE at
                    // top.
                    int variableDeclaratorsleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).left;
                    int variableDeclaratorsright = ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).right;
                    List variableDeclarators = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
                    int idleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).left;
                    int idright = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).right;
                    String id = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
                    int lleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int lright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Object l = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int argumentLstleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int argumentLstright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    List argumentLst = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("variable_declarators ::= variable_declarators COMMA IDENTIFIER EQ LBRACE argument_list_opt RBRACE");
                    RESULT = variableDeclarators;
                    VariableDeclarationFragment vdf = ast.newVariableDeclarationFragment();
                    SimpleName name = ast.newSimpleName(id);
                    name.setProperty("LINE", idleft);
                    name.setProperty("COLUMN", idright);
                    vdf.setName(name);
                    vdf.setProperty("LINE", idleft);
                    vdf.setProperty("COLUMN", idright);
                    // As in case 24, the initializer is positioned at its LBRACE token.
                    ArrayInitializer arrayInitializer = ast.newArrayInitializer();
                    arrayInitializer.setProperty("LINE", lleft);
                    arrayInitializer.setProperty("COLUMN", lright);
                    // An empty initializer list arrives as null
                    if (argumentLst != null) {
                        for (Object initializer : argumentLst) {
                            arrayInitializer.expressions().add((Expression) initializer);
                        }
                    }
                    vdf.setInitializer(arrayInitializer);
                    // As for the first declarator, the length is the element count. For example,
                    // ", b = {7, 8}" gets "2", and an empty brace list gets "0".
                    NumberLiteral arrayLength = ast.newNumberLiteral(String.valueOf(argumentLst == null ? 0 : argumentLst.size()));
                    vdf.setProperty("LENGTH", arrayLength);
                    RESULT.add(vdf);
                    // The span runs from the first declarator in the list to the closing brace.
                    result = parser.getSymbolFactory().newSymbol("variable_declarators", 13, ((java_cup.runtime.Symbol) stack.elementAt(top - 6)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 28:
                { // method_declaration ::= method_header method_body
                    MethodDeclaration RESULT = null;
                    int methodHeaderleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int methodHeaderright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    // method_header at top - 1 holds the MethodHeader built by one of cases 29 to
                    // 33, and method_body is at top.
                    MethodHeader methodHeader = (MethodHeader) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int methodBodyleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int methodBodyright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Block methodBody = (Block) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("method_declaration ::= method_header method_body");
                    // A new MethodDeclaration starts with no modifiers and is not a constructor.
                    // The header's flags change that below.
                    RESULT = ast.newMethodDeclaration();
                    // The header's flags decide the modifiers. For a static header, the STATIC
                    // modifier takes the header position, which is the STATIC token.
                    if (methodHeader.isStatic()) {
                        Modifier newModifier = ast.newModifier(Modifier.ModifierKeyword.STATIC_KEYWORD);
                        newModifier.setProperty("LINE", methodHeader.getLine());
                        newModifier.setProperty("COLUMN", methodHeader.getColumn());
                        RESULT.modifiers().add(newModifier);
                    }
                    if (methodHeader.isConstructor()) {
                        // Only case 29 produces a constructor header, so only methods written
                        // without a type or VOID take this branch.
                        RESULT.setConstructor(true);
                    }
                    Type type = methodHeader.getType();
                    // The header's type is copied rather than moved into the method. copySubtree
                    // drops client properties, so LINE and COLUMN are set again on the copy below.
                    // Nodes nested inside the copy get them back nowhere, for example the
                    // SimpleName inside a SimpleType or an array's element type.
                    Type newType = (Type) ASTNode.copySubtree(ast, type);
                    // For a constructor header the type never received LINE or COLUMN. Null is
                    // then stored, which JDT treats as removing the property, and the copy is
                    // discarded anyway.
                    newType.setProperty("LINE", type.getProperty("LINE"));
                    newType.setProperty("COLUMN", type.getProperty("COLUMN"));
                    // A constructor gets no return type, and the copy made above is simply left
                    // unused.
                    if (!methodHeader.isConstructor()) {
                        RESULT.setReturnType2(newType);
                    }
                    // A new name node is built from the stored string and positioned at the
                    // method-name token.
                    SimpleName name = ast.newSimpleName(methodHeader.getMethodDeclarator().getIdentifier());
                    name.setProperty("LINE", methodHeader.getMethodDeclarator().getLine());
                    name.setProperty("COLUMN", methodHeader.getMethodDeclarator().getColumn());
                    RESULT.setName(name);
                    // This is null when case 8 saw an empty parameter list, and an empty list for
                    // the ~Name() form. Either way no parameters are added.
                    List parameters = methodHeader.getMethodDeclarator().getFormalParameterListOpt();
                    if (parameters != null) {
                        int sizeOfParameters = parameters.size();
                        for (int i = 0; i < sizeOfParameters; i++) {
                            // Each SingleVariableDeclaration gets this method as its parent, so a
                            // parameter node can belong to one method only.
                            RESULT.parameters().add(parameters.get(i));
                        }
                    }
                    // The method is positioned at the start of its header. That is the STATIC
                    // token, VOID, the type's first token, or, for a constructor, the method name.
                    RESULT.setProperty("LINE", methodHeader.getLine());
                    RESULT.setProperty("COLUMN", methodHeader.getColumn());
                    // setBody makes the Block from method_body a child of this method.
                    RESULT.setBody(methodBody);
                    // Index 14 is method_declaration. The span runs from the header to the closing
                    // brace of the body.
                    result = parser.getSymbolFactory().newSymbol("method_declaration", 14, ((java_cup.runtime.Symbol) stack.elementAt(top - 1)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 29:
                { // method_header ::= method_declarator
                    MethodHeader RESULT = null;
                    int methodDeclaratorleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int methodDeclaratorright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    MethodDeclarator methodDeclarator = (MethodDeclarator) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("method_header ::= method_declarator");
                    // The MethodHeader constructor creates an empty TypeLiteral and a placeholder
                    // declarator. Here only the declarator is replaced and no type is set.
                    RESULT = new MethodHeader();
                    RESULT.setMethodDeclarator(methodDeclarator);
                    // A header with no type and no VOID is treated as a constructor, so
                    // method_declaration sets no return type. The header position is the method
                    // name's.
                    RESULT.setConstructor(true);
                    RESULT.setLine(methodDeclarator.getLine());
                    RESULT.setColumn(methodDeclarator.getColumn());
                    // Index 15 is method_header and is shared by cases 29 to 33.
                    result = parser.getSymbolFactory().newSymbol("method_header", 15, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 30:
                { // method_header ::= type method_declaratorr
                    MethodHeader RESULT = null;
                    // type is at top - 1 and method_declarator at top.
                    int typeleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int typeright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Type type = (Type) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int methodDeclaratorleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int methodDeclaratorright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    MethodDeclarator methodDeclarator = (MethodDeclarator) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("method_header ::= type method_declaratorr");
                    RESULT = new MethodHeader();
                    // setType moves the parsed type into the header's TypeLiteral. It stays a
                    // child there until case 28 copies it.
                    RESULT.setType(type);
                    RESULT.setMethodDeclarator(methodDeclarator);
                    // The line of the header is the line of the type's first token.
                    RESULT.setLine(typeleft);
                    // The line comes from the type symbol's left value, but the column comes from
                    // the type node, because the symbol's right value is the column of its last
                    // token. For example, "int[5] f()" would otherwise report the column of "]".
                    // The Integer cast relies on every type and array_type action storing
                    // "COLUMN". A missing value would throw when unboxed into setColumn.
                    RESULT.setColumn((Integer) type.getProperty("COLUMN"));
                    // Index 15. The span runs from the type to the declarator's RPAREN.
                    result = parser.getSymbolFactory().newSymbol("method_header", 15, ((java_cup.runtime.Symbol) stack.elementAt(top - 1)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 31:
                { // method_header ::= VOID method_declarator
                    MethodHeader RESULT = null;
                    // VOID is at top - 1 and method_declarator at top.
                    int vleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int vright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Object v = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int methodDeclaratorleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int methodDeclaratorright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    MethodDeclarator methodDeclarator = (MethodDeclarator) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("method_header ::= VOID method_declarator");
                    RESULT = new MethodHeader();
                    // void is represented as a PrimitiveType VOID, so method_declaration can copy
                    // it like any other return type.
                    PrimitiveType type = ast.newPrimitiveType(PrimitiveType.VOID);
                    type.setProperty("LINE", vleft);
                    type.setProperty("COLUMN", vright);
                    RESULT.setType(type);
                    RESULT.setMethodDeclarator(methodDeclarator);
                    // For a void method the header starts at the VOID token. The method and its
                    // return-type copy therefore share that position.
                    RESULT.setLine(vleft);
                    RESULT.setColumn(vright);
                    result = parser.getSymbolFactory().newSymbol("method_header", 15, ((java_cup.runtime.Symbol) stack.elementAt(top - 1)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 32:
                { // method_header ::= STATIC type method_declarator 
                    MethodHeader RESULT = null;
                    // Three symbols: STATIC at top - 2, type at top - 1 and method_declarator at
                    // top.
                    int sleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int sright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Object s = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int typeleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int typeright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Type type = (Type) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int methodDeclaratorleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int methodDeclaratorright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    MethodDeclarator methodDeclarator = (MethodDeclarator) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("method_header ::= STATIC type method_declarator");
                    RESULT = new MethodHeader();
                    RESULT.setType(type);
                    RESULT.setMethodDeclarator(methodDeclarator);
                    // isConstructor stays false. Case 28 therefore gives this method the parsed
                    // return type, plus a STATIC modifier at the STATIC token.
                    RESULT.setStatic(true);
                    // The header starts at STATIC, so the STATIC token's position is used rather
                    // than the type's.
                    RESULT.setLine(sleft);
                    RESULT.setColumn(sright);
                    result = parser.getSymbolFactory().newSymbol("method_header", 15, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 33:
                { // method_header ::= STATIC VOID method_declarator
                    MethodHeader RESULT = null;
                    // Three symbols: STATIC at top - 2, VOID at top - 1 and method_declarator at
                    // top.
                    int sleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int sright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Object s = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int vleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int vright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Object v = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int methodDeclaratorleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int methodDeclaratorright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    MethodDeclarator methodDeclarator = (MethodDeclarator) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("method_header ::= STATIC VOID method_declarator");
                    RESULT = new MethodHeader();
                    // The VOID node keeps the VOID token's position, while the header as a whole
                    // starts at STATIC.
                    PrimitiveType type = ast.newPrimitiveType(PrimitiveType.VOID);
                    type.setProperty("LINE", vleft);
                    type.setProperty("COLUMN", vright);
                    RESULT.setType(type);
                    RESULT.setMethodDeclarator(methodDeclarator);
                    RESULT.setStatic(true);
                    RESULT.setLine(sleft);
                    RESULT.setColumn(sright);
                    result = parser.getSymbolFactory().newSymbol("method_header", 15, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 34:
                { // formal_parameter_list_opt ::=
                    List RESULT = null;
                    debugMsg("formal_parameter_list_opt ::= ");
                    // An empty parameter list is null, not an empty list. The MethodDeclarator
                    // then holds null, and method_declaration checks for it.
                    RESULT = null;
                    // Index 16 is formal_parameter_list_opt and is shared with case 35.
                    result = parser.getSymbolFactory().newSymbol("formal_parameter_list_opt", 16, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 35:
                { // formal_parameter_list_opt ::= formal_parameter_list 
                    List RESULT = null;
                    int formalParameterListleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int formalParameterListright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    List formalParameterList = (List) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("formal_parameter_list_opt ::= formal_parameter_list");
                    // A non-empty parameter list passes through unchanged.
                    RESULT = formalParameterList;
                    result = parser.getSymbolFactory().newSymbol("formal_parameter_list_opt", 16, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 36:
                { // formal_parameter_list ::= formal_parameter
                    List RESULT = null;
                    int formalParameterleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int formalParameterright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    SingleVariableDeclaration formalParameter = (SingleVariableDeclaration) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("formal_parameter_list ::= formal_parameter");
                    // The parameter list is seeded with its first SingleVariableDeclaration, and
                    // case 37 extends it.
                    RESULT = new LinkedList();
                    RESULT.add(formalParameter);
                    // Index 17 is formal_parameter_list and is shared with case 37.
                    result = parser.getSymbolFactory().newSymbol("formal_parameter_list", 17, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 37:
                { // formal_parameter_list ::= formal_parameter_list COMMA formal_parameter
                    List RESULT = null;
                    int formalParameterListleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int formalParameterListright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    // The list is at top - 2, COMMA at top - 1 and the new parameter at top.
                    List formalParameterList = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int formalParameterleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int formalParameterright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    SingleVariableDeclaration formalParameter = (SingleVariableDeclaration) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("formal_parameter_list ::= formal_parameter_list COMMA formal_parameter");
                    RESULT = formalParameterList;
                    // The list is extended in place, so parameters keep their declaration order.
                    RESULT.add(formalParameter);
                    // The span runs from the first parameter to the one just added.
                    result = parser.getSymbolFactory().newSymbol("formal_parameter_list", 17, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 38:
                { // formal_parameter   ::= type IDENTIFIER
                    SingleVariableDeclaration RESULT = null;
                    // type is at top - 1 and IDENTIFIER at top.
                    int typeleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int typeright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Type type = (Type) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int idleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int idright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    String id = (String) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("formal_parameter ::= type IDENTIFIER");
                    // A new SingleVariableDeclaration has no modifiers and no extra dimensions,
                    // and only its type and name are set here.
                    RESULT = ast.newSingleVariableDeclaration();
                    // The type becomes a child of the parameter and cannot be attached anywhere
                    // else.
                    RESULT.setType(type);
                    SimpleName name = ast.newSimpleName(id);
                    name.setProperty("LINE", idleft);
                    name.setProperty("COLUMN", idright);
                    RESULT.setName(name);
                    // The line comes from the type symbol and the column from the type node,
                    // because the symbol's right value points at its last token.
                    RESULT.setProperty("LINE", typeleft);
                    RESULT.setProperty("COLUMN", type.getProperty("COLUMN"));
                    // Index 18 is formal_parameter. The span runs from the type to the parameter
                    // name.
                    result = parser.getSymbolFactory().newSymbol("formal_parameter", 18, ((java_cup.runtime.Symbol) stack.elementAt(top - 1)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 39:
                { // block ::= LBRACE block_statements_opt RBRACE
                    Block RESULT = null;
                    // Three symbols: LBRACE at top - 2, block_statements_opt at top - 1 and RBRACE
                    // at top. Only the LBRACE position is used.
                    int lbraceleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int lbraceright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Object lbrace = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int blockStatementOptleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int blockStatementOptright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    List blockStatementOpt = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("block ::= LBRACE block_statements_opt RBRACE");
                    RESULT = ast.newBlock();
                    // null stands for "{}" and leaves the Block empty.
                    if (blockStatementOpt != null) {
                        int sizeOfBlockStatementOpt = blockStatementOpt.size();
                        for (int i = 0; i < sizeOfBlockStatementOpt; i++) {
                            // statements() is a live JDT list, so each statement node gets this
                            // block as its parent.
                            RESULT.statements().add(blockStatementOpt.get(i));
                        }
                    }
                    // The block is positioned at its LBRACE token.
                    RESULT.setProperty("LINE", lbraceleft);
                    RESULT.setProperty("COLUMN", lbraceright);
                    // Index 19 is block. The span runs from LBRACE to RBRACE.
                    result = parser.getSymbolFactory().newSymbol("block", 19, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 40:
                { // block_statements_opt ::=
                    List RESULT = null;
                    debugMsg("block_statements_opt ::=");
                    // An empty statement list is represented as null. block checks for it before
                    // copying.
                    RESULT = null;
                    // Index 20 is shared with case 41. The empty rule takes both ends from the
                    // LBRACE symbol below it.
                    result = parser.getSymbolFactory().newSymbol("block_statements_opt", 20, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 41:
                { // block_statements_opt ::= block_statements
                    List RESULT = null;
                    int blockStatementsleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int blockStatementsright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    List blockStatements = (List) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("block_statements_opt ::= block_statements");
                    // The non-empty list passes through unchanged. Dropped null statements may
                    // have left it empty rather than null.
                    RESULT = blockStatements;
                    result = parser.getSymbolFactory().newSymbol("block_statements_opt", 20, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 42:
                { // block_statements ::= block_statement 
                    List RESULT = null;
                    int blockStatementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int blockStatementright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Statement blockStatement = (Statement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("block_statements ::= block_statement");
                    // This seeds the list that case 43 extends.
                    RESULT = new LinkedList();
                    // Null statements are dropped here, so the list holds only real nodes. They
                    // come from an expression_statement whose expression was null. The list itself
                    // is never null, even when its only statement was dropped.
                    if (blockStatement != null) {
                        RESULT.add(blockStatement);
                    }
                    // Index 21 is block_statements and is shared with case 43.
                    result = parser.getSymbolFactory().newSymbol("block_statements", 21, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 43:
                { // block_statements ::= block_statements block_statement 
                    List RESULT = null;
                    int blockStatementsleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int blockStatementsright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    List blockStatements = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int blockStatementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int blockStatementright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Statement blockStatement = (Statement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("block_statements ::= block_statements block_statement");
                    // The list is extended in place, so statements keep their source order.
                    RESULT = blockStatements;
                    // Null statements are skipped, so a Block never receives a null child, which
                    // JDT would reject.
                    if (blockStatement != null) {
                        RESULT.add(blockStatement);
                    }
                    // The span runs from the first statement to the one just added.
                    result = parser.getSymbolFactory().newSymbol("block_statements", 21, ((java_cup.runtime.Symbol) stack.elementAt(top - 1)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            // The statement alternatives pass their child node through unchanged.
            case 44:
                { // statement    ::= statement_without_trailing_substatement 
                    Statement RESULT = null;
                    int statementWithoutTrailingSubStatementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int statementWithoutTrailingSubStatementright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Statement statementWithoutTrailingSubStatement = (Statement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("statement ::= statement_without_trailing_substatement");
                    RESULT = statementWithoutTrailingSubStatement;
                    // Index 22 is statement and is shared by cases 44 to 47.
                    result = parser.getSymbolFactory().newSymbol("statement", 22, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 45:
                { // statement    ::= if_then_statement
                    Statement RESULT = null;
                    int ifThenStatementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int ifThenStatementright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Statement ifThenStatement = (Statement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("statement ::= if_then_statement");
                    // The IfStatement from case 63 passes through unchanged.
                    RESULT = ifThenStatement;
                    result = parser.getSymbolFactory().newSymbol("statement", 22, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 46:
                { // statement    ::= if_then_else_statement
                    Statement RESULT = null;
                    int ifThenElseStatementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int ifThenElseStatementright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Statement ifThenElseStatement = (Statement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("statement ::= if_then_else_statement");
                    // The IfStatement from case 64 passes through unchanged.
                    RESULT = ifThenElseStatement;
                    result = parser.getSymbolFactory().newSymbol("statement", 22, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 47:
                { // statement    ::= while_statement
                    Statement RESULT = null;
                    int whileStatementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int whileStatementright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Statement whileStatement = (Statement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("statement ::= while_statement");
                    // The WhileStatement from case 69 passes through unchanged.
                    RESULT = whileStatement;
                    result = parser.getSymbolFactory().newSymbol("statement", 22, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 48:
                { // statement_without_trailing_substatement ::= block
                    Statement RESULT = null;
                    int blockleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int blockright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Block block = (Block) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("statement_without_trailing_substatement ::= block");
                    // The Block is passed straight through as the symbol value, so a nested block
                    // keeps its own position.
                    result = parser.getSymbolFactory().newSymbol("statement_without_trailing_substatement", 23, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), block);
                }
                return result;

            case 49:
                { // statement_without_trailing_substatement ::= empty_statement
                    Statement RESULT = null;
                    int emptyStatementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int emptyStatementright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    EmptyStatement emptyStatement = (EmptyStatement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("statement_without_trailing_substatement ::= empty_statement");
                    // Like case 48, the EmptyStatement is passed straight through as the value.
                    // Index 23 is shared by cases 48 to 53.
                    result = parser.getSymbolFactory().newSymbol("statement_without_trailing_substatement", 23, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), emptyStatement);
                }
                return result;

            case 50:
                { // statement_without_trailing_substatement ::= expression_statement
                    Statement RESULT = null;
                    int expressionStatementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expressionStatementright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Statement expressionStatement = (Statement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("statement_without_trailing_substatement ::= expression_statement");
                    // This value is null when case 57 saw a null expression. The null travels up
                    // to block_statements, which drops it, or to an if or while, which then skip
                    // the branch setter.
                    RESULT = expressionStatement;
                    result = parser.getSymbolFactory().newSymbol("statement_without_trailing_substatement", 23, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 51:
                { // statement_without_trailing_substatement ::= return_statement
                    Statement RESULT = null;
                    int returnStatementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int returnStatementright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    ReturnStatement returnStatement = (ReturnStatement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("statement_without_trailing_substatement ::= return_statement");
                    // The ReturnStatement from case 75 is passed straight through as the value.
                    result = parser.getSymbolFactory().newSymbol("statement_without_trailing_substatement", 23, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), returnStatement);
                }
                return result;

            case 52:
                { // statement_without_trailing_substatement ::= break_statement
                    Statement RESULT = null;
                    int breakStatementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int breakStatementright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    BreakStatement breakStatement = (BreakStatement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("statement_without_trailing_substatement ::= break_statement");
                    // The BreakStatement from case 54 is passed straight through. Its label stays
                    // null, because the grammar has no labelled break.
                    result = parser.getSymbolFactory().newSymbol("statement_without_trailing_substatement", 23, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), breakStatement);
                }
                return result;

            case 53:
                { // statement_without_trailing_substatement ::= continue_statement
                    Statement RESULT = null;
                    int continueStatementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int continueStatementright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    ContinueStatement continueStatement = (ContinueStatement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("statement_without_trailing_substatement ::= continue_statement");
                    // The ContinueStatement from case 55 is passed straight through as the value.
                    result = parser.getSymbolFactory().newSymbol("statement_without_trailing_substatement", 23, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), continueStatement);
                }
                return result;

            case 54:
                { // break_statement ::= BREAK SEMICOLON
                    BreakStatement RESULT = null;
                    // Two symbols: BREAK at top - 1 and SEMICOLON at top.
                    int bleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int bright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Object b = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("break_statement ::= BREAK SEMICOLON");
                    RESULT = ast.newBreakStatement();
                    // The break is positioned at the BREAK token, and the symbol spans to the
                    // SEMICOLON.
                    RESULT.setProperty("LINE", bleft);
                    RESULT.setProperty("COLUMN", bright);
                    result = parser.getSymbolFactory().newSymbol("break_statement", 25, ((java_cup.runtime.Symbol) stack.elementAt(top - 1)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 55:
                { // continue_statement ::= CONTINUE SEMICOLON
                    ContinueStatement RESULT = null;
                    // Two symbols: CONTINUE at top - 1 and SEMICOLON at top.
                    int cleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int cright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Object c = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("continue_statement ::= CONTINUE SEMICOLON");
                    // The continue is positioned at its CONTINUE token. Its label stays null.
                    RESULT = ast.newContinueStatement();
                    RESULT.setProperty("LINE", cleft);
                    RESULT.setProperty("COLUMN", cright);
                    // Index 26 is continue_statement. The span runs from CONTINUE to SEMICOLON.
                    result = parser.getSymbolFactory().newSymbol("continue_statement", 26, ((java_cup.runtime.Symbol) stack.elementAt(top - 1)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 56:
                { // empty_statement ::= SEMICOLON
                    EmptyStatement RESULT = null;
                    int sleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int sright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Object s = ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("empty_statement ::= SEMICOLON");
                    // A lone ";" is kept as an EmptyStatement node, unlike null statements, which
                    // are dropped.
                    RESULT = ast.newEmptyStatement();
                    RESULT.setProperty("LINE", sleft);
                    RESULT.setProperty("COLUMN", sright);
                    // Index 24 is empty_statement. Both ends come from the SEMICOLON token.
                    result = parser.getSymbolFactory().newSymbol("empty_statement", 24, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 57:
                { // expression_statement ::= statement_expression SEMICOLON 
                    Statement RESULT = null;
                    // statement_expression is at top - 1 and SEMICOLON at top.
                    int statementExpressionleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int statementExpressionright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Expression statementExpression = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("expression_statement ::= statement_expression SEMICOLON");
                    // A null expression yields a null statement, which block_statements later
                    // drops instead of adding.
                    if (statementExpression != null) {
                        // newExpressionStatement makes the expression its child.
                        RESULT = ast.newExpressionStatement(statementExpression);
                        // The line comes from statement_expression's left value and the column
                        // from the expression node, because the symbol's right value is the column
                        // of the last token.
                        RESULT.setProperty("LINE", statementExpressionleft);
                        RESULT.setProperty("COLUMN", statementExpression.getProperty("COLUMN"));
                    } else {
                        RESULT = null;
                    }
                    // Index 27 is expression_statement and is shared by cases 57 to 60.
                    result = parser.getSymbolFactory().newSymbol("expression_statement", 27, ((java_cup.runtime.Symbol) stack.elementAt(top - 1)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 58:
                { // expression_statement ::= THIS LPAREN argument_list_opt RPAREN SEMICOLON
                    Statement RESULT = null;
                    // Five symbols: THIS at top - 4, LPAREN at top - 3, argument_list_opt at top -
                    // 2, RPAREN at top - 1 and SEMICOLON at top.
                    int tleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).left;
                    int tright = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).right;
                    Object t = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
                    int argumentListOptleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int argumentListOptright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    List argumentListOpt = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    debugMsg("expression_statement ::= THIS LPAREN argument_list_opt RPAREN SEMICOLON");
                    // "this(...)" is kept as a ConstructorInvocation statement and is not wrapped
                    // in an ExpressionStatement.
                    ConstructorInvocation constructorInvoc = ast.newConstructorInvocation();
                    if (argumentListOpt != null) {
                        int sizeOfArgumentListOpt = argumentListOpt.size();
                        for (int i = 0; i < sizeOfArgumentListOpt; i++) {
                            // Each argument becomes a child of the ConstructorInvocation, in
                            // source order.
                            constructorInvoc.arguments().add(argumentListOpt.get(i));
                        }
                    }
                    RESULT = constructorInvoc;
                    // The statement is positioned at the THIS token.
                    RESULT.setProperty("LINE", tleft);
                    RESULT.setProperty("COLUMN", tright);
                    result = parser.getSymbolFactory().newSymbol("expression_statement", 27, ((java_cup.runtime.Symbol) stack.elementAt(top - 4)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 59:
                { // expression_statement ::= SUPER LPAREN argument_list_opt RPAREN SEMICOLON 
                    Statement RESULT = null;
                    // Five symbols: SUPER at top - 4, LPAREN at top - 3, argument_list_opt at top
                    // - 2, RPAREN at top - 1 and SEMICOLON at top.
                    int sleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).left;
                    int sright = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).right;
                    Object s = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
                    int argumentListOptleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int argumentListOptright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    List argumentListOpt = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    debugMsg("expression_statement ::= SUPER LPAREN argument_list_opt RPAREN SEMICOLON");
                    // "super(...)" becomes a SuperConstructorInvocation statement, positioned at
                    // SUPER. A null argument list means no arguments.
                    SuperConstructorInvocation constructorInvoc = ast.newSuperConstructorInvocation();
                    if (argumentListOpt != null) {
                        int sizeOfArgumentListOpt = argumentListOpt.size();
                        for (int i = 0; i < sizeOfArgumentListOpt; i++) {
                            // The arguments are attached in source order and are reparented to the
                            // invocation.
                            constructorInvoc.arguments().add(argumentListOpt.get(i));
                        }
                    }
                    RESULT = constructorInvoc;
                    RESULT.setProperty("LINE", sleft);
                    RESULT.setProperty("COLUMN", sright);
                    result = parser.getSymbolFactory().newSymbol("expression_statement", 27, ((java_cup.runtime.Symbol) stack.elementAt(top - 4)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 60:
                { // expression_statement ::= DELETE expression SEMICOLON
                    Statement RESULT = null;
                    // Three symbols: DELETE at top - 2, the operand expression at top - 1 and
                    // SEMICOLON at top.
                    int dleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int dright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Object d = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int exprleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int exprright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Expression expr = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("expression_statement ::= DELETE expression SEMICOLON");
                    // delete is represented as an unqualified call to a method named "delete",
                    // with the operand as its only argument. "delete p;" becomes the statement
                    // "delete(p);". The invocation, its name and the statement all carry the
                    // DELETE token's position.
                    MethodInvocation invoc = ast.newMethodInvocation();
                    SimpleName name = ast.newSimpleName("delete");
                    name.setProperty("LINE", dleft);
                    name.setProperty("COLUMN", dright);
                    invoc.setName(name);
                    // The operand becomes the invocation's only argument, so it gains the
                    // invocation as its parent.
                    invoc.arguments().add(expr);
                    invoc.setProperty("LINE", dleft);
                    invoc.setProperty("COLUMN", dright);
                    RESULT = ast.newExpressionStatement(invoc);
                    RESULT.setProperty("LINE", dleft);
                    RESULT.setProperty("COLUMN", dright);
                    // The span runs from DELETE to SEMICOLON.
                    result = parser.getSymbolFactory().newSymbol("expression_statement", 27, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 61:
                { // statement_expression ::= assignment
                    Expression RESULT = null;
                    int assignmentleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int assignmentright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Assignment assignment = (Assignment) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("statement_expression ::= assignment");
                    // The Assignment passes through as the value. Index 28 is statement_expression
                    // and is shared with case 62.
                    result = parser.getSymbolFactory().newSymbol("statement_expression", 28, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), assignment);
                }
                return result;

            case 62:
                { // statement_expression ::= method_invocation
                    Expression RESULT = null;
                    int methodInvocationleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int methodInvocationright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression methodInvocation = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("statement_expression ::= method_invocation");
                    // A method invocation passes through unchanged. The grammar accepts only
                    // assignments and invocations as expression statements.
                    RESULT = methodInvocation;
                    result = parser.getSymbolFactory().newSymbol("statement_expression", 28, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 63:
                { // if_then_statement ::= IF LPAREN expression RPAREN statement
                    Statement RESULT = null;
                    // Five symbols: IF at top - 4, LPAREN at top - 3, the condition at top - 2,
                    // RPAREN at top - 1 and the then-statement at top.
                    int ileft = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).left;
                    int iright = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).right;
                    Object i = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
                    int expressionleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expressionright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int statementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int statementright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Statement statement = (Statement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("if_then_statement ::= IF LPAREN expression RPAREN statement");
                    IfStatement newStatement = ast.newIfStatement();
                    // The condition becomes the IfStatement's child. No else is set here, so the
                    // else-statement stays null.
                    newStatement.setExpression(expression);
                    // setThenStatement rejects null. Skipping it leaves the IfStatement's default
                    // then-statement, which is an empty Block.
                    if (statement != null) {
                        newStatement.setThenStatement(statement);
                    }
                    RESULT = newStatement;
                    // The if is positioned at the IF token.
                    RESULT.setProperty("LINE", ileft);
                    RESULT.setProperty("COLUMN", iright);
                    // Index 29 is if_then_statement. The span runs from IF to the end of the
                    // then-statement.
                    result = parser.getSymbolFactory().newSymbol("if_then_statement", 29, ((java_cup.runtime.Symbol) stack.elementAt(top - 4)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            // The then-branch of an if-else must be a statement_no_short_if. That means no if
            // without an else can sit directly before the ELSE, so a trailing else always binds to
            // the nearest if. In "if (a) if (b) x(); else y();" the else belongs to the inner if.
            case 64:
                { // if_then_else_statement ::= IF LPAREN expression RPAREN statement_no_short_if ELSE statement
                    Statement RESULT = null;
                    // Seven symbols: IF at top - 6, LPAREN at top - 5, the condition at top - 4,
                    // RPAREN at top - 3, the then-branch at top - 2, ELSE at top - 1 and the
                    // else-branch at top.
                    int ileft = ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).left;
                    int iright = ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).right;
                    Object i = ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
                    int expressionleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).left;
                    int expressionright = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).right;
                    Expression expression = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
                    int statementNoShortIfleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int statementNoShortIfright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Statement statementNoShortIf = (Statement) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int statementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int statementright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Statement statement = (Statement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("if_then_else_statement ::= IF LPAREN expression RPAREN statement_no_short_if ELSE statement");
                    IfStatement newStatement = ast.newIfStatement();
                    newStatement.setExpression(expression);
                    // Null branches are not passed to the setters. A missing else leaves the
                    // else-statement null, and a missing then leaves the default empty Block.
                    if (statementNoShortIf != null) {
                        newStatement.setThenStatement(statementNoShortIf);
                    }
                    if (statement != null) {
                        newStatement.setElseStatement(statement);
                    }
                    RESULT = newStatement;
                    RESULT.setProperty("LINE", ileft);
                    RESULT.setProperty("COLUMN", iright);
                    // Index 30 is if_then_else_statement. The span runs from IF to the end of the
                    // else-branch.
                    result = parser.getSymbolFactory().newSymbol("if_then_else_statement", 30, ((java_cup.runtime.Symbol) stack.elementAt(top - 6)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            // A statement_without_trailing_substatement cannot end in an unmatched if, so it is
            // allowed before an ELSE.
            case 65:
                { // statement_no_short_if ::= statement_without_trailing_substatement
                    Statement RESULT = null;
                    int statementWithoutTrailingSubstatementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int statementWithoutTrailingSubstatementright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Statement statementWithoutTrailingSubstatement = (Statement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("statement_no_short_if ::= statement_without_trailing_substatement");
                    // Blocks, empty statements, expression statements, return, break and continue
                    // all pass through unchanged.
                    RESULT = statementWithoutTrailingSubstatement;
                    result = parser.getSymbolFactory().newSymbol("statement_no_short_if", 31, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 66:
                { // statement_no_short_if ::= if_then_else_statement_no_short_if 
                    Statement RESULT = null;
                    int ifThenElseStatementNoShortIfleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int ifThenElseStatementNoShortIfright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Statement ifThenElseStatementNoShortIf = (Statement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("statement_no_short_if ::= if_then_else_statement_no_short_if");
                    // A nested if-else that itself has an else passes through, which lets if-else
                    // chains appear in a then-branch.
                    RESULT = ifThenElseStatementNoShortIf;
                    result = parser.getSymbolFactory().newSymbol("statement_no_short_if", 31, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 67:
                { // statement_no_short_if ::= while_statement_no_short_if
                    Statement RESULT = null;
                    int whileStatementNoShortIfleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int whileStatementNoShortIfright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Statement whileStatementNoShortIf = (Statement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("statement_no_short_if ::= while_statement_no_short_if");
                    // A while whose body has no unmatched if passes through unchanged.
                    RESULT = whileStatementNoShortIf;
                    result = parser.getSymbolFactory().newSymbol("statement_no_short_if", 31, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 68:
                { // if_then_else_statement_no_short_if ::= IF LPAREN expression RPAREN statement_no_short_if ELSE statement_no_short_if
                    Statement RESULT = null;
                    // Seven symbols laid out as in case 64, but both branches are
                    // statement_no_short_if, so this if is complete and can itself sit before an
                    // ELSE.
                    int ileft = ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).left;
                    int iright = ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).right;
                    Object i = ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
                    int expressionleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).left;
                    int expressionright = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).right;
                    Expression expression = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
                    int statement1left = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int statement1right = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Statement statement1 = (Statement) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int statement2left = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int statement2right = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Statement statement2 = (Statement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("if_then_else_statement_no_short_if ::= IF LPAREN expression RPAREN statement_no_short_if ELSE statement_no_short_if");
                    IfStatement newStatement = ast.newIfStatement();
                    newStatement.setExpression(expression);
                    if (statement1 != null) {
                        newStatement.setThenStatement(statement1);
                    }
                    if (statement2 != null) {
                        newStatement.setElseStatement(statement2);
                    }
                    RESULT = newStatement;
                    RESULT.setProperty("LINE", ileft);
                    RESULT.setProperty("COLUMN", iright);
                    // Index 32 is if_then_else_statement_no_short_if.
                    result = parser.getSymbolFactory().newSymbol("if_then_else_statement_no_short_if", 32, ((java_cup.runtime.Symbol) stack.elementAt(top - 6)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 69:
                { // while_statement ::= WHILE LPAREN expression RPAREN statement
                    Statement RESULT = null;
                    // Five symbols: WHILE at top - 4, LPAREN at top - 3, the condition at top - 2,
                    // RPAREN at top - 1 and the body at top.
                    int wleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).left;
                    int wright = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).right;
                    Object w = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
                    int expressionleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expressionright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int statementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int statementright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Statement statement = (Statement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("while_statement ::= WHILE LPAREN expression RPAREN statement");
                    WhileStatement newStatement = ast.newWhileStatement();
                    newStatement.setExpression(expression);
                    // setBody rejects null. Without it, the while body stays the default empty
                    // Block.
                    if (statement != null) {
                        newStatement.setBody(statement);
                    }
                    RESULT = newStatement;
                    RESULT.setProperty("LINE", wleft);
                    RESULT.setProperty("COLUMN", wright);
                    // Index 33 is while_statement. The span runs from WHILE to the end of the
                    // body.
                    result = parser.getSymbolFactory().newSymbol("while_statement", 33, ((java_cup.runtime.Symbol) stack.elementAt(top - 4)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 70:
                { // while_statement_no_short_if ::= WHILE LPAREN expression RPAREN statement_no_short_if
                    Statement RESULT = null;
                    int wleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).left;
                    int wright = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).right;
                    Object w = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
                    int expressionleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expressionright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int statementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int statementright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Statement statement = (Statement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("while_statement_no_short_if ::= WHILE LPAREN expression RPAREN statement_no_short_if");
                    // This builds the same node as case 69. Only the nonterminal differs (index
                    // 34), and that is what lets an if-else take this while as its then-branch.
                    WhileStatement newStatement = ast.newWhileStatement();
                    newStatement.setExpression(expression);
                    if (statement != null) {
                        newStatement.setBody(statement);
                    }
                    RESULT = newStatement;
                    RESULT.setProperty("LINE", wleft);
                    RESULT.setProperty("COLUMN", wright);
                    result = parser.getSymbolFactory().newSymbol("while_statement_no_short_if", 34, ((java_cup.runtime.Symbol) stack.elementAt(top - 4)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 71:
                { // block_statement ::= local_variable_declaration_statement
                    Statement RESULT = null;
                    int localVarDecStatementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int localVarDecStatementright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    VariableDeclarationStatement localVarDecStatement = (VariableDeclarationStatement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("block_statement ::= local_variable_declaration_statement");
                    // The VariableDeclarationStatement from case 73 is passed straight through as
                    // the value. Index 35 is block_statement and is shared with case 72.
                    result = parser.getSymbolFactory().newSymbol("block_statement", 35, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), localVarDecStatement);
                }
                return result;

            case 72:
                { // block_statement ::= statement
                    Statement RESULT = null;
                    int statementleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int statementright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Statement statement = (Statement) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("block_statement ::= statement");
                    // Any statement, including a null from case 57, passes through to
                    // block_statements, which filters nulls.
                    RESULT = statement;
                    result = parser.getSymbolFactory().newSymbol("block_statement", 35, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 73:
                { // local_variable_declaration_statement ::= local_variable_declaration SEMICOLON
                    VariableDeclarationStatement RESULT = null;
                    int localVarDecleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int localVarDecright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    // local_variable_declaration at top - 1 is the VariableDeclarationExpression
                    // from case 74, and SEMICOLON is at top.
                    VariableDeclarationExpression localVarDec = (VariableDeclarationExpression) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("local_variable_declaration_statement ::= local_variable_declaration SEMICOLON");
                    // The VariableDeclarationExpression from case 74 is turned into a statement
                    // here.
                    Type type = localVarDec.getType();
                    // The type is still a child of localVarDec, so a copy is attached to the
                    // statement instead of the original.
                    Type newType = (Type) ASTNode.copySubtree(ast, type);
                    // copySubtree does not carry client properties over, so the array size stored
                    // on the original ArrayType is copied across by hand. Without this, the
                    // statement's type would lose its "LENGTH".
                    if (type.isArrayType()) {
                        Expression length = (Expression) (type.getProperty("LENGTH"));
                        newType.setProperty("LENGTH", length);
                    }
                    // The copy's position is restored by hand. Nested nodes of the copy keep none.
                    newType.setProperty("LINE", type.getProperty("LINE"));
                    newType.setProperty("COLUMN", type.getProperty("COLUMN"));
                    List fragmentList = localVarDec.fragments();
                    // Each fragment is removed from the expression's live list before it is added
                    // to the statement. A JDT node can have only one parent, and adding a node
                    // that is still attached throws. The first fragment is needed to construct the
                    // statement, and the loop below moves the rest in source order. After this,
                    // localVarDec has no fragments left and is discarded.
                    VariableDeclarationFragment vdf = (VariableDeclarationFragment) fragmentList.remove(0);
                    RESULT = ast.newVariableDeclarationStatement(vdf);
                    // The copy becomes the statement's type. The original stays a child of
                    // localVarDec, which nothing references after this action.
                    RESULT.setType(newType);
                    int sizeOfFragmentList = fragmentList.size();
                    // The loop tests isEmpty rather than the saved size, because each remove
                    // shortens the live list.
                    while (!fragmentList.isEmpty()) {
                        vdf = (VariableDeclarationFragment) fragmentList.remove(0);
                        RESULT.fragments().add(vdf);
                    }
                    // The line comes from the declaration symbol and the column from the
                    // expression node, which holds the type's first column.
                    RESULT.setProperty("LINE", localVarDecleft);
                    RESULT.setProperty("COLUMN", localVarDec.getProperty("COLUMN"));
                    // Index 36 is local_variable_declaration_statement. The span runs from the
                    // type to SEMICOLON.
                    result = parser.getSymbolFactory().newSymbol("local_variable_declaration_statement", 36, ((java_cup.runtime.Symbol) stack.elementAt(top - 1)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 74:
                { // local_variable_declaration ::= type variable_declarators 
                    VariableDeclarationExpression RESULT = null;
                    int typeleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int typeright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    // type is at top - 1 and variable_declarators at top.
                    Type type = (Type) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int variableDeclaratorsleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int variableDeclaratorsright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    List variableDeclarators = (List) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("local_variable_declaration ::= type variable_declarators");
                    // get(0) cannot fail, because variable_declarators always has at least one
                    // fragment. The constructor takes that first fragment, and the loop adds the
                    // rest starting at index 1.
                    VariableDeclarationFragment vdf = (VariableDeclarationFragment) variableDeclarators.get(0);
                    RESULT = ast.newVariableDeclarationExpression(vdf);
                    // The parsed type is attached directly here. Case 73 later leaves it in this
                    // expression and gives the statement a copy.
                    RESULT.setType(type);
                    int sizeOfVariableDeclarators = variableDeclarators.size();
                    for (int i = 1; i < sizeOfVariableDeclarators; i++) {
                        vdf = (VariableDeclarationFragment) variableDeclarators.get(i);
                        RESULT.fragments().add(vdf);
                    }
                    RESULT.setProperty("LINE", typeleft);
                    // COLUMN comes from the type node. For an array type that is its element
                    // type's column, because cases 156 to 159 store it that way.
                    RESULT.setProperty("COLUMN", type.getProperty("COLUMN"));
                    // Index 37 is local_variable_declaration. Only case 73 consumes it.
                    result = parser.getSymbolFactory().newSymbol("local_variable_declaration", 37, ((java_cup.runtime.Symbol) stack.elementAt(top - 1)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 75:
                { // return_statement ::= RETURN expression_opt SEMICOLON
                    ReturnStatement RESULT = null;
                    // Three symbols: RETURN at top - 2, expression_opt at top - 1 and SEMICOLON at
                    // top.
                    int retleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int retright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Object ret = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int expressionOptleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int expressionOptright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Expression expressionOpt = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("return_statement ::= RETURN expression_opt SEMICOLON");
                    RESULT = ast.newReturnStatement();
                    // A ReturnStatement's expression defaults to null, so "return;" just skips the
                    // setter.
                    if (expressionOpt != null) {
                        RESULT.setExpression(expressionOpt);
                    }
                    // The return is positioned at the RETURN token.
                    RESULT.setProperty("LINE", retleft);
                    RESULT.setProperty("COLUMN", retright);
                    // Index 38 is return_statement. The span runs from RETURN to SEMICOLON.
                    result = parser.getSymbolFactory().newSymbol("return_statement", 38, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 76:
                { // primary ::= literal
                    Expression RESULT = null;
                    int literalleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int literalright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression literal = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("primary ::= literal");
                    // The literal node from cases 146 to 148 passes through with its own position.
                    RESULT = literal;
                    result = parser.getSymbolFactory().newSymbol("primary", 39, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 77:
                { // primary ::= THIS
                    Expression RESULT = null;
                    int thleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int thright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Object th = ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("primary ::= THIS");
                    // this is a ThisExpression positioned at the THIS token.
                    RESULT = ast.newThisExpression();
                    RESULT.setProperty("LINE", thleft);
                    RESULT.setProperty("COLUMN", thright);
                    // Index 39 is primary and is shared by cases 76 to 83.
                    result = parser.getSymbolFactory().newSymbol("primary", 39, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 78:
                { // primary ::= LPAREN name RPAREN
                    Expression RESULT = null;
                    int nameleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int nameright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    // The name sits between the parentheses at top - 1, with LPAREN at top - 2 and
                    // RPAREN at top.
                    Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("primary ::= LPAREN name RPAREN");
                    // The parentheses are dropped. The inner node is returned as it is and no
                    // ParenthesizedExpression is built, so grouping survives only as the shape of
                    // the tree. The symbol still spans from LPAREN to RPAREN.
                    RESULT = name;
                    result = parser.getSymbolFactory().newSymbol("primary", 39, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 79:
                { // primary ::= LPAREN expression_nn RPAREN
                    Expression RESULT = null;
                    int expressionleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int expressionright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    // expression_nn is at top - 1, between the parentheses.
                    Expression expression = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("primary ::= LPAREN expression_nn RPAREN");
                    // As with a parenthesized name, no ParenthesizedExpression is built and the
                    // inner expression is returned unchanged.
                    RESULT = expression;
                    result = parser.getSymbolFactory().newSymbol("primary", 39, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 80:
                { // primary ::= class_instance_creation_expression
                    Expression RESULT = null;
                    int exprleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int exprright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    ClassInstanceCreation expr = (ClassInstanceCreation) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("primary ::= class_instance_creation_expression");
                    // The ClassInstanceCreation from case 84 is passed straight through as the
                    // value.
                    result = parser.getSymbolFactory().newSymbol("primary", 39, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), expr);
                }
                return result;

            case 81:
                { // primary ::= field_access
                    Expression RESULT = null;
                    int fieldAccessleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int fieldAccessright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression fieldAccess = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("primary ::= field_access");
                    // A FieldAccess or SuperFieldAccess from cases 91 to 95 passes through.
                    RESULT = fieldAccess;
                    result = parser.getSymbolFactory().newSymbol("primary", 39, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 82:
                { // primary ::= method_invocation
                    Expression RESULT = null;
                    int methodInvocationleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int methodInvocationright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression methodInvocation = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("primary ::= method_invocation");
                    // A MethodInvocation or SuperMethodInvocation from cases 85 to 90 passes
                    // through, so a call can be the receiver of another call or field access.
                    RESULT = methodInvocation;
                    result = parser.getSymbolFactory().newSymbol("primary", 39, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 83:
                { // primary ::= array_access
                    Expression RESULT = null;
                    int arrayAccessleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int arrayAccessright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    ArrayAccess arrayAccess = (ArrayAccess) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("primary ::= array_access");
                    // The ArrayAccess from case 96 or 97 is passed straight through as the value.
                    result = parser.getSymbolFactory().newSymbol("primary", 39, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), arrayAccess);
                }
                return result;

            case 84:
                { // class_instance_creation_expression ::= NEW name LPAREN argument_list_opt RPAREN
                    ClassInstanceCreation RESULT = null;
                    // Five symbols: NEW at top - 4, the class name at top - 3, LPAREN at top - 2,
                    // argument_list_opt at top - 1 and RPAREN at top.
                    int nleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).left;
                    int nright = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).right;
                    Object n = ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
                    int nameleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).left;
                    int nameright = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).right;
                    Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
                    int argumentListOptleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int argumentListOptright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    List argumentListOpt = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("class_instance_creation_expression ::= NEW name LPAREN argument_list_opt RPAREN");
                    // The creation is positioned at the NEW token.
                    RESULT = ast.newClassInstanceCreation();
                    // The cast to Name holds because name always builds a SimpleName. The class
                    // type is a SimpleType wrapping it.
                    SimpleType type = ast.newSimpleType((Name) name);
                    type.setProperty("LINE", nameleft);
                    type.setProperty("COLUMN", name.getProperty("COLUMN"));
                    // The SimpleType becomes a child of the creation, and it already holds the
                    // name node as its child.
                    RESULT.setType(type);
                    if (argumentListOpt != null) {
                        int sizeOfArgumentListOpt = argumentListOpt.size();
                        for (int i = 0; i < sizeOfArgumentListOpt; i++) {
                            // Constructor arguments are attached in source order, so "new P(a, b)"
                            // has arguments a, b.
                            RESULT.arguments().add(argumentListOpt.get(i));
                        }
                    }
                    RESULT.setProperty("LINE", nleft);
                    RESULT.setProperty("COLUMN", nright);
                    // Index 42 is class_instance_creation_expression. The span runs from NEW to
                    // RPAREN.
                    result = parser.getSymbolFactory().newSymbol("class_instance_creation_expression", 42, ((java_cup.runtime.Symbol) stack.elementAt(top - 4)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 85:
                { // method_invocation ::= name LPAREN argument_list_opt RPAREN
                    Expression RESULT = null;
                    // Four symbols: the method name at top - 3, LPAREN at top - 2,
                    // argument_list_opt at top - 1 and RPAREN at top.
                    int nameleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).left;
                    int nameright = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).right;
                    Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
                    int argumentListOptleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int argumentListOptright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    List argumentListOpt = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("method_invocation ::= name LPAREN argument_list_opt RPAREN");
                    MethodInvocation methodInvoc = ast.newMethodInvocation();
                    // The cast to SimpleName holds because name ::= IDENTIFIER is the only name
                    // rule. A null argument list adds no arguments.
                    methodInvoc.setName((SimpleName) name);
                    if (argumentListOpt != null) {
                        int sizeOfArgumentListOpt = argumentListOpt.size();
                        for (int i = 0; i < sizeOfArgumentListOpt; i++) {
                            // Arguments are attached in source order. The invocation has no
                            // receiver expression, so "f(x)" is unqualified.
                            methodInvoc.arguments().add(argumentListOpt.get(i));
                        }
                    }
                    RESULT = methodInvoc;
                    // The line comes from the name symbol and the column from the name node.
                    RESULT.setProperty("LINE", nameleft);
                    RESULT.setProperty("COLUMN", name.getProperty("COLUMN"));
                    // Index 40 is method_invocation and is shared by cases 85 to 90.
                    result = parser.getSymbolFactory().newSymbol("method_invocation", 40, ((java_cup.runtime.Symbol) stack.elementAt(top - 3)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 86:
                { // method_invocation ::= primary DOT name LPAREN argument_list_opt RPAREN
                    Expression RESULT = null;
                    // Six symbols: the receiver at top - 5, DOT at top - 4, the method name at top
                    // - 3, LPAREN at top - 2, argument_list_opt at top - 1 and RPAREN at top.
                    int primaryleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).left;
                    int primaryright = ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).right;
                    Expression primary = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
                    int nameleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).left;
                    int nameright = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).right;
                    Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
                    int argumentListOptleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int argumentListOptright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    List argumentListOpt = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("method_invocation ::= primary DOT name LPAREN argument_list_opt RPAREN");
                    MethodInvocation methodInvoc = ast.newMethodInvocation();
                    methodInvoc.setName((SimpleName) name);
                    // The receiver becomes the invocation's expression. The call is positioned
                    // where the receiver starts.
                    methodInvoc.setExpression(primary);
                    if (argumentListOpt != null) {
                        int sizeOfArgumentListOpt = argumentListOpt.size();
                        for (int i = 0; i < sizeOfArgumentListOpt; i++) {
                            // Arguments are attached in source order after the receiver has been
                            // set.
                            methodInvoc.arguments().add(argumentListOpt.get(i));
                        }
                    }
                    RESULT = methodInvoc;
                    RESULT.setProperty("LINE", primaryleft);
                    // The COLUMN is copied from the receiver node. Because parentheses build no
                    // node, "(a + b).f()" takes the column stored on the InfixExpression, which is
                    // the column of a.
                    RESULT.setProperty("COLUMN", primary.getProperty("COLUMN"));
                    result = parser.getSymbolFactory().newSymbol("method_invocation", 40, ((java_cup.runtime.Symbol) stack.elementAt(top - 5)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 87:
                { // method_invocation ::= name DOT name LPAREN argument_list_opt RPAREN
                    Expression RESULT = null;
                    // Six symbols, laid out as in case 86, with a name instead of a primary at top
                    // - 5.
                    int primaryleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).left;
                    int primaryright = ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).right;
                    Expression primary = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
                    int nameleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).left;
                    int nameright = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).right;
                    Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
                    int argumentListOptleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int argumentListOptright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    List argumentListOpt = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("method_invocation ::= name DOT name LPAREN argument_list_opt RPAREN");
                    MethodInvocation methodInvoc = ast.newMethodInvocation();
                    // With a name receiver, as in "a.f(x)", the receiver stays a SimpleName
                    // expression. No QualifiedName is built.
                    methodInvoc.setName((SimpleName) name);
                    methodInvoc.setExpression(primary);
                    if (argumentListOpt != null) {
                        int sizeOfArgumentListOpt = argumentListOpt.size();
                        for (int i = 0; i < sizeOfArgumentListOpt; i++) {
                            methodInvoc.arguments().add(argumentListOpt.get(i));
                        }
                    }
                    RESULT = methodInvoc;
                    RESULT.setProperty("LINE", primaryleft);
                    // The invocation is positioned at the receiver name, so "a.f(x)" reports the
                    // position of a.
                    RESULT.setProperty("COLUMN", primary.getProperty("COLUMN"));
                    result = parser.getSymbolFactory().newSymbol("method_invocation", 40, ((java_cup.runtime.Symbol) stack.elementAt(top - 5)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 88:
                { // method_invocation ::= SUPER DOT name LPAREN argument_list_opt RPAREN 
                    Expression RESULT = null;
                    // Six symbols: SUPER at top - 5, DOT at top - 4, the method name at top - 3,
                    // LPAREN at top - 2, argument_list_opt at top - 1 and RPAREN at top.
                    int sleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).left;
                    int sright = ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).right;
                    Object s = ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
                    int nameleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).left;
                    int nameright = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).right;
                    Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
                    int argumentListOptleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int argumentListOptright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    List argumentListOpt = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("method_invocation ::= SUPER DOT name LPAREN argument_list_opt RPAREN");
                    // A SuperMethodInvocation has no receiver expression. The call is positioned
                    // at the SUPER token.
                    SuperMethodInvocation methodInvoc = ast.newSuperMethodInvocation();
                    methodInvoc.setName((SimpleName) name);
                    if (argumentListOpt != null) {
                        int sizeOfArgumentListOpt = argumentListOpt.size();
                        for (int i = 0; i < sizeOfArgumentListOpt; i++) {
                            // Arguments are attached in source order to the SuperMethodInvocation.
                            methodInvoc.arguments().add(argumentListOpt.get(i));
                        }
                    }
                    RESULT = methodInvoc;
                    RESULT.setProperty("LINE", sleft);
                    RESULT.setProperty("COLUMN", sright);
                    result = parser.getSymbolFactory().newSymbol("method_invocation", 40, ((java_cup.runtime.Symbol) stack.elementAt(top - 5)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 89:
                { // method_invocation ::= PRINT LPAREN expression RPAREN
                    Expression RESULT = null;
                    // Four symbols: PRINT at top - 3, LPAREN at top - 2, the expression at top - 1
                    // and RPAREN at top.
                    int pleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).left;
                    int pright = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).right;
                    Object p = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
                    int expressionleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int expressionright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Expression expression = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("method_invocation ::= PRINT LPAREN expression RPAREN");
                    // print(e) becomes an unqualified invocation named "print". JDT node lists
                    // reject null elements, so a null expression yields a call with no arguments
                    // rather than a failure.
                    MethodInvocation methodInvoc = ast.newMethodInvocation();
                    // print is a keyword token rather than an identifier, so the name node is made
                    // here and takes the PRINT token's position.
                    SimpleName name = ast.newSimpleName("print");
                    name.setProperty("LINE", pleft);
                    name.setProperty("COLUMN", pright);
                    methodInvoc.setName(name);
                    if (expression != null) {
                        methodInvoc.arguments().add(expression);
                    }
                    RESULT = methodInvoc;
                    RESULT.setProperty("LINE", pleft);
                    RESULT.setProperty("COLUMN", pright);
                    result = parser.getSymbolFactory().newSymbol("method_invocation", 40, ((java_cup.runtime.Symbol) stack.elementAt(top - 3)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 90:
                { // method_invocation ::= READ LPAREN expression RPAREN
                    Expression RESULT = null;
                    // Four symbols: READ at top - 3, LPAREN at top - 2, the expression at top - 1
                    // and RPAREN at top.
                    int rleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).left;
                    int rright = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).right;
                    Object r = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
                    int expressionleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int expressionright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Expression expression = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("method_invocation ::= READ LPAREN expression RPAREN");
                    // read(e) becomes an unqualified invocation named "read", built the same way
                    // as print.
                    MethodInvocation methodInvoc = ast.newMethodInvocation();
                    SimpleName name = ast.newSimpleName("read");
                    name.setProperty("LINE", rleft);
                    name.setProperty("COLUMN", rright);
                    methodInvoc.setName(name);
                    if (expression != null) {
                        methodInvoc.arguments().add(expression);
                    }
                    RESULT = methodInvoc;
                    RESULT.setProperty("LINE", rleft);
                    RESULT.setProperty("COLUMN", rright);
                    // Index 40, spanning from READ to RPAREN.
                    result = parser.getSymbolFactory().newSymbol("method_invocation", 40, ((java_cup.runtime.Symbol) stack.elementAt(top - 3)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 91:
                { // field_access ::= primary DOT IDENTIFIER
                    Expression RESULT = null;
                    // Three symbols: the receiver at top - 2, DOT at top - 1 and IDENTIFIER at
                    // top.
                    int pleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int pright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression p = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int idleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int idright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    String id = (String) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("field_access ::= primary DOT IDENTIFIER");
                    // primary.IDENTIFIER becomes a FieldAccess positioned where the receiver
                    // starts.
                    FieldAccess access = ast.newFieldAccess();
                    access.setExpression(p);
                    SimpleName name = ast.newSimpleName(id);
                    name.setProperty("LINE", idleft);
                    name.setProperty("COLUMN", idright);
                    // The field name keeps its own token position, while the access as a whole is
                    // positioned at the receiver.
                    access.setName(name);
                    RESULT = access;
                    RESULT.setProperty("LINE", pleft);
                    RESULT.setProperty("COLUMN", p.getProperty("COLUMN"));
                    result = parser.getSymbolFactory().newSymbol("field_access", 41, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 92:
                { // field_access ::= SUPER DOT IDENTIFIER 
                    Expression RESULT = null;
                    // Three symbols: SUPER at top - 2, DOT at top - 1 and IDENTIFIER at top.
                    int sleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int sright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Object s = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int idleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int idright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    String id = (String) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("field_access ::= SUPER DOT IDENTIFIER");
                    // super.IDENTIFIER becomes a SuperFieldAccess positioned at the SUPER token.
                    SuperFieldAccess access = ast.newSuperFieldAccess();
                    SimpleName name = ast.newSimpleName(id);
                    name.setProperty("LINE", idleft);
                    name.setProperty("COLUMN", idright);
                    // A SuperFieldAccess has no receiver expression and no qualifier here, only
                    // the field name.
                    access.setName(name);
                    RESULT = access;
                    RESULT.setProperty("LINE", sleft);
                    RESULT.setProperty("COLUMN", sright);
                    result = parser.getSymbolFactory().newSymbol("field_access", 41, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 93:
                { // field_access ::= name DOT IDENTIFIER
                    Expression RESULT = null;
                    // Three symbols: the receiver name at top - 2, DOT at top - 1 and IDENTIFIER
                    // at top.
                    int nameleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int nameright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int idleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int idright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    String id = (String) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("field_access ::= name DOT IDENTIFIER");
                    // name.IDENTIFIER also becomes a FieldAccess. No QualifiedName is built, so
                    // later passes see one node shape for every field access.
                    FieldAccess access = ast.newFieldAccess();
                    access.setExpression(name);
                    SimpleName idName = ast.newSimpleName(id);
                    idName.setProperty("LINE", idleft);
                    idName.setProperty("COLUMN", idright);
                    access.setName(idName);
                    RESULT = access;
                    RESULT.setProperty("LINE", nameleft);
                    RESULT.setProperty("COLUMN", name.getProperty("COLUMN"));
                    // Index 41 is field_access and is shared by cases 91 to 95.
                    result = parser.getSymbolFactory().newSymbol("field_access", 41, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 94:
                { // field_access ::= primary DOT LENGTH
                    Expression RESULT = null;
                    int nameleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int nameright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int lenleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int lenright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    // The LENGTH token is read only for its position. The text "length" is
                    // supplied here.
                    Object len = ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("field_access ::= primary DOT LENGTH");
                    // ".length" becomes a FieldAccess whose name is "length", positioned at the
                    // LENGTH token. It is not a special node.
                    FieldAccess access = ast.newFieldAccess();
                    // The receiver becomes the FieldAccess's child. For "a[0].length" that is the
                    // ArrayAccess node.
                    access.setExpression(name);
                    SimpleName sName = ast.newSimpleName("length");
                    sName.setProperty("LINE", lenleft);
                    sName.setProperty("COLUMN", lenright);
                    access.setName(sName);
                    RESULT = access;
                    RESULT.setProperty("LINE", nameleft);
                    RESULT.setProperty("COLUMN", name.getProperty("COLUMN"));
                    result = parser.getSymbolFactory().newSymbol("field_access", 41, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 95:
                { // field_access ::= name DOT LENGTH
                    Expression RESULT = null;
                    int nameleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int nameright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    // The receiver name is at top - 2, DOT at top - 1 and LENGTH at top.
                    Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int lenleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int lenright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Object len = ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("field_access ::= name DOT LENGTH");
                    // The same representation as for primary.length, with the name as the
                    // receiver.
                    FieldAccess access = ast.newFieldAccess();
                    // For "a.length" the receiver is the SimpleName a, and the field name is
                    // "length".
                    access.setExpression(name);
                    SimpleName sName = ast.newSimpleName("length");
                    sName.setProperty("LINE", lenleft);
                    sName.setProperty("COLUMN", lenright);
                    access.setName(sName);
                    RESULT = access;
                    RESULT.setProperty("LINE", nameleft);
                    RESULT.setProperty("COLUMN", name.getProperty("COLUMN"));
                    result = parser.getSymbolFactory().newSymbol("field_access", 41, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 96:
                { // array_access ::= name LBRACK expression RBRACK
                    ArrayAccess RESULT = null;
                    // Four symbols: the array name at top - 3, LBRACK at top - 2, the index
                    // expression at top - 1 and RBRACK at top.
                    int nameleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).left;
                    int nameright = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).right;
                    Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
                    int expressionleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int expressionright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Expression expression = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("array_access ::= name LBRACK expression RBRACK");
                    // The access is positioned where the array expression starts. The index
                    // becomes a child.
                    RESULT = ast.newArrayAccess();
                    // setArray and setIndex make both expressions children of the ArrayAccess.
                    RESULT.setArray(name);
                    RESULT.setIndex(expression);
                    RESULT.setProperty("LINE", nameleft);
                    RESULT.setProperty("COLUMN", name.getProperty("COLUMN"));
                    // Index 60 is array_access and is shared with case 97.
                    result = parser.getSymbolFactory().newSymbol("array_access", 60, ((java_cup.runtime.Symbol) stack.elementAt(top - 3)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 97:
                { // array_access ::= primary LBRACK expression RBRACK
                    ArrayAccess RESULT = null;
                    // Four symbols, laid out as in case 96, with a primary at top - 3. This allows
                    // "f()[i]" or "a[i][j]".
                    int primaryleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).left;
                    int primaryright = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).right;
                    Expression primary = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
                    int expressionleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int expressionright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Expression expression = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("array_access ::= primary LBRACK expression RBRACK");
                    RESULT = ast.newArrayAccess();
                    RESULT.setArray(primary);
                    RESULT.setIndex(expression);
                    RESULT.setProperty("LINE", primaryleft);
                    // The access is positioned at the array expression. For "a[i][j]" that is the
                    // inner access, which is itself positioned at a.
                    RESULT.setProperty("COLUMN", primary.getProperty("COLUMN"));
                    result = parser.getSymbolFactory().newSymbol("array_access", 60, ((java_cup.runtime.Symbol) stack.elementAt(top - 3)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            // These alternatives pass the operand node through unchanged.
            case 98:
                { // postfix_expression ::= primary
                    Expression RESULT = null;
                    int primaryleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int primaryright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression primary = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("postfix_expression ::= primary");
                    // A primary passes through unchanged, so postfix_expression adds no postfix
                    // operators.
                    RESULT = primary;
                    result = parser.getSymbolFactory().newSymbol("postfix_expression", 43, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 99:
                { // postfix_expression ::= name
                    Expression RESULT = null;
                    int nleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int nright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression n = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("postfix_expression ::= name");
                    // A bare name passes through as its SimpleName.
                    RESULT = n;
                    // Index 43 is postfix_expression and is shared with case 98.
                    result = parser.getSymbolFactory().newSymbol("postfix_expression", 43, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 100:
                { // unary_expression ::= PLUS unary_expression
                    Expression RESULT = null;
                    // PLUS is at top - 1 and the operand at top.
                    int pleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int pright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Object p = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int unaryExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int unaryExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression unaryExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("unary_expression ::= PLUS unary_expression");
                    PrefixExpression newExpression = ast.newPrefixExpression();
                    // Unary plus and minus build a PrefixExpression even on literals, so "-5" is
                    // PrefixExpression(MINUS, NumberLiteral "5"), never a negative literal.
                    newExpression.setOperator(PrefixExpression.Operator.PLUS);
                    newExpression.setOperand(unaryExpression);
                    RESULT = newExpression;
                    // The prefix node takes the PLUS token's position, while the operand keeps its
                    // own.
                    RESULT.setProperty("LINE", pleft);
                    RESULT.setProperty("COLUMN", pright);
                    // Index 44 is unary_expression and is shared by cases 100 to 102.
                    result = parser.getSymbolFactory().newSymbol("unary_expression", 44, ((java_cup.runtime.Symbol) stack.elementAt(top - 1)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 101:
                { // unary_expression ::= MINUS unary_expression
                    Expression RESULT = null;
                    // MINUS is at top - 1 and the operand at top.
                    int mleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int mright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Object m = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int unaryExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int unaryExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression unaryExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("unary_expression ::= MINUS unary_expression");
                    PrefixExpression newExpression = ast.newPrefixExpression();
                    // For "-5" the node is PrefixExpression(MINUS, NumberLiteral 5). Its LINE and
                    // COLUMN are the MINUS token's, and the literal keeps the position of the 5.
                    // The optimizer later folds it to a literal -5.
                    newExpression.setOperator(PrefixExpression.Operator.MINUS);
                    // The operand is itself a unary_expression, so "- -x" nests two
                    // PrefixExpressions.
                    newExpression.setOperand(unaryExpression);
                    RESULT = newExpression;
                    RESULT.setProperty("LINE", mleft);
                    RESULT.setProperty("COLUMN", mright);
                    result = parser.getSymbolFactory().newSymbol("unary_expression", 44, ((java_cup.runtime.Symbol) stack.elementAt(top - 1)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 102:
                { // unary_expression ::= unary_expression_not_plus_minus
                    Expression RESULT = null;
                    int unaryExpressionNotPlusMinusleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int unaryExpressionNotPlusMinusright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression unaryExpressionNotPlusMinus = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("unary_expression ::= unary_expression_not_plus_minus");
                    // Expressions without a leading sign pass through unchanged.
                    RESULT = unaryExpressionNotPlusMinus;
                    result = parser.getSymbolFactory().newSymbol("unary_expression", 44, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 103:
                { // unary_expression_not_plus_minus ::= postfixExpression
                    Expression RESULT = null;
                    int postfixExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int postfixExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression postfixExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("unary_expression_not_plus_minus ::= postfixExpression");
                    // A postfix expression passes through unchanged.
                    RESULT = postfixExpression;
                    // Index 45 is unary_expression_not_plus_minus and is shared with case 104.
                    result = parser.getSymbolFactory().newSymbol("unary_expression_not_plus_minus", 45, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 104:
                { // unary_expression_not_plus_minus ::= NOT unary_expression
                    Expression RESULT = null;
                    int nleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    // NOT is at top - 1 and the operand at top.
                    int nright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Object n = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int unaryExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int unaryExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression unaryExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("unary_expression_not_plus_minus ::= NOT unary_expression");
                    PrefixExpression newExpression = ast.newPrefixExpression();
                    // "!" wraps its operand in a PrefixExpression NOT positioned at the NOT token.
                    newExpression.setOperator(PrefixExpression.Operator.NOT);
                    // The operand is a full unary_expression, so "!-x" and "!!b" nest as well.
                    newExpression.setOperand(unaryExpression);
                    RESULT = newExpression;
                    RESULT.setProperty("LINE", nleft);
                    RESULT.setProperty("COLUMN", nright);
                    result = parser.getSymbolFactory().newSymbol("unary_expression_not_plus_minus", 45, ((java_cup.runtime.Symbol) stack.elementAt(top - 1)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 105:
                { // multiplicative_expression ::= unary_expression 
                    Expression RESULT = null;
                    int unaryExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int unaryExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression unaryExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("multiplicative_expression ::= unary_expression");
                    // A single unary expression passes through, with no InfixExpression for a
                    // level that has no operator.
                    RESULT = unaryExpression;
                    result = parser.getSymbolFactory().newSymbol("multiplicative_expression", 46, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 106:
                { // multiplicative_expression ::= multiplicative_expression mult_op:op unary_expression
                    Expression RESULT = null;
                    // Three symbols: the left operand at top - 2, mult_op at top - 1 and the right
                    // operand at top. mult_op's value is the JDT operator constant from cases 129
                    // to 131.
                    int expression1left = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expression1right = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int opleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int opright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    InfixExpression.Operator op = (InfixExpression.Operator) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int expression2left = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expression2right = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression2 = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("multiplicative_expression ::= multiplicative_expression mult_op:op unary_expression");
                    // Left recursion makes the operators of one level left-associative. In "a - b
                    // - c", "a - b" is reduced first and becomes the left operand, giving (a - b)
                    // - c. The line handed to newInfixExpression is that of the left operand's
                    // first token.
                    final InfixExpression expression = newInfixExpression(expression1, expression2, op, expression1left);
                    // The InfixExpression is the symbol value. Index 46 is
                    // multiplicative_expression and is shared with case 105.
                    result = parser.getSymbolFactory().newSymbol("multiplicative_expression", 46, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), expression);
                }
                return result;

            case 107:
                { // additive_expression ::= multiplicative_expression
                    Expression RESULT = null;
                    int multExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int multExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression multExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("additive_expression ::= multiplicative_expression");
                    // A product with no additive operator passes through unchanged.
                    RESULT = multExpression;
                    result = parser.getSymbolFactory().newSymbol("additive_expression", 47, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 108:
                { // additive_expression ::= additive_expression: add_op:op multiplicative_expression
                    Expression RESULT = null;
                    // Three symbols: the left operand at top - 2, add_op at top - 1, whose value
                    // comes from case 132 or 133, and the right operand at top.
                    int expression1left = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expression1right = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int opleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int opright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    InfixExpression.Operator op = (InfixExpression.Operator) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int expression2left = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expression2right = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression2 = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("additive_expression ::= additive_expression: add_op:op multiplicative_expression");
                    // Also left-associative. "1 + 2 - 3" builds (1 + 2) - 3.
                    final InfixExpression expression = newInfixExpression(expression1, expression2, op, expression1left);
                    // Index 47 is additive_expression and is shared with case 107.
                    result = parser.getSymbolFactory().newSymbol("additive_expression", 47, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), expression);
                }
                return result;

            case 109:
                { // relational_expression ::= additive_expression
                    Expression RESULT = null;
                    int addExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int addExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression addExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("relational_expression ::= additive_expression");
                    // A sum with no relational operator passes through unchanged.
                    RESULT = addExpression;
                    result = parser.getSymbolFactory().newSymbol("relational_expression", 48, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 110:
                { // relational_expression ::= relational_expression relational_op:op additive_expression
                    Expression RESULT = null;
                    int expression1left = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expression1right = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int opleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int opright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    InfixExpression.Operator op = (InfixExpression.Operator) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int expression2left = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expression2right = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression2 = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("relational_expression ::= relational_expression relational_op:op additive_expression");
                    // The operands are additive expressions, so "x + 1 < y" builds LESS with
                    // PLUS(x, 1) on the left and y on the right.
                    final InfixExpression expression = newInfixExpression(expression1, expression2, op, expression1left);
                    // Index 48 is relational_expression and is shared with case 109.
                    result = parser.getSymbolFactory().newSymbol("relational_expression", 48, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), expression);
                }
                return result;

            case 111:
                { // equality_expression ::= relational_expression
                    Expression RESULT = null;
                    int relExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int relExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression relExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("equality_expression ::= relational_expression");
                    // A relational expression with no equality operator passes through unchanged.
                    RESULT = relExpression;
                    result = parser.getSymbolFactory().newSymbol("equality_expression", 49, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 112:
                { // equality_expression ::= equality_expression eq_op:op relational_expression
                    Expression RESULT = null;
                    int expression1left = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expression1right = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int opleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int opright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    InfixExpression.Operator op = (InfixExpression.Operator) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int expression2left = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expression2right = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression2 = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("equality_expression ::= equality_expression eq_op:op relational_expression");
                    // Equality sits above the relational level, so "a < b == c" builds (a < b) ==
                    // c.
                    final InfixExpression expression = newInfixExpression(expression1, expression2, op, expression1left);
                    // Index 49 is equality_expression and is shared with case 111.
                    result = parser.getSymbolFactory().newSymbol("equality_expression", 49, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), expression);
                }
                return result;

            case 113:
                { // conditional_and_expression ::= equality_expression
                    Expression RESULT = null;
                    int equExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int equExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression equExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("conditional_and_expression ::= equality_expression");
                    // An equality expression with no && passes through unchanged.
                    RESULT = equExpression;
                    result = parser.getSymbolFactory().newSymbol("conditional_and_expression", 50, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 114:
                { // conditional_and_expression ::= conditional_and_expression ANDAND equality_expression
                    Expression RESULT = null;
                    // Three symbols: the left operand at top - 2, ANDAND at top - 1 and the right
                    // operand at top.
                    int expression1left = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expression1right = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int expression2left = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expression2right = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression2 = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("conditional_and_expression ::= conditional_and_expression ANDAND equality_expression");
                    // ANDAND carries no operator value, so the operator constant is passed in
                    // directly.
                    final InfixExpression expression = newInfixExpression(expression1, expression2, InfixExpression.Operator.CONDITIONAL_AND, expression1left);
                    // Index 50 is conditional_and_expression and is shared with case 113.
                    result = parser.getSymbolFactory().newSymbol("conditional_and_expression", 50, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), expression);
                }
                return result;

            case 115:
                { // conditional_or_expression ::= conditional_and_expression
                    Expression RESULT = null;
                    int equExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int equExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression equExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("conditional_or_expression ::= conditional_and_expression");
                    // An expression with no || passes through unchanged.
                    RESULT = equExpression;
                    result = parser.getSymbolFactory().newSymbol("conditional_or_expression", 51, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 116:
                { // conditional_or_expression ::= conditional_or_expression OROR conditional_and_expression
                    Expression RESULT = null;
                    int expression1left = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expression1right = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int expression2left = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expression2right = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression2 = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("conditional_or_expression ::= conditional_or_expression OROR conditional_and_expression");
                    // OROR also carries no value, so CONDITIONAL_OR is passed in directly. "a || b
                    // || c" builds (a || b) || c.
                    final InfixExpression expression = newInfixExpression(expression1, expression2, InfixExpression.Operator.CONDITIONAL_OR, expression1left);
                    // Index 51 is conditional_or_expression and is shared with case 115.
                    result = parser.getSymbolFactory().newSymbol("conditional_or_expression", 51, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), expression);
                }
                return result;

            case 117:
                { // conditional_expression ::= conditional_or_expression
                    Expression RESULT = null;
                    int orExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int orExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression orExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("conditional_expression ::= conditional_or_expression");
                    // There is no ?: rule, so conditional_expression is just a
                    // conditional_or_expression.
                    RESULT = orExpression;
                    // Index 52 is conditional_expression.
                    result = parser.getSymbolFactory().newSymbol("conditional_expression", 52, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 118:
                { // assignment_expression ::= conditional_expression
                    Expression RESULT = null;
                    int conditionalExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int conditionalExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression conditionalExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("assignment_expression ::= conditional_expression");
                    // A conditional expression passes through unchanged.
                    RESULT = conditionalExpression;
                    result = parser.getSymbolFactory().newSymbol("assignment_expression", 53, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 119:
                { // assignment_expression ::= assignment
                    Expression RESULT = null;
                    int assignmentleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int assignmentright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Assignment assignment = (Assignment) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("assignment_expression ::= assignment");
                    // The Assignment is passed straight through. Index 53 is assignment_expression
                    // and is shared with case 118.
                    result = parser.getSymbolFactory().newSymbol("assignment_expression", 53, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), assignment);
                }
                return result;

            case 120:
                { // assignment ::= postfix_expression assignment_operator assignment_expression 
                    Assignment RESULT = null;
                    // Three symbols: the left-hand side at top - 2, assignment_operator at top -
                    // 1, whose value comes from cases 140 to 145, and the right-hand side at top.
                    int postfixExpressionleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int postfixExpressionright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression postfixExpression = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int assignmentOperatorleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int assignmentOperatorright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Assignment.Operator assignmentOperator = (Assignment.Operator) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int assignmentExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int assignmentExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression assignmentExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("assignment ::= postfix_expression assignment_operator assignment_expression");
                    // The left-hand side can be any postfix_expression node. Its value and the
                    // right-hand side become children of the Assignment.
                    RESULT = ast.newAssignment();
                    RESULT.setLeftHandSide(postfixExpression);
                    RESULT.setOperator(assignmentOperator);
                    // The right-hand side is an assignment_expression, which can itself be an
                    // assignment, so "a = b = c" builds a = (b = c).
                    RESULT.setRightHandSide(assignmentExpression);
                    // The line comes from the left-hand-side symbol and the column from the
                    // left-hand-side node.
                    RESULT.setProperty("LINE", postfixExpressionleft);
                    RESULT.setProperty("COLUMN", postfixExpression.getProperty("COLUMN"));
                    // Index 54 is assignment. The span runs from the left-hand side to the end of
                    // the right-hand side.
                    result = parser.getSymbolFactory().newSymbol("assignment", 54, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 121:
                { // expression_opt ::= 
                    Expression RESULT = null;
                    debugMsg("expression_opt ::= ");
                    // A missing expression is null, and return_statement tests for it.
                    RESULT = null;
                    // Index 56 is expression_opt and is shared with case 122.
                    result = parser.getSymbolFactory().newSymbol("expression_opt", 56, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 122:
                { // expression_opt ::= expression
                    Expression RESULT = null;
                    int expressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("expression_opt ::= expression");
                    // A present expression passes through unchanged and becomes the return value
                    // in case 75.
                    RESULT = expression;
                    result = parser.getSymbolFactory().newSymbol("expression_opt", 56, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 123:
                { // expression ::= assignment_expression
                    Expression RESULT = null;
                    int assignmentExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int assignmentExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression assignmentExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("expression ::= assignment_expression");
                    // Any assignment_expression, including an Assignment, passes through as a full
                    // expression.
                    RESULT = assignmentExpression;
                    // Index 57 is expression and is shared with case 124.
                    result = parser.getSymbolFactory().newSymbol("expression", 57, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 124:
                { // expression ::= expression INSTANCEOF name
                    Expression RESULT = null;
                    // Three symbols: the tested expression at top - 2, INSTANCEOF at top - 1 and
                    // the type name at top.
                    int expressionleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expressionright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int nameleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int nameright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression name = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("expression ::= expression INSTANCEOF name");
                    InstanceofExpression expr = ast.newInstanceofExpression();
                    expr.setLeftOperand(expression);
                    // The instanceof target is always a SimpleType wrapping the name.
                    SimpleType type = ast.newSimpleType((Name) name);
                    type.setProperty("LINE", nameleft);
                    type.setProperty("COLUMN", name.getProperty("COLUMN"));
                    // The SimpleType becomes the right operand, so the target type keeps the
                    // name's position.
                    expr.setRightOperand(type);
                    RESULT = expr;
                    // The expression is positioned where its left operand starts.
                    RESULT.setProperty("LINE", expressionleft);
                    RESULT.setProperty("COLUMN", expression.getProperty("COLUMN"));
                    // The span runs from the tested expression to the type name.
                    result = parser.getSymbolFactory().newSymbol("expression", 57, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 125:
                { // argument_list_opt ::= 
                    List RESULT = null;
                    // An empty argument list is null, not an empty list. Every consumer tests for
                    // null before iterating.
                    RESULT = null;
                    // This rule prints no debug message. Index 58 is argument_list_opt and is
                    // shared with case 126.
                    result = parser.getSymbolFactory().newSymbol("argument_list_opt", 58, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 126:
                { // argument_list_opt ::= argument_list
                    List RESULT = null;
                    int argumentListleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int argumentListright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    List argumentList = (List) ((java_cup.runtime.Symbol) stack.peek()).value;
                    // A non-empty argument list passes through unchanged, so consumers iterate
                    // over it in source order.
                    RESULT = argumentList;
                    result = parser.getSymbolFactory().newSymbol("argument_list_opt", 58, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 127:
                { // argument_list ::= expression
                    List RESULT = null;
                    int expressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    RESULT = new LinkedList();
                    // Seeds the list that argument_list COMMA expression extends in place, keeping
                    // arguments in source order.
                    RESULT.add(expression);
                    // Index 59 is argument_list and is shared with case 128.
                    result = parser.getSymbolFactory().newSymbol("argument_list", 59, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 128:
                { // argument_list ::= argument_list COMMA expression
                    List RESULT = null;
                    int argumentListleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int argumentListright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    // The list is at top - 2, COMMA at top - 1 and the new argument at top.
                    List argumentList = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int expressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    RESULT = argumentList;
                    // The same list grows in place, so "f(a, b, c)" yields [a, b, c]. Consumers
                    // then reparent each element into their own node list.
                    RESULT.add(expression);
                    result = parser.getSymbolFactory().newSymbol("argument_list", 59, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 129:
                { // mult_op ::= MULT
                    InfixExpression.Operator RESULT = null;
                    debugMsg("mult_op ::= MULT");
                    // Operator tokens map to JDT operator constants. These symbols carry no node,
                    // so no position is recorded for the operator itself.
                    RESULT = InfixExpression.Operator.TIMES;
                    // Index 67 is mult_op and is shared by cases 129 to 131.
                    result = parser.getSymbolFactory().newSymbol("mult_op", 67, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 130:
                { // mult_op ::= DIV
                    InfixExpression.Operator RESULT = null;
                    debugMsg("mult_op ::= DIV");
                    // "/" maps to DIVIDE. The optimizer's fold leaves "x / 0" unfolded.
                    RESULT = InfixExpression.Operator.DIVIDE;
                    result = parser.getSymbolFactory().newSymbol("mult_op", 67, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 131:
                { // mult_op ::= MOD
                    InfixExpression.Operator RESULT = null;
                    debugMsg("mult_op ::= MOD");
                    // "%" maps to REMAINDER, which the optimizer folds only when the divisor is
                    // not zero.
                    RESULT = InfixExpression.Operator.REMAINDER;
                    result = parser.getSymbolFactory().newSymbol("mult_op", 67, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 132:
                { // add_op ::= PLUS
                    InfixExpression.Operator RESULT = null;
                    debugMsg("add_op ::= PLUS");
                    // "+" here is the binary form. A leading "+" goes through case 100 instead.
                    RESULT = InfixExpression.Operator.PLUS;
                    // Index 66 is add_op and is shared with case 133.
                    result = parser.getSymbolFactory().newSymbol("add_op", 66, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 133:
                { // add_op ::= MINUS
                    InfixExpression.Operator RESULT = null;
                    debugMsg("add_op ::= MINUS");
                    // "-" here is the binary form. A leading "-" goes through case 101 instead.
                    RESULT = InfixExpression.Operator.MINUS;
                    result = parser.getSymbolFactory().newSymbol("add_op", 66, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 134:
                { // relational_op ::= LT
                    InfixExpression.Operator RESULT = null;
                    debugMsg("relational_op ::= LT");
                    // "<" maps to LESS. The result is a boolean operator even though its operands
                    // are ints.
                    RESULT = InfixExpression.Operator.LESS;
                    // Index 68 is relational_op and is shared by cases 134 to 137.
                    result = parser.getSymbolFactory().newSymbol("relational_op", 68, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 135:
                { // relational_op ::= GT
                    InfixExpression.Operator RESULT = null;
                    debugMsg("relational_op ::= GT");
                    // ">" maps to GREATER.
                    RESULT = InfixExpression.Operator.GREATER;
                    result = parser.getSymbolFactory().newSymbol("relational_op", 68, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 136:
                { // relational_op ::= LTEQ
                    InfixExpression.Operator RESULT = null;
                    debugMsg("relational_op ::= LTEQ");
                    // "<=" maps to LESS_EQUALS.
                    RESULT = InfixExpression.Operator.LESS_EQUALS;
                    result = parser.getSymbolFactory().newSymbol("relational_op", 68, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 137:
                { // relational_op ::= GTEQ
                    InfixExpression.Operator RESULT = null;
                    debugMsg("relational_op ::= GTEQ");
                    // ">=" maps to GREATER_EQUALS.
                    RESULT = InfixExpression.Operator.GREATER_EQUALS;
                    result = parser.getSymbolFactory().newSymbol("relational_op", 68, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 138:
                { // eq_op ::= EQEQ
                    InfixExpression.Operator RESULT = null;
                    debugMsg("eq_op ::= EQEQ");
                    // "==" maps to EQUALS, used for both int and boolean operands.
                    RESULT = InfixExpression.Operator.EQUALS;
                    // Index 65 is eq_op and is shared with case 139.
                    result = parser.getSymbolFactory().newSymbol("eq_op", 65, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 139:
                { // eq_op ::= NOTEQ
                    InfixExpression.Operator RESULT = null;
                    debugMsg("eq_op ::= NOTEQ");
                    // "!=" maps to NOT_EQUALS.
                    RESULT = InfixExpression.Operator.NOT_EQUALS;
                    result = parser.getSymbolFactory().newSymbol("eq_op", 65, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 140:
                { // assignment_operator ::= EQ
                    Assignment.Operator RESULT = null;
                    debugMsg("assignment_operator ::= EQ");
                    // Assignment operators map to Assignment.Operator constants, with no position
                    // of their own.
                    RESULT = Assignment.Operator.ASSIGN;
                    // Index 55 is assignment_operator and is shared by cases 140 to 145.
                    result = parser.getSymbolFactory().newSymbol("assignment_operator", 55, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 141:
                { // assignment_operator ::= MULTEQ
                    Assignment.Operator RESULT = null;
                    debugMsg("assignment_operator ::= MULTEQ");
                    // "*=" maps to TIMES_ASSIGN, so "x *= 2" becomes an Assignment with that
                    // operator, not an InfixExpression.
                    RESULT = Assignment.Operator.TIMES_ASSIGN;
                    result = parser.getSymbolFactory().newSymbol("assignment_operator", 55, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 142:
                { // assignment_operator ::= DIVEQ
                    Assignment.Operator RESULT = null;
                    debugMsg("assignment_operator ::= DIVEQ");
                    // "/=" maps to DIVIDE_ASSIGN.
                    RESULT = Assignment.Operator.DIVIDE_ASSIGN;
                    result = parser.getSymbolFactory().newSymbol("assignment_operator", 55, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 143:
                { // assignment_operator ::= MODEQ
                    Assignment.Operator RESULT = null;
                    debugMsg("assignment_operator ::= MODEQ");
                    // "%=" maps to REMAINDER_ASSIGN.
                    RESULT = Assignment.Operator.REMAINDER_ASSIGN;
                    result = parser.getSymbolFactory().newSymbol("assignment_operator", 55, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 144:
                { // assignment_operator ::= PLUSEQ
                    Assignment.Operator RESULT = null;
                    debugMsg("assignment_operator ::= PLUSEQ");
                    // "+=" maps to PLUS_ASSIGN.
                    RESULT = Assignment.Operator.PLUS_ASSIGN;
                    result = parser.getSymbolFactory().newSymbol("assignment_operator", 55, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 145:
                { // assignment_operator ::= MINUSEQ
                    Assignment.Operator RESULT = null;
                    debugMsg("assignment_operator ::= MINUSEQ");
                    // "-=" maps to MINUS_ASSIGN.
                    RESULT = Assignment.Operator.MINUS_ASSIGN;
                    result = parser.getSymbolFactory().newSymbol("assignment_operator", 55, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 146:
                { // literal ::= INTEGER_LITERAL
                    Expression RESULT = null;
                    int integerLiteralleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int integerLiteralright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    // An INTEGER_LITERAL token's value is its text as a String.
                    String integerLiteral = (String) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("literal ::= INTEGER_LITERAL");
                    // The token text is passed on unchanged. newNumberLiteral throws
                    // IllegalArgumentException if it is not a legal Java number literal.
                    RESULT = ast.newNumberLiteral(integerLiteral);
                    // The literal is positioned at its token. The optimizer later reads the same
                    // token text back with Integer.valueOf.
                    RESULT.setProperty("LINE", integerLiteralleft);
                    RESULT.setProperty("COLUMN", integerLiteralright);
                    // Index 61 is literal and is shared by cases 146 to 148.
                    result = parser.getSymbolFactory().newSymbol("literal", 61, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 147:
                { // literal ::= BOOLEAN_LITERAL
                    Expression RESULT = null;
                    int booleanLiteralleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int booleanLiteralright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    // The token's value is its text, which is compared with the two spellings
                    // below.
                    String booleanLiteral = (String) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("literal ::= BOOLEAN_LITERAL");
                    // Two literals only
                    if (booleanLiteral.equals("true")) {
                        // newBooleanLiteral takes a boolean, and the Boolean object is unboxed for
                        // it.
                        RESULT = ast.newBooleanLiteral(new Boolean(true));
                    } else if (booleanLiteral.equals("false")) {
                        RESULT = ast.newBooleanLiteral(new Boolean(false));
                    }
                    // The node is positioned at its token, like the other literals.
                    RESULT.setProperty("LINE", booleanLiteralleft);
                    RESULT.setProperty("COLUMN", booleanLiteralright);
                    result = parser.getSymbolFactory().newSymbol("literal", 61, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 148:
                { // literal ::= STRING_LITERAL
                    Expression RESULT = null;
                    int stringLiteralleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int stringLiteralright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    // A STRING_LITERAL token's value is a String.
                    String stringLiteral = (String) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("literal ::= STRING_LITERAL");
                    StringLiteral newLiteral = ast.newStringLiteral();
                    // setLiteralValue takes the contents without quotes and stores the quoted,
                    // escaped form. A value of a"b is kept as the token "a\"b".
                    newLiteral.setLiteralValue(stringLiteral);
                    RESULT = newLiteral;
                    // The string literal is positioned at its token.
                    RESULT.setProperty("LINE", stringLiteralleft);
                    RESULT.setProperty("COLUMN", stringLiteralright);
                    result = parser.getSymbolFactory().newSymbol("literal", 61, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 149:
                { // name ::= IDENTIFIER
                    Expression RESULT = null;
                    int idleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int idright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    String id = (String) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("name ::= IDENTIFIER");
                    // Always a SimpleName. The casts to Name and SimpleName in the other actions
                    // rely on this.
                    SimpleName expression = ast.newSimpleName(id);
                    RESULT = expression;
                    RESULT.setProperty("LINE", idleft);
                    RESULT.setProperty("COLUMN", idright);
                    // Index 62 is name. Every rule that takes a name receives this positioned
                    // SimpleName.
                    result = parser.getSymbolFactory().newSymbol("name", 62, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 150:
                { // type ::= primitive_type
                    Type RESULT = null;
                    int primitiveTypeleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int primitiveTyperight = ((java_cup.runtime.Symbol) stack.peek()).right;
                    PrimitiveType primitiveType = (PrimitiveType) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("type ::= primitive_type");
                    // The PrimitiveType from case 154 or 155 passes through unchanged and keeps
                    // its position.
                    RESULT = primitiveType;
                    // The flag is cleared so declarators after a non-array type do not attach a
                    // size.
                    isArrayType = false;
                    // Index 81 is type and is shared by cases 150 to 153.
                    result = parser.getSymbolFactory().newSymbol("type", 81, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 151:
                { // type ::= STRING
                    Type RESULT = null;
                    // STRING is a keyword token, so its value is not read and the name text is
                    // supplied here.
                    int sleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int sright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Object s = ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("type ::= STRING");
                    // String is a SimpleType named "String", and both nodes carry the STRING
                    // token's position.
                    SimpleName name = ast.newSimpleName("String");
                    name.setProperty("LINE", sleft);
                    name.setProperty("COLUMN", sright);
                    RESULT = ast.newSimpleType(name);
                    RESULT.setProperty("LINE", sleft);
                    RESULT.setProperty("COLUMN", sright);
                    isArrayType = false;
                    // Index 81, spanning the single STRING token.
                    result = parser.getSymbolFactory().newSymbol("type", 81, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 152:
                { // type ::= array_type
                    Type RESULT = null;
                    int arrayTypeleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int arrayTyperight = ((java_cup.runtime.Symbol) stack.peek()).right;
                    // The ArrayType from cases 156 to 159 passes through. Its LENGTH property, if
                    // any, stays on it.
                    ArrayType arrayType = (ArrayType) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("type ::= array_type");
                    // arrayLengthExpr was already set when array_type was reduced, so only the
                    // flag changes here.
                    ArrayType type = arrayType;
                    isArrayType = true;
                    // The ArrayType is passed straight through as the symbol value, and the flag
                    // now tells the following declarators to read arrayLengthExpr.
                    result = parser.getSymbolFactory().newSymbol("type", 81, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), type);
                }
                return result;

            case 153:
                { // type ::= IDENTIFIER
                    Type RESULT = null;
                    int idleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int idright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    String id = (String) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("type ::= IDENTIFIER");
                    SimpleName name = ast.newSimpleName(id);
                    name.setProperty("LINE", idleft);
                    name.setProperty("COLUMN", idright);
                    // A class-typed variable or parameter gets a SimpleType wrapping a SimpleName,
                    // and both carry the identifier's position.
                    RESULT = ast.newSimpleType(name);
                    RESULT.setProperty("LINE", idleft);
                    RESULT.setProperty("COLUMN", idright);
                    // A class-typed declaration is not an array type.
                    isArrayType = false;
                    result = parser.getSymbolFactory().newSymbol("type", 81, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 154:
                { // primitive_type ::= INT
                    PrimitiveType RESULT = null;
                    int ileft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int iright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Object i = ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("primitive_type ::= INT");
                    // Each INT token gets a fresh PrimitiveType, so every type node has exactly
                    // one owner.
                    RESULT = ast.newPrimitiveType(PrimitiveType.INT);
                    RESULT.setProperty("LINE", ileft);
                    RESULT.setProperty("COLUMN", iright);
                    // Index 82 is primitive_type and is shared with case 155.
                    result = parser.getSymbolFactory().newSymbol("primitive_type", 82, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 155:
                { // primitive_type ::= BOOLEAN
                    PrimitiveType RESULT = null;
                    int bleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int bright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Object b = ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("primitive_type ::= BOOLEAN");
                    // Each BOOLEAN token likewise gets a fresh PrimitiveType BOOLEAN at its own
                    // position.
                    RESULT = ast.newPrimitiveType(PrimitiveType.BOOLEAN);
                    RESULT.setProperty("LINE", bleft);
                    RESULT.setProperty("COLUMN", bright);
                    result = parser.getSymbolFactory().newSymbol("primitive_type", 82, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 156:
                { // array_type ::= primitive_type LBRACK expression RBRACK
                    ArrayType RESULT = null;
                    // Four symbols: primitive_type at top - 3, LBRACK at top - 2, the size
                    // expression at top - 1 and RBRACK at top.
                    int primitiveTypeleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).left;
                    int primitiveTyperight = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).right;
                    PrimitiveType primitiveType = (PrimitiveType) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
                    int exprleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int exprright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Expression expr = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("array_type ::= primitive_type LBRACK expression RBRACK");
                    // newArrayType with an element type gives a one-dimensional array type. JDT
                    // has no slot for the size, so the size travels as the "LENGTH" property.
                    RESULT = ast.newArrayType(primitiveType);
                    // The size node is stored as a property, not as a child. Through
                    // arrayLengthExpr the same node is also set on each following declarator that
                    // reads it.
                    RESULT.setProperty("LENGTH", expr);
                    RESULT.setProperty("LINE", primitiveTypeleft);
                    // COLUMN is the element type's, so "int[10]" is positioned at "int". The
                    // symbol's right value would point at the closing bracket.
                    RESULT.setProperty("COLUMN", primitiveType.getProperty("COLUMN"));
                    // The size is remembered for the declarators that follow this type.
                    arrayLengthExpr = expr;
                    // Index 83 is array_type and is shared by cases 156 to 159. The span runs from
                    // the element type to RBRACK.
                    result = parser.getSymbolFactory().newSymbol("array_type", 83, ((java_cup.runtime.Symbol) stack.elementAt(top - 3)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 157:
                { // array_type ::= primitive_type LBRACK RBRACK
                    ArrayType RESULT = null;
                    // Three symbols: primitive_type at top - 2, LBRACK at top - 1 and RBRACK at
                    // top.
                    int primitiveTypeleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int primitiveTyperight = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    PrimitiveType primitiveType = (PrimitiveType) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    debugMsg("array_type ::= primitive_type LBRACK RBRACK");
                    // No LENGTH property is set, so this ArrayType carries no size.
                    RESULT = ast.newArrayType(primitiveType);
                    RESULT.setProperty("LINE", primitiveTypeleft);
                    RESULT.setProperty("COLUMN", primitiveType.getProperty("COLUMN"));
                    // Reset to null so an earlier size does not carry over to "int[]".
                    arrayLengthExpr = null;
                    result = parser.getSymbolFactory().newSymbol("array_type", 83, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 158:
                { // array_type ::= STRING LBRACK expression RBRACK
                    ArrayType RESULT = null;
                    // Four symbols: STRING at top - 3, LBRACK at top - 2, the size expression at
                    // top - 1 and RBRACK at top.
                    int sleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).left;
                    int sright = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).right;
                    Object s = ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
                    int exprleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int exprright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Expression expr = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    debugMsg("array_type ::= STRING LBRACK expression RBRACK");
                    SimpleName name = ast.newSimpleName("String");
                    name.setProperty("LINE", sleft);
                    name.setProperty("COLUMN", sright);
                    // The element type is built here, because STRING does not pass through the
                    // type rules, and it takes the STRING token's position.
                    SimpleType type = ast.newSimpleType(name);
                    type.setProperty("LINE", sleft);
                    type.setProperty("COLUMN", sright);
                    // A String array wraps a SimpleType "String", and its size is recorded the
                    // same way.
                    RESULT = ast.newArrayType(type);
                    RESULT.setProperty("LENGTH", expr);
                    RESULT.setProperty("LINE", sleft);
                    RESULT.setProperty("COLUMN", sright);
                    // Like case 156, the size is remembered for the declarators that follow.
                    arrayLengthExpr = expr;
                    result = parser.getSymbolFactory().newSymbol("array_type", 83, ((java_cup.runtime.Symbol) stack.elementAt(top - 3)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 159:
                { // array_type ::= STRING LBRACK RBRACK 
                    ArrayType RESULT = null;
                    // Three symbols: STRING at top - 2, LBRACK at top - 1 and RBRACK at top.
                    int sleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int sright = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Object s = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    debugMsg("array_type ::= STRING LBRACK RBRACK");
                    SimpleName name = ast.newSimpleName("String");
                    name.setProperty("LINE", sleft);
                    name.setProperty("COLUMN", sright);
                    SimpleType type = ast.newSimpleType(name);
                    type.setProperty("LINE", sleft);
                    type.setProperty("COLUMN", sright);
                    // No LENGTH property is set for "String[]".
                    RESULT = ast.newArrayType(type);
                    RESULT.setProperty("LINE", sleft);
                    RESULT.setProperty("COLUMN", sright);
                    // Reset to null so an earlier size does not carry over to "String[]".
                    arrayLengthExpr = null;
                    result = parser.getSymbolFactory().newSymbol("array_type", 83, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            // The _nn rules repeat the expression chain, but they never derive a lone name.
            // postfix_expression_nn has only the primary alternative, and a bare name appears only
            // as the left operand of a binary operator (cases 168, 171, 174, 177, 180 and 183). So
            // "(x)" matches primary ::= LPAREN name RPAREN, while "(x + 1)" matches primary ::=
            // LPAREN expression_nn RPAREN.
            case 160:
                { // postfix_expression_nn ::= primary
                    Expression RESULT = null;
                    int primaryleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int primaryright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression primary = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("postfix_expression_nn ::= primary");
                    // Only a primary can start the _nn postfix level, so a lone name cannot reach
                    // expression_nn from here.
                    RESULT = primary;
                    // Index 69 is postfix_expression_nn.
                    result = parser.getSymbolFactory().newSymbol("postfix_expression_nn", 69, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 161:
                { // unary_expression_nn ::= PLUS unary_expression
                    Expression RESULT = null;
                    // PLUS is at top - 1 and the operand at top.
                    int pleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int pright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Object p = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int unaryExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int unaryExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression unaryExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("unary_expression_nn ::= PLUS unary_expression");
                    PrefixExpression newExpression = ast.newPrefixExpression();
                    // The operand is an ordinary unary_expression, so a name may follow the sign.
                    // "(+x)" therefore matches LPAREN expression_nn RPAREN, because the first
                    // token is the sign, not the name.
                    newExpression.setOperator(PrefixExpression.Operator.PLUS);
                    newExpression.setOperand(unaryExpression);
                    RESULT = newExpression;
                    RESULT.setProperty("LINE", pleft);
                    RESULT.setProperty("COLUMN", pright);
                    // Index 70 is unary_expression_nn and is shared with cases 162 and 163.
                    result = parser.getSymbolFactory().newSymbol("unary_expression_nn", 70, ((java_cup.runtime.Symbol) stack.elementAt(top - 1)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 162:
                { // unary_expression_nn ::= MINUS unary_expression
                    Expression RESULT = null;
                    // MINUS is at top - 1 and the operand at top.
                    int mleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int mright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Object m = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int unaryExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int unaryExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression unaryExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("unary_expression_nn ::= MINUS unary_expression");
                    PrefixExpression newExpression = ast.newPrefixExpression();
                    // As with PLUS, "(-x)" is accepted, and it builds PrefixExpression(MINUS, x)
                    // positioned at the MINUS token.
                    newExpression.setOperator(PrefixExpression.Operator.MINUS);
                    newExpression.setOperand(unaryExpression);
                    RESULT = newExpression;
                    RESULT.setProperty("LINE", mleft);
                    RESULT.setProperty("COLUMN", mright);
                    result = parser.getSymbolFactory().newSymbol("unary_expression_nn", 70, ((java_cup.runtime.Symbol) stack.elementAt(top - 1)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 163:
                { // unary_expressio_nnn ::= unary_expression_not_plus_minus_nn
                    Expression RESULT = null;
                    int unaryExpressionNotPlusMinusleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int unaryExpressionNotPlusMinusright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression unaryExpressionNotPlusMinus = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("unary_expressio_nnn ::= unary_expression_not_plus_minus_nn");
                    // A not-plus-minus _nn expression passes through unchanged.
                    RESULT = unaryExpressionNotPlusMinus;
                    // Produces a unary_expression_nn symbol (number 70), the same nonterminal as
                    // the PLUS and MINUS forms.
                    result = parser.getSymbolFactory().newSymbol("unary_expression_nn", 70, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 164:
                { // unary_expression_not_plus_minus_nn ::= postfixExpression_nn
                    Expression RESULT = null;
                    int postfixExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int postfixExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression postfixExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("unary_expression_not_plus_minus_nn ::= postfixExpression_nn");
                    // A primary passes up through the _nn chain unchanged.
                    RESULT = postfixExpression;
                    // Index 71 is unary_expression_not_plus_minus_nn and is shared with case 165.
                    result = parser.getSymbolFactory().newSymbol("unary_expression_not_plus_minus_nn", 71, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 165:
                { // unary_expression_not_plus_minus_nn ::= NOT unary_expression
                    Expression RESULT = null;
                    // NOT is at top - 1 and the operand at top.
                    int nleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int nright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    Object n = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int unaryExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int unaryExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression unaryExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("unary_expression_not_plus_minus_nn ::= NOT unary_expression");
                    PrefixExpression newExpression = ast.newPrefixExpression();
                    // "(!b)" is accepted here, because its first token is NOT and the operand may
                    // be a name.
                    newExpression.setOperator(PrefixExpression.Operator.NOT);
                    newExpression.setOperand(unaryExpression);
                    RESULT = newExpression;
                    RESULT.setProperty("LINE", nleft);
                    RESULT.setProperty("COLUMN", nright);
                    result = parser.getSymbolFactory().newSymbol("unary_expression_not_plus_minus_nn", 71, ((java_cup.runtime.Symbol) stack.elementAt(top - 1)), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 166:
                { // multiplicative_expression_nn ::= unary_expression_nn
                    Expression RESULT = null;
                    int unaryExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int unaryExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression unaryExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("multiplicative_expression_nn ::= unary_expression_nn");
                    // A unary _nn expression passes through unchanged.
                    RESULT = unaryExpression;
                    // Index 72 is multiplicative_expression_nn and is shared with cases 167 and
                    // 168.
                    result = parser.getSymbolFactory().newSymbol("multiplicative_expression_nn", 72, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 167:
                { // multiplicative_expression_nn ::= multiplicative_expression_nn mult_op unary_expression
                    Expression RESULT = null;
                    // Three symbols: the _nn left operand at top - 2, mult_op at top - 1 and an
                    // ordinary unary_expression at top.
                    int expression1left = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expression1right = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int opleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int opright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    InfixExpression.Operator op = (InfixExpression.Operator) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int expression2left = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expression2right = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression2 = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("multiplicative_expression_nn ::= multiplicative_expression_nn mult_op unary_expression");
                    // Only the left edge is restricted, so the right operand may be a name. "(f()
                    // * x)" builds TIMES(f(), x).
                    final InfixExpression expression = newInfixExpression(expression1, expression2, op, expression1left);
                    result = parser.getSymbolFactory().newSymbol("multiplicative_expression_nn", 72, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), expression);
                }
                return result;

            case 168:
                { // multiplicative_expression_nn ::= name mult_op:op unary_expression
                    Expression RESULT = null;
                    // Three symbols: the name at top - 2, mult_op at top - 1 and the right operand
                    // at top.
                    int expression1left = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expression1right = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int opleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int opright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    InfixExpression.Operator op = (InfixExpression.Operator) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int expression2left = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expression2right = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression2 = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("multiplicative_expression_nn ::= name mult_op:op unary_expression");
                    // The left operand is a bare name, which the _nn chain allows only in this
                    // position. The result is still left-associative with later operators of the
                    // same level.
                    final InfixExpression expression = newInfixExpression(expression1, expression2, op, expression1left);
                    result = parser.getSymbolFactory().newSymbol("multiplicative_expression_nn", 72, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), expression);
                }
                return result;

            case 169:
                { // additive_expression_nn ::= multiplicative_expression_nn
                    Expression RESULT = null;
                    int multExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int multExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression multExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("additive_expression_nn ::= multiplicative_expression_nn");
                    // A multiplicative _nn expression passes through unchanged.
                    RESULT = multExpression;
                    // Index 73 is additive_expression_nn and is shared with cases 170 and 171.
                    result = parser.getSymbolFactory().newSymbol("additive_expression_nn", 73, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 170:
                { // additive_expression_nn ::= additive_expression_nn add_op multiplicative_expression
                    Expression RESULT = null;
                    // Three symbols: the _nn left operand at top - 2, add_op at top - 1 and the
                    // right operand at top.
                    int expression1left = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expression1right = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int opleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int opright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    InfixExpression.Operator op = (InfixExpression.Operator) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int expression2left = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expression2right = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression2 = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("additive_expression_nn ::= additive_expression_nn add_op multiplicative_expression");
                    // The right operand is an ordinary multiplicative_expression. "(a * b + c)"
                    // builds PLUS(TIMES(a, b), c): case 168 makes the left operand, and this case
                    // adds c.
                    final InfixExpression expression = newInfixExpression(expression1, expression2, op, expression1left);
                    result = parser.getSymbolFactory().newSymbol("additive_expression_nn", 73, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), expression);
                }
                return result;

            case 171:
                { // additive_expression_nn ::= name add_op multiplicative_expression
                    Expression RESULT = null;
                    // Three symbols: the name at top - 2, add_op at top - 1 and the right operand
                    // at top.
                    int expression1left = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expression1right = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int opleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int opright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    InfixExpression.Operator op = (InfixExpression.Operator) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int expression2left = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expression2right = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression2 = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("additive_expression_nn ::= name add_op multiplicative_expression");
                    // "(x + 1)" takes this rule, giving PLUS(x, 1) as an InfixExpression
                    // positioned at x.
                    final InfixExpression expression = newInfixExpression(expression1, expression2, op, expression1left);
                    result = parser.getSymbolFactory().newSymbol("additive_expression_nn", 73, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), expression);
                }
                return result;

            case 172:
                { // relational_expression_nn ::= additive_expression_nn
                    Expression RESULT = null;
                    int addExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int addExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression addExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("relational_expression ::= additive_expression_nn");
                    // An additive _nn expression passes through unchanged.
                    RESULT = addExpression;
                    // Index 74 is relational_expression_nn and is shared with cases 173 and 174.
                    result = parser.getSymbolFactory().newSymbol("relational_expression_nn", 74, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 173:
                { // relational_expression_nn ::= relational_expression_nn relational_op additive_expression
                    Expression RESULT = null;
                    // Three symbols: the _nn left operand at top - 2, relational_op at top - 1 and
                    // the right operand at top.
                    int expression1left = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expression1right = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int opleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int opright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    InfixExpression.Operator op = (InfixExpression.Operator) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int expression2left = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expression2right = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression2 = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("relational_expression_nn ::= relational_expression_nn relational_op additive_expression");
                    // "(i + 1 < n)" builds LESS(PLUS(i, 1), n), with the left operand from case
                    // 171.
                    final InfixExpression expression = newInfixExpression(expression1, expression2, op, expression1left);
                    result = parser.getSymbolFactory().newSymbol("relational_expression_nn", 74, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), expression);
                }
                return result;

            case 174:
                { // relational_expression_nn ::= name relational_op additive_expression
                    Expression RESULT = null;
                    // Three symbols: the name at top - 2, relational_op at top - 1 and the right
                    // operand at top.
                    int expression1left = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expression1right = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int opleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int opright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    InfixExpression.Operator op = (InfixExpression.Operator) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int expression2left = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expression2right = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression2 = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("relational_expression_nn ::= name relational_op additive_expression");
                    // "(i < n)" takes this rule, because its left operand is a bare name.
                    final InfixExpression expression = newInfixExpression(expression1, expression2, op, expression1left);
                    result = parser.getSymbolFactory().newSymbol("relational_expression_nn", 74, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), expression);
                }
                return result;

            case 175:
                { // equality_expression_nn ::= relational_expression_nn
                    Expression RESULT = null;
                    int relExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int relExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression relExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("equality_expression_nn ::= relational_expression_nn");
                    // A relational _nn expression passes through unchanged.
                    RESULT = relExpression;
                    // Index 75 is equality_expression_nn and is shared with cases 176 and 177.
                    result = parser.getSymbolFactory().newSymbol("equality_expression_nn", 75, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 176:
                { // equality_expression_nn ::= equality_expression_nn eq_op relational_expression
                    Expression RESULT = null;
                    // Three symbols: the _nn left operand at top - 2, eq_op at top - 1 and the
                    // right operand at top.
                    int expression1left = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expression1right = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int opleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int opright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    InfixExpression.Operator op = (InfixExpression.Operator) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int expression2left = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expression2right = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression2 = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("equality_expression_nn ::= equality_expression_nn eq_op relational_expression");
                    // The right operand is an ordinary relational_expression, so "(a < b == c)"
                    // builds EQUALS(LESS(a, b), c).
                    final InfixExpression expression = newInfixExpression(expression1, expression2, op, expression1left);
                    result = parser.getSymbolFactory().newSymbol("equality_expression_nn", 75, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), expression);
                }
                return result;

            case 177:
                { // equality_expression_nn ::= name eq_op relational_expression
                    Expression RESULT = null;
                    // Three symbols: the name at top - 2, eq_op at top - 1 and the right operand
                    // at top.
                    int expression1left = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expression1right = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int opleft = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).left;
                    int opright = ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).right;
                    InfixExpression.Operator op = (InfixExpression.Operator) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
                    int expression2left = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expression2right = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression2 = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("equality_expression_nn ::= name eq_op relational_expression");
                    // "(x == 0)" takes this rule, giving EQUALS(x, 0).
                    final InfixExpression expression = newInfixExpression(expression1, expression2, op, expression1left);
                    result = parser.getSymbolFactory().newSymbol("equality_expression_nn", 75, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), expression);
                }
                return result;

            case 178:
                { // conditional_and_expression_nn ::= equality_expression_nn
                    Expression RESULT = null;
                    int equExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int equExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression equExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("conditional_and_expression_nn ::= equality_expression_nn");
                    // An equality _nn expression passes through unchanged.
                    RESULT = equExpression;
                    // Index 76 is conditional_and_expression_nn and is shared with cases 179 and
                    // 180.
                    result = parser.getSymbolFactory().newSymbol("conditional_and_expression_nn", 76, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 179:
                { // conditional_and_expression_nn ::= conditional_and_expression_nn ANDAND equality_expression
                    Expression RESULT = null;
                    // Three symbols: the _nn left operand at top - 2, ANDAND at top - 1 and the
                    // right operand at top.
                    int expression1left = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expression1right = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int expression2left = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expression2right = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression2 = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("conditional_and_expression_nn ::= conditional_and_expression_nn ANDAND equality_expression");
                    // CONDITIONAL_AND is passed in directly, as in case 114, because ANDAND
                    // carries no operator value.
                    final InfixExpression expression = newInfixExpression(expression1, expression2, InfixExpression.Operator.CONDITIONAL_AND, expression1left);
                    result = parser.getSymbolFactory().newSymbol("conditional_and_expression_nn", 76, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), expression);
                }
                return result;

            case 180:
                { // conditional_and_expression_nn ::= name ANDAND equality_expression
                    Expression RESULT = null;
                    // Three symbols: the name at top - 2, ANDAND at top - 1 and the right operand
                    // at top.
                    int expression1left = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expression1right = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int expression2left = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expression2right = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression2 = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("conditional_and_expression_nn ::= name ANDAND equality_expression");
                    // "(a && b)" takes this rule, giving CONDITIONAL_AND(a, b) positioned at a.
                    final InfixExpression expression = newInfixExpression(expression1, expression2, InfixExpression.Operator.CONDITIONAL_AND, expression1left);
                    result = parser.getSymbolFactory().newSymbol("conditional_and_expression_nn", 76, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), expression);
                }
                return result;

            case 181:
                { // conditional_or_expression_nn ::= conditional_and_expression_nn
                    Expression RESULT = null;
                    int equExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int equExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression equExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("conditional_or_expression_nn ::= conditional_and_expression_nn");
                    // An && _nn expression passes through unchanged.
                    RESULT = equExpression;
                    // Index 77 is conditional_or_expression_nn and is shared with cases 182 and
                    // 183.
                    result = parser.getSymbolFactory().newSymbol("conditional_or_expression_nn", 77, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 182:
                { // conditional_or_expression_nn ::= conditional_or_expression_nn OROR conditional_and_expression
                    Expression RESULT = null;
                    // Three symbols: the _nn left operand at top - 2, OROR at top - 1 and the
                    // right operand at top.
                    int expression1left = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expression1right = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int expression2left = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expression2right = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression2 = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("conditional_or_expression_nn ::= conditional_or_expression_nn OROR conditional_and_expression");
                    // As in case 116, || is built from && operands, so "(a && b || c)" builds
                    // CONDITIONAL_OR(CONDITIONAL_AND(a, b), c).
                    final InfixExpression expression = newInfixExpression(expression1, expression2, InfixExpression.Operator.CONDITIONAL_OR, expression1left);
                    result = parser.getSymbolFactory().newSymbol("conditional_or_expression_nn", 77, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), expression);
                }
                return result;

            case 183:
                { // conditional_or_expression_nn ::= name OROR conditional_and_expression
                    Expression RESULT = null;
                    // Three symbols: the name at top - 2, OROR at top - 1 and the right operand at
                    // top.
                    int expression1left = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).left;
                    int expression1right = ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).right;
                    Expression expression1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
                    int expression2left = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int expression2right = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression expression2 = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("conditional_or_expression_nn ::= name OROR conditional_and_expression");
                    // "(a || b)" takes this rule, giving CONDITIONAL_OR(a, b) positioned at a.
                    final InfixExpression expression = newInfixExpression(expression1, expression2, InfixExpression.Operator.CONDITIONAL_OR, expression1left);
                    result = parser.getSymbolFactory().newSymbol("conditional_or_expression_nn", 77, ((java_cup.runtime.Symbol) stack.elementAt(top - 2)), ((java_cup.runtime.Symbol) stack.peek()), expression);
                }
                return result;

            case 184:
                { // conditional_expression_nn ::= conditional_or_expression_nn
                    Expression RESULT = null;
                    int orExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int orExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression orExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("conditional_expression_nn ::= conditional_or_expression_nn");
                    // There is no ?: rule in the _nn chain either, so this level only passes its
                    // operand through.
                    RESULT = orExpression;
                    // Index 78 is conditional_expression_nn.
                    result = parser.getSymbolFactory().newSymbol("conditional_expression_nn", 78, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 185:
                { // assignment_expression_nn ::= conditional_expression_nn
                    Expression RESULT = null;
                    int conditionalExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int conditionalExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression conditionalExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("assignment_expression_nn ::= conditional_expression_nn");
                    // A conditional _nn expression passes through unchanged.
                    RESULT = conditionalExpression;
                    // Index 79 is assignment_expression_nn and is shared with case 186.
                    result = parser.getSymbolFactory().newSymbol("assignment_expression_nn", 79, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            case 186:
                { // assignment_expression_nn ::= assignment
                    Expression RESULT = null;
                    int assignmentleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int assignmentright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Assignment assignment = (Assignment) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("assignment_expression_nn ::= assignment");
                    // An assignment inside parentheses, such as "(a = 1)", passes through as its
                    // Assignment node. It needs no _nn form, because a bare name cannot end an
                    // assignment.
                    result = parser.getSymbolFactory().newSymbol("assignment_expression_nn", 79, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), assignment);
                }
                return result;

            case 187:
                { // expression_nn ::= assignment_expression_nn
                    Expression RESULT = null;
                    int assignmentExpressionleft = ((java_cup.runtime.Symbol) stack.peek()).left;
                    int assignmentExpressionright = ((java_cup.runtime.Symbol) stack.peek()).right;
                    Expression assignmentExpression = (Expression) ((java_cup.runtime.Symbol) stack.peek()).value;
                    debugMsg("expression_nn ::= assignment_expression_nn");
                    // The expression inside parentheses passes through, and case 79 returns it
                    // without a ParenthesizedExpression.
                    RESULT = assignmentExpression;
                    // Index 80 is expression_nn. Only case 79 consumes it.
                    result = parser.getSymbolFactory().newSymbol("expression_nn", 80, ((java_cup.runtime.Symbol) stack.peek()), ((java_cup.runtime.Symbol) stack.peek()), RESULT);
                }
                return result;

            default:
                // An action number outside 0 to 187 means the parse tables and this switch
                // disagree.
                throw new Exception("Invalid action number found in internal parse table");

        }
    }

  /**
   * The parser passes itself in, so actions can read its debug flag and symbol factory. The ast
   * instance, root and the two array-type fields start fresh for each actions object.
   */
  CUP$Parser$actions(Parser parser) {
    this.parser = parser;
  }
  
}
