package edu.dorreria.cs.compile.platform.interfaces;

/**
 * {@link GeneratorException 异常定义} 
 *           实现{@link GeneratorInterface}需要捕获的异常
 *
 */
public class GeneratorException extends Exception {}
