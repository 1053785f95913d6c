package edu.dorreria.cs.compile.platform.interfaces;

/**
 * {@link CheckerException 异常定义} 
 *           实现{@link CheckerInterface}需要捕获的异常
 *
 */
public class CheckerException extends Exception {}
