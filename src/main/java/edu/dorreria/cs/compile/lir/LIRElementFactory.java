/*
 * Makes the types, operands and statements of one LIR, with exactly one factory per LIR:
 * getFactory caches it in the LIR's package-private field, and the private constructor forces
 * every caller through that path. Each new method builds and returns a fresh object and stores
 * nothing, so callers must add statements and types to the LIR's own list and map themselves. Only
 * newClassType reads the bound LIR, for its alignment option.
 */
package edu.dorreria.cs.compile.lir;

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

import java.util.List;

/**
 * Makes the types, operands and statements of one LIR.
 */
public class LIRElementFactory {

	/**
	 * Read only by newClassType, for the alignment option.
	 */
	private LIR lir;

	/**
	 * Private so that a factory can only come from getFactory, which keeps one per LIR.
	 */
	private LIRElementFactory(LIR lir) {
		this.lir = lir;
	}

	/**
	 * @param lir the LIR
	 * @return the factory bound to lir, the same one on every call
	 */
	public static LIRElementFactory getFactory(LIR lir) {
		// Created on the first call, then returned from the LIR's field on later calls.
		if (lir.factory == null)
			lir.factory = new LIRElementFactory(lir);
		return lir.factory;
	}

	// Types

	public LIRIntType newIntType() {
		return new LIRIntType();
	}

	public LIRBoolType newBoolType() {
		return new LIRBoolType();
	}

	public LIRVoidType newVoidType() {
		return new LIRVoidType();
	}

	public LIRStringType newStringType() {
		return new LIRStringType();
	}

	/**
	 * @param elementType the element type
	 * @param length the length in elements, including the length header
	 */
	public LIRArrayType newArrayType(LIRType elementType, int length) {
		// The length counts the header word, so an array of 3 elements takes a length of 4.
		return new LIRArrayType(elementType, length);
	}

	public LIRClassType newClassType(String className) {
		// getAlignOption returns 2, so align is 1 << 2 = 4, and an object that needs 9 bytes
		// rounds up to (9 + 3) / 4 * 4 = 12.
		return new LIRClassType(className, 1 << lir.getAlignOption());
	}

	/**
	 * An instance variable of owner.
	 */
	public LIRVariableType newVariableType(LIRType type, LIRClassType owner) {
		// The name stays null here because LIRClassType.addInstanceVariable sets it through
		// setName when the variable is added.
		return new LIRVariableType(null, type, owner);
	}

	/**
	 * A class (static) variable of owner.
	 */
	public LIRVariableType newVariableType(String name, LIRType type, LIRClassType owner) {
		// The name is given here because LIRClassType.addClassVariable stores the variable without
		// setting its name.
		return new LIRVariableType(name, type, owner);
	}

	/**
	 * @param params the parameter types, null for none
	 */
	public LIRMethodType newMethodType(String name, LIRClassType owner, List<LIRType> params) {
		return new LIRMethodType(name, owner, params);
	}

	// Operands

	public LIRPseudoRegister newPseudoRegister(int no) {
		return new LIRPseudoRegister(no);
	}

	public LIRParameter newParameter(int no) {
		return new LIRParameter(no);
	}

	public LIRReturnValue newReturnValue() {
		return new LIRReturnValue();
	}

	public LIRIntConst newIntConst(int value) {
		return new LIRIntConst(value);
	}

	/**
	 * @param escapedValue the literal as written, quotes included
	 */
	public LIRStringConst newStringConst(String escapedValue) {
		return new LIRStringConst(escapedValue);
	}

	public LIRSymbol newSymbol(String name) {
		return new LIRSymbol(name);
	}

	public LIRMemory newMemoryReference(LIRRegister base) {
		// A null offset reads as 0 in LIRMemory.getOffset and prints as Mem(base).
		return new LIRMemory(base, null);
	}

	public LIRMemory newMemoryReference(LIRRegister base, LIRIntConst offset) {
		return new LIRMemory(base, offset);
	}

	public LIRExpression newExpression(Expcode code, LIROperand operand) {
		// A null right operand marks the one-operand codes, neg and addr, and prints as
		// code(left).
		return new LIRExpression(code, operand, null);
	}

	public LIRExpression newExpression(Expcode code, LIROperand left, LIROperand right) {
		return new LIRExpression(code, left, right);
	}

	public LIRArray newArray(int no, LIRArrayType type) {
		return new LIRArray(no, type);
	}

	// Statements

	/**
	 * Copy source to dest: note that the source comes first.
	 */
	public LIRSet newSetStatement(LIROperand source, LIROperand dest) {
		// Arguments keep the text's order, so the result prints as SET source, dest.
		return new LIRSet(source, dest);
	}

	public LIRCall newCallStatement(LIRSymbol callee) {
		// The two callee overloads limit the callee to a symbol or a register, since LIRCall
		// itself takes any operand.
		return new LIRCall(callee);
	}

	public LIRCall newCallStatement(LIRRegister callee) {
		return new LIRCall(callee);
	}

	public LIRReturn newReturnStatement() {
		return new LIRReturn();
	}

	public LIRLabel newLabel(String name) {
		return new LIRLabel(name);
	}

	public LIRUncondJmp newUncondJmpStatement(LIRSymbol target) {
		return new LIRUncondJmp(target);
	}

	/**
	 * Jump to target if left OP right; tmp is a scratch register.
	 */
	public LIRCondJmp newCondJmpStatement(Jmpcode code, LIROperand left, LIROperand right,
			LIRPseudoRegister tmp, LIRSymbol target) {
		// Arguments are passed on in the same order, with no check that left and right suit the
		// code.
		return new LIRCondJmp(code, left, right, tmp, target);
	}

	public LIRNote newNote(NoteCode code) {
		return new LIRNote(code);
	}
}
