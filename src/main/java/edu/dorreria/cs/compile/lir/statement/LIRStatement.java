package edu.dorreria.cs.compile.lir.statement;

/**
 * A statement of the LIR; toString gives its one-line text.
 */
public abstract class LIRStatement {
}
