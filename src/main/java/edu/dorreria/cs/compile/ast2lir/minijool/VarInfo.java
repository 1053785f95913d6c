/*
 * Pairs a variable's LIR type with the operand where it is held. With the one-argument constructor
 * the position starts null, and setPosition can fill it in later.
 */
package edu.dorreria.cs.compile.ast2lir.minijool;

import edu.dorreria.cs.compile.lir.operand.LIROperand;
import edu.dorreria.cs.compile.lir.type.LIRType;

class VarInfo {
    private LIRType type = null;
    private LIROperand pos = null;
    public VarInfo(LIRType type) {
        this.type = type;
    }
    public VarInfo(LIRType type, LIROperand pos) {
        this(type);
        this.pos = pos;
    }
    public LIRType getType() {
        return this.type;
    }
    public LIROperand getPosition() {
        return this.pos;
    }
    public void setPosition(LIROperand pos) {
        this.pos = pos;
    }
}
// End VarInfo.java
