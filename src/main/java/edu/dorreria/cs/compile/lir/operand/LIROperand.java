package edu.dorreria.cs.compile.lir.operand;

/**
 * An operand of an LIR statement.
 */
public abstract class LIROperand {
}
