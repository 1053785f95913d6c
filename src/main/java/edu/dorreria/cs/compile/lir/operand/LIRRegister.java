package edu.dorreria.cs.compile.lir.operand;

/**
 * A register: an operand that holds a word and can be the base of a memory reference or the
 * target of a call.
 */
public abstract class LIRRegister extends LIROperand {
}
