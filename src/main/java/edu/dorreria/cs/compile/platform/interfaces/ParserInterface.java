package edu.dorreria.cs.compile.platform.interfaces;

import java.io.File;

/**
 * ParserInterface 解析器接口
 *           
 * @see InterRepresent
 * @see ParserException
 *
 */
public interface ParserInterface {
    /**
     * Returns the representation built from source_file, or throws ParserException.
     */
    public InterRepresent doParse(File source_file) throws ParserException;
    
}
