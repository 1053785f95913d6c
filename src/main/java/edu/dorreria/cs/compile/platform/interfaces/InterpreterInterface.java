/*
 * Declares one void operation on an intermediate representation that may throw
 * InterpreterException.
 */
package edu.dorreria.cs.compile.platform.interfaces;

/**
 * InterpreterInterface 解释器接口
 *           
 *
 */
public interface InterpreterInterface {
    public void interpret(InterRepresent inter_represent) throws InterpreterException;
    
}
