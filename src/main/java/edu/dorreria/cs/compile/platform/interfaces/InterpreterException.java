package edu.dorreria.cs.compile.platform.interfaces;

/**
 * {@link InterpreterException 异常定义} 
 *           实现{@link InterpreterInterface}需要捕获的异常
 *
 */
public class InterpreterException extends Exception {}
