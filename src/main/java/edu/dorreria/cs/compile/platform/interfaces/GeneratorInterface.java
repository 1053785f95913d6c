package edu.dorreria.cs.compile.platform.interfaces;

import java.io.File;

/**
 * GeneratorInterface 生成器接口
 *           
 * @see GeneratorException
 * @see InterRepresent
 */
public interface GeneratorInterface {
    /**
     * Output goes to target_file; failures come as GeneratorException.
     */
    public void generate(File source_file, File target_file, InterRepresent inter_represent ) throws GeneratorException;

	/**
	 * Generate the ASM file
	 * @param asmFile The ASM file
	 * @param interRep The intermediate representation
	 * @throws GeneratorException
	 */
	void generateAsm( File asmFile, InterRepresent interRep) throws GeneratorException;
    
}
