/*
 * Turns the compilation unit held by the incoming InterRepresent into LIR: it walks the tree with
 * a new LIRBuilder1 and wraps the builder's result in a new LIRPack.
 */
package edu.dorreria.cs.compile.ast2lir.minijool;

import edu.dorreria.cs.compile.platform.interfaces.InterRepresent;
import edu.dorreria.cs.compile.platform.interfaces.TransformerException;
import edu.dorreria.cs.compile.platform.interfaces.TransformerInterface;
import edu.dorreria.cs.compile.util.ir.LIRPack;

import org.eclipse.jdt.core.dom.CompilationUnit;

/**
 * AST -> LIR Transformer
 */
public class AST2LIR1 implements TransformerInterface {

    public InterRepresent transform(InterRepresent ir)
            throws TransformerException {
        // Each call makes its own builder, so no state carries over from one transform to the
        // next.
        LIRBuilder1 builder = new LIRBuilder1();
        try {
            ((CompilationUnit) ir.getIR()).accept(builder);
        }
        catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a ClassCastException when the input is not a
            // CompilationUnit, is printed and replaced by a TransformerException without its
            // cause, and no LIRPack is returned.
            throw new TransformerException();
        }
        LIRPack lirPack = new LIRPack();
        // getLIR is read only after accept returns, once the whole tree has been visited.
        lirPack.setIR(builder.getLIR());
        return lirPack;
    }
}
// End AST2LIR1.java
