package edu.dorreria.cs.compile.lir.type;

import java.util.ArrayList;
import java.util.List;

/**
 * A method of a class: its name, parameter types, return type and VMT slot.
 */
public class LIRMethodType {

	private String methodName;
	private LIRClassType classType;
	private List<LIRType> params;
	private LIRType returnType = null;
	private boolean isStatic = false;
	private int vmtOffset = 0;
	private boolean overriden = false;

	/**
	 * @param params the parameter types, null for none
	 */
	public LIRMethodType(String methodName, LIRClassType classType, List<LIRType> params) {
		this.methodName = methodName;
		this.classType = classType;
		this.params = params == null ? new ArrayList<LIRType>() : params;
	}

	/**
	 * The global symbol of a method: "M.", the class name, the method name, then a code for each
	 * parameter type. It cannot clash with the fixed names (main, __init, _C__init, _C__fin,
	 * _C__vmt, _L<n>, the runtime routines), nor with a class variable's symbol.
	 * 
	 * @param params the parameter types, null for none
	 */
	public static String buildSignature(String methodName, LIRClassType classType,
			List<LIRType> params) {
		return "M." + classType.getClassName() + "." + partSignature(methodName, params);
	}

	private static String partSignature(String methodName, List<LIRType> params) {
		String sig = methodName;
		if (params != null) {
			for (LIRType param : params)
				sig += "." + param.code();
		}
		return sig;
	}

	public String getMethodName() {
		return methodName;
	}

	public LIRClassType getClassType() {
		return classType;
	}

	/**
	 * @return the return type: null for an explicit constructor, void for the implicit one
	 */
	public LIRType getReturnType() {
		return returnType;
	}

	public void setReturnType(LIRType returnType) {
		this.returnType = returnType;
	}

	public boolean isStatic() {
		return isStatic;
	}

	public void setStatic(boolean isStatic) {
		this.isStatic = isStatic;
	}

	public String signature() {
		return buildSignature(methodName, classType, params);
	}

	/**
	 * @return the name and parameter types without the class: equal for an override
	 */
	public String partSignature() {
		return partSignature(methodName, params);
	}

	/**
	 * @return the offset of this method's slot in its class's VMT
	 */
	public int getVMTOffset() {
		return vmtOffset;
	}

	public void setVMTOffset(int vmtOffset) {
		this.vmtOffset = vmtOffset;
	}

	public boolean isOverriden() {
		return overriden;
	}

	public void setOverriden(boolean overriden) {
		this.overriden = overriden;
	}

	public int getArgNumber() {
		return params.size();
	}

	public LIRType getArgType(int i) {
		return params.get(i);
	}

	public String toString() {
		String s = (isStatic ? "static " : "") + (returnType == null ? "" : returnType.name() + " ")
				+ methodName + "(";
		for (int i = 0; i < params.size(); i++)
			s += (i == 0 ? "" : ", ") + params.get(i).name();
		s += "): " + signature();
		if (!isStatic && vmtOffset > 0)
			s += ", VMT offset " + vmtOffset;
		return s;
	}
}
