package edu.dorreria.cs.compile.lir.type;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A class: its superclass, its instance and class variables in declaration order and its
 * methods. An object holds its VMT's address at offset 0 and its instance variables after it.
 */
public class LIRClassType extends LIRType {

	private String className;
	private LIRClassType superClassType = null;
	private int align;
	private LinkedHashMap<String, LIRVariableType> instanceVariables =
		new LinkedHashMap<String, LIRVariableType>();
	private LinkedHashMap<String, LIRVariableType> classVariables =
		new LinkedHashMap<String, LIRVariableType>();
	private List<LIRMethodType> methods = new ArrayList<LIRMethodType>();

	/**
	 * @param align the alignment of an object's size in bytes
	 */
	public LIRClassType(String className, int align) {
		this.className = className;
		this.align = align;
	}

	public String getClassName() {
		return className;
	}

	public LIRClassType getSuperClassType() {
		return superClassType;
	}

	public void setSuperClassType(LIRClassType superClassType) {
		this.superClassType = superClassType;
	}

	public void addInstanceVariable(String name, LIRVariableType var) {
		var.setName(name);
		instanceVariables.put(name, var);
	}

	public void addClassVariable(String name, LIRVariableType var) {
		classVariables.put(name, var);
	}

	/**
	 * @return the instance variable of this class (not its ancestors), or null
	 */
	public LIRVariableType lookupInstanceVariable(String name) {
		return instanceVariables.get(name);
	}

	/**
	 * @return the class variable of this class (not its ancestors), or null
	 */
	public LIRVariableType lookupClassVariable(String name) {
		return classVariables.get(name);
	}

	/**
	 * @return this class's own instance variables in declaration order
	 */
	public List<LIRVariableType> getInstanceVariablesList() {
		return new ArrayList<LIRVariableType>(instanceVariables.values());
	}

	/**
	 * @return this class's own class variables in declaration order
	 */
	public List<LIRVariableType> getClassVariablesList() {
		return new ArrayList<LIRVariableType>(classVariables.values());
	}

	public void addMethod(LIRMethodType method) {
		methods.add(method);
	}

	/**
	 * @return this class's own methods
	 */
	public List<LIRMethodType> getMethods() {
		return methods;
	}

	/**
	 * @return this class's own methods first, then those of its ancestors, nearest first
	 */
	public List<LIRMethodType> getAllMethods() {
		List<LIRMethodType> all = new ArrayList<LIRMethodType>(methods);
		if (superClassType != null)
			all.addAll(superClassType.getAllMethods());
		return all;
	}

	/**
	 * @return the first own method of that name, or null
	 */
	public LIRMethodType lookupMethod(String name) {
		for (LIRMethodType method : methods) {
			if (method.getMethodName().equals(name))
				return method;
		}
		return null;
	}

	/**
	 * @param params the argument types, null for none
	 * @return the own method of that name with exactly these parameter types, else the first own
	 *         one of that name whose parameters take these arguments (an object of a subclass
	 *         where a class is declared), or null
	 */
	public LIRMethodType lookupMethod(String name, List<LIRType> params) {
		String part = new LIRMethodType(name, this, params).partSignature();
		LIRMethodType taking = null;
		for (LIRMethodType method : methods) {
			if (method.partSignature().equals(part))
				return method;
			if (taking == null && method.getMethodName().equals(name) && takes(method, params))
				taking = method;
		}
		return taking;
	}

	private static boolean takes(LIRMethodType method, List<LIRType> args) {
		if (method.getArgNumber() != (args == null ? 0 : args.size()))
			return false;
		for (int i = 0; i < method.getArgNumber(); i++) {
			LIRType arg = args.get(i);
			while (arg instanceof LIRClassType && !arg.equals(method.getArgType(i)))
				arg = ((LIRClassType) arg).superClassType;
			if (arg == null || !arg.equals(method.getArgType(i)))
				return false;
		}
		return true;
	}

	/**
	 * @return the size of an object: the VMT word and every own and inherited instance variable
	 *         (an array inline), rounded up to the alignment
	 */
	public int alignedObjectSize() {
		int size = 4;
		for (LIRClassType c = this; c != null; c = c.superClassType) {
			for (LIRVariableType var : c.instanceVariables.values()) {
				LIRType type = var.getType();
				int varSize = type instanceof LIRIntType || type instanceof LIRBoolType
						|| type instanceof LIRArrayType ? type.rawObjectSize() : variableSize();
				size = Math.max(size, var.getMemoryOffset() + varSize);
			}
		}
		return (size + align - 1) / align * align;
	}

	String code() {
		return "C" + className;
	}

	public boolean equals(Object o) {
		return o instanceof LIRClassType && className.equals(((LIRClassType) o).className);
	}

	public int hashCode() {
		return className.hashCode();
	}

	String name() {
		return className;
	}

	/**
	 * @return the class with its object size, variables and methods, one per line
	 */
	public String toString() {
		String s = "class " + className
				+ (superClassType == null ? "" : " extends " + superClassType.className)
				+ ", object size " + alignedObjectSize();
		for (LIRVariableType var : instanceVariables.values())
			s += "\n\t" + var;
		for (LIRVariableType var : classVariables.values())
			s += "\n\t" + var;
		for (LIRMethodType method : methods)
			s += "\n\t" + method;
		return s;
	}
}
