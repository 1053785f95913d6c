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
 * Built for one walk over one CompilationUnit: the class table, constant table and numbering
 * counters are filled once and never cleared, so register, label and array numbers stay unique
 * across the whole emitted program.
 */
class LIRBuilder1 extends ASTVisitor
{
	/**
	 * The program being built; curStmts normally aliases its statement list, and getLIR hands it
	 * out once the walk is finished.
	 */
	private LIR lir = null;
	/**
	 * Obtained for lir and used to create every type, operand and statement this visitor emits.
	 */
	private LIRElementFactory	factory = null;
	/**
	 * Class name to class type, filled for all classes before any code is emitted; it is also how
	 * a prefix that names a class is told apart from one that names a variable.
	 */
	private HashMap<String, LIRClassType> classTypes = null;
	/**
	 * Innermost local scope, mapping a name to its type and pseudo-register; a fresh table is
	 * created at the start of each method or constructor and for each block.
	 */
	private HashMap<String, VarInfo> varTable = null;
	/**
	 * Enclosing scopes, pushed by visit(Block) and popped by endVisit(Block); lookupLocalVariable
	 * searches varTable first, then this stack from the top down.
	 */
	private Stack<HashMap<String, VarInfo>> varTableStack = null;
	/**
	 * Compile-time values of static final int fields, keyed by the field's signature; elements of
	 * a static final int array use the signature plus "[i]", e.g. sig + "[2]" for the third
	 * element.
	 */
	private HashMap<String, Integer> constants = null;
	/**
	 * Next pseudo-register number; incremented on every newRegister call, so each register is used
	 * by one definition site in this visitor.
	 */
	private int regNo = 0;
	/**
	 * Next label number, giving labels _L0, _L1 and so on.
	 */
	private int labelNo = 0;
	/**
	 * Next array-storage number, used for local array variables.
	 */
	private int arrayNo = 0;
	
	/**
	 * AST property key under which preVisit stores the statement count before a node is visited.
	 */
	private static final String	BEGIN_LIR_NO = "_AST2LIR_BEGIN_LIR_NO";
	/**
	 * AST property key under which postVisit stores the text of the statements emitted for a node.
	 */
	private static final String	LIR_STMTS	=	"_AST2LIR_LIR_STMTS_STRING";
	
	/**
	 * Register holding the most recently visited expression: its value, or its address when isAddr
	 * is true. Parents read it immediately after accept, before visiting anything else, because
	 * every expression visitor overwrites it.
	 */
	private LIRPseudoRegister result = null;
	/**
	 * True when result holds an address (field or array element address, object pointer, array
	 * base) rather than a plain value.
	 */
	private boolean isAddr = false;
	/**
	 * Set by a parent to ask name, field and array visitors for the location instead of the loaded
	 * value; changed through setIsLval/restoreIsLval so outer requests survive nested visits.
	 */
	private boolean isLval = false;
	/**
	 * Set by lookupClassType/_lookupClassType when a prefix resolves to an array rather than a
	 * class; visit(FieldAccess) reads it to treat the access as the array's length.
	 */
	private boolean isArray = false;
	/**
	 * Set when a simple name resolves to a local variable; visit(Assignment) clears it first and
	 * then, if set, writes the local's register directly instead of going through memory.
	 */
	private boolean isLocal = false;
	/**
	 * Type of the array most recently resolved by a name or field visitor; visit(ArrayAccess)
	 * reads it to get the element size.
	 */
	private LIRArrayType arrayType = null;
	/**
	 * Class whose code is being emitted; lookup helpers replace it temporarily to search another
	 * class and put it back afterwards.
	 */
	private LIRClassType classType = null;
	/**
	 * Register that holds the receiver object in the function being emitted; it is loaded from
	 * parameter 0 at function entry.
	 */
	private LIRPseudoRegister thisReg = null;
	
	/**
	 * Exit label of the innermost while loop, target of break; null outside any loop.
	 */
	private LIRLabel exitLabel = null;
	/**
	 * Condition label of the innermost while loop, target of continue; null outside any loop.
	 */
	private LIRLabel compareLabel = null;
	
	/**
	 * Body of the "__init" function that runs static-field initializers; it gets its
	 * FUNCTION_BEGIN note and label here, collects statements while static fields are visited, and
	 * is closed and appended in endVisit(CompilationUnit).
	 */
	private List<LIRStatement> progInitFunc = null;
	/**
	 * List that receives emitted statements: lir.statements() except while a static field
	 * declaration is visited, when it points at progInitFunc.
	 */
	private List<LIRStatement> curStmts = null;
	
	/**
	 * Names of classes that declare a constructor with no parameters; every other class gets one
	 * synthesized by generateDefaultConstructor.
	 */
	private HashSet<String> hasExplicitDefaultConstructor = null;
	
	public LIRBuilder1()
	{
		lir = new LIR();
		// Every later LIR element is created through this factory, so it must exist before the
		// "__init" prologue below is built.
		factory = LIRElementFactory.getFactory(lir);
		varTableStack = new Stack<HashMap<String, VarInfo>>();
		classTypes = new HashMap<String, LIRClassType>();
		constants = new HashMap<String, Integer>();
		progInitFunc = new LinkedList<LIRStatement>();
		// Opens the "__init" function now so static initializers from any class can be appended to
		// it as the classes are visited.
		LIRNote note = factory.newNote(LIRNote.NoteCode.FUNCTION_BEGIN);
		progInitFunc.add(note);
		LIRLabel label = factory.newLabel("__init");
		progInitFunc.add(label);
		// Code goes straight into the program until a static field redirects it.
		curStmts = lir.statements();
		hasExplicitDefaultConstructor = new HashSet<String>();
	}
	
	public LIR getLIR()
	{
		return lir;
	}
	
	/**
	 * Records where this node's statements will start; postVisit compares it with the list size
	 * afterwards. Statements sent to progInitFunc are not counted because only lir.statements() is
	 * measured.
	 */
	public void preVisit(ASTNode n)
	{
		n.setProperty(BEGIN_LIR_NO, new Integer(lir.statements().size()));
	}
	
	@SuppressWarnings("unchecked")
	public void postVisit(ASTNode n)
	{
		// JDT calls postVisit after the node's visit and endVisit, so begin..end covers exactly
		// the statements appended to lir while this node and its children were visited; e.g. begin
		// 10 with 13 statements now gives statements 10 to 12.
		int begin = (Integer)n.getProperty(BEGIN_LIR_NO);
		int end = lir.statements().size() - 1;
		
		// Nothing was emitted for this node (declarations, literals folded elsewhere, or code
		// diverted to "__init"), so no text is attached.
		if (end < begin)
			return;
		
		String lirContent = new String();
		for (int i = begin; i <= end; ++i)
		{
				LIRStatement lirStmt = lir.statements().get(i);
				String table = "";
				// Labels are left flush and every other statement is prefixed with a tab, so the
				// attached text reads like an assembly listing.
				if (!(lirStmt instanceof LIRLabel))
				{
					table = "	";
				}
				lirContent += table + lirStmt.toString() + "\n";
		}
		
		n.setProperty(LIR_STMTS, lirContent);
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(CompilationUnit n)
	{
		// Every top-level type must be a TypeDeclaration, as the cast below requires.
		List types = n.types();
		
		// Row i holds the class name and its superclass name (null without an extends clause),
		// kept so the second pass can link superclasses by name.
		String[][] methodInheritMap = new String[types.size()][2];
		
		// First pass: create every class type before any is filled, so a superclass declared later
		// in the file can still be found in the second pass.
		for (int i = 0; i < types.size(); ++i)
		{
			TypeDeclaration type = (TypeDeclaration)types.get(i);
			methodInheritMap[i][0] = type.getName().getIdentifier();
			// The extends clause must be a simple type name; getFullyQualifiedName then gives that
			// plain name.
			SimpleType superclassType = (SimpleType)type.getSuperclassType();
			if (superclassType != null)
				methodInheritMap[i][1] = superclassType.getName().getFullyQualifiedName();
			else
				methodInheritMap[i][1] = null;
					
			LIRClassType classType = factory.newClassType(methodInheritMap[i][0]);
			classTypes.put(methodInheritMap[i][0], classType);
			// The same class type is registered in the program's type table so later stages see
			// the classes.
			lir.types().put(methodInheritMap[i][0], classType);
		}			
		
		// Second pass: link each class to its superclass and record its fields and method
		// signatures, in declaration order.
		for (int i = 0; i < types.size(); ++i)
		{
			String className = methodInheritMap[i][0];
			String superclassName = methodInheritMap[i][1];
			
			LIRClassType classType = classTypes.get(className);
			
			if (methodInheritMap[i][1] != null)
			{
				// A superclass that is not declared in this unit gives null here, so the class is
				// then given a null superclass.
				LIRClassType superclassType = classTypes.get(superclassName);
				classType.setSuperClassType(superclassType);
			}
			
			TypeDeclaration type = (TypeDeclaration)types.get(i);
			fillupClassType(classType, type);
		}
		
		// Offsets can only be computed once every class has all its instance fields, since a
		// subclass's layout starts where its superclass's ends.
		setMemoryOffset();
		
		// Returning true lets JDT visit the type declarations, which emit the code.
		return true;
	}
	
	public void endVisit(CompilationUnit n)
	{
		LIRStatement stmt = null;
		
		// Closes "__init" only now, after every class has added its static initializers.
		LIRReturn lirr = factory.newReturnStatement();
		progInitFunc.add(lirr);
		LIRNote note = factory.newNote(LIRNote.NoteCode.FUNCTION_END);
		progInitFunc.add(note);
		
		// The whole "__init" function is appended after all class code.
		lir.statements().addAll(progInitFunc);
	}
	
	@SuppressWarnings("unchecked")
	private void fillupClassType(LIRClassType classType, TypeDeclaration type)
	{
		// Set so calculateConstIntExpr resolves bare names against this class while its constants
		// are folded; cleared at the end.
		this.classType = classType;
		String className = classType.getClassName();
		
		FieldDeclaration[] fields = type.getFields();
		for (FieldDeclaration field : fields)
		{
			Type astType = field.getType();
			// Converted once per declaration; all fragments share this type except where a
			// fragment gets a fresh one below.
			LIRType lirType = ASTType2LIRType(astType);
			boolean isStatic = Modifier.isStatic(field.getModifiers());
			boolean isFinal = Modifier.isFinal(field.getModifiers());
			
			// True for static final int and static final int[]; such fields have their initializer
			// values folded into constants during this pass.
			boolean isConstInt = false; // signature is the key.
			if (isStatic && isFinal)
			{
				if (lirType instanceof LIRIntType)
					isConstInt = true;
				else if (lirType instanceof LIRArrayType)
				{
					LIRType elementType = ((LIRArrayType)lirType).getElementType(); 
					isConstInt = (elementType instanceof LIRIntType); 
				}
				else
					isConstInt = false;
			}
			
			List fragments = field.fragments();
			for (Object obj : fragments)
			{
				VariableDeclarationFragment fragment = (VariableDeclarationFragment)obj;
				String varName = fragment.getName().getIdentifier();
				
				if (!isStatic)
				{
					LIRType fieldType = lirType;
					// An instance array is stored inline, so its own type reserves the elements.
					if (lirType instanceof LIRArrayType)
					{
						// An array type may carry a LENGTH property on the AST type holding the
						// element count as a constant expression.
						Expression lengthExpr = (Expression)astType.getProperty("LENGTH");
						Expression initExpr = fragment.getInitializer();
						// Element count comes from LENGTH when present, else from the fragment's
						// own initializer list, else 0; e.g. int[] a = {1, 2, 3} without LENGTH
						// gives 3.
						int length = lengthExpr != null ? calculateConstIntExpr(lengthExpr)
							: initExpr instanceof ArrayInitializer ? ((ArrayInitializer)initExpr).expressions().size() : 0;
						// A new array type whose length is the count-word slots already in lirType
						// plus the element count, so this field's size in the layout covers its
						// elements.
						fieldType = factory.newArrayType(((LIRArrayType)lirType).getElementType(),
								((LIRArrayType)lirType).getLength() + length);
					}
					LIRVariableType varType = factory.newVariableType(fieldType, classType); 
					classType.addInstanceVariable(varName, varType);
				}
				else
				{
					// Each fragment gets a type of its own, whose length counts only its elements.
					LIRVariableType varType = factory.newVariableType(varName, ASTType2LIRType(astType), classType);
					// A static field is addressed through its signature symbol, not through an
					// offset.
					classType.addClassVariable(varName, varType);
					
					if (isConstInt)
					{
						// The field's signature is the key under which its value is stored.
						String sig = varType.signature();
						Expression initExpr = fragment.getInitializer();
						if (lirType instanceof LIRArrayType)
						{
							// A static final int array must be initialized with an array
							// initializer; each element is folded in order and stored as sig[0],
							// sig[1] and so on.
							List inits = ((ArrayInitializer)initExpr).expressions();
							for (int i = 0; i < inits.size(); ++i)
							{
								Expression init = (Expression)inits.get(i);
								// Folding must find every referenced constant already stored, so a
								// constant can only use constants of earlier fields or of classes
								// filled earlier in the second pass.
								int result = calculateConstIntExpr(init);
								constants.put(sig + "[" + i + "]", new Integer(result));
							}
						}
						else
						{
							int result = calculateConstIntExpr(initExpr);
							constants.put(sig, new Integer(result));
						}
					}
				}
			}
		}
		
		// Method signatures are recorded before any body is compiled, so calls to methods declared
		// later or in later classes resolve.
		MethodDeclaration[] methods = type.getMethods();
		for (MethodDeclaration method : methods)
		{
			String methodName = method.getName().getIdentifier();
			LIRType returnType = ASTType2LIRType(method.getReturnType2());
			
			boolean isStatic = Modifier.isStatic(method.getModifiers());
			List<LIRType> paramTypes = new LinkedList<LIRType>();
			List params = method.parameters();
			for (Object obj : params)
			{
				SingleVariableDeclaration param = (SingleVariableDeclaration)obj;
				LIRType paramType = ASTType2LIRType(param.getType());
				paramTypes.add(paramType);
			}
			
			// A method named like the class with no parameters is the explicit no-argument
			// constructor; this decides whether one is synthesized below.
			if (!hasExplicitDefaultConstructor.contains(className)
					&& methodName.equals(className) && params.size() == 0)
			{
				hasExplicitDefaultConstructor.add(className);
			}
			
			// Constructors are recorded as methods named after the class, which is how constructor
			// calls find them by class name and argument types.
			LIRMethodType methodType = factory.newMethodType(methodName, classType, paramTypes);
			methodType.setReturnType(returnType);
			if (isStatic)
				methodType.setStatic(true);
			else
				methodType.setStatic(false);
			
			classType.addMethod(methodType);
		}
		
		if (!hasExplicitDefaultConstructor.contains(className))
		{
			// The synthesized constructor's type uses a null parameter list, matching the null
			// argument list that generateDefaultConstructor and the implicit super calls use to
			// build its signature.
			LIRMethodType methodType = factory.newMethodType(className, classType, null);
			methodType.setReturnType(factory.newVoidType());
			methodType.setStatic(false);
			classType.addMethod(methodType);
		}
		
		// Leaves no class current; visit(TypeDeclaration) sets it again when code emission begins.
		this.classType = null;
	}
	
	private void setMemoryOffset()
	{
		// Builds the class tree once from all class types; its root classes have no superclass in
		// this unit.
		LIRClassType[] classes = classTypes.values().toArray(new LIRClassType[0]);
		ClassesHierarchy hierarchy = ClassesHierarchy.getClassesHierarchy(classes);
		List<ClassesHierarchy.ClassNode> rootClasses = 
						hierarchy.getRootClasses();
		Stack<ClassesHierarchy.ClassNode> classNodes = new Stack<ClassesHierarchy.ClassNode>();
		
		// Only roots start a layout; each subclass is reached recursively from its parent, and the
		// visited flag keeps a class from being laid out twice.
		for (ClassesHierarchy.ClassNode rootClass : rootClasses)
		{
			rootClass.setVisited(true);
			// memory layout begin at fixed offset 4
			_setMemoryOffset(rootClass, 4);
		}
	}
	
	/**
	 * Places this class's instance fields after beginOffset, then lays out subclasses from where
	 * this class ends, so inherited fields keep the same offsets in every subclass. Int and boolean
	 * fields and inline arrays use their raw size; every other field takes a variable slot. align
	 * is 2 to the power of the align option.
	 */
	private void _setMemoryOffset(ClassesHierarchy.ClassNode node, int beginOffset)
	{
		int lastOffset = beginOffset;
		// For example an align option of 2 gives align = 4.
		int align = (int)Math.pow(2, lir.getAlignOption());
		
		LIRClassType classType = node.getClassType();
		
		// Fields are placed in the class's instance-variable list order.
		List<LIRVariableType> vars = classType.getInstanceVariablesList();
		
		for (LIRVariableType var : vars)
		{
			int size = 0;
			LIRType varType = var.getType();
			if (varType instanceof LIRIntType
					|| varType instanceof LIRBoolType
					|| varType instanceof LIRArrayType)
				size = varType.rawObjectSize();
			else
			{
				size = LIRType.variableSize();
			}
			
			// Three cases: a field that fits in the rest of the current alignment unit goes at
			// lastOffset; a field at least one unit long starting exactly on a boundary also goes
			// at lastOffset; anything else is pushed to the next boundary. With align 4,
			// lastOffset 6 and size 4: rem is 2, 4 > 2 and rem is not 0, so the field goes at 8
			// and lastOffset becomes 12; with size 2 it would fit at 6 and lastOffset would become
			// 8.
			int rem = lastOffset % align;
			if (size <= align - rem)
			{
				var.setMemoryOffset(lastOffset);
				lastOffset += size;
			}
			else if (size >= align && rem == 0)
			{
				var.setMemoryOffset(lastOffset);
				lastOffset += size;
			}
			else
			{
				var.setMemoryOffset(lastOffset + align - rem);
				lastOffset += align - rem + size;
			}
		}
		
		// Children start at lastOffset, after this class's fields, so fields inherited from this
		// class keep their offsets in every subclass.
		List<ClassesHierarchy.ClassNode> subclasses = node.children();
		for (ClassesHierarchy.ClassNode subclass : subclasses)
		{
			if (!subclass.isVisited())
			{
				subclass.setVisited(true);
				_setMemoryOffset(subclass, lastOffset);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(TypeDeclaration n)
	{
		LIRStatement stmt = null;
		
		String className = n.getName().getIdentifier();
		// Makes this class current for field, method and name lookups during emission.
		classType = classTypes.get(className);
		
		LIRNote note = factory.newNote(LIRNote.NoteCode.FUNCTION_BEGIN);
		curStmts.add(note);
		LIRLabel initLabel = factory.newLabel("_" + className + "__init");
		curStmts.add(initLabel);
		
		LIRParameter thisParam = factory.newParameter(0);
		// setThisReg saves any outer receiver register; restoreThisReg below brings it back once
		// the init function is done.
		setThisReg(newRegister());
		LIRSet set = factory.newSetStatement(thisParam, thisReg);
		curStmts.add(set);
		
		FieldDeclaration[] fields = n.getFields();
		for (FieldDeclaration field : fields)
		{
			// Fields are visited explicitly here so their initializers land inside
			// "_<Class>__init".
			field.accept(this);
		}
		
		LIRReturn lirr = factory.newReturnStatement();
		curStmts.add(lirr);
		
		note = factory.newNote(LIRNote.NoteCode.FUNCTION_END);
		curStmts.add(note);
		
		// The methods set up their own receiver register, so the init function's one is released
		// before they are visited.
		restoreThisReg();
		
		MethodDeclaration[] methods = n.getMethods();
		for (MethodDeclaration method : methods)
			method.accept(this);
		
		// The synthesized constructor is emitted after the declared methods so it can call
		// "_<Class>__init", which exists from the start of this visit.
		if (!hasExplicitDefaultConstructor.contains(className))
			generateDefaultConstructor(classType, null);
		
		return false;
	}
	
	private void generateDefaultConstructor(LIRClassType classType,
			Block constructorBody)
	{
		String className = classType.getClassName();
		
		LIRStatement stmt = null;
		LIRSymbol callee = null;
		
		String sig = LIRMethodType.buildSignature(className, classType, null);
		LIRNote note = factory.newNote(LIRNote.NoteCode.FUNCTION_BEGIN);
		curStmts.add(note);
		LIRLabel label = factory.newLabel(sig);
		curStmts.add(label);
		
		// Assigned directly rather than through setThisReg, so no outer receiver is saved for this
		// function.
		thisReg = newRegister();
		LIRSet set = factory.newSetStatement(factory.newParameter(0), thisReg);
		curStmts.add(set);
		// Starts an empty scope for the constructor; visit(Block) pushes it when the body is
		// visited.
		varTable = new HashMap<String, VarInfo>();
		
		// An empty or missing body, or one whose first statement is not this(...) or super(...),
		// needs the implicit chain; an explicit call instead runs its own chain from
		// visit(ConstructorInvocation) or visit(SuperConstructorInvocation).
		if (constructorBody == null || constructorBody.statements().size() == 0
						|| !isConstructorInvoc((Statement)constructorBody.statements().get(0)))
		{
			LIRClassType superClassType = classType.getSuperClassType();
			if (superClassType != null)
			{
				// Parameter 0 is written before each call so the callee receives the object being
				// constructed.
				LIRSet set1 = factory.newSetStatement(thisReg, factory.newParameter(0));
				curStmts.add(set1);
				
				String superClassName = superClassType.getClassName();
				superClassType.lookupMethod(superClassName, null);
				callee = factory.newSymbol(LIRMethodType.buildSignature(superClassName,
						superClassType, null));
				LIRCall call = factory.newCallStatement(callee);
				curStmts.add(call);
			}
			
			LIRSet set1 = factory.newSetStatement(thisReg, factory.newParameter(0));
			curStmts.add(set1);
			// The field-init function emitted by visit(TypeDeclaration) for this class.
			callee = factory.newSymbol("_" + className + "__init");
			LIRCall call = factory.newCallStatement(callee);
			curStmts.add(call);
		}
		
		if (constructorBody != null)
			constructorBody.accept(this);
		
		// A return is added only when the body did not already end with one, so the function
		// always ends in a return before its end note.
		if (!(curStmts.get(curStmts.size()-1) instanceof LIRReturn))
		{
			LIRReturn lirr = factory.newReturnStatement();
			curStmts.add(lirr);
		}
		LIRNote note1 = factory.newNote(LIRNote.NoteCode.FUNCTION_END);
		curStmts.add(note1);
	}
	
	private boolean isConstructorInvoc(Statement stmt)
	{
		// Only an explicit this(...) or super(...) statement counts; such a statement replaces the
		// implicit superclass call and field-init call.
		return stmt instanceof ConstructorInvocation
					|| stmt instanceof SuperConstructorInvocation;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(FieldDeclaration n)
	{
		LIRStatement stmt = null;
		
		boolean isStatic = Modifier.isStatic(n.getModifiers());
		Type astFieldType = n.getType();
		boolean isFieldArray = astFieldType.isArrayType();
		boolean isConstInt = false; // signature is the key.
		
		// Same static final int / int[] test as in fillupClassType, here made on the AST type so
		// it agrees with the constants folded there.
		if (Modifier.isFinal(n.getModifiers())
				&& isStatic)
		{
			if (astFieldType.isPrimitiveType())
			{
				PrimitiveType primitiveType = (PrimitiveType)astFieldType;
				isConstInt = primitiveType.getPrimitiveTypeCode() == PrimitiveType.INT;
			}
			else if (astFieldType.isArrayType())
			{
				ArrayType arrayType = (ArrayType)astFieldType;
				Type elementType = arrayType.getElementType();
				if (elementType.isPrimitiveType())
				{
					PrimitiveType primitiveType = (PrimitiveType)elementType;
					isConstInt = primitiveType.getPrimitiveTypeCode() == PrimitiveType.INT;
				}
			}
		}
		
		// Declaration-wide element count from the LENGTH property; without it each fragment's
		// count is taken from its own initializer below.
		int length = 0;
		boolean hasLengthProperty = false;
		
		if (isFieldArray)
		{
			Expression lengthExpr = (Expression)astFieldType.getProperty("LENGTH");
			if (lengthExpr != null)
			{
				length = calculateConstIntExpr(lengthExpr);
				hasLengthProperty = true;
			}
			else
				hasLengthProperty = false;
		}
	
		// save current AST2LIR status
		// initialization of static fields is emitted into function "__init"
		List<LIRStatement> oldStmts = null;
		if (isStatic)
		{
			// The previous list is saved so curStmts can be restored after the fragments; code for
			// static fields always goes into "__init".
			oldStmts = curStmts;
			curStmts = progInitFunc;
		}
		
		List fragments = n.fragments();
		for (Object obj : fragments)
		{
			VariableDeclarationFragment fragment = (VariableDeclarationFragment)obj;
			String varName = fragment.getName().getIdentifier();
			Expression initExpr = fragment.getInitializer();
			LIRVariableType fieldVarType = null;
			if (isStatic)
			{
				// The variable types were created in fillupClassType; here they are only looked up
				// by name in the current class.
				fieldVarType = classType.lookupClassVariable(varName);
			}
			else
			{
				fieldVarType = classType.lookupInstanceVariable(varName);
			}
			LIRType fieldType = fieldVarType.getType();
			
			if (isFieldArray)
			{
				// Without LENGTH, each fragment's count is its own initializer size, or 0 without
				// an array initializer.
				if (!hasLengthProperty && initExpr instanceof ArrayInitializer)
				{
					ArrayInitializer arrayInits = (ArrayInitializer)initExpr;
					length = arrayInits.expressions().size();
				}
				else if (!hasLengthProperty)
					length = 0;
				// The cast holds because isFieldArray means the field was recorded with an array
				// type.
				LIRArrayType arrayType = (LIRArrayType)fieldType;
				// The array type starts with lengthPlus slots for the count word, so with 4-byte
				// elements a three-element array ends up with length 1 + 3 = 4. An instance array's
				// type got its elements in fillupClassType.
				if (isStatic)
					arrayType.setLength(arrayType.getLength() + length);
			}
			
			LIRPseudoRegister fieldAddrReg = newRegister();
			if (isStatic
					&& (isFieldArray || initExpr != null))
			{
				// get field base address
				String fieldSig = fieldVarType.signature();
				// The symbol stands for the static field's storage, so the register gets its
				// address.
				LIRSymbol fieldSym = factory.newSymbol(fieldSig);
				
				LIRSet set = factory.newSetStatement(fieldSym, fieldAddrReg);
				curStmts.add(set);
			}
			else if (isFieldArray || initExpr != null)
			{
				// get field base address
				int offset = fieldVarType.getMemoryOffset();
				LIRExpression fieldAddrExpr = factory.newExpression(
						LIRExpression.Expcode.add,
						thisReg,
						factory.newIntConst(offset));
				LIRSet set = factory.newSetStatement(fieldAddrExpr, fieldAddrReg);
				curStmts.add(set);
			}
			
			if (isFieldArray)
			{
				// set array length
				LIRPseudoRegister lengthReg = newRegister();
				// The element count is stored in the array's first word (offset 0); elements start
				// at offset 4, which is where initArray and visit(ArrayAccess) place them and
				// where visit(FieldAccess) reads length from.
				LIRSet set = factory.newSetStatement(factory.newIntConst(length), lengthReg);
				curStmts.add(set);
				LIRMemory fieldAddr = factory.newMemoryReference(fieldAddrReg);
				LIRSet set1 = factory.newSetStatement(lengthReg, fieldAddr);
				curStmts.add(set1);
			}
			
			// Constant fields reuse the values folded in fillupClassType instead of evaluating the
			// initializer expression again.
			if (isConstInt)
			{
				String fieldSig = fieldVarType.signature();
				initConstInt(fieldAddrReg, fieldType, fieldSig);
			}
			else
			{
				// Non-constant initializers are stored through the field's address, hence isAddr =
				// true.
				if (initExpr != null)
					initVariable(fieldAddrReg, initExpr, fieldType, true);
			}
		}
		
		// Statements after a static declaration go back to wherever they were going before it.
		if (isStatic)
			curStmts = oldStmts;
		
		return false;
	}
	
	private void initVariable(LIRRegister varReg, Expression init,
							LIRType varType, boolean isAddr)
	{
		LIRStatement stmt = null;
		if (init instanceof ArrayInitializer)
		{
			// The cast requires the declared type to be an array whenever an array initializer is
			// used.
			initArray(varReg, (ArrayInitializer)init, (LIRArrayType)varType);
		}
		else
		{
			// result holds the initializer's value once accept returns, so it is read before
			// anything else is visited.
			init.accept(this);
			if (isAddr)
			{
				LIRMemory varAddr = factory.newMemoryReference(varReg);
				LIRSet set = factory.newSetStatement(result, varAddr);
				curStmts.add(set);
			}
			else
			{
				LIRSet set = factory.newSetStatement(result, varReg);
				curStmts.add(set);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private void initArray(LIRRegister arrayBaseReg, ArrayInitializer init,
							LIRArrayType arrayType)
	{
		LIRStatement stmt = null;
		List initExprs = init.expressions();
		int offset = 4;
		int size = 0;
		LIRType elementType = arrayType.getElementType();
		if (elementType instanceof LIRIntType
				|| elementType instanceof LIRBoolType)
			size = elementType.rawObjectSize();
		else
		{
			size = LIRType.variableSize();
		}
		
		for (Object obj : initExprs)
		{
			Expression initExpr = (Expression)obj;
			// Each element's register must be stored before the next element is visited, since the
			// next visit overwrites result.
			initExpr.accept(this);
			
			LIRIntConst arrayOffset = factory.newIntConst(offset);
			LIRMemory arrayMemberAddr = factory.newMemoryReference(arrayBaseReg, arrayOffset);
			LIRSet set = factory.newSetStatement(result, arrayMemberAddr);
			curStmts.add(set);
			offset += size;
		}
	}
	
	private void initConstInt(LIRRegister addrReg, LIRType type, String sig)
	{
		LIRStatement stmt = null;
		if (type instanceof LIRArrayType)
		{
			// array
			LIRArrayType arrayType = (LIRArrayType)type;
			LIRType elementType = arrayType.getElementType();
			int length = arrayType.getLength();
			int elementSize = 0;
			if (elementType instanceof LIRIntType
					|| elementType instanceof LIRBoolType)
				elementSize = elementType.rawObjectSize();
			else
			{
				elementSize = LIRType.variableSize();
			}
			// Same count-word slot computation as in ASTType2LIRType, so subtracting it leaves
			// just the element count.
			int lengthPlus = 4 / elementSize;
			initConstIntArray(addrReg, length - lengthPlus, elementType, sig);
		}
		else
		{
			// The value must have been folded in fillupClassType under this signature.
			int result = constants.get(sig).intValue();
			LIRPseudoRegister resultReg = newRegister();
			LIRSet set = factory.newSetStatement(factory.newIntConst(result), resultReg);
			curStmts.add(set);
			LIRMemory addr = factory.newMemoryReference(addrReg);
			LIRSet set1 = factory.newSetStatement(resultReg, addr);
			curStmts.add(set1);
		}
	}
	
	private void initConstIntArray(LIRRegister arrayAddrReg, int length, LIRType elementType, String sig)
	{
		LIRStatement stmt = null;
		int offset = 4;
		int size = 0;
		
		if (elementType instanceof LIRIntType
				|| elementType instanceof LIRBoolType)
			size = elementType.rawObjectSize();
		else
		{
			size = LIRType.variableSize();
		}
		
		for (int i = 0; i < length; ++i)
		{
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
	
	@SuppressWarnings("unchecked")
	public boolean visit(MethodDeclaration n)
	{
		boolean isConstructor = n.getName().getIdentifier().equals(classType.getClassName());
		
		if (isConstructor && n.parameters().size() == 0)
		{
			generateDefaultConstructor(classType, n.getBody());
			return false;
		}
		
		LIRStatement stmt = null;
		
		// Parameters are entered into a fresh table, which becomes the outermost scope once
		// visit(Block) pushes it for the body.
		varTable = new HashMap<String, VarInfo>();
		
		boolean isMain = n.getName().getIdentifier().equals("main");
		boolean isStatic = Modifier.isStatic(n.getModifiers());
		
		LIRNote note = factory.newNote(LIRNote.NoteCode.FUNCTION_BEGIN);
		curStmts.add(note);
		if (isMain)
		{
			// main gets an extra pair of notes inside its function notes.
			note = factory.newNote(LIRNote.NoteCode.MAIN_BEGIN);
			curStmts.add(note);
		}
		
		String signature = null;
		if (isMain)
			signature = "main";
		else
		{
			String methodName = n.getName().getIdentifier();
			List<LIRType> argTypes = new LinkedList<LIRType>();
			List params = n.parameters();
			
			for (Object obj : params)
			{
				SingleVariableDeclaration arg = (SingleVariableDeclaration)obj;
				argTypes.add(ASTType2LIRType(arg.getType()));
			}
			
			signature = LIRMethodType.buildSignature(methodName, classType, argTypes);
		}
		LIRLabel label = factory.newLabel(signature);
		curStmts.add(label);
		
		List params = n.parameters();
		
		int paramNo = 0;
		// The receiver register is saved and restored around the function so the surrounding
		// receiver is not lost.
		if (!isStatic)
		{
			setThisReg(newRegister());
			LIRSet set = factory.newSetStatement(factory.newParameter(0), thisReg);
			curStmts.add(set);
			
			paramNo++;
		}
		// Each incoming parameter is copied into its own register, and that register stands for
		// the parameter from then on; e.g. for an instance method f(int a, int b): this from
		// parameter 0, a from 1, b from 2.
		for (int i = 0; i < params.size(); ++i)
		{
			SingleVariableDeclaration param = (SingleVariableDeclaration)params.get(i);
			LIRParameter lirParam = factory.newParameter(paramNo);
			LIRPseudoRegister reg = newRegister();
			LIRSet set = factory.newSetStatement(lirParam, reg);
			curStmts.add(set);
			VarInfo varInfo = new VarInfo(ASTType2LIRType(param.getType()), reg);
			varTable.put(param.getName().getIdentifier(), varInfo);
			paramNo++;
		}
		
		if (isMain)
		{
			// Runs all static-field initializers before main's own code.
			LIRCall call = factory.newCallStatement(factory.newSymbol("__init"));
			curStmts.add(call);
		}
		else if (isConstructor)
		{
			LIRSymbol callee = null;
			String className = classType.getClassName();
			
			// Same implicit chain as in generateDefaultConstructor: superclass no-argument
			// constructor first, then this class's field-init function, each with the object in
			// parameter 0.
			if (params.size() != 0
					&& (n.getBody().statements().size() == 0
							|| !isConstructorInvoc((Statement)n.getBody().statements().get(0))))
			{
				LIRClassType superClassType = classType.getSuperClassType();
				if (superClassType != null)
				{
					LIRSet set = factory.newSetStatement(thisReg, factory.newParameter(0));
					curStmts.add(set);
					
					String superClassName = superClassType.getClassName();
					superClassType.lookupMethod(superClassName, null);
					callee = factory.newSymbol(LIRMethodType.buildSignature(superClassName,
							superClassType, null));
					LIRCall call = factory.newCallStatement(callee);
					curStmts.add(call);
				}
				
				LIRSet set = factory.newSetStatement(thisReg, factory.newParameter(0));
				curStmts.add(set);
				callee = factory.newSymbol("_" + className + "__init");
				LIRCall call = factory.newCallStatement(callee);
				curStmts.add(call);
			}
		}
		
		n.getBody().accept(this);
		
		List<LIRStatement> lirStmts = lir.statements();
		// The check uses the program's statement list; a body ending in a return does not get a
		// second one.
		LIRStatement lastStmt= lirStmts.get(lirStmts.size()-1);
		if (!(lastStmt instanceof LIRReturn))
		{
			LIRReturn lirr = factory.newReturnStatement();
			curStmts.add(lirr);
		}
		
		if (isMain)
		{
			note = factory.newNote(LIRNote.NoteCode.MAIN_END);
			curStmts.add(note);
		}
		
		note = factory.newNote(LIRNote.NoteCode.FUNCTION_END);
		curStmts.add(note);
		
		if (!isStatic)
			restoreThisReg();
		
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(Block n)
	{
		varTableStack.push(varTable);
		varTable = new HashMap<String, VarInfo>();
		
		return true;
	}
	
	public void endVisit(Block n)
	{
		// Restores the enclosing scope, dropping the block's locals.
		varTable = varTableStack.pop();
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(VariableDeclarationStatement n)
	{
		LIRStatement stmt = null;
		
		Type astVarType = n.getType();
		LIRType varType = ASTType2LIRType(astVarType);
		LIRArrayType arrayType = null;
		int length = 0;
		boolean hasLengthProperty = false;
		boolean isArray = astVarType.isArrayType();
		
		if (isArray)
		{
			arrayType = (LIRArrayType)varType;
			Expression lengthExpr = (Expression)astVarType.getProperty("LENGTH");
			if (lengthExpr != null)
			{
				length = calculateConstIntExpr(lengthExpr);
				hasLengthProperty = true;
			}
			else
				hasLengthProperty = false;
		}
		
		List fragments = n.fragments();
		for (Object obj : fragments)
		{
			VariableDeclarationFragment fragment = (VariableDeclarationFragment)obj;
			String varName = fragment.getName().getIdentifier();
			Expression initExpr = fragment.getInitializer();
			
			LIRPseudoRegister varReg = newRegister();
			// Each array variable gets a type of its own, whose length counts only its elements.
			if (isArray)
			{
				// A fresh conversion for each fragment, so the setLength below adds only this
				// fragment's elements and does not pile up over several fragments.
				varType = ASTType2LIRType(astVarType);
				arrayType = (LIRArrayType)varType;
			}
			VarInfo varInfo = new VarInfo(varType, varReg);
			varTable.put(varName, varInfo);
			
			// A local array is an LIRArray storage object whose address lives in the register. Its
			// first word is set to the element count, and elements follow at offset 4. The same
			// length accounting applies as for array fields. An array variable initialized from
			// another array refers to that one.
			if (isArray && (initExpr == null || initExpr instanceof ArrayInitializer))
			{
				// Without LENGTH the count comes from the fragment's own initializer; an
				// uninitialized array without LENGTH gets 0 elements.
				if (!hasLengthProperty
						&& initExpr instanceof ArrayInitializer)
				{
					ArrayInitializer arrayInits = (ArrayInitializer)initExpr;
					length = arrayInits.expressions().size();
				}
				else if (!hasLengthProperty)
					length = 0;
				
				// The type now covers the count word plus the elements; e.g. with 4-byte elements
				// and 3 elements the length grows from 1 to 4.
				arrayType.setLength(arrayType.getLength() + length);
				LIRArray array = newArray(arrayType);
				// Marks whether the storage gets initial values from an initializer.
				array.setInitialized(initExpr == null ? false : true);
				LIRSet set = factory.newSetStatement(array, varReg);
				curStmts.add(set);
				
				LIRPseudoRegister lengthReg = newRegister();
				LIRSet set1 = factory.newSetStatement(factory.newIntConst(length), lengthReg);
				curStmts.add(set1);
				LIRMemory varAddr = factory.newMemoryReference(varReg);
				LIRSet set2 = factory.newSetStatement(lengthReg, varAddr);
				curStmts.add(set2);
			}
			
			if (initExpr != null)
			{
				// An array initializer is written element by element through the array's base
				// address in varReg; any other initializer is copied into the variable's register,
				// so an array or object variable then holds the same pointer as the expression.
				if (isArray && initExpr instanceof ArrayInitializer)
					initVariable(varReg, initExpr, varType, true);
				else
					initVariable(varReg, initExpr, varType, false);
			}
		}
		
		return false;
	}
	
	public boolean visit(IfStatement n)
	{
		n.getExpression().accept(this);
		LIRLabel exitLabel = newLabel();
		LIRSymbol exitSymbol = factory.newSymbol(exitLabel.getName());
		LIRLabel elseLabel = null;
		Statement elseStatement = n.getElseStatement();
		// Without an else branch a false condition jumps straight to the exit label.
		if (elseStatement == null)
			elseLabel = exitLabel;
		else
			elseLabel = newLabel();
		LIRSymbol elseSymbol = factory.newSymbol(elseLabel.getName());
		
		LIRPseudoRegister tempReg = newRegister();
		LIRSet set = factory.newSetStatement(factory.newIntConst(0), tempReg);
		curStmts.add(set);
		
		// The comparison uses the condition's register captured before the then-branch is visited,
		// since later visits overwrite result.
		LIRCondJmp jmp = factory.newCondJmpStatement(LIRCondJmp.Jmpcode.jeq, result, tempReg, newRegister(), elseSymbol);
		curStmts.add(jmp);
		
		n.getThenStatement().accept(this);
		
		if (elseStatement != null)
		{
			// The then-branch must jump over the else code, which follows it directly.
			LIRUncondJmp jmp1 = factory.newUncondJmpStatement(exitSymbol);
			curStmts.add(jmp1);
			curStmts.add(elseLabel);
			elseStatement.accept(this);
		}
		curStmts.add(exitLabel);
		
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(WhileStatement n)
	{
		LIRLabel oldExitLabel = exitLabel;
		LIRLabel oldCompareLabel = compareLabel;
		exitLabel = newLabel();
		compareLabel = newLabel();
		LIRSymbol compareSymbol = factory.newSymbol(compareLabel.getName());
		LIRLabel bodyLabel = newLabel();
		LIRSymbol bodySymbol = factory.newSymbol(bodyLabel.getName());
		
		// The initial jump makes the condition run before the first iteration, so a loop whose
		// condition starts false runs its body zero times.
		LIRUncondJmp jmp = factory.newUncondJmpStatement(compareSymbol);
		curStmts.add(jmp);
		curStmts.add(bodyLabel);
		
		n.getBody().accept(this);
		
		curStmts.add(compareLabel);
		n.getExpression().accept(this);
		LIRPseudoRegister tempReg = newRegister();
		LIRSet set = factory.newSetStatement(factory.newIntConst(0), tempReg);
		curStmts.add(set);
		
		// Jumps back to the body while the condition's register is not zero; a false condition
		// falls through to the exit label.
		LIRCondJmp jmp1 = factory.newCondJmpStatement(LIRCondJmp.Jmpcode.jne, result, tempReg, newRegister(), bodySymbol);
		curStmts.add(jmp1);
		curStmts.add(exitLabel);
		
		exitLabel = oldExitLabel;
		compareLabel = oldCompareLabel;
		
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(ContinueStatement n)
	{
		// continue goes to the condition label, so the condition is tested again before the next
		// iteration.
		LIRSymbol compareSymbol = factory.newSymbol(compareLabel.getName());
		curStmts.add(factory.newUncondJmpStatement(compareSymbol));
		
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(BreakStatement n)
	{
		// break goes to the label placed right after the loop's final conditional jump.
		LIRSymbol exitSymbol = factory.newSymbol(exitLabel.getName());
		curStmts.add(factory.newUncondJmpStatement(exitSymbol));
		
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(MethodInvocation n)
	{
		LIRStatement stmt = null;
		String methodName = n.getName().getIdentifier();
		boolean isStatic = true;
		LIRSymbol callee = null;
		LIRMethodType methodType = null;
		
		if (methodName.equals("read"))
		{
			callRead(n);
			return false;
		}
		else if (methodName.equals("print"))
		{
			callPrint(n);
			return false;
		}
		else
		{
			// Resolution is by name only, starting from the prefix's static class and walking up
			// through superclasses.
			methodType = lookupMethod(n);
			isStatic = methodType.isStatic();
			callee = factory.newSymbol(methodType.signature());
		}
		
		LIRPseudoRegister thisParamReg = null;
		Expression prefix = n.getExpression();
		// A prefix naming a class makes a call with no receiver. For instance methods, a variable,
		// array element or field prefix is visited as a value so result holds the object
		// reference.
		if (prefix instanceof SimpleName)
		{
			// A name found in classTypes is a class, so a call through it has no receiver to
			// evaluate.
			String varName = ((SimpleName)prefix).getIdentifier();
			if (!classTypes.containsKey(varName)
					&& !isStatic)
			{
				setIsLval(false);
				prefix.accept(this);
				restoreIsLval();
				thisParamReg = result;
			}
		}
		else if (prefix instanceof ArrayAccess)
		{
			if (!isStatic)
			{
				setIsLval(false);
				prefix.accept(this);
				restoreIsLval();
				thisParamReg = result;
			}
		}
		else if (prefix instanceof FieldAccess)
		{
			// A field-access prefix is evaluated even for a static method, so its code is emitted
			// in either case.
			setIsLval(false);
			prefix.accept(this);
			restoreIsLval();
			thisParamReg = result;
		}
		else if (prefix instanceof SuperFieldAccess)
		{
			if (!isStatic)
			{
				setIsLval(false);
				prefix.accept(this);
				restoreIsLval();
				thisParamReg = result;
			}
		}
		else if (prefix instanceof MethodInvocation
					|| prefix instanceof SuperMethodInvocation
					|| prefix instanceof ClassInstanceCreation)
		{
			// A call or creation prefix is always evaluated, and its result register, holding the
			// returned or new object, is the receiver.
			prefix.accept(this);
			thisParamReg = result;
		}
		else
		{
			// no prefix or "this"
			thisParamReg = thisReg;
		}
		
		List args = n.arguments();
		int argNo = args.size();
		// Parameters are numbered from 0 for static methods and from 1 for instance methods; e.g.
		// o.m(x, y) stores y in parameter 2 and x in parameter 1, and o later in parameter 0,
		// while a static m(x, y) stores y in 1 and x in 0.
		int paramNo = argNo - 1;
		if (!isStatic)
			paramNo += 1;
		for (int i = argNo; i > 0; --i)
		{
			Expression arg = (Expression)args.get(i-1);
			arg.accept(this);
			LIRParameter param = factory.newParameter(paramNo);
			LIRSet set = factory.newSetStatement(result, param);
			curStmts.add(set);
			--paramNo;
		}
		
		if (!isStatic)
		{
			LIRParameter param = factory.newParameter(0);
			LIRSet set = factory.newSetStatement(thisParamReg, param);
			curStmts.add(set);
		}
		
		// The call target is the resolved method's signature symbol, so which body runs is decided
		// here from static types.
		LIRCall call = factory.newCallStatement(callee);
		curStmts.add(call);
		
		LIRType returnType = methodType.getReturnType();
		if (returnType != null)
		{
			// For a void method no register is loaded and result keeps whatever it held before.
			if (!(returnType instanceof LIRVoidType))
			{
				result = newRegister();
				LIRSet set = factory.newSetStatement(factory.newReturnValue(), result);
				curStmts.add(set);
			}
			
			// A returned object is an address, so callers such as visit(Assignment) treat it as a
			// pointer.
			if (returnType instanceof LIRClassType)
				isAddr = true;
			else
				isAddr = false;
		}
		
		// A call result is never a local variable, even if the receiver or an argument was one.
		isLocal = false;
		return false;
	}
	
	@SuppressWarnings("unchecked")
	private void callPrint(MethodInvocation n)
	{
		LIRStatement stmt = null;
		Expression arg = (Expression)n.arguments().get(0);
		arg.accept(this);
		LIRPseudoRegister argValue = result;
		LIRSet set = factory.newSetStatement(result, factory.newParameter(0));
		curStmts.add(set);
		
		String calleeName = null;
		// The type comes from getExpressionType, which reads the AST without emitting code.
		LIRType argType = getExpressionType(arg);
		if (argType instanceof LIRIntType)
			calleeName = "_print_int";
		else if (argType instanceof LIRBoolType)
			calleeName = "_print_bool";
		else if (argType instanceof LIRStringType)
			calleeName = "_print_str";
		
		LIRCall call = factory.newCallStatement(factory.newSymbol(calleeName));
		curStmts.add(call);
	}
	
	@SuppressWarnings("unchecked")
	private void callRead(MethodInvocation n)
	{
		LIRStatement stmt = null;
		setIsLval(true);
		((Expression)n.arguments().get(0)).accept(this);
		restoreIsLval();
		
		LIRPseudoRegister argAddrReg = null;
		if (isAddr)
		{
			argAddrReg = result;
			// The address has been consumed here, so the flag is cleared for the next expression.
			isAddr = false;
		}
		else
		{
			LIRExpression argAddrExpr = factory.newExpression(LIRExpression.Expcode.addr,
					result);
			argAddrReg = newRegister();
			LIRSet set = factory.newSetStatement(argAddrExpr, argAddrReg);
			curStmts.add(set);
		}
		
		LIRSet set = factory.newSetStatement(argAddrReg, factory.newParameter(0));
		curStmts.add(set);
		LIRCall call = factory.newCallStatement(factory.newSymbol("_read_int"));
		curStmts.add(call);
	}
	
	@SuppressWarnings("unchecked")
	private LIRMethodType lookupMethod(MethodInvocation methodInvoc)
	{
		String methodName = methodInvoc.getName().getIdentifier();
		Expression prefix = methodInvoc.getExpression();		
		LIRClassType masterClass = lookupClassType(prefix);
		LIRMethodType methodType = null;
		
		while (masterClass != null)
		{
			methodType = masterClass.lookupMethod(methodName);
			if (methodType != null)
				break;
			masterClass = masterClass.getSuperClassType();
		}
		
		return methodType;
	}
	
	@SuppressWarnings("unchecked")
	private LIRMethodType lookupMethod(SuperMethodInvocation methodInvoc)
	{
		LIRMethodType methodType = null;
		String methodName = methodInvoc.getName().getIdentifier();
		
		LIRClassType curClassType = classType.getSuperClassType();
		while (curClassType != null)
		{
			methodType = curClassType.lookupMethod(methodName);
			if (methodType != null)
				break;
			curClassType = curClassType.getSuperClassType();
		}
		return methodType;
	}
	
	/**
	 * Finds the static class of a prefix without emitting code. No prefix and this both mean the
	 * current class. isArray is cleared first.
	 */
	@SuppressWarnings("unchecked")
	private LIRClassType lookupClassType(Expression prefix)
	{
		LIRClassType masterClass = null;
		// Cleared up front so a stale array flag from an earlier lookup cannot leak into this
		// result.
		isArray = false;
		
		if (prefix == null)
		{
			masterClass = classType;
		}
		else if (prefix instanceof ThisExpression)
		{
			masterClass = classType;
		}
		else if (prefix instanceof FieldAccess)
		{
			FieldAccess field = (FieldAccess)prefix;
			// The field's owner class is found recursively from its own prefix, then the field
			// name is resolved inside that class by making it current for the lookup.
			LIRClassType prefixClass = lookupClassType(field.getExpression());
			LIRClassType oldClassType = classType;
			classType = prefixClass;
			masterClass = _lookupClassType(field.getName().getIdentifier());
			classType = oldClassType;
		}
		else if (prefix instanceof SimpleName)
		{
			SimpleName simpleName = (SimpleName)prefix;
			// A local variable hides a field of the same name.
			LIRClassType oldClassType = classType;
			// With classType null, _lookupClassType skips the member search and goes on to the
			// locals.
			if (lookupLocalVariable(simpleName.getIdentifier()) != null)
				classType = null;
			masterClass = _lookupClassType(simpleName.getIdentifier());
			classType = oldClassType;
		}
		else if (prefix instanceof ArrayAccess)
		{
			ArrayAccess arrayAccess = (ArrayAccess)prefix;
			// The array expression must be a simple name, as the cast requires; the result is
			// whatever that name resolves to.
			SimpleName array = (SimpleName)arrayAccess.getArray();
			masterClass =  lookupClassType(array);
		}
		else if (prefix instanceof MethodInvocation)
		{
			LIRMethodType prefixMethod = lookupMethod((MethodInvocation)prefix);
			// The called method's declared return type, which must be a class type for the cast to
			// hold.
			masterClass = (LIRClassType)prefixMethod.getReturnType();
		}
		else if (prefix instanceof SuperFieldAccess)
		{
			SuperFieldAccess field = (SuperFieldAccess)prefix;
			LIRClassType oldClassType = classType;
			classType = classType.getSuperClassType();
			masterClass = _lookupClassType(field.getName().getIdentifier());
			classType = oldClassType;
		}
		else if (prefix instanceof SuperMethodInvocation)
		{
			SuperMethodInvocation methodInvoc = (SuperMethodInvocation)prefix;
			LIRMethodType prefixMethod = lookupMethod(methodInvoc);
			masterClass = (LIRClassType)prefixMethod.getReturnType();
		}
		else if (prefix instanceof ClassInstanceCreation)
		{
			ClassInstanceCreation creation = (ClassInstanceCreation)prefix;
			// A new-object prefix has the class named in the creation expression.
			masterClass = classTypes.get(((SimpleType)creation.getType()).getName().getFullyQualifiedName());
		}
		
		return masterClass;
	}
	
	private LIRClassType _lookupClassType(String name)
	{
		isArray = false;
		
		LIRClassType curClassType = classTypes.get(name);
		if (curClassType != null)
			return curClassType;
		
		LIRVariableType varType = null;
		
		// With classType null this search finds nothing, which is how a local hides a field of the
		// same name.
		varType = lookupMemberVariable(name, classType);
		
		if (varType != null)
		{
			LIRType type = varType.getType();
			if (type instanceof LIRClassType)
				return (LIRClassType)type;
			else if (type instanceof LIRArrayType)
			{
				isArray = true;
				return null;
			}
		}
		
		VarInfo varInfo = lookupLocalVariable(name);
		
		LIRType type = varInfo.getType();
		if (type instanceof LIRClassType)
			return (LIRClassType)type;
		else if (type instanceof LIRArrayType)
		{
			isArray = true;
			return null;
		}
		// should not reach here!
		return null;
	}
	
	public boolean visit(ReturnStatement n)
	{
		if (n.getExpression() != null)
		{
			n.getExpression().accept(this);
			LIRReturnValue retValue = factory.newReturnValue();
			LIRSet set = factory.newSetStatement(result, retValue);
			curStmts.add(set);
		}
		curStmts.add(factory.newReturnStatement());
		
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(InfixExpression n)
	{
		n.getLeftOperand().accept(this);
		// Captured now because visiting the right operand overwrites result.
		LIRPseudoRegister leftOperandReg = result;
		boolean checkZero = false;
		
		InfixExpression.Operator operator = n.getOperator();
		LIRExpression.Expcode expcode = null;
		if (operator == InfixExpression.Operator.PLUS)
			expcode = LIRExpression.Expcode.add;
		else if (operator == InfixExpression.Operator.MINUS)
			expcode = LIRExpression.Expcode.sub;
		else if (operator == InfixExpression.Operator.TIMES)
			expcode = LIRExpression.Expcode.mult;
		else if (operator == InfixExpression.Operator.DIVIDE)
		{
			expcode = LIRExpression.Expcode.div;
			checkZero = true;
		}
		else if (operator == InfixExpression.Operator.REMAINDER)
		{
			expcode = LIRExpression.Expcode.mod;
			checkZero = true;
		}
		
		if (expcode != null)
		{
			n.getRightOperand().accept(this);
			LIRPseudoRegister rightOperandReg = result;
			result = newRegister();
			
			// checkZeroDivisor emits no statements.
			if (checkZero)
				checkZeroDivisor(rightOperandReg);
			
			LIRSet stmt = factory.newSetStatement(
					factory.newExpression(expcode, leftOperandReg, rightOperandReg),
					result);
			curStmts.add(stmt);
			return false;
		}
		
		LIRCondJmp.Jmpcode jmpcode = null;
		if (operator == InfixExpression.Operator.LESS)
			jmpcode = LIRCondJmp.Jmpcode.jlt;
		else if (operator == InfixExpression.Operator.GREATER)
			jmpcode = LIRCondJmp.Jmpcode.jgt;
		else if (operator == InfixExpression.Operator.LESS_EQUALS)
			jmpcode = LIRCondJmp.Jmpcode.jle;
		else if (operator == InfixExpression.Operator.GREATER_EQUALS)
			jmpcode = LIRCondJmp.Jmpcode.jge;
		else if (operator == InfixExpression.Operator.EQUALS)
			jmpcode = LIRCondJmp.Jmpcode.jeq;
		else if (operator == InfixExpression.Operator.NOT_EQUALS)
			jmpcode = LIRCondJmp.Jmpcode.jne;
		
		if (jmpcode != null)
		{
			n.getRightOperand().accept(this);
			LIRPseudoRegister rightOperandReg = result;
			
			LIRLabel trueLabel = newLabel();
			LIRSymbol trueSymbol = factory.newSymbol(trueLabel.getName());
			LIRLabel exitLabel = newLabel();
			LIRSymbol exitSymbol = factory.newSymbol(exitLabel.getName());
			
			result = newRegister();
			
			LIRCondJmp jmp = factory.newCondJmpStatement(jmpcode, leftOperandReg,
						rightOperandReg, newRegister(), trueSymbol);
			curStmts.add(jmp);
			// The false value is set on the fall-through path; the true label sets 1, so the
			// result is always 0 or 1.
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
		
		if (operator == InfixExpression.Operator.CONDITIONAL_AND)
		{
			LIRLabel falseLabel = newLabel();
			LIRSymbol falseSymbol = factory.newSymbol(falseLabel.getName());
			LIRLabel exitLabel = newLabel();
			LIRSymbol exitSymbol = factory.newSymbol(exitLabel.getName());
			
			// Holds 0 both for the comparison and as the false value stored on the short-circuit
			// path.
			LIRPseudoRegister tempReg = newRegister();
			LIRSet set = factory.newSetStatement(factory.newIntConst(0), tempReg);
			curStmts.add(set);
			
			// A false left operand skips the right operand entirely; result then gets 0 from
			// tempReg.
			LIRCondJmp jmp = factory.newCondJmpStatement(LIRCondJmp.Jmpcode.jeq,
					leftOperandReg, tempReg, newRegister(), falseSymbol);
			curStmts.add(jmp);
			
			n.getRightOperand().accept(this);
			LIRPseudoRegister rightOperandReg = result;
			
			result = newRegister();
			
			// When the left side is true the && has the value of the right operand.
			LIRSet set1 = factory.newSetStatement(rightOperandReg, result);
			curStmts.add(set1);
			
			LIRUncondJmp jmp1 = factory.newUncondJmpStatement(exitSymbol);
			curStmts.add(jmp1);
			curStmts.add(falseLabel);
			LIRSet set2 = factory.newSetStatement(tempReg, result);
			curStmts.add(set2);
			
			curStmts.add(exitLabel);
		}
		else if (operator == InfixExpression.Operator.CONDITIONAL_OR)
		{
			LIRLabel trueLabel = newLabel();
			LIRSymbol trueSymbol = factory.newSymbol(trueLabel.getName());
			LIRLabel exitLabel = newLabel();
			LIRSymbol exitSymbol = factory.newSymbol(exitLabel.getName());
			
			LIRPseudoRegister tempReg = newRegister();
			// Holds 1 both for the comparison and as the true value stored on the short-circuit
			// path; the test works because booleans are produced as 0 or 1.
			LIRSet set = factory.newSetStatement(factory.newIntConst(1), tempReg);
			curStmts.add(set);
			
			LIRCondJmp jmp = factory.newCondJmpStatement(LIRCondJmp.Jmpcode.jeq,
					leftOperandReg, tempReg, newRegister(), trueSymbol);
			curStmts.add(jmp);
			
			n.getRightOperand().accept(this);
			LIRPseudoRegister rightOperandReg = result;
			
			result = newRegister();
			
			LIRSet set1 = factory.newSetStatement(rightOperandReg, result);
			curStmts.add(set1);
			
			LIRUncondJmp jmp1 = factory.newUncondJmpStatement(exitSymbol);
			curStmts.add(jmp1);
			curStmts.add(trueLabel);
			LIRSet set2 = factory.newSetStatement(tempReg, result);
			curStmts.add(set2);
			
			curStmts.add(exitLabel);
		}
		
		return false;
	}
	
	public void endVisit(InfixExpression n)
	{
		// Whatever the operands were, the value of an arithmetic, comparison or logical expression
		// is a plain value, not an address.
		isAddr = false;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(PrefixExpression n)
	{
		n.getOperand().accept(this);
		LIRPseudoRegister operandReg = result;
		
		PrefixExpression.Operator operator = n.getOperator();
		if (operator == PrefixExpression.Operator.PLUS)
		{
			// nop
		}
		else if (operator == PrefixExpression.Operator.MINUS)
		{
			result = newRegister();
			LIRSet stmt = factory.newSetStatement(
					factory.newExpression(LIRExpression.Expcode.neg, operandReg),
					result);
			curStmts.add(stmt);
		}
		else if (operator == PrefixExpression.Operator.NOT)
		{
			LIRPseudoRegister tempReg = newRegister();
			result = newRegister();
			LIRLabel falseLabel = newLabel();
			LIRSymbol falseSymbol = factory.newSymbol(falseLabel.getName());
			LIRLabel exitLabel = newLabel();
			LIRSymbol exitSymbol = factory.newSymbol(exitLabel.getName());
			
			LIRSet set = factory.newSetStatement(factory.newIntConst(0), tempReg);
			curStmts.add(set);
			
			// A zero operand jumps to the label that sets 1; any other value falls through and
			// gets 0.
			LIRCondJmp jmp = factory.newCondJmpStatement(LIRCondJmp.Jmpcode.jeq, operandReg,
					tempReg, newRegister(), falseSymbol);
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
	
	public void endVisit(PrefixExpression n)
	{
		// A unary result is a plain value, not an address.
		isAddr = false;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(Assignment n)
	{
		LIRStatement stmt = null;
		LIROperand dest = null;
		LIROperand src = null;
		boolean leftOperandAddr = false;
		
		setIsLval(true);
		isLocal = false;
		n.getLeftHandSide().accept(this);
		// Read before restoreIsLval and before the right side is visited, since both visits change
		// the shared flags.
		leftOperandAddr = isAddr;
		restoreIsLval();
		
		// A local array or object variable also reports isAddr, but isLocal makes the assignment
		// replace the pointer in its register instead of writing through it.
		if (leftOperandAddr && !isLocal)
		{
			// destination operand is memory reference
			dest = factory.newMemoryReference(result);
		}
		else
			dest = result;
		
		Assignment.Operator operator = n.getOperator();
		if (operator == Assignment.Operator.ASSIGN)
		{
			n.getRightHandSide().accept(this);
			LIRPseudoRegister rightSideReg = result;
			src = rightSideReg;
			LIRSet set = factory.newSetStatement(src, dest);
			curStmts.add(set);
		}
		else
		{
			LIRExpression.Expcode expcode = null;
			if (operator == Assignment.Operator.PLUS_ASSIGN)
				expcode = LIRExpression.Expcode.add;
			else if (operator == Assignment.Operator.MINUS_ASSIGN)
				expcode = LIRExpression.Expcode.sub;
			else if (operator == Assignment.Operator.TIMES_ASSIGN)
				expcode = LIRExpression.Expcode.mult;
			else if (operator == Assignment.Operator.DIVIDE_ASSIGN)
				expcode = LIRExpression.Expcode.div;
			else if (operator == Assignment.Operator.REMAINDER_ASSIGN)
				expcode = LIRExpression.Expcode.mod;
			
			LIRPseudoRegister destValueReg = null;
			// The current value is loaded from the destination into a register first, so the
			// combining expression has a register operand on both sides.
			if (leftOperandAddr)
			{
				destValueReg = newRegister();
				LIRSet set = factory.newSetStatement(dest, destValueReg);
				curStmts.add(set);
			}
			else
			{
				destValueReg = (LIRPseudoRegister)dest;
			}
			n.getRightHandSide().accept(this);
			LIRPseudoRegister rightSideReg = result;
			
			// For x += y this builds x add y from the loaded value and the right side's register.
			LIRExpression rightExpr = factory.newExpression(expcode, destValueReg,
					rightSideReg);
			
			src = rightExpr;
			if (leftOperandAddr)
			{
				// The combined value goes through a temporary register before the store to memory,
				// so no set has an expression as source and memory as destination.
				LIRPseudoRegister tempReg = newRegister();
				LIRSet set = factory.newSetStatement(src, tempReg);
				curStmts.add(set);
				LIRSet set1 = factory.newSetStatement(tempReg, dest);
				curStmts.add(set1);
			}
			else
			{
				LIRSet set = factory.newSetStatement(src, dest);
				curStmts.add(set);
			}
		}
		
		return false;
	}
	
	public void endVisit(Assignment n)
	{
		// Cleared after the whole assignment so the right side's nested flags cannot carry into
		// the next statement.
		isLval = false;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(FieldAccess n)
	{
		LIRStatement stmt = null;
		
		Expression prefix = n.getExpression();
		String varName = n.getName().getIdentifier();
		
		// Also sets isArray as a side effect, which the next test depends on.
		LIRClassType prefixClassType = lookupClassType(prefix); 
		LIRMemory fieldAddress = null;
		
		if (isArray)
		{
			// "length", should not be an lval
			setIsLval(true);
			// Lvalue mode makes the prefix yield the array's base address, whose first word holds
			// the element count.
			prefix.accept(this);
			restoreIsLval();
			LIRPseudoRegister baseReg = result;
			fieldAddress = factory.newMemoryReference(baseReg);
			result = newRegister();
			LIRSet set = factory.newSetStatement(fieldAddress, result);
			curStmts.add(set);
			isAddr = false;
			return false;
		}
			
		LIRVariableType varType = lookupMemberVariable(varName, prefixClassType);
		boolean isStatic = varType.isStatic();
		// Recorded so that an enclosing array access on this field knows the element size.
		if (varType.getType() instanceof LIRArrayType)
			arrayType = (LIRArrayType)varType.getType();
		
		LIRPseudoRegister fieldAddrReg = null;
		if (isStatic)
		{
			// a static field is addressed through its symbol
			if (prefix instanceof SuperMethodInvocation
					|| prefix instanceof MethodInvocation
					|| prefix instanceof FieldAccess)
			{
				// the prefix is still evaluated for its side effects
				prefix.accept(this);
			}
			// The prefix object is not used for the address; a static field always lives at its
			// symbol.
			LIRSymbol varSymbol = factory.newSymbol(varType.signature());
			LIRPseudoRegister baseReg = newRegister();
			LIRSet set = factory.newSetStatement(varSymbol, baseReg);
			curStmts.add(set);
			fieldAddrReg = baseReg;
		}
		else
		{
			// For an instance field, the prefix is visited as a value to obtain the object
			// address, and the field sits at its layout offset from that address.
			setIsLval(false);
			prefix.accept(this);
			restoreIsLval();
			LIRPseudoRegister baseReg = result;
			// E.g. a field at offset 8 on an object in r gives the address r + 8.
			int offset = varType.getMemoryOffset();
			LIRExpression fieldAddrExpr = factory.newExpression(
					LIRExpression.Expcode.add,
					result,
					factory.newIntConst(offset));
			fieldAddrReg = newRegister();
			LIRSet set = factory.newSetStatement(fieldAddrExpr, fieldAddrReg);
			curStmts.add(set);
		}
		
		// An object field holds a pointer, which a value read loads; an array is stored inline.
		if (isLval
				|| varType.getType() instanceof LIRArrayType)
		{
			result = fieldAddrReg;
			isAddr = true;
		}
		else
		{
			fieldAddress = factory.newMemoryReference(fieldAddrReg);
			// A fresh register receives the loaded value, so the field address register stays
			// unchanged.
			result = newRegister();
			LIRSet set = factory.newSetStatement(fieldAddress, result);
			curStmts.add(set);
			isAddr = false;
		}

		isLocal = false;
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(ArrayAccess n)
	{
		LIRStatement stmt = null;
		// Saved first because isLval is cleared before the index is visited and not restored here.
		boolean arrayLval = isLval;
		setIsLval(true);
		n.getArray().accept(this);
		restoreIsLval();
		
		LIRPseudoRegister baseAddrReg = result;
		
		int size = 0;
		// The element type is read before the index is visited, because an index that contains its
		// own array access, as in a[b[i]], would replace arrayType.
		LIRType elementType = arrayType.getElementType();
		if (elementType instanceof LIRIntType
				|| elementType instanceof LIRBoolType)
			size = elementType.rawObjectSize();
		else
		{
			size = LIRType.variableSize();
		}
		LIRIntConst sizeConst = factory.newIntConst(size);
		// The index is always needed as a value, even when the element is being assigned.
		isLval = false;
		n.getIndex().accept(this);
		LIRPseudoRegister indexReg = result;
		
		LIRExpression offsetExpr = factory.newExpression(LIRExpression.Expcode.mult,
				indexReg,
				sizeConst);
		LIRPseudoRegister offsetReg = newRegister();
		LIRSet set = factory.newSetStatement(offsetExpr, offsetReg);
		curStmts.add(set);
		offsetExpr = factory.newExpression(LIRExpression.Expcode.add,
				offsetReg,
				factory.newIntConst(4));
		// Adds 4 to skip the count word at the array's start.
		LIRSet set1 = factory.newSetStatement(offsetExpr, offsetReg);
		curStmts.add(set1);
		
		LIRExpression addrExpr = factory.newExpression(LIRExpression.Expcode.add,
				baseAddrReg,
				offsetReg);
		LIRPseudoRegister memberAddrReg = newRegister();
		LIRSet set2 = factory.newSetStatement(addrExpr, memberAddrReg);
		curStmts.add(set2);
		if (!arrayLval)
		{
			LIRMemory memberAddr = factory.newMemoryReference(memberAddrReg);
			result = newRegister();
			LIRSet set3 = factory.newSetStatement(memberAddr, result);
			curStmts.add(set3);
			isAddr = false;
		}
		else
		{
			result = memberAddrReg;
			isAddr = true;
		}

		// An element is never a local variable, even when the array is one.
		isLocal = false;
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(SimpleName n)
	{
		LIRStatement stmt = null;
		String varName = n.getIdentifier();
		
		// Locals are searched first, so a local or parameter hides a field of the same name.
		VarInfo varInfo = lookupLocalVariable(varName);
	
		if (varInfo != null)
		{
			isLocal = true;
			LIRType varType = varInfo.getType();
			// The register is the variable's only storage, so later writes to it change the
			// variable.
			LIRPseudoRegister varReg = (LIRPseudoRegister)varInfo.getPosition();
			result = varReg;
			
			if (varType instanceof LIRArrayType
					|| varType instanceof LIRClassType)
			{
				isAddr = true;
				if (varType instanceof LIRArrayType)
					arrayType = (LIRArrayType)varType;
			}
			else
				isAddr = false;
		}
		else
		{
			// may be member access
			LIRVariableType var = lookupMemberVariable(varName, classType);
			
			boolean isStatic = var.isStatic();
			LIRMemory varAddress = null;
			if (isStatic)
			{
				LIRType varType = var.getType();
				LIRSymbol varSymbol = factory.newSymbol(var.signature());
				LIRPseudoRegister varAddrReg = newRegister();
				LIRSet set = factory.newSetStatement(varSymbol, varAddrReg);
				curStmts.add(set);
				// An array field is stored inline at its symbol, so its symbol address is also the
				// array's base.
				if (varType instanceof LIRArrayType)
				{
					result = varAddrReg;
					isAddr = true;
					if (varType instanceof LIRArrayType)
						arrayType = (LIRArrayType)varType;
				}
				else
				{
					if (isLval)
					{
						result = varAddrReg;
						isAddr = true;
					}
					else
					{
						result = newRegister();
						LIRMemory varAddr = factory.newMemoryReference(varAddrReg);
						LIRSet set1 = factory.newSetStatement(varAddr, result);
						curStmts.add(set1);
						isAddr = false;
					}
				}
			}
			else
			{
				LIRType varType = var.getType();
				int offset = var.getMemoryOffset();
				// Arrays are stored inline in the object, so their field address is the array base
				// even when only reading.
				if (isLval
						|| varType instanceof LIRArrayType)
				{
					LIRExpression varAddrExpr = factory.newExpression(
								LIRExpression.Expcode.add,
								thisReg,
								factory.newIntConst(offset));
					result = newRegister();
					LIRSet set = factory.newSetStatement(varAddrExpr, result);
					curStmts.add(set);
					isAddr = true;
					if (varType instanceof LIRArrayType)
						arrayType = (LIRArrayType)varType;
				}
				else
				{
					// Loads the field in one step from thisReg plus the offset.
					varAddress = factory.newMemoryReference(thisReg, factory.newIntConst(offset));
					result = newRegister();
					LIRSet set = factory.newSetStatement(varAddress, result);
					curStmts.add(set);
					isAddr = false;
				}
			}
		}
		
		return false; 
	}
	
	@SuppressWarnings("unchecked")
	private LIRVariableType lookupMemberVariable(String varName,
				LIRClassType classType)
	{
		LIRVariableType varType = null;
		
		LIRClassType curClassType = classType;
		while (curClassType != null)
		{
			varType = curClassType.lookupClassVariable(varName);
			if (varType == null)
				varType = curClassType.lookupInstanceVariable(varName);
			if (varType != null)
				break;
			curClassType = curClassType.getSuperClassType();
		}
		
		return varType;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(NumberLiteral n)
	{
		// Integer.valueOf accepts only a plain decimal token within the int range; other literal
		// forms throw NumberFormatException.
		int number = Integer.valueOf(n.getToken());
		
		result = newRegister();
		LIRStatement stmt = factory.newSetStatement(factory.newIntConst(number), result);
		
		curStmts.add(stmt);
		isAddr = false;
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(StringLiteral n)
	{
		// getEscapedValue returns the literal as written in the source, with its quotes and escape
		// sequences.
		LIRStringConst stringConst = factory.newStringConst(n.getEscapedValue());
		result = newRegister();
		LIRStatement stmt = factory.newSetStatement(stringConst, result);
		
		curStmts.add(stmt);
		isAddr = false;
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(NullLiteral n)
	{
		result = newRegister();
		// null is the integer 0 in a register.
		LIRSet set = factory.newSetStatement(factory.newIntConst(0), result);
		curStmts.add(set);
		isAddr = false;
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(BooleanLiteral n)
	{
		LIRIntConst intConst = null;
		result = newRegister();
		
		// true and false become 1 and 0, the convention the comparison, logical and branch code
		// relies on.
		if (n.booleanValue())
			intConst = factory.newIntConst(1);
		else
			intConst = factory.newIntConst(0);
		
		LIRStatement stmt = factory.newSetStatement(intConst, result);
		curStmts.add(stmt);
		isAddr = false;
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(ClassInstanceCreation n)
	{
		LIRStatement stmt = null;
		
		String className = ((SimpleType)n.getType()).getName().getFullyQualifiedName();
		LIRClassType curClassType = _lookupClassType(className);
		
		int classObjectSize = curClassType.alignedObjectSize();
		LIRPseudoRegister tempReg = newRegister();
		LIRSet set = factory.newSetStatement(factory.newIntConst(classObjectSize),
					tempReg);
		curStmts.add(set);
		LIRSet set1 = factory.newSetStatement(tempReg, factory.newParameter(0));
		curStmts.add(set1);
		LIRCall call = factory.newCallStatement(factory.newSymbol("malloc"));
		curStmts.add(call);
		
		// This local shadows the thisReg field, so the surrounding receiver is left untouched
		// while the new object is built.
		LIRPseudoRegister thisReg = newRegister();
		LIRSet set2 = factory.newSetStatement(factory.newReturnValue(), thisReg);
		curStmts.add(set2);
		
		// clear the first word of the new object
		tempReg = newRegister();
		// The first word of every object is reserved, which is why instance fields are laid out
		// from offset 4.
		LIRSet set3 = factory.newSetStatement(factory.newIntConst(0),
				tempReg);
		curStmts.add(set3);
		LIRSet set4 = factory.newSetStatement(tempReg,
				factory.newMemoryReference(thisReg));
		curStmts.add(set4);
		
		List<LIRType> argTypes = new ArrayList<LIRType>();
		
		// parameters(compute from right to left)
		List args = n.arguments();
		// Argument j goes to parameter j + 1; e.g. new C(a, b) stores b in parameter 2, then a in
		// parameter 1.
		for (int j = args.size() - 1; j >= 0; --j)
		{
			Expression arg = (Expression)args.get(j);
			// Inserting at the front keeps the types in source order even though the loop runs
			// backwards.
			argTypes.add(0, getExpressionType(arg));
				
			arg.accept(this);
			LIRSet set5 = factory.newSetStatement(result, factory.newParameter(j+1));
			curStmts.add(set5);
		}
		
		LIRSet set5 = factory.newSetStatement(thisReg, factory.newParameter(0));
		curStmts.add(set5);
		String curClassName = curClassType.getClassName();
		// The constructor is picked by class name and argument types, so an argument type that
		// getExpressionType cannot work out affects which signature is found.
		LIRMethodType constructor = curClassType.lookupMethod(curClassName, argTypes);
		LIRSymbol callee = factory.newSymbol(constructor.signature());
		LIRCall call1 = factory.newCallStatement(callee);
		curStmts.add(call1);
	
		result = thisReg;
		isAddr = true;
		
		return false;
	}
	
	private List<LIRClassType> getClassFamily(LIRClassType classType)
	{
		LinkedList<LIRClassType> classFamily = new LinkedList<LIRClassType>();
		
		LIRClassType curClassType = classType;
		while (curClassType != null)
		{
			classFamily.addFirst(curClassType);
			curClassType = curClassType.getSuperClassType();
		}
		
		return classFamily;
	}

	@SuppressWarnings("unchecked")
	public boolean visit(ConstructorInvocation n)
	{
		LIRStatement stmt = null;
		
		List args = n.arguments();
		List<LIRType> argTypes = new ArrayList<LIRType>();

		for (int i = args.size() - 1; i >= 0; --i)
		{
			Expression arg = (Expression)args.get(i);
			argTypes.add(0, getExpressionType(arg));
			arg.accept(this);
			LIRSet set = factory.newSetStatement(result, factory.newParameter(i+1));
			curStmts.add(set);
		}
		
		LIRSet set = factory.newSetStatement(thisReg, factory.newParameter(0));
		curStmts.add(set);
		
		String className = classType.getClassName();
		String signature = classType.lookupMethod(className, argTypes).signature();
		LIRSymbol callee = factory.newSymbol(signature);
		LIRCall call = factory.newCallStatement(callee);
		curStmts.add(call);
		
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(SuperConstructorInvocation n)
	{
		LIRStatement stmt = null;
		
		List args = n.arguments();
		List<LIRType> argTypes = new ArrayList<LIRType>();
		
		for (int i = args.size() - 1; i >= 0; --i)
		{
			Expression arg = (Expression)args.get(i);
			argTypes.add(0, getExpressionType(arg));
			arg.accept(this);
			LIRSet set = factory.newSetStatement(result, factory.newParameter(i+1));
			curStmts.add(set);
		}
		
		LIRSet set = factory.newSetStatement(thisReg, factory.newParameter(0));
		curStmts.add(set);
		
		LIRClassType superClassType = classType.getSuperClassType();
		String className = superClassType.getClassName();
		String signature = superClassType.lookupMethod(className, argTypes).signature();
		LIRSymbol callee = factory.newSymbol(signature);
		LIRCall call = factory.newCallStatement(callee);
		curStmts.add(call);
		
		// Parameter 0 is written again before the second call so the field-init function receives
		// the object.
		LIRSet set1 = factory.newSetStatement(thisReg, factory.newParameter(0));
		curStmts.add(set1);
		callee = factory.newSymbol("_" + classType.getClassName() + "__init");
		LIRCall call1 = factory.newCallStatement(callee);
		curStmts.add(call1);
		
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(SuperFieldAccess n)
	{
		LIRStatement stmt = null;
		
		LIRClassType superClassType = classType.getSuperClassType();
		String varName = n.getName().getIdentifier();
		LIRVariableType varType = lookupMemberVariable(varName, superClassType);
		boolean isStatic = varType.isStatic();
		// Recorded so that an enclosing array access knows the element size.
		if (varType.getType() instanceof LIRArrayType)
			arrayType = (LIRArrayType)varType.getType();
		
		LIRPseudoRegister fieldAddrReg = null;
		if (isStatic)
		{
			LIRSymbol varSymbol = factory.newSymbol(varType.signature());
			LIRPseudoRegister varReg = newRegister();
			LIRSet set = factory.newSetStatement(varSymbol, varReg);
			curStmts.add(set);
			fieldAddrReg = varReg;
		}
		else
		{
			int offset = varType.getMemoryOffset();
			LIRExpression fieldAddrExpr = factory.newExpression(
					LIRExpression.Expcode.add,
					thisReg,
					factory.newIntConst(offset));
			fieldAddrReg = newRegister();
			LIRSet set = factory.newSetStatement(fieldAddrExpr, fieldAddrReg);
			curStmts.add(set);
		}
		
		// An object field holds a pointer, which a value read loads; an array is stored inline.
		if (isLval
				|| varType.getType() instanceof LIRArrayType)
		{
			result = fieldAddrReg;
			isAddr = true;
		}
		else
		{
			LIRMemory fieldAddress = factory.newMemoryReference(fieldAddrReg);
			result = newRegister();
			LIRSet set = factory.newSetStatement(fieldAddress, result);
			curStmts.add(set);
			isAddr = false;
		}

		isLocal = false;
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public boolean visit(SuperMethodInvocation n)
	{
		LIRStatement stmt = null;
		
		LIRMethodType methodType = lookupMethod(n);
		boolean isStatic = methodType.isStatic();
		
		List args = n.arguments();
		int argNo = args.size();
		int paramNo = argNo;
		// parameter 0 holds "this" for instance methods
		if (!isStatic)
			paramNo++;
		for (int i = argNo; i > 0; --i)
		{
			Expression arg = (Expression)args.get(i-1);
			arg.accept(this);
			// paramNo starts one past the last slot, so paramNo - 1 is the slot of the argument
			// being stored.
			LIRParameter param = factory.newParameter(paramNo-1);
			LIRSet set = factory.newSetStatement(result, param);

			curStmts.add(set);
			--paramNo;
		}
		if (!isStatic)
		{
			LIRParameter param = factory.newParameter(0);
			LIRSet set = factory.newSetStatement(thisReg, param);
			curStmts.add(set);
		}
		
		LIRSymbol callee = factory.newSymbol(methodType.signature());
		LIRCall call = factory.newCallStatement(callee);
		curStmts.add(call);
		
		LIRType returnType = methodType.getReturnType();
		if (!(returnType instanceof LIRVoidType))
		{
			result = newRegister();
			LIRSet set = factory.newSetStatement(factory.newReturnValue(), result);
			curStmts.add(set);
		}
		// A returned object is an address, as for ordinary calls.
		if (returnType instanceof LIRClassType)
			isAddr = true;
		else
			isAddr = false;
		
		isLocal = false;
		return false;
	}
	
	public boolean visit(ThisExpression n)
	{
		// The receiver register holds an object pointer, so it is reported as an address.
		result = thisReg;
		isAddr = true;
		return false;
	}
	
	private LIRPseudoRegister newRegister()
	{
		// Numbers increase for the whole walk, so each call returns a register distinct from all
		// earlier ones.
		return factory.newPseudoRegister(regNo++);
	}
	
	private LIRLabel newLabel()
	{
		// Produces labels _L0, _L1 and so on, unique across the whole program.
		return factory.newLabel("_L" + labelNo++);
	}
	
	private LIRArray newArray(LIRArrayType arrayType)
	{
		// Numbered storage for one local array, typed with its full length.
		return factory.newArray(arrayNo++, arrayType);
	}
	
	private void checkZeroDivisor(LIRPseudoRegister divisor)
	{
		// no divide-by-zero check is generated
	}
	
	private VarInfo lookupLocalVariable(String varName)
	{
		HashMap<String, VarInfo> curVarTable = varTable;
		VarInfo varInfo = null;
		int i = varTableStack.size() - 1;
		while (curVarTable != null)
		{
			varInfo = curVarTable.get(varName);
			if (varInfo != null
					|| i <= -1)
				break;
			curVarTable = varTableStack.get(i);
			--i;
		}
		
		return varInfo;
	}
	
	@SuppressWarnings("unchecked")
	private LIRType ASTType2LIRType(Type astType)
	{
		LIRType type = null;
		if (astType == null)
			return type;
		
		if (astType.isArrayType())
		{
			ArrayType arrayType = (ArrayType)astType;
			LIRType elementType = ASTType2LIRType(arrayType.getElementType());
			int lengthPlus = 0;
			if (elementType instanceof LIRIntType
					|| elementType instanceof LIRBoolType)
				lengthPlus = 4 / elementType.rawObjectSize();
			else
				lengthPlus = 4 / LIRType.variableSize();
				
			type = factory.newArrayType(elementType, lengthPlus);
		}
		else if (astType.isPrimitiveType())
		{
			PrimitiveType primitiveType = (PrimitiveType)astType;
			PrimitiveType.Code typeCode = primitiveType.getPrimitiveTypeCode();
			if (typeCode == PrimitiveType.BOOLEAN)
				type = factory.newBoolType();
			else if (typeCode == PrimitiveType.INT)
				type = factory.newIntType();
			else if (typeCode == PrimitiveType.VOID)
				type = factory.newVoidType();
		}
		else if (astType.isSimpleType())
		{
			SimpleType simpleType = (SimpleType)astType;
			String typeName = simpleType.getName().getFullyQualifiedName();
			if (typeName.equals("String"))
			{
				type = factory.newStringType();
			}
			else
				type = classTypes.get(typeName);
		}
		
		return type;
	}
	
	private Stack<Boolean> oldIsLval = new Stack<Boolean>();
	/**
	 * Saves the current flag before setting the new one; every call must be paired with
	 * restoreIsLval so outer requests come back in order.
	 */
	private void setIsLval(boolean flag)
	{
		// Pushing onto a stack lets nested lvalue requests restore in reverse order.
		oldIsLval.push(new Boolean(isLval));
		isLval = flag;
	}
	
	private void restoreIsLval()
	{
		isLval = oldIsLval.pop().booleanValue();
	}
	
	private Stack<LIRPseudoRegister> oldThis = new Stack<LIRPseudoRegister>();
	/**
	 * A null receiver (no enclosing function) is not pushed, so restoreThisReg falls back to null
	 * when the stack is empty.
	 */
	private void setThisReg(LIRPseudoRegister newThis)
	{
		if (thisReg != null)
			oldThis.push(thisReg);
		thisReg = newThis;
	}
	
	private void restoreThisReg()
	{
		// An empty stack means there was no outer receiver, so the register is cleared.
		if (!oldThis.empty())
			thisReg = oldThis.pop();
		else
			thisReg = null;
	}
	
	@SuppressWarnings("unchecked")
	private LIRType getExpressionType(Expression expr)
	{
		LIRType type = null;
		
		if (expr instanceof ArrayAccess)
		{
			ArrayAccess tempExpr = (ArrayAccess)expr;
			// The array expression's own type must be an array type for the cast to hold; the
			// element type is the result.
			LIRArrayType tempExprType = (LIRArrayType)getExpressionType(tempExpr.getArray());
			type = tempExprType.getElementType();
		}
		else if (expr instanceof ArrayInitializer)
		{
			// array initializers have no type here
		}
		else if (expr instanceof Assignment)
		{
			type = getExpressionType(((Assignment)expr).getLeftHandSide());
		}
		else if (expr instanceof BooleanLiteral)
			type = factory.newBoolType();
		else if (expr instanceof ClassInstanceCreation)
		{
			type = ASTType2LIRType(((ClassInstanceCreation)expr).getType());
		}
		else if (expr instanceof FieldAccess)
		{
			FieldAccess field = (FieldAccess)expr;
			LIRType prefixType = getExpressionType(field.getExpression());
			
			// A field access on something other than a class, such as arr.length, is taken to be
			// int.
			if (!(prefixType instanceof LIRClassType))
			{
				type = factory.newIntType();
			}
			else
			{
				LIRClassType masterClass = (LIRClassType)prefixType;
				String varName = field.getName().getIdentifier();
				type = getIdentifierType(varName, masterClass);
			}
		}
		else if (expr instanceof InfixExpression)
		{
			InfixExpression infixExpr = (InfixExpression)expr;
			InfixExpression.Operator operator = infixExpr.getOperator();
			if (operator == InfixExpression.Operator.LESS
					|| operator == InfixExpression.Operator.GREATER
					|| operator == InfixExpression.Operator.LESS_EQUALS
					|| operator == InfixExpression.Operator.GREATER_EQUALS
					|| operator == InfixExpression.Operator.EQUALS
					|| operator == InfixExpression.Operator.NOT_EQUALS
					|| operator == InfixExpression.Operator.CONDITIONAL_AND
					|| operator == InfixExpression.Operator.CONDITIONAL_OR)
				type = factory.newBoolType();
			else
				type = factory.newIntType();
		}
		else if (expr instanceof InstanceofExpression)
		{
			type = factory.newBoolType();
		}
		else if (expr instanceof MethodInvocation)
		{
			MethodInvocation invoc = (MethodInvocation)expr;
			type = lookupMethod(invoc).getReturnType();
		}
		else if (expr instanceof SimpleName)
		{
			String identifier = ((SimpleName)expr).getIdentifier();
			type = getIdentifierType(identifier, classType);
		}
		else if (expr instanceof NullLiteral) 
		{
			type = factory.newVoidType();
		}
		else if (expr instanceof NumberLiteral)
			type = factory.newIntType();
		else if (expr instanceof ParenthesizedExpression)
		{
			ParenthesizedExpression tempExpr = (ParenthesizedExpression)expr;
			type = getExpressionType(tempExpr.getExpression());
		}
		else if (expr instanceof PrefixExpression)
		{
			PrefixExpression prefixExpr = (PrefixExpression)expr;
			PrefixExpression.Operator operator = prefixExpr.getOperator();
			if (operator == PrefixExpression.Operator.NOT)
				type = factory.newBoolType();
			else
				type = factory.newIntType();
		}
		else if (expr instanceof StringLiteral)
			type = factory.newStringType();
		else if (expr instanceof SuperFieldAccess)
		{
			String identifier = ((SuperFieldAccess)expr).getName().getIdentifier();
			// Member lookup starts at the superclass, as for super.f code.
			type = getIdentifierType(identifier, classType.getSuperClassType());
		}
		else if (expr instanceof SuperMethodInvocation)
		{
			SuperMethodInvocation invoc = (SuperMethodInvocation)expr;
			type = lookupMethod(invoc).getReturnType();
		}
		else if (expr instanceof ThisExpression)
			type = classType;
		return type;
	}
	
	private LIRType getIdentifierType(String identifier, LIRClassType classType)
	{
		LIRType idType = null;
		String idName = identifier;
		idType = classTypes.get(idName);
		if (idType != null)
			return idType;
		VarInfo varInfo = lookupLocalVariable(idName);
		if (varInfo != null)
			return varInfo.getType();
		
		LIRVariableType varType = lookupMemberVariable(idName, classType);
		if (varType != null)
			return varType.getType();
		
		return idType;
	}
	
	@SuppressWarnings("unchecked")
	private int calculateConstIntExpr(Expression n)
	{
		if (n == null)
			return 0;
		
		if (n instanceof ArrayAccess)
		{
			ArrayAccess arrayAccess = (ArrayAccess)n;
			Expression array = arrayAccess.getArray();
			
			String id = null;
			LIRClassType masterClass = null;
			if (array instanceof SimpleName)
			{
				SimpleName arrayName = (SimpleName)array;
				id = arrayName.getIdentifier();
				// A bare array name is looked up in the current class.
				masterClass = classType;
			}
			else if (array instanceof FieldAccess)
			{
				FieldAccess field = (FieldAccess)array;
				masterClass = lookupClassType(field.getExpression());
				id = field.getName().getIdentifier();
			}	
			LIRVariableType idVarType = lookupMemberVariable(id, masterClass);
			String idSig = idVarType.signature();
			
			Expression indexExpr = arrayAccess.getIndex();
			// The index is itself folded, so a[N - 1] works when N is a stored constant.
			int index = calculateConstIntExpr(indexExpr);
			
			// Looks up the key built as signature plus "[index]", the same form fillupClassType
			// stored, e.g. sig + "[2]".
			return constants.get(idSig + "[" + index + "]").intValue();
		}
		else if (n instanceof FieldAccess)
		{
			FieldAccess field = (FieldAccess)n;
			LIRClassType fieldClass = lookupClassType(field.getExpression());
			String id = field.getName().getIdentifier();
			LIRVariableType idVarType = lookupMemberVariable(id, fieldClass);
			String idSig = idVarType.signature();
			
			return constants.get(idSig).intValue();
		}
		else if (n instanceof InfixExpression)
		{
			InfixExpression infix = (InfixExpression)n;
			// Only the two main operands are folded; both sides are folded before the operator is
			// chosen.
			int left = calculateConstIntExpr(infix.getLeftOperand());
			int right = calculateConstIntExpr(infix.getRightOperand());
			
			InfixExpression.Operator operator = infix.getOperator();
			if (operator == InfixExpression.Operator.DIVIDE)
				return left / right;
			else if (operator == InfixExpression.Operator.MINUS)
				return left - right;
			else if (operator == InfixExpression.Operator.PLUS)
				return left + right;
			else if (operator == InfixExpression.Operator.REMAINDER)
				return left % right;
			else if (operator == InfixExpression.Operator.TIMES)
				return left * right;
		}
		else if (n instanceof SimpleName)
		{
			SimpleName name = (SimpleName)n;
			String id = name.getIdentifier();
			// A bare name is resolved as a member of the current class or its superclasses, so it
			// must be a static final int folded earlier.
			LIRVariableType idVarType = lookupMemberVariable(id, classType);
			String idSig = idVarType.signature();
			return constants.get(idSig).intValue();
		}
		else if (n instanceof NumberLiteral)
		{
			NumberLiteral number = (NumberLiteral)n;
			return Integer.valueOf(number.getToken());
		}
		else if (n instanceof ParenthesizedExpression)
		{
			ParenthesizedExpression expr = (ParenthesizedExpression)n;
			return calculateConstIntExpr(expr.getExpression());
		}
		else if (n instanceof PrefixExpression)
		{
			PrefixExpression expr = (PrefixExpression)n;
			// Unary minus negates the folded operand; e.g. -(3) gives -3.
			int operand = calculateConstIntExpr(expr.getOperand());
			PrefixExpression.Operator operator = expr.getOperator();
			if (operator == PrefixExpression.Operator.PLUS)
				return operand;
			else if (operator == PrefixExpression.Operator.MINUS)
				return -operand;
		}
		
		// should NOT reach here, because this procedure only accept constant
		// integer expression as parameter
		return 0;
	}
}
