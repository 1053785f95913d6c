/*
 * Declares one operation that judges an intermediate representation and answers with a boolean.
 */
package edu.dorreria.cs.compile.platform.interfaces;

/**
 * CheckerInterface 分析器接口
 *           
 *
 */
public interface CheckerInterface {
    public boolean check(InterRepresent inter_represent) throws CheckerException;
    
}
