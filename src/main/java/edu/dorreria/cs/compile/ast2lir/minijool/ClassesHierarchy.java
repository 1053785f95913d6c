/*
 * Builds a forest of class nodes from a flat array of LIR class types and links each class under
 * its superclass by class name. getClassesHierarchy creates every node in a first pass and links
 * them in a second pass, so a subclass may come before its superclass in the array. Classes with
 * no superclass become roots. Each node also has a visited flag that starts false and changes only
 * through setVisited.
 */
package edu.dorreria.cs.compile.ast2lir.minijool;

import edu.dorreria.cs.compile.lir.type.LIRClassType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Classes with hierarchy.
 */
class ClassesHierarchy {
    
    public static class ClassNode {

        private LIRClassType classType = null;

        private List<ClassNode> children = new ArrayList<ClassNode>();

        private boolean visited = false;
        
        public ClassNode() {
        }

        public LIRClassType getClassType() {
            return classType;
        }

        public void setClassType(LIRClassType classType) {
            this.classType = classType;
        }

        /**
         * Returns the live list, not a copy, so adding to it changes the hierarchy; getRootClasses
         * behaves the same way.
         */
        public List<ClassNode> children() {
            return children;
        }

        public boolean isVisited() {
            return visited;
        }

        public void setVisited(boolean flag) {
            this.visited = flag;
        }
    }

    private List<ClassNode> rootClasses = new ArrayList<ClassNode>();

    /**
     * @return the rootClasses
     */
    public List<ClassNode> getRootClasses() {
        return rootClasses;
    }

    /**
     * @param root the root class to add
     */
    public void addRootClass(ClassNode root) {
        this.rootClasses.add(root);
    }
    
    /**
     * Every superclass must also be in classes; otherwise the lookup returns null and adding the
     * child throws NullPointerException. Example: [B extends A, A] gives roots [A] and A's
     * children [B]. An empty array gives no roots. Children keep the order of the array.
     */
    public static ClassesHierarchy getClassesHierarchy(LIRClassType[] classes) {
        ClassesHierarchy hierarchy = new ClassesHierarchy();
        HashMap<String, ClassNode> classNodes = new HashMap<String, ClassNode>();
        for (LIRClassType classType: classes) {
            ClassNode classNode = new ClassNode();
            classNode.setClassType(classType);
            // The map is keyed by name, so a later class with the same name replaces the earlier
            // node.
            classNodes.put(classType.getClassName(),
                          classNode);
        }
        for (LIRClassType classType: classes) {
            ClassNode classNode = classNodes.get(classType.getClassName());
            LIRClassType superClassType = classType.getSuperClassType();
            if (superClassType == null) {
                hierarchy.addRootClass(classNode);
            }
            else {
                // Linking uses the superclass's name rather than the object, so it finds the node
                // built from the array entry with that name.
                String superClassName = superClassType.getClassName();
                ClassNode superClassNode =
                        classNodes.get(superClassName);
                superClassNode.children().add(classNode);
            }
        }
        return hierarchy;
    }
}
// End ClassesHierarchy.java
