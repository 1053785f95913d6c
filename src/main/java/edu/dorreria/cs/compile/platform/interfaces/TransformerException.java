package edu.dorreria.cs.compile.platform.interfaces;

/**
 * {@link TransformerException 异常定义} 
 *           实现{@link TransformerInterface}需要捕获的异常
 */
public class TransformerException extends Exception {}
