package edu.dorreria.cs.compile.platform.interfaces;

/**
 * TransformerInterface 代码变换接口
 *           
 * @see InterRepresent
 * @see TransformerException
 *
 */
public interface TransformerInterface {
    /**
     * Callers should use the returned representation rather than the argument.
     */
    public InterRepresent transform(InterRepresent inter_represent) throws TransformerException;
    
}
