package edu.dorreria.cs.compile.platform.interfaces;

/**
 * This interface provide the optimization for intermediate representation.
 * 1 methods.
 * OptimizerException Optimizer exception for making Optimizer-concrete class
 * throws it if necessary.
 * 
 *
 */
public interface OptimizerInterface {
	
	
	/**
	 * Do optimization
	 * @param in original intermediate representation
	 * @return After optimization intermediate representation
	 * @throws OptimizerException
	 */
	InterRepresent doOpt(InterRepresent in) throws OptimizerException;
	
}
