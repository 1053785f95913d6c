/*
 * Lowers an Eclipse JDT syntax tree of class declarations into LIR statements by walking it as an
 * ASTVisitor. visit(CompilationUnit) first builds every class type in two passes, then lays out
 * instance field offsets and virtual method table slots. The walk then reaches each
 * TypeDeclaration, which emits a per-class init function, the methods, and any implicit default
 * constructor and destructor. Static field initializers go into a separate __init function that is
 * appended last and called from main. Expression visits pass their outcome back through shared
 * fields: result names the register, and isAddr, isLval, isLocal, isArray and arrayType describe
 * it.
 */
package edu.dorreria.cs.compile.ast2lir.minijool;

import edu.dorreria.cs.compile.lir.LIR;
import edu.dorreria.cs.compile.lir.LIRElementFactory;
import edu.dorreria.cs.compile.lir.operand.LIRArray;
import edu.dorreria.cs.compile.lir.operand.LIRExpression;
import edu.dorreria.cs.compile.lir.operand.LIRExpression.Expcode;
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
import edu.dorreria.cs.compile.lir.statement.LIRCondJmp.Jmpcode;
import edu.dorreria.cs.compile.lir.statement.LIRLabel;
import edu.dorreria.cs.compile.lir.statement.LIRNote;
import edu.dorreria.cs.compile.lir.statement.LIRNote.NoteCode;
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
import org.eclipse.jdt.core.dom.InfixExpression.Operator;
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
 * All translation state lives in mutable instance fields that the visit methods set and read in
 * tree order, so the code emitted for a node depends on what the visits before it left behind.
 */
@SuppressWarnings("unchecked")
public class LIRBuilder extends ASTVisitor {
	
	/**
	 * The single output container: its statement list is the default target of curStmts, and its
	 * type map gets every class type.
	 */
	private LIR lir = null;
	
	/**
	 * Factory bound to lir; every operand, statement and type in this builder comes from it.
	 */
	private LIRElementFactory factory = null;
	
	/**
	 * Maps a class name to its LIR type. Besides resolving type names, it tells a class-qualified
	 * prefix such as C.f() apart from a variable.
	 */
	private HashMap<String, LIRClassType> classTypes = null;
	
	/**
	 * 当前语句块中声明的局部变量所用的虚寄存器
	 */
	private HashMap<String, VarInfo> varTable = null;
	
	/**
	 * 用于保存当前语句块的上层嵌套语句块中声明的局部变量所用的虚寄存器，
	 * 该字段在进入一个语句块时保存，离开一个语句块时恢复
	 */
	private Stack<HashMap<String, VarInfo>> varTableStack = null;
	
	/**
	 * 全局的常量表，它将常量的签名映射到一个常数整数值上。
	 */
	private HashMap<String, Integer> constants = null;
	
	/**
	 * 所有包含显式默认构造函数的类
	 */
	private HashSet<String> hasExplicitDefaultConstructor = null;
	
	/**
	 * 所有包含显式析构函数的类
	 */
	private HashSet<String> hasExplicitDestructor = null;
	
	/**
	 * 目前所用的虚寄存器的号码，每次使用完一个新的虚寄存器后，令 regNo ++
	 */
	private int regNo = 0;
	
	/**
	 * 目前所用的Label的号码，每次使用完一个新的Label后，令 labelNo ++
	 */
	private int labelNo = 0;
	
	/**
	 * 目前所用的数组的号码，每次使用完一个新的数组后，令 arrayNo ++
	 */
	private int arrayNo = 0;
	
	/**
	 * Property key on each AST node holding the index in lir.statements() where that node's code
	 * starts.
	 */
	private static final String BEGIN_LIR_NO = "_AST2LIR_BEGIN_LIR_NO";
	/**
	 * Property key on each AST node holding the text of the LIR statements emitted while that node
	 * was visited.
	 */
	private static final String LIR_STMTS = "_AST2LIR_LIR_STMTS_STRING";
	
	/**
	 * 存储当前表达式的返回值
	 */
	private LIRPseudoRegister result = null;
	
	/**
	 * 用于识别当前result中存储的是是否为变量的地址。
	 * 地址与值在LIR指令中的表达方式不同，对于数组、类实例就必须使用变量的地址。
	 * 使用值的情形如： result = result + rightResult;
	 * 使用地址的情形如： result[] = rightResult;
	 */
	private boolean isAddr = false;
	
	/**
	 * 标示在visit FieldAccess/ArrayAccess/SimpleName时，
	 * 使用地址或者值，也即表达式是否将要出现在赋值语句左边
	 */
	private boolean isLval = false;
	
	/**
	 * 标示当前表达式是否为一数组
	 */
	private boolean isArray = false;
	
	/**
	 * 标示一个SimpleName访问的标识符是否为一个局部变量
	 */
	private boolean isLocal = false;
	
	/**
	 * 如果当前表达式是一数组变量或者成员，则arrayType存储
	 * 指向当前数组类型信息的指针，否则为null
	 */
	private LIRArrayType arrayType = null;
	
	/**
	 * 当前类类型的指针 
	 */
	private LIRClassType classType = null;
	
	/**
	 * this指针存放的伪寄存器的指针
	 */
	private LIRPseudoRegister thisReg = null;
	
	/**
	 * 当前while语句的结束Label
	 */
	private LIRLabel exitLabel = null;
	
	/**
	 * 当前while语句的条件Label
	 */
	private LIRLabel compareLabel = null;
	
	/**
	 * 全局初始化函数 __init 的语句列表，静态字段的初始化语句被加入其中
	 */
	private List<LIRStatement> progInitFunc = null;
	
	/**
	 * The list new statements are appended to. It aliases lir.statements() except while a static
	 * field is lowered, when it points at progInitFunc.
	 */
	private List<LIRStatement> curStmts = null;
	
	/**
	 * Builds an empty program and opens the global __init function: its begin note and label are
	 * queued now, and endVisit(CompilationUnit) closes it with a return and an end note.
	 */
	public LIRBuilder() {
		lir = new LIR();
		factory = LIRElementFactory.getFactory(lir);
		varTableStack = new Stack<HashMap<String, VarInfo>>();
		classTypes = new HashMap<String, LIRClassType>();
		constants = new HashMap<String, Integer>();
		hasExplicitDestructor = new HashSet<String>();
		hasExplicitDefaultConstructor = new HashSet<String>();
		progInitFunc = new LinkedList<LIRStatement>();
		LIRNote note = factory.newNote(NoteCode.FUNCTION_BEGIN);
		progInitFunc.add(note);
		LIRLabel label = factory.newLabel("__init");
		progInitFunc.add(label);
		// Because this is the output list itself, adds go straight into the result.
		curStmts = lir.statements();
	}
	
	/**
	 * 返回最终生成的LIR结果
	 * @return
	 * 		最终生成的LIR结果
	 */
	public LIR getLIR() {
		// Complete only after the whole CompilationUnit has been accepted, because __init is
		// appended in endVisit(CompilationUnit).
		return lir;
	}
	
	/**
	 * 默认的preVisit方法将一个语句所生成的LIR语句集合的起始偏移记录到AST语法树节点的属性里
	 * 
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#preVisit(org.eclipse.jdt.core.dom.ASTNode)
	 */
	public void preVisit(ASTNode n) {
		// JDT calls this before every node visit, including visits started by the explicit accept
		// calls below, so every node gets a start index.
		n.setProperty(BEGIN_LIR_NO, new Integer(lir.statements().size()));
	}
	
	/**
	 * 默认的postVisit方法是将在preVisit中记录的LIR起始偏移与在后序遍历过程中增加LIR语句后的
	 * LIR语句结束偏移中的LIR语句生成一段字符串，再将这个字符串存储到该节点的属性中去。
	 * 
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#postVisit(org.eclipse.jdt.core.dom.ASTNode)
	 */
	public void postVisit(ASTNode n) {
		// Only lir.statements() is measured. Statements redirected into progInitFunc while a
		// static field is lowered fall outside the recorded range.
		int begin = (Integer) n.getProperty(BEGIN_LIR_NO);
		int end = lir.statements().size() - 1;
		
		// The node emitted nothing, so no text property is stored.
		if (end < begin)
			return ;
		
		String lirContent = new String();
		for (int i = begin; i <= end; i++) {
			LIRStatement lirStmt = lir.statements().get(i);
			String table = "";
			// Labels are written flush left and other statements are indented one tab, which makes
			// function boundaries stand out in the dumped text.
			if (!(lirStmt instanceof LIRLabel))
				table = "\t";
			lirContent += table + lirStmt.toString() + "\n"; 
		}
		n.setProperty(LIR_STMTS, lirContent);
	}
	
	/**
	 * Class types are created in one pass and linked in a second because a superclass may be
	 * declared after its subclass, and field types that name other classes must already resolve.
	 * Returning true lets JDT go on to visit each TypeDeclaration.
	 */
	public boolean visit(CompilationUnit n) {
		
		// Each entry is cast to TypeDeclaration, so only class declarations are expected at the
		// top level.
		List types = n.types();
		
		// classInheritMap 的第一列是类名，第二列是它所继承的父类名
		String[][] classInheritMap = new String[types.size()][2];
		
		// First pass: record each class name with its superclass name and register an empty class
		// type under that name in both maps.
		for (int i = 0; i < types.size(); i++) {
			
			TypeDeclaration type = (TypeDeclaration) types.get(i);
			classInheritMap[i][0] = type.getName().getIdentifier();
			
			// The superclass is expected to be a SimpleType; getSuperclassType gives null when
			// there is no extends clause.
			SimpleType superclassType = (SimpleType) type.getSuperclassType();
			if (superclassType != null) {
				classInheritMap[i][1] = superclassType.getName().getFullyQualifiedName();
			} else {
				classInheritMap[i][1] = null;
			}
			// This local shadows the classType field; the field is not touched in this pass.
			LIRClassType classType = factory.newClassType(classInheritMap[i][0]);
			classTypes.put(classInheritMap[i][0], classType);
			lir.types().put(classInheritMap[i][0], classType);
		}
		
		// Second pass: every class type now exists, so superclass links and field and method types
		// can be resolved.
		for (int i = 0; i < types.size(); i++) {
			String className = classInheritMap[i][0];
			String superclassName = classInheritMap[i][1];
			LIRClassType classType = classTypes.get(className);
			// A superclass name not declared in this unit gives a null lookup, which is then set
			// as the superclass.
			if (classInheritMap[i][1] != null) {
				LIRClassType superclassType = classTypes.get(superclassName);
				classType.setSuperClassType(superclassType);
			} 
			
			TypeDeclaration type = (TypeDeclaration) types.get(i);
			// Fills fields, constants and method types. Constant initializers can refer only to
			// constants already entered into the constants table by earlier fields or earlier
			// classes.
			fillupClassType(classType, type);
		}
		// Both layouts need every class filled: field offsets continue the parent's layout, and
		// VMT slots are inherited from ancestors.
		setMemoryOffset();
		setVMTOffset();
		return true;
	}
	
	/**
	 * Runs after every class has been emitted, so the __init function lands at the end of the
	 * output.
	 */
	public void endVisit(CompilationUnit n) {
		LIRStatement stmt = null;
		LIRReturn returnStmt = factory.newReturnStatement();
		// The return and end note close the function opened in the constructor.
		progInitFunc.add(returnStmt);
		
		LIRNote note = factory.newNote(NoteCode.FUNCTION_END);
		progInitFunc.add(note);
		
		//将初始化函数添加到LIR中去。
		lir.statements().addAll(progInitFunc);
	}

	/**
	 * 在获得了一个类型的所有继承信息后，即可填充每个类的类型信息，
	 * 主要是填充类的实例变量的签名-类型映射表、类变量签名-类型映射表、 
	 * 类的成员方法的签名-类型映射表等。
	 * @param classType
	 * @param type
	 */
	private void fillupClassType(LIRClassType classType, TypeDeclaration type) {
		
		// classType is set for the duration so calculateConstIntExpr resolves unqualified constant
		// names against the class being filled; it is cleared again at the end.
		this.classType = classType;
		
		// Fields are processed in declaration order, which is also the order of the instance
		// variable list used for the memory layout.
		FieldDeclaration[] fields = type.getFields();
		
		for (FieldDeclaration field : fields) {
			Type astType = field.getType();
			LIRType lirType = this.ASTType2LIRType(astType);
			// Only static final int and static final int[] fields count as compile-time constants.
			boolean isStatic = Modifier.isStatic(field.getModifiers());
			boolean isFinal = Modifier.isFinal(field.getModifiers());
			
			boolean isConstInt = false;
			
			if (isStatic && isFinal) {
				if (lirType instanceof LIRIntType) {
					isConstInt = true;
				} else if (lirType instanceof LIRArrayType) {
					LIRType elementType = ((LIRArrayType) lirType).getElementType();
					isConstInt = elementType instanceof LIRIntType ? true : false;
				} else
					isConstInt = false;
			}
			
			// One declaration may declare several names, as in int a, b; each fragment becomes its
			// own variable.
			List fragments = field.fragments();
			for (Object obj : fragments) {
				VariableDeclarationFragment fragment = (VariableDeclarationFragment) obj;
				String varName = fragment.getName().getIdentifier();
				// Instance fields live inside the object, so their array length is fixed here;
				// static arrays get their length later in visit(FieldDeclaration).
				if (!isStatic) {
					LIRType fieldType = lirType;
					// An instance array is stored inline, so its own type reserves the elements.
					if (lirType instanceof LIRArrayType) {
						// An explicit length comes from the node's LENGTH property; without one
						// the initializer count is used, and with neither the array holds no
						// elements.
						Expression lengthExpr = (Expression) astType.getProperty("LENGTH");
						Expression initExpr = fragment.getInitializer();
						// Example: int[] a = {1, 2, 3} has no LENGTH property and three
						// initializers, so length is 3.
						int length = lengthExpr != null ? calculateConstIntExpr(lengthExpr)
							: initExpr instanceof ArrayInitializer ? ((ArrayInitializer) initExpr).expressions().size() : 0;
						// The new type adds the element count to the header slots that
						// ASTType2LIRType already counted, so with 4-byte int elements the example
						// gives 1 + 3 = 4.
						fieldType = factory.newArrayType(((LIRArrayType) lirType).getElementType(),
								((LIRArrayType) lirType).getLength() + length);
					}
					// The field type is wrapped with its owning class; its offset is assigned
					// later by setMemoryOffset.
					LIRVariableType varType = factory.newVariableType(fieldType, classType);
					classType.addInstanceVariable(varName, varType);
				} else {
					// Each fragment gets a type of its own, whose length counts only its elements.
					LIRVariableType varType = factory.newVariableType(varName, ASTType2LIRType(astType), classType);
					classType.addClassVariable(varName, varType);
					
					// Keys are the field signature for a scalar and signature plus [i] for each
					// element. Example: a signature S with initializer {2, 4} stores S[0] = 2 and
					// S[1] = 4.
					if (isConstInt) {// 建立常量表
						String sig = varType.signature();
						Expression initExpr = fragment.getInitializer();
						if (lirType instanceof LIRArrayType) {
							// A constant int array is expected to carry an ArrayInitializer; its
							// elements are folded one at a time.
							List inits = ((ArrayInitializer) initExpr).expressions();
							
							for (int i = 0; i < inits.size(); i++) {
								Expression init = (Expression) inits.get(i);
								int result = calculateConstIntExpr(init);
								constants.put(sig + "[" + i + "]", new Integer(result));
							}
						} else {
							// The scalar initializer is folded at compile time; any expression
							// kind calculateConstIntExpr does not handle is recorded as 0.
							int result = calculateConstIntExpr(initExpr);
							constants.put(sig, new Integer(result));
						}
					}
				}
			}
		}
		
		// Method types are built only from signatures here; bodies are lowered later by
		// visit(MethodDeclaration).
		MethodDeclaration[] methods = type.getMethods();
		String className = classType.getClassName();
		for (MethodDeclaration method : methods) {
			
			// A leading underscore marks a destructor: no method type is made for it, and
			// generateDestructor gives it the label _C__fin.
			String methodName = method.getName().getIdentifier();
			
			// 对于析构函数（名字以 _ 开头），不为其建立方法类型，只记录该类含有显式析构函数
			if (methodName.startsWith("_")) {
				hasExplicitDestructor.add(className);	
			} else {
				
				// The return type is null for constructors, because JDT reports no return type for
				// them.
				LIRType returnType = ASTType2LIRType(method.getReturnType2());
				boolean isStatic = Modifier.isStatic(method.getModifiers());
				List<LIRType> paramTypes = new LinkedList<LIRType>();
				List params = method.parameters();
				for (Object obj : params) {
					SingleVariableDeclaration param = (SingleVariableDeclaration) obj;
					LIRType paramType = ASTType2LIRType(param.getType());
					paramTypes.add(paramType);
				}
				
				// A method named like the class with no parameters is this class's explicit
				// default constructor, so no implicit one is generated later.
				if (!hasExplicitDefaultConstructor.contains(className)
						&& methodName.equals(className) && params.size() == 0) {
					hasExplicitDefaultConstructor.add(className);
				}
				// Parameter types are kept in declaration order, and overload resolution compares
				// them to argument types position by position.
				LIRMethodType methodType = factory.newMethodType(methodName, classType, paramTypes);
				methodType.setReturnType(returnType);
				if (isStatic) {
					methodType.setStatic(true);
				} else {
					methodType.setStatic(false);
				}
					
				classType.addMethod(methodType);
			}
		}
		
		// Classes without an explicit no-argument constructor still get a method type for one,
		// with null parameters and a void return, so new C() and implicit super() calls resolve;
		// generateDefaultConstructor emits its body.
		if (!hasExplicitDefaultConstructor.contains(className)) {
			LIRMethodType methodType = factory.newMethodType(className, classType, null);
			methodType.setReturnType(factory.newVoidType());
			methodType.setStatic(false);
			classType.addMethod(methodType);
		}
		this.classType = null;
	}
	
	/**
	 * 设置类型对象的实例对象的成员属性的偏移。
	 * 
	 * 该方法必须在填满所有的类型对象后才能调用。
	 */
	private void setMemoryOffset() {
		// Offset 0 of every object is left free for the VMT pointer that
		// visit(ClassInstanceCreation) stores there, which is why each root class lays out its
		// fields from offset 4.
		LIRClassType[] classes = classTypes.values().toArray(new LIRClassType[0]);
		
		// The hierarchy is rebuilt from the class types, and the roots are the classes without a
		// superclass in it.
		ClassesHierarchy hierarchy = ClassesHierarchy.getClassesHierarchy(classes);
		List<ClassesHierarchy.ClassNode> rootClasses = hierarchy.getRootClasses();
		Stack<ClassesHierarchy.ClassNode> S = new Stack<ClassesHierarchy.ClassNode>();
		// Marking a node visited before the walk means that reaching it again through another path
		// does not lay it out twice.
		for (ClassesHierarchy.ClassNode rootClass : rootClasses) {
			rootClass.setVisited(true);
			_setMemoryOffset(rootClass, 4);
		}
	}
	
	/**
	 * 递归算法，为类分配实例变量偏移
	 * 
	 * @param node
	 * 		待设置偏移的类节点
	 * @param beginOffset
	 * 		为该类的实例变量分配的起始偏移
	 */
	private void _setMemoryOffset(ClassesHierarchy.ClassNode node, int beginOffset) {
		
		// A subclass starts at the offset where its parent's fields end, so inherited fields keep
		// the same offsets in every descendant.
		int lastOffset = beginOffset;
		// align 为地址对齐的字节数，由 LIR 的对齐选项决定
		int align = (int) Math.pow(2, lir.getAlignOption());
		
		LIRClassType classType = node.getClassType();
		// Only this class's own fields are laid out here; the parent's were placed by the caller's
		// earlier call.
		List<LIRVariableType> vars = classType.getInstanceVariablesList();
		for (LIRVariableType var : vars) {
			int size = 0;
			LIRType varType = var.getType();
			// Int and bool fields and inline arrays use their own size. Objects and strings take
			// LIRType.variableSize().
			if (varType instanceof LIRIntType || varType instanceof LIRBoolType
					|| varType instanceof LIRArrayType) {
				// An inline array's size is its whole raw object size, header included, since its
				// elements sit inside the object.
				size = varType.rawObjectSize();
			} else {
				size = LIRType.variableSize();
			}
			// Placement rule: a field that fits before the next boundary goes at the current
			// offset; otherwise it is padded up to the boundary unless the offset is already
			// aligned.
			int rem = lastOffset % align;
			// Example with align 4: lastOffset 5, size 1 gives rem 1, and 1 <= 3, so the field
			// goes at 5 and lastOffset becomes 6.
			if (size <= align - rem) {
				var.setMemoryOffset(lastOffset);
				lastOffset += size;
			} else {
				// Example with align 4: lastOffset 8, size 8 gives rem 0 and 8 > 4, but the offset
				// is aligned, so the field goes at 8 and lastOffset becomes 16.
				if (size >= align && rem == 0) {
					var.setMemoryOffset(lastOffset);
					lastOffset += size;
				} else {
					// Example with align 4: lastOffset 5, size 4 gives rem 1, so the field goes at
					// 5 + 3 = 8 and lastOffset becomes 12.
					var.setMemoryOffset(lastOffset + align - rem);
					lastOffset += align - rem + size;
				}
			}
		}
		// Every child starts at this class's end offset, so sibling classes overlap in layout,
		// which is fine because they are separate objects.
		List<ClassesHierarchy.ClassNode> subclasses = node.children();
		for (ClassesHierarchy.ClassNode subclass : subclasses) {
			if (!subclass.isVisited()) {
				subclass.setVisited(true);
				_setMemoryOffset(subclass, lastOffset);
			}
		}
	}
	
	/**
	 * VMT slots start at 4 in each root class. instanceof treats word 0 of a VMT as the link to
	 * the parent VMT, so slot offsets begin after it.
	 */
	private void setVMTOffset() {
		LIRClassType[] classes = classTypes.values().toArray(new LIRClassType[0]);
		
		ClassesHierarchy hierarchy = ClassesHierarchy.getClassesHierarchy(classes);
		List<ClassesHierarchy.ClassNode> rootClasses = hierarchy.getRootClasses();
		Stack<HashMap<String, LIRMethodType>> allMethods = 
			new Stack<HashMap<String, LIRMethodType>>();
		for (ClassesHierarchy.ClassNode rootClass : rootClasses) {
			rootClass.setVisited(true);
			// Each root gets a fresh set of descendant signatures. The root's set is not needed
			// afterwards, because only the recursion uses it for override marking.
			_setVMTOffset(rootClass, 4, allMethods, new HashSet<String>());
		}
	}
	
	/**
	 * Debug helper that prints each class's non-static methods with their VMT offsets to standard
	 * output.
	 */
	private void dumpVMT(LIRClassType[] classes) {
		for (LIRClassType classType : classes) {
			System.out.println("Virtual Method Table of class " + classType.getClassName());
			List<LIRMethodType> methods = classType.getAllMethods();
			for (LIRMethodType method : methods) {
				if (!method.isStatic())
					System.out.println("\t" + method.signature() + ": +" + method.getVMTOffset());
			}
		}
	}
	
	/**
	 * 递归算法，为类分配虚拟方法表偏移。在该算法中，对虚调用方法表中项是否已经分配了
	 * 偏移有一个明确的规定，也即所有类中，偏移相同的项肯定具有相同的相对（PartialSignatur）
	 * 签名。 
	 * 
	 * @param classNode
	 * 		待设置偏移的类节点
	 * @param vmtOffset
	 * 		虚调用方法表待分配的起始偏移
	 * @param allMethods
	 * 		祖先类中已分配偏移的方法集合，用于为子类中同签名的方法找到对应的VMT（虚调用方法表）偏移。
	 * @param methodsInSubClasses
	 * 		用于返回该类及其后代类中出现的方法的相对签名
	 */
	private void _setVMTOffset(ClassesHierarchy.ClassNode classNode, int vmtOffset,
			Stack<HashMap<String, LIRMethodType>> allMethods, HashSet<String> methodsInSubClasses) {
		
		// Holds the methods that get a new slot in this class, keyed by the relative signature,
		// for descendants to inherit.
		HashMap<String, LIRMethodType> methodsMap = new HashMap<String, LIRMethodType>();
		LIRClassType curClass = classNode.getClassType();
		List<LIRMethodType> curMethods = curClass.getMethods();
		for (LIRMethodType curMethod : curMethods) {
			// Static methods, constructors and destructors are called by symbol and never through
			// the VMT, so they get no slot.
			if (!curMethod.isStatic() && !curMethod.getMethodName().equals(curClass.getClassName())
					&& !curMethod.getMethodName().startsWith("_")) {
				// The nearest ancestor that gave this relative signature a slot decides the
				// offset, so an override reuses the slot it replaces.
				LIRMethodType methodType = lookupMethodInSuperClasses
						(curMethod, allMethods);
				if (methodType != null) {//说明在父类中有定义，不需要为其分配新的偏移地址
					curMethod.setVMTOffset(methodType.getVMTOffset());
				} else {//父类中不含有该方法的定义，需要为其分配虚拟方法表偏移地址
					// Example: root A with f and g gives f = 4, g = 8 and next offset 12. Child B
					// overriding g and adding h gives g = 8, h = 12.
					curMethod.setVMTOffset(vmtOffset);
					vmtOffset += 4;
					methodsMap.put(curMethod.partSignature(), curMethod);
				}
			}
		}
		// Pushed so descendants can see this class's slots; popped once the whole subtree is done.
		allMethods.push(methodsMap);
		
		// vmtOffset is passed by value, so every child continues from this class's next free slot,
		// and siblings may reuse the same offsets for different methods.
		List<ClassesHierarchy.ClassNode> children = classNode.children();
		// 递归为其子类分配虚拟方法表偏移
		for (ClassesHierarchy.ClassNode child : children) {
			// A child already visited from elsewhere is skipped, so its slots are never
			// reassigned.
			if (!child.isVisited()) {
				HashSet<String> _methodsInSubClasses = new HashSet<String>();
				child.setVisited(true);
				// Each child gets its own set, which comes back holding the relative signatures
				// declared in that child's subtree.
				_setVMTOffset(child, vmtOffset, allMethods, _methodsInSubClasses);
				// The subtree signatures are merged before override marking, so a method here
				// counts as overridden if any descendant at any depth declares the same relative
				// signature.
				methodsInSubClasses.addAll(_methodsInSubClasses);
			}
		}
		//找到后代同名的方法，标记当前的方法声明为覆盖声明
		for (LIRMethodType curMethod : curMethods) {
			String partSignature = curMethod.partSignature();
			if (methodsInSubClasses.contains(partSignature))
				curMethod.setOverriden(true);
			else
				methodsInSubClasses.add(partSignature);
		}
		// Removes this class's map so siblings do not see it.
		allMethods.pop();
	}
	
	/**
	 * Searches ancestor maps from the nearest ancestor (top of the stack) outwards and returns the
	 * first method with the same relative signature, or null.
	 */
	private LIRMethodType lookupMethodInSuperClasses
		(LIRMethodType method, Stack<HashMap<String, LIRMethodType>> allMethods) {
		
		// Only the relative signature is compared, so a method with the same relative signature in
		// a subclass matches regardless of its declaring class.
		String partSignature = method.partSignature();
		Stack<HashMap<String, LIRMethodType>> backupStack = new 
			Stack<HashMap<String, LIRMethodType>>();
		LIRMethodType result = null;
		// Popped maps are kept on a second stack so the original stack can be restored exactly.
		while (!allMethods.empty()) {
			HashMap<String, LIRMethodType> methods = allMethods.pop();
			backupStack.push(methods);
			result = methods.get(partSignature);
			if (result != null)
				break;
		}
		
		// Pushing back in reverse pop order restores the original stacking, which the caller still
		// needs for its later lookups.
		while (!backupStack.empty()) {
			allMethods.push(backupStack.pop());
		}
		
		return result;
	}
	
	/**
	 * Per class, the output is the _C__init function, then every method, then the implicit default
	 * constructor and the implicit destructor when the class has none. Returning false stops JDT
	 * from descending, since fields and methods are accepted explicitly here.
	 */
	public boolean visit(TypeDeclaration n) {
		LIRStatement stmt = null;
		String className = n.getName().getIdentifier();
		// Sets the class context read by name lookups, constructor generation and field lowering
		// for the rest of this class.
		classType = classTypes.get(className);
		
		// 为该类构造一个初始化函数
		LIRNote note = factory.newNote(NoteCode.FUNCTION_BEGIN);
		curStmts.add(note);
		
		// The init function takes the object in parameter 0 and runs the instance field
		// initializers. Constructors call it after the parent constructor.
		LIRLabel initLabel = factory.newLabel("_" + className + "__init");
		curStmts.add(initLabel);
		
		// newSetStatement takes the source first and the destination second, so this copies
		// parameter 0 into the new this register.
		LIRParameter thisParam = factory.newParameter(0);
		// setThisReg saves any previous this register, and restoreThisReg below brings it back
		// once the init function is complete.
		setThisReg(newRegister());
		LIRSet setThisParam = factory.newSetStatement(thisParam, thisReg);
		curStmts.add(setThisParam);
		
		// Visiting fields here puts instance initializers into the init function; static ones are
		// redirected into __init by visit(FieldDeclaration).
		FieldDeclaration[] fields = n.getFields();
		for (FieldDeclaration field : fields) {
			field.accept(this);
		}
		LIRReturn returnStmt = factory.newReturnStatement();
		curStmts.add(returnStmt);
		note = factory.newNote(NoteCode.FUNCTION_END);
		curStmts.add(note);
		restoreThisReg();
		
		// Methods are visited after the init function, so the method code follows it in the
		// output.
		MethodDeclaration[] methods = n.getMethods();
		for (MethodDeclaration method : methods) {
			method.accept(this);
		}
		
		// fillupClassType registered a method type for this implicit constructor, and its code is
		// emitted here with no body.
		if (!hasExplicitDefaultConstructor.contains(className))
			generateDefaultConstructor(classType, null);
	
		// Every class gets a _C__fin label, so delete and subclass destructors can always call a
		// parent destructor by name.
		if (!hasExplicitDestructor.contains(className)) {
			generateDestructor(classType, null);
		}
		// Returning false prevents JDT from visiting fields and methods a second time.
		return false;
	}
	
	/**
	 * 生成类的默认（无参）构造函数。若构造函数体为空或其第一条语句不是
	 * 显式的构造函数调用（this(...) 或 super(...)），则先调用父类的默认
	 * 构造函数，再调用本类的初始化函数，然后生成构造函数体。
	 * 生成的构造函数的形式为：
	 * _label sig;
	 * thisReg = param(0);
	 * param(0) = thisReg;
	 * call 父类默认构造函数;
	 * param(0) = thisReg;
	 * call _className__init;
	 * 构造函数体;
	 * return;
	 * 
	 * @param classType
	 * 		需要创建构造函数的类型对象指针
	 * @param constructorBody
	 * 		类声明中的该构造函数体，可为null
	 */
	private void generateDefaultConstructor(LIRClassType classType, Block constructorBody) {
		// The signature is built with a null argument list, the same form fillupClassType used for
		// the no-argument constructor's method type.
		String className = classType.getClassName();
		LIRStatement stmt = null;
		LIRSymbol callee = null;
		// Example of the emitted shape for class B extends A with no body: this = param(0);
		// param(0) = this; call A's default constructor; param(0) = this; call _B__init; return.
		String sig = LIRMethodType.buildSignature(className, classType, null);
		
		LIRNote note = factory.newNote(NoteCode.FUNCTION_BEGIN);
		curStmts.add(note);
		
		LIRLabel label = factory.newLabel(sig);
		curStmts.add(label);
		
		// Assigned directly rather than through setThisReg, so no restoreThisReg is paired with
		// it.
		thisReg = newRegister();
		LIRSet set = factory.newSetStatement(factory.newParameter(0), thisReg);
		curStmts.add(set);  
		// A fresh table for the constructor's locals; the body's Block pushes it onto
		// varTableStack.
		varTable = new HashMap<String, VarInfo>();
		
		// When the body starts with this(...) or super(...), the implicit parent and init calls
		// are skipped, because those visitors emit the calls themselves.
		if (constructorBody == null || constructorBody.statements().size() == 0 || 
				!isConstructorInvoc((Statement) constructorBody.statements().get(0))) {
			
			// A root class has no parent constructor to call.
			LIRClassType superClassType = classType.getSuperClassType();
			
			if (superClassType != null) {
				// Parameter 0 is set again before each call, since every call here loads its
				// parameters right before the call statement.
				LIRSet setSuperThis = factory.newSetStatement(thisReg, factory.newParameter(0));
				curStmts.add(setSuperThis);
				String superClassName = superClassType.getClassName();
				// Only the symbol name is used for the call; the lookup result is not kept.
				superClassType.lookupMethod(superClassName, null);
				callee = factory.newSymbol(LIRMethodType.buildSignature(superClassName, superClassType, null));
				LIRCall callSuper = factory.newCallStatement(callee);
				curStmts.add(callSuper);
			}
			
			// The init function runs after the parent constructor, so parent fields are
			// initialized before this class's initializers.
			LIRSet setInitThis = factory.newSetStatement(thisReg, factory.newParameter(0));
			curStmts.add(setInitThis);
			
			callee = factory.newSymbol("_" + className + "__init");
			LIRCall callInit = factory.newCallStatement(callee);
			curStmts.add(callInit);
		}
		// A non-null body is a constructor body from visit(MethodDeclaration); the Block visit
		// opens a new scope for it.
		if (constructorBody != null)
			constructorBody.accept(this);
		
		// Avoids a second return when the body already ended with one.
		if (!(curStmts.get(curStmts.size() - 1) instanceof LIRReturn)) {
			LIRReturn returnStmt = factory.newReturnStatement();
			curStmts.add(returnStmt);
		}
		
		// Closes the function opened at the start of this method.
		LIRNote endNote = factory.newNote(NoteCode.FUNCTION_END);
		curStmts.add(endNote);
	}

	
	/**
	 * Emits _C__fin: this from parameter 0, the body, then a call to the parent's _P__fin with the
	 * same object, and finally the return.
	 */
	private void generateDestructor(LIRClassType classType, Block destructorBody) {
		String className = classType.getClassName();
		LIRStatement stmt = null;
		
		LIRNote note = factory.newNote(NoteCode.FUNCTION_BEGIN);
		curStmts.add(note);
		
		// The label is built from the class name, not the method name, so any method starting with
		// an underscore becomes this class's destructor.
		LIRLabel label = factory.newLabel("_" + className + "__fin");
		curStmts.add(label);
		
		// Like the constructor, this assigns the this register directly without saving the
		// previous one.
		thisReg = newRegister();
		LIRSet setThisArg = factory.newSetStatement(factory.newParameter(0), thisReg);
		curStmts.add(setThisArg);
		// Fresh local scope for the destructor body.
		varTable = new HashMap<String, VarInfo>();
		
		if (destructorBody != null)
			destructorBody.accept(this);
		
		// If the body ends in a return, it is taken off and put back after the parent call, so the
		// parent destructor still runs before the function returns.
		LIRStatement retStmt = null;
		if (curStmts.get(curStmts.size() - 1)
				instanceof LIRReturn) {
			retStmt = curStmts.remove(curStmts.size() - 1);
		}
		// Destructors chain upwards: after this class's body, the parent's destructor runs on the
		// same object.
		LIRClassType superClassType = classType.getSuperClassType();
		if (superClassType != null) {
			String superClassName = superClassType.getClassName();
			LIRSymbol callee = factory.newSymbol("_" + superClassName + "__fin");
			LIRSet setSuperThis = factory.newSetStatement(thisReg, factory.newParameter(0));
			curStmts.add(setSuperThis);
			LIRCall callSuperFin = factory.newCallStatement(callee);
			curStmts.add(callSuperFin);
		}
		
		// Reuses the body's own return statement when there was one.
		if (retStmt != null)
			curStmts.add(retStmt);
		else
			curStmts.add(factory.newReturnStatement());
		curStmts.add(factory.newNote(NoteCode.FUNCTION_END));
	}
	
	/**
	 * True for this(...) and super(...), the statements whose visits already call the parent
	 * constructor and init function.
	 */
	private boolean isConstructorInvoc(Statement stmt) {
		return stmt instanceof ConstructorInvocation ||
			stmt instanceof SuperConstructorInvocation;
	}
	
	/**
	 * Emits a field's initialization code. Instance fields are written through this + offset
	 * inside _C__init, and static fields through their symbol inside __init.
	 */
	public boolean visit(FieldDeclaration n) {
		LIRStatement stmt = null;
		boolean isStatic = Modifier.isStatic(n.getModifiers());
		
		Type astFieldType = n.getType();
		boolean isFieldArray = astFieldType.isArrayType();
		boolean isConstInt = false;
		
		// 判断是否为 static final 的 int 或 int 数组常量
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
		
		// length counts elements only; the header slots are already part of the array type.
		int length = 0;
		boolean hasLengthProperty = false;
		
		if (isFieldArray) {
			// An explicit length such as int[10] is folded to a constant here and applies to every
			// fragment of the declaration.
			Expression lengthExpr = (Expression) astFieldType.getProperty("LENGTH");
			if (lengthExpr != null) {
				length = calculateConstIntExpr(lengthExpr);
				hasLengthProperty = true;
			}
			else
				hasLengthProperty = false;
		}
		
		List<LIRStatement> oldStmts = null;
		// Static initializers go into __init; curStmts is restored after all fragments.
		if (isStatic) {
			oldStmts = curStmts;
			curStmts = progInitFunc;
		}
		
		// Each fragment is handled on its own, and each initializer is evaluated in turn.
		List fragments = n.fragments();
		for (Object obj : fragments) {
			VariableDeclarationFragment fragment = (VariableDeclarationFragment) obj;
			String varName = fragment.getName().getIdentifier();
			Expression initExpr = fragment.getInitializer();
			LIRVariableType fieldVarType = null;
			// Looked up in the current class only, where fillupClassType registered the field.
			if (isStatic)
				fieldVarType = classType.lookupClassVariable(varName);
			else
				fieldVarType = classType.lookupInstanceVariable(varName);
			// For an instance array this type already includes the element count; for a static
			// array it is still the header-only type.
			LIRType fieldType = fieldVarType.getType();
			
			if (isFieldArray) {
				// Without an explicit length, the count comes from the initializer list, or 0 when
				// there is none.
				if (!hasLengthProperty && initExpr instanceof ArrayInitializer) {
					
					ArrayInitializer arrayInits = (ArrayInitializer) initExpr;
					length = arrayInits.expressions().size();
				} else if (!hasLengthProperty)
					length = 0;

				// Cast is valid because an AST array type always converts to an LIRArrayType.
				LIRArrayType arrayType = (LIRArrayType) fieldType;
				// The array type already counts the header slots added by ASTType2LIRType, and the
				// element count is added on top. With 4-byte elements and three initializers, 1 +
				// 3 gives 4. An instance array's type got its elements in fillupClassType.
				if (isStatic)
					arrayType.setLength(arrayType.getLength() + length);
			}
			
			// A register is always allocated; it gets the field's address only for arrays and
			// initialized fields, which are the only ones that write anything.
			LIRPseudoRegister fieldAddrReg = newRegister();
			// A static field's address is its symbol, named by the field signature; an instance
			// field's address is this plus its offset.
			if (isStatic  && (isFieldArray || initExpr != null)) {
				String fieldSig = fieldVarType.signature();
				LIRSymbol fieldSym = factory.newSymbol(fieldSig);
				LIRSet setStaticAddr = factory.newSetStatement(fieldSym, fieldAddrReg);
				curStmts.add(setStaticAddr);
			} else if (isFieldArray || initExpr != null) {
				// The offset comes from setMemoryOffset, which ran before any class is visited.
				int offset = fieldVarType.getMemoryOffset();
				LIRExpression fieldAddrExpr = factory.newExpression(Expcode.add, thisReg, 
						factory.newIntConst(offset));
				LIRSet setFieldAddr = factory.newSetStatement(fieldAddrExpr, fieldAddrReg);
				curStmts.add(setFieldAddr);
			}
			
			// 对于数组而言，需把数组的长度也拷贝到指定的地址
			if (isFieldArray) {
				// Word 0 of an array holds its element count; ArrayAccess and the initializers
				// place elements from offset 4.
				LIRPseudoRegister lengthReg = newRegister();
				LIRSet setLength = factory.newSetStatement(factory.newIntConst(length), lengthReg);
				curStmts.add(setLength);
				
				LIRMemory fieldAddr = factory.newMemoryReference(fieldAddrReg);
				LIRSet setLengthAddr = factory.newSetStatement(lengthReg, fieldAddr);
				curStmts.add(setLengthAddr);
			}
			
			// A constant's value was folded in fillupClassType, so it is stored from the table
			// rather than by lowering the initializer again.
			if (isConstInt) {// 是一个整型常量
				String fieldSig = fieldVarType.signature();
				// The array type passed here already includes the element count, which
				// initConstInt turns back into a number of elements.
				initConstInt(fieldAddrReg, fieldType, fieldSig);
			} else if (initExpr != null)
				this.initVariable(fieldAddrReg, initExpr, fieldType, true);
		}
		// Restores the list that was active before the static redirection.
		if (isStatic)
			curStmts = oldStmts;
		
		return false;
	}
	
	/**
	 * Stores an initializer. With isAddr the value goes to memory at varReg, as for fields and
	 * arrays; without it the value is copied into varReg itself, as for a local scalar or a local
	 * pointer.
	 */
	private void initVariable(LIRRegister varReg, Expression init, 
			LIRType varType, boolean isAddr) {
		
		LIRStatement stmt = null;
		
		// Array initializer lists are written element by element into the storage whose base is in
		// varReg.
		if (init instanceof ArrayInitializer) {
			//逐个初始化数组元素
			initArray(varReg, (ArrayInitializer) init, (LIRArrayType) varType);
		} else {
			// The initializer's visit leaves its value in result, which is then stored.
			init.accept(this);
			// Example: a field x = 5 with its address in r3 emits set 5 -> r4, then set r4 ->
			// [r3].
			if (isAddr) {
				LIRMemory varAddr = factory.newMemoryReference(varReg);
				LIRSet set = factory.newSetStatement(result, varAddr);
				curStmts.add(set);
			} else {
				LIRSet set = factory.newSetStatement(result, varReg);
				curStmts.add(set);
			}
		}
	}
	
	/**
	 * Writes each initializer into consecutive element slots after the length word.
	 */
	private void initArray(LIRRegister arrayBaseReg, ArrayInitializer init,
			LIRArrayType arrayType) {
		LIRStatement stmt = null;
		List initExprs = init.expressions();
		// Element 0 sits at offset 4, right after the length word.
		int offset = 4;
		int size = 0;
		LIRType elementType = arrayType.getElementType();
		// Int and bool elements use their own size; object and string elements are pointer-sized.
		if (elementType instanceof LIRIntType || elementType instanceof LIRBoolType) {
			size = elementType.rawObjectSize();
		} else {
			size = LIRType.variableSize();
		}
		// Example with 4-byte ints: {7, 8} stores 7 at base + 4 and 8 at base + 8.
		for (Object obj : initExprs) {
			Expression initExpr = (Expression) obj;
			
			// Each element expression is evaluated just before it is stored, so elements are
			// evaluated in source order.
			initExpr.accept(this);
			LIRIntConst arrayOffset = factory.newIntConst(offset);
			LIRMemory arrayMemberAddr = factory.newMemoryReference(arrayBaseReg, arrayOffset);
			LIRSet setElement = factory.newSetStatement(result, arrayMemberAddr);
			curStmts.add(setElement);
			offset += size;
		}
	}
	
	/**
	 * Writes a folded constant, or every element of a folded constant array, into the memory at
	 * addrReg.
	 */
	private void initConstInt(LIRRegister addrReg, LIRType type, String sig) {
		LIRStatement stmt = null;
		if (type instanceof LIRArrayType) {
			LIRArrayType arrayType = (LIRArrayType) type;
			LIRType elementType = arrayType.getElementType();
			// The array length includes the header slots, so they are subtracted to get the
			// element count.
			int length = arrayType.getLength();
			int elementSize = 0;
			if (elementType instanceof LIRIntType || elementType instanceof LIRBoolType) {
				elementSize = elementType.rawObjectSize();
			} else {
				elementSize = LIRType.variableSize();
			}
			// Example: an int[] of three 4-byte elements has length 1 + 3 = 4, lengthPlus is 4 / 4
			// = 1, so elements 0 to 2 are written.
			int lengthPlus = 4 / elementSize;
			initConstIntArray(addrReg, length - lengthPlus, elementType, sig);
		} else {
			// The value was stored under the field signature by fillupClassType.
			int result = constants.get(sig);
			LIRPseudoRegister resultReg = newRegister();
			LIRSet setConst = factory.newSetStatement(factory.newIntConst(result), resultReg);
			curStmts.add(setConst);
			LIRMemory addr = factory.newMemoryReference(addrReg);
			LIRSet setStore = factory.newSetStatement(resultReg, addr);
			curStmts.add(setStore);
		}
	}
	
	/**
	 * Stores constants sig[0] to sig[length - 1] at offsets 4, 4 + size and so on from
	 * arrayAddrReg.
	 */
	private void initConstIntArray(LIRRegister arrayAddrReg, int length,
			LIRType elementType, String sig) {
		LIRStatement stmt = null;
		// Element 0 follows the length word.
		int offset = 4;
		int size = 0;
		if (elementType instanceof LIRIntType || elementType instanceof LIRBoolType) {
			size = elementType.rawObjectSize();
		} else {
			size = LIRType.variableSize();
		}
		// Each element is loaded into its own fresh register and then stored.
		for (int i = 0; i < length; i++) {
			int result = constants.get(sig + "[" + i + "]");
			LIRPseudoRegister resultReg = newRegister();
			LIRSet setConst = factory.newSetStatement(factory.newIntConst(result), resultReg);
			curStmts.add(setConst);
			// Example with 4-byte ints: element 2 is stored at arrayAddrReg + 4 + 2 * 4 =
			// arrayAddrReg + 12.
			LIRMemory elementAddr = factory.newMemoryReference(arrayAddrReg, 
					factory.newIntConst(offset));
			LIRSet setStore = factory.newSetStatement(resultReg, elementAddr);
			curStmts.add(setStore);
			offset += size;
		}
	}

	/**
	 * Emits one function per method. A no-argument constructor and any underscore-named method are
	 * sent to their generators, while other constructors, main and ordinary methods are built
	 * here.
	 */
	public boolean visit(MethodDeclaration n) {
		
		String methodName = n.getName().getIdentifier();
		
		// A constructor is recognised by its name matching the class name.
		boolean isConstructor = methodName.equals(classType.getClassName());
		
		// The explicit default constructor is emitted like the implicit one, with this body
		// appended.
		if (isConstructor && n.parameters().size() == 0) {
			generateDefaultConstructor(classType, n.getBody());
			return false;
		}
		
		// Any method starting with an underscore is treated as the destructor.
		boolean isDestructor = methodName.startsWith("_");
		if (isDestructor) {
			generateDestructor(classType, n.getBody());
			return false;
		}
		
		LIRStatement stmt = null;
		
		// The method's table holds its parameters, and the body's Block pushes it so lookups still
		// find them.
		this.varTable = new HashMap<String, VarInfo>();
		
		
		// A method named main gets the fixed label main, extra begin and end notes, and a call to
		// __init, whatever class declares it.
		boolean isMain = methodName.equals("main");
		boolean isStatic = Modifier.isStatic(n.getModifiers());
		
		LIRNote note = factory.newNote(NoteCode.FUNCTION_BEGIN);
		curStmts.add(note);
		
		if (isMain) {
			note = factory.newNote(NoteCode.MAIN_BEGIN);
			curStmts.add(note);
		}
		String signature = null;
		// main uses a plain label so it can serve as the entry point; other methods get a label
		// built from name, class and parameter types, which keeps overloads apart.
		if (isMain)
			signature = "main";
		else if (isDestructor)
			signature = "_" + classType.getClassName() + "__fin";
		else {// 不是destructor，也不是main函数
			// Parameter types are converted the same way fillupClassType converted them.
			List<LIRType> argTypes = new LinkedList<LIRType>();
			List params = n.parameters();
			
			for (Object obj : params) {
				SingleVariableDeclaration arg = (SingleVariableDeclaration) obj;
				argTypes.add(ASTType2LIRType(arg.getType()));
			}
			signature = LIRMethodType.buildSignature(methodName, classType, argTypes);
		}
		
		// This label is the call target used by calls that go by symbol.
		LIRLabel label = factory.newLabel(signature);
		curStmts.add(label);
	

		// Each parameter is copied into a fresh pseudo register at entry, so the body works only
		// with registers.
		List params = n.parameters();
		int paramNo = 0;
		// Instance methods take this in parameter 0, so declared parameters start at 1.
		if (!isStatic) {
			this.setThisReg(this.newRegister());
			LIRSet setThisParam = factory.newSetStatement(factory.newParameter(0), thisReg);
			curStmts.add(setThisParam);
			paramNo++;
		}
		// Example: static f(int a, int b) reads a from param(0) and b from param(1); an instance f
		// reads this, a and b from param(0), param(1) and param(2).
		for (int i = 0; i < params.size(); i++, paramNo++) {
			SingleVariableDeclaration param = (SingleVariableDeclaration) params.get(i);
			LIRParameter lirParam = factory.newParameter(paramNo);
			LIRPseudoRegister reg = newRegister();
			LIRSet setParam = factory.newSetStatement(lirParam, reg);
			curStmts.add(setParam);
			
			// Parameters are visible as locals through lookupLocalVariable.
			VarInfo varInfo = new VarInfo(ASTType2LIRType(param.getType()), reg);
			varTable.put(param.getName().getIdentifier(), varInfo);
		}
		
		// Calling __init first makes static fields initialized before any of main's code runs.
		if (isMain) {
			LIRCall callMainInit = factory.newCallStatement(factory.newSymbol("__init"));
			curStmts.add(callMainInit);
		} else if (isConstructor) {
			LIRSymbol callee = null;
			String className = classType.getClassName();
			// Only constructors with parameters are handled here; when their body starts with
			// this(...) or super(...), those visitors emit the calls instead.
			if (params.size() != 0 && (n.getBody().statements().size() == 0 || 
					!isConstructorInvoc((Statement) n.getBody().statements().get(0)))) {
				//构造函数体中没有显式的构造函数调用，则需要隐式调用父类的默认构造函数和本类的初始化函数
				LIRClassType superClassType = classType.getSuperClassType();
				if (superClassType != null) {
					LIRSet setSuperThis = factory.newSetStatement(thisReg, factory.newParameter(0));
					curStmts.add(setSuperThis);
					String superClassName = superClassType.getClassName();
					superClassType.lookupMethod(superClassName, null);
					callee = factory.newSymbol(LIRMethodType.buildSignature(superClassName, superClassType, null));
					LIRCall callSuper = factory.newCallStatement(callee);
					curStmts.add(callSuper);
				}
				LIRSet setInitThis = factory.newSetStatement(thisReg, factory.newParameter(0));
				curStmts.add(setInitThis);
				callee = factory.newSymbol("_" + className + "__init");
				LIRCall callInit = factory.newCallStatement(callee);
				curStmts.add(callInit);
			}
		}
		// The body Block pushes the parameter table and opens a new scope for its own locals.
		n.getBody().accept(this);
		
		// The last statement emitted decides whether an implicit return is needed; a body ending
		// in return already has one.
		List<LIRStatement> lirStmts = lir.statements();
		LIRStatement lastStmt = lirStmts.get(lirStmts.size() - 1);
		if (!(lastStmt instanceof LIRReturn)) {
			LIRReturn returnStmt = factory.newReturnStatement();
			curStmts.add(returnStmt);
		}
		
		// The main end note is placed after the return.
		if (isMain) {
			note = factory.newNote(NoteCode.MAIN_END);
			curStmts.add(note);
		}
		
		note = factory.newNote(NoteCode.FUNCTION_END);
		curStmts.add(note);	
		
		// Static methods never set a this register, so there is nothing to restore.
		if (!isStatic)
			restoreThisReg();
		return false;
	}
	
	/**
	 * Entering a block saves the enclosing scope and starts an empty one, so names declared here
	 * hide outer ones until endVisit restores them.
	 */
	public boolean visit(Block n) {
		varTableStack.push(varTable);
		varTable = new HashMap<String, VarInfo>();
		return true;
	}
	
	/**
	 * Names declared inside the block go out of scope here.
	 */
	public void endVisit(Block n) {
		varTable = varTableStack.pop();
	}
	
	
	/**
	 * Local variables live in fresh pseudo registers. Array locals also get LIR array storage,
	 * with the length written in word 0 of that storage.
	 */
	public boolean visit(VariableDeclarationStatement n) {
		LIRStatement stmt = null;
		Type astVarType = n.getType();
		LIRType varType = ASTType2LIRType(astVarType);
		LIRArrayType arrayType = null;
		int length = 0;
		boolean hasLengthProperty = false;
		// The node's LENGTH property is set only for array declarations with an explicit length.
		boolean isArray = astVarType.isArrayType();
		if (isArray) {
			arrayType = (LIRArrayType) varType;
			// An explicit length applies to every fragment in the declaration.
			Expression lengthExpr = (Expression) astVarType.getProperty("LENGTH");
			if (lengthExpr != null) {// 假如有LENGTH 属性，则说明类似 int[10] a = ...;
				length = calculateConstIntExpr(lengthExpr);
				hasLengthProperty = true;
			}
			else
				hasLengthProperty = false;
		}
		
		// Each fragment gets its own register and table entry; a later fragment with the same name
		// replaces the earlier one.
		List fragments = n.fragments();
		for (Object obj : fragments) {
			VariableDeclarationFragment fragment = (VariableDeclarationFragment) obj;
			String varName = fragment.getName().getIdentifier();
			Expression initExpr = fragment.getInitializer();
			// The register holds the value for scalars and the pointer for arrays and objects.
			LIRPseudoRegister varReg = newRegister();
			// Each array variable gets a type of its own, whose length counts only its elements.
			if (isArray) {
				// setLength below changes the type, so a shared type would add up lengths.
				// Example: in int[] a = {1, 2}, b = {3} with 4-byte ints, b would get 1 + 2 + 1
				// instead of 1 + 1.
				varType = ASTType2LIRType(astVarType);
				arrayType = (LIRArrayType) varType;
			}
			
			// The entry is added before the initializer is lowered, so the initializer can already
			// name the new variable.
			VarInfo varInfo = new VarInfo(varType, varReg);
			varTable.put(varName, varInfo);
			
			// An array variable initialized from another array refers to that one.
			if (isArray && (initExpr == null || initExpr instanceof ArrayInitializer)) {
				
				// Without an explicit length, an initializer list sets the element count; an
				// uninitialized array without a length holds no elements.
				if (!hasLengthProperty && (initExpr instanceof ArrayInitializer)) {
					ArrayInitializer arrayInits = (ArrayInitializer) initExpr;
					length = arrayInits.expressions().size();
				} else if (!hasLengthProperty)
					length = 0;

				// The header slots are kept, and the element count is added to them.
				arrayType.setLength(arrayType.getLength() + length);
				
				// Each array local gets its own LIR array, numbered by arrayNo, whose address goes
				// into the variable's register.
				LIRArray array = newArray(arrayType);
				// The flag tells whether an initializer list follows.
				array.setInitialized(initExpr != null);
				LIRSet setArray = factory.newSetStatement(array, varReg);
				curStmts.add(setArray);
				
				// Writes the element count into word 0, where reads of a field on the array pick
				// it up.
				LIRPseudoRegister lengthReg = newRegister();
				LIRSet setLength = factory.newSetStatement(factory.newIntConst(length), lengthReg);
				curStmts.add(setLength);
				
				// The register holds the array's address, so this store goes into the array's
				// first word.
				LIRMemory varAddr = factory.newMemoryReference(varReg);
				LIRSet setLengthAddr = factory.newSetStatement(lengthReg, varAddr);
				curStmts.add(setLengthAddr);
			}
			
			// An array initialized from another expression only has that value copied into its
			// register, so the two names refer to the same array.
			if (initExpr != null) {
				if (isArray && initExpr instanceof ArrayInitializer)
					initVariable(varReg, initExpr, varType, true);// 代表varReg为数组的地址
				else
					initVariable(varReg, initExpr, varType, false);
			}
		}
		return false;
	}
	
	/**
	 * Branch layout: condition, set 0 -> t, jeq result, t -> else, then-part, jmp exit, else:,
	 * else-part, exit:. Without an else branch, the false branch jumps straight to exit.
	 */
	public boolean visit(IfStatement n) {
		// The condition is evaluated first and leaves its 0 or 1 in result.
		n.getExpression().accept(this);
		LIRLabel exitLabel = newLabel();
		LIRSymbol exitSymbol = factory.newSymbol(exitLabel.getName());
		LIRLabel elseLabel = null;
		Statement elseStatement = n.getElseStatement();
		
		// Sharing the exit label when there is no else avoids an empty else block.
		if (elseStatement == null)
			elseLabel = exitLabel;
		else
			elseLabel = newLabel();
		
		LIRSymbol elseSymbol = factory.newSymbol(elseLabel.getName());
		
		//条件表达式的结果等于0时，跳转到else分支（无else时跳转到出口）
		LIRPseudoRegister tempReg = newRegister();
		// The comparison needs a register operand, so 0 is loaded first.
		LIRSet setTemp = factory.newSetStatement(factory.newIntConst(0), tempReg);
		curStmts.add(setTemp);
		// The extra fresh register is passed as the statement requires it; the jump uses result
		// and tempReg.
		LIRCondJmp jmpIfFalse = factory.newCondJmpStatement(Jmpcode.jeq, result, tempReg, newRegister(),elseSymbol);
		curStmts.add(jmpIfFalse);
		// The then branch runs when the condition is not 0.
		n.getThenStatement().accept(this);
		
		// The unconditional jump keeps the then branch from falling into the else branch.
		if (elseStatement != null) {
			LIRUncondJmp jmpToExit = factory.newUncondJmpStatement(exitSymbol);
			curStmts.add(jmpToExit);
			curStmts.add(elseLabel);
			elseStatement.accept(this);
		}
		
		// The exit label closes both branches.
		curStmts.add(exitLabel);
		
		return false;
	}
	
	/**
	 * Builds a bottom-tested loop: jmp compare, body:, body, compare:, condition, set 0 -> t, jne
	 * result, t -> body, exit:. The condition is evaluated once before the first pass and after
	 * each pass.
	 */
	public boolean visit(WhileStatement n) {
		
		// The outer loop's labels are saved and restored at the end, so break and continue in
		// nested loops target the innermost loop.
		LIRLabel oldExitLabel = this.exitLabel;
		LIRLabel oldCompareLabel = this.compareLabel;
		
		// exitLabel is the target of break and compareLabel is the target of continue, both read
		// by the visitors below.
		this.exitLabel = this.newLabel();
		this.compareLabel = this.newLabel();
		
		LIRSymbol compareSymbol = factory.newSymbol(this.compareLabel.getName());
		LIRLabel bodyLabel = this.newLabel();
		LIRSymbol bodySymbol = factory.newSymbol(bodyLabel.getName());
		
		// The first jump goes straight to the condition, so a body whose condition starts false
		// never runs.
		LIRUncondJmp jmpToCompare = factory.newUncondJmpStatement(compareSymbol);
		curStmts.add(jmpToCompare);
		
		// The body is visited while this loop's labels are the current ones.
		curStmts.add(bodyLabel);
		n.getBody().accept(this);
		
		// continue jumps here, so the condition is re-evaluated before the next pass.
		curStmts.add(this.compareLabel);
		n.getExpression().accept(this);
		
		// Zero is loaded to compare the condition result against.
		LIRPseudoRegister tempReg = newRegister();
		LIRSet setTemp = factory.newSetStatement(factory.newIntConst(0), tempReg);
		curStmts.add(setTemp);
		// A nonzero condition jumps back to the body; otherwise control falls through to the exit
		// label.
		LIRCondJmp jmpIfTrue = factory.newCondJmpStatement(Jmpcode.jne, result, tempReg, newRegister(), bodySymbol);
		curStmts.add(jmpIfTrue);
		
		// break jumps here, right after the loop.
		curStmts.add(exitLabel);
		
		// Restores the enclosing loop's targets, or null outside any loop.
		this.exitLabel = oldExitLabel;
		this.compareLabel = oldCompareLabel;
		return false;
	}
	
	/**
	 * Must appear inside a while body, where compareLabel names the current loop's condition.
	 */
	public boolean visit(ContinueStatement n) {
		LIRSymbol compareSymbol = factory.newSymbol(this.compareLabel.getName());
		curStmts.add(factory.newUncondJmpStatement(compareSymbol));
		return false;
	}
	
	/**
	 * Must appear inside a while body, where exitLabel names the label after the current loop.
	 */
	public boolean visit(BreakStatement n) {
		LIRSymbol exitSymbol = factory.newSymbol(this.exitLabel.getName());
		curStmts.add(factory.newUncondJmpStatement(exitSymbol));
		return false;
	}
	
	/**
	 * Lowers a call. read, print and any name beginning with delete are handled as built-ins;
	 * other calls resolve overloads statically, then call either by symbol or through the
	 * receiver's VMT.
	 */
	public boolean visit(MethodInvocation n) {
		
		LIRStatement stmt = null;
		String methodName = n.getName().getIdentifier();
		boolean isStatic = true;
		LIROperand callee = null;
		LIRMethodType methodType = null;
		
		// Built-in names are checked before lookup, so a user method named read or print is never
		// called through this path.
		if (methodName.equals("read")) {
			callRead(n);
			return false;
		}
		if (methodName.equals("print")) {
			callPrint(n);
			return false;
		}
		// Any method whose name starts with delete is taken as object deletion of its first
		// argument.
		if (methodName.startsWith("delete")) {
			invokeDestructor(n);
			return false;
		}
		
		// Resolves the method by name and argument types in the prefix's static class.
		methodType = lookupMethodStatically(n);
		isStatic = methodType.isStatic();
		// A method with no override below it, or a static method, has a single target, so a direct
		// symbol call suffices; otherwise callee stays null and the VMT is used.
		if (!methodType.isOverriden() || isStatic) {
			// 未被重写的方法或静态方法可直接按签名调用，被重写的非静态方法需经虚方法表动态调用
			callee = factory.newSymbol(methodType.signature());
		} 
		
		// Holds the object passed as parameter 0; it stays null for static calls whose prefix is
		// not evaluated.
		LIRPseudoRegister thisParamReg = null;
		// A null prefix means an unqualified call on the current object.
		Expression prefix = n.getExpression();
		
		// A prefix that names a class is a static qualifier and is not evaluated. Other prefixes
		// are lowered as values, so an object-typed variable or field yields its pointer.
		if (prefix instanceof SimpleName) {
			// A name that matches a class, or any name in a static call, is not evaluated.
			String varName = ((SimpleName) prefix).getIdentifier();
			// Example: a.f() with a local object a puts a's register, which holds the pointer,
			// into thisParamReg.
			if (!classTypes.containsKey(varName) && !isStatic) {
				this.setIsLval(false);
				prefix.accept(this);
				this.restoreIsLval();
				thisParamReg = result;
			}
		} else if (prefix instanceof ArrayAccess) {
			if (!isStatic) {
				this.setIsLval(false);
				prefix.accept(this);
				this.restoreIsLval();
				thisParamReg = result;
			}
		} else if (prefix instanceof FieldAccess) {
			this.setIsLval(false);
			prefix.accept(this);
			this.restoreIsLval();
			thisParamReg = result;
		} else if (prefix instanceof SuperFieldAccess) {
			if (!isStatic) {
				this.setIsLval(false);
				prefix.accept(this);
				this.restoreIsLval();
				thisParamReg = result;
			}
		} else if (prefix instanceof MethodInvocation ||
				prefix instanceof SuperMethodInvocation || prefix instanceof ClassInstanceCreation) {
			// Calls and instance creations yield their object in result.
			prefix.accept(this);
			thisParamReg = result;
		} else { // thisparam reg
			thisParamReg = thisReg;
		}
		
		// Dynamic dispatch: the VMT pointer is loaded from word 0 of the object, and the code
		// address from that VMT at the method's slot offset.
		if (callee == null) {
			lookupClassType(n.getExpression());
			// The VMT pointer sits at offset 0, where visit(ClassInstanceCreation) stored it.
			LIRMemory vmtBaseAddr = factory.
				newMemoryReference(thisParamReg, factory.newIntConst(0));
			LIRPseudoRegister vmtBaseReg = newRegister();
			LIRSet setVmtBase = factory.newSetStatement(vmtBaseAddr, vmtBaseReg);
			curStmts.add(setVmtBase);
			// Example: a method with VMT offset 8 loads the code address from vmt + 8 into
			// calleeReg, and the call goes through that register.
			int vmtEntryOffset = methodType.getVMTOffset();
			LIRMemory vmtEntryAddr = factory.newMemoryReference
				(vmtBaseReg, factory.newIntConst(vmtEntryOffset));
			LIRPseudoRegister calleeReg = newRegister();
			stmt = factory.newSetStatement(vmtEntryAddr, calleeReg);
			curStmts.add(stmt);
			
			// A register callee makes the call indirect.
			callee = calleeReg;
		}
	
		// Arguments are evaluated from last to first, each stored in its parameter slot right
		// after it is computed.
		List args = n.arguments();
		// paramNo starts at the last argument's slot: argNo - 1 for static calls, argNo for
		// instance calls where slot 0 is this.
		int argNo = args.size(), paramNo = argNo - 1;
		
		// Example: instance f(a, b) stores b in param(2), a in param(1) and then this in param(0);
		// static f(a, b) stores b in param(1) and a in param(0).
		if (!isStatic) {
			paramNo ++; // 对于非静态方法，第0个参数为this指针
		}
		// Counting down keeps each argument paired with its slot while the index walks backwards.
		for (int i = argNo; i > 0; i--, paramNo--) {
			Expression arg = (Expression) args.get(i - 1);
			arg.accept(this);
			LIRParameter param = factory.newParameter(paramNo);
			stmt = factory.newSetStatement(result, param);
			curStmts.add(stmt);
		}
		// this is stored last, immediately before the call.
		if (!isStatic) {
			// 对于动态类方法，第0号参数为this指针
			LIRParameter param = factory.newParameter(0);
			stmt = factory.newSetStatement(thisParamReg, param);
			curStmts.add(stmt);
		}
		
		// callee is a register for a VMT call and a symbol for a direct one.
		if (callee instanceof LIRRegister)
			stmt = factory.newCallStatement((LIRRegister) callee);
		else if (callee instanceof LIRSymbol)
			stmt = factory.newCallStatement((LIRSymbol) callee);
		curStmts.add(stmt);
		// The return value is copied into a fresh register, so later calls do not overwrite it.
		LIRType returnType = methodType.getReturnType();
		
		// A null return type, such as a constructor's, leaves result and isAddr unchanged.
		if (returnType != null) {
			if (!(returnType instanceof LIRVoidType)) {
				result = newRegister();
				LIRSet setReturn = factory.newSetStatement
					(factory.newReturnValue(), result);
				curStmts.add(setReturn);
			}
			// A class-typed return is a pointer, so isAddr is set for callers that need an
			// address.
			if (returnType instanceof LIRClassType)
				this.isAddr = true;
			else
				this.isAddr = false;
		}
		// A call's result is never a local variable register, so assignments must not treat it as
		// one.
		isLocal = false;
		
		return false;
	}
	
	/**
	 * delete(obj) calls the destructor of the argument's static class, then free with the same
	 * pointer. The argument is lowered as a value so an object variable or field yields its
	 * pointer.
	 */
	private void invokeDestructor(MethodInvocation n) {
		// Destroying an object runs _C__fin for the argument's static class and then calls free on
		// the same pointer.
		LIRStatement stmt = null;
		Expression obj = (Expression) n.arguments().get(0);
		// The argument's static type must be a class; its name picks the destructor label.
		LIRClassType objType = (LIRClassType) this.getExpressionType(obj);
		String className;
		className = objType.getClassName();
		
		// Evaluated as a value so an object variable or field yields its pointer rather than its
		// address.
		setIsLval(false);
		obj.accept(this);
		restoreIsLval();
		LIRPseudoRegister objReg = result;
		
		// The destructor receives the object in parameter 0, like any instance method.
		LIRSet setObjArg = factory.newSetStatement(objReg, factory.newParameter(0));
		curStmts.add(setObjArg);
		
		// The static class decides which destructor runs; each destructor then chains to its
		// parents.
		LIRSymbol callee = factory.newSymbol("_" + className + "__fin");
		LIRCall callFin = factory.newCallStatement(callee);
		curStmts.add(callFin);
		
		// Parameter 0 is set again for free, as every call here loads its parameters right before
		// the call.
		LIRSet setFreeArg = factory.newSetStatement(objReg, factory.newParameter(0));
		curStmts.add(setFreeArg);
		
		// free is called by its plain symbol name.
		LIRCall callFree = factory.newCallStatement(factory.newSymbol("free"));
		curStmts.add(callFree);
	}
	
	/**
	 * Prints the first argument by calling a runtime routine chosen from its static type:
	 * _print_int, _print_bool or _print_str.
	 */
	private void callPrint(MethodInvocation n) {
		LIRStatement stmt = null;
		Expression arg = (Expression) n.arguments().get(0);
		// The value is computed first and passed in parameter 0.
		arg.accept(this);
		LIRPseudoRegister argValue = result;
		
		LIRSet set = factory.newSetStatement(result, factory.newParameter(0));
		curStmts.add(set);
		String calleeName = null;
		
		// The type is computed from the AST without emitting code.
		LIRType argType = getExpressionType(arg);
		if (argType instanceof LIRIntType) 
			calleeName = "_print_int";
		else if (argType instanceof LIRBoolType)
			calleeName = "_print_bool";
		else if (argType instanceof LIRStringType)
			calleeName = "_print_str";
		// Only those three types pick a routine name.
		LIRCall call = factory.newCallStatement(factory.newSymbol(calleeName));
		curStmts.add(call);
	}
	
	/**
	 * Reads an int into its argument by passing the argument's address in parameter 0 to
	 * _read_int.
	 */
	private void callRead(MethodInvocation n) {
		LIRStatement stmt = null;
		// The argument is visited as an lvalue, so fields, array elements and statics produce
		// their address.
		setIsLval(true);
		((Expression) n.arguments().get(0)).accept(this);
		restoreIsLval();
		
		LIRPseudoRegister argAddrReg = null;
		
		// A field, array element or static gives an address in result, which is passed as is;
		// isAddr is cleared because the read produces no value.
		if (this.isAddr) {
			argAddrReg = result;
			isAddr = false;
		} else {
			// A local scalar lives in a pseudo register, so its address is taken with the addr
			// expression.
			LIRExpression argAddrExpr = factory.newExpression(Expcode.addr, result);
			argAddrReg = newRegister();
			LIRSet setArgAddr = factory.newSetStatement(argAddrExpr, argAddrReg);
			curStmts.add(setArgAddr);
		}
		
		// The single argument goes in parameter 0.
		LIRSet setArg = factory.newSetStatement(argAddrReg, factory.newParameter(0));
		curStmts.add(setArg);
		
		// The runtime routine stores the value it reads through that address.
		LIRCall call = factory.newCallStatement(factory.newSymbol("_read_int"));
		curStmts.add(call);
	}
	
	/**
	 * 获得与当前类型兼容的类型列表，
	 * 其中第0个类是该类型本身，接着是该类的父类，这样沿着
	 * 类的继承层次一直向上，直到没有父类为止
	 * @param type
	 * 		待获得兼容类型列表的类型
	 * @return
	 * 		当前类型的兼容类型列表
	 */
	private List<LIRType> getCompatibleTypes(LIRType type) {
		// Example: for C extends B extends A the list is [C, B, A]; for a non-class type it holds
		// only that type.
		List<LIRType> compatibleTypes = new ArrayList<LIRType>();
		compatibleTypes.add(type);
		// Only class types have supertypes.
		if (!(type instanceof LIRClassType))
			return compatibleTypes;
		LIRClassType curClass = (LIRClassType) type;
		curClass = curClass.getSuperClassType();
		// Walks superclass links until the root class.
		while (curClass != null) {
			compatibleTypes.add(curClass);
			curClass = curClass.getSuperClassType();
		}
		return compatibleTypes;
	}
	
	/**
	 * Computes the static type of an expression from the AST alone, without emitting LIR.
	 * Expression kinds not listed here give null.
	 */
	private LIRType getExpressionType(Expression expr) {
		Object type = null;
		
		// An element's type is the element type of the array expression's type.
		if (expr instanceof ArrayAccess) {
			ArrayAccess tempExpr = (ArrayAccess) expr;
			LIRArrayType tempExprType = (LIRArrayType) getExpressionType(tempExpr.getArray());
			type = tempExprType.getElementType();
		} else if (expr instanceof ArrayInitializer) {
		} else if (expr instanceof Assignment) {
			// An assignment has the type of its left side.
			type = getExpressionType(((Assignment) expr).getLeftHandSide());
		} else if (expr instanceof BooleanLiteral) {
			type = factory.newBoolType();
		} else if (expr instanceof ClassInstanceCreation) {
			type = ASTType2LIRType(((ClassInstanceCreation) expr).getType());
		} else if (expr instanceof FieldAccess) {
			// A field on a class-typed prefix has that field's type; on any other prefix, such as
			// an array, the result is int, matching the length word that visit(FieldAccess) reads.
			FieldAccess field = (FieldAccess) expr;
			LIRType prefixType = getExpressionType(field.getExpression());
			if (prefixType instanceof LIRClassType) {
				LIRClassType masterClass = (LIRClassType) prefixType;
				String varName = field.getName().getIdentifier();
				type = getIdentifierType(varName, masterClass);
			} else
				type = factory.newIntType();
		} else if (expr instanceof InfixExpression) {
			// Comparisons and logical operators give bool, and every other infix operator gives
			// int.
			InfixExpression infixExpr = (InfixExpression) expr;
			Operator operator = infixExpr.getOperator();
			// Comparisons and the logical operators produce the 0 or 1 encoding.
			if (operator == Operator.LESS || operator == Operator.GREATER || 
					operator == Operator.LESS_EQUALS || operator == Operator.GREATER_EQUALS ||
					operator == Operator.EQUALS || operator == Operator.NOT_EQUALS ||
					operator == Operator.CONDITIONAL_AND || operator == Operator.CONDITIONAL_OR)
				type = factory.newBoolType();
			else
				type = factory.newIntType();
		} else if (expr instanceof InstanceofExpression) {
			type = factory.newBoolType(); 
		} else if (expr instanceof MethodInvocation) {
			MethodInvocation invoc = (MethodInvocation) expr;
			// A call has its resolved method's return type.
			type = lookupMethodStatically(invoc).getReturnType();
		} else if (expr instanceof SimpleName) {
			String identifier = ((SimpleName) expr).getIdentifier();
			// Names resolve in the current class context: class names first, then locals, then
			// fields.
			type = getIdentifierType(identifier, classType);
		} else if (expr instanceof NullLiteral) {
			// null is typed as void here, so overload matching treats it as a void argument.
			type = factory.newVoidType();
		} else if (expr instanceof NumberLiteral) {
			type = factory.newIntType();
		} else if (expr instanceof ParenthesizedExpression) {
			ParenthesizedExpression tempExpr = (ParenthesizedExpression) expr;
			type = getExpressionType(tempExpr.getExpression());
		} else if (expr instanceof PrefixExpression) {
			PrefixExpression prefixExpr = (PrefixExpression) expr;
			PrefixExpression.Operator operator = prefixExpr.getOperator();
			if (operator == PrefixExpression.Operator.NOT)
				type = factory.newBoolType();
			else
				type = factory.newIntType();
		} else if (expr instanceof StringLiteral) {
			type = factory.newStringType();
		} else if (expr instanceof SuperFieldAccess) {
			String identifier = ((SuperFieldAccess) expr).getName().getIdentifier();
			// super.x is looked up from the parent class upwards.
			type = getIdentifierType(identifier, classType.getSuperClassType());
		} else if (expr instanceof SuperMethodInvocation) {
			SuperMethodInvocation invoc = (SuperMethodInvocation) expr;
			type = lookupMethodStatically(invoc).getReturnType();
		} else if (expr instanceof ThisExpression) {
			type = classType;
		}
		// All branches store LIRType values or null.
		return (LIRType) type;
	}
	
	/**
	 * Resolution order: a class name, then a local in any enclosing scope, then a field of
	 * classType or its ancestors. null when none match.
	 */
	private LIRType getIdentifierType(String identifier, LIRClassType classType) {
		LIRType idType = null;
		String idName = identifier;
		// A class name takes priority, so a local with the same name as a class is not found here.
		idType = classTypes.get(idName);
		if (idType != null)
			return idType;
		// Locals hide fields of the same name.
		VarInfo varInfo = lookupLocalVariable(idName);
		
		if (varInfo != null)
			return varInfo.getType();
		// Searches from classType upwards through the superclasses.
		LIRVariableType varType = lookupMemberVariable(idName, classType);
		if (varType != null)
			return varType.getType();
		
		// Reached only when nothing matched, so this returns null.
		return idType;
	}
	
	/**
	 * Finds the prefix's static class without emitting code, then picks the best overload for the
	 * argument types.
	 */
	private LIRMethodType lookupMethodStatically(MethodInvocation methodInvoc) {
		String methodName = methodInvoc.getName().getIdentifier();
		Expression prefix = methodInvoc.getExpression();
		// With no prefix this is the current class.
		LIRClassType masterClass = lookupClassType(prefix);
			
		List arguments = methodInvoc.arguments();
		LIRType[] argTypes = new LIRType[arguments.size()];
		
		// Argument types come from getExpressionType, so no argument code is emitted during
		// lookup.
		for (int i = 0; i < arguments.size(); i++) {
			argTypes[i] = getExpressionType(((Expression) arguments.get(i)));
		}
		return _lookupMethodStatically(methodName, argTypes, masterClass);
	}
	
	/**
	 * The search starts in the parent class, so super.f() reaches the parent's method even if the
	 * current class overrides it.
	 */
	private LIRMethodType lookupMethodStatically(SuperMethodInvocation methodInvoc) {
		String methodName = methodInvoc.getName().getIdentifier();
		// The current class must have a superclass.
		LIRClassType masterClass = classType.getSuperClassType();
		List arguments = methodInvoc.arguments();
		LIRType[] argTypes = new LIRType[arguments.size()];
		for (int i = 0; i < arguments.size(); i++) {
			argTypes[i] = getExpressionType(((Expression) arguments.get(i)));
		}
		return _lookupMethodStatically(methodName, argTypes, masterClass);
	}
	
	/**
	 * Resolves which constructor new C(...) calls, matching by class name and argument types.
	 */
	private LIRMethodType lookupConstructor(ClassInstanceCreation methodInvoc, LIRClassType classType) {
		String methodName = classType.getClassName();
		List arguments = methodInvoc.arguments();
		LIRType[] argTypes = new LIRType[arguments.size()];
		for (int i = 0; i < arguments.size(); i++) {
			argTypes[i] = getExpressionType(((Expression) arguments.get(i)));
		}
		return _lookupMethodStatically(methodName, argTypes, classType); 
	}
	
	/**
	 * Resolves the constructor named by this(...) in the given class.
	 */
	private LIRMethodType lookupConstructor(ConstructorInvocation methodInvoc, LIRClassType classType) {
		String methodName = classType.getClassName();
		List arguments = methodInvoc.arguments();
		LIRType[] argTypes = new LIRType[arguments.size()];
		for (int i = 0; i < arguments.size(); i++) {
			argTypes[i] = getExpressionType(((Expression) arguments.get(i)));
		}
		return _lookupMethodStatically(methodName, argTypes, classType); 
	}
	
	/**
	 * Resolves the constructor named by super(...); the caller passes the parent class.
	 */
	private LIRMethodType lookupConstructor(SuperConstructorInvocation methodInvoc, LIRClassType classType) {
		String methodName = classType.getClassName();
		List arguments = methodInvoc.arguments();
		LIRType[] argTypes = new LIRType[arguments.size()];
		for (int i = 0; i < arguments.size(); i++) {
			argTypes[i] = getExpressionType(((Expression) arguments.get(i)));
		}
		return _lookupMethodStatically(methodName, argTypes, classType); 
	}
	
	/**
	 * Overload resolution: candidates need the same name and argument count. Each argument gets a
	 * cost, a negative cost rejects the candidate, an all-zero cost wins at once, and otherwise
	 * the smallest cost vector compared left to right wins, with the first found winning ties.
	 */
	private LIRMethodType _lookupMethodStatically(String methodName, LIRType[] argTypes, LIRClassType classType) {
		int[] curImpactFactor = new int[argTypes.length];
		int[] minImpactFactor = new int[argTypes.length];
		LIRMethodType methodType = null;
		// Which methods this list holds, and in what order, decides ties and the first-found rule.
		List<LIRMethodType> methods = classType.getAllMethods();
		boolean first = true;
		// Example: f(A) and f(B) called with a C where C extends B extends A give costs 2 and 1,
		// so f(B) is chosen.
		for (LIRMethodType method : methods) {
			
			// Name and argument count filter candidates before any costs are computed.
			if (!methodName.equals(method.getMethodName()) || method.getArgNumber() != argTypes.length)
				continue;
			boolean isMatch = true;
			// curImpactFactor is reused for every candidate, so it is copied whenever it becomes
			// the best.
			for (int i = 0; i < curImpactFactor.length; i++) {
				curImpactFactor[i] = calculateImpactFactor(method.getArgType(i), argTypes[i]);
				// One incompatible argument rules the candidate out.
				if (curImpactFactor[i] < 0) {
					isMatch = false;
					break;
				}
			}
			if (isMatch) {
				// An exact match stops the search at once.
				if (isImpactFactorsZero(curImpactFactor)) {
					methodType = method;
					break;
				}
				// Only a strictly smaller vector replaces the best one, so an earlier candidate
				// wins a tie.
				if (!first && cmpImpactFactors(curImpactFactor, minImpactFactor) < 0) {
					methodType = method;
					cpImpactFactors(curImpactFactor, minImpactFactor);
				}
				// The first compatible candidate becomes the starting best.
				if (first) {
					first = false;
					methodType = method;
					cpImpactFactors(curImpactFactor, minImpactFactor);
				}
			}
		}
		// null when no candidate is compatible.
		return methodType;
	}
	
	/**
	 * 计算类型srcType到destType所需要的转换代价值
	 * @param srcType
	 * 		方法声明中的参数类型
	 * @param destType
	 * 		实际传入的参数类型
	 * @return
	 * 		转换代价值。当srcType和destType相同时返回0。当两者都为ClassType时，
	 * 		返回destType沿继承链向上查找srcType所经过的层数，层数为0时返回-1。
	 * 		其它情形返回-1。
	 */
	private int calculateImpactFactor(LIRType srcType, LIRType destType) {
		// Types that compare equal cost 0 whatever their kind.
		if (srcType.equals(destType))
			return 0;
		if (srcType instanceof LIRClassType && destType instanceof LIRClassType) {
			LIRClassType srcClassType = (LIRClassType) srcType;
			LIRClassType destClassType = (LIRClassType) destType;
			int i = 0;
			// Example: declared A, actual C extends B extends A; C is not A, so step to B (i = 1),
			// then to A (i = 2); the loop stops and 2 is returned.
			while (destClassType != null && !destClassType.equals(srcClassType)) {
				destClassType = destClassType.getSuperClassType();
				i++;
			}
			// Running past the root means the declared class is not an ancestor of the actual one.
			if (i == 0 || destClassType == null) 
				return -1;
			return i;	
		} else
			return -1;
	}
	
	/**
	 * True for an empty array, so a call with no arguments matches the first method with the same
	 * name and no parameters.
	 */
	private boolean isImpactFactorsZero(int[] impactFactor) {
		for (int factor : impactFactor) {
			if (factor != 0)
				return false;
		}
		return true;
	}
	
	/**
	 * 按顺序逐个比较两个转换代价值数组。
	 * @param src
	 * @param dest
	 * @return
	 * 		第一个不相等的元素中，若src的更大则返回1，若src的更小则返回-1，
	 * 		全部相等时返回0。
	 */
	private int cmpImpactFactors(int[] src, int[] dest) {
		// The first differing position decides, so earlier arguments weigh more than later ones.
		for (int i = 0; i < src.length; i++) {
			if (src[i] > dest[i])
				return 1;
			else if (src[i] < dest[i])
				return -1;
		}
		return 0;
	}
	
	/**
	 * 执行转换代价值拷贝功能：
	 * 	dest[i] = src[i]
	 * @param src
	 * 		被拷贝的数组
	 * @param dest
	 * 		被填充的数组
	 */
	private void cpImpactFactors(int[] src, int[] dest) {
		// Both arrays must have the same length, the argument count.
		for (int i = 0; i < src.length; i++) {
			dest[i] = src[i];
		}
	}

	/**
	 * Finds the static class a prefix refers to and emits no code. A field name on another object
	 * is resolved by temporarily setting classType to the prefix's class. As a side effect, isArray
	 * is cleared and then set by _lookupClassType for an array name; visit(FieldAccess) reads it
	 * right after.
	 */
	private LIRClassType lookupClassType(Expression prefix) {

		// isArray is reset here so a stale value from an earlier expression does not leak into
		// this lookup.
		LIRClassType masterClass = null;
		isArray = false;
		if (prefix == null)
			masterClass = classType;
		else if (prefix instanceof ThisExpression) {
			masterClass = classType;
		} else if (prefix instanceof FieldAccess) {
			FieldAccess field = (FieldAccess) prefix;
			LIRClassType prefixClass = lookupClassType(field.getExpression());
			LIRClassType oldClassType = classType;
			classType = prefixClass;
			masterClass = _lookupClassType(field.getName().getIdentifier());
			classType = oldClassType;
		} else if (prefix instanceof SimpleName) {
			SimpleName simpleName = (SimpleName) prefix;
			// A local variable hides a field of the same name.
			LIRClassType oldClassType = classType;
			// With classType cleared, _lookupClassType skips the field lookup and goes straight to
			// locals.
			if (lookupLocalVariable(simpleName.getIdentifier()) != null)
				classType = null;
			masterClass = _lookupClassType(simpleName.getIdentifier());
			classType = oldClassType;
		} else if (prefix instanceof ArrayAccess) {
			ArrayAccess arrayAccess = (ArrayAccess) prefix;
			// The array must be named by a simple name; the lookup then reports on that array
			// variable.
			SimpleName array = (SimpleName) arrayAccess.getArray();
			masterClass = lookupClassType(array);
		} else if (prefix instanceof MethodInvocation) {
			LIRMethodType prefixMethod = lookupMethodStatically((MethodInvocation) prefix);
			// The called method must return a class type for this cast to hold.
			masterClass = (LIRClassType) prefixMethod.getReturnType();
		} else if (prefix instanceof SuperFieldAccess) {
			SuperFieldAccess field = (SuperFieldAccess) prefix;
			LIRClassType oldClassType = classType;
			classType = classType.getSuperClassType();
			masterClass = _lookupClassType(field.getName().getIdentifier());
			classType = oldClassType;
		} else if (prefix instanceof SuperMethodInvocation) {
			SuperMethodInvocation methodInvoc = (SuperMethodInvocation) prefix;
			LIRMethodType prefixMethod = lookupMethodStatically(methodInvoc);
			masterClass = (LIRClassType) prefixMethod.getReturnType();
		} else if (prefix instanceof ClassInstanceCreation) {
			ClassInstanceCreation creation = (ClassInstanceCreation) prefix;
			// new C(...) as a prefix has class C.
			String className = ((SimpleType) creation.getType()).getName().getFullyQualifiedName();
			masterClass = classTypes.get(className);
		}
		return masterClass;
	}
	
	/**
	 * Resolves a name to a class type: a class name, then a field of classType or its ancestors,
	 * then a local. For an array field or local it sets isArray and returns null.
	 */
	private LIRClassType _lookupClassType(String name) {
		isArray = false;
		// Class names win, so C.f() with C a class returns C's type.
		LIRClassType curClassType = classTypes.get(name);
		if (curClassType != null)
			return curClassType;
		LIRVariableType varType = null;
		// With a null classType the field lookup yields nothing, which is how lookupClassType
		// gives locals priority.
		varType = lookupMemberVariable(name, classType);
		if (varType != null) {
			LIRType type = varType.getType();
			if (type instanceof LIRClassType)
				return (LIRClassType) type;
			else if (type instanceof LIRArrayType) {
				isArray = true;
				return null;
			}
		}
		// A name that is neither a class nor a field of class or array type must be a local, since
		// its entry is used directly.
		VarInfo varInfo = lookupLocalVariable(name);
		LIRType type = varInfo.getType();
		if (type instanceof LIRClassType)
			return (LIRClassType) type;
		else if (type instanceof LIRArrayType) {
			isArray = true;
			return null;
		}
		
		return null;
	}
	
	/**
	 * A returned value is copied into the return value operand before the return statement, where
	 * the caller's set from the return value picks it up.
	 */
	public boolean visit(ReturnStatement n) {
		if (n.getExpression() != null) {
			n.getExpression().accept(this);
		
			// The value in result comes from the expression just visited.
			LIRReturnValue retValue = factory.newReturnValue();
			LIRSet setRet = factory.newSetStatement(result, retValue);
			curStmts.add(setRet);
		}
		// A bare return emits only the return statement.
		curStmts.add(factory.newReturnStatement());
		return false;
	}
	
	/**
	 * The left operand is evaluated first. Arithmetic computes into a new register, comparisons
	 * and && and || produce 0 or 1 through branches, and the right operand of && and || is skipped
	 * when the left decides.
	 */
	public boolean visit(InfixExpression n) {
		n.getLeftOperand().accept(this);
		LIRPseudoRegister leftOperandReg = result; 
		// Set for / and %, which get a divisor check before the division.
		boolean checkZero = false;
		Operator operator = n.getOperator();
		LIRExpression.Expcode expcode = null;

		if (operator == Operator.PLUS)
			expcode = Expcode.add;
		else if (operator == Operator.MINUS)
			expcode = Expcode.sub;
		else if (operator == Operator.TIMES)
			expcode = Expcode.mult;
		else if (operator == Operator.DIVIDE) {
			expcode = Expcode.div;
			checkZero = true;
		} else if (operator == Operator.REMAINDER) {
			expcode = Expcode.mod;
			checkZero = true;
		}
		// A non-null expcode means an arithmetic operator that maps onto a single LIR expression.
		if (expcode != null) {
			// 是算术操作，采用 set expr(code, reg1, reg2), result 的形式
			n.getRightOperand().accept(this);
			LIRPseudoRegister rightOperandReg = result;
			// A fresh register holds the result, so the operand registers, which may be variable
			// registers, stay unchanged.
			result = newRegister();
			// The divisor check is emitted before the division.
			if (checkZero)
				this.checkZeroDivisor(rightOperandReg);
			LIRSet stmt1 = factory.newSetStatement(
					factory.newExpression(expcode, leftOperandReg, rightOperandReg), result);
			curStmts.add(stmt1);
		} else {
			// 不是算术操作，采用跳转的方法进行比较
			Jmpcode jmpcode = null;
			// Each comparison operator maps onto the conditional jump with the same test.
			if (operator == Operator.LESS)
				jmpcode = Jmpcode.jlt;
			else if (operator == Operator.GREATER)
				jmpcode = Jmpcode.jgt;
			else if (operator == Operator.LESS_EQUALS)
				jmpcode = Jmpcode.jle;
			else if (operator == Operator.GREATER_EQUALS)
				jmpcode = Jmpcode.jge;
			else if (operator == Operator.EQUALS)
				jmpcode = Jmpcode.jeq;
			else if (operator == Operator.NOT_EQUALS)
				jmpcode = Jmpcode.jne;
			
			// Comparison layout: jcc left, right -> T; set 0 -> res; jmp E; T: set 1 -> res; E:.
			// Example: 3 < 5 jumps to T, so res is 1.
			if (jmpcode != null) {
				n.getRightOperand().accept(this);
				LIRPseudoRegister rightOperandReg = result; 
				// Fresh labels for each comparison keep nested comparisons apart.
				LIRLabel trueLabel = newLabel();
				LIRSymbol trueSymbol = factory.newSymbol(trueLabel.getName());
				LIRLabel exitLabel = newLabel();
				LIRSymbol exitSymbol = factory.newSymbol(exitLabel.getName());
				result = newRegister();
				// The third register is only there because the statement requires it.
				LIRCondJmp jmpIfTrue = factory.newCondJmpStatement
					(jmpcode, leftOperandReg, rightOperandReg, newRegister(), trueSymbol);	
				curStmts.add(jmpIfTrue);
				// Falling through means the test failed, so the result is 0.
				LIRSet setFalse = factory.newSetStatement(factory.newIntConst(0),result);
				curStmts.add(setFalse);
				LIRUncondJmp jmpToExit = factory.newUncondJmpStatement(exitSymbol); 
				curStmts.add(jmpToExit);
				// The jump target sets the result to 1.
				curStmts.add(trueLabel);
				LIRSet setTrue = factory.newSetStatement(factory.newIntConst(1), result);
				curStmts.add(setTrue);
				curStmts.add(exitLabel);
			} else if (operator == Operator.CONDITIONAL_AND) { // && 运算
				// && layout: t = 0; jeq left, t -> F; right; res = right; jmp E; F: res = t; E:. A
				// false left skips evaluating the right operand.
				LIRLabel falseLabel = newLabel();
				LIRSymbol falseSymbol = factory.newSymbol(falseLabel.getName());
				LIRLabel exitLabel = newLabel();
				LIRSymbol exitSymbol = factory.newSymbol(exitLabel.getName());
				// tempReg is both the zero for the test and the false result copied at F.
				LIRPseudoRegister tempReg = newRegister();
				// 首先计算表达式的左边部分
				LIRSet setTempZero = factory.newSetStatement(factory.newIntConst(0), tempReg);
				curStmts.add(setTempZero);
				
				// A left value of 0 jumps to F.
				LIRCondJmp jmpIfLeftFalse = factory.newCondJmpStatement
					(Jmpcode.jeq, leftOperandReg, tempReg, newRegister(), falseSymbol);
				curStmts.add(jmpIfLeftFalse);
	
				//  表达式左边为true，继续计算右边
				n.getRightOperand().accept(this);
				LIRPseudoRegister rightOperandReg = result;
				// The right operand's value becomes the result when the left side is true.
				result = newRegister();
				LIRSet setRight = factory.newSetStatement(rightOperandReg, result);
				curStmts.add(setRight);
				LIRUncondJmp jmpToExit = factory.newUncondJmpStatement(exitSymbol);
				curStmts.add(jmpToExit);
				
				// 表达式左边为false，则左边的表达式的计算结果为最终结果，跳过右边的计算部分
				curStmts.add(falseLabel);
				// At F, res receives tempReg, which still holds 0.
				LIRSet setTempResult = factory.newSetStatement(tempReg, result);
				curStmts.add(setTempResult);
				curStmts.add(exitLabel);
			} else if (operator == Operator.CONDITIONAL_OR) { // || 运算
				// || layout: t = 1; jeq left, t -> T; right; res = right; jmp E; T: res = t; E:. A
				// true left skips evaluating the right operand.
				LIRLabel trueLabel = newLabel();
				LIRSymbol trueSymbol = factory.newSymbol(trueLabel.getName());
				LIRLabel exitLabel = newLabel();
				LIRSymbol exitSymbol = factory.newSymbol(exitLabel.getName());
				// tempReg is both the 1 compared against and the true result copied at T.
				LIRPseudoRegister tempReg = newRegister();
				// 首先计算表达式的左边部分
				LIRSet setTempOne = factory.newSetStatement(factory.newIntConst(1), tempReg);
				curStmts.add(setTempOne);
				
				// The shortcut is taken only when the left value is exactly 1, the encoding the
				// literal, comparison and ! code here produce for true.
				LIRCondJmp jmpIfLeftTrue = factory.newCondJmpStatement
					(Jmpcode.jeq, leftOperandReg, tempReg, newRegister(), trueSymbol);
				curStmts.add(jmpIfLeftTrue);
	
				//  表达式左边为false，继续计算右边
				n.getRightOperand().accept(this);
				LIRPseudoRegister rightOperandReg = result;
				// The right operand's value becomes the result when the left side is not 1.
				result = newRegister();
				LIRSet setRight = factory.newSetStatement(rightOperandReg, result);
				curStmts.add(setRight);
				LIRUncondJmp jmpToExit = factory.newUncondJmpStatement(exitSymbol);
				curStmts.add(jmpToExit);
				
				// 表达式左边为true，则左边的表达式的计算结果为最终结果，跳过右边的计算部分
				curStmts.add(trueLabel);
				// At T, res receives tempReg, which still holds 1.
				LIRSet setTempResult = factory.newSetStatement(tempReg, result);
				curStmts.add(setTempResult);
				curStmts.add(exitLabel);
			}
		
		}
		return false;
	}
	
	/**
	 * JDT calls endVisit even though visit returned false; the result here is always a value,
	 * never an address.
	 */
	public void endVisit(InfixExpression n) {
		isAddr = false;
	}
	
	/**
	 * Unary + emits nothing, unary - negates into a new register, and ! turns 0 into 1 and any
	 * other value into 0 through branches.
	 */
	public boolean visit(PrefixExpression n) {
		n.getOperand().accept(this);
		
		LIRPseudoRegister operandReg = result;
		PrefixExpression.Operator operator = n.getOperator();
		// Unary plus leaves the operand's register as the result.
		if (operator == PrefixExpression.Operator.PLUS) {
			return false;
		} else if (operator == PrefixExpression.Operator.MINUS) {
			result = newRegister();
			LIRSet stmt1 = factory.newSetStatement
				(factory.newExpression(Expcode.neg, operandReg), result);
			curStmts.add(stmt1);
		} else if (operator == PrefixExpression.Operator.NOT) {
			// ! layout: t = 0; jeq operand, t -> F; res = 0; jmp E; F: res = 1; E:. Example: !0
			// jumps to F, so res is 1.
			LIRPseudoRegister tempReg = newRegister();
			result = newRegister();
			LIRLabel falseLabel = newLabel();
			LIRSymbol falseSymbol = factory.newSymbol(falseLabel.getName());
			LIRLabel exitLabel = newLabel();
			LIRSymbol exitSymbol = factory.newSymbol(exitLabel.getName());
			LIRSet setTempZero = factory.newSetStatement(factory.newIntConst(0), tempReg);
			curStmts.add(setTempZero);
			// Equality with 0 means the operand was false, so the result becomes true.
			LIRCondJmp jmpIfFalse = factory.newCondJmpStatement(Jmpcode.jeq, 
					operandReg, tempReg, newRegister(), falseSymbol);
			curStmts.add(jmpIfFalse);
			LIRSet setFalseResult = factory.newSetStatement(factory.newIntConst(0), result);
			curStmts.add(setFalseResult);
			LIRUncondJmp jmpToExit = factory.newUncondJmpStatement(exitSymbol);
			curStmts.add(jmpToExit);
			curStmts.add(falseLabel);
			LIRSet setTrueResult = factory.newSetStatement(factory.newIntConst(1), result);
			curStmts.add(setTrueResult);
			curStmts.add(exitLabel);
		}
		return false;
	}
	
	/**
	 * Runs even though visit returned false, so the result counts as a value.
	 */
	public void endVisit(PrefixExpression n) {
		isAddr = false;
	}
	
	/**
	 * The left side is visited first as an lvalue to get its destination, then the right side.
	 * Plain = stores the right value; compound operators read the old value, combine it and write
	 * it back.
	 */
	public boolean visit(Assignment n) {
		LIRStatement stmt = null;
		LIROperand dest = null;
		LIROperand src = null;
		
		boolean leftOperandAddr = false;
		// The left side must yield an address or a variable register, not a loaded value.
		this.setIsLval(true);
		// isLocal 必须在访问左值之前置为 false
		isLocal = false;
		// Only a local SimpleName sets isLocal, which marks a destination that is the variable's
		// own register.
		n.getLeftHandSide().accept(this);
		// Captured now, because visiting the right side overwrites isAddr and result.
		leftOperandAddr = isAddr;
		// A non-local address becomes a memory destination. A local stays a register even when
		// isAddr is set for an array or object, so o = new C() replaces the pointer in o's
		// register.
		this.restoreIsLval();
		// 当前仅当在赋值语句中，FieldAccess/ArrayAccess/SimpleName visit方法的result才是
		// 字段的地址而不是它的值
		if (leftOperandAddr && !isLocal)
			dest = factory.newMemoryReference(result);
		else
			dest = result;
		
		Assignment.Operator operator = n.getOperator();
		
		// Plain assignment: evaluate the right side and store it.
		if (operator == Assignment.Operator.ASSIGN) {
			// Visiting the right side after the left means the left's address code runs first.
			n.getRightHandSide().accept(this);
			LIRPseudoRegister rightSideReg = result;
			// 源操作数一定加载到虚拟寄存器，故源操作数必为 LIRPseudoRegister
			src = rightSideReg;
			
			// Example: local int x = 5 gives set r5 -> rx; this.f = 5 gives set r5 -> [addr].
			LIRSet setAssign = factory.newSetStatement(src, dest);
			curStmts.add(setAssign);
			
		} else {
			
			// The compound operator picks the arithmetic code that combines old and new values.
			LIRExpression.Expcode expcode = null;
			if (operator == Assignment.Operator.PLUS_ASSIGN)
				expcode = Expcode.add;
			else if (operator == Assignment.Operator.MINUS_ASSIGN)
				expcode = Expcode.sub;
			else if (operator == Assignment.Operator.TIMES_ASSIGN)
				expcode = Expcode.mult;
			else if (operator == Assignment.Operator.DIVIDE_ASSIGN)
				expcode = Expcode.div;
			else if (operator == Assignment.Operator.REMAINDER_ASSIGN)
				expcode = Expcode.mod;
			
			// The old value must be read into a register before it can be combined.
			LIRPseudoRegister destValueReg = null;
			// A memory destination is loaded first; a register destination is its own old value.
			if (leftOperandAddr) {
				destValueReg = newRegister();
				LIRSet setDestValue = factory.newSetStatement(dest, destValueReg);
				curStmts.add(setDestValue);
			} else {
				// Without an address the destination is the variable's register, so it is used
				// directly.
				destValueReg = (LIRPseudoRegister) dest;
			}
			// The right side is evaluated after the old value has been read.
			n.getRightHandSide().accept(this);
			LIRPseudoRegister rightSideReg = result;
			LIRExpression rightExpr = factory.newExpression(expcode, destValueReg, rightSideReg);
			src = rightExpr;

			// With a memory destination the combined value goes through a temporary register
			// before the store.
			if (leftOperandAddr) {
				LIRPseudoRegister tempReg = newRegister();
				LIRSet setSrcTemp = factory.newSetStatement(src, tempReg);
				curStmts.add(setSrcTemp);
				LIRSet setTempDest = factory.newSetStatement(tempReg, dest);
				curStmts.add(setTempDest);
			} else {
				LIRSet setSrc = factory.newSetStatement(src, dest);
				curStmts.add(setSrc);
			}
		}
		return false;
	}
	
	/**
	 * Clears the lvalue flag after the whole assignment.
	 */
	public void endVisit(Assignment n) {
		isLval = false;
	}
	
	/**
	 * Three cases: a field on an array reads the array's length word, a static field is addressed
	 * by its symbol, and an instance field is the prefix pointer plus the field offset. The
	 * address or the loaded value is returned depending on isLval.
	 */
	public boolean visit(FieldAccess n) {
		
		LIRStatement stmt = null;
		Expression prefix = n.getExpression();
		String varName = n.getName().getIdentifier();
		// Emits nothing; it sets isArray as a side effect, which the next line reads.
		LIRClassType prefixClassType = lookupClassType(prefix);
		LIRVariableType varType;
		LIRMemory fieldAddress = null;
		
		// The field name is not checked for an array prefix: the word at the array's base, its
		// stored element count, is loaded.
		if (isArray) {
			this.setIsLval(true);
			prefix.accept(this);
			this.restoreIsLval();
			LIRPseudoRegister baseReg = result;
			fieldAddress = factory.newMemoryReference(baseReg);
			result = newRegister();
			LIRSet setArrayField = factory.newSetStatement(fieldAddress, result);
			curStmts.add(setArrayField);
			this.isAddr = false;
			
			return false;
		}
		// Searches the prefix's class and its ancestors.
		varType = lookupMemberVariable(varName, prefixClassType);
		
		// A static field is accessed through its symbol whatever the prefix points to.
		boolean isStatic = varType.isStatic();
		
		// Recorded so an enclosing ArrayAccess knows the element size.
		if (varType.getType() instanceof LIRArrayType)
			arrayType = (LIRArrayType) varType.getType();
		LIRPseudoRegister fieldAddrReg = null;
		// For a static field, only call and field prefixes are evaluated, so their code still
		// runs.
		if (isStatic) {
			if (prefix instanceof SuperMethodInvocation ||
					prefix instanceof MethodInvocation ||
					prefix instanceof FieldAccess)
				prefix.accept(this);
			
			// The field signature names the static storage.
			LIRSymbol varSymbol = factory.newSymbol(varType.signature());
			LIRPseudoRegister baseReg = newRegister();
			LIRSet setVarSymbol = factory.newSetStatement(varSymbol, baseReg);
			curStmts.add(setVarSymbol);
			fieldAddrReg = baseReg;
		} else {
			// The prefix is lowered as a value so an object-typed prefix yields its pointer, and
			// the field's offset is added to that pointer.
			setIsLval(false);
			prefix.accept(this);
			restoreIsLval();
			LIRPseudoRegister baseReg = result;
			// The offset from setMemoryOffset is the same in every subclass, so the prefix's
			// dynamic class does not matter.
			int offset = varType.getMemoryOffset();
			LIRExpression fieldAddrExpr = factory.newExpression
				(Expcode.add, baseReg, factory.newIntConst(offset));
			fieldAddrReg = newRegister();
			LIRSet setFieldAddr = factory.newSetStatement(fieldAddrExpr, fieldAddrReg);
			curStmts.add(setFieldAddr);
		}
		
		// Arrays are stored inline in the object, so the field's address is the array itself and
		// is never loaded.
		if (!isLval && !(varType.getType() instanceof LIRArrayType)) {
			LIRMemory fieldAddr = factory.newMemoryReference(fieldAddrReg);
			
			result = newRegister();
			LIRSet setFieldValue = factory.newSetStatement(fieldAddr, result);
			curStmts.add(setFieldValue);
			isAddr = false;
		} else {
			// An lvalue or an array yields the field's address, flagged with isAddr.
			result = fieldAddrReg;
			isAddr = true;
		}
		// A field is never a local variable register.
		isLocal = false;
		
		return false;
	}
	
	/**
	 * Element address is base + index * elementSize + 4, skipping the length word. Example with
	 * 4-byte ints: a[2] is base + 2 * 4 + 4 = base + 12.
	 */
	public boolean visit(ArrayAccess n) {
		LIRStatement stmt = null;
		
		// The caller's lvalue flag is saved, since this visit changes isLval before it decides
		// between address and value.
		boolean arrayLval = isLval;
		this.setIsLval(true);
		// The array is visited as an lvalue so it yields its base address and sets arrayType.
		n.getArray().accept(this);
		this.restoreIsLval();
		
		// For a local array this is the variable's register, which holds the array's address.
		LIRPseudoRegister baseAddrReg = result;
		
		int size = 0;
		// arrayType is read before the index is visited, because an index that is itself an array
		// access would replace it.
		LIRType elementType = arrayType.getElementType();
		
		if (elementType instanceof LIRIntType || elementType instanceof LIRBoolType)
			size = elementType.rawObjectSize();
		else 
			size = LIRType.variableSize();
		LIRIntConst sizeConst = factory.newIntConst(size);
		
		// The index is always evaluated as a value.
		isLval = false;
		
		// The index value ends up in result.
		n.getIndex().accept(this);
		LIRPseudoRegister indexReg = result;
		// offsetReg is computed in two steps: first index * size, then the same register plus 4.
		LIRExpression offsetExpr = factory.newExpression(Expcode.mult, indexReg, sizeConst);
		LIRPseudoRegister offsetReg = newRegister();
		LIRSet setOffsetMult = factory.newSetStatement(offsetExpr, offsetReg);
		curStmts.add(setOffsetMult);
		
		// The 4 skips the length word stored at the start of the array.
		offsetExpr = factory.newExpression(Expcode.add, offsetReg, 
				factory.newIntConst(4));
		LIRSet setOffsetAdd = factory.newSetStatement(offsetExpr, offsetReg);
		curStmts.add(setOffsetAdd);
		
		// The element's address is the base plus the computed offset.
		LIRExpression addrExpr = factory.newExpression(Expcode.add, baseAddrReg, offsetReg);
		
		LIRPseudoRegister memberAddrReg = newRegister();
		LIRSet setMemberAddr = factory.newSetStatement(addrExpr, memberAddrReg);
		curStmts.add(setMemberAddr);


		// A read loads the element; an lvalue returns its address with isAddr set.
		if (!arrayLval) {
			LIRMemory memberAddr = factory.newMemoryReference(memberAddrReg);
			result = newRegister();
			LIRSet setMemberValue = factory.newSetStatement(memberAddr, result);
			curStmts.add(setMemberValue);
			isAddr = false;
		} else {
			result = memberAddrReg;
			isAddr = true;
		}
		// An element is never a local variable register.
		isLocal = false;
		
		return false;
	}
	
	/**
	 * Locals come first: their register is the result, with isAddr set for arrays and objects
	 * since the register holds a pointer. Other names must be fields of classType or its
	 * ancestors: a static field goes through its symbol, an instance field through this + offset.
	 */
	public boolean visit(SimpleName n) {
		
		LIRStatement stmt = null;
		
		String varName = n.getIdentifier();
		
		// A local hides a field of the same name.
		VarInfo varInfo = lookupLocalVariable(varName);
		
		// isLocal marks this register as the variable itself, so Assignment writes it directly.
		if (varInfo != null) {
			isLocal = true;
			LIRType varType = varInfo.getType();
			// No code is emitted for a local; the variable's register is the value.
			result = (LIRPseudoRegister) varInfo.getPosition();
			// isAddr tells callers the register holds a pointer that can be dereferenced.
			if (varType instanceof LIRArrayType || varType instanceof LIRClassType) {
				isAddr = true;
				if (varType instanceof LIRArrayType)
					arrayType = (LIRArrayType) varType;
				
			} else
				isAddr = false;
		} else {
			
			// A name that is not local must be a field of classType or its ancestors.
			LIRVariableType var = this.lookupMemberVariable(varName, classType);
			boolean isStatic = var.isStatic();
			// The symbol is loaded into a register as the static field's address.
			if (isStatic) {
				LIRType varType = var.getType();
				LIRSymbol varSymbol = factory.newSymbol(var.signature());
				LIRPseudoRegister varAddrReg = newRegister();
				LIRSet setVarAddr = factory.newSetStatement(varSymbol, varAddrReg);
				curStmts.add(setVarAddr);
				// A static array's symbol is the array's address, whether read or written.
				if (varType instanceof LIRArrayType) {
					result = varAddrReg;
					this.isAddr = true;
					if (varType instanceof LIRArrayType)
						arrayType = (LIRArrayType) varType;
				} else {
					// A static scalar or object pointer is returned as its symbol address when an
					// lvalue is requested, and is loaded otherwise.
					if (isLval) {
						// The caller stores through this address.
						this.result = varAddrReg;
						this.isAddr = true;
					} else {
						result = newRegister();
						LIRMemory varAddr = factory.newMemoryReference(varAddrReg);
						LIRSet setStaticValue = factory.newSetStatement(varAddr, result);
						curStmts.add(setStaticValue);
						this.isAddr = false;
					}
				}
			} else {
				// Instance fields use the fixed offset from setMemoryOffset.
				LIRType varType = var.getType();
				int offset = var.getMemoryOffset();
				// An instance read loads [this + offset] (an object field holds a pointer). Lvalues
				// and arrays, stored inline, get the address this + offset with isAddr set.
				if (!isLval && !(varType instanceof LIRArrayType)) {
					// Reads load straight from [this + offset].
					LIRMemory varAddr = factory.newMemoryReference(thisReg, factory.newIntConst(offset));
					result = newRegister();
					LIRSet setMemberValue = factory.newSetStatement(varAddr, result);
					curStmts.add(setMemberValue);
					isAddr = false;
				} else {
					// Lvalues and arrays compute this + offset into a register.
					LIRExpression varAddrExpr = factory.newExpression(Expcode.add, 
							thisReg, factory.newIntConst(offset));
					result = newRegister();
					LIRSet setMemberAddr = factory.newSetStatement(varAddrExpr, result);
					curStmts.add(setMemberAddr);
					isAddr = true;
					
					if (varType instanceof LIRArrayType)
						arrayType = (LIRArrayType) varType;
				}
			}
		}
		return false;
	}
	
	/**
	 * Walks from classType up the superclass chain; at each level class variables are checked
	 * before instance variables, and the nearest class with the name wins. A null classType gives
	 * null.
	 */
	private LIRVariableType lookupMemberVariable(String varName, LIRClassType classType) {
		LIRVariableType varType = null;
		LIRClassType curClassType = classType;
		// A null start means nothing is searched.
		while (curClassType != null) {
			// A static field hides an instance field of the same name in the same class.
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
	 * Loads an integer literal into a new register.
	 */
	public boolean visit(NumberLiteral n) {
		// The token is parsed as a decimal int.
		int number = Integer.valueOf(n.getToken());
		result = newRegister();
		LIRSet stmt = factory.newSetStatement(factory.newIntConst(number), result);
		curStmts.add(stmt);
		isAddr = false;
		return false;
	}
	
	/**
	 * Loads a string constant into a new register.
	 */
	public boolean visit(StringLiteral n) {
		// getEscapedValue gives the literal as written in source, quotes and escapes included.
		LIRStringConst stringConst = factory.newStringConst(n.getEscapedValue());
		
		result = newRegister();
		LIRSet stmt = factory.newSetStatement(stringConst, result);
		curStmts.add(stmt);
		isAddr = false;
		return false;
	}
	
	/**
	 * null is represented by 0.
	 */
	public boolean visit(NullLiteral n) {
		result = newRegister();
		// The constant goes into a fresh register like other literals.
		LIRSet setNull = factory.newSetStatement(factory.newIntConst(0), result);
		curStmts.add(setNull);
		isAddr = false;
		return false;
	}
	
	/**
	 * true is 1 and false is 0, the encoding the branching code tests for.
	 */
	public boolean visit(BooleanLiteral n) {
		LIRIntConst intConst = null;
		result = newRegister();
		if (n.booleanValue())
			intConst = factory.newIntConst(1);
		else
			intConst = factory.newIntConst(0);
		
		LIRSet stmt = factory.newSetStatement(intConst, result);
		curStmts.add(stmt);
		isAddr = false;
		return false;
	}
	
	/**
	 * Creating an object: malloc the class's aligned size, store the class VMT address in word 0,
	 * pass the arguments in parameters 1 to n and the object in parameter 0, then call the chosen
	 * constructor. The new pointer is the result.
	 */
	public boolean visit(ClassInstanceCreation n) {
		LIRStatement stmt = null;
		
		// The type must be a simple class name.
		String className = ((SimpleType) n.getType()).getName().getFullyQualifiedName();
		// With a class name, _lookupClassType returns the class type straight from classTypes.
		LIRClassType curClassType = this._lookupClassType(className);
		// The aligned size covers the VMT word and all fields, inherited ones included, as laid
		// out from offset 4.
		int classObjectSize = curClassType.alignedObjectSize();
		
		// 为对象申请空间
		LIRPseudoRegister tempReg = newRegister();
		// The size goes in parameter 0 of malloc.
		LIRSet setSize = factory.newSetStatement(factory.newIntConst(classObjectSize), tempReg);
		curStmts.add(setSize);
		LIRSet setMallocArg = factory.newSetStatement(tempReg, factory.newParameter(0));
		curStmts.add(setMallocArg);
		// malloc is called by its plain symbol name.
		LIRCall callMalloc = factory.newCallStatement(factory.newSymbol("malloc"));
		curStmts.add(callMalloc);
		// obtain malloc address
		LIRPseudoRegister thisReg = newRegister(); // this reg
		// This local shadows the thisReg field, so the enclosing method's this register is left
		// untouched.
		LIRSet setReturn = factory.newSetStatement(factory.newReturnValue(), thisReg);
		curStmts.add(setReturn);
		
		// setup vmt
		LIRSymbol vmt = factory.newSymbol("_" + className + "__vmt");
		// The class VMT symbol is named _C__vmt.
		tempReg = newRegister();
		LIRSet setVmtSym = factory.newSetStatement(vmt, tempReg);
		curStmts.add(setVmtSym);
		// The VMT pointer is stored at offset 0, where dynamic dispatch and instanceof read it.
		LIRSet setVmtPtr = factory.newSetStatement(tempReg, 
				factory.newMemoryReference(thisReg));
		curStmts.add(setVmtPtr);
		
		// Arguments are evaluated from last to first, each stored right after evaluation.
		List args = n.arguments();
		// Example: new C(a, b) stores b in param(2), a in param(1), then the object in param(0).
		for (int j = args.size() - 1; j >= 0; j--) {
			Expression arg = (Expression) args.get(j);
			arg.accept(this);
			LIRSet setArgParam = factory.newSetStatement(result, 
					factory.newParameter(j + 1));
			curStmts.add(setArgParam);
		}
		
		// The object goes in parameter 0, as for any instance method.
		LIRSet setThisArg = factory.newSetStatement(thisReg, factory.newParameter(0));
		curStmts.add(setThisArg);
		
		// The constructor is chosen by argument types with the same overload rules as ordinary
		// calls.
		LIRMethodType constructor = lookupConstructor(n, curClassType);
		
		LIRSymbol callee = factory.newSymbol(constructor.signature());
		
		LIRCall callConstructor = factory.newCallStatement(callee);
		curStmts.add(callConstructor);
		
		// The result is the new object's pointer, flagged as an address.
		result = thisReg;
		isAddr = true;
		
		return false;
	}
	
	/**
	 * Builds the class chain from the root down. Example: C extends B extends A gives [A, B, C].
	 */
	private List<LIRClassType> getClassFamily(LIRClassType classType) {
		LinkedList<LIRClassType> classFamily = new LinkedList<LIRClassType>();
		LIRClassType curClassType = classType;
		// addFirst puts each superclass ahead of its subclass.
		while (curClassType != null) {
			classFamily.addFirst(curClassType);
			curClassType = curClassType.getSuperClassType();
		}
		return classFamily;
	}
	
	/**
	 * Lowers this(...): arguments go into parameters 1 to n, the current this register into
	 * parameter 0, then the chosen constructor of the same class is called. The init function runs
	 * in the constructor where the chain ends, which emits it itself.
	 */
	public boolean visit(ConstructorInvocation n) {
		LIRStatement stmt = null;
		// Resolved in the current class by argument types.
		LIRMethodType constructor = lookupConstructor(n, classType);
		LIRSymbol callee = factory.newSymbol(constructor.signature());
		List args = n.arguments();
		// Arguments are stored from last to first, as in other calls.
		for (int i = args.size() - 1; i >= 0; i--) {
			Expression arg = (Expression) args.get(i);
			arg.accept(this);
			LIRSet setArg = factory.newSetStatement(result, factory.newParameter(i + 1));
			curStmts.add(setArg);
		}
		
		// The same object is passed on to the delegated constructor.
		LIRSet setThis = factory.newSetStatement(thisReg, factory.newParameter(0));
		curStmts.add(setThis);
		
		LIRCall call = factory.newCallStatement(callee);
		curStmts.add(call);
		
		return false;
	}
	
	/**
	 * Walks the VMT chain: v = [obj]; w = _T__vmt; jmp P; C: jeq v, w -> M; v = [v]; P: jne v, 0
	 * -> C; res = 0; jmp E; M: res = 1; E:. The walk ends only when word 0 of some VMT along the
	 * chain holds 0.
	 */
	public boolean visit(InstanceofExpression n) {
		
		LIRStatement stmt = null;
		
		// The left operand is evaluated as a value so an object variable yields its pointer.
		this.setIsLval(false);
		n.getLeftOperand().accept(this);
		this.restoreIsLval();
		
		// The object's pointer, whose word 0 is its VMT.
		LIRPseudoRegister exprAddrReg = result;
		
		// Loads the object's own VMT address.
		LIRPseudoRegister vmt1Reg = newRegister();
		LIRSet setVmt1 = factory.newSetStatement(
				factory.newMemoryReference(exprAddrReg), vmt1Reg);
		curStmts.add(setVmt1);
		
		// The right operand must be a simple class name.
		String className = ((SimpleType) n.getRightOperand()).
				getName().getFullyQualifiedName();
		LIRSymbol vmt2 = factory.newSymbol("_" + className + "__vmt");
		
		LIRPseudoRegister vmt2Reg = newRegister();
		
		LIRSet setVmt2 = factory.newSetStatement(vmt2, vmt2Reg);
		
		curStmts.add(setVmt2);
		
		// Four fresh labels per test keep nested tests apart.
		LIRLabel checkLabel = newLabel();
		LIRSymbol checkSymbol = factory.newSymbol(checkLabel.getName());
		LIRLabel parentLabel = newLabel();
		LIRSymbol parentSymbol = factory.newSymbol(parentLabel.getName());
		LIRLabel matchLabel = newLabel();
		LIRSymbol matchSymbol = factory.newSymbol(matchLabel.getName());
		LIRLabel endLabel = newLabel();
		LIRSymbol endSymbol = factory.newSymbol(endLabel.getName());
		
		// Jumping to the null test first handles an object whose VMT word is 0.
		LIRUncondJmp jmpToParent = factory.newUncondJmpStatement(parentSymbol);
		curStmts.add(jmpToParent);
		
		// Each level compares the current VMT with the target class's VMT.
		curStmts.add(checkLabel);
		LIRCondJmp jmpIfSame = factory.newCondJmpStatement
			(Jmpcode.jeq, vmt1Reg, vmt2Reg, newRegister(), matchSymbol);
		curStmts.add(jmpIfSame);
		
		// Follows word 0 of the VMT to the parent VMT.
		LIRSet setParentVmt = factory.newSetStatement
			(factory.newMemoryReference(vmt1Reg), vmt1Reg);
		curStmts.add(setParentVmt);
		
		// The loop continues while the VMT pointer is not 0.
		curStmts.add(parentLabel);
		LIRPseudoRegister tempReg = newRegister();
		LIRSet setNullConst = factory.newSetStatement(factory.newIntConst(0), tempReg);
		curStmts.add(setNullConst);
		// A zero VMT pointer ends the chain without a match.
		LIRCondJmp jmpIfNotNull = factory.newCondJmpStatement
			(Jmpcode.jne, vmt1Reg, tempReg, newRegister(), checkSymbol);
		curStmts.add(jmpIfNotNull);
		
		// The result register is allocated after the loop code and set on both exits.
		result = newRegister();
		
		LIRSet setFalse = factory.newSetStatement(factory.newIntConst(0), result);
		curStmts.add(setFalse);
		LIRUncondJmp jmpToEnd = factory.newUncondJmpStatement(endSymbol);
		curStmts.add(jmpToEnd);
		
		// A match sets the result to 1.
		curStmts.add(matchLabel);
		LIRSet setTrue = factory.newSetStatement(factory.newIntConst(1), result);
		curStmts.add(setTrue);
		
		curStmts.add(endLabel);
		
		this.isAddr = false;
		
		return false;
	}
	
	/**
	 * 处理构造函数中的 super(...) 语句：传入参数并调用父类的构造函数，
	 * 之后再调用本类的初始化函数 _className__init。
	 */
	public boolean visit(SuperConstructorInvocation n) {
		// The parent constructor is chosen by argument types in the parent class.
		LIRStatement stmt = null;
		LIRClassType superClassType = classType.getSuperClassType();
		// The current class must have a superclass.
		LIRMethodType constructor = lookupConstructor(n, superClassType);
		LIRSymbol callee = factory.newSymbol(constructor.signature());
		List args = n.arguments();
		// Arguments go into parameters 1 to n from last to first, as in other calls.
		for (int i = args.size() - 1; i >= 0; i--) {
			Expression arg = (Expression) args.get(i);
			arg.accept(this);
			LIRSet setArg = factory.newSetStatement(result, factory.newParameter(i + 1));
			curStmts.add(setArg);
		}
		
		LIRSet setThis = factory.newSetStatement(thisReg, factory.newParameter(0));
		curStmts.add(setThis);
		
		LIRCall call = factory.newCallStatement(callee);
		curStmts.add(call);
		
		// Parameter 0 is loaded again for the init call.
		LIRSet setThisAfter = factory.newSetStatement(thisReg, factory.newParameter(0));
		curStmts.add(setThisAfter);
		
		callee = factory.newSymbol("_" + classType.getClassName() + "__init");
		LIRCall callInit = factory.newCallStatement(callee);
		curStmts.add(callInit);
		return false;
	}
	
	/**
	 * Like visit(FieldAccess) for this, except the field is looked up from the parent class
	 * upwards.
	 */
	public boolean visit(SuperFieldAccess n) {
		LIRStatement stmt = null;
		
		// Lookup starts at the parent class.
		LIRClassType superClassType = classType.getSuperClassType();
		String varName = n.getName().getIdentifier();
		LIRVariableType varType = lookupMemberVariable(varName, superClassType);
		boolean isStatic = varType.isStatic();
		
		if (varType.getType() instanceof LIRArrayType)
			arrayType = (LIRArrayType) varType.getType();
		LIRPseudoRegister fieldAddrReg = null;
		
		// A static field is addressed through its symbol.
		if (isStatic) {
			LIRSymbol varSymbol = factory.newSymbol(varType.signature());
			LIRPseudoRegister varReg = newRegister();
			LIRSet setVarSymbol = factory.newSetStatement(varSymbol, varReg);
			curStmts.add(setVarSymbol);
			fieldAddrReg = varReg;
		} else {
			// An instance field is at this + offset, since an inherited field keeps its offset in
			// subclasses.
			int offset = varType.getMemoryOffset();
			LIRExpression fieldAddrExpr = factory.newExpression
				(Expcode.add, thisReg, factory.newIntConst(offset));
			fieldAddrReg = newRegister();
			LIRSet setFieldAddr = factory.newSetStatement(fieldAddrExpr, fieldAddrReg);
			curStmts.add(setFieldAddr);
		}
		// Same address or value rule as visit(FieldAccess), with arrays always given as addresses.
		if (!isLval && !(varType.getType() instanceof LIRArrayType)) {
			LIRMemory fieldAddr = factory.newMemoryReference(fieldAddrReg);
			
			result = newRegister();
			LIRSet setFieldValue = factory.newSetStatement(fieldAddr, result);
			curStmts.add(setFieldValue);
			isAddr = false;
		} else {
			result = fieldAddrReg;
			isAddr = true;
		}
		isLocal = false;
		
		return false;
	}
	
	/**
	 * super.f(...) always calls by symbol and never through the VMT, so the parent's version runs
	 * even when the current class overrides it.
	 */
	public boolean visit(SuperMethodInvocation n) {
		
		LIRStatement stmt = null;
		
		// Resolved starting from the parent class.
		LIRMethodType methodType = lookupMethodStatically(n);
		boolean isStatic = methodType.isStatic();

		List args = n.arguments();
		// paramNo counts one past the slot of the last argument; the slot used is paramNo - 1.
		int argNo = args.size(), paramNo = argNo;
		
		if (!isStatic) {
			paramNo ++; // 对于非静态方法，第0个参数为this指针
		}
		// Example: instance f(a, b) gives paramNo 3, so b goes to param(2), a to param(1) and this
		// to param(0).
		for (int i = argNo; i > 0; i--, paramNo--) {
			Expression arg = (Expression) args.get(i - 1);
			arg.accept(this);
			// The minus one turns the count into a slot index.
			LIRParameter param = factory.newParameter(paramNo - 1);
			LIRSet setParam = factory.newSetStatement(result, param);
			curStmts.add(setParam);
		}
		// The current this register is passed as the object.
		if (!isStatic) {
			// 对于动态类方法，第0号参数为this指针
			LIRParameter param = factory.newParameter(0);
			LIRSet setThisParam = factory.newSetStatement(thisReg, param);
			curStmts.add(setThisParam);
		}
		
		// A direct call by signature selects the parent's implementation.
		LIRSymbol callee = factory.newSymbol(methodType.signature());
		
		LIRCall call = factory.newCallStatement(callee);
		curStmts.add(call);
		LIRType returnType = methodType.getReturnType();
		// A non-void result is copied from the return value into a new register.
		if (!(returnType instanceof LIRVoidType)) {
			result = newRegister();
			LIRSet setReturn = factory.newSetStatement
				(factory.newReturnValue(), result);
			curStmts.add(setReturn);
		}
		// A class-typed return is a pointer.
		if (returnType instanceof LIRClassType)
			isAddr = true; 
		else
			isAddr = false;
		isLocal = false;
		
		return false;
	}
	
	/**
	 * Returns the current this register, flagged as an address because it holds a pointer.
	 */
	public boolean visit(ThisExpression n) {
		result = thisReg;
		this.isAddr = true;
		
		return false;
	}
	
	/**
	 * Register numbers keep growing across the whole program, so every pseudo register is unique.
	 */
	private LIRPseudoRegister newRegister() {
		return factory.newPseudoRegister(regNo++);
	}
	
	/**
	 * Labels are named _L0, _L1 and so on, numbered across the whole program.
	 */
	private LIRLabel newLabel() {
		return factory.newLabel("_L" + labelNo++);
	}
	
	/**
	 * LIR arrays are numbered across the whole program.
	 */
	private LIRArray newArray(LIRArrayType arrayType) {
		return factory.newArray(arrayNo++, arrayType);
	}
	
	/**
	 * 检查除数是否为零
	 * @param divisor
	 * 		除数 
	 */
	private void checkZeroDivisor(LIRPseudoRegister divisor) {
		
	}
	
	/**
	 * 查询当前几个嵌套语句块中的局部变量信息，
	 * 在语句块中，若是在当前最内层声明了局部变量，
	 * 则所有外层的变量名被覆盖（Shadow）。
	 * @param varName
	 * 		待查询的变量名
	 * @return
	 * 		VarInfo指针所指向的内存区里存放了该局部变量的类型信息
	 * 		，和其对应于某一虚拟寄存器的信息。
	 */
	private VarInfo lookupLocalVariable(String varName) {
		// Searches the current table first, then the saved tables from the nearest enclosing scope
		// outwards. Example: with the method table and an outer block on the stack, an inner block
		// searches inner, outer, then the method table.
		HashMap<String, VarInfo> curVarTable = varTable;
		VarInfo varInfo = null;
		// i walks the stack from top (nearest enclosing) to bottom.
		int i = varTableStack.size() - 1;
		// A null table ends the search.
		while (curVarTable != null) {
			varInfo = curVarTable.get(varName);
			// Moves outwards only when the current table lacks the name and tables remain.
			if (varInfo == null && i > -1) {
				curVarTable = varTableStack.get(i);
				i--;
			} else
				break;
		}
		return varInfo;
	}
	
	/**
	 * Converts an AST type into an LIR type: int, boolean and void primitives, String, class names
	 * via classTypes, and arrays whose length starts as the number of element slots the 4-byte
	 * length word takes up.
	 */
	private LIRType ASTType2LIRType(Type astType) {
		Object o = null;
		
		// A null type, such as a constructor's return type, maps to null.
		if (astType == null)
			return null;
		// Each array conversion asks the factory for a new array type.
		if (astType.isArrayType()) {
			ArrayType arrayType = (ArrayType) astType;
			LIRType elementType = ASTType2LIRType(arrayType.getElementType());
			// Example: 4-byte int elements give 4 / 4 = 1 header slot; an element size of 1 would
			// give 4.
			int lengthPlus = 0;
			if (elementType instanceof LIRIntType || elementType instanceof LIRBoolType)
				lengthPlus = 4 / elementType.rawObjectSize();
			else
				lengthPlus = 4 / LIRType.variableSize();

			// The length holds only the header slots here; callers add the element count.
			o = factory.newArrayType(elementType, lengthPlus);
		} else if (astType.isPrimitiveType()) {
			PrimitiveType primitiveType = (PrimitiveType) astType;
			PrimitiveType.Code typeCode = primitiveType.getPrimitiveTypeCode();
			// Other primitive codes give null.
			if (typeCode == PrimitiveType.BOOLEAN)
				o = factory.newBoolType();
			else if (typeCode == PrimitiveType.INT)
				o = factory.newIntType();
			else if (typeCode == PrimitiveType.VOID)
				o = factory.newVoidType();
		} else if (astType.isSimpleType()) {
			// Only simple names are handled; other type kinds give null.
			SimpleType simpleType = (SimpleType) astType;
			String typeName = simpleType.getName().getFullyQualifiedName();
			// String maps to the LIR string type; any other name must be a class declared in this
			// unit, or the result is null.
			if (typeName.equals("String"))
				o = factory.newStringType();
			else
				o = classTypes.get(typeName);
		}
		
		return (LIRType) o;
	}
	
	/**
	 * 保存之前isLval状态的栈
	 */
	private Stack<Boolean> oldIsLval = new Stack<Boolean>();
	/**
	 * Must be paired with restoreIsLval; the stack lets nested visits switch the mode and put it
	 * back.
	 */
	private void setIsLval(boolean flag) {
		this.oldIsLval.push(new Boolean(this.isLval));
		this.isLval = flag;
	}
	/**
	 * Pops the value saved by the matching setIsLval.
	 */
	private void restoreIsLval() {
		this.isLval = this.oldIsLval.pop().booleanValue();
	}
	
	/**
	 * thisReg栈，用来保存以前this指针寄存器
	 */
	private Stack<LIRPseudoRegister> oldThis = new Stack<LIRPseudoRegister>();
	/**
	 * A null current register is not pushed, so restoring after the first set gives null again.
	 */
	private void setThisReg(LIRPseudoRegister newThis) {
		// The previous this register is saved for restoreThisReg.
		if (thisReg != null)
			oldThis.push(thisReg);
		thisReg = newThis;
	}
	/**
	 * An empty stack means there was no enclosing this register.
	 */
	private void restoreThisReg() {
		if (!oldThis.empty())
			thisReg = oldThis.pop();
		else
			thisReg = null;
	}
	
	/**
	 * Folds an int expression at compile time from literals, recorded constants and + - * / %.
	 * Unhandled node kinds, and operators other than these, give 0.
	 */
	private int calculateConstIntExpr(Expression n) {
		int result = 0;
		// A missing expression counts as 0.
		if (n == null)
			return 0;
		// An element of a constant array is read from the table under signature plus [index], with
		// the index folded first. Example: T = {5, 6} makes T[1] fold to 6.
		if (n instanceof ArrayAccess) {
			ArrayAccess arrayAccess = (ArrayAccess) n;
			Expression array = arrayAccess.getArray();
			String id = null;
			LIRClassType masterClass = null;
			// A bare name refers to a field of the current classType.
			if (array instanceof SimpleName) {
				SimpleName arrayName = (SimpleName) array;
				id = arrayName.getIdentifier();
				masterClass = classType;
			} else if (array instanceof FieldAccess) {
				FieldAccess field = (FieldAccess) array;
				masterClass = lookupClassType(field.getExpression());
				id = field.getName().getIdentifier();
			}
			// The array must be a field already recorded as a constant array.
			LIRVariableType idVarType = lookupMemberVariable(id, masterClass);
			String idSig = idVarType.signature();
			Expression indexExpr = arrayAccess.getIndex();
			int index = calculateConstIntExpr(indexExpr);
			// The table key is the field signature followed by the index in brackets.
			result = constants.get(idSig + "[" + index + "]");
		} else if (n instanceof FieldAccess) {
			// A qualified constant such as C.N is resolved in the prefix's class.
			FieldAccess field = (FieldAccess) n;
			LIRClassType fieldClass = lookupClassType(field.getExpression());
			String id = field.getName().getIdentifier();
			LIRVariableType idVarType = lookupMemberVariable(id, fieldClass);
			String idSig = idVarType.signature();
			result = constants.get(idSig);
		} else if (n instanceof InfixExpression) {
			// Both sides are folded first, then combined with Java int arithmetic. Example: N * 2
			// + 1 with N = 4 gives 9.
			InfixExpression infix = (InfixExpression) n;
			int left = calculateConstIntExpr(infix.getLeftOperand());
			int right = calculateConstIntExpr(infix.getRightOperand());
			InfixExpression.Operator operator = infix.getOperator();
			// Division and remainder truncate toward zero, so -7 / 2 folds to -3 and -7 % 2 to -1.
			if (operator == InfixExpression.Operator.DIVIDE)
				result = left / right;
			else if (operator == InfixExpression.Operator.MINUS)
				result = left - right;
			else if (operator == InfixExpression.Operator.PLUS)
				result = left + right;
			else if (operator == InfixExpression.Operator.REMAINDER)
				result = left % right;
			else if (operator == InfixExpression.Operator.TIMES)
				result = left * right;
		} else if (n instanceof SimpleName) {
			// A bare name must be a constant field of classType or its ancestors.
			SimpleName name = (SimpleName) n;
			String id = name.getIdentifier();
			LIRVariableType idVarType = lookupMemberVariable(id, classType);
			String idSig = idVarType.signature();
			result = constants.get(idSig);
		} else if (n instanceof NumberLiteral) {
			// The literal's token is parsed as a decimal int.
			NumberLiteral number = (NumberLiteral) n;
			// Integer.valueOf returns a boxed Integer, which is unboxed into result.
			result = Integer.valueOf(number.getToken());
		} else if (n instanceof ParenthesizedExpression) {
			ParenthesizedExpression expr = (ParenthesizedExpression) n;
			result = calculateConstIntExpr(expr.getExpression());
		} else if (n instanceof PrefixExpression) {
			// Unary + keeps the value and unary - negates it; other prefix operators give 0.
			PrefixExpression expr = (PrefixExpression) n;
			int operand = calculateConstIntExpr(expr.getOperand());
			PrefixExpression.Operator operator = expr.getOperator();
			if (operator == PrefixExpression.Operator.PLUS)
				result = operand;
			else if (operator == PrefixExpression.Operator.MINUS)
				result = -operand;
		} 
		
		// 0 for any node kind not handled above.
		return result;
	}
}
