package edu.dorreria.cs.compile.platform.interfaces;

/**
 * {@link SymTable 符号表} 
 *           使用它的组件需要了解该符号表的组织方式
 *
 */
public interface SymTable {

}
