package edu.dorreria.cs.compile.ast2lir.skipoominijool;

import edu.dorreria.cs.compile.ast2lir.minijool.LIRBuilder;
import edu.dorreria.cs.compile.platform.interfaces.InterRepresent;
import edu.dorreria.cs.compile.platform.interfaces.TransformerException;
import edu.dorreria.cs.compile.platform.interfaces.TransformerInterface;
import edu.dorreria.cs.compile.util.ir.LIRPack;

import org.eclipse.jdt.core.dom.CompilationUnit;

/**
 * AST -> LIR Transformer
 */
public class AST2LIR implements TransformerInterface {

    public InterRepresent transform(InterRepresent ir)
            throws TransformerException {
        LIRBuilder builder = new LIRBuilder();
        // Same transform with minijool's LIRBuilder. An exception from the cast or the walk
        // becomes a TransformerException, and no LIRPack is returned.
        try {
            ((CompilationUnit) ir.getIR()).accept(builder);
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new TransformerException();
        }
        LIRPack lirPack = new LIRPack();
        lirPack.setIR(builder.getLIR());
        return lirPack;
    }
}
// End AST2LIR.java
