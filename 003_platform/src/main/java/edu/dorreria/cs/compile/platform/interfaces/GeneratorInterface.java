package edu.dorreria.cs.compile.platform.interfaces;

import java.io.File;

/**
 * This interface provide the method for generating(encoding) the ASM file.
 * 1 methods.
 * GeneratorException Generator exception for making Generator-concrete class
 * throws it if necessary.
 * 
 *
 */
public interface GeneratorInterface {
	
	/**
	 * Generate the ASM file
	 * @param asmFile The ASM file
	 * @param interRep The intermediate representation
	 * @throws GeneratorException
	 */
	void generateAsm( File asmFile, InterRepresent interRep) throws GeneratorException;
	
}
