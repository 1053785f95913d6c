/*
 * Holds one named property of an AST node: a name, an optional string value and an optional node.
 * The fields are set only by the constructors and read through getters.
 */
package edu.dorreria.cs.compile.platform.util.ASTView.core;

import org.eclipse.jdt.core.dom.ASTNode;

public class ASTViewPropertyItem {
    private String propertyName;
    private String propertyValue;
    private ASTNode astnode = null;
    
    public ASTViewPropertyItem(String name, String value) {
        this.propertyName   = new String(name);
        this.propertyValue  = new String(value);
    }
    
    /**
     * Leaves propertyValue null, so getValue returns null for items built this way. A null name
     * throws NullPointerException in new String.
     */
    public ASTViewPropertyItem(String name, ASTNode node) {
        this.propertyName = new String(name);
        this.astnode = node;
    }

    public ASTViewPropertyItem(String name, String value, ASTNode node) {
        this.propertyName   = new String(name);
        this.propertyValue  = new String(value);
        this.astnode = node;
    }
        
    public String getName() {
        return this.propertyName;
    }
    
    public String getValue() {
        return this.propertyValue;
    }
    
    public ASTNode getASTNode() {
        return this.astnode;
    }
}
