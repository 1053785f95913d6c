/*
 * Lowers a Java-syntax AST, walked as a JDT ASTVisitor, into a flat list of LIR statements.
 * visit(CompilationUnit) first builds every class type, records fields, methods and compile-time
 * int constants, and lays out instance fields; only then are TypeDeclarations visited to emit
 * field initializers, methods, constructors and destructors. Expression visitors report through
 * shared fields: result holds the register, and isAddr, isLocal, isArray and arrayType tell the
 * caller how to use it, while callers set isLval and thisReg. Output goes to curStmts, normally
 * the LIR's own list, but static field initializers are diverted into progInitFunc, which
 * endVisit(CompilationUnit) appends last.
 */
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
 * One instance builds one LIR: the register, label and array counters are never reset, so every
 * number handed out is unique within that LIR.
 */
@SuppressWarnings("deprecation")
class LIRBuilder2 extends ASTVisitor{

	/**
	 * Constructor
	 */
	public LIRBuilder2() {
		super();
		lir = new LIR();
		factory = LIRElementFactory.getFactory(lir);
		varTableStack = new Stack<HashMap<String, VarInfo>>();
		classTypes = new HashMap<String, LIRClassType>();
		constants = new HashMap<String, Integer>();
		// The program initializer opens with a function-begin note and the label __init;
		// visit(FieldDeclaration) appends static field initializers to it,
		// endVisit(CompilationUnit) closes and appends it, and the method named main calls __init
		// before its body.
		progInitFunc = new LinkedList<LIRStatement>();
		LIRNote note = factory.newNote(LIRNote.NoteCode.FUNCTION_BEGIN);
		progInitFunc.add(note);
		LIRLabel label = factory.newLabel("__init");
		progInitFunc.add(label);
		// curStmts aliases the LIR's statement list, so anything appended through it lands in the
		// output directly; it is swapped to progInitFunc only while a static field declaration is
		// visited.
		curStmts = lir.statements();
		hasExplicitDefaultConstructor = new HashSet<String>();
		hasExplicitDestructor = new HashSet<String>();
	}
	
	public LIR getLIR(){
		return lir;
	}
	
	public void preVisit(ASTNode n){
		// Remembers how many LIR statements existed before this node, so postVisit can slice out
		// exactly what the node and its descendants appended. Statements diverted to progInitFunc
		// are not in this list and are never counted.
		n.setProperty(BEGIN_LIR_NO, new Integer(lir.statements().size()));
	}

	public void postVisit(ASTNode n){
		// Statements begin..end are those appended while this node was being visited, children
		// included. Example: size 10 at preVisit and 13 now gives statements 10, 11 and 12; with
		// no growth end is begin - 1 and nothing is stored.
		int begin = (Integer)n.getProperty(BEGIN_LIR_NO);
		int end = lir.statements().size() - 1;
		if(end < begin) // if there is no LIR output
			return;
		
		String lirContent = new String();
		for(int i = begin; i <= end; ++i){
			LIRStatement lirStmt = lir.statements().get(i);
			String table = "";
			// Labels are written flush left and every other statement indented by a tab, one per
			// line, and the text is kept on the node under the LIR_STMTS key.
			if(!(lirStmt instanceof LIRLabel))
				table = "\t";
			
			lirContent = lirContent + table + lirStmt.toString() + "\n";
		}
		n.setProperty(LIR_STMTS, lirContent);
	}

	/*************************************************<<
	 * 
	 * 
	 * Program Layer
	 * 
	 * 
	 ***************************************************/
	
	@SuppressWarnings("unchecked")
	public boolean visit(CompilationUnit n){
		List<TypeDeclaration> types = n.types();
		// allocate minijool classes' types
		String[][] methodInheritMap = new String[types.size()][2];
		// First pass: each row of methodInheritMap holds the class name and its superclass name,
		// or null for no superclass, and an empty class type is registered for every class before
		// any is filled in, so later steps can resolve a field, parameter or superclass naming a
		// class declared further down.
		for(int i = 0; i < types.size(); ++i){
			TypeDeclaration type = types.get(i);
			methodInheritMap[i][0] = type.getName().getIdentifier(); 
			
			SimpleType superclassType = (SimpleType)type.getSuperclassType();
			if(superclassType != null)
				methodInheritMap[i][1] = superclassType.getName().getFullyQualifiedName();
			else
				methodInheritMap[i][1] = null;
			
			LIRClassType classType = factory.newClassType(methodInheritMap[i][0]);
			classTypes.put(methodInheritMap[i][0], classType);
			lir.types().put(methodInheritMap[i][0], classType);
		}
		// set class's fields, methods and inherit relation
		for(int i = 0; i < types.size(); ++i){
			// Second pass: the superclass link is set before fillupClassType, so names and
			// hierarchy are complete when offsets are computed. A superclass name not declared in
			// this unit gives a null from the map, which becomes the link.
			String className = methodInheritMap[i][0];
			String superclassName = methodInheritMap[i][1];
			LIRClassType classType = classTypes.get(className);
			if(methodInheritMap[i][1] != null){
				LIRClassType superclassType = classTypes.get(superclassName);
				classType.setSuperClassType(superclassType);
			}
			TypeDeclaration type = types.get(i);
			fillupClassType(classType, type);
		}
		// set memory offset
		// due to inherit relations, we are to compute memory position
		// from the roots to the leaves,
		// so we formulate a class hierarchy tree to facilitate 
		// this
		setMemoryOffset();
		// Returning true lets JDT descend into each TypeDeclaration, whose visit emits all class
		// code using the types built above.
		return true;
	}

	public void endVisit(CompilationUnit n){
		// add the program initialize function at the end of everything
		LIRStatement stmt = null;
		// return stmt
		LIRReturn lirr = factory.newReturnStatement();
		// The program initializer is closed only here, after every class has been visited, so it
		// holds all static field initializers; it becomes the last function of the LIR.
		progInitFunc.add(lirr);
		// function end note
		LIRNote note = factory.newNote(LIRNote.NoteCode.FUNCTION_END);
		progInitFunc.add(note);
		
		lir.statements().addAll(progInitFunc);
	}
	
	/**
	 * fill some data in class type
	 * 
	 * @param classType
	 * @param type
	 */
	@SuppressWarnings("unchecked")
	private void fillupClassType(LIRClassType classType, TypeDeclaration type) {
		// classType is set for the duration so that calculateConstIntExpr, which resolves bare
		// names against classType, can read constants declared earlier in this class; it is
		// cleared again at the end.
		this.classType = classType;
		String className = classType.getClassName();
		// for all its fields
		FieldDeclaration[] fields = type.getFields();
		for(FieldDeclaration field: fields){
			// get the field type
			Type astType = field.getType();
			LIRType lirType = ASTType2LIRType(astType);
			// get modifier
			boolean isStatic = Modifier.isStatic(field.getModifiers());
			boolean isFinal = Modifier.isFinal(field.getModifiers());
			boolean isConstInt = false;
			// Only static final fields of type int or int[] count as compile-time constants; their
			// values go into the constants table instead of being computed from the initializer at
			// run time.
			if(isStatic && isFinal){
				if(lirType instanceof LIRIntType){
					isConstInt = true;
				}else if(lirType instanceof LIRArrayType){
					LIRType elementType = ((LIRArrayType)lirType).getElementType();
					isConstInt = elementType instanceof LIRIntType;
				}else
					isConstInt = false;					
			}

			// multi-fragments (variables)
			List<VariableDeclarationFragment> fragments = field.fragments();
			for(Object obj: fragments){
				VariableDeclarationFragment fragment = (VariableDeclarationFragment)obj;
				String varName = fragment.getName().getIdentifier();
				if(!isStatic){ // instance variable
					LIRType fieldType = lirType;
					// An instance array is stored inline, so its own type reserves the elements.
					if(lirType instanceof LIRArrayType){
						// The element count is the LENGTH property evaluated at compile time, else
						// the size of an array initializer, else 0, and it is added to the header
						// slots ASTType2LIRType already put in the length. Example, assuming
						// 4-byte int elements: one header slot plus LENGTH 3 gives a length of 4.
						Expression lengthExpr = (Expression)astType.getProperty("LENGTH");
						Expression initExpr = fragment.getInitializer();
						int length = lengthExpr != null ? calculateConstIntExpr(lengthExpr)
							: initExpr instanceof ArrayInitializer ? ((ArrayInitializer)initExpr).expressions().size() : 0;
						fieldType = factory.newArrayType(((LIRArrayType)lirType).getElementType(),
								((LIRArrayType)lirType).getLength() + length);
					}
					LIRVariableType varType = factory.newVariableType(fieldType, classType);
					classType.addInstanceVariable(varName, varType);
				}else{ // static / class variable
					// Each fragment gets a type of its own, whose length counts only its elements.
					LIRVariableType varType = factory.newVariableType(varName, ASTType2LIRType(astType), classType);
					// A static field is registered under its own name, and the signature of this
					// variable type becomes both its global symbol and its key in the constants
					// table.
					classType.addClassVariable(varName, varType);
					// If the static variable is a constant int, add it to the constant table
					if(isConstInt){
						// Constants are evaluated in declaration order, so an initializer may only
						// refer to entries already in this table. Array elements are keyed by
						// signature plus index: a signature S with initializer {2, 3 * 2} stores
						// S[0] = 2 and S[1] = 6.
						String sig = varType.signature();
						Expression initExpr = fragment.getInitializer();
						if(lirType instanceof LIRArrayType){
							List<Expression> inits = ((ArrayInitializer)initExpr).expressions();
							for(int i = 0; i < inits.size(); ++i){
								Expression init = inits.get(i);
								int result = calculateConstIntExpr(init);
								constants.put(sig + "[" + i +"]", new Integer(result));
							}
						}else{
							int result = calculateConstIntExpr(initExpr);
							constants.put(sig, new Integer(result));
							System.out.println("Add const" + sig);
						}
					}
				}
			}
		}
		// for all its methods
		MethodDeclaration[] methods = type.getMethods();
		for(MethodDeclaration method: methods){
			String methodName = method.getName().getIdentifier();
			// skip destructor
			if(methodName.startsWith("_")){
				// Any method whose name starts with an underscore is treated as the destructor: it
				// gets no method type, and the class is only marked so that visit(TypeDeclaration)
				// does not synthesize one.
				hasExplicitDestructor.add(className);
				continue;
			}
			
			LIRType returnType = ASTType2LIRType(method.getReturnType2());
			// get modifier
			boolean isStatic = Modifier.isStatic(method.getModifiers());
			
			// parameter list
			List<LIRType> paramTypes = new LinkedList<LIRType>();
			// Parameter types are collected in declaration order; with the name and class they
			// make up the method type that constructor lookups match against argument types.
			List params = method.parameters();
			for(Object obj: params){
				SingleVariableDeclaration param = (SingleVariableDeclaration)obj;
				LIRType paramType = ASTType2LIRType(param.getType());
				paramTypes.add(paramType);
			}
			
			// judge if there is explicit constructor
			if(!hasExplicitDefaultConstructor.contains(className) &&
					methodName.equals(className) &&
					params.size() == 0){
				// A constructor is any method named after its class; only the parameterless one
				// counts as the default constructor, and the set records each class once.
				hasExplicitDefaultConstructor.add(className);
			}
			
			// build method type
			LIRMethodType methodType = factory.newMethodType(methodName, classType, paramTypes);
			// The static flag decides later whether calls to this method pass a receiver in
			// parameter 0.
			methodType.setReturnType(returnType);
			if(isStatic)
				methodType.setStatic(true);
			else 
				methodType.setStatic(false);
			classType.addMethod(methodType);
		}
		
		// if there is no explicit default constructor,
		// build one
		if(!hasExplicitDefaultConstructor.contains(className)){
			// The synthesized default constructor uses a null parameter list, matching the null
			// lists passed to lookupMethod and buildSignature when generateDefaultConstructor and
			// implicit super-constructor calls name it.
			LIRMethodType methodType = factory.newMethodType(className, classType, null);
			methodType.setReturnType(factory.newVoidType());
			methodType.setStatic(false);
			classType.addMethod(methodType);
		}
		
		this.classType = null;
	}
	
	private void setMemoryOffset() {
		// build the hierarchy of classes
		LIRClassType[] classes = classTypes.values().toArray(new LIRClassType[0]);
		// Offsets run from root classes down to their subclasses, so a subclass lays out its own
		// fields where its superclass's fields end.
		ClassesHierarchy hierarchy = ClassesHierarchy.getClassesHierarchy(classes);
		
		List<ClassesHierarchy.ClassNode> rootClasses = hierarchy.getRootClasses();
		Stack<ClassesHierarchy.ClassNode> classStack = new Stack<ClassesHierarchy.ClassNode>();
		
		for(ClassesHierarchy.ClassNode rootClass: rootClasses){
			rootClass.setVisited(true);
			// Every root starts at offset 4, leaving the first word of each object for the vtable
			// link that visit(ClassInstanceCreation) writes.
			_setMemoryOffset(rootClass, 4/* after vtable */);
		}
	}

	/**
	 * memory offset from root class to leaf class
	 * 
	 * @param node	root class
	 * @param beginOffset	begin offset from parent class
	 */
	private void _setMemoryOffset(ClassesHierarchy.ClassNode node, int beginOffset) {
		// Fields are placed in declaration order and a field is not split across an alignment
		// boundary unless it starts on one. Example with align 4, from offset 4: a 4-byte field
		// fits at 4 (next 8); a 1-byte field at 8 (next 9); another 4-byte field finds rem 1, 4 >
		// 3 and rem != 0, so it moves to 12 (next 16).
		int lastOffset = beginOffset;
		// The alignment is a power of two taken from the LIR's align option: option 2 gives 4
		// bytes.
		int align = (int)Math.pow(2,lir.getAlignOption());

		// set the offset of instance variables from last offset
		LIRClassType classType = node.getClassType();
		List<LIRVariableType> vars = classType.getInstanceVariablesList();
		for(LIRVariableType var: vars){
			int size = 0;
			LIRType varType = var.getType();
			// Int and bool fields and inline arrays take their raw size, others a variable slot.
			if(varType instanceof LIRIntType || varType instanceof LIRBoolType
					|| varType instanceof LIRArrayType){
				size = varType.rawObjectSize();
			}else{
				size = LIRType.variableSize();
			}
			int rem = (lastOffset) % align;
			if(size <= align - rem){
				// remainder is enough for this variable, so place this var at the 
				// current position
				var.setMemoryOffset(lastOffset);
				lastOffset += size;
			}else if(size >= align && rem == 0){
				// this variable will occupy one word
				var.setMemoryOffset(lastOffset);
				lastOffset += size;
			}else{
				// remainder is not enough for this variable, so place the var at
				// next alignment position
				var.setMemoryOffset(lastOffset + align - rem);
				lastOffset += align - rem + size;
				
			}
		}
		// Each subclass starts at the offset where this class's last field ends, so inherited
		// fields keep the same offsets in subclass objects. The visited flag keeps a node from
		// being laid out twice.
		List<ClassesHierarchy.ClassNode> subclasses = node.children();
		for(ClassesHierarchy.ClassNode subclass: subclasses){
			if(!subclass.isVisited()){
				subclass.setVisited(true);
				_setMemoryOffset(subclass, lastOffset);
			}
		}
	}
	

	/*************************************************<<
	 * 
	 * 
	 * Class Layer
	 * 
	 * 
	 ***************************************************/
	
	/**
	 * Class declaration.
	 * 
	 * Steps:
	 * 
	 * for fields, the initialization statements are put in this function.
	 * for methods, also put in!
	 */
	@SuppressWarnings("unchecked")
	public boolean visit(TypeDeclaration n){
		// Emits the class's field initializer function _<Class>__init, which receives the object
		// in parameter 0, then every method, then a synthesized default constructor and destructor
		// when the class declares none.
		LIRStatement stmt = null;
		String className = n.getName().getIdentifier();		
		// classType stays set after this function is emitted, so the methods, field visitors and
		// lookups that resolve bare names all work against this class.
		classType = classTypes.get(className);
		
		// function begin
		LIRNote note = factory.newNote(LIRNote.NoteCode.FUNCTION_BEGIN);
		curStmts.add(note);
		// init func
		LIRLabel initLabel = factory.newLabel("_" + className +"__init");
		curStmts.add(initLabel);
		// parameters
		LIRParameter thisParam = factory.newParameter(0);
		// The receiver is copied from parameter 0 into a fresh register that field initializers
		// reach through thisReg; this setThisReg is paired with the restoreThisReg after the
		// function ends, since each method visited next sets its own receiver register.
		setThisReg(newRegister());
		LIRSet set = factory.newSetStatement(thisParam, thisReg);
		curStmts.add(set);
		// fields
		FieldDeclaration[] fields = n.getFields();
		for(FieldDeclaration field: fields){
			// Fields are visited by hand rather than by default traversal; static ones divert
			// their output to progInitFunc while instance ones stay in this function.
			field.accept(this);
		}
		// return
		LIRReturn lirr = factory.newReturnStatement();
		curStmts.add(lirr);
		// function end
		note = factory.newNote(LIRNote.NoteCode.FUNCTION_END);
		curStmts.add(note);
		restoreThisReg();
		// methods
		MethodDeclaration[] methods = n.getMethods();
		for(MethodDeclaration method: methods){
			method.accept(this);
		}
		
		// If there is no explicit default constructor
		// build one
		if(!hasExplicitDefaultConstructor.contains(className)){
			generateDefaultConstructor(classType, null);
		}
		
		if(!hasExplicitDestructor.contains(className)){
			generateDestructor(classType, null);
		}
		
		// Returning false stops JDT from visiting the fields and methods a second time.
		return false;
	}
	
	/**
	 * generate a default constructor for the class referred by classType
	 * 
	 * @param classType
	 */
	private void generateDefaultConstructor(LIRClassType classType, Block constructorBody) {
		// Builds the default constructor labelled with the parameterless signature. When the body
		// is absent or does not open with this(...) or super(...), it first calls the superclass's
		// default constructor, if any, and then this class's _<Class>__init, so inherited fields
		// are initialized before the class's own.
		String className = classType.getClassName();
		LIRStatement stmt = null;
		LIRSymbol callee = null;
		
		// signature
		String sig = LIRMethodType.buildSignature(className, classType, null);
		// function begin
		LIRNote note = factory.newNote(LIRNote.NoteCode.FUNCTION_BEGIN);
		curStmts.add(note);
		// label
		LIRLabel label = factory.newLabel(sig);
		curStmts.add(label);
		// parameters
		thisReg = newRegister();
		LIRSet set = factory.newSetStatement(factory.newParameter(0), thisReg);
		curStmts.add(set);
		varTable = new HashMap<String, VarInfo>();
		
		if(constructorBody == null || 
				constructorBody.statements().size() == 0 ||
				!isConstructorInvoc((Statement)constructorBody.statements().get(0))){
			
			LIRClassType superClassType = classType.getSuperClassType();
			if(superClassType != null){
				// super.()
				set = factory.newSetStatement(thisReg, factory.newParameter(0));
				curStmts.add(set);
				// call super's default constructor
				String superClassName = superClassType.getClassName();
				LIRMethodType superMethodType = superClassType.lookupMethod(superClassName, null);
				callee = factory.newSymbol(LIRMethodType.buildSignature(superClassName, superClassType, null));
				LIRCall call = factory.newCallStatement(callee);
				curStmts.add(call);
			}
			// this.___init__()
			set = factory.newSetStatement(thisReg, factory.newParameter(0));
			curStmts.add(set);
			// call field initialize function
			callee = factory.newSymbol("_" + className + "__init");
			LIRCall call = factory.newCallStatement(callee);
			curStmts.add(call);
		}
		
		// other statements
		if(constructorBody != null)
			constructorBody.accept(this);
		
		// return
		if(!(curStmts.get(curStmts.size() - 1) instanceof LIRReturn)){
			LIRReturn lirr = factory.newReturnStatement();
			curStmts.add(lirr);
		}
		// function end
		LIRNote note1 = factory.newNote(LIRNote.NoteCode.FUNCTION_END);
		curStmts.add(note1);
	}
	
	/**
	 * Builds _<Class>__fin: the body runs first and the superclass's destructor is called
	 * afterwards, the reverse of constructor order, so destruction walks from the class up to the
	 * root.
	 */
	private void generateDestructor(LIRClassType classType, Block destructorBody) {
		String className = classType.getClassName();
		LIRStatement stmt = null;
		// function begin
		LIRNote note = factory.newNote(LIRNote.NoteCode.FUNCTION_BEGIN);
		curStmts.add(note);
		// label
		LIRLabel label = factory.newLabel("_" + className + "__fin");
		curStmts.add(label);
		// parameters
		setThisReg(newRegister());
		LIRSet set = factory.newSetStatement(factory.newParameter(0), thisReg);
		curStmts.add(set);
		varTable = new HashMap<String, VarInfo>();
		
		// other statements
		if(destructorBody != null)
			destructorBody.accept(this);
		
		// A return that ends the body is lifted off so the superclass call can be appended before
		// it; afterwards it is put back, or a new return is added when there was none.
		LIRStatement retStmt = null;
		if(curStmts.get(curStmts.size() - 1) instanceof LIRReturn)
			retStmt = curStmts.remove(curStmts.size() - 1);
		
		LIRClassType superClassType = classType.getSuperClassType();
		if(superClassType != null){
			String superClassName = superClassType.getClassName();
			LIRSymbol callee = factory.newSymbol("_" + superClassName + "__fin");
			// this.
			set = factory.newSetStatement(thisReg, factory.newParameter(0));
			curStmts.add(set);
			// call
			LIRCall call = factory.newCallStatement(callee);
			curStmts.add(call);
		}
		// return
		if(retStmt != null){
			curStmts.add(retStmt);
		}else{
			curStmts.add(factory.newReturnStatement());
		}
		// function end
		LIRNote note1 = factory.newNote(LIRNote.NoteCode.FUNCTION_END);
		curStmts.add(note1);
		restoreThisReg();
	}
	
	/**
	 * this(...) or super(...) as a first statement means that call takes care of the constructor
	 * chain, so no implicit super and __init calls are inserted.
	 */
	private boolean isConstructorInvoc(Statement stmt){
		return stmt instanceof ConstructorInvocation || stmt instanceof SuperConstructorInvocation;
	}

	/**
	 * Field declaration.
	 * 
	 * Generates the field initializing statements; static fields are
	 * initialized in the program initialize function.
	 */
	@SuppressWarnings("unchecked")
	public boolean visit(FieldDeclaration n){
		// Emits the initializers of one field declaration into the current class's __init, or into
		// progInitFunc for static fields. The variable types were created by fillupClassType; this
		// visit looks them up and, for static arrays, extends them.
		LIRStatement stmt = null;
		boolean isStatic = Modifier.isStatic(n.getModifiers());
		Type astFieldType = n.getType();
		boolean isFieldArray = astFieldType.isArrayType();
		// check if it is constants
		boolean isConstInt = false;

		// Constants are detected from the AST types here, with the same rule as fillupClassType,
		// so the same fields take the constants-table path.
		if(Modifier.isFinal(n.getModifiers()) && isStatic){
			// is const int
			if(astFieldType.isPrimitiveType()){
				PrimitiveType primitiveType = (PrimitiveType)astFieldType;
				isConstInt = primitiveType.getPrimitiveTypeCode() == PrimitiveType.INT;
			}else if(astFieldType.isArrayType()){
				ArrayType arrayType = (ArrayType)astFieldType;
				Type elementType = arrayType.getElementType();
				if(elementType.isPrimitiveType()){
					PrimitiveType primitiveType = (PrimitiveType)elementType;
					isConstInt = primitiveType.getPrimitiveTypeCode() == PrimitiveType.INT;
				}
			}				
		}
			
		// calculate the array's length
		int length = 0;
		boolean hasLengthProperty = false;
		// A LENGTH property, when present, fixes the element count for every fragment of the
		// declaration; otherwise each fragment takes its count from its own initializer.
		if(isFieldArray){
			Expression lengthExpr = (Expression)astFieldType.getProperty("LENGTH");
			if(lengthExpr != null){
				length = calculateConstIntExpr(lengthExpr);
				hasLengthProperty = true;
			}else{
				hasLengthProperty = false;
			}
		}
		
		List<LIRStatement> oldStmts = null;
		// Static initializers belong to the program initializer, so output is diverted there and
		// restored after the fragments.
		if(isStatic){
			oldStmts = curStmts;
			curStmts = progInitFunc;
		}

		// multi-fragments (variables)
		List<VariableDeclarationFragment> fragments = n.fragments();
		for(Object obj: fragments){
			VariableDeclarationFragment fragment = (VariableDeclarationFragment)obj;
			String varName = fragment.getName().getIdentifier();
			Expression initExpr = fragment.getInitializer();
			
			LIRVariableType fieldVarType = null;
			if(isStatic){
				fieldVarType = classType.lookupClassVariable(varName);
			}else{
				fieldVarType = classType.lookupInstanceVariable(varName);
			} 
			LIRType fieldType = fieldVarType.getType();
			
			// build array length
			if(isFieldArray){
				// For array init expression, get its length
				if(!hasLengthProperty && initExpr instanceof ArrayInitializer){
					// Without a LENGTH property the count comes from the initializer's
					// expressions, and is 0 without an initializer.
					ArrayInitializer arrayInits = (ArrayInitializer)initExpr;
					length = arrayInits.expressions().size();
				}else if(!hasLengthProperty)
					length = 0;
				// reset LIR array type's length
				LIRArrayType arrayType = (LIRArrayType)fieldType;
				// Adds to the header slots already in the type's length rather than overwriting
				// them; initConstInt subtracts them again. An instance array's type got its
				// elements in fillupClassType.
				if(isStatic)
					arrayType.setLength(arrayType.getLength() + length);
			}
			
			// fieldAddrReg receives the field's address: the global symbol for a static field, or
			// thisReg plus the laid-out offset for an instance field. The address is emitted only
			// for an array or an initialized field, so a plain uninitialized field produces no
			// code.
			LIRPseudoRegister fieldAddrReg = newRegister();
			if(isStatic && (isFieldArray || initExpr != null)){
				String fieldSig = fieldVarType.signature();
				LIRSymbol fieldSym = factory.newSymbol(fieldSig);
				LIRSet set = factory.newSetStatement(fieldSym, fieldAddrReg);
				curStmts.add(set);
			}else if(isFieldArray || initExpr != null){
				int offset = fieldVarType.getMemoryOffset();
				LIRExpression fieldAddrExpr = factory.newExpression(LIRExpression.Expcode.add, 
						thisReg, 
						factory.newIntConst(offset));
				LIRSet set = factory.newSetStatement(fieldAddrExpr, fieldAddrReg);
				curStmts.add(set);
			}
			
			// The element count is written into the array's first word, where visit(FieldAccess)
			// reads it back as the length and visit(ArrayAccess) skips over it.
			if(isFieldArray){
				// set array length
				LIRPseudoRegister lengthReg = newRegister();
				LIRSet set = factory.newSetStatement(factory.newIntConst(length), lengthReg);
				curStmts.add(set);
				
				LIRMemory fieldAddr = factory.newMemoryReference(fieldAddrReg);
				set = factory.newSetStatement(lengthReg, fieldAddr);
				curStmts.add(set);
			}
			
			// A constant is stored from values already computed into the constants table, so its
			// initializer expression is never visited here.
			if(isConstInt){
				// store the constant value computed from the constants table
				String fieldSig = fieldVarType.signature();
				initConstInt(fieldAddrReg, fieldType, fieldSig);
			}else if(initExpr != null){
				// if not const int, and has initializer, we generate initialize statement here
				initVariable(fieldAddrReg, initExpr, fieldType, true);
			}
		}
		
		if(isStatic){
			curStmts = oldStmts;
		}
		
		return false;
	}
	
	/**
	 * generate the code to initialize the variable
	 * 
	 * @param varReg
	 */
	private void initVariable(LIRRegister varReg, Expression init, LIRType varType, boolean isAddr){
		// An array initializer stores each element through the base in varReg. Any other
		// initializer is evaluated into result and then stored through memory at varReg when
		// isAddr is true, or copied into varReg when varReg is the variable itself.
		LIRStatement stmt = null;
		
		// variable's initializer
		if(init instanceof ArrayInitializer){
			initArray(varReg, (ArrayInitializer)init, (LIRArrayType)varType);
		}else{
			init.accept(this);
			if(isAddr){
				LIRMemory varAddr = factory.newMemoryReference(varReg);
				stmt = factory.newSetStatement(result, varAddr);
				curStmts.add(stmt);
			}else{
				stmt = factory.newSetStatement(result, varReg);
				curStmts.add(stmt);
			}
		}
	}
	
	/**
	 * initialize an array's elements from its initializer
	 * 
	 * @param arrayBaseReg
	 * @param init
	 * @param arrayType
	 */
	@SuppressWarnings("unchecked")
	private void initArray(LIRRegister arrayBaseReg, ArrayInitializer init, LIRArrayType arrayType){
		LIRStatement stmt = null;
		// set array elements
		List initExprs = init.expressions();
		int offset = 4; // first word has array's length
		int size = 0;
		LIRType elementType = arrayType.getElementType();
		// Int and bool elements take their raw size, any other element one variable slot;
		// initConstIntArray and visit(ArrayAccess) use the same rule, so offsets agree. Example
		// with 4-byte elements: {7, 8, 9} lands at base + 4, base + 8 and base + 12.
		if(elementType instanceof LIRIntType || elementType instanceof LIRBoolType){
			size = elementType.rawObjectSize();
		}else{
			size = LIRType.variableSize();
		}
		for(Object obj: initExprs){
			Expression initExpr = (Expression)obj;
			// Each element is evaluated immediately before its store, so elements are written left
			// to right.
			initExpr.accept(this);
			LIRIntConst arrayOffset = factory.newIntConst(offset);
			LIRMemory arrayMemberAddr = factory.newMemoryReference(arrayBaseReg, arrayOffset);
			stmt = factory.newSetStatement(result, arrayMemberAddr);
			curStmts.add(stmt);
			
			offset += size;
		}
	}
	
	/**
	 * store a constant int, or a constant int array
	 * 
	 * @param addrReg
	 * @param type
	 */
	private void initConstInt(LIRRegister addrReg, LIRType type, String sig){
		LIRStatement stmt = null;
		
		// For an array the type's length counts header slots plus elements, so the header slots 4
		// / elementSize are subtracted to get the element count. Example with 4-byte ints: length
		// 4 minus 1 header slot gives 3 elements, read from the keys sig[0], sig[1] and sig[2].
		if(type instanceof LIRArrayType){
			// int array
			LIRArrayType arrayType = (LIRArrayType)type;
			LIRType elementType = arrayType.getElementType();
			// set the array's element
			int length = arrayType.getLength();
			int elementSize = 0;
			if(elementType instanceof LIRIntType || elementType instanceof LIRBoolType){
				elementSize = elementType.rawObjectSize();
			}else{
				elementSize = LIRType.variableSize();
			}
			int lengthPlus = 4 / elementSize;
			initConstIntArray(addrReg, length - lengthPlus, elementType, sig);
		}else{
			// single int
			int result = constants.get(sig).intValue();
			// A scalar constant is loaded into a fresh register and stored through the field
			// address; the key is the same signature fillupClassType used.
			LIRPseudoRegister resultReg = newRegister();
			LIRSet set = factory.newSetStatement(factory.newIntConst(result), resultReg);
			curStmts.add(set);
			LIRMemory addr = factory.newMemoryReference(addrReg);
			LIRSet set1 = factory.newSetStatement(resultReg, addr);
			curStmts.add(set1);
		}
	}
	
	/**
	 * store the elements of a constant int array
	 * 
	 * @param arrayAddrReg
	 * @param length
	 * @param elementType
	 */
	private void initConstIntArray(LIRRegister arrayAddrReg, int length, LIRType elementType, String sig){
		LIRStatement stmt = null;
		
		// Offsets start at 4, past the length word, and grow by the element size, as in initArray.
		int offset = 4;
		int size = 0;
		if(elementType instanceof LIRIntType || elementType instanceof LIRBoolType){
			size = elementType.rawObjectSize();
		}else{
			size = LIRType.variableSize();
		}

		for(int i = 0; i < length; ++i){
			int result = constants.get(sig + "[" + i + "]").intValue();
			LIRPseudoRegister resultReg = newRegister();
			LIRSet set = factory.newSetStatement(factory.newIntConst(result), resultReg);
			curStmts.add(set);
			LIRMemory elementAddr = factory.newMemoryReference(arrayAddrReg, factory.newIntConst(offset));
			LIRSet set1 = factory.newSetStatement(resultReg, elementAddr);
			curStmts.add(set1);
			
			offset += size;
		}
	}

	/**
	 * Method declaration.
	 * 
	 * It accepts default constructors, destructors, main, and ordinary 
	 * method declarations.
	 * 
	 */
	@SuppressWarnings("unchecked")
	public boolean visit(MethodDeclaration n){
		// explicit default constructor, generated with its body
		String methodName = n.getName().getIdentifier();
		// Parameterless constructors and methods whose names start with an underscore are handed
		// to the generators that also produce the synthesized cases; every other method is emitted
		// here.
		boolean isConstructor = methodName.equals(classType.getClassName()); 
		if(isConstructor && n.parameters().size() == 0){
			generateDefaultConstructor(classType, n.getBody());
			return false;
		}
		
		boolean isDestructor = methodName.startsWith("_");
		if(isDestructor){
			generateDestructor(classType, n.getBody());
			return false;
		}
		
		LIRStatement stmt = null;
		
		// A fresh table holds this method's parameters; the body Block pushes it and opens its own
		// scope on top.
		varTable = new HashMap<String, VarInfo>();
		
		// The method named main gets begin and end notes, the fixed label main instead of a
		// signature, and a call to __init so static fields are set before its body runs.
		boolean isMain = methodName.equals("main");
		boolean isStatic = Modifier.isStatic(n.getModifiers());

		// function begin note
		LIRNote note = factory.newNote(LIRNote.NoteCode.FUNCTION_BEGIN);
		curStmts.add(note);

		// main note
		if(isMain){
			note = factory.newNote(LIRNote.NoteCode.MAIN_BEGIN);
			curStmts.add(note);
		}
		
		// label line
		String signature = null;
		if(isMain){
			signature = "main";
		}else{
			List<LIRType> argTypes = new LinkedList<LIRType>();
			List params = n.parameters();
			for(Object obj: params){
				SingleVariableDeclaration arg = (SingleVariableDeclaration)obj;
				argTypes.add(ASTType2LIRType(arg.getType()));
			}
			signature = LIRMethodType.buildSignature(methodName, classType, argTypes);
		}
		LIRLabel label = factory.newLabel(signature);
		curStmts.add(label);
		
		// parameter statements
		List params = n.parameters();
		int paramNo = 0;
		// An instance method takes its receiver in parameter 0, so declared parameters start at 1.
		// Example: f(int a, int b) reads a from parameter 1 and b from parameter 2 when
		// non-static, from 0 and 1 when static.
		if(!isStatic){ // this parameter
			setThisReg(newRegister());
			LIRSet set = factory.newSetStatement(factory.newParameter(0), thisReg);
			curStmts.add(set);
			paramNo++;
		}
		for(int i = 0; i < params.size(); ++i, ++paramNo){
			SingleVariableDeclaration param = (SingleVariableDeclaration)params.get(i);
			LIRParameter lirParam = factory.newParameter(paramNo);
			LIRPseudoRegister reg = newRegister();
			LIRSet set = factory.newSetStatement(lirParam, reg);
			curStmts.add(set);
			// add to var table
			VarInfo varInfo = new VarInfo(ASTType2LIRType(param.getType()), reg);
			// Each parameter is copied into a register once and afterwards used like a local
			// variable through the table.
			varTable.put(param.getName().getIdentifier(), varInfo);
		}
		
		if(isMain){
			// call field initializing routine
			LIRCall call = factory.newCallStatement(factory.newSymbol("__init"));
			curStmts.add(call);
		}else if(isConstructor){
			// if not implicit default constructor, we should add field initializing statement
			LIRSymbol callee = null;
			String className = classType.getClassName();
			// A constructor with parameters gets the same implicit prologue as
			// generateDefaultConstructor, the superclass's default constructor and then
			// _<Class>__init, unless its body opens with this(...) or super(...).
			if(params.size() != 0 && 
					(n.getBody().statements().size() == 0 || 
							! isConstructorInvoc((Statement)n.getBody().statements().get(0)))){
	
				LIRClassType superClassType = classType.getSuperClassType();
				if(superClassType != null){
					// super.()
					LIRSet set = factory.newSetStatement(thisReg, factory.newParameter(0));
					curStmts.add(set);
					// call super class default constructor
					String superClassName = superClassType.getClassName();
					LIRMethodType superMethodType = superClassType.lookupMethod(superClassName, null);
					callee = factory.newSymbol(LIRMethodType.buildSignature(superClassName, superClassType, null));
					LIRCall call = factory.newCallStatement(callee);
					curStmts.add(call);
				}
				// this.
				LIRSet set = factory.newSetStatement(thisReg, factory.newParameter(0));
				curStmts.add(set);
				callee = factory.newSymbol("_" + className + "__init");
				LIRCall call = factory.newCallStatement(callee);
				curStmts.add(call);
			}
		}
		
		// visit the method body
		n.getBody().accept(this);
		
		// jump to return
		List<LIRStatement> lirStmts = lir.statements();
		// The check reads the last statement of the LIR list, which is where curStmts appends
		// while a method is emitted.
		LIRStatement lastStmt = lirStmts.get(lirStmts.size() - 1);
		
		if(!(lastStmt instanceof LIRReturn)){
			// explicit return
			LIRReturn lirr = factory.newReturnStatement();
			curStmts.add(lirr);
		}

		// main end note
		if(isMain){
			note = factory.newNote(LIRNote.NoteCode.MAIN_END);
			curStmts.add(note);
		}
		
		// function end note
		note = factory.newNote(LIRNote.NoteCode.FUNCTION_END);
		curStmts.add(note);
		
		// Only instance methods pushed a receiver register, so only they restore it.
		if(!isStatic){
			restoreThisReg();
		}
		
		return false;
	}
	
	/*************************************************<<
	 * 
	 * 
	 * Relay Layer
	 * 
	 * 
	 ***************************************************/
	
	public boolean visit(Block n) {
		// Each block opens a scope: the enclosing table is pushed and a fresh one takes its place;
		// endVisit pops it back, so locals declared inside stop being visible after the block.
		varTableStack.push(varTable);
		varTable = new HashMap<String, VarInfo>();
		return true;
	}
	
	public void endVisit(Block n){
		varTable = varTableStack.pop();
	}
	
	/*************************************************<<
	 * 
	 * 
	 * Statements
	 * 
	 * 
	 ***************************************************/
		
	@SuppressWarnings("unchecked")
	public boolean visit(VariableDeclarationStatement n){
		LIRStatement stmt = null;
		// internal variables
		Type astVarType = n.getType();
		// Locals live in pseudo registers; for an array the register holds a pointer to storage
		// allocated with newArray, whose first word holds the element count.
		LIRType varType = ASTType2LIRType(astVarType);
		
		// calculate the array's length
		LIRArrayType arrayType = null;
		int length = 0;
		boolean hasLengthProperty = false;
		boolean isArray = astVarType.isArrayType();
		if(isArray){
			arrayType = (LIRArrayType)varType;
			Expression lengthExpr = (Expression)astVarType.getProperty("LENGTH");
			if(lengthExpr != null){
				length = calculateConstIntExpr(lengthExpr);
				hasLengthProperty = true;
			}else{
				hasLengthProperty = false;
			}
		}
		
		// multi-fragments (variables)
		List<VariableDeclarationFragment> fragments = n.fragments();
		for(Object obj: fragments){
			VariableDeclarationFragment fragment = (VariableDeclarationFragment)obj;
			String varName = fragment.getName().getIdentifier();
			Expression initExpr = fragment.getInitializer();

			// Every fragment gets its own register, and its table entry is added before the
			// initializer is evaluated.
			LIRPseudoRegister varReg = newRegister();
			// Each array variable gets a type of its own, whose length counts only its elements.
			if(isArray){
				varType = ASTType2LIRType(astVarType);
				arrayType = (LIRArrayType)varType;
			}
			VarInfo varInfo = new VarInfo(varType, varReg);
			varTable.put(varName, varInfo);
			
			// An array variable initialized from another array refers to that one.
			if(isArray && (initExpr == null || initExpr instanceof ArrayInitializer)){
				// Get array's length
				if(!hasLengthProperty && initExpr instanceof ArrayInitializer){
					ArrayInitializer arrayInits = (ArrayInitializer)initExpr;
					length = arrayInits.expressions().size();
				}else if(!hasLengthProperty)
					length = 0;
				// Example, assuming 4-byte ints: int[] a = {1, 2, 3} without LENGTH gives length 3
				// and a type length of 1 + 3 = 4; the count 3 is stored at the array's first word
				// and the elements then at offsets 4, 8 and 12.
				arrayType.setLength(arrayType.getLength() + length);
				// The variable is array, so we reset its value to array's memory
				LIRArray array = newArray(arrayType);
				// The array is marked initialized only when an initializer follows.
				array.setInitialized(initExpr != null);
				stmt = factory.newSetStatement(array, varReg);
				curStmts.add(stmt);
				// set array's length
				LIRPseudoRegister lengthReg = newRegister();
				stmt = factory.newSetStatement(factory.newIntConst(length), lengthReg);
				curStmts.add(stmt);
				LIRMemory varAddr = factory.newMemoryReference(varReg);
				stmt = factory.newSetStatement(lengthReg, varAddr);
				curStmts.add(stmt);
			}

			if(initExpr != null){
				if(isArray && initExpr instanceof ArrayInitializer){
					// Array elements are stored through the address in varReg; scalars and
					// other arrays' references are assigned straight into the register.
					initVariable(varReg, initExpr, varType, true);
				}else{
					initVariable(varReg, initExpr, varType, false);
				}
			}
		}
		
		return false;
	}
	
	public boolean visit(IfStatement n){
		// The condition's value is left in result and compared with 0; a false condition jumps to
		// the else label, which is the exit label when there is no else branch. Layout: test; then
		// part; jump exit; else label; else part; exit label.
		n.getExpression().accept(this);

		LIRLabel exitLabel = newLabel();
		LIRSymbol exitSymbol = factory.newSymbol(exitLabel.getName());
		LIRLabel elseLabel = null;
		Statement elseStatement = n.getElseStatement();
		if(elseStatement == null){
			elseLabel = exitLabel;
		}else{
			elseLabel = newLabel();
		}
		LIRSymbol elseSymbol = factory.newSymbol(elseLabel.getName());
		
		LIRPseudoRegister tempReg = newRegister();
		LIRSet set = factory.newSetStatement(factory.newIntConst(0), tempReg);
		curStmts.add(set);
		LIRCondJmp jmp = factory.newCondJmpStatement(LIRCondJmp.Jmpcode.jeq, result, tempReg, 
				newRegister(), elseSymbol);
		curStmts.add(jmp);
		n.getThenStatement().accept(this);
		if(elseStatement != null){
			LIRUncondJmp jmp1 = factory.newUncondJmpStatement(exitSymbol);
			curStmts.add(jmp1);
			curStmts.add(elseLabel);
			n.getElseStatement().accept(this);
		}
		curStmts.add(exitLabel);
		return false;
	}
	
	/**
	 * Targets of the innermost enclosing loop, read by break and continue; visit(WhileStatement)
	 * saves and restores them so a nested loop leaves the outer loop's targets intact.
	 */
	private LIRLabel exitLabel;
	private LIRLabel compareLabel;
	public boolean visit(WhileStatement n){
		LIRLabel oldExitLabel = exitLabel;
		LIRLabel oldCompareLabel = compareLabel;
		
		exitLabel = newLabel();
		compareLabel = newLabel();
		LIRSymbol compareSymbol = factory.newSymbol(compareLabel.getName());
		LIRLabel bodyLabel = newLabel();
		LIRSymbol bodySymbol = factory.newSymbol(bodyLabel.getName());
		
		// Layout: jump to the compare label; body label; body; compare label; condition; jump back
		// to the body while the condition is not 0; exit label. With the test after the body, the
		// loop enters at the test and each iteration ends with one conditional jump.
		LIRUncondJmp jmp = factory.newUncondJmpStatement(compareSymbol);
		curStmts.add(jmp);
		curStmts.add(bodyLabel);
		n.getBody().accept(this);
		curStmts.add(compareLabel);
		n.getExpression().accept(this);
		LIRPseudoRegister tempReg = newRegister();
		LIRSet set = factory.newSetStatement(factory.newIntConst(0), tempReg);
		curStmts.add(set);
		LIRCondJmp jmp1 = factory.newCondJmpStatement(LIRCondJmp.Jmpcode.jne, result, tempReg, 
				newRegister(), bodySymbol);
		curStmts.add(jmp1);
		
		curStmts.add(exitLabel);
		
		exitLabel = oldExitLabel;
		compareLabel = oldCompareLabel;
		
		return false;
	}
	
	/**
	 * continue jumps to the compare label, so the condition is evaluated again before the next
	 * iteration.
	 */
	public boolean visit(ContinueStatement n) {
		LIRSymbol compareSymbol = factory.newSymbol(compareLabel.getName());
		curStmts.add(factory.newUncondJmpStatement(compareSymbol));
		return false;
	}
	
	/**
	 * break jumps to the exit label placed right after the loop's conditional jump.
	 */
	public boolean visit(BreakStatement n){
		LIRSymbol exitSymbol = factory.newSymbol(exitLabel.getName());
		curStmts.add(factory.newUncondJmpStatement(exitSymbol));
		return false;
	}

	
	/*************************************************<<
	 * 
	 * 
	 * Expressions
	 * 
	 * 
	 ***************************************************/
	
	@SuppressWarnings("unchecked")
	public boolean visit(MethodInvocation n){
		// Calls named read or print, or whose names start with delete, go to built-in lowerings
		// before any lookup; every other call resolves its method by name from the receiver's
		// class upward.
		LIRStatement stmt = null;
		String methodName = n.getName().getIdentifier();

		boolean isStatic = true;
		LIRSymbol callee = null;
		LIRMethodType methodType = null;
		// special method invocation
		if(methodName.equals("read")){
			// read int statement
			callRead(n);
			return false;
		}else if(methodName.equals("print")){
			// print statement
			callPrint(n);
			return false;
		}else if(methodName.startsWith("delete")){
			// delete method call
			invokeDestructor(n);
			return false;
		}
		
		// Ordinary method invocation
		methodType = lookupMethod(n);
		// The method type decides whether a receiver is passed and supplies the callee symbol from
		// its signature.
		isStatic = methodType.isStatic();
		// build callee's signature
		callee = factory.newSymbol(methodType.signature());

		// invocation target
		LIRPseudoRegister thisParamReg = null;
		// A simple name is evaluated only when it is not a class name and the method is not
		// static; array and super-field prefixes only for instance methods; field accesses, calls
		// and creations always, so their code runs. Without a prefix, with this, or with any other
		// prefix the receiver is thisReg.
		Expression prefix = n.getExpression();
		if(prefix instanceof SimpleName){
			String varName = ((SimpleName)prefix).getIdentifier();
			if(!classTypes.containsKey(varName) && !isStatic){
				// object member invocation or instance member invocation
				setIsLval(false);
				prefix.accept(this);
				restoreIsLval();
				thisParamReg = result;
			}
		}else if(prefix instanceof ArrayAccess){
			if(!isStatic){
				setIsLval(false);
				prefix.accept(this);
				restoreIsLval();
				thisParamReg = result;
			}
		}else if(prefix instanceof FieldAccess){
			setIsLval(false);
			prefix.accept(this);
			restoreIsLval();
			thisParamReg = result;
		}else if(prefix instanceof SuperFieldAccess){
			if(!isStatic){
				setIsLval(false);
				prefix.accept(this);
				restoreIsLval();
				thisParamReg = result;
			}
		}else if(prefix instanceof MethodInvocation ||
				prefix instanceof SuperMethodInvocation || prefix instanceof ClassInstanceCreation){
			prefix.accept(this);
			thisParamReg = result;
		}else {// no prefix, "this." or other prefixes: use the current object
			thisParamReg = thisReg;
		}
		
		// argu list
		List args = n.arguments();
		// using stack to feed parameters
		int argNo = args.size();
		// Arguments are evaluated last to first, each stored into its parameter right after
		// evaluation. Example with two arguments to an instance method: paramNo starts at 2, so
		// the second argument goes to parameter 2, the first to 1 and the receiver to 0; for a
		// static method they go to 1 and 0.
		int paramNo = argNo - 1;
		if(!isStatic)
			paramNo += 1;
		for(int i = argNo; i > 0; --i, --paramNo){
			Expression arg = (Expression)args.get(i - 1);
			arg.accept(this);
			LIRParameter param = factory.newParameter(paramNo);
			LIRSet set = factory.newSetStatement(result, param);
			curStmts.add(set);
		}
		// this
		if(!isStatic){
			// The receiver is stored last, after every argument, because an argument that is
			// itself an instance call sets parameter 0 for its own callee.
			LIRParameter param = factory.newParameter(0);
			LIRSet set = factory.newSetStatement(thisParamReg, param);
			curStmts.add(set);
		}
		
		LIRCall call = factory.newCallStatement(callee);
		curStmts.add(call);
		
		// Get return value
		LIRType returnType = methodType.getReturnType();
		// A non-void result is copied out of the return-value slot into a fresh register; a
		// class-typed result is flagged as an address so callers treat it as an object pointer.
		if(returnType != null){
			if(!(returnType instanceof LIRVoidType)){
				result = newRegister();
				stmt = factory.newSetStatement(factory.newReturnValue(), result);
				curStmts.add(stmt);
			}
			
			if(returnType instanceof LIRClassType)
				isAddr = true;
			else 
				isAddr = false;
		}

		// A call result never names a local variable, so Assignment will not treat it as a
		// register to overwrite.
		isLocal = false;
		
		return false;
	}
	
	/**
	 * destruct object, followed call free function to deallocate the memory.
	 * 
	 * @param n
	 */
	@SuppressWarnings("unchecked")
	private void invokeDestructor(MethodInvocation n){
		// Lowers delete(obj): the object's static class picks _<Class>__fin, the object is
		// evaluated once as a value, and its pointer is passed first to the destructor and then to
		// free.
		LIRStatement stmt = null;
		Expression obj = (Expression)n.arguments().get(0);
		LIRClassType objType = (LIRClassType)getExpressionType(obj);
		String className = objType.getClassName();
		setIsLval(false);
		obj.accept(this);
		restoreIsLval();
		LIRPseudoRegister objReg = result;
		// call _fin
		LIRSet set = factory.newSetStatement(objReg, factory.newParameter(0));
		curStmts.add(set);
		LIRSymbol callee = factory.newSymbol("_" + className + "__fin");
		LIRCall call = factory.newCallStatement(callee);
		curStmts.add(call);
		// call free
		LIRSet set1 = factory.newSetStatement(objReg, factory.newParameter(0));
		curStmts.add(set1);
		LIRCall call1 = factory.newCallStatement(factory.newSymbol("free"));
		curStmts.add(call1);
	}
	
	/**
	 * special call to print function built-in
	 * 
	 * @param n
	 */
	@SuppressWarnings("unchecked")
	private void callPrint(MethodInvocation n) {
		LIRStatement stmt = null;

		// print argument
		Expression arg = (Expression)n.arguments().get(0);
		// The argument is evaluated and passed in parameter 0; its inferred static type, not the
		// run-time value, picks _print_int, _print_bool or _print_str.
		arg.accept(this);
		LIRPseudoRegister argValue = result;
		// set parameter
		LIRSet set = factory.newSetStatement(result, factory.newParameter(0));
		curStmts.add(set);
		// choose routine
		String calleeName = null;
		LIRType argType = getExpressionType(arg);
		if(argType instanceof LIRIntType){
			calleeName = "_print_int";
		}else if(argType instanceof LIRBoolType){
			calleeName = "_print_bool";
		}else if(argType instanceof LIRStringType){
			calleeName = "_print_str";
		}
		LIRCall call = factory.newCallStatement(factory.newSymbol(calleeName));
		curStmts.add(call);
	}

	/**
	 * special call to read function built-in
	 * 
	 * @param n
	 */
	@SuppressWarnings("unchecked")
	private void callRead(MethodInvocation n){
		LIRStatement stmt = null;
		
		// the read argument
		setIsLval(true);
		((Expression)n.arguments().get(0)).accept(this);
		restoreIsLval();
		// read needs the variable's address, so the argument was visited as an lvalue. Members and
		// array elements come back as addresses already; a local held in a register comes back as
		// the register, whose address is taken with an addr expression. The address goes to
		// _read_int in parameter 0.
		LIRPseudoRegister argAddrReg = null;
		if(isAddr){
			argAddrReg = result;
			// isAddr is cleared so the flag left by the lvalue visit does not carry into the next
			// expression.
			isAddr = false;
		}else{
			LIRExpression argAddrExpr = factory.newExpression(LIRExpression.Expcode.addr, result);
			argAddrReg = newRegister();
			LIRSet set = factory.newSetStatement(argAddrExpr, argAddrReg);
			curStmts.add(set);
		}
		
		// set parameters
		LIRSet set = factory.newSetStatement(argAddrReg, factory.newParameter(0));
		curStmts.add(set);
		// call function
		LIRCall call = factory.newCallStatement(factory.newSymbol("_read_int"));
		curStmts.add(call);
	}
	
	/**
	 * look for a method, from current class type to its super class.
	 * 
	 * @param methodInvoc
	 * @return
	 */
	@SuppressWarnings("null")
	private LIRMethodType lookupMethod(MethodInvocation methodInvoc){
		// Methods are matched by name only, starting at the prefix's class and walking
		// superclasses, so a subclass method hides a same-named one higher up. The result is null
		// when no class in the chain declares the name.
		String methodName = methodInvoc.getName().getIdentifier();
		// invocation target
		Expression prefix = methodInvoc.getExpression();
		// look for instance variable's class type
		LIRClassType masterClass = lookupClassType(prefix);
		LIRMethodType methodType = null;
		for(; masterClass != null; masterClass = masterClass.getSuperClassType()){
			methodType = masterClass.lookupMethod(methodName);
			if(methodType != null){
				break;
			}
		}
		
		return methodType;
	}

	private LIRMethodType lookupMethod(SuperMethodInvocation methodInvoc){
		LIRMethodType methodType = null;
		String methodName = methodInvoc.getName().getIdentifier();
		// super.m(...) starts the search at the superclass of the class being emitted, passing
		// over the current class's own method.
		for(LIRClassType curClassType = classType.getSuperClassType(); 
				curClassType != null; curClassType = curClassType.getSuperClassType()){
			methodType = curClassType.lookupMethod(methodName);
			if(methodType != null)
				break;
		}
		
		return methodType;
	}
	
	/**
	 * Finds the static class of a call or field-access prefix without emitting code. As a side
	 * effect isArray tells whether the prefix named an array, which visit(FieldAccess) uses to
	 * read a length.
	 */
	private LIRClassType lookupClassType(Expression prefix){
		LIRClassType masterClass = null;
		isArray = false;
		if(prefix == null){
			masterClass = classType;
		}else if(prefix instanceof ThisExpression){
			masterClass = classType;
		}else if(prefix instanceof FieldAccess){
			FieldAccess field = (FieldAccess)prefix;
			// For a.b the class of a is found first, then classType is swapped to it so
			// _lookupClassType searches b among that class's members; classType is restored right
			// after.
			LIRClassType prefixClass = lookupClassType(field.getExpression());
			// reset classType
			LIRClassType oldClassType = classType;
			classType = prefixClass;
			masterClass = _lookupClassType(field.getName().getIdentifier());
			// restore
			classType = oldClassType;
		}else if(prefix instanceof SimpleName){
			SimpleName simpleName = (SimpleName)prefix;
			// A local variable hides a field of the same name.
			LIRClassType oldClassType = classType;
			// Setting classType to null makes the member search in _lookupClassType find nothing,
			// so a local variable wins over a field of the same name.
			if(lookupLocalVariable(simpleName.getIdentifier()) != null)
				classType = null;
			masterClass = _lookupClassType(simpleName.getIdentifier());
			classType = oldClassType;
		}else if(prefix instanceof ArrayAccess){
			ArrayAccess arrayAccess = (ArrayAccess)prefix;
			// An element access is resolved through the array's own name.
			SimpleName array = (SimpleName)arrayAccess.getArray();
			masterClass = lookupClassType(array);
		}else if(prefix instanceof MethodInvocation){ // CHAINED methods
			// For a chained call the class is the declared return type of the prefix call.
			LIRMethodType prefixMethod = lookupMethod((MethodInvocation)prefix);
			masterClass = (LIRClassType)prefixMethod.getReturnType(); 

		}else if(prefix instanceof SuperFieldAccess){
			SuperFieldAccess field = (SuperFieldAccess)prefix;
			// reset classType
			LIRClassType oldClassType = classType;
			// super.f is looked up with classType set to the superclass, so the search starts one
			// level up.
			classType = classType.getSuperClassType();
			masterClass = _lookupClassType(field.getName().getIdentifier());
			// restore
			classType = oldClassType;
		}else if(prefix instanceof SuperMethodInvocation){
			SuperMethodInvocation methodInvoc = (SuperMethodInvocation)prefix;
			LIRMethodType prefixMethod = lookupMethod(methodInvoc);
			masterClass = (LIRClassType)prefixMethod.getReturnType(); 

		}else if(prefix instanceof ClassInstanceCreation){ // CHAINED methods
			ClassInstanceCreation creation = (ClassInstanceCreation)prefix;
			String className = ((SimpleType)creation.getType()).getName().getFullyQualifiedName();
			// new C(...) used as a prefix has the class C.
			masterClass = classTypes.get(className);
		}
		return masterClass;
	}
	
	private LIRClassType _lookupClassType(String name){
		isArray = false;
		
		// Resolution order: a class name first, so a name equal to a class counts as a static
		// reference; then members of classType and its superclasses; then local variables. An
		// array-typed match returns null with isArray set, and a member of any other non-class
		// type falls through to the local search.
		LIRClassType curClassType = classTypes.get(name);
		if(curClassType != null)
			return curClassType;
		// look for member variables
		LIRVariableType varType = null;
		varType = lookupMemberVariable(name, classType);
		if(varType != null){
			LIRType type = varType.getType();
			if(type instanceof LIRClassType){
				return (LIRClassType)type;
			}
			if(type instanceof LIRArrayType){
				isArray = true;
				return null;
			}
		}
		
		// look for local variables
		VarInfo varInfo = lookupLocalVariable(name);
		LIRType type = varInfo.getType();
		if(type instanceof LIRClassType){
			return (LIRClassType)type;
		}else if(type instanceof LIRArrayType){
			isArray = true;
			return null;
		}
		
		return null;
	}
	
	/**
	 * return statement
	 * 
	 * @param n
	 * @return
	 */
	public boolean visit(ReturnStatement n){
		// The returned value goes into the return-value slot before the return statement; a bare
		// return emits only the return.
		if(n.getExpression() != null){
			n.getExpression().accept(this);
			LIRReturnValue retValue = factory.newReturnValue();
			LIRSet set = factory.newSetStatement(result, retValue);
			curStmts.add(set);
		}
		curStmts.add(factory.newReturnStatement());
		return false;
	}
	
	/**
	 * handle binary operations
	 * 
	 * the result is always placed in a new register
	 */
	public boolean visit(InfixExpression n){
		// The left operand is always evaluated first. Arithmetic operators compute into a fresh
		// register; comparisons materialize 0 or 1 through jumps; && and || run the right
		// operand's code only when the left does not decide the result.
		n.getLeftOperand().accept(this);
		LIRPseudoRegister leftOperandReg = result;
		
		boolean checkZero = false;
		InfixExpression.Operator operator = n.getOperator();
		LIRExpression.Expcode expcode = null;
		if(operator == InfixExpression.Operator.PLUS){
			expcode = LIRExpression.Expcode.add;
		}else if(operator == InfixExpression.Operator.MINUS){
			expcode = LIRExpression.Expcode.sub;
		}else if(operator == InfixExpression.Operator.TIMES){
			expcode = LIRExpression.Expcode.mult;
		}else if(operator == InfixExpression.Operator.DIVIDE){
			expcode = LIRExpression.Expcode.div;
			checkZero = true;
		}else if(operator == InfixExpression.Operator.REMAINDER){
			expcode = LIRExpression.Expcode.mod;
			checkZero = true;
		}
			
		if(expcode != null){ // calculatable
			n.getRightOperand().accept(this);
			LIRPseudoRegister rightOperandReg = result;
			result = newRegister();
			if(checkZero){ // zero check
				checkZeroDivisor(rightOperandReg);
			}
			LIRStatement stmt = factory.newSetStatement(
					factory.newExpression(expcode, leftOperandReg, rightOperandReg), 
					result);
			curStmts.add(stmt);
			
			return false;
		}
		
		LIRCondJmp.Jmpcode jmpcode = null;
		if(operator == InfixExpression.Operator.LESS){
			jmpcode = LIRCondJmp.Jmpcode.jlt;
		}else if(operator == InfixExpression.Operator.GREATER){
			jmpcode = LIRCondJmp.Jmpcode.jgt;
		}else if(operator == InfixExpression.Operator.LESS_EQUALS){
			jmpcode = LIRCondJmp.Jmpcode.jle;
		}else if(operator == InfixExpression.Operator.GREATER_EQUALS){
			jmpcode = LIRCondJmp.Jmpcode.jge;
		}else if(operator == InfixExpression.Operator.EQUALS){
			jmpcode = LIRCondJmp.Jmpcode.jeq;
		}else if(operator == InfixExpression.Operator.NOT_EQUALS){
			jmpcode = LIRCondJmp.Jmpcode.jne;
		}
		
		// Layout for a < b: jump to the true label if the comparison holds; result = 0; jump exit;
		// true label; result = 1; exit label. Example: 3 < 5 jumps and leaves result 1.
		if(jmpcode != null){ // not calculatable, but expressed by jmp instruction
			n.getRightOperand().accept(this);
			LIRPseudoRegister rightOperandReg = result;
			LIRLabel trueLabel = newLabel();
			LIRSymbol trueSymbol = factory.newSymbol(trueLabel.getName());
			LIRLabel exitLabel = newLabel();
			LIRSymbol exitSymbol = factory.newSymbol(exitLabel.getName());
			
			result = newRegister();
			LIRCondJmp jmp = factory.newCondJmpStatement(jmpcode, leftOperandReg, rightOperandReg, 
					newRegister(), trueSymbol);
			curStmts.add(jmp);
			LIRSet set = factory.newSetStatement(factory.newIntConst(0), result);
			curStmts.add(set);
			LIRUncondJmp jmp1 = factory.newUncondJmpStatement(exitSymbol);
			curStmts.add(jmp1);
			curStmts.add(trueLabel);
			LIRSet set1 = factory.newSetStatement(factory.newIntConst(1), result);
			curStmts.add(set1);
			curStmts.add(exitLabel);
			return false;
		}

		LIRLabel falseLabel, trueLabel, exitLabel;
		LIRSymbol falseSymbol, trueSymbol, exitSymbol;
		
		LIRPseudoRegister tempReg;
		// &&: when the left value is 0 control jumps to the false label, where result takes
		// tempReg's 0; otherwise the right operand is evaluated and its value becomes result.
		if(operator == InfixExpression.Operator.CONDITIONAL_AND){ // logical calculation
			falseLabel = newLabel();
			falseSymbol = factory.newSymbol(falseLabel.getName());
			exitLabel = newLabel();
			exitSymbol = factory.newSymbol(exitLabel.getName());
			
			tempReg = newRegister();
			LIRSet set = factory.newSetStatement(factory.newIntConst(0), tempReg);
			curStmts.add(set);
			LIRCondJmp jmp = factory.newCondJmpStatement(LIRCondJmp.Jmpcode.jeq, leftOperandReg, tempReg,
					newRegister(), falseSymbol);
			curStmts.add(jmp);
			
			n.getRightOperand().accept(this);
			LIRPseudoRegister rightOperandReg = result;
			
			result = newRegister();
			LIRSet set1 = factory.newSetStatement(rightOperandReg, result);
			curStmts.add(set1);
			LIRUncondJmp jmp1 = factory.newUncondJmpStatement(exitSymbol);
			curStmts.add(jmp1);
			curStmts.add(falseLabel);
			LIRSet set2 = factory.newSetStatement(tempReg, result); // the result must be 0
			curStmts.add(set2);
			curStmts.add(exitLabel);
		}else if(operator == InfixExpression.Operator.CONDITIONAL_OR){
			trueLabel = newLabel();
			trueSymbol = factory.newSymbol(trueLabel.getName());
			exitLabel = newLabel();
			exitSymbol = factory.newSymbol(exitLabel.getName());
			
			// ||: the left value is compared with 1, so only exactly 1 skips the right operand,
			// and then result takes tempReg's 1; otherwise result is the right operand's value.
			tempReg = newRegister();
			LIRSet set = factory.newSetStatement(factory.newIntConst(1), tempReg);
			curStmts.add(set);
			LIRCondJmp jmp = factory.newCondJmpStatement(LIRCondJmp.Jmpcode.jeq, leftOperandReg, tempReg,
					newRegister(), trueSymbol);
			curStmts.add(jmp);
			
			n.getRightOperand().accept(this);
			LIRPseudoRegister rightOperandReg = result;
			
			result = newRegister();
			LIRSet set1 = factory.newSetStatement(rightOperandReg, result);
			curStmts.add(set1);
			LIRUncondJmp jmp1 = factory.newUncondJmpStatement(exitSymbol);
			curStmts.add(jmp1);
			curStmts.add(trueLabel);
			LIRSet set2 = factory.newSetStatement(tempReg, result); // the result must be 1
			curStmts.add(set2);
			curStmts.add(exitLabel);
		}
			
		// The operands were visited by hand above, so returning false keeps JDT from visiting them
		// a second time.
		return false;
	}
	
	public void endVisit(InfixExpression n){
		// Every infix result is a plain value, so an isAddr left over from an operand visit is
		// cleared.
		isAddr = false;
	}
	
	
	public boolean visit(PrefixExpression n){
		// Unary plus leaves result as the operand's register; minus negates into a fresh register.
		n.getOperand().accept(this);
		LIRPseudoRegister operandReg = result;
		
		PrefixExpression.Operator operator = n.getOperator();
		if(operator == PrefixExpression.Operator.PLUS){
			// do nothing
		}else if(operator == PrefixExpression.Operator.MINUS){
			result = newRegister();
			LIRStatement stmt = factory.newSetStatement(
					factory.newExpression(LIRExpression.Expcode.neg, operandReg), 
					result);
			curStmts.add(stmt);
		}else if(operator == PrefixExpression.Operator.NOT){
			// ! materializes the inverse: when the operand equals 0 control jumps to the label
			// that sets result to 1, otherwise result becomes 0. Example: !true, with true as 1,
			// falls through and yields 0.
			LIRLabel falseLabel, exitLabel;
			LIRSymbol falseSymbol, exitSymbol;
			LIRPseudoRegister tempReg = newRegister();
			result = newRegister();
			
			falseLabel = newLabel();
			falseSymbol = factory.newSymbol(falseLabel.getName());
			exitLabel = newLabel();
			exitSymbol = factory.newSymbol(exitLabel.getName());
			
			LIRSet set = factory.newSetStatement(factory.newIntConst(0), tempReg);
			curStmts.add(set);
			LIRCondJmp jmp = factory.newCondJmpStatement(LIRCondJmp.Jmpcode.jeq, operandReg, tempReg, 
					newRegister(), falseSymbol);
			curStmts.add(jmp);
			LIRSet set1 = factory.newSetStatement(factory.newIntConst(0), result);
			curStmts.add(set1);
			LIRUncondJmp jmp1 = factory.newUncondJmpStatement(exitSymbol);
			curStmts.add(jmp1);
			curStmts.add(falseLabel);
			LIRSet set2 = factory.newSetStatement(factory.newIntConst(1), result);
			curStmts.add(set2);
			curStmts.add(exitLabel);
		}
		
		return false;
	}
	
	public void endVisit(PrefixExpression n){
		isAddr = false;
	}
	
	/**
	 * assignments, plain and compound.
	 * 
	 * compound assignments compute into a temporary register first.
	 */
	public boolean visit(Assignment n){
		// The left side is visited as an lvalue with isLocal cleared beforehand, so afterwards
		// isLocal tells whether it resolved to a local register. A non-local address is stored
		// through; a local is written by replacing its register's value, even when that local
		// holds an object or array pointer.
		LIRStatement stmt = null;
		LIROperand dest = null;
		LIROperand src = null;
		boolean leftOperandAddr = false;
		
		// dest
		setIsLval(true);
		isLocal = false;
		n.getLeftHandSide().accept(this);
		leftOperandAddr = isAddr;
		restoreIsLval();
		if(leftOperandAddr && !isLocal){ // global memory
			dest = factory.newMemoryReference(result);
		}else{
			dest = result;
		}
		
		// src
		Assignment.Operator operator = n.getOperator();
		if(operator == Assignment.Operator.ASSIGN){
			n.getRightHandSide().accept(this);
			LIRPseudoRegister rightSideReg = result;
			src = rightSideReg;
			
			stmt = factory.newSetStatement(src, dest);
			curStmts.add(stmt);
		}else{
			// For x op= y, when the destination is an address its current value is loaded first,
			// op is applied with the right side, and the outcome goes through a temporary register
			// into memory. Example: a[i] += 2 loads a[i], adds 2 and stores back through the
			// element address.
			LIRExpression.Expcode expcode = null;
			if(operator == Assignment.Operator.PLUS_ASSIGN){
				expcode = LIRExpression.Expcode.add;
			}else if(operator == Assignment.Operator.MINUS_ASSIGN){
				expcode = LIRExpression.Expcode.sub;
			}else if(operator == Assignment.Operator.TIMES_ASSIGN){
				expcode = LIRExpression.Expcode.mult;
			}else if(operator == Assignment.Operator.DIVIDE_ASSIGN){
				expcode = LIRExpression.Expcode.div;
			}else if(operator == Assignment.Operator.REMAINDER_ASSIGN){
				expcode = LIRExpression.Expcode.mod;
			}
			
			LIRPseudoRegister destValueReg = null;
			if(leftOperandAddr){
				destValueReg = newRegister();
				stmt = factory.newSetStatement(dest, destValueReg);
				curStmts.add(stmt);
			}else{
				destValueReg = (LIRPseudoRegister)dest;
			}
			n.getRightHandSide().accept(this);
			LIRPseudoRegister rightSideReg = result;
			
			LIRExpression rightExpr = factory.newExpression(expcode, destValueReg, rightSideReg);
			src = rightExpr;
			
			if(leftOperandAddr){
				LIRPseudoRegister tempReg = newRegister();
				stmt = factory.newSetStatement(src, tempReg);
				curStmts.add(stmt);
				
				stmt = factory.newSetStatement(tempReg, dest);
				curStmts.add(stmt);
			}else{
				stmt = factory.newSetStatement(src, dest);
				curStmts.add(stmt);
			}
		}
		
		return false;
	}
	
	public void endVisit(Assignment n){
		// Clears isLval once the assignment is done, so the next expression is not lowered as an
		// lvalue.
		isLval = false;
	}
	
	/**
	 * field access.
	 * 
	 * 1.) obtain instance by lookup variable; 
	 * 2.) link with the given variable name.
	 * variable's name is explicitly indicated in the field access,
	 * if the opposite part is instance variable, we extract information 
	 * from instance's class type.  Or we directly extract information
	 * from the current class type.
	 * 
	 * e.g.: variable1.variable2 here:
	 * 1.) firstly, lookup variable1,extract variable2's information.
	 * if variable1 is an instance of class, we reset class type to it.
	 * 
	 */
	public boolean visit(FieldAccess n){
		// Lowers e.f. When lookupClassType reports that the prefix is an array, the field is read
		// as the array's length from the word at the array's base; otherwise the field is searched
		// from the prefix's class upward.
		LIRStatement stmt = null;

		// prefix, look for class type, or array type
		Expression prefix = n.getExpression();
		String varName = n.getName().getIdentifier();
		LIRClassType prefixClassType = lookupClassType(prefix);

		// array's length
		LIRMemory fieldAddress = null;
		
		if(isArray){
			// get array's address
			setIsLval(true);
			prefix.accept(this);
			restoreIsLval();
			LIRPseudoRegister baseReg = result;
			
			// get array's length
			fieldAddress = factory.newMemoryReference(baseReg);
			result = newRegister();
			stmt = factory.newSetStatement(fieldAddress, result);
			curStmts.add(stmt);

			isAddr = false;
			return false;
		}
		
		// look for the variable type
		LIRVariableType varType = lookupMemberVariable(varName, prefixClassType);
		// Recording arrayType here lets a following ArrayAccess take the element size of this
		// field.
		boolean isStatic = varType.isStatic();
		if(varType.getType() instanceof LIRArrayType){
			arrayType = (LIRArrayType)varType.getType();
		}
		
		// return value's address
		LIRPseudoRegister fieldAddrReg = null;
		// A static field is addressed by its symbol, so the prefix is evaluated only when it is a
		// call or field access whose code must still run; a plain name or this is not evaluated.
		if(isStatic){
			if(prefix instanceof SuperMethodInvocation || // if method, execute it
					prefix instanceof MethodInvocation ||
					prefix instanceof FieldAccess){
				prefix.accept(this);
			}
			LIRSymbol varSymbol = factory.newSymbol(varType.signature());
			LIRPseudoRegister baseReg = newRegister();
			stmt = factory.newSetStatement(varSymbol, baseReg);
			curStmts.add(stmt);
			fieldAddrReg = baseReg;
		}else{
			// The prefix is lowered as a value, so an object-typed prefix yields its pointer.
			setIsLval(false);
			prefix.accept(this);
			restoreIsLval();
			LIRPseudoRegister baseReg = result;

			// An instance field's address is the prefix pointer plus the offset assigned by
			// _setMemoryOffset.
			int offset = varType.getMemoryOffset();
			LIRExpression fieldAddrExpr = factory.newExpression(LIRExpression.Expcode.add, 
					result, 
					factory.newIntConst(offset));
			fieldAddrReg = newRegister();
			stmt = factory.newSetStatement(fieldAddrExpr, fieldAddrReg);
			curStmts.add(stmt);
		}
		
		// An object field holds a pointer, which a value read loads; an array is stored inline.
		if(isLval || varType.getType() instanceof LIRArrayType){
			result = fieldAddrReg;
			isAddr = true;
		}else{
			LIRMemory fieldAddr = factory.newMemoryReference(fieldAddrReg);
			result = newRegister();
			stmt = factory.newSetStatement(fieldAddr, result);
			curStmts.add(stmt);
			isAddr = false;
		}
		
		isLocal = false;
		
		return false;
	}
	
	/**
	 * array access.
	 * 
	 * Steps: 1.) find the array's base address; 2.) use the cardinal offset
	 * to index into a given address; 3.) return the address: when lvalue,
	 * return the address; else, return the value of array's cardinal.
	 * 
	 */
	public boolean visit(ArrayAccess n){
		LIRStatement stmt = null;

		// The caller's isLval is saved first because the array expression and the index are both
		// visited before it is needed. The array is visited as an lvalue so result is its base
		// address, and that visit sets arrayType, from which the element size comes.
		boolean arrayLval = isLval;
		// visit array
		setIsLval(true);
		n.getArray().accept(this);
		restoreIsLval();
		LIRPseudoRegister baseAddrReg = result;
		
		//set offset, according to the array's element size & type
		int size = 0;
		LIRType elementType = arrayType.getElementType();
		if(elementType instanceof LIRIntType || elementType instanceof LIRBoolType){
			size = elementType.rawObjectSize();
		}else{
			size = LIRType.variableSize();
		}
		LIRIntConst sizeConst = factory.newIntConst(size);
		
		// visit the index
		isLval = false;
		n.getIndex().accept(this);
		LIRPseudoRegister indexReg = result;
		
		// calculate the position of the interested member
		LIRExpression offsetExpr = factory.newExpression(LIRExpression.Expcode.mult, 
				indexReg, 
				sizeConst);
		// Element address = base + index * size + 4, skipping the length word. Example with 4-byte
		// elements: index 2 gives base + 12.
		LIRPseudoRegister offsetReg = newRegister();
		stmt = factory.newSetStatement(offsetExpr, offsetReg);
		curStmts.add(stmt);
		// omit the length, which is the first 4 bytes
		offsetExpr = factory.newExpression(LIRExpression.Expcode.add, offsetReg, 
				factory.newIntConst(4));
		stmt = factory.newSetStatement(offsetExpr, offsetReg);
		curStmts.add(stmt);
		
		LIRExpression addrExpr = factory.newExpression(LIRExpression.Expcode.add, 
				baseAddrReg, 
				offsetReg);
		LIRPseudoRegister memberAddrReg = newRegister();
		stmt = factory.newSetStatement(addrExpr, memberAddrReg);
		curStmts.add(stmt);

		// return value
		if(!arrayLval){ // rvalue, load the element
			// As an rvalue the element is loaded into a fresh register; as an lvalue the element
			// address is returned with isAddr set.
			LIRMemory memberAddr = factory.newMemoryReference(memberAddrReg);
			result = newRegister();
			stmt = factory.newSetStatement(memberAddr, result);
			curStmts.add(stmt);
			isAddr = false;
		}else{
			result = memberAddrReg;
			isAddr = true;
		}
		
		isLocal = false;
		
		return false;
	}
	
	/**
	 * simple name.
	 * 
	 * local variables live in pseudo registers, so we use them directly.
	 * Member variables are reached through their symbol or through
	 * this plus the memory offset.
	 * 
	 * Semantic: lvalues means variable's addresses, otherwise,
	 * its values.
	 */
	@SuppressWarnings({ "null", "null" })
	public boolean visit(SimpleName n){
		LIRStatement stmt = null;
		// global symbol or local variable
		String varName = n.getIdentifier();
		// Locals are found first through the scope tables; otherwise the name is a member of
		// classType or one of its superclasses.
		VarInfo varInfo = lookupLocalVariable(varName);
		// An local variable
		if(varInfo != null){
			// isLocal tells Assignment to write the register itself. An array or object local
			// reports isAddr because its register holds a pointer.
			isLocal = true;
			
			LIRType varType = varInfo.getType();
			LIRPseudoRegister varReg = (LIRPseudoRegister)varInfo.getPosition();
			result = varReg;
			
			// local variables' types are certain
			if(varType instanceof LIRArrayType || varType instanceof LIRClassType){
				isAddr = true;
				if(varType instanceof LIRArrayType){
					arrayType = (LIRArrayType)varType;
				}
			}else{
				isAddr = false;
			}
		}else{ // global variable
			LIRVariableType var = lookupMemberVariable(varName, classType);
			boolean isStatic = var.isStatic();
			// A static member is reached through its symbol. A static array returns that address
			// even as an rvalue, since its elements sit inline at the symbol; other statics return
			// the address only as lvalues and otherwise load the value.
			if(isStatic){
				LIRType varType = var.getType();
				LIRSymbol varSymbol = factory.newSymbol(var.signature());
				LIRPseudoRegister varAddrReg = newRegister();
				stmt = factory.newSetStatement(varSymbol, varAddrReg);
				curStmts.add(stmt);
				if(varType instanceof LIRArrayType){
					result = varAddrReg;
					isAddr = true;
					if(varType instanceof LIRArrayType){
						arrayType = (LIRArrayType)varType;
					}
				}else if(isLval){
					result = varAddrReg;
					isAddr = true;
				}else{
					LIRMemory varAddr = factory.newMemoryReference(varAddrReg);
					result = newRegister();
					stmt = factory.newSetStatement(varAddr, result);
					curStmts.add(stmt);
					isAddr = false;
				}
			}else{ // instance variable or object member
				LIRType varType = var.getType();
				int offset = var.getMemoryOffset();
				// An instance member lies at thisReg plus its offset: arrays and lvalues get the
				// address, other reads load the value.
				if(isLval || varType instanceof LIRArrayType){
					LIRExpression varAddrExpr = factory.newExpression(LIRExpression.Expcode.add, 
							thisReg, 
							factory.newIntConst(offset));
					result = newRegister();
					stmt = factory.newSetStatement(varAddrExpr, result);
					curStmts.add(stmt);
					isAddr = true;
					if(varType instanceof LIRArrayType){
						arrayType = (LIRArrayType)varType;
					}
				}else{
					LIRMemory varAddr = factory.newMemoryReference(thisReg, factory.newIntConst(offset));
					result = newRegister();
					stmt = factory.newSetStatement(varAddr, result);
					curStmts.add(stmt);
					isAddr = false;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Lookup a member variable, from current class type to its super class
	 * 
	 * @param varName
	 * @param classType
	 * @return
	 */
	private LIRVariableType lookupMemberVariable(String varName, LIRClassType classType){
		// At each class a static variable is tried before an instance variable, and the nearest
		// class in the chain wins. A null starting class returns null without searching.
		LIRVariableType varType = null;
		for(LIRClassType curClassType = classType;
			curClassType != null; curClassType = curClassType.getSuperClassType()){
			varType = curClassType.lookupClassVariable(varName);
			if(varType == null)
				varType = curClassType.lookupInstanceVariable(varName);
			if(varType != null)
				break;
		}
		
		return varType;
	}
	
	/**
	 * int literal.
	 */
	public boolean visit(NumberLiteral n){
		// Integer.valueOf parses the token as decimal, so a token it cannot parse, such as one
		// with a suffix or in hex, raises NumberFormatException.
		int number = Integer.valueOf(n.getToken());
		result = newRegister();
		LIRStatement stmt = factory.newSetStatement(factory.newIntConst(number), result);
		curStmts.add(stmt);
		isAddr = false;
		return false;
	}
	
	/**
	 * string literal
	 */
	public boolean visit(StringLiteral n){
		// getEscapedValue gives the literal as written in source, with its enclosing quotes and
		// escape sequences.
		LIRStringConst stringConst = factory.newStringConst(n.getEscapedValue());
		result = newRegister();
		LIRStatement stmt = factory.newSetStatement(stringConst, result);
		curStmts.add(stmt);
		isAddr = false;
		return false;
	}
	
	/**
	 * null literal, represented as 0
	 */
	public boolean visit(NullLiteral n){
		result = newRegister();
		LIRSet set = factory.newSetStatement(factory.newIntConst(0), result);
		curStmts.add(set);
		isAddr = false;
		return false;
	}
	
	/**
	 * boolean literal, represented as 1 or 0
	 */
	public boolean visit(BooleanLiteral n){
		LIRIntConst intConst = null;
		result = newRegister();
		if(n.booleanValue()){
			intConst = factory.newIntConst(1);
		}else{
			intConst = factory.newIntConst(0);
		}
		
		LIRStatement stmt = factory.newSetStatement(intConst, result);
		curStmts.add(stmt);
		isAddr = false;
		return false;
	}
	
	/**
	 * class instance creation.
	 * 
	 * Steps: 1.) allocate the memory; 2.) call the constructor
	 * 
	 * What happened: 1.) allocate object's memory; 2.) set parameter,
	 * calling malloc; 3.) call malloc; 4.) get return value and store to a new 
	 * register. return this register
	 */
	@SuppressWarnings("unchecked")
	public boolean visit(ClassInstanceCreation n){
		// Lowers new C(...): the aligned object size is passed to malloc, the returned pointer is
		// kept in a local register named thisReg that shadows the field, so the enclosing method's
		// receiver is untouched, and word 0 is set to 0 for the vtable link before the constructor
		// runs.
		LIRStatement stmt = null;

		// obtain instance class type, get its allocated size.
		String className = ((SimpleType)n.getType()).getName().getFullyQualifiedName();
		LIRClassType curClassType = _lookupClassType(className);
		int classObjectSize = curClassType.alignedObjectSize();
		// set parameter
		LIRPseudoRegister tempReg = newRegister();
		LIRSet set = factory.newSetStatement(factory.newIntConst(classObjectSize), tempReg);
		curStmts.add(set);
		set = factory.newSetStatement(tempReg, factory.newParameter(0));
		curStmts.add(set);
		// allocate memory
		LIRCall call = factory.newCallStatement(factory.newSymbol("malloc"));
		curStmts.add(call);
		// set register
		LIRPseudoRegister thisReg = newRegister();
		set = factory.newSetStatement(factory.newReturnValue(), thisReg);
		curStmts.add(set);
		
		// set vtable link
		tempReg = newRegister();
		set = factory.newSetStatement(factory.newIntConst(0), tempReg);
		curStmts.add(set);
		set = factory.newSetStatement(tempReg, factory.newMemoryReference(thisReg));
		curStmts.add(set);
		
		// pass the arguments and build argument type list
		List<LIRType> argTypes = new ArrayList<LIRType>();
		List args = n.arguments();
		// Arguments are evaluated last to first into parameters j + 1, while argTypes is built by
		// inserting at the front, so it ends in declaration order. Example: new C(1, true) stores
		// true to parameter 2 and 1 to parameter 1, and argTypes is [int, bool].
		for(int j = args.size() - 1; j >= 0; --j){
			Expression arg = (Expression)args.get(j);
			argTypes.add(0, getExpressionType(arg));
			arg.accept(this);
			set = factory.newSetStatement(result, factory.newParameter(j + 1));
			curStmts.add(set);
		}

		// set this, this is symmetrical with MethodInvocation
		set = factory.newSetStatement(thisReg, factory.newParameter(0));
		curStmts.add(set);

		// look for proper constructor
		String curClassName = curClassType.getClassName();
		// The constructor is picked by name plus argument types inferred from the expressions, so
		// the overload is chosen at compile time.
		LIRMethodType constructor = curClassType.lookupMethod(curClassName, argTypes);
		LIRSymbol callee = factory.newSymbol(constructor.signature());
		LIRCall call1 = factory.newCallStatement(callee);
		curStmts.add(call1);
		
		// The new object's pointer is the expression's value, flagged as an address.
		result = thisReg;
		isAddr = true;
		
		return false;
	}
	
	/**
	 * Returns the chain from the root class down to classType, root first, by prepending each
	 * class while walking up the superclasses.
	 */
	private List<LIRClassType> getClassFamily(LIRClassType classType){
		LinkedList<LIRClassType> classFamily = new LinkedList<LIRClassType>();
		for(LIRClassType curClassType = classType;
			curClassType != null; curClassType = curClassType.getSuperClassType()){
			classFamily.addFirst(curClassType);
		}
		return classFamily;
	}
	
	/**
	 * constructor invocation.
	 * 
	 * 1.) place the parameters;
	 * 2.) call the matching constructor of this class;
	 * 3.) need not return value;
	 */
	@SuppressWarnings("unchecked")
	public boolean visit(ConstructorInvocation n){
		// this(...) passes arguments the same way as ClassInstanceCreation and calls the current
		// class's constructor chosen by argument types. No __init call is emitted here, and the
		// implicit prologues skip theirs when a body opens with this(...), so field initialization
		// is left to the called constructor.
		LIRStatement stmt = null;
		
		List args = n.arguments();
		List<LIRType> argTypes = new ArrayList<LIRType>();
		for(int i = args.size() - 1; i >= 0; --i){
			Expression arg = (Expression)args.get(i);
			argTypes.add(0, getExpressionType(arg));
			arg.accept(this);
			LIRSet set = factory.newSetStatement(result, factory.newParameter(i + 1));
			curStmts.add(set);
		}
		// set this, this is symmetrical with MethodInvocation
		LIRSet set = factory.newSetStatement(thisReg, factory.newParameter(0));
		curStmts.add(set);

		String className = classType.getClassName();
		String signature = classType.lookupMethod(className, argTypes).signature();
		LIRSymbol callee = factory.newSymbol(signature);
		
		LIRCall call = factory.newCallStatement(callee);
		curStmts.add(call);
		
		return false;
	}
	
	/**
	 * super constructor invocation.
	 * 
	 * 1.) place the parameters;
	 * 2.) call super class constructor;
	 * 3.) need not return value;
	 */
	@SuppressWarnings("unchecked")
	public boolean visit(SuperConstructorInvocation n){
		// super(...) calls the superclass constructor chosen by argument types and then this
		// class's _<Class>__init, so fields are initialized after the superclass part, the same
		// order as the implicit prologue.
		LIRStatement stmt = null;
		
		List args = n.arguments();
		List<LIRType> argTypes = new ArrayList<LIRType>();
		for(int i = args.size() - 1; i >= 0; --i){
			Expression arg = (Expression)args.get(i);
			argTypes.add(0, getExpressionType(arg));
			arg.accept(this);
			LIRSet set = factory.newSetStatement(result, factory.newParameter(i + 1));
			curStmts.add(set);
		}
		// set this, this is symmetrical with MethodInvocation
		LIRSet set = factory.newSetStatement(thisReg, factory.newParameter(0));
		curStmts.add(set);
		// call superclass
		LIRClassType superClassType = classType.getSuperClassType();
		String className = superClassType.getClassName();
		String signature = superClassType.lookupMethod(className, argTypes).signature();
		LIRSymbol callee = factory.newSymbol(signature);
		LIRCall call = factory.newCallStatement(callee);
		curStmts.add(call);
		// then call field's initializing routine
		set = factory.newSetStatement(thisReg, factory.newParameter(0));
		curStmts.add(set);
		callee = factory.newSymbol("_" + classType.getClassName() + "__init");
		LIRCall call1 = factory.newCallStatement(callee);
		curStmts.add(call1);
		
		return false;
	}
	
	public boolean visit(SuperFieldAccess n){
		LIRStatement stmt = null;

		// Works like visit(FieldAccess), except that the search starts at the superclass and the
		// object is always thisReg.
		LIRClassType superClassType = classType.getSuperClassType();
		String varName = n.getName().getIdentifier();
		LIRVariableType varType = lookupMemberVariable(varName, superClassType);
		boolean isStatic = varType.isStatic();
		if(varType.getType() instanceof LIRArrayType){
			arrayType = (LIRArrayType)varType.getType();
		}
		
		LIRPseudoRegister fieldAddrReg = null;
		if(isStatic){
			LIRSymbol varSymbol = factory.newSymbol(varType.signature());
			LIRPseudoRegister varReg = newRegister();
			stmt = factory.newSetStatement(varSymbol, varReg);
			curStmts.add(stmt);
			fieldAddrReg = varReg;
		}else{
			int offset = varType.getMemoryOffset();
			LIRExpression fieldAddrExpr = factory.newExpression(LIRExpression.Expcode.add, 
					thisReg, 
					factory.newIntConst(offset));
			fieldAddrReg = newRegister();
			stmt = factory.newSetStatement(fieldAddrExpr, fieldAddrReg);
			curStmts.add(stmt);
		}
		
		// An object field holds a pointer, which a value read loads; an array is stored inline.
		if(isLval || varType.getType() instanceof LIRArrayType){
			result = fieldAddrReg;
			isAddr = true;
		}else{
			LIRMemory fieldAddr = factory.newMemoryReference(fieldAddrReg);
			result = newRegister();
			stmt = factory.newSetStatement(fieldAddr, result);
			curStmts.add(stmt);
			isAddr = false;
		}
		
		isLocal = false;
		
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(SuperMethodInvocation n){
		LIRStatement stmt = null;
		// get method type
		LIRMethodType methodType = lookupMethod(n);
		boolean isStatic = methodType.isStatic();
		
		List args = n.arguments();
		// using stack to feed parameters
		int argNo = args.size();
		// paramNo counts one past the highest slot and each argument goes to paramNo - 1, matching
		// MethodInvocation. Example: two arguments to an instance method go to parameters 2 and 1,
		// and the receiver to 0.
		int paramNo = argNo;

		if(!isStatic){
			paramNo += 1;
		}
		
		for(int i = argNo; i > 0; --i, --paramNo){
			Expression arg = (Expression)args.get(i - 1);
			arg.accept(this);
			LIRParameter param = factory.newParameter(paramNo - 1);
			LIRSet set = factory.newSetStatement(result, param);
			curStmts.add(set);
		}
		// this
		if(!isStatic){
			LIRParameter param = factory.newParameter(0);
			LIRSet set = factory.newSetStatement(thisReg, param);
			curStmts.add(set);
		}
		// callee's signature
		LIRSymbol callee = factory.newSymbol(methodType.signature());
		LIRCall call = factory.newCallStatement(callee);
		curStmts.add(call);
		
		// get return value
		LIRType returnType = methodType.getReturnType();
		// Unlike MethodInvocation, a null return type is not guarded here before the void check.
		if(!(returnType instanceof LIRVoidType)){
			result = newRegister();
			stmt = factory.newSetStatement(factory.newReturnValue(), result);
			curStmts.add(stmt);
		}
		
		if(returnType instanceof LIRClassType)
			isAddr = true;
		else 
			isAddr = false;
		
		isLocal = false;
		
		return false;
	}
	
	public boolean visit(ThisExpression n){
		// this yields the receiver register, flagged as an address because it holds an object
		// pointer.
		result = thisReg;
		isAddr = true;
		return false;
	}
	
	/*************************************************<<
	 * 
	 * 
	 * Complexity
	 * 
	 * 
	 ***************************************************/
	
	/**
	 * new a register
	 * 
	 * @return
	 */
	private LIRPseudoRegister newRegister(){
		// The number increases across the whole build, so no two registers in the LIR share one.
		return factory.newPseudoRegister(regNo++);
	}
	
	/**
	 * new a label
	 * 
	 * @return
	 */
	private LIRLabel newLabel(){
		// Labels are _L0, _L1 and so on, unique over the whole LIR.
		return factory.newLabel("_L" + labelNo++);
	}
	
	/**
	 * new an array
	 * 
	 * @return
	 */
	private LIRArray newArray(LIRArrayType arrayType){
		// Each array gets its own number; the type passed in is the one whose length
		// visit(VariableDeclarationStatement) has just grown.
		return factory.newArray(arrayNo++, arrayType);
	}
	
	/**
	 * placeholder for a run-time zero divisor check; it emits nothing.
	 * 
	 * @param divisor
	 */
	private void checkZeroDivisor(LIRPseudoRegister divisor){
	}
	
	/**
	 * Searches the current scope, then each pushed table from the innermost outward; i indexes
	 * varTableStack from its top, and the loop ends once the bottom table, or a null table, has
	 * been checked. Example: with stack [P] and current B, B is checked, then P, then the search
	 * stops.
	 */
	private VarInfo lookupLocalVariable(String varName){
		HashMap<String, VarInfo> curVarTable = varTable;
		VarInfo varInfo = null;
		for(int i = varTableStack.size() - 1; curVarTable != null; --i){
			varInfo = curVarTable.get(varName);
			if(varInfo != null || i <= -1)
				break;
			curVarTable = varTableStack.get(i);
		}
		return varInfo;
	}
	
	private LIRType ASTType2LIRType(Type astType){
		LIRType lirType = null;
		
		// A null type, as for a constructor's return type, maps to null.
		if(astType == null){
			// no type, the result stays null
		}else if(astType.isArrayType()){
			ArrayType arrayType = (ArrayType)astType;
			LIRType elementType = ASTType2LIRType(arrayType.getElementType());
			// An array type starts with a length equal to its header slots, 4 / element size, so
			// the length word is counted. Example: a 4-byte element gives 1 slot, a 1-byte element
			// 4. Callers then add the elements.
			int lengthPlus = 0;
			if(elementType instanceof LIRIntType || elementType instanceof LIRBoolType){
				lengthPlus = 4 / elementType.rawObjectSize();
			}else{
				lengthPlus = 4 / LIRType.variableSize();
			}
			lirType = factory.newArrayType(elementType, lengthPlus);
		}else if(astType.isPrimitiveType()){
			// Only boolean, int and void are mapped; other primitive types stay null.
			PrimitiveType primitiveType = (PrimitiveType)astType;
			PrimitiveType.Code typeCode = primitiveType.getPrimitiveTypeCode();
			if(typeCode == PrimitiveType.BOOLEAN){
				lirType = factory.newBoolType();
			}else if(typeCode == PrimitiveType.INT){
				lirType = factory.newIntType();
			}else if(typeCode == PrimitiveType.VOID){
				lirType = factory.newVoidType();
			}
		}else if(astType.isSimpleType()){
			SimpleType simpleType = (SimpleType)astType;
			String typeName = simpleType.getName().getFullyQualifiedName();
			// String maps to the built-in string type; other names must be classes of this unit,
			// and an unknown name gives null.
			if(typeName.equals("String")){
				lirType = factory.newStringType();
			}else{
				lirType = classTypes.get(typeName);
			}
		}
		
		return lirType;
	}
	
	/**
	 * saved lvalue flags, restored after visiting nested expressions.
	 */
	private Stack<Boolean> oldIsLval = new Stack<Boolean>();
	/**
	 * Each setIsLval must be paired with a restoreIsLval, so that nested visits hand the caller's
	 * flag back.
	 */
	private void setIsLval(boolean flag){
		oldIsLval.push(new Boolean(isLval));
		isLval = flag;
	}
	private void restoreIsLval(){
		isLval = oldIsLval.pop().booleanValue();
	}
	
	private Stack<LIRPseudoRegister> oldThis = new Stack<LIRPseudoRegister>();
	/**
	 * A null receiver is not pushed, so restoring after the outermost set returns thisReg to null.
	 */
	private void setThisReg(LIRPseudoRegister newThis){
		if(thisReg != null)
			oldThis.push(thisReg);
		thisReg = newThis;
	}
	
	private void restoreThisReg(){
		if(!oldThis.empty())
			thisReg = oldThis.pop();
		else
			thisReg = null;
	}
	
	/**
	 * infer the LIR type of an expression.
	 * 
	 * @param expr
	 */
	private LIRType getExpressionType(Expression expr){
		// Infers static types without emitting code, for constructor selection, print routine
		// choice and delete. Comparisons, &&, || and ! are boolean, other operators int; a field
		// of a non-class prefix, the array length, is int; null gets the void type.
		LIRType lirType =  null;
		
		if(expr instanceof ArrayAccess){
			ArrayAccess tempExpr = (ArrayAccess)expr;
			LIRArrayType tempExprType = (LIRArrayType)getExpressionType(tempExpr.getArray());
			lirType = tempExprType.getElementType();
		}else if(expr instanceof ArrayInitializer){
			// skip it, can be obtained by identifier node
		}else if(expr instanceof Assignment){
			lirType = getExpressionType(((Assignment)expr).getLeftHandSide());
		}else if(expr instanceof BooleanLiteral){
			lirType = factory.newBoolType();
		}else if(expr instanceof ClassInstanceCreation){
			lirType = ASTType2LIRType(((ClassInstanceCreation)expr).getType());
		}else if(expr instanceof FieldAccess){
			FieldAccess field = (FieldAccess)expr;
			LIRType prefixType = getExpressionType(field.getExpression());
			if(!(prefixType instanceof LIRClassType))
				lirType = factory.newIntType();
			else{
				LIRClassType masterClass = (LIRClassType)prefixType;
				String varName = field.getName().getIdentifier();
				lirType = getIdentifierType(varName, masterClass);
			}
		}else if(expr instanceof InfixExpression){
			InfixExpression infixExpr = (InfixExpression)expr;
			InfixExpression.Operator operator = infixExpr.getOperator();
			if(operator == InfixExpression.Operator.LESS ||
					operator == InfixExpression.Operator.GREATER ||
					operator == InfixExpression.Operator.LESS_EQUALS ||
					operator == InfixExpression.Operator.GREATER_EQUALS ||
					operator == InfixExpression.Operator.EQUALS ||
					operator == InfixExpression.Operator.NOT_EQUALS ||
					operator == InfixExpression.Operator.CONDITIONAL_AND ||
					operator == InfixExpression.Operator.CONDITIONAL_OR){
				lirType = factory.newBoolType();
			}else{
				lirType = factory.newIntType();
			}
		}else if(expr instanceof InstanceofExpression){
			lirType = factory.newBoolType();
		}else if(expr instanceof MethodInvocation){
			MethodInvocation invoc = (MethodInvocation)expr;
			lirType = lookupMethod(invoc).getReturnType();
		}else if(expr instanceof SimpleName){
			String identifier = ((SimpleName)expr).getIdentifier();
			lirType = getIdentifierType(identifier, classType);
		}else if(expr instanceof NullLiteral){
			lirType = factory.newVoidType();
		}else if(expr instanceof NumberLiteral){
			lirType = factory.newIntType();
		}else if(expr instanceof ParenthesizedExpression){
			ParenthesizedExpression tempExpr = (ParenthesizedExpression)expr;
			lirType = getExpressionType(tempExpr.getExpression());
		}else if(expr instanceof PrefixExpression){
			PrefixExpression prefixExpr = (PrefixExpression)expr;
			PrefixExpression.Operator operator = prefixExpr.getOperator();
			if(operator == PrefixExpression.Operator.NOT){
				lirType = factory.newBoolType();
			}else {
				lirType = factory.newIntType();
			}
		}else if(expr instanceof StringLiteral){
			lirType = factory.newStringType();
		}else if(expr instanceof SuperFieldAccess){
			String identifier = ((SuperFieldAccess)expr).getName().getIdentifier();
			lirType = getIdentifierType(identifier, classType.getSuperClassType());
		}else if(expr instanceof SuperMethodInvocation){
			SuperMethodInvocation invoc = (SuperMethodInvocation)expr;
			lirType = lookupMethod(invoc).getReturnType();
		}else if(expr instanceof ThisExpression){
			lirType = classType;
		}
		
		return lirType;
	}
	
	private LIRType getIdentifierType(String identifier, LIRClassType classType){
		LIRType idType = null;
		
		String idName = identifier;
		// A class name wins, then a local variable, then a member of classType or its
		// superclasses; unlike _lookupClassType, locals are tried before members.
		idType = classTypes.get(idName);
		if(idType != null)
			return idType;
		VarInfo varInfo = lookupLocalVariable(idName);
		if(varInfo != null)
			return varInfo.getType();
		LIRVariableType varType = lookupMemberVariable(idName, classType);
		if(varType != null)
			return varType.getType();
		
		return idType;
	}
	
	/**
	 * calculate expression
	 */
	private int calculateConstIntExpr(Expression n){
		// Evaluates constant int expressions at compile time: literals, parentheses, unary plus
		// and minus, + - * / % and names of constants, including indexed constant arrays. A null
		// or unsupported expression yields 0, and Java int arithmetic applies. Example: with
		// constant N = 3, N * 2 + 1 gives 7.
		if(n == null)
			return 0;
		else if(n instanceof ArrayAccess){
			// An indexed constant is read from the key signature[index], with the index itself
			// evaluated at compile time.
			ArrayAccess arrayAccess = (ArrayAccess)n;
			Expression array = arrayAccess.getArray();
			String id = null;
			LIRClassType masterClass = null;
			if(array instanceof SimpleName){
				SimpleName arrayName = (SimpleName)array;
				id = arrayName.getIdentifier();
				masterClass = classType;
			}else if(array instanceof FieldAccess){
				FieldAccess field = (FieldAccess)array;
				masterClass = lookupClassType(field.getExpression());
				id = field.getName().getIdentifier();
			}
			LIRVariableType idVarType = lookupMemberVariable(id, masterClass);
			String idSig = idVarType.signature();
			Expression indexExpr = arrayAccess.getIndex();
			int index = calculateConstIntExpr(indexExpr);
			return constants.get(idSig + "[" + index + "]").intValue();
		}else if(n instanceof FieldAccess){
			FieldAccess field = (FieldAccess)n;
			LIRClassType fieldClass = lookupClassType(field.getExpression());
			String id = field.getName().getIdentifier();
			LIRVariableType idVarType = lookupMemberVariable(id, fieldClass);
			String idSig = idVarType.signature();
			return constants.get(idSig).intValue();
		}else if(n instanceof InfixExpression){
			InfixExpression infix = (InfixExpression)n;
			int left = calculateConstIntExpr(infix.getLeftOperand());
			int right = calculateConstIntExpr(infix.getRightOperand());
			InfixExpression.Operator operator = infix.getOperator();
			if(operator == InfixExpression.Operator.DIVIDE){
				return left / right;
			}else if(operator == InfixExpression.Operator.MINUS){
				return left - right;
			}else if(operator == InfixExpression.Operator.PLUS){
				return left + right;
			}else if(operator == InfixExpression.Operator.REMAINDER){
				return left % right;
			}else if(operator == InfixExpression.Operator.TIMES){
				return left * right;
			}
		}else if(n instanceof SimpleName){
			SimpleName name = (SimpleName)n;
			String id = name.getIdentifier();
			LIRVariableType idVarType = lookupMemberVariable(id, classType);
			String idSig = idVarType.signature();
			return constants.get(idSig).intValue();
		}else if(n instanceof NumberLiteral){
			NumberLiteral number = (NumberLiteral)n;
			return Integer.valueOf(number.getToken()).intValue();
		}else if(n instanceof ParenthesizedExpression){
			ParenthesizedExpression expr = (ParenthesizedExpression)n;
			return calculateConstIntExpr(expr.getExpression());
		}else if(n instanceof PrefixExpression){
			PrefixExpression expr = (PrefixExpression)n;
			int operand = calculateConstIntExpr(expr.getOperand());
			PrefixExpression.Operator operator = expr.getOperator();
			if(operator == PrefixExpression.Operator.PLUS){
				return operand;
			}else if(operator == PrefixExpression.Operator.MINUS){
				return -operand;
			}
		}
		
		return 0;
	}
	
	// Temporary result, including results from subnodes
	private LIRPseudoRegister result = null;
	// a symbol table during AST traversing
	// identifier is the key
	private HashMap<String, VarInfo> varTable = null;
	/**
	 * Tables of the enclosing scopes, innermost on top; varTable is the current scope and is kept
	 * outside the stack.
	 */
	private Stack<HashMap<String, VarInfo>> varTableStack = null;
	
	/**
	 * Classes that declare a parameterless constructor, and classes that declare a destructor; for
	 * the others visit(TypeDeclaration) synthesizes one.
	 */
	private HashSet<String> hasExplicitDefaultConstructor = null;
	private HashSet<String> hasExplicitDestructor = null;
	
	// class types map, mapping string type name to LIR class types
	private HashMap<String, LIRClassType> classTypes = null;
	
	
	/**
	 * For easy extract the statements AST produced,
	 * we indicate the nodes' created length.
	 */
	private static final String BEGIN_LIR_NO = "_AST2LIR_BEGIN_LIR_NO";
	/**
	 * Node property keys for the starting statement index and for the collected statement text.
	 */
	private static final String LIR_STMTS = "_AST2LIR_LIR_STMTS_STRING";
	
	// to get known variable's address
	private boolean isAddr = false;
	// whether the current expression is visited as an lvalue
	private boolean isLval = false;
	// whether the last looked up name refers to an array
	private boolean isArray = false;
	// to get local variable's address
	private boolean isLocal = false;
	// when visiting array's identifier, its type
	private LIRArrayType arrayType = null;
	
	/**
	 * Counters for register, label and array numbers, each only ever incremented.
	 */
	private int regNo = 0;
	private int labelNo = 0;
	private int arrayNo = 0;
	
	/**
	 * The LIR being built and the factory bound to it, from which every element is created.
	 */
	private LIR lir = null;
	private LIRElementFactory factory = null;
		
	// current class type
	private LIRClassType classType = null;
	/**
	 * Receiver register of the function being emitted; earlier values are saved and restored
	 * through oldThis.
	 */
	private LIRPseudoRegister thisReg = null;
	
	// These constants are used to be calculated at compile time
	// keyed by the variable's signature, with "[i]" appended for array elements
	private HashMap<String, Integer> constants = null;
	
	/**
	 * Statements of the program initializer __init, which gathers all static field initialization.
	 */
	private List<LIRStatement> progInitFunc = null;
	/**
	 * Destination of every emitted statement, the LIR's list or progInitFunc.
	 */
	private List<LIRStatement> curStmts = null;
}
