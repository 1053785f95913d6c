package edu.dorreria.cs.compile.platform.interfaces;

/**
 * {@link ParserException 异常定义} 
 *           实现{@link ParserInterface}需要捕获的异常
 *
 */
public class ParserException extends Exception {}
