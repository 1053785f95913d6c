package edu.dorreria.cs.compile.ast2lir.minijool;

import edu.dorreria.cs.compile.lir.LIR;
import edu.dorreria.cs.compile.lir.LIRElementFactory;
import edu.dorreria.cs.compile.lir.operand.LIRArray;
import edu.dorreria.cs.compile.lir.operand.LIRExpression;
import edu.dorreria.cs.compile.lir.operand.LIRIntConst;
import edu.dorreria.cs.compile.lir.operand.LIRMemory;
import edu.dorreria.cs.compile.lir.operand.LIROperand;
import edu.dorreria.cs.compile.lir.operand.LIRParameter;
import edu.dorreria.cs.compile.lir.operand.LIRPseudoRegister;
import edu.dorreria.cs.compile.lir.operand.LIRRegister;
import edu.dorreria.cs.compile.lir.operand.LIRReturnValue;
import edu.dorreria.cs.compile.lir.operand.LIRStringConst;
import edu.dorreria.cs.compile.lir.operand.LIRSymbol;
import edu.dorreria.cs.compile.lir.statement.LIRCall;
import edu.dorreria.cs.compile.lir.statement.LIRCondJmp;
import edu.dorreria.cs.compile.lir.statement.LIRLabel;
import edu.dorreria.cs.compile.lir.statement.LIRNote;
import edu.dorreria.cs.compile.lir.statement.LIRReturn;
import edu.dorreria.cs.compile.lir.statement.LIRSet;
import edu.dorreria.cs.compile.lir.statement.LIRStatement;
import edu.dorreria.cs.compile.lir.statement.LIRUncondJmp;
import edu.dorreria.cs.compile.lir.type.LIRArrayType;
import edu.dorreria.cs.compile.lir.type.LIRBoolType;
import edu.dorreria.cs.compile.lir.type.LIRClassType;
import edu.dorreria.cs.compile.lir.type.LIRIntType;
import edu.dorreria.cs.compile.lir.type.LIRMethodType;
import edu.dorreria.cs.compile.lir.type.LIRStringType;
import edu.dorreria.cs.compile.lir.type.LIRType;
import edu.dorreria.cs.compile.lir.type.LIRVariableType;
import edu.dorreria.cs.compile.lir.type.LIRVoidType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.ArrayAccess;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.BreakStatement;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ConstructorInvocation;
import org.eclipse.jdt.core.dom.ContinueStatement;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.InstanceofExpression;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.NullLiteral;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;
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
import org.eclipse.jdt.core.dom.ThisExpression;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.core.dom.WhileStatement;

/**
 * Build LIR for MiniJool Programs.
 */
class LIRBuilder3 extends ASTVisitor {

    /** LIR to build. */
    private LIR lir = null;
    
    /** LIR Element Factory. */
    private LIRElementFactory factory = null;
    
    /** Class types of the whole Mini Jool program. */
    private HashMap<String, LIRClassType> classTypes = null;
    
    /** Variables of a block, this hash table maps variable name to its LIR
     * register and type. */
    private HashMap<String, VarInfo> varTable = null;
    
    /** Variable tables of outer blocks. */
    private Stack<HashMap<String, VarInfo>> varTableStack = null;
    
    /** Constants found in Mini Jool program. This hash map maps a constant
     * identifier to its value. */
    private HashMap<String, Integer> constants = null;
    
    /** Keep track of every class whether it has an explicitly defined
     * default constructor. This data resides here just for convenience, it's
     * better to put this information in LIRClassType objects. */
    private HashSet<String> hasExplicitDefaultConstructor = null;
    
    /** Keep track of every class whether it has an explicitly defined
     * destructor. This data resides here just for convenience, it's
     * better to put this information in LIRClassType objects. */
    private HashSet<String> hasExplicitDestructor = null;
    
    /** Next LIR register number. */
    private int regNo = 0;
    
    /** Next LIR label number. */
    private int labelNo = 0;
    
    /** Next LIR array number. */
    private int arrayNo = 0;
    
    /** Property used to record current LIR statements number. */
    private static final String BEGIN_LIR_NO = "_AST2LIR_BEGIN_LIR_NO";
    
    /** Property used to record corresponding LIR statements toString of a AST node. */
    private static final String LIR_STMTS = "_AST2LIR_LIR_STMTS_STRING";
    
    /** The LIR register in which evaluation of last AST node(expression)
     * is stored. */
    private LIRPseudoRegister result = null;
    
    /** Is the evaluation of last AST node result the address of the value
     * instead of the value itself. */
    private boolean isAddr = false;
    
    /** Is the LIR result an L-value. */
    private boolean isLval = false;
    
    /** Flag indicating whether _lookupClassType revealed that the name found
     * is an array. */
    private boolean isArray = false;
    
    /** Is the LIR result a local variable. */
    private boolean isLocal = false;
    
    /** Type of current array in process, if the lir result is an array. */
    private LIRArrayType arrayType = null;
    
    /** Type of current class in process. */
    private LIRClassType classType = null;
    
    /** Pseudo register holding this. */
    private LIRPseudoRegister thisReg = null;
    
    /** Exit label of current compound statements. */
    private LIRLabel exitLabel = null;
    
    /** Compare label of current compound statements. */
    private LIRLabel compareLabel = null;
    
    /** List of statements used to do initialization of program, static
     * fields and static array. This list is appended at the end of the
     * target code, after "FUNCTION_BEGIN __init". */
    private List<LIRStatement> progInitFunc = null;
    
    /** List of statements under building. */
    private List<LIRStatement> curStmts = null;
    
    /** 
     * Constructor.
     */
    public LIRBuilder3() {
        // Initialize.
        lir = new LIR();
        factory = LIRElementFactory.getFactory(lir);
        varTableStack = new Stack<HashMap<String, VarInfo>>();
        classTypes = new HashMap<String, LIRClassType>();
        constants = new HashMap<String, Integer>();
        hasExplicitDestructor = new HashSet<String>();
        hasExplicitDefaultConstructor = new HashSet<String>();
        
        // progInitFunc should be set up carefully.
        progInitFunc = new LinkedList<LIRStatement>();
        // The __init function is opened here and closed in endVisit(CompilationUnit). Static field
        // initializers of every class are added between this label and that closing RETURN.
        LIRNote note = factory.newNote(LIRNote.NoteCode.FUNCTION_BEGIN);
        progInitFunc.add(note);
        LIRLabel label = factory.newLabel("__init");
        progInitFunc.add(label);
        // curStmts is where every visitor emits code. It starts as the program's own statement
        // list and is switched to progInitFunc only while a static field declaration is being
        // translated.
        curStmts = lir.statements(); // Symbol position, see its usage.
    }
    
    /**
     * Get the LIR built.
     * @return the LIR built.
     */
    public LIR getLIR() {
        return lir;
    }
    
    /**
     * Before visit an AST node, record current LIR statements size in the
     * AST node property.
     * @param n the ast node.
     */
    public void preVisit(ASTNode n) {
        // Paired with postVisit: the statement count before a node is visited marks where its LIR
        // begins. Only statements added to lir.statements() are counted, so code routed into
        // progInitFunc is not attributed to any node.
        n.setProperty(BEGIN_LIR_NO, new Integer(lir.statements().size()));
    }
    
    /**
     * After visit an AST node, concatenate all new added LIR statements for
     * the AST node and associate the string lir statements to the node in a
     * property.
     * @param n the ast node.
     */
    public void postVisit(ASTNode n) {
        // Example: a begin of 10 with 12 statements after the visit gives end 11, so statements 10
        // and 11 belong to this node.
        int begin = ((Integer) n.getProperty(BEGIN_LIR_NO)).intValue();
        int end = lir.statements().size() - 1;
        // This also covers nodes whose only code went into progInitFunc.
        if (end < begin) {
            // This AST node results in no LIR statements.
            return;
        }
        
        // Concatenate.
        String lirContent = new String();
        for (int i = begin; i <= end; i++ ) {
            LIRStatement lirStmt = lir.statements().get(i);
            String table = "";
            // Labels are left unindented and other statements get a tab, so the stored text reads
            // like an assembly listing.
            if (!(lirStmt instanceof LIRLabel)) {
                table = "\t";
            }
            
            lirContent += table + lirStmt.toString() + "\n";
        }
        n.setProperty(LIR_STMTS, lirContent);
    }
    
    /**
     * We grasp information about classes including class type names and
     * class type hierarchy. 
     * Just a note: 
     *   1. Destructor's name begins with an "_"
     *   2. Static members are initialized in the "__init" function.
     * {@inheritDoc}
     */
    public boolean visit(CompilationUnit n) {
        
        // Two passes are needed. Every class must have its LIRClassType before any super class
        // link is made, because a class may extend one declared later in the unit.
        List types = n.types();
        
        // First, create new LIRClassType objects according to class names.
        
        // Map class name and super class name.
        String[][] classInheritMap = new String[types.size()][2];  
        for (int i = 0; i < types.size(); i++) {
            TypeDeclaration type = (TypeDeclaration) types.get(i);
            classInheritMap[i][0] = type.getName().getIdentifier(); // Class name
            // A super class is expected as a simple type name. It is later resolved only against
            // the classes of this unit.
            SimpleType superclassType = (SimpleType) type.getSuperclassType();
            if (superclassType != null) {
                classInheritMap[i][1] = // Super class name
                    superclassType.getName().getFullyQualifiedName();
            } else {
                classInheritMap[i][1] = null; // No super class.
            }
            
            // Create new LIRClassType.
            LIRClassType classType = factory.newClassType(classInheritMap[i][0]);
            classTypes.put(classInheritMap[i][0], classType);
            lir.types().put(classInheritMap[i][0], classType);
        }
        
        // Second, let LIRClassType objects know their super class.
        for (int i = 0; i < types.size(); i++) {
            String className = classInheritMap[i][0];
            String superclassName = classInheritMap[i][1];
            LIRClassType classType = classTypes.get(className);
            if (classInheritMap[i][1] != null) {
                LIRClassType superclassType = classTypes.get(superclassName);
                classType.setSuperClassType(superclassType);
            }
            
            TypeDeclaration type = (TypeDeclaration) types.get(i);
            // Members are filled in after the super class link is set, and in unit order. A
            // constant initializer can therefore refer only to constants already recorded, that
            // is, declared earlier in this class or in an earlier class.
            fillupClassType(classType, type);
        }
        
        // Field offsets are assigned only once all classes and their fields are known, because a
        // subclass's first offset depends on where its super class's layout ends.
        setMemoryOffset();
        
        // Returning true lets the visitor descend into the type declarations, where the code is
        // generated.
        return true;
    }

    /**
     * Append the __init function.
     * {@inheritDoc}
     */
    public void endVisit(CompilationUnit n) {
        LIRStatement stmt = null;
        
        // Add return statement for the init function.
        LIRReturn lirr = factory.newReturnStatement();
        // This runs after all classes have been visited, so every static initializer is already in
        // progInitFunc.
        progInitFunc.add(lirr);
        
        // Add FUNCTION END.
        LIRNote note = factory.newNote(LIRNote.NoteCode.FUNCTION_END);
        // The whole __init function lands after all class code in the program list.
        progInitFunc.add(note);
        
        // Append the init function to the program statements.
        lir.statements().addAll(progInitFunc);
    }
    
    /**
     * Fill up a LIRClassType from a TypeDeclaration node.
     * @param classType the LIRClassType to fill up.
     * @param type the TypeDeclaration of the MiniJool class.
     */
    private void fillupClassType(LIRClassType classType, TypeDeclaration type) {
        // classType stays set while fields are processed, so calculateConstIntExpr resolves bare
        // names against this class. It is reset to null at the end.
        this.classType = classType;
        String className = classType.getClassName();
        
        // body declarations.
        FieldDeclaration[] fields = type.getFields();
        for (FieldDeclaration field: fields) {
            
            // Step1. Get infomation on the field.
            
            Type astType = field.getType();
            LIRType lirType = ASTType2LIRType(astType);
            boolean isStatic = Modifier.isStatic(field.getModifiers());
            boolean isFinal  = Modifier.isFinal(field.getModifiers());
            boolean isConstInt = false;
            // Only static final int fields or int arrays are treated as compile-time constants.
            // Their values are computed now and stored in constants, keyed by signature.
            if (isStatic && isFinal) {
                if (lirType instanceof LIRIntType) {
                    isConstInt = true;
                } else if (lirType instanceof LIRArrayType) {
                    LIRType elementType = ((LIRArrayType) lirType).getElementType();
                    isConstInt = elementType instanceof LIRIntType;
                } else {
                    isConstInt = false;
                }
            }
            
            // Step2. Parse fragments of the field declaration, creating 
            // classType members. Static / final variables of constant int
            // should put into variable constants.
            List fragments = field.fragments();
            for (Object obj: fragments) {
                VariableDeclarationFragment fragment = (VariableDeclarationFragment) obj;
                String varName = fragment.getName().getIdentifier();
                
                // Instance variables get no name in their variable type, while class variables do.
                // A class variable's signature keys its entry in constants and names its symbol.
                if (!isStatic) {
                    LIRType fieldType = lirType;
                    // An instance array is stored inline, so its own type reserves the elements.
                    if (lirType instanceof LIRArrayType) {
                        Expression lengthExpr = (Expression) astType.getProperty("LENGTH");
                        Expression initExpr = fragment.getInitializer();
                        int length = lengthExpr != null ? calculateConstIntExpr(lengthExpr)
                            : initExpr instanceof ArrayInitializer ? ((ArrayInitializer) initExpr).expressions().size() : 0;
                        fieldType = factory.newArrayType(((LIRArrayType) lirType).getElementType(),
                                ((LIRArrayType) lirType).getLength() + length);
                    }
                    LIRVariableType varType =
                        factory.newVariableType(fieldType, classType);
                    classType.addInstanceVariable(varName, varType);
                } else {
                    // Each fragment gets a type of its own, whose length counts only its elements.
                    LIRVariableType varType =
                        factory.newVariableType(varName, ASTType2LIRType(astType), classType);
                    classType.addClassVariable(varName, varType);
                    if (isConstInt) {
                        String sig = varType.signature();
                        Expression initExpr = fragment.getInitializer();
                        if (lirType instanceof LIRArrayType) {
                            // A constant array needs an ArrayInitializer. Each element is stored
                            // under "signature[index]", so {1, 2+3} records sig[0] = 1 and sig[1]
                            // = 5.
                            List inits = ((ArrayInitializer) initExpr).expressions();
                            for (int i = 0; i < inits.size(); i++) {
                                Expression init = (Expression) inits.get(i);
                                int result = calculateConstIntExpr(init);
                                constants.put(sig + "[" + i + "]", new Integer(result));
                            }                   
                        } else {
                            // A scalar constant is stored under its signature. A missing
                            // initializer evaluates to 0.
                            int result = calculateConstIntExpr(initExpr);
                            constants.put(sig, new Integer(result));
                            System.out.println("Add const" + sig);
                        }
                    }
                }
            }
        }
        
        // Step1. Get infomation on the method.
        MethodDeclaration[] methods = type.getMethods();
        for (MethodDeclaration method: methods) {
            String methodName = method.getName().getIdentifier();
            // Any method whose name starts with "_" is taken as the destructor. It is not added to
            // the method list, so method lookup never finds it.
            if (methodName.startsWith("_")) {
                hasExplicitDestructor.add(className);
                continue;
            }
            
            // Constructors have no return type in the AST, so their return type stays null.
            LIRType returnType = ASTType2LIRType(method.getReturnType2());
            boolean isStatic = Modifier.isStatic(method.getModifiers());
            List<LIRType> paramTypes = new LinkedList<LIRType>();
            
            List params = method.parameters();
            for (Object obj: params) {
                SingleVariableDeclaration param = (SingleVariableDeclaration) obj;
                LIRType paramType = ASTType2LIRType(param.getType());
                paramTypes.add(paramType);
            }
            
            // Only a constructor with no parameters counts as the default constructor.
            // Constructors with parameters still leave the implicit default one to be generated.
            if (!hasExplicitDefaultConstructor.contains(className) &&
                methodName.equals(className) && params.size() == 0)
            {
                hasExplicitDefaultConstructor.add(className);
            }
            
            // Step2. Fill up LIRClassType.
            LIRMethodType methodType =
                factory.newMethodType(methodName, classType, paramTypes);
            methodType.setReturnType(returnType);
            if (isStatic) {
                methodType.setStatic(true);
            } else {
                methodType.setStatic(false);
            }
            
            classType.addMethod(methodType);
        }
        
        // Add implicit default constructor
        if (! hasExplicitDefaultConstructor.contains(className)) {
            // The implicit default constructor is registered with a null parameter list. This
            // matches the null argument list passed to buildSignature when it is generated and
            // called.
            LIRMethodType methodType = factory.newMethodType(className,
                                                             classType,
                                                             null);
            methodType.setReturnType(factory.newVoidType());
            methodType.setStatic(false);
            classType.addMethod(methodType);
        }
        
        // Resetting classType keeps later code from seeing a stale class between the passes.
        this.classType = null;
    }
    
    /**
     * Set memory offset to every field variable in every class type.
     */
    private void setMemoryOffset() {
        LIRClassType[] classes =
            classTypes.values().toArray(new LIRClassType[0]);
        ClassesHierarchy hierarchy = ClassesHierarchy.getClassesHierarchy(classes);
        List<ClassesHierarchy.ClassNode> rootClasses = hierarchy.getRootClasses();
        
        Stack<HashMap<String, LIRMethodType>> allMethods =
            new Stack<HashMap<String, LIRMethodType>>();
        
        // Every root class starts its fields at offset 4. The first word of each object stays
        // outside the field layout and is zeroed when the object is created.
        for (ClassesHierarchy.ClassNode rootClass: rootClasses) {
            // A node is marked visited before descending, so a class reachable more than once is
            // laid out only once.
            rootClass.setVisited(true);
            _setMemoryOffset(rootClass, 4);
        }
    }
    
    /**
     * Helper of setMemoryOffset.
     * @param node ClassNode to set memory offset, must from memory layout
     * compacted class types.
     * @param beginOffset offset of the first instance variable of the class.
     */
    private void _setMemoryOffset(ClassesHierarchy.ClassNode node, int beginOffset) {
        int lastOffset = beginOffset;
        // The alignment is a power of two taken from the LIR option. An option of 2 gives 4 bytes.
        int align = (int) (Math.pow(2, lir.getAlignOption()));
        
        LIRClassType classType = node.getClassType();
        
        List<LIRVariableType> vars = classType.getInstanceVariablesList();
        for (LIRVariableType var: vars) {
            int size = 0;
            LIRType varType = var.getType();
            // int and bool fields and inline arrays take their raw size. Any other field (object,
            // string) takes a variable slot.
            if (varType instanceof LIRIntType || varType instanceof LIRBoolType
                    || varType instanceof LIRArrayType) {
                size = varType.rawObjectSize();
            } else {
                size = LIRType.variableSize();
            }
            
            // A field is placed at lastOffset if it fits in what is left of the current alignment
            // unit, or if it starts exactly on a unit boundary. Otherwise it moves to the next
            // boundary. With align 4 and lastOffset 6 (rem 2), a 2-byte field goes at 6 and ends
            // at 8, while a 4-byte field is padded to 8 and ends at 12.
            int rem = lastOffset % align;
            if (size <= (align - rem)) {
                var.setMemoryOffset(lastOffset);
                lastOffset += size;
            } else {
                if (size >= align && rem == 0) {
                    var.setMemoryOffset(lastOffset);
                    lastOffset += size;
                } else {
                    var.setMemoryOffset(lastOffset + (align - rem));
                    lastOffset += (align - rem) + size;
                }
            }
        }
        
        // Subclasses lay out their own fields after the fields of this class.
        List<ClassesHierarchy.ClassNode> subclasses = node.children();
        // Each subclass starts where its parent's fields end. Inherited fields therefore keep the
        // same offsets in every subclass.
        for (ClassesHierarchy.ClassNode subclass: subclasses) {
            if (subclass.isVisited()) {
                continue;
            }
            subclass.setVisited(true);
            _setMemoryOffset(subclass, lastOffset);
        }
    }
    
    
    /**
     * Lookup a method type in all super classes.
     * @param method method type to lookup.
     * @param allMethods all methods of all super classes.
     * @return the method type if found, otherwise null.
     */
    private LIRMethodType lookupMethodInSuperClasses(
            LIRMethodType method, Stack<HashMap<String, LIRMethodType>> allMethods)
    {
        String partSignature = method.partSignature();
        Stack<HashMap<String, LIRMethodType>> backupStack =
            new Stack<HashMap<String, LIRMethodType>>();
        LIRMethodType result = null;
        
        while (!allMethods.empty()) {
            HashMap<String, LIRMethodType> methods = allMethods.pop();
            backupStack.push(methods);
            result = methods.get(partSignature);
            if (result != null) {
                break;
            }
        }
        
        // Push all methods hash tables back to allMethods.
        while (!backupStack.empty()) {
            allMethods.push(backupStack.pop());
        }
        
        return result;
    }
    
    /**
     * We generate default constructor and destructor in this method,
     * because these two methods are uniquely identified by the class
     * type name.
     * {@inheritDoc}
     */
    public boolean visit(TypeDeclaration n) {
        LIRStatement stmt = null;
        String className = n.getName().getIdentifier();
        
        // classType stays set while this class's fields and methods are translated. Bare names,
        // this and super lookups all rely on it.
        this.classType = classTypes.get(className);
        
        // Add FUNCTION BEGIN.
        LIRNote note = factory.newNote(LIRNote.NoteCode.FUNCTION_BEGIN);
        curStmts.add(note);
        
        // Add LABEL _CLASSNAME__init.
        LIRLabel initLabel = factory.newLabel("_" + className + "__init");
        curStmts.add(initLabel);
        
        // Add SET this_reg, PARAM_0.
        LIRParameter thisParam = factory.newParameter(0);
        // setThisReg pushes any outer this register. restoreThisReg below pops it once the init
        // function is closed.
        this.setThisReg(newRegister());
        LIRSet set = factory.newSetStatement(thisParam, thisReg);
        curStmts.add(set);
        
        // Initialize fields.
        FieldDeclaration[] fields = n.getFields();
        // Fields are visited explicitly, inside the init function, instead of by the default
        // traversal.
        for (FieldDeclaration field: fields) {
            field.accept(this);
        }
        
        // Add RETURN.
        LIRReturn lirr = factory.newReturnStatement();
        curStmts.add(lirr);
        
        // Add FUNCTION END.
        note = factory.newNote(LIRNote.NoteCode.FUNCTION_END);
        curStmts.add(note);
        
        this.restoreThisReg();
        
        // Generate methods.
        MethodDeclaration[] methods = n.getMethods();
        // Each method becomes its own function. visit(MethodDeclaration) routes explicit default
        // constructors and destructors to their generators.
        for (MethodDeclaration method: methods) {
            method.accept(this);
        }
        
        // Classes without an explicit default constructor or destructor still get one. A default
        // constructor signature and a "_Name__fin" function therefore exist for every class.
        if (!hasExplicitDefaultConstructor.contains(className)) {
            generateDefaultConstructor(classType, null);
        }
        
        if (!hasExplicitDestructor.contains(className)) {
            generateDestructor(classType, null);
        }
        
        
        // false stops the default traversal, because the fields and methods were already visited
        // above.
        return false;
    }
    
    /**
     * Generate inserted member constructor.
     * @param classType the class type to generate constructor to.
     * @param constructorBody constructor body, if null just generate basic
     * constructor body.
     */
    private void generateDefaultConstructor(LIRClassType classType,
                                            Block constructorBody)
    {
        String className = classType.getClassName();
        
        LIRStatement stmt = null;
        LIRSymbol callee = null;
        // The signature is built from a null argument list, the same form used when a default
        // constructor is registered and called.
        String sig = LIRMethodType.buildSignature(className, classType, null);
        
        // FUNCTION BEGIN
        LIRNote note = factory.newNote(LIRNote.NoteCode.FUNCTION_BEGIN);
        curStmts.add(note);
        
        // LABEL sig
        LIRLabel label = factory.newLabel(sig);
        curStmts.add(label);
        
        // SET PARAM_0, this_reg
        thisReg = newRegister();
        LIRSet set = factory.newSetStatement(factory.newParameter(0), thisReg);
        curStmts.add(set);
        varTable = new HashMap<String, VarInfo>();
        
        // The super constructor and __init are called here only when the body does not start with
        // this(...) or super(...). When it does, that first statement is left to do this
        // (visit(SuperConstructorInvocation) calls __init itself).
        if (constructorBody == null ||
            (constructorBody.statements().size() == 0 ||
            !isConstructorInvoc((Statement)
                constructorBody.statements().get(0))))
        {
            // SET this_reg, PARAM_0
            LIRClassType superClassType = classType.getSuperClassType();
            // Root classes have no super constructor to call.
            if (superClassType != null) {
                // The this register is copied into PARAM_0 right before each call. No call
                // therefore relies on PARAM_0 still holding the object after the previous call.
                set = factory.newSetStatement(thisReg, factory.newParameter(0));
                curStmts.add(set);
                
                // CALL SUPER CONSTRUCTOR
                String superClassName = superClassType.getClassName();
                @SuppressWarnings("unused")
                LIRMethodType superConstructor =
                    superClassType.lookupMethod(superClassName, null);
                // The super class's default constructor is always the one called here, by its
                // no-argument signature.
                callee = factory.newSymbol(LIRMethodType.buildSignature(
                                              superClassName, superClassType, null));
                LIRCall call = factory.newCallStatement(callee);
                curStmts.add(call);
            }
            
            // SET this_reg, PARAM_0
            set = factory.newSetStatement(thisReg, factory.newParameter(0));
            curStmts.add(set);
            
            // CALL __init
            callee = factory.newSymbol("_" + className + "__init");
            LIRCall call = factory.newCallStatement(callee);
            curStmts.add(call);
        }
        
        // The body is translated after the implicit calls, so user statements see initialized
        // fields.
        if (constructorBody != null) {
            constructorBody.accept(this);
        }
        
        // A RETURN is appended only if the body did not already end with one.
        if (!(curStmts.get(curStmts.size() - 1) instanceof LIRReturn)) {
            // RETURN
            LIRReturn lirr = factory.newReturnStatement();
            curStmts.add(lirr);
        }
        
        // FUNCTION END
        LIRNote note1 = factory.newNote(LIRNote.NoteCode.FUNCTION_END);
        curStmts.add(note1);
    }
    
    /**
     * Generate inserted member destructor.
     * @param classType the class type to generate destructor to.
     * @param destructorBody destructor body, if null just generate basic
     * destructor body.
     */
    private void generateDestructor(LIRClassType classType,
                                    Block destructorBody)
    {
        String className = classType.getClassName();
        
        LIRStatement stmt = null;
        
        // Begin a new function.
        LIRNote note = factory.newNote(LIRNote.NoteCode.FUNCTION_BEGIN);
        curStmts.add(note);
        
        // Add LABEL _CLASSNAME__fin.
        LIRLabel label = factory.newLabel("_" + className + "__fin");
        curStmts.add(label);
        
        // Add SET this_reg, PARAM_0.
        thisReg = newRegister();
        LIRSet set = factory.newSetStatement(factory.newParameter(0), thisReg);
        curStmts.add(set);
        varTable = new HashMap<String, VarInfo>();
        
        // Generate destructor body.
        if (destructorBody != null) {
            // The body runs first and the super class destructor afterwards, the reverse of
            // construction order.
            destructorBody.accept(this);
        }
        
        // Remove last return statement.
        LIRStatement retStmt = null;
        // A trailing RETURN from the body is taken off so the super destructor call can go before
        // it. It is put back at the end.
        if (curStmts.get(curStmts.size() - 1) instanceof LIRReturn) {
            retStmt = curStmts.remove(curStmts.size() - 1);
        }

        // Call super destructor.
        LIRClassType superClassType = classType.getSuperClassType();
        if (superClassType != null) {
            String superClassName = superClassType.getClassName();
            LIRSymbol callee = factory.newSymbol("_" + superClassName + "__fin");
            
            // SET this_reg, PARAM_0
            set = factory.newSetStatement(thisReg, factory.newParameter(0));
            curStmts.add(set);
            
            LIRCall call = factory.newCallStatement(callee);
            curStmts.add(call);
        }
        
        // RETURN at the end of destructor function.
        if (retStmt != null) {
            curStmts.add(retStmt);
        } else {
            curStmts.add(factory.newReturnStatement());
        }
        curStmts.add(factory.newNote(LIRNote.NoteCode.FUNCTION_END));
    }
    
    /**
     * If a statement is a constructor invocation.
     * @param stmt the statement to examine.
     * @return if it is a constructor invocation.
     */
    private boolean isConstructorInvoc(Statement stmt) {
        return (stmt instanceof ConstructorInvocation) ||
               (stmt instanceof SuperConstructorInvocation);
    }
    
    /**
     * Fields in MiniJool program are initialized here; static fields are
     * initialized in the __init function.
     * {@inheritDoc}
     */
    public boolean visit(FieldDeclaration n) { 
        LIRStatement stmt = null;
        boolean isStatic = Modifier.isStatic(n.getModifiers());
        Type astFieldType = n.getType();
        
        // Static and final int (or int array) fields are constants.
        boolean isFieldArray = astFieldType.isArrayType();
        boolean isConstInt = false;
        // This mirrors the test in fillupClassType. Static final int or int array fields take
        // their values from constants instead of evaluating the initializer at run time.
        if (Modifier.isFinal(n.getModifiers()) && isStatic) {
            if (astFieldType.isPrimitiveType()) {
                PrimitiveType primitiveType = (PrimitiveType) astFieldType;
                isConstInt = primitiveType.getPrimitiveTypeCode() == PrimitiveType.INT;
            } else if (astFieldType.isArrayType()) {
                ArrayType arrayType = (ArrayType) astFieldType;
                Type elementType = arrayType.getElementType();
                if (elementType.isPrimitiveType()) {
                    PrimitiveType primitiveType = (PrimitiveType) elementType;
                    isConstInt = primitiveType.getPrimitiveTypeCode() == PrimitiveType.INT;
                }
            }
        }
        
        int length = 0; // Length of the array if the field is an array.
        boolean hasLengthProperty = false; // For the array length feature.
        if (isFieldArray) {
            // If a LENGTH property is found, the initExpr does not give the
            // correct length.
            Expression lengthExpr = (Expression)
                astFieldType.getProperty("LENGTH");
            // A LENGTH property on the array type, when present, gives the length as a constant
            // expression. Otherwise the length is the number of initializer elements.
            if ((lengthExpr) != null) {
                length = calculateConstIntExpr(lengthExpr);
                hasLengthProperty = true;
            } else {
                hasLengthProperty = false;
            }
        }
        
        /*----- SWITCH TO PROGRAM INITIALIZATION ------*/
        // If this field is static, the initialization code should be appended to
        // __init function, so we change the code destination temporarily.
        List<LIRStatement> oldStmts = null;
        // Static field code is redirected into __init so it runs once per program, not once per
        // object. curStmts is restored after the loop.
        if (isStatic) {
            oldStmts = curStmts;
            curStmts = progInitFunc;
        }
        /*-------------------------------------------*/
        
        // Parse
        List fragments = n.fragments();
        for (Object obj: fragments) {
            VariableDeclarationFragment fragment = (VariableDeclarationFragment) obj;
            String varName = fragment.getName().getIdentifier();
            
            Expression initExpr = fragment.getInitializer();
            LIRVariableType fieldVarType = null;
            if (isStatic) {
                // fillupClassType registered the field, so a lookup by name in the current class
                // finds it.
                fieldVarType = classType.lookupClassVariable(varName);
            } else {
                fieldVarType = classType.lookupInstanceVariable(varName);
            }
            LIRType fieldType = fieldVarType.getType();
            
            // We cannot get the exact length directly from astFieldType.
            // in the grammar, the length of the array is specified as
            // fragments of the corresponding field.
            if (isFieldArray) {
                if (hasLengthProperty) {
                    // NOTE: for convenience, we do not check conflict between here
                    // and the ArrayInitializer expression.
                } else if (initExpr instanceof ArrayInitializer) {
                    // Without a LENGTH property, the length is the initializer's element count.
                    ArrayInitializer arrayInits = (ArrayInitializer) initExpr;
                    length = arrayInits.expressions().size();
                } else {
                    length = 0;
                }
                LIRArrayType arrayType = (LIRArrayType) fieldType;
                // The array type already counts the slots taken by the 4-byte length word (see
                // ASTType2LIRType), and the element count is added to that. Example: 4-byte ints
                // start at 1, and three elements bring it to 4. An instance array's type got its
                // elements in fillupClassType.
                if (isStatic)
                    arrayType.setLength(arrayType.getLength() + length);
            }
            
            // fieldAddrReg is filled only for arrays and initialized fields. Other fields get a
            // register but no code.
            LIRPseudoRegister fieldAddrReg = newRegister();
            
            // Set address of this static field.
            if (isStatic && (isFieldArray || initExpr != null)) {
                String fieldSig = fieldVarType.signature();
                LIRSymbol fieldSym = factory.newSymbol(fieldSig);
                
                // LIR: SET fieldSig fieldAddrReg
                LIRSet _set = factory.newSetStatement(fieldSym, fieldAddrReg);
                curStmts.add(_set);
            } else if (isFieldArray || initExpr != null) {
                // Get field point according to this and offset.
                int offset = fieldVarType.getMemoryOffset();                
                
                // LIR: ADD this, OFFSET -> fieldAddrReg.
                LIRExpression fieldAddrExpr = factory.newExpression(
                        LIRExpression.Expcode.add, thisReg,
                        factory.newIntConst(offset));
                LIRSet _set = factory.newSetStatement(fieldAddrExpr, fieldAddrReg);
                curStmts.add(_set);
            }
            
            if (isFieldArray) {
                // The array length is written into the first word at the field's address, and the
                // elements begin 4 bytes after it.
                LIRPseudoRegister lengthReg = newRegister();

                // LIR: SET length lengthReg
                LIRSet _set = factory.newSetStatement(factory.newIntConst(length), lengthReg);
                curStmts.add(_set);

                // LIR: SET lengthReg fieldAddr
                LIRMemory fieldAddr = factory.newMemoryReference(fieldAddrReg);
                LIRSet _set1 = factory.newSetStatement(lengthReg, fieldAddr);
                curStmts .add(_set1);
            }
            

            // Generate initialize statements.
            if (isConstInt) {
                // Constant fields are initialized from constants, so the initializer expression is
                // not evaluated again.
                String fieldSig = fieldVarType.signature();
                // Put the constant into memory whose address fieldAddrReg hosts.
                initConstInt(fieldAddrReg, fieldType, fieldSig);
            } else {
                // Generate init code.
                if (initExpr != null) {
                    initVariable(fieldAddrReg, initExpr, fieldType, true);
                }
            }      
        }
        
        /*----- SWITCH BACK FROM PROGRAM INITIALIZATION ------*/
        if (isStatic) {
            curStmts = oldStmts;
        }
        /*----------------------------------------------------*/
        
        return false;
    }
    
    /**
     * Initialize a normal variable, or an array member.
     * @param varReg LIR registers holding address of the variable/array member.
     * @param init initialization expression.
     * @param varType LIR type of the variable/array member.
     * @param isAddr whether varReg holds the address of the variable.
     */
    private void initVariable(LIRRegister varReg, Expression init, LIRType varType, boolean isAddr) {
        LIRStatement stmt = null;
        
        // An ArrayInitializer is written element by element into the storage at varReg. Anything
        // else is first evaluated into result.
        if (init instanceof ArrayInitializer) {
            // Initialize array.
            initArray(varReg, (ArrayInitializer) init, (LIRArrayType) varType);
        } else {
            init.accept(this);

            // LIR: SET result, varReg
            if (isAddr) {
                LIRMemory varAddr = factory.newMemoryReference(varReg);
                LIRSet _set = factory.newSetStatement(result, varAddr);
                curStmts.add(_set);
            } else {
                LIRSet _set = factory.newSetStatement(result, varReg);
                curStmts.add(_set);
            }
        }
    }
    
    /**
     * Initialize an ArrayInitializer.
     * @param arrayBaseReg LIR register holding base address of the array.
     * @param init ArrayInitializer expression.
     * @param arrayType array type of this array.
     */
    private void initArray(
            LIRRegister arrayBaseReg, ArrayInitializer init, LIRArrayType arrayType)
    {
        LIRStatement stmt = null;
        
        List initExprs = init.expressions();
        
        // NOTE: the first four bytes represent length of the array, so we
        // start offset with 4.
        int offset = 4;
        int size = 0;
        
        // Calulate size for each element.
        LIRType elementType = arrayType.getElementType();
        // Elements take the raw size for int and bool, and a variable slot for anything else. With
        // 4-byte ints they go at offsets 4, 8, 12, after the length word.
        if (elementType instanceof LIRIntType || elementType instanceof LIRBoolType) {
            size = elementType.rawObjectSize();
        } else {
            size = LIRType.variableSize();
        }
        
        // Initialize each element.
        for (Object obj: initExprs) {
            Expression initExpr = (Expression) obj;
            // Each element is evaluated and stored before the next one, in source order.
            initExpr.accept(this);
            
            // LIR: SET result, varReg(Mem(%r), offset)
            LIRIntConst arrayOffset = factory.newIntConst(offset);
            LIRMemory arrayMemberAddr =
                factory.newMemoryReference(arrayBaseReg, arrayOffset);
            LIRSet _set = factory.newSetStatement(result, arrayMemberAddr);
            curStmts.add(_set);
            
            offset += size;
        }
    }
    
    /**
     * Initialize an constant int or an constant int array.
     * @param addrReg address register of this constant / array.
     * @param type type of this constant / array.
     * @param sig signature of the constant.
     */
    private void initConstInt(LIRRegister addrReg, LIRType type, String sig) {
        LIRStatement stmt = null;

        if (type instanceof LIRArrayType) {
            // Constant integer array.
            LIRArrayType arrayType = (LIRArrayType) type;
            LIRType elementType = arrayType.getElementType();
            int length = arrayType.getLength();
            
            // Calculate length's position.
            int elementSize = 0;
            if (elementType instanceof LIRIntType || elementType instanceof LIRBoolType) {
                elementSize = elementType.rawObjectSize();
            } else {
                elementSize = LIRType.variableSize();
            }
            // lengthPlus is the number of element slots taken by the 4-byte length word, and the
            // array type's length includes them. With 4-byte ints, a length of 4 means 1 header
            // slot and 3 elements.
            int lengthPlus = 4 / elementSize;
            
            // Arrays should put into constants in special format:
            // sig + [0] [1] [2].
            initConstIntArray(addrReg, length - lengthPlus, elementType, sig);
            
        } else {
            // Constant integer.
            int result = constants.get(sig).intValue();

            // LIR: SET result, resultReg
            LIRPseudoRegister resultReg = newRegister();
            // The scalar constant must have been recorded by fillupClassType. Its value is stored
            // as an immediate through the field address.
            LIRSet _set = factory.newSetStatement(factory.newIntConst(result), resultReg);
            curStmts.add(_set);

            // LIR: SET resultReg, Mem(varReg)
            LIRMemory addr = factory.newMemoryReference(addrReg);
            LIRSet _set1 = factory.newSetStatement(resultReg, addr);
            curStmts .add(_set1);
        }
    }
    
    /**
     * Initialize the elements of a constant int array.
     * @param arrayAddrReg address register of the array.
     * @param length number of elements.
     * @param elementType type of the array element.
     * @param sig signature of the constant array.
     */
    private void initConstIntArray(LIRRegister arrayAddrReg, int length,
            LIRType elementType, String sig) {
        LIRStatement stmt = null;

        // NOTE: Similar to initArray, we also begin from 4 because there is
        // also array length information value. Refer to initArray.
        int offset = 4;
        int size = 0;
        
        // Calulate size for each element.
        if (elementType instanceof LIRIntType || elementType instanceof LIRBoolType) {
            size = elementType.rawObjectSize();
        } else {
            size = LIRType.variableSize();
        }
        
        // Elements are read back from constants under "sig[i]" in index order, matching how
        // fillupClassType stored them.
        for (int i = 0; i < length; i++) {
            int result = constants.get(sig + "[" + i + "]").intValue();

            // LIR: SET result, resultReg
            LIRPseudoRegister resultReg = newRegister();
            LIRSet _set = factory.newSetStatement(factory.newIntConst(result), resultReg);
            curStmts.add(_set);

            // LIR: SET resultReg, arrayAddrReg[offset]
            LIRMemory elementAddr =
                factory.newMemoryReference(arrayAddrReg, factory.newIntConst(offset));
            LIRSet _set1 = factory.newSetStatement(resultReg, elementAddr);
            curStmts .add(_set1);
            
            offset += size;
        }
    }
    
    /**
     * Generate code for a method; default constructors and destructors are
     * delegated to their own generators.
     * {@inheritDoc}
     */
    public boolean visit(MethodDeclaration n) {
        String methodName = n.getName().getIdentifier();
        
        // Generate default constructor.
        boolean isConstructor = methodName.equals(classType.getClassName());
        // A parameterless method named like the class is the default constructor, and a method
        // starting with "_" is the destructor. Both are generated by their own generators and
        // return here.
        if (isConstructor && n.parameters().size() == 0) {
            generateDefaultConstructor(classType, n.getBody());
            return false;
        }
        
        // Generate destructor.
        boolean isDestructor = methodName.startsWith("_");
        if (isDestructor) {
            generateDestructor(classType, n.getBody());
            return false;
        }
        
        LIRStatement stmt = null;
        // Each method starts a fresh variable table holding its parameters. The body's Block
        // pushes this table and opens an inner one for locals.
        varTable = new HashMap<String, VarInfo>();
        
        boolean isMain = methodName.equals("main");
        boolean isStatic = Modifier.isStatic(n.getModifiers());
        
        // LIR: NOTE: FUNCTION BEGIN;
        LIRNote note = factory.newNote(LIRNote.NoteCode.FUNCTION_BEGIN);
        curStmts.add(note);
        
        if (isMain) {
            // LIR: NOTE: MAIN BEGIN;
            note = factory.newNote(LIRNote.NoteCode.MAIN_BEGIN);
            curStmts.add(note);
        }
        
        // LIR: signature;
        String signature = null; 
        // main is labeled "main". Every other method uses its signature, so overloads get distinct
        // labels.
        if (isMain) {
            signature = "main";
        } else if (isDestructor) {
            signature = "_" + classType.getClassName() + "__fin";
        } else {
            List<LIRType> argTypes = new LinkedList<LIRType>();
            List params = n.parameters();
            for (Object obj: params) {
                SingleVariableDeclaration arg = (SingleVariableDeclaration) obj;
                argTypes.add(ASTType2LIRType(arg.getType()));
            }
            signature = LIRMethodType.buildSignature(
                    methodName, classType, argTypes);
        }
        LIRLabel label = factory.newLabel(signature);
        curStmts.add(label);
        
        int paramNo = 0;
        // This
        List params = n.parameters();
        // In instance methods PARAM_0 is this and declared parameters start at PARAM_1. In static
        // methods they start at PARAM_0. Example: instance f(a, b) reads a from PARAM_1 and b from
        // PARAM_2.
        if (!isStatic) {
            setThisReg(newRegister());
            
            // LIR: SET PARAM_0, this_reg;
            LIRSet set = factory.newSetStatement(factory.newParameter(0), thisReg);
            curStmts.add(set);
            
            ++paramNo;
        }
        
        // Parameters
        for (int i = 0; i < params.size(); ++i) {
            SingleVariableDeclaration param =
                (SingleVariableDeclaration) params.get(i);
            
            // Set reg to hold paramter.
            LIRParameter lirParam = factory.newParameter(paramNo);
            // Each parameter is copied into its own pseudo register at entry, so the body reads it
            // from that register and not from the parameter slot.
            LIRPseudoRegister reg = newRegister();
            LIRSet set = factory.newSetStatement(lirParam, reg);
            curStmts.add(set);
            
            // Put parameter into var table.
            VarInfo varInfo = new VarInfo(ASTType2LIRType(param.getType()), reg);
            varTable.put(param.getName().getIdentifier(), varInfo);
            
            ++paramNo;
        }
        
        // main calls __init before its body, so static fields hold their values before any user
        // code runs.
        if (isMain) {
            // LIR: CALL __init;
            LIRCall call = factory.newCallStatement(factory.newSymbol("__init"));
            curStmts.add(call);
        } else if (isConstructor) {
            LIRSymbol callee = null;
            String className = classType.getClassName();
            
            // Constructors with parameters follow the same rule as generateDefaultConstructor. The
            // super default constructor and __init are called only when the body does not begin
            // with this(...) or super(...).
            if (n.getBody().statements().size() != 0 &&
                    isConstructorInvoc((Statement) n.getBody().statements().get(0)))
            {
                // There is a constructor invocation.
            } else {
                LIRClassType superClassType = classType.getSuperClassType();
                if (superClassType != null) {
                    // LIR: SET this_reg, PARAM_0;
                    LIRSet set = factory.newSetStatement(thisReg , factory.newParameter(0));
                    curStmts.add(set);

                    // LIR: CALL SUPER_CONSTRUCTOR
                    String superClassName = superClassType.getClassName();
                    @SuppressWarnings("unused")
                    LIRMethodType superConstructor =
                        superClassType.lookupMethod(superClassName, null);
                    callee = factory.newSymbol(LIRMethodType.buildSignature(
                                                 superClassName, superClassType, null));
                    LIRCall call = factory.newCallStatement(callee);
                    curStmts.add(call);
                }
                
                // LIR: SET this_reg, PARAM_0;
                LIRSet set = factory.newSetStatement(thisReg , factory.newParameter(0));
                curStmts.add(set);
                
                // LIR: CALL _CLASS_NAME_INIT
                callee = factory.newSymbol("_" + className + "__init");
                LIRCall call = factory.newCallStatement(callee);
                curStmts.add(call);
            }
        } else {
            // Do nothing, prepare for regular visit().
        }
        
        // Locals.
        n.getBody().accept(this);
        
        // If last statement is not a RETURN, add missed RETURN statement.
        List<LIRStatement> lirStmts = lir.statements();
        // curStmts is lir.statements() while method bodies are translated. A body that already
        // ends with RETURN therefore gets no second one.
        LIRStatement lastStmt = lirStmts.get(lirStmts.size() - 1);
        if (!(lastStmt instanceof LIRReturn)) {
            // LIR: RETURN;
            LIRReturn lirr = factory.newReturnStatement();
            curStmts.add(lirr);
        }
        
        if (isMain) {
            // LIR: NOTE: MAIN END;
            note = factory.newNote(LIRNote.NoteCode.MAIN_END);
            curStmts.add(note);
        }
        // LIR: NOTE: FUNCTION END;
        note = factory.newNote(LIRNote.NoteCode.FUNCTION_END);
        curStmts.add(note);
        
        // Only instance methods pushed a this register, so only they pop it.
        if (!isStatic)
            restoreThisReg();
        
        return false;
    }

    /**
     * Save current variable table to the stack, make a new variable table
     * storing local variables of the current sub block.
     * {@inheritDoc}
     */
    public boolean visit(Block n) {
        // The enclosing table is pushed and a new empty one is opened. Names declared in the block
        // are dropped at endVisit, and inner names shadow outer ones.
        varTableStack.push(varTable);
        varTable = new HashMap<String, VarInfo>();
        return true;
    }

    /**
     * Restore last variable table.
     * {@inheritDoc}
     */
    public void endVisit(Block n) {
        varTable = varTableStack.pop();
    }

    /**
     * Generate code to initialize variables if any and put them into
     * variable table, note we support multiple declarations, which
     * a real java compiler maynot support.
     * {@inheritDoc}
     */
    public boolean visit(VariableDeclarationStatement n) {
        // Primitive & array & class.
        LIRStatement stmt = null;
        Type astVarType = n.getType();
        LIRType varType = ASTType2LIRType(astVarType);
        LIRArrayType arrayType = null;
        
        int length = 0;
        boolean hasLengthProperty = false;
        boolean isArray = astVarType.isArrayType();
        if (isArray) {
            arrayType = (LIRArrayType) varType;
            
            // If a LENGTH property is found, the initExpr does not give the
            // correct length.
            Expression lengthExpr = (Expression)
                astVarType.getProperty("LENGTH");
            if ((lengthExpr) != null) {
                length = calculateConstIntExpr(lengthExpr);
                hasLengthProperty = true;
            } else {
                hasLengthProperty = false;
            }
        }
        
        // Fragments
        List fragments = n.fragments();
        for (Object obj: fragments) {
            VariableDeclarationFragment fragment =
                (VariableDeclarationFragment) obj;
            String varName = fragment.getName().getIdentifier();
            Expression initExpr = fragment.getInitializer();
            
            // Set var
            LIRPseudoRegister varReg = newRegister();
            // Each array variable gets a type of its own, whose length counts only its elements.
            if (isArray) {
                varType = ASTType2LIRType(astVarType);
                arrayType = (LIRArrayType) varType;
            }
            VarInfo varInfo = new VarInfo(varType, varReg);
            // The variable goes into the innermost table. Redeclaring a name in the same block
            // replaces the earlier entry.
            varTable.put(varName, varInfo);
            
            // We cannot get the exact length directly from astVarType.
            // in the grammar, the length of the array is specified as
            // fragments of the corresponding variable. An array variable initialized from
            // another array refers to that one.
            if (isArray && (initExpr == null || initExpr instanceof ArrayInitializer)) {
                if (hasLengthProperty) {
                    // NOTE: for convenience, we do not check conflict between here
                    // and the ArrayInitializer expression.
                } else if (initExpr instanceof ArrayInitializer) {
                    ArrayInitializer arrayInits = (ArrayInitializer) initExpr;
                    length = arrayInits.expressions().size();
                } else {
                    length = 0;
                }
                arrayType.setLength(arrayType.getLength() + length);
                
                // LIR: INITIALIZE array.
                LIRArray array = newArray(arrayType);
                // The array is allocated as LIR array storage and its address is placed in varReg.
                // The flag tells later stages whether an initializer follows.
                array.setInitialized(initExpr != null ? true : false);
                LIRSet _set = factory.newSetStatement(array, varReg);
                curStmts.add(_set);
                
                // LIR: SET length lengthReg
                LIRPseudoRegister lengthReg = newRegister();
                // The length goes into the first word of the array. ".length" reads Mem(varReg),
                // and elements start at offset 4.
                LIRSet _set1 = factory.newSetStatement(factory.newIntConst(length), lengthReg);
                curStmts.add(_set1);

                // LIR: SET lengthReg Mem(varReg)
                LIRMemory varAddr = factory.newMemoryReference(varReg);
                LIRSet _set2 = factory.newSetStatement(lengthReg, varAddr);
                curStmts.add(_set2);
            }
            
            // Code for initialization.
            if (initExpr != null) {
                // For arrays varReg holds an address, so elements are stored through it. A scalar
                // local's register, or an array's from another array, is written directly.
                if (isArray && initExpr instanceof ArrayInitializer) {
                    initVariable(varReg, initExpr, varType, true);
                } else {
                    initVariable(varReg, initExpr, varType, false);
                }
            }
        }
        
        return false;
    }

    /**
     * Translate an if statement: evaluate the condition, jump to the else
     * part (or exit) when it is false, otherwise run the then part.
     * {@inheritDoc}
     */
    public boolean visit(IfStatement n) {
        // 1: Code for expression.
        n.getExpression().accept(this);
        
        // Labels come from newLabel, so nested ifs and loops never share names.
        LIRLabel exitLabel = newLabel();
        LIRSymbol exitSymbol = factory.newSymbol(exitLabel.getName());
        
        LIRLabel elseLabel = null;
        Statement elseStatement = n.getElseStatement();
        // Without an else part, a false condition jumps straight to the exit label, and only one
        // label is emitted.
        if (elseStatement == null) {
            // When else statement does not exist, put exitLabel as else Label. 
            elseLabel = exitLabel;
        } else {
            elseLabel = newLabel();
        }
        LIRSymbol elseSymbol = factory.newSymbol(elseLabel.getName());
        
        // 2-1: Put false into a temporary register.        
        LIRPseudoRegister tempReg = newRegister();        
        // LIR: Set 0, tempReg.
        LIRSet _set = factory.newSetStatement(factory.newIntConst(0), tempReg);
        // Conditions are 0 or 1. Comparing with 0 sends a false condition to the else label and
        // lets a true one fall through into the then part.
        curStmts.add(_set);
        
        // 2-2: jump to else label if condition not true...
        // LIR: jeq(==) result, tempReg, newReg, elseSymbol
        LIRCondJmp jmp = factory.newCondJmpStatement(
                                    LIRCondJmp.Jmpcode.jeq,
                                    result, tempReg, newRegister(), elseSymbol);
        curStmts.add(jmp);
        
        // 3-1: Then statement.
        n.getThenStatement().accept(this);
                
        if (elseStatement != null) {
            // 3-2: Append jump statement to the end of then-statement...
            LIRUncondJmp jmp1 = factory.newUncondJmpStatement(exitSymbol);
            curStmts.add(jmp1);
            
            // 3-3: Else statement.
            // Parse else label...
            curStmts.add(elseLabel);
            
            // We do not check whether the previous statement is a GOTO stmt.
            // this check can be left later in other optimization passes.
            
            // Parse else statement...
            elseStatement.accept(this);
        }
        
        // 4: Exit.
        curStmts.add(exitLabel);
        
        return false;
    }

    /**
     * exitLabel, compareLabel is recorded here.
     * {@inheritDoc}
     */
    public boolean visit(WhileStatement n) {
        // The outer loop labels are saved and restored at the end. break and continue inside a
        // nested loop therefore target the innermost loop, and the outer loop's labels are in
        // effect again afterwards.
        LIRLabel oldExitLabel = exitLabel;
        LIRLabel oldCompareLabel = compareLabel;
        exitLabel = newLabel();
        compareLabel = newLabel();
        LIRSymbol compareSymbol = factory.newSymbol(compareLabel.getName());
        LIRLabel bodyLabel = newLabel();
        LIRSymbol bodySymbol = factory.newSymbol(bodyLabel.getName());
        
        // LIR: Jump to compare
        LIRUncondJmp jmp = factory.newUncondJmpStatement(compareSymbol);
        // The test is placed after the body and the loop jumps to it first. A condition that is
        // false at entry skips the body entirely.
        curStmts.add(jmp);
        
        // LIR: Put body label.
        curStmts.add(bodyLabel);
        n.getBody().accept(this);
        
        // LIR: Put compare label
        curStmts.add(compareLabel);
        n.getExpression().accept(this);
        
        // 2-1: Put false into a temporary register.        
        LIRPseudoRegister tempReg = newRegister();        
        // LIR: Set 0, tempReg.
        LIRSet _set = factory.newSetStatement(factory.newIntConst(0), tempReg);
        curStmts.add(_set);
        
        // 2-2: jump back to body label if condition is true...
        // LIR: jne(!=) result, tempReg, newReg, bodySymbol
        LIRCondJmp jmp1 = factory.newCondJmpStatement(
                                    LIRCondJmp.Jmpcode.jne,
                                    result, tempReg, newRegister(), bodySymbol);
        // Any nonzero condition jumps back to the body. A false one falls through to the exit
        // label.
        curStmts.add(jmp1);
        
        // LIR: Exit label.
        curStmts.add(exitLabel);
        
        exitLabel = oldExitLabel;
        compareLabel = oldCompareLabel;
        
        return false;
    }

    /**
     * For continue statement, we need only to make a jump to WHILE_COMPARE_LABEL.
     * {@inheritDoc}
     */
    public boolean visit(ContinueStatement n) {
        // This is valid only inside a while loop, since compareLabel is null outside one. It jumps
        // to the test, not the body, so the condition is evaluated again.
        LIRSymbol compareSymbol = factory.newSymbol(compareLabel.getName());
        curStmts.add(factory.newUncondJmpStatement(compareSymbol));
        return false;
    }

    /**
     * Jump to exit label.
     * {@inheritDoc}
     */
    public boolean visit(BreakStatement n) {
        // This is valid only inside a while loop, since exitLabel is null outside one.
        LIRSymbol exitSymbol = factory.newSymbol(exitLabel.getName());
        curStmts.add(factory.newUncondJmpStatement(exitSymbol));
        return false;
    }

    /**
     * In the AST grammar, expression of a MethodInvocation node is the prefix
     * of method name, (maybe this "prefix" is not the best name) which must
     * be class name or class instance name. The caller can be filled up
     * only after we can get that "prefix", like we do in visit(FieldAccess n),
     * e.g. myClass.myField.myMethod().
     * {@inheritDoc}
     */
    public boolean visit(MethodInvocation n) {
        LIRStatement stmt = null;
        String methodName = n.getName().getIdentifier();
        
        boolean isStatic = true;
        LIRSymbol callee = null;
        LIRMethodType methodType = null;
        
        // Call read
        if (methodName.equals("read")) {
            // Calls are matched by name only. Any method named read or print, or whose name starts
            // with "delete", is treated as a built-in, whatever its prefix or class.
            callRead(n);
            return false;
        }
        
        // Call print
        if (methodName.equals("print")) {
            callPrint(n);
            return false;
        }
        
        // Call destructor.
        // NOTE: this function must be put ahead, because otherwise it'd be
        // hard to lookupMethodStatically() to get its method.
        if (methodName.startsWith("delete")) {
            invokeDestructor(n);
            return false;
        }
        
        // Get Method Type.
        methodType = lookupMethodStatically(n);
        isStatic = methodType.isStatic();
        callee = factory.newSymbol(methodType.signature());
        
        LIRPseudoRegister thisParamReg = null;
        // Check the caller.
        Expression prefix = n.getExpression();
        if (prefix instanceof SimpleName) {
            // e.g. typeName.staticMethod()
            String varName = ((SimpleName) prefix).getIdentifier();
            // A name that is a class means a static call with no object. Any other name is
            // evaluated as a value to get the object reference.
            if (!classTypes.containsKey(varName)) {
                if (!isStatic) {
                    // Code to get this.
                    setIsLval(false);
                    prefix.accept(this);
                    restoreIsLval();
                    thisParamReg = result;
                }
            } else {
                // Actually we do not need to do anything.
            }
        } else if (prefix instanceof ArrayAccess) {
            if (!isStatic) {
                setIsLval(false);
                prefix.accept(this);
                restoreIsLval();
                thisParamReg = result;
            }  
        } else if (prefix instanceof FieldAccess) {
            // e.g. A.B.staticMethod()
            setIsLval(false);
            prefix.accept(this);
            restoreIsLval();
            thisParamReg = result;
        } else if (prefix instanceof SuperFieldAccess) {
            // e.g. super.field.method()
            if (!isStatic) {
                setIsLval(false);
                prefix.accept(this);
                restoreIsLval();
                thisParamReg = result;
            }
        } else if (prefix instanceof MethodInvocation || prefix instanceof SuperMethodInvocation
                || prefix instanceof ClassInstanceCreation) {
            // e.g. a.method().method(), new C().method()
            prefix.accept(this);
            thisParamReg = result;
        } else {
            // No prefix: the method is invoked on the current object.
            thisParamReg = thisReg;
        }
        
        assert(callee != null) : ("!!!!callee is null in \n" + n);
        
        // Make LIR.
        // Parameters, Arguments are evaluated from right to left.
        List args = n.arguments();
        // Arguments are evaluated right to left, and each is stored in its parameter slot as soon
        // as it is computed. Example: instance o.m(x, y) stores y in PARAM_2, then x in PARAM_1,
        // then o in PARAM_0. A static m(x, y) uses PARAM_1 and PARAM_0.
        int argNo = args.size();
        int paramNo = argNo - 1; // 0, 1, 2, 3...
        if (!isStatic)
            ++paramNo; // 1, 2, 3, 4 ...
        
        for (int i = argNo; i > 0; --i) {
            Expression arg = (Expression) args.get(i - 1);
            arg.accept(this);
            LIRParameter param = factory.newParameter(paramNo);
            LIRSet set = factory.newSetStatement(result, param);
            curStmts.add(set);
            --paramNo;
        }
        
        // PARAM_0 always follows after the last argument is evaluated
        if (!isStatic) {
            // The object reference was computed before the arguments and is stored last, just
            // before the CALL.
            LIRParameter param = factory.newParameter(0);
            LIRSet set = factory.newSetStatement(thisParamReg, param);
            curStmts.add(set);
        }
        
        // LIR: CALL CALLEE
        LIRCall call = factory.newCallStatement(callee);
        curStmts.add(call);
        
        LIRType returnType = methodType.getReturnType();
        // Constructors carry a null return type, and for them neither result nor isAddr is set
        // here.
        if (returnType != null) {
            if (!(returnType instanceof LIRVoidType)) {
                // The return value is copied into a fresh register right after the call. Void
                // calls leave result as it was.
                result = newRegister();
                LIRSet set = factory.newSetStatement(factory.newReturnValue(), result);
                curStmts.add(set);
            }
            
            // A returned object counts as an address, as callers such as field accesses expect.
            if (returnType instanceof LIRClassType) {
                isAddr = true;
            } else {
                isAddr = false;
            }
        }
      
        isLocal = false;
        
        return false;
    }
    
    /**
     * Invoke the destructor of a certain object, then free it.
     * @param n the method invocation node.
     */
    private void invokeDestructor(MethodInvocation n) {
        LIRStatement stmt = null;
        
        // delete takes the object as its first argument. The argument's static class type selects
        // which "_Name__fin" is called.
        Expression obj = (Expression) n.arguments().get(0);
        LIRClassType objType = (LIRClassType) getExpressionType(obj);
        String className = objType.getClassName();
        
        // Code to get "this": the argument as a value, the object's pointer.
        setIsLval(false);
        obj.accept(this);
        restoreIsLval();
        LIRPseudoRegister objReg = result;
        
        // Pass the object as PARAM_0.
        LIRSet set = factory.newSetStatement(objReg, factory.newParameter(0));
        curStmts.add(set);
        
        // Call the destructor.
        LIRSymbol callee = factory.newSymbol("_" + className + "__fin");
        LIRCall call = factory.newCallStatement(callee);
        curStmts.add(call);
        
        // Pass the object as PARAM_0 again.
        LIRSet set1 = factory.newSetStatement(objReg, factory.newParameter(0));
        curStmts.add(set1);
        
        // Free `this` pointer
        LIRCall call1 = factory.newCallStatement(factory.newSymbol("free"));
        curStmts.add(call1);
    }
    
    /**
     * Generate LIR code to process method "print(Object)" calls.
     * @param n the MethodInvocation node.
     */
    private void callPrint(MethodInvocation n) {
        LIRStatement stmt = null;
        
        Expression arg = (Expression) n.arguments().get(0);
        arg.accept(this);
        LIRPseudoRegister argValue = result;
        
        // LIR: SET result, Param_0
        LIRSet set = factory.newSetStatement(result, factory.newParameter(0));
        curStmts.add(set);
        
        String calleeName = null;
        LIRType argType = getExpressionType(arg);
        if (argType instanceof LIRIntType) {
           calleeName = "_print_int";
        } else if (argType instanceof LIRBoolType) {
            calleeName = "_print_bool";
        } else if (argType instanceof LIRStringType) {
            calleeName = "_print_str";
        }
        LIRCall call = factory.newCallStatement(factory.newSymbol(calleeName));
        curStmts.add(call);
    }
    
    /**
     * Generate LIR code to process method "read(int)" calls.
     * @param n the MethodInvocation node. 
     */
    private void callRead(MethodInvocation n) {
        LIRStatement stmt = null;
        
        // read needs the variable's address. Fields, array elements and statics already yield one.
        // A scalar local lives in a register, so an addr expression of that register is built
        // instead.
        setIsLval(true);
        Expression arg = (Expression) n.arguments().get(0);
        arg.accept(this);
        restoreIsLval();
        LIRPseudoRegister argAddrReg = null; // Address of the argument.
        
        if (isAddr) {
            argAddrReg = result;
            // isAddr is cleared so the address flag does not carry over to the next expression.
            isAddr = false;
        } else {
            LIRExpression argAddrExpr =
                factory.newExpression(LIRExpression.Expcode.addr, result);
            argAddrReg = newRegister();
            LIRSet set = factory.newSetStatement(argAddrExpr, argAddrReg);
            curStmts.add(set);
        }
        LIRSet set = factory.newSetStatement(argAddrReg, factory.newParameter(0));
        curStmts.add(set);
        
        LIRCall call = factory.newCallStatement(factory.newSymbol("_read_int"));
        curStmts.add(call);
    }
    
    /**
     * Get all types compatible with a LIR type, including itself. Only a
     * LIRClassType has compatible types, including its all super class type.
     * @param type the type to get compatible types of.
     * @return the type followed by its super class types.
     */
    @SuppressWarnings("unused")
    private List<LIRType> getCompatibleTypes(LIRType type) {
        List<LIRType> compatibleTypes = new ArrayList<LIRType>();
        compatibleTypes.add(type);
        
        if (!(type instanceof LIRClassType))
            return compatibleTypes;
        
        // type is an instance of LIRClassType.
        LIRClassType curClass = (LIRClassType) type;
        for (curClass = curClass.getSuperClassType();
             curClass != null;
             curClass = curClass.getSuperClassType())
        {
            compatibleTypes.add(curClass);
        }
        
        return compatibleTypes;
    }
    
    /**
     * Get the LIR data type of an AST expression node.
     * @param expr the AST expression node to get (LIR) data type of.
     * @return the data type of the expression.
     */
    private LIRType getExpressionType(Expression expr) {
        LIRType o = null;
        
        // Only static typing happens here and no code is emitted. It reads the same tables the
        // visitors use.
        if (expr instanceof ArrayAccess) {
            ArrayAccess tempExpr = (ArrayAccess) expr;
            LIRArrayType tempExprType =
                (LIRArrayType) getExpressionType(tempExpr.getArray());
            o = tempExprType.getElementType();
        } 
        
        else if (expr instanceof ArrayInitializer) {
            // Not handled.
        } else if (expr instanceof Assignment) {
            o = getExpressionType(((Assignment) expr).getLeftHandSide());
        } 
        
        else if (expr instanceof BooleanLiteral) {
            o = factory.newBoolType();
        } else if (expr instanceof ClassInstanceCreation) {
            o = ASTType2LIRType(((ClassInstanceCreation) expr).getType());
        }
        
        else if (expr instanceof FieldAccess) {
            FieldAccess field = (FieldAccess) expr;
            LIRType prefixType = getExpressionType(field.getExpression());
            if (prefixType instanceof LIRClassType) {
                LIRClassType masterClass = (LIRClassType) prefixType;
                String varName = field.getName().getIdentifier();
                o = getIdentifierType(varName, masterClass);
            } else {
                // For invalid expressions such as String.a, by default .a
                // is assumed an integer.
                o = factory.newIntType();
            }
        } else if (expr instanceof InfixExpression) {
            InfixExpression infixExpr = (InfixExpression) expr;
            InfixExpression.Operator operator = infixExpr.getOperator();
            // Comparisons and && / || give bool. Every other binary operator gives int.
            if (operator == InfixExpression.Operator.LESS ||
                operator == InfixExpression.Operator.GREATER ||
                operator == InfixExpression.Operator.LESS_EQUALS ||
                operator == InfixExpression.Operator.GREATER_EQUALS ||
                operator == InfixExpression.Operator.EQUALS ||
                operator == InfixExpression.Operator.NOT_EQUALS ||
                operator == InfixExpression.Operator.CONDITIONAL_AND ||
                operator == InfixExpression.Operator.CONDITIONAL_OR)
            {
                o = factory.newBoolType(); // boolean.
            } else {
                o = factory.newIntType();  // integer.
            }
        } else if (expr instanceof InstanceofExpression) {
            o = factory.newBoolType();
        } else if (expr instanceof MethodInvocation) {
            MethodInvocation invoc = (MethodInvocation) expr;
            o = lookupMethodStatically(invoc).getReturnType();
        }
        
        else if (expr instanceof SimpleName) {
            String identifier = ((SimpleName) expr).getIdentifier();
            // A bare name is resolved against the current class.
            o = getIdentifierType(identifier, classType);
        }
        
        else if (expr instanceof NullLiteral) {
            // null is given the void type.
            o = factory.newVoidType();
        } else if (expr instanceof NumberLiteral) {
            o = factory.newIntType();
        } else if (expr instanceof ParenthesizedExpression) {
            ParenthesizedExpression tempExpr = (ParenthesizedExpression) expr;
            o = getExpressionType(tempExpr.getExpression());
        } else if (expr instanceof PrefixExpression) {
            PrefixExpression prefixExpr = (PrefixExpression) expr;
            PrefixExpression.Operator operator = prefixExpr.getOperator();
            if (operator == PrefixExpression.Operator.NOT) {
                o = factory.newBoolType();
            } else {
                o = factory.newIntType();
            }
        } else if (expr instanceof StringLiteral) {
            o = factory.newStringType();
        }
        
        else if (expr instanceof SuperFieldAccess) {
            String identifier = ((SuperFieldAccess) expr).getName().getIdentifier();
            o = getIdentifierType(identifier, classType.getSuperClassType());
        } else if (expr instanceof SuperMethodInvocation) {
            SuperMethodInvocation invoc = (SuperMethodInvocation) expr;
            o = lookupMethodStatically(invoc).getReturnType();
        }
        
        else if (expr instanceof ThisExpression) {
            o = classType;
        }      

        return o;
    }
    
    /**
     * Acquire identifier type.
     * @param identifier a class name or a variable name.
     * @param classType class type LIRClassType of the identifier.
     * @return if `identifier:String' represents a class name, it'd be class
     * type object asociated with it as LIRClassType; if `identifier:String'
     * represents variable name, its type would be returned. If anything goes
     * wrong, null will be returned instead.
     */
    private LIRType getIdentifierType(String identifier, LIRClassType classType) {
        LIRType idType = null;
        String idName = identifier;
        
        // No variable is likely to cover a class name.
        idType = classTypes.get(idName);
        if (idType != null)
            return idType;
        
        VarInfo varInfo = lookupLocalVariable(idName);
        if (varInfo != null)
            return varInfo.getType();
        
        LIRVariableType varType = lookupMemberVariable(idName, classType);
        if (varType != null)
            return varType.getType();
        
        // Other cases, just return null for assuming no more types.
        return idType;
    }
    
    /**
     * Look up the method type for a method invocation node, using the
     * class type of its prefix and the types of its arguments.
     * @param methodInvoc a MethodInvocation node to be parsed.
     * @return the LIRMethodType node coresponding to the MethodInvocation node.
     */
    private LIRMethodType lookupMethodStatically(MethodInvocation methodInvoc) {
        String methodName = methodInvoc.getName().getIdentifier();
        
        // Here we cannot use classType as the class type for `methodName',
        // because `methodInvoc' may invoke a method of another class.
        Expression prefix = methodInvoc.getExpression();
        
        // The method is resolved in the class of the prefix, or in the current class when there is
        // none, because the call may target another class.
        LIRClassType masterClass = lookupClassType(prefix);
        
        // Build argument types from association to arguments.
        List arguments = methodInvoc.arguments();
        LIRType[] argTypes = new LIRType[arguments.size()];
        for (int i = 0; i < arguments.size(); i++) {
            // Argument types are static types from getExpressionType, and they drive the overload
            // choice.
            argTypes[i] = getExpressionType((Expression) arguments.get(i));
        }
        
        return _lookupMethodStatically(methodName, argTypes, masterClass);
    }
    
    /**
     * Look up a super method invocation.
     * @param methodInvoc the super method invocation to lookup for.
     * @return the resultant method type.
     */
    private LIRMethodType lookupMethodStatically(SuperMethodInvocation methodInvoc) {
        String methodName = methodInvoc.getName().getIdentifier();
        LIRClassType masterClass = classType.getSuperClassType();
        
        // Build argument types from association to arguments.
        List arguments = methodInvoc.arguments();
        LIRType[] argTypes = new LIRType[arguments.size()];
        for (int i = 0; i < arguments.size(); i++) {
            argTypes[i] = getExpressionType((Expression) arguments.get(i));
        }
        
        return _lookupMethodStatically(methodName, argTypes, masterClass);
    }
    
    /**
     * Lookup a constructor invocation for a class instance creation
     * expression.
     * @param methodInvoc a class instance creation to be parsed.
     * @param classType the class type to create.
     * @return the LIRMethodType node coresponding to the constructor invocation.
     */
    private LIRMethodType lookupConstructor(ClassInstanceCreation methodInvoc,
                                            LIRClassType classType)
    {
        // A constructor is found as a method named like the class, among that class's methods.
        String methodName = classType.getClassName();
        
        // Build argument types from association to arguments.
        List arguments = methodInvoc.arguments();
        LIRType[] argTypes = new LIRType[arguments.size()];
        for (int i = 0; i < arguments.size(); i++) {
            argTypes[i] = getExpressionType((Expression) arguments.get(i));
        }
        
        return _lookupMethodStatically(methodName, argTypes, classType);
    }
    
    /**
     * Lookup a constructor invocation.
     * @param methodInvoc a constructor invocation to be parsed.
     * @param classType the class type of the constructor.
     * @return the LIRMethodType node coresponding to the constructor invocation.
     */
    private LIRMethodType lookupConstructor(ConstructorInvocation methodInvoc,
                                            LIRClassType classType)
    {
        // Constructor methodName is the same as the class name.
        String methodName = classType.getClassName();
        
        // Build argument types from association to arguments.
        List arguments = methodInvoc.arguments();
        LIRType[] argTypes = new LIRType[arguments.size()];
        for (int i = 0; i < arguments.size(); i++) {
            argTypes[i] = getExpressionType((Expression) arguments.get(i));
        }
        
        return _lookupMethodStatically(methodName, argTypes, classType);
    }
    
    /**
     * Lookup a super constructor invocation.
     * @param methodInvoc the super constructor invocation to lookup for.
     * @param classType the super class type.
     * @return the resultant method type.
     */
    private LIRMethodType lookupConstructor(SuperConstructorInvocation methodInvoc,
                                            LIRClassType classType)
    {
        // Constructor methodName is the same as the class name.
        String methodName = classType.getClassName();
        
        // Build argument types from association to arguments.
        List arguments = methodInvoc.arguments();
        LIRType[] argTypes = new LIRType[arguments.size()];
        for (int i = 0; i < arguments.size(); i++) {
            argTypes[i] = getExpressionType((Expression) arguments.get(i));
        }
        
        return _lookupMethodStatically(methodName, argTypes, classType);
    }
    
    
    /**
     * Core method for look up MethodType: lookup a possible target method
     * with minimum impact factors in its parameters. An exact match is
     * taken immediately.
     * @param methodName method name of target method.
     * @param argTypes argument types.
     * @param masterClass master class of the method to look up.
     * @return the result LIRMethodType object.
     */
    private LIRMethodType _lookupMethodStatically(String methodName,
                                                 LIRType[] argTypes,
                                                 LIRClassType masterClass)
    {
        int[] curImpactFactor = new int[argTypes.length];
        int[] minImpactFactor = new int[argTypes.length];
        LIRMethodType methodType = null;
        
        // Candidates are methods of masterClass with the right name and argument count. Each
        // argument gets an impact factor, and any negative factor rules the candidate out.
        List<LIRMethodType> methods = masterClass.getAllMethods();
        boolean first = true;
        out: for (LIRMethodType method: methods) {
            if (!methodName.equals(method.getMethodName())) {
                continue;
            }
            
            if (method.getArgNumber() != argTypes.length) {
                continue;
            }
            for (int i = 0; i < curImpactFactor.length; i++) {
                curImpactFactor[i] = calculateImpactFactor(
                        method.getArgType(i), argTypes[i]);
                if (curImpactFactor[i] < 0) {
                    continue out;
                }
            }
            
            // A candidate that matches every argument exactly is taken at once.
            if (isImpactFactorsZero(curImpactFactor)) {
                methodType = method;
                break;
            }
            
            // Otherwise the candidate with the lexicographically smallest factor vector wins, and
            // on a tie the earlier one is kept. Example: [1, 2] beats [2, 0] because the first
            // argument is compared first. The first candidate is only recorded and never compared,
            // since minImpactFactor holds zeros until then.
            if (!first && cmpImpactFactors(curImpactFactor, minImpactFactor) < 0) {
                methodType = method;
                cpImpactFactors(curImpactFactor, minImpactFactor);
            }
            
            if (first) {
                first = false;
                methodType = method;
                cpImpactFactors(curImpactFactor, minImpactFactor);
            }
        }
        
        // The result is null when no candidate matches.
        return methodType;
    }
    
    /**
     * Calculate impact factor for passing a value of type destType where
     * srcType is declared: 0 if the types are equal, the number of super
     * class levels from destType up to srcType if both are class types,
     * otherwise -1.
     * @param srcType declared type.
     * @param destType actual type.
     * @return the impact factor.
     */
    private int calculateImpactFactor(LIRType srcType, LIRType destType) {
        // 0 means the declared and actual types are equal.
        if (srcType.equals(destType)) {
            return 0;
        } 
        
        if (!(srcType instanceof LIRClassType) ||
            !(destType instanceof LIRClassType) )
        {
            return -1;
        }
        
        // Both types are class types.
        LIRClassType srcClassType = (LIRClassType) srcType;
        LIRClassType destClassType = (LIRClassType) destType;
        
        // This counts super class steps from the argument's class up to the declared class. With C
        // extends B extends A, passing a C where A is declared gives 2, and where B is declared
        // gives 1.
        int i = 0; // Super level.
        while (destClassType != null && !destClassType.equals(srcClassType)) {
            destClassType = destClassType.getSuperClassType();
            ++i;
        }
        if (i == 0 || destClassType == null) {
            return -1;
        }
        
        return i;
    }
    
    /**
     * Given an impact factor, check whether there is an effect: non 0 factor.
     * @param impactFactor the array of impact factor.
     * @return whether this factor is 0.
     */
    private boolean isImpactFactorsZero(int[] impactFactor) {
        for (int factor: impactFactor) {
            if (factor != 0)
                return false;
        }
        return true;
    }
    
    /**
     * Compare two impact factors element by element.
     * @param src the first impact factor.
     * @param dest the second impact factor.
     * @return 1, if src[0] > dest[0]; -1, if src[0] < dest[0]; otherwise the
     * next elements are compared, 0 if all are equal.
     */
    private int cmpImpactFactors(int[] src, int[] dest) {
        for (int i = 0; i < src.length; i++) {
            if (src[i] > dest[i]) { return  1; }
            if (src[i] < dest[i]) { return -1; }
        }
        return 0;
    }
    
    /**
     * Copy from \param src to \param dest.
     * @param src source array.
     * @param dest destination array.
     */
    private void cpImpactFactors(int[] src, int[] dest) {
        for (int i = 0; i < src.length; i++) {
            dest[i] = src[i];
        }
    }
    
    /**
     * Lookup class type from an expression node, this expression is the former
     * part of a MethodInvocation / FieldAccess, which could be a SuperMethodInvocation,
     * a SuperFieldAccess, a KWthis, a SimpleName, a MethodInvocation, a FieldAccess,
     * an ArrayAccess, a ClassInstanceCreation or null.
     * Note: must set classType for method/field lookup before lookupClassType.
     * @param prefix the expression node to look up its class type.
     * @return looked up LIRClassType object represented by the expression
     * node prefix. Note: getExpressionType() is another method of this class
     * to do similar task, but data types are parsed there instead.
     */
    private LIRClassType lookupClassType(Expression prefix) {
        LIRClassType masterClass = null;
        isArray = false;
        
        if (prefix == null) {
            // No prefix, the current class is used.
            masterClass = classType;
        } else if (prefix instanceof ThisExpression) {
            masterClass = classType;
        } else if (prefix instanceof FieldAccess) {
            // The prefix's class is resolved first. classType is then switched to it so
            // _lookupClassType searches that class's members, and restored afterwards.
            FieldAccess field = (FieldAccess) prefix;
            LIRClassType prefixClass = lookupClassType(field.getExpression());
            LIRClassType oldClassType = classType;
            this.classType = prefixClass;
            
            masterClass = _lookupClassType(field.getName().getIdentifier());
            this.classType = oldClassType;
        } else if (prefix instanceof SimpleName) {
            SimpleName simpleName = (SimpleName) prefix;
            // A local variable hides a field of the same name.
            LIRClassType oldClassType = classType;
            if (lookupLocalVariable(simpleName.getIdentifier()) != null)
                classType = null;
            masterClass = _lookupClassType(simpleName.getIdentifier());
            classType = oldClassType;
        } 
        
        // NOTE: At this moment, assumption no "self indexing array".
        else if (prefix instanceof ArrayAccess) {
            ArrayAccess arrayAccess = (ArrayAccess) prefix;
            SimpleName array = (SimpleName) arrayAccess.getArray();
            masterClass = lookupClassType(array);
        } else if (prefix instanceof MethodInvocation) {
            LIRMethodType prefixMethod = lookupMethodStatically((MethodInvocation) prefix);
            masterClass = (LIRClassType) prefixMethod.getReturnType();
        } else if (prefix instanceof SuperFieldAccess) {
            // Look up class type for super field.
            SuperFieldAccess field = (SuperFieldAccess) prefix;
            LIRClassType oldClassType = classType;
            // super.field works the same way: members are searched starting from the super class.
            classType = classType.getSuperClassType();
            
            masterClass = _lookupClassType(field.getName().getIdentifier());
            classType = oldClassType;
        } else if (prefix instanceof SuperMethodInvocation) {
            // The class type is the return type of the super method.
            SuperMethodInvocation methodInvoc = (SuperMethodInvocation) prefix;
            LIRMethodType prefixMethod = lookupMethodStatically(methodInvoc);
            masterClass = (LIRClassType) prefixMethod.getReturnType();
        } else if (prefix instanceof ClassInstanceCreation) {
            ClassInstanceCreation creation = (ClassInstanceCreation) prefix;
            // new Name(...) used as a prefix gives that class directly.
            String className =
                ((SimpleType) creation.getType()).getName().getFullyQualifiedName();
            masterClass = classTypes.get(className);
        }
        
        return masterClass;
    }
    
    /**
     * Helper method of lookupClassType.
     * @param name simpleName node to be parsed.
     * @return the looked up class type object. If a name is found to be an array
     * return null, and set flag `isArray' to true.
     */
    private LIRClassType _lookupClassType(String name) {
        // isArray is reset on every call, as it is by lookupClassType. visit(FieldAccess) reads it
        // right after lookupClassType returns, so no other lookup may run in between.
        isArray = false;
        
        // Class type.
        LIRClassType curClassType = classTypes.get(name);
        if (curClassType != null) {
            return curClassType;
        }
        
        LIRVariableType varType = null;
        // Class member variable
        varType = lookupMemberVariable(name, classType);
        if (varType != null) {
            LIRType type = varType.getType();
            if (type instanceof LIRClassType) {
                return (LIRClassType) type;
            } else if (type instanceof LIRArrayType) {
                isArray = true;
                return null;
            }
        }
        
        // Local variable
        VarInfo varInfo = lookupLocalVariable(name);
        LIRType type = varInfo.getType();
        if (type instanceof LIRClassType) {
            return (LIRClassType) type;
        } else if (type instanceof LIRArrayType) {
            isArray = true;
            return null;
        }
        
        return null;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean visit(ReturnStatement n) {
        if (n.getExpression() != null) {
            n.getExpression().accept(this);

            // SET result, return_val;
            LIRReturnValue retValue = factory.newReturnValue();
            LIRSet set = factory.newSetStatement(result , retValue);
            curStmts.add(set);
        }

        // LIR: RETURN;
        curStmts.add(factory.newReturnStatement());
        
        return false;
    }

    /**
     * Since && and || have short-cut semantic, we cannot evaluate the whole
     * expression without checking its component.
     * {@inheritDoc}
     */
    public boolean visit(InfixExpression n) {
        // The left operand is evaluated before the operator is examined. For && and || it is
        // therefore always evaluated exactly once, and only the right operand is conditional.
        n.getLeftOperand().accept(this);
        LIRPseudoRegister leftOperandReg = result;
        
        // Check division by zero exception.
        boolean checkZero = false;
        
        // Arithmetic
        InfixExpression.Operator operator = n.getOperator();
        LIRExpression.Expcode expcode = null;
        if (operator == InfixExpression.Operator.PLUS) {
            expcode = LIRExpression.Expcode.add;
        } else if (operator == InfixExpression.Operator.MINUS) {
            expcode = LIRExpression.Expcode.sub;
        } else if (operator == InfixExpression.Operator.TIMES) {
            expcode = LIRExpression.Expcode.mult;
        } else if (operator == InfixExpression.Operator.DIVIDE) {
            expcode = LIRExpression.Expcode.div;
            checkZero = true;
        } else if (operator == InfixExpression.Operator.REMAINDER) {
            expcode = LIRExpression.Expcode.mod;
            checkZero = true;
        }
        
        // Evaluate the right side after the left, and then parse operators.
        if (expcode != null) {
            // NOTE: we have parsed the left operand...
            n.getRightOperand().accept(this);
            LIRPseudoRegister rightOperandReg = result;
            
            // If no error occurs, we use result as default destination register.
            result = newRegister();
            
            if (checkZero) {
                checkZeroDivisor(rightOperandReg);
            }
            
            // LIR: SET expcode(leftOperandReg, rightOperandReg), result;
            LIRSet stmt = factory.newSetStatement(
                    factory.newExpression(expcode, leftOperandReg, rightOperandReg),
                    result);
            
            curStmts.add(stmt);
            
            return false;
        }
        
        // Conditional: >, <, <=, >=, ==, !=, &&, ||
        LIRCondJmp.Jmpcode jmpcode = null;
        if (operator == InfixExpression.Operator.LESS) {
            jmpcode = LIRCondJmp.Jmpcode.jlt;
        } else if (operator == InfixExpression.Operator.GREATER) {
            jmpcode = LIRCondJmp.Jmpcode.jgt;
        } else if (operator == InfixExpression.Operator.LESS_EQUALS) {
            jmpcode = LIRCondJmp.Jmpcode.jle;
        } else if (operator == InfixExpression.Operator.GREATER_EQUALS) {
            jmpcode = LIRCondJmp.Jmpcode.jge;
        } else if (operator == InfixExpression.Operator.EQUALS) {
            jmpcode = LIRCondJmp.Jmpcode.jeq;
        } else if (operator == InfixExpression.Operator.NOT_EQUALS) {
            jmpcode = LIRCondJmp.Jmpcode.jne;
        }

        if (jmpcode != null) {
            // NOTE: we have parsed the left operand...
            n.getRightOperand().accept(this);
            LIRPseudoRegister rightOperandReg = result;
            
            // Label of true.
            LIRLabel trueLabel = newLabel();
            LIRSymbol trueSymbol = factory.newSymbol(trueLabel.getName());
            
            // Label of exit.
            LIRLabel exitLabel = newLabel();
            LIRSymbol exitSymbol = factory.newSymbol(exitLabel.getName());
            
            // If no error occurs, we use result as default destination register.
            result = newRegister();
            
            // LIR: cjmp
            LIRCondJmp jmp = factory.newCondJmpStatement(
                                        jmpcode,
                                        leftOperandReg, rightOperandReg,
                                        newRegister(), trueSymbol);
            curStmts.add(jmp);
            
            // LIR: set result, false
            LIRSet set = factory.newSetStatement(factory.newIntConst(0), result);
            curStmts.add(set);
            
            // LIR: jump to exit
            LIRUncondJmp jmp1 = factory.newUncondJmpStatement(exitSymbol);
            curStmts.add(jmp1);

            // LIR: put label
            curStmts.add(trueLabel);
            
            // LIR: set result, true
            LIRSet set1 = factory.newSetStatement(factory.newIntConst(1), result);
            curStmts.add(set1);
            
            // LIR: exit
            curStmts.add(exitLabel);

            return false;
        }
        
        // && and ||
        if (operator == InfixExpression.Operator.CONDITIONAL_AND) {
            LIRLabel falseLabel = newLabel();
            LIRSymbol falseSymbol = factory.newSymbol(falseLabel.getName());
            LIRLabel exitLabel = newLabel();
            LIRSymbol exitSymbol = factory.newSymbol(exitLabel.getName());
            
            // LIR: Set temp reg, false
            LIRPseudoRegister tempReg = newRegister();
            LIRSet set = factory.newSetStatement(factory.newIntConst(0), tempReg);
            curStmts.add(set);
            
            // LIR: condJmp, false
            LIRCondJmp jmp = factory.newCondJmpStatement(
                                 LIRCondJmp.Jmpcode.jeq,
                                 leftOperandReg, tempReg,
                                 newRegister(), falseSymbol);
            curStmts.add(jmp);

            // Right operand.
            n.getRightOperand().accept(this);
            LIRPseudoRegister rightOperandReg = result;
            
            // LIR: result = right operand.
            result = newRegister();
            LIRSet set1 = factory.newSetStatement(rightOperandReg, result);
            curStmts.add(set1);
            
            // LIR: jumpto exit
            LIRUncondJmp jmp1 = factory.newUncondJmpStatement(exitSymbol);
            curStmts.add(jmp1);
            
            // LIR: put false label;
            curStmts.add(falseLabel);
            
            // LIR: Set result, false
            LIRSet set2 = factory.newSetStatement(tempReg, result);
            curStmts.add(set2);
            
            // LIR: exit.
            curStmts.add(exitLabel);
            
        } else if (operator == InfixExpression.Operator.CONDITIONAL_OR) {
            LIRLabel trueLabel = newLabel();
            LIRSymbol trueSymbol = factory.newSymbol(trueLabel.getName());
            LIRLabel exitLabel = newLabel();
            LIRSymbol exitSymbol = factory.newSymbol(exitLabel.getName());
            
            // LIR: Set temp reg, true
            LIRPseudoRegister tempReg = newRegister();
            LIRSet set = factory.newSetStatement(factory.newIntConst(1), tempReg);
            curStmts.add(set);
            
            // LIR: condJmp, true
            LIRCondJmp jmp = factory.newCondJmpStatement(
                                      LIRCondJmp.Jmpcode.jeq,
                                      leftOperandReg, tempReg,
                                      newRegister(), trueSymbol);
            curStmts.add(jmp);

            // Right operand.
            n.getRightOperand().accept(this);
            LIRPseudoRegister rightOperandReg = result;
            
            // LIR: result = right operand.
            result = newRegister();
            // Both paths write the same result register, so the value is defined at the exit
            // label.
            LIRSet set1 = factory.newSetStatement(rightOperandReg, result);
            curStmts.add(set1);
            
            // LIR: jumpto exit
            LIRUncondJmp jmp1 = factory.newUncondJmpStatement(exitSymbol);
            curStmts.add(jmp1);
            
            // LIR: put true label;
            curStmts.add(trueLabel);
            
            // LIR: Set result, true
            LIRSet set2 = factory.newSetStatement(tempReg, result);
            curStmts.add(set2);
            
            // LIR: exit.
            curStmts.add(exitLabel);
        }
        
        return false;
    }
    
    /**
     * Restore isAddr.
     * {@inheritDoc}
     */
    public void endVisit(InfixExpression n) {
        // Operators always produce values, never addresses, so the flag is cleared for whoever
        // reads result next.
        isAddr = false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean visit(PrefixExpression n) {
        // Get the operand.
        n.getOperand().accept(this);
        LIRPseudoRegister operandReg = result;
        
        // Operator.
        PrefixExpression.Operator operator = n.getOperator();
        
        // Unary plus leaves result as the operand register.
        if (operator == PrefixExpression.Operator.PLUS) {
            /* Does nothing. */
        } else if (operator == PrefixExpression.Operator.MINUS) {
            result = newRegister();
            
            // LIR: result = -operand_reg
            LIRSet stmt = factory.newSetStatement(
                    factory.newExpression(LIRExpression.Expcode.neg, operandReg),
                    result);
            curStmts.add(stmt);
        } else if (operator == PrefixExpression.Operator.NOT) {
            LIRPseudoRegister tempReg = newRegister();
            result = newRegister();
            
            // Prepare labels
            LIRLabel falseLabel = newLabel();
            LIRSymbol falseSymbol = factory.newSymbol(falseLabel.getName());
            LIRLabel exitLabel = newLabel();
            LIRSymbol exitSymbol = factory.newSymbol(exitLabel.getName());
            
            // LIR: Set temp reg, false
            LIRSet set = factory.newSetStatement(factory.newIntConst(0), tempReg);
            curStmts.add(set);
            
            //LIR: jmp.
            LIRCondJmp jmp = factory.newCondJmpStatement(
                                      LIRCondJmp.Jmpcode.jeq,
                                      operandReg, tempReg, newRegister(),
                                      falseSymbol);
            // For NOT, an operand equal to 0 jumps to the label that sets 1. Any other value sets
            // 0.
            curStmts.add(jmp);
            
            // LIR: Set result, false
            LIRSet set1 = factory.newSetStatement(factory.newIntConst(0), result);
            curStmts.add(set1);
            
            // LIR: JUMP to exit
            LIRUncondJmp jmp1 = factory.newUncondJmpStatement(exitSymbol);
            curStmts.add(jmp1);
            
            // LIR: put false label
            curStmts.add(falseLabel);
            
            // LIR: SET result, true.
            LIRSet set2 = factory.newSetStatement(factory.newIntConst(1), result);
            curStmts.add(set2);
            
            // LIR: put exit label.
            curStmts.add(exitLabel);
        }

        return false;
    }
    
    /**
     * Restore isAddr.
     * {@inheritDoc}
     */
    public void endVisit(PrefixExpression n) {
        isAddr = false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean visit(Assignment n) {
        LIRStatement stmt = null;
        LIROperand dest = null; // Destination of the assignment statement.
        LIROperand src = null;  // Source of the assignment statement.
        boolean leftOperandAddr = false; // NOTE: rightSideAddr assumed false.
        
        // Left side.
        setIsLval(true);
        // isLocal is cleared first, so only a local name on the left side sets it back to true.
        isLocal = false;
        n.getLeftHandSide().accept(this);
        leftOperandAddr = isAddr;
        restoreIsLval();
        // The left side is evaluated once, as an L-value. An address from a field, array element
        // or static is written through memory. A local's register is written directly, and for a
        // local array or object this replaces the reference it holds.
        if (leftOperandAddr && ! isLocal) {
            dest = factory.newMemoryReference((LIRRegister) result);
        } else {
            dest = result;
        }
        
        // Plain and compound assignments take different actions.
        Assignment.Operator operator = n.getOperator();
        if (operator == Assignment.Operator.ASSIGN) {
            // Right side.
            n.getRightHandSide().accept(this);
            LIRPseudoRegister rightSideReg = result;
            src = rightSideReg;
            // LIR: SET src dest
            LIRSet set = factory.newSetStatement(src, dest);
            curStmts.add(set);
        } else {
            LIRExpression.Expcode expcode = null;
            if (operator == Assignment.Operator.PLUS_ASSIGN) {
                expcode = LIRExpression.Expcode.add;
            } else if (operator == Assignment.Operator.MINUS_ASSIGN) {
                expcode = LIRExpression.Expcode.sub;
            } else if (operator == Assignment.Operator.TIMES_ASSIGN) {
                expcode = LIRExpression.Expcode.mult;
            } else if (operator == Assignment.Operator.DIVIDE_ASSIGN) {
                expcode = LIRExpression.Expcode.div;
            } else if (operator == Assignment.Operator.REMAINDER_ASSIGN) {
                expcode = LIRExpression.Expcode.mod;
            }
            
            // Load left source.
            LIRPseudoRegister destValueReg = null;
            // A compound assignment reads the current value through the address already computed,
            // so an index or field prefix on the left is not evaluated twice. Example: a[i] += 2
            // loads Mem(addr), adds 2 into a temp, and stores the temp back to Mem(addr).
            if (leftOperandAddr) {
                destValueReg = newRegister();
                LIRSet set = factory.newSetStatement(dest, destValueReg);
                curStmts.add(set);
            } else {
                destValueReg = (LIRPseudoRegister) dest;
            }
            
            // Evaluate right side.
            n.getRightHandSide().accept(this);
            LIRPseudoRegister rightSideReg = result;
            
            // Set source reg, needs a tempReg.
            LIRExpression rightExpr =
                factory.newExpression(expcode, destValueReg, rightSideReg);
            src = rightExpr;
            if (leftOperandAddr) {
                // The new value is computed into a register before the store, so the memory write
                // takes a plain register.
                LIRPseudoRegister tempReg = newRegister();
                LIRSet set = factory.newSetStatement(src, tempReg);
                curStmts.add(set);
                LIRSet set1 = factory.newSetStatement(tempReg, dest);
                curStmts.add(set1);
            } else {
                LIRSet set = factory.newSetStatement(src, dest);
                curStmts.add(set);
            }
        }
        
        return false;
    }
    
    /**
     * Reset isLval.
     * {@inheritDoc}
     */
    public void endVisit(Assignment n) {
        // isLval is cleared so it cannot affect the next expression.
        isLval = false;
    }

    /**
     * Since we support the Arr.length feature, we have to distinguish
     * the FieldAccess between actual members and Arr.length. For the later
     * case, we return its length, for the former we return the field's
     * address or value.
     * {@inheritDoc}
     */
    public boolean visit(FieldAccess n) {
        LIRStatement stmt = null;
        Expression prefix = n.getExpression();
        String varName = n.getName().getIdentifier();
        
        // lookupClassType sets isArray when the prefix names an array. In that case any field name
        // is read as the array's length.
        LIRClassType prefixClassType = lookupClassType(prefix);
        LIRMemory fieldAddress = null;
        
        // Array length feature.
        if (isArray) {
            // The length is the first word of the array, so it is loaded from Mem(base). Example:
            // for an int[] declared with 3 elements, a.length reads the 3 stored at declaration.
            setIsLval(true);
            prefix.accept(this);
            restoreIsLval();
            
            LIRPseudoRegister baseReg = result;
            fieldAddress = factory.newMemoryReference(baseReg);
            result = newRegister();
            LIRSet set = factory.newSetStatement(fieldAddress, result);
            curStmts.add(set);
            
            // Array's address should not exists.
            isAddr = false;
            
            return false;
        }
        
        LIRVariableType varType = lookupMemberVariable(varName, prefixClassType);
        boolean isStatic = varType.isStatic();
        
        // Remember the element type of the array when dealing
        // with multi-dimensional arrays.
        if (varType.getType() instanceof LIRArrayType) {
            // arrayType is remembered for a following ArrayAccess, which needs the element size.
            arrayType = (LIRArrayType) varType.getType();
        }
        
        LIRPseudoRegister fieldAddrReg = null;
        // A static field is reached through its symbol. A prefix that is a call or a field access
        // is still evaluated, although its value is not used.
        if (isStatic) {
            if (prefix instanceof SuperMethodInvocation ||
                prefix instanceof MethodInvocation      ||
                prefix instanceof FieldAccess)
            {
                // e.g. someClass.myArray.length
                prefix.accept(this);
            }
            
            LIRSymbol varSymbol = factory.newSymbol(varType.signature());
            LIRPseudoRegister baseReg = newRegister();
            
            // LIR: SET varSymbol baseReg
            LIRSet set = factory.newSetStatement(varSymbol, baseReg);
            curStmts.add(set);
            
            fieldAddrReg = baseReg;
        } else {
            // An instance field's address is the prefix object's address plus the field's offset.
            // The prefix is lowered as a value, so an object-typed prefix yields its pointer.
            setIsLval(false);
            prefix.accept(this);
            restoreIsLval();
            LIRPseudoRegister baseReg = result;
            int offset = varType.getMemoryOffset();
            
            // LIR: ADD baseReg, offset -> fieldAddr;
            LIRExpression fieldAddrExpr = factory.newExpression(
                    LIRExpression.Expcode.add, baseReg, factory.newIntConst(offset));
            fieldAddrReg = newRegister();
            
            // LIR: SET expr, fieldAddrReg
            LIRSet set = factory.newSetStatement(fieldAddrExpr, fieldAddrReg);
            curStmts.add(set);
        }
        
        // As an L-value, or for an array stored inline, the address is the result. Otherwise the
        // value (for an object field, its pointer) is loaded into a new register.
        if (isLval || varType.getType() instanceof LIRArrayType) {
            result = fieldAddrReg;
            isAddr = true;
        } else {
            LIRMemory fieldAddr = factory.newMemoryReference(fieldAddrReg);
            result = newRegister();
            LIRSet set = factory.newSetStatement(fieldAddr, result);
            curStmts.add(set);
            isAddr = false;
        }
        
        isLocal = false;
        
        return false;
    }

    /**
     * Assume array index starts from zero.
     * Assume memory in heap is aligned for 4 bytes.
     * Assume array must has one and only one level before enter this method.
     * {@inheritDoc}
     */
    public boolean visit(ArrayAccess n) {
        // L-value semaphore.
        LIRStatement stmt = null;
        // isLval is saved because the array expression is evaluated as an L-value and the index as
        // an R-value. The saved value decides whether this access yields an address or a value.
        boolean arrayLval = isLval;
        
        // LIR: SET address of the array, baseAddrReg;
        setIsLval(true);
        n.getArray().accept(this); // Push address of Array in `result'.
        restoreIsLval();

        LIRPseudoRegister baseAddrReg = result;

        // LIR: Get step.
        int size = 0;
        // The array type was remembered while visiting the array expression.
        LIRType elementType = arrayType.getElementType();
        if (elementType instanceof LIRIntType || elementType instanceof LIRBoolType) {
            size = elementType.rawObjectSize();
        } else {
            size = LIRType.variableSize();
        }
        // The stride is the raw size for int and bool, and a variable slot otherwise.
        LIRIntConst sizeConst = factory.newIntConst(size);
        
        // LIR: MULT expr, step, LVAL -> offsetReg;
        isLval = false;
        n.getIndex().accept(this);
        LIRPseudoRegister indexReg = result;
        // The element address is base + index * size + 4, which skips the length word. Example:
        // with 4-byte ints, index 3 gives 3*4 + 4 = 16 bytes past the base.
        LIRExpression offsetExpr = factory.newExpression(
                LIRExpression.Expcode.mult, indexReg, sizeConst);
        LIRPseudoRegister offsetReg = newRegister();
        
        // LIR: SET expr, offsetReg
        LIRSet set = factory.newSetStatement(offsetExpr, offsetReg);
        curStmts.add(set);
        
        // LIR: ADD offsetReg, LENGTH_BYTES -> offsetReg
        offsetExpr = factory.newExpression(
                LIRExpression.Expcode.add, offsetReg, factory.newIntConst(4));
        LIRSet set1 = factory.newSetStatement(offsetExpr, offsetReg);
        curStmts.add(set1);
        
        // LIR: ADD baseReg + offsetReg --> newBase;
        LIRExpression addrExpr =
            factory.newExpression(LIRExpression.Expcode.add, baseAddrReg, offsetReg);
        LIRPseudoRegister memberAddrReg = newRegister();
        LIRSet set2 = factory.newSetStatement(addrExpr, memberAddrReg);
        curStmts.add(set2);
        
        // LIR: SET memberAddrReg, result;
        if (!arrayLval) {
            LIRMemory memberAddr = factory.newMemoryReference(memberAddrReg);
            result = newRegister();            
            LIRSet set3 = factory.newSetStatement(memberAddr, result);
            curStmts.add(set3);
            isAddr = false;
        } else {
            result = memberAddrReg;
            isAddr = true;
        }
        
        isLocal = false;
        
        return false;
    }

    /**
     * How to design codes for SimpleName through the whole process is hard.
     * We will maitain states that:
     * 1. during the series of calculations, SimpleName is represented by
     * LIRRegister (containing LIROperand) or memory address;
     * 2. The calculation result is always put into the `result' member of
     * the class, with a certain type, such as LIRClassType, LIRArrayType,
     * or address(L-value for another kind), or value(R-value).
     * 3. Who visits the `result' is responsible to decide whether he'd like
     * to memory reference it.
     * For example, the calculations can be function invocation or comparison
     * or arithmetic.
     * {@inheritDoc}
     */
    public boolean visit(SimpleName n) {
        LIRStatement stmt = null;
        String varName = n.getIdentifier();
        
        // Look up local variables.
        VarInfo varInfo = lookupLocalVariable(varName);
        if (varInfo != null) {
            isLocal = true; 
            LIRType varType = varInfo.getType();
            // A local's register is itself the result. For arrays and objects it holds the
            // reference and counts as an address. For scalars it holds the value, even when used
            // as an L-value.
            result = (LIRPseudoRegister) varInfo.getPosition();
            if (varType instanceof LIRArrayType || varType instanceof LIRClassType) {
                isAddr = true;
                // Remember the element type of the array when dealing
                // with multi-dimensional arrays.
                if (varType instanceof LIRArrayType) {
                    arrayType = (LIRArrayType) varType;
                }
            } else {
                isAddr = false;
            }
            return false;
        }
        
        // Lookup class member variables (both instance and class).
        LIRVariableType var = lookupMemberVariable(varName, classType);
        // A name that is not local must be a member of the current class or one of its super
        // classes.
        boolean isStatic = var.isStatic();
        
        if (isStatic) {
            LIRType varType = var.getType();
            
            // Set address of this static field.
            LIRSymbol varSymbol = factory.newSymbol(var.signature());
            LIRPseudoRegister varAddrReg = newRegister();
            
            // LIR: SET varSymbol baseReg
            LIRSet set = factory.newSetStatement(varSymbol, varAddrReg);
            curStmts.add(set);
            
            if (varType instanceof LIRArrayType) {
                result = varAddrReg;
                isAddr = true;
                // Remember the element type of the array when dealing
                // with multi-dimensional arrays.
                if (varType instanceof LIRArrayType) {
                    arrayType = (LIRArrayType) varType;
                }
            } else {
                if (isLval) {
                    result = varAddrReg;
                    isAddr = true;
                } else {
                    // Memory reference varAddr.
                    result = newRegister();
                    LIRMemory varAddr = factory.newMemoryReference(varAddrReg);
                    LIRSet set1 = factory.newSetStatement(varAddr, result);
                    curStmts.add(set1);
                    isAddr = false;
                }
            }
        } else {
            LIRType varType = var.getType();
            int offset = var.getMemoryOffset();
            
            // An instance scalar or object pointer read as an R-value is loaded straight from
            // Mem(this, offset). Otherwise the address this + offset is computed.
            if (!isLval && !(varType instanceof LIRArrayType)) {
                // NOT L-value, we needed content instead of address (varAddrReg).
                LIRMemory varAddr =
                    factory.newMemoryReference(thisReg, factory.newIntConst(offset));
                result = newRegister();
                LIRSet set = factory.newSetStatement(varAddr, result);
                curStmts.add(set);
                isAddr = false;
            } else {
                // Is L-value and/or result is an array stored inline,
                // we still need address (varAddrReg).
                LIRExpression varAddrExpr = factory.newExpression(
                        LIRExpression.Expcode.add,
                        thisReg, factory.newIntConst(offset));
                result = newRegister();
                LIRSet set = factory.newSetStatement(varAddrExpr, result);
                curStmts.add(set);
                isAddr = true;
                // Remember the element type of the array when dealing
                // with multi-dimensional arrays.
                if (varType instanceof LIRArrayType) {
                    arrayType = (LIRArrayType) varType;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Look up a member variable from a class type.
     * @param varName variable name to lookup.
     * @param classType class type to lookup.
     * @return the looked up variable type. Null if variable not found.
     */
    private LIRVariableType lookupMemberVariable(String varName, LIRClassType classType) {
        LIRVariableType varType = null;
        
        // Look up instance variables and class variables
        LIRClassType curClassType = classType;
        // The search walks from classType up through its super classes. At each level class
        // variables are checked before instance variables, and the nearest class that declares the
        // name wins.
        while (curClassType != null) {
            varType = curClassType.lookupClassVariable(varName);
            if (varType == null)
                varType = curClassType.lookupInstanceVariable(varName);
            if (varType != null)
                break;
            curClassType = curClassType.getSuperClassType();
        }

        return varType;
    }

    /**
     * {@inheritDoc}
     */
    public boolean visit(NumberLiteral n) {
        // Integer.valueOf accepts only decimal tokens within int range. Other forms throw
        // NumberFormatException.
        int number = (Integer.valueOf(n.getToken())).intValue();
        
        result = newRegister();
        
        LIRSet stmt = factory.newSetStatement(factory.newIntConst(number), result);
        curStmts.add(stmt);
        
        isAddr = false;

        return false;
    }

    /**
     * String literal can be simply mapped into a LIR string const.
     * {@inheritDoc}
     */
    public boolean visit(StringLiteral n) {
        // getEscapedValue gives the literal as written in the source, with its quotes and escape
        // sequences.
        LIRStringConst stringConst = factory.newStringConst(n.getEscapedValue());
        
        result = newRegister();
        
        LIRSet stmt = factory.newSetStatement(stringConst, result);
        curStmts.add(stmt);
        
        isAddr = false;
        
        return false;
    }

    /**
     * For NullLiteral, 0 is set to a register.
     * {@inheritDoc}
     */
    public boolean visit(NullLiteral n) {
        result = newRegister();
        
        // LIR: SET 0 -> result
        LIRSet set = factory.newSetStatement(factory.newIntConst(0), result);
        curStmts.add(set);
        
        isAddr = false;

        return false;
    }

    /**
     * For BooleanLiteral, a temporary pseudo register is used to represent
     * this boolean immediate value, this holds for the two element in
     * boolean set {true, false}.
     * {@inheritDoc}
     */
    public boolean visit(BooleanLiteral n) {
        LIRIntConst intConst = null;
        
        result = newRegister();
        
        // true is 1 and false is 0. The || translation compares with 1 and depends on this.
        if (n.booleanValue() == true) {
            // Assume true is semantically equivalent of 1.
            intConst = factory.newIntConst(1);
        } else {
            // Assume false is semantically equivalent of 0.
            intConst = factory.newIntConst(0);
        }
        LIRSet stmt = factory.newSetStatement(intConst, result);
        curStmts.add(stmt);
        
        isAddr = false;
        
        return false;
    }
    
    /**
     * Create a new class object; result is the address of the new object.
     * {@inheritDoc}
     */
    public boolean visit(ClassInstanceCreation n) {
        LIRStatement stmt = null;
        
        String className =
            ((SimpleType) n.getType()).getName().getFullyQualifiedName();
        LIRClassType curClassType = _lookupClassType(className);
        
        // Get aligned total size of this class (heap) including super classes.
        int classObjectSize = curClassType.alignedObjectSize();
        
        // The size passed to malloc in PARAM_0 is the class's aligned object size, including super
        // class fields.
        LIRPseudoRegister tempReg = newRegister();
        LIRSet set = factory.newSetStatement(factory.newIntConst(classObjectSize), tempReg);
        curStmts.add(set);
        
        // LIR: SET tempReg PARAM_0;
        LIRSet set1 = factory.newSetStatement(tempReg, factory.newParameter(0));
        curStmts.add(set1);

        // LIR: CALL malloc;
        LIRCall call = factory.newCallStatement(factory.newSymbol("malloc"));
        curStmts.add(call);
        
        // LIR: SET RETURN this_reg;
        LIRPseudoRegister thisReg = newRegister();
        // The new object gets a register of its own, so the enclosing method's this register is
        // not disturbed.
        LIRSet set2 = factory.newSetStatement(factory.newReturnValue(), thisReg);
        curStmts.add(set2);
        
        // LIR: Set 0, tempReg.
        tempReg = newRegister();
        LIRSet set3 = factory.newSetStatement(factory.newIntConst(0), tempReg);
        curStmts.add(set3);
        
        // LIR: Set tempReg, Mem(thisReg) -- clear the first word of the object.
        LIRSet set4 = factory.newSetStatement(tempReg, factory.newMemoryReference(thisReg));
        // The first word of the object, which the field layout leaves free because fields begin at
        // offset 4, is zeroed.
        curStmts.add(set4);
        
        // Put arguments into parameters.
        List args = n.arguments();
        
        // Arguments from back to front.
        for (int j = args.size() - 1; j >= 0; j--) {
            Expression arg = (Expression) args.get(j);
            arg.accept(this);

            // LIR: Set result, PARAM_j;
            LIRSet set5 = factory.newSetStatement(result, factory.newParameter(j + 1));
            // Arguments go right to left into PARAM_j+1. The object goes into PARAM_0 last, right
            // before the constructor call.
            curStmts.add(set5);
        }
        
        // LIR: SET this_reg, PARAM_0;
        LIRSet set5 = factory.newSetStatement(thisReg, factory.newParameter(0));
        curStmts.add(set5);
        
        // The constructor is chosen by argument types, like any overloaded method.
        LIRMethodType constructor = lookupConstructor(n, curClassType);
        
        // LIR: CALL constructor;
        LIRSymbol callee = factory.newSymbol(constructor.signature());
        LIRCall call1 = factory.newCallStatement(callee);
        curStmts.add(call1);
        
        // NOTE: result is the address of the object.
        result = thisReg;
        // The result is the object's address.
        isAddr = true;

        return false;
    }
    
    /**
     * Get a class type and all its super class types, root class first.
     * @param classType the class type.
     * @return the class family.
     */
    private List<LIRClassType> getClassFamily(LIRClassType classType) {
        LinkedList<LIRClassType> classFamily = new LinkedList<LIRClassType>();
        
        for (LIRClassType curClassType = classType;
             curClassType != null;
             curClassType = curClassType.getSuperClassType())
        {
            classFamily.addFirst(curClassType);
        }
        
        return classFamily;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean visit(ConstructorInvocation n) {
        LIRStatement stmt = null;
        
        // this(...) calls the chosen constructor of the current class on the same object. That
        // constructor is the one that calls the super constructor and __init.
        LIRMethodType constructor = lookupConstructor(n, classType);
        LIRSymbol callee = factory.newSymbol(constructor.signature());
        
        // LIR: SET addr_reg, PARAM_i;
        List args = n.arguments();
        for (int i = args.size() - 1; i >= 0; i--) {
            Expression arg = (Expression) args.get(i);
            arg.accept(this);
            
            LIRSet set = factory.newSetStatement(result, factory.newParameter(i + 1));
            curStmts.add(set);
        }
        
        // LIR: SET this_reg, PARAM_0;
        LIRSet set = factory.newSetStatement(thisReg, factory.newParameter(0));
        curStmts.add(set);
        
        // LIR: CALL constructor;
        LIRCall call = factory.newCallStatement(callee);
        curStmts.add(call);            
        
        return false;
    }

    /**
     * Call the super constructor, then the __init function of the current
     * class.
     * {@inheritDoc}
     */
    public boolean visit(SuperConstructorInvocation n) {
        LIRStatement stmt = null;
        
        // The super constructor runs first, then this class's __init on the same object. This is
        // the same order as the implicit path in generateDefaultConstructor.
        LIRClassType superClassType = classType.getSuperClassType();
        LIRMethodType constructor = lookupConstructor(n, superClassType);
        LIRSymbol callee = factory.newSymbol(constructor.signature());
        
        // LIR: SET addr_reg, PARAM_i;
        List args = n.arguments();
        for (int i = args.size() - 1; i >= 0; i--) {
            Expression arg = (Expression) args.get(i);
            arg.accept(this);
            
            LIRSet set = factory.newSetStatement(result, factory.newParameter(i + 1));
            curStmts.add(set);
        }
        
        // LIR: SET this_reg, PARAM_0;
        LIRSet set = factory.newSetStatement(thisReg, factory.newParameter(0));
        curStmts.add(set);
        
        // LIR: CALL constructor;
        LIRCall call = factory.newCallStatement(callee);
        curStmts.add(call);
        
        // LIR: SET this_reg, PARAM_0;
        LIRSet set1 = factory.newSetStatement(thisReg, factory.newParameter(0));
        curStmts.add(set1);
        
        // LIR: CALL _CLASS_NAME__init;
        callee = factory.newSymbol("_" + classType.getClassName() + "__init");
        LIRCall call1 = factory.newCallStatement(callee);
        curStmts.add(call1);
        
        return false;
    }
    

    /**
     * super.field is looked up starting from the super class, with the same address-or-value rule
     * as visit(FieldAccess).
     */
    public boolean visit(SuperFieldAccess n) {
        LIRStatement stmt = null;
        LIRClassType superClassType = classType.getSuperClassType();

        String varName = n.getName().getIdentifier();
        
        LIRVariableType varType = lookupMemberVariable(varName, superClassType);
        boolean isStatic = varType.isStatic();
        
        // Remember the element type of the array when dealing
        // with multi-dimensional arrays.
        if (varType.getType() instanceof LIRArrayType) {
            arrayType = (LIRArrayType) varType.getType();
        }
        
        LIRPseudoRegister fieldAddrReg = null;
        if (isStatic) {
            LIRSymbol varSymbol = factory.newSymbol(varType.signature());
            LIRPseudoRegister varReg = newRegister();
            
            // LIR: SET varSymbol varReg
            LIRSet set = factory.newSetStatement(varSymbol, varReg);
            curStmts.add(set);
            
            fieldAddrReg = varReg;
        } else {
            // Get field point according to this and offset.
            int offset = varType.getMemoryOffset();
            
            // LIR: ADD this, OFFSET -> fieldAddrReg;
            LIRExpression fieldAddrExpr = factory.newExpression(
                    LIRExpression.Expcode.add, thisReg, factory.newIntConst(offset));
            fieldAddrReg = newRegister();
            LIRSet set = factory.newSetStatement(fieldAddrExpr, fieldAddrReg);
            curStmts.add(set);
        }
        
        // An object field holds a pointer, which a value read loads; an array is stored inline.
        if (isLval || varType.getType() instanceof LIRArrayType) {
            result = fieldAddrReg;
            isAddr = true;
        } else {
            LIRMemory fieldAddr = factory.newMemoryReference(fieldAddrReg);
            result = newRegister();
            LIRSet set = factory.newSetStatement(fieldAddr, result);
            curStmts.add(set);
            isAddr = false;
        }
        
        isLocal = false;
        
        return false;
    }

    /**
     * The super class method is called by its signature with the current this. Argument slots are
     * numbered as in visit(MethodInvocation). Example: for an instance super.m(x, y), paramNo
     * starts at 3, so y goes to PARAM_2 and x to PARAM_1.
     */
    public boolean visit(SuperMethodInvocation n) {
        LIRStatement stmt = null;
        
        LIRMethodType methodType = lookupMethodStatically(n);
        boolean isStatic = methodType.isStatic();
        
        // Parameters
        List args = n.arguments();
        
        int argNo = args.size();
        int paramNo = argNo;
        if (!isStatic)
            ++paramNo;
        
        // ARGUMENT buildup order: 4 3 2 1, such as.
        for (int i = argNo; i > 0; --i) {
            Expression arg = (Expression) args.get(i - 1);
            arg.accept(this);
            
            // LIR: get PARAM -> Regs.
            LIRParameter param = factory.newParameter(paramNo - 1);
            LIRSet set = factory.newSetStatement(result, param);
            curStmts.add(set);
            
            --paramNo;
        }

        // PARAM_0 always follows after the last argument is evaluated
        if (!isStatic) {
            LIRParameter param = factory.newParameter(0);
            LIRSet set = factory.newSetStatement(thisReg, param);
            curStmts.add(set);
        }

        LIRSymbol callee = factory.newSymbol(methodType.signature());
        
        LIRCall call = factory.newCallStatement(callee);
        curStmts.add(call);
        
        LIRType returnType = methodType.getReturnType();
        if (!(returnType instanceof LIRVoidType)) {
            result = newRegister();
            LIRSet set = factory.newSetStatement(factory.newReturnValue(), result);
            curStmts.add(set);
        }
        
        if (returnType instanceof LIRClassType) {
            isAddr = true;
        } else {
            isAddr = false;
        }
        
        isLocal = false;
        
        return false;
    }

    /**
     * this is the current method's this register and counts as an address.
     */
    public boolean visit(ThisExpression n) {
        result = thisReg;
        isAddr = true;
        
        return false;
    }
    
    /**
     * Helper for register creation.
     * @return a new pseudo register object.
     */
    private LIRPseudoRegister newRegister() {
        // The counter only grows, so every pseudo register in the program is distinct.
        return factory.newPseudoRegister(regNo++);
    }
    
    /**
     * Helper for label creation.
     * @return a new LIR label object.
     */
    private LIRLabel newLabel() {
        // Labels are "_L0", "_L1", and so on, unique across the whole program.
        return factory.newLabel("_L" + labelNo++);
    }
    
    /**
     * Helper for array creation.
     * @return a new LIR array object.
     */
    private LIRArray newArray(LIRArrayType type) {
        return factory.newArray(arrayNo++, type);
    }
    
    /**
     * Division by zero is not checked; no code is generated.
     * @param divisor divisor calculated with LIRPseudoRegister.
     */
    private void checkZeroDivisor(LIRPseudoRegister divisor) {
    }
    
    /**
     * Lookup variable from the variable tables of the current and outer blocks. 
     * @param varName variable name to lookup.
     * @return the VarInfo corresponding to the variable name.
     */
    private VarInfo lookupLocalVariable(String varName) {
        // The current table is searched first, then the pushed tables from the top of the stack
        // down. The result is null when varTable is null.
        HashMap<String, VarInfo> curVarTable = varTable;
        VarInfo varInfo = null;
        
        // Result is looked up in stack from top to down.
        int i = varTableStack.size() - 1;
        while (curVarTable != null) {
            varInfo = curVarTable.get(varName);
            if (varInfo != null || i <= -1) {
                break;
            }
            curVarTable = varTableStack.get(i);
            --i;
        }
        
        return varInfo;
    }
    
    /**
     * Convert an AST node to LIR node.
     * @param astType AST type to be converted to LIR type structure.
     * @return converted LIR type structure.
     */
    private LIRType ASTType2LIRType(Type astType) {
        LIRType o = null;
        
        if (astType == null) {
            return null;
        }
        
        else if (astType.isArrayType()) {
            ArrayType arrayType = (ArrayType) astType;
            LIRType elementType = ASTType2LIRType(arrayType.getElementType());
            // lengthPlus is the number of element slots taken by the 4-byte length word, and the
            // new array type's length starts at that value. Example: 4-byte ints give 1.
            int lengthPlus = 0;
            if (elementType instanceof LIRIntType || elementType instanceof LIRBoolType) {
                lengthPlus = 4 / elementType.rawObjectSize();
            } else {
                // We don't know its exact size until later, but we must
                // allocate it 4 bytes for length.
                lengthPlus = 4 / LIRType.variableSize();
            }
            o = factory.newArrayType(elementType, lengthPlus);
        }
        
        else if (astType.isPrimitiveType()) {
            PrimitiveType primitiveType = (PrimitiveType) astType;
            PrimitiveType.Code typeCode = primitiveType.getPrimitiveTypeCode();
            if (typeCode == PrimitiveType.BOOLEAN) {
                o = factory.newBoolType();
            } else if (typeCode == PrimitiveType.INT) {
                o = factory.newIntType();
            } else if (typeCode == PrimitiveType.VOID) {
                o = factory.newVoidType();
            }
        }
        
        else if (astType.isSimpleType()) {
            SimpleType simpleType = (SimpleType) astType;
            String typeName = simpleType.getName().getFullyQualifiedName();
            // String is the only library type recognized. Any other name is looked up among this
            // unit's classes and gives null if absent.
            if (typeName.equals("String")) {
                o = factory.newStringType();
            } else {
                // Class type.
                o = classTypes.get(typeName);
            }
        }
        return o;
    }
    
    private Stack<Boolean> oldIsLval = new Stack<Boolean>();
    
    /**
     * Every setIsLval must be matched by a restoreIsLval, because the stack holds the previous
     * values.
     */
    private void setIsLval(boolean flag) {
        oldIsLval.push(new Boolean(isLval));
        isLval = flag;
    }
    
    private void restoreIsLval() {
        isLval = (oldIsLval.pop()).booleanValue();
    }
    
    private Stack<LIRPseudoRegister> oldThis = new Stack<LIRPseudoRegister>();
    
    /**
     * A null register is not pushed, and restoreThisReg sets null when the stack is empty. The
     * first set/restore pair therefore leaves thisReg null.
     */
    private void setThisReg(LIRPseudoRegister newThis) {
        if (thisReg != null)
            oldThis.push(thisReg);
        thisReg = newThis;
    }
    
    private void restoreThisReg() {
        if (!oldThis.empty()) {
            thisReg = oldThis.pop();
        } else {
            thisReg = null;
        }
    }
    
    /**
     * A method to evaluate a constant integer expression.
     * @param n An AST node expression representing the constant integer
     * expression.
     * @return the value, or 0 for unsupported expressions.
     */
    private int calculateConstIntExpr(Expression n) {
        // Evaluation happens at compile time with Java int arithmetic: overflow wraps, and a zero
        // divisor throws ArithmeticException.
        if (n == null) {
            return 0;
        }
        
        if (n instanceof ArrayAccess) {
            ArrayAccess arrayAccess = (ArrayAccess) n;
            Expression array = arrayAccess.getArray();

            String id = null;
            LIRClassType masterClass = null;
            
            if (array instanceof SimpleName) {
                SimpleName arrayName = (SimpleName) array;
                id = arrayName.getIdentifier();
                masterClass = classType;
            } else if (array instanceof FieldAccess) {
                FieldAccess field = (FieldAccess) array;
                masterClass = lookupClassType(field.getExpression());
                id = field.getName().getIdentifier();
            }
            
            LIRVariableType idVarType = lookupMemberVariable(id, masterClass);
            String idSig = idVarType.signature();
            
            Expression indexExpr = arrayAccess.getIndex();
            int index = calculateConstIntExpr(indexExpr);
            
            // An indexed constant must have been recorded as "signature[index]". Example: for
            // static final int[] A = {4, 5}, A[1] reads the key for index 1 and gives 5.
            return constants.get(idSig + "[" + index + "]").intValue();
        }
        
        else if (n instanceof FieldAccess) {
            FieldAccess field = (FieldAccess) n;
            LIRClassType fieldClass = lookupClassType(field.getExpression());
            String id = field.getName().getIdentifier();
            LIRVariableType idVarType = lookupMemberVariable(id, fieldClass);
            String idSig = idVarType.signature();
            
            return constants.get(idSig).intValue();
        }
        
        else if (n instanceof InfixExpression) {
            InfixExpression infix = (InfixExpression) n;
            int left = calculateConstIntExpr(infix.getLeftOperand());
            int right = calculateConstIntExpr(infix.getRightOperand());
            
            InfixExpression.Operator operator = infix.getOperator();
            if (operator == InfixExpression.Operator.DIVIDE) {
                return left / right;
            }
            
            if (operator == InfixExpression.Operator.MINUS) {
                return left - right;
            }

            if (operator == InfixExpression.Operator.PLUS) {
               return left + right; 
            }

            if (operator == InfixExpression.Operator.REMAINDER) {
                return left % right;
            }
            
            if (operator == InfixExpression.Operator.TIMES) {
                return left * right;
            }
        }
        
        else if (n instanceof SimpleName) {
            SimpleName name = (SimpleName) n;
            String id = name.getIdentifier();
            LIRVariableType idVarType = lookupMemberVariable(id, classType);
            String idSig = idVarType.signature();
            
            // Names resolve against classType, which fillupClassType sets to the class being
            // filled.
            return constants.get(idSig).intValue();
        }
        
        else if (n instanceof NumberLiteral) {
            NumberLiteral number = (NumberLiteral) n;
            return Integer.valueOf(number.getToken());
        }
        
        else if (n instanceof ParenthesizedExpression) {
            ParenthesizedExpression expr = (ParenthesizedExpression) n;
            return calculateConstIntExpr(expr.getExpression());
        }
        
        else if (n instanceof PrefixExpression) {
            PrefixExpression expr = (PrefixExpression) n;
            int operand = calculateConstIntExpr(expr.getOperand());
            PrefixExpression.Operator operator = expr.getOperator();

            if (operator == PrefixExpression.Operator.PLUS) {
                return operand;
            }
            if (operator == PrefixExpression.Operator.MINUS) {
                return -operand;
            }
        }
        
        // Any other expression form or operator gives 0.
        return 0;
    }
}
