package edu.dorreria.cs.compile.platform.interfaces;

/**
 * {@link InterRepresent 中间表达} 
 *            使用它的组件需要了解中间表达和符号表的组织方式
 *
 */
public interface InterRepresent {
    
    /**
     * 读取中间代码。
     */
    public Object getIR();
    
    /**
     * 设置中间代码。<br>
     */
    public void setIR(Object ir);
    
    /**
     * 显示中间代码。
     */
    public abstract void showIR();

    /**
     * 读取符号表。<br>
     */
    public SymTable getSymTable();

    /**
     * 设置符号表。<br>
     */
    public void setSymTable(SymTable sym_table);
}
