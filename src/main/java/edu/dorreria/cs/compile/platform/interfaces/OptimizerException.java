package edu.dorreria.cs.compile.platform.interfaces;

/**
 * Optimizer exception for making Optimizer-concrete class
 * throws it if necessary.
 *
 */
public class OptimizerException extends Exception{
	
}
