/*
 * Maps a JDT AST node to a list of properties. accept reads the node's type constant, casts the
 * node to the matching concrete class and calls the dump overload for that class. Every dump
 * overload shown returns null, so accept returns null for every node unless a subclass overrides
 * the overloads it needs; because accept is final, the dispatch itself cannot be replaced. No
 * state is kept between calls, so one instance can handle any number of nodes in any order. The
 * raw List return type leaves the element type to whoever builds the lists.
 */
package edu.dorreria.cs.compile.platform.util.ASTView.core;

import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AnnotationTypeDeclaration;
import org.eclipse.jdt.core.dom.AnnotationTypeMemberDeclaration;
import org.eclipse.jdt.core.dom.AnonymousClassDeclaration;
import org.eclipse.jdt.core.dom.ArrayAccess;
import org.eclipse.jdt.core.dom.ArrayCreation;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.AssertStatement;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BlockComment;
import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.BreakStatement;
import org.eclipse.jdt.core.dom.CastExpression;
import org.eclipse.jdt.core.dom.CatchClause;
import org.eclipse.jdt.core.dom.CharacterLiteral;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ConditionalExpression;
import org.eclipse.jdt.core.dom.ConstructorInvocation;
import org.eclipse.jdt.core.dom.ContinueStatement;
import org.eclipse.jdt.core.dom.DoStatement;
import org.eclipse.jdt.core.dom.EmptyStatement;
import org.eclipse.jdt.core.dom.EnhancedForStatement;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.Initializer;
import org.eclipse.jdt.core.dom.InstanceofExpression;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.LabeledStatement;
import org.eclipse.jdt.core.dom.LineComment;
import org.eclipse.jdt.core.dom.MarkerAnnotation;
import org.eclipse.jdt.core.dom.MemberRef;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.MethodRef;
import org.eclipse.jdt.core.dom.MethodRefParameter;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.NullLiteral;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.ParameterizedType;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;
import org.eclipse.jdt.core.dom.PostfixExpression;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.QualifiedType;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.SuperConstructorInvocation;
import org.eclipse.jdt.core.dom.SuperFieldAccess;
import org.eclipse.jdt.core.dom.SuperMethodInvocation;
import org.eclipse.jdt.core.dom.SwitchCase;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.jdt.core.dom.SynchronizedStatement;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.dom.ThisExpression;
import org.eclipse.jdt.core.dom.ThrowStatement;
import org.eclipse.jdt.core.dom.TryStatement;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclarationStatement;
import org.eclipse.jdt.core.dom.TypeLiteral;
import org.eclipse.jdt.core.dom.TypeParameter;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.core.dom.WhileStatement;
import org.eclipse.jdt.core.dom.WildcardType;

/**
 * Neither the class nor its dump overloads are final, so a subclass can replace the behaviour for
 * chosen node types and still reuse the switch in accept.
 */
public class ASTViewPropertyDump {
    /**
     * Returns the list from the dump overload for the node's concrete type, or null if that
     * overload returns null or no case matches the type constant. A null node fails with
     * NullPointerException at getNodeType before any overload runs. Only the node itself is
     * handled, never its children, so a whole tree needs one accept call per node.
     */
    public final List accept(ASTNode node) {
        // Starts as null so that a type constant matching no case falls through the switch and is
        // returned as null without a default branch.
        List properties = null;
        
        // getNodeType gives one constant per concrete node class, so each cast below matches the
        // runtime class of node and cannot throw ClassCastException. The order of the cases has no
        // effect because the constants are distinct.
        switch (node.getNodeType()) {
            case ASTNode.ANNOTATION_TYPE_DECLARATION:
                // The cast chooses the overload, since overloads are picked at compile time from
                // the static type. With node typed as ASTNode no dump overload applies, so the
                // call would not compile without the cast.
                properties = dump((AnnotationTypeDeclaration)node);
                // Each break stops control from falling into the next case, which would cast the
                // same node to a different class and throw ClassCastException.
                break;
            case ASTNode.ANNOTATION_TYPE_MEMBER_DECLARATION:
                // The overload is fixed at compile time, but the call is still virtual, so a
                // subclass override of this exact signature is the code that runs here.
                properties = dump((AnnotationTypeMemberDeclaration)node);
                break;
            case ASTNode.ANONYMOUS_CLASS_DECLARATION:
                properties = dump((AnonymousClassDeclaration)node);
                break;
            case ASTNode.ARRAY_ACCESS:
                properties = dump((ArrayAccess)node);
                break;
            case ASTNode.ARRAY_CREATION:
                properties = dump((ArrayCreation)node);
                break;
            case ASTNode.ARRAY_INITIALIZER:
                properties = dump((ArrayInitializer)node);
                break;
            case ASTNode.ARRAY_TYPE:
                properties = dump((ArrayType)node);
                break;
            case ASTNode.ASSERT_STATEMENT:
                properties = dump((AssertStatement)node);
                break;
            case ASTNode.ASSIGNMENT:
                properties = dump((Assignment)node);
                break;
            case ASTNode.BLOCK:
                properties = dump((Block)node);
                break;
            // Block and line comment nodes get their own overloads. JDT lists them in a
            // compilation unit's comment list rather than as children of the code around them, so
            // they reach accept only if a caller passes them in explicitly.
            case ASTNode.BLOCK_COMMENT:
                properties = dump((BlockComment)node);
                break;
            case ASTNode.BOOLEAN_LITERAL:
                properties = dump((BooleanLiteral)node);
                break;
            case ASTNode.BREAK_STATEMENT:
                properties = dump((BreakStatement)node);
                break;
            case ASTNode.CAST_EXPRESSION:
                properties = dump((CastExpression)node);
                break;
            case ASTNode.CATCH_CLAUSE:
                properties = dump((CatchClause)node);
                break;
            case ASTNode.CHARACTER_LITERAL:
                properties = dump((CharacterLiteral)node);
                break;
            case ASTNode.CLASS_INSTANCE_CREATION:
                properties = dump((ClassInstanceCreation)node);
                break;
            // The root of a parsed file takes the same path as any other node and gets no special
            // handling.
            case ASTNode.COMPILATION_UNIT:
                properties = dump((CompilationUnit)node);
                break;
            case ASTNode.CONDITIONAL_EXPRESSION:
                properties = dump((ConditionalExpression)node);
                break;                
            // this(...) and super(...) constructor calls have distinct constants and therefore
            // distinct overloads. The same holds for super field access and super method
            // invocation against their plain forms.
            case ASTNode.CONSTRUCTOR_INVOCATION:
                properties = dump((ConstructorInvocation)node);
                break;
            case ASTNode.CONTINUE_STATEMENT:
                properties = dump((ContinueStatement)node);
                break;
            case ASTNode.DO_STATEMENT:
                properties = dump((DoStatement)node);
                break;
            case ASTNode.EMPTY_STATEMENT:
                properties = dump((EmptyStatement)node);
                break;
            // An expression statement and the expression it wraps are separate nodes, so each
            // needs its own accept call and yields its own result.
            case ASTNode.EXPRESSION_STATEMENT:
                properties = dump((ExpressionStatement)node);
                break;
            case ASTNode.FIELD_ACCESS:
                properties = dump((FieldAccess)node);
                break;
            case ASTNode.FIELD_DECLARATION:
                properties = dump((FieldDeclaration)node);
                break;
            case ASTNode.FOR_STATEMENT:
                properties = dump((ForStatement)node);
                break;
            case ASTNode.IF_STATEMENT:
                properties = dump((IfStatement)node);
                break;
            case ASTNode.IMPORT_DECLARATION:
                properties = dump((ImportDeclaration)node);
                break;
            case ASTNode.INFIX_EXPRESSION:
                properties = dump((InfixExpression)node);
                break;
            case ASTNode.INITIALIZER:
                properties = dump((Initializer)node);
                break;
            // A Javadoc node and its parts (TagElement, TextElement, MemberRef, MethodRef,
            // MethodRefParameter) are dispatched by separate cases. accept does not visit a
            // Javadoc's tags itself.
            case ASTNode.JAVADOC:
                properties = dump((Javadoc)node);
                break;
            case ASTNode.LABELED_STATEMENT:
                properties = dump((LabeledStatement)node);
                break;
            case ASTNode.LINE_COMMENT:
                properties = dump((LineComment)node);
                break;
            case ASTNode.METHOD_DECLARATION:
                properties = dump((MethodDeclaration)node);
                break;
            case ASTNode.METHOD_INVOCATION:
                properties = dump((MethodInvocation)node);
                break;
            // A null literal in the source is a real node with its own constant. It is unrelated
            // to a null node argument, which never reaches the switch.
            case ASTNode.NULL_LITERAL:
                properties = dump((NullLiteral)node);
                break;
            case ASTNode.NUMBER_LITERAL:
                properties = dump((NumberLiteral)node);
                break;
            case ASTNode.PACKAGE_DECLARATION:
                properties = dump((PackageDeclaration)node);
                break;
            case ASTNode.PARENTHESIZED_EXPRESSION:
                properties = dump((ParenthesizedExpression)node);
                break;
            case ASTNode.POSTFIX_EXPRESSION:
                properties = dump((PostfixExpression)node);
                break;
            case ASTNode.PREFIX_EXPRESSION:
                properties = dump((PrefixExpression)node);
                break;
            case ASTNode.PRIMITIVE_TYPE:
                properties = dump((PrimitiveType)node);
                break;
            // Qualified and simple names share the Name supertype but have separate constants and
            // overloads, so no single overload catches both.
            case ASTNode.QUALIFIED_NAME:
                properties = dump((QualifiedName)node);
                break;
            case ASTNode.RETURN_STATEMENT:
                properties = dump((ReturnStatement)node);
                break;
            case ASTNode.SIMPLE_NAME:
                properties = dump((SimpleName)node);
                break;
            case ASTNode.SIMPLE_TYPE:
                properties = dump((SimpleType)node);
                break;
            case ASTNode.SINGLE_VARIABLE_DECLARATION:
                properties = dump((SingleVariableDeclaration)node);
                break;
            case ASTNode.STRING_LITERAL:
                properties = dump((StringLiteral)node);
                break; 
            case ASTNode.SUPER_CONSTRUCTOR_INVOCATION: 
                properties = dump((SuperConstructorInvocation)node);
                break;
            case ASTNode.SUPER_FIELD_ACCESS:
                properties = dump((SuperFieldAccess)node);
                break;
            case ASTNode.SUPER_METHOD_INVOCATION:
                properties = dump((SuperMethodInvocation)node); 
                break;
            // A switch case label is its own node. In JDT the statements after a label belong to
            // the enclosing switch statement, not to the case node.
            case ASTNode.SWITCH_CASE:
                properties = dump((SwitchCase)node);
                break;
            case ASTNode.SWITCH_STATEMENT:
                properties = dump((SwitchStatement)node);
                break;
            case ASTNode.SYNCHRONIZED_STATEMENT:
                properties = dump((SynchronizedStatement)node);
                break;
            case ASTNode.THIS_EXPRESSION:
                properties = dump((ThisExpression)node);
                break;
            case ASTNode.THROW_STATEMENT:
                properties = dump((ThrowStatement)node);
                break;
            case ASTNode.TRY_STATEMENT:
                properties = dump((TryStatement)node);
                break;
            case ASTNode.TYPE_DECLARATION:
                properties = dump((TypeDeclaration)node);
                break;
            case ASTNode.TYPE_DECLARATION_STATEMENT:
                properties = dump((TypeDeclarationStatement)node);
                break;
            case ASTNode.TYPE_LITERAL:
                properties = dump((TypeLiteral)node);
                break;
            case ASTNode.VARIABLE_DECLARATION_EXPRESSION:
                properties = dump((VariableDeclarationExpression)node);
                break;
            // Fragments are dispatched apart from the field, statement or expression that declares
            // them. A declaration with several variables therefore needs one accept call per
            // fragment plus one for the declaration.
            case ASTNode.VARIABLE_DECLARATION_FRAGMENT:
                properties = dump((VariableDeclarationFragment)node);
                break;
            case ASTNode.VARIABLE_DECLARATION_STATEMENT:
                properties = dump((VariableDeclarationStatement)node);
                break;
            case ASTNode.WHILE_STATEMENT:
                properties = dump((WhileStatement)node);
                break;
            // From here on the cases follow no alphabetical order, which does not matter because
            // the constants are distinct. A new node type needs one case here and one matching
            // overload, placed anywhere.
            case ASTNode.INSTANCEOF_EXPRESSION:
                properties = dump((InstanceofExpression)node);
                break;
            case ASTNode.MEMBER_REF:
                properties = dump((MemberRef)node);
                break;
            case ASTNode.METHOD_REF:
                properties = dump((MethodRef)node);
                break;
            case ASTNode.METHOD_REF_PARAMETER:
                properties = dump((MethodRefParameter)node);
                break;
            case ASTNode.TAG_ELEMENT:
                properties = dump((TagElement)node);
                break;    
            case ASTNode.TEXT_ELEMENT:
                properties = dump((TextElement)node);
                break;
            case ASTNode.ENHANCED_FOR_STATEMENT:
                properties = dump((EnhancedForStatement)node);
                break;
            case ASTNode.ENUM_DECLARATION:
                properties = dump((EnumDeclaration)node);
                break;
            case ASTNode.ENUM_CONSTANT_DECLARATION:
                properties = dump((EnumConstantDeclaration)node);
                break;
            case ASTNode.TYPE_PARAMETER:
                properties = dump((TypeParameter)node);
                break;
            // Parameterized, qualified and wildcard types each dispatch on their own constant. A
            // parameterized type's type arguments are separate nodes, reached only through
            // separate accept calls.
            case ASTNode.PARAMETERIZED_TYPE:
                properties = dump((ParameterizedType)node);
                break; 
            case ASTNode.QUALIFIED_TYPE:
                properties = dump((QualifiedType)node);
                break;
            case ASTNode.WILDCARD_TYPE:
                properties = dump((WildcardType)node);
                break;
            // The three annotation forms have separate constants, so all three overloads must be
            // overridden to cover every annotation.
            case ASTNode.NORMAL_ANNOTATION:
                properties = dump((NormalAnnotation)node);
                break;
            case ASTNode.MARKER_ANNOTATION:
                properties = dump((MarkerAnnotation)node);
                break;
            case ASTNode.SINGLE_MEMBER_ANNOTATION:
                properties = dump((SingleMemberAnnotation)node);
                break;
            case ASTNode.MEMBER_VALUE_PAIR:
                properties = dump((MemberValuePair)node);
                break; 
            // Modifier is the JDT node for a keyword modifier, not java.lang.reflect.Modifier; the
            // import resolves the name to the JDT class.
            case ASTNode.MODIFIER:
                properties = dump((Modifier)node);
                break;
        }
        
        // The list is returned as is, with no copy and no null check, so callers must handle null.
        return properties;
        
    }
    
    /**
     * Each overload receives the node already cast by accept, and accept returns its result
     * directly. Here the body returns null, so accept yields null for this node type unless a
     * subclass overrides this overload.
     */
    public List dump(AnnotationTypeDeclaration node) {
        return null;
    }
    
    
    /**
     * A caller of accept cannot tell a null returned by an overload like this one from a type
     * constant that matched no case, because both end in the same null.
     */
    public List dump(AnnotationTypeMemberDeclaration node) {
        return null;
    }
    
    /**
     * The overloads are public, so a caller holding a node of known static type can call one
     * directly and skip the switch in accept.
     */
    public List dump(AnonymousClassDeclaration node) {
        return null;
    }
    
    public List dump(ArrayAccess node) {
        return null;    
    }
    
    public List dump(ArrayCreation node) {
        return null;
    }

    public List dump(ArrayInitializer node) {
        return null;
    }
    public List dump(ArrayType node) {
        return null;
    }
    public List dump(AssertStatement node) {
        return null;        
    }
    public List dump(Assignment node) {
        return null;
    }
    public List dump(Block node) {
        return null;
    }
    public List dump(BlockComment node) {
        return null;
    }
    public List dump(BooleanLiteral node) {
        return null;
    }
    public List dump(BreakStatement node) {
        return null;
    }
    public List dump(CastExpression node) {
        return null;
    }
    public List dump(CatchClause node) {
        return null;
    }
    public List dump(CharacterLiteral node) {
        return null;
    }
    public List dump(ClassInstanceCreation node) {
        return null;
    }
    /**
     * Overriding this overload affects only calls made with the root node itself, since accept
     * never passes nested nodes along.
     */
    public List dump(CompilationUnit node) {
        return null;
    }
    public List dump(ConditionalExpression node) {
        return null;
    }                
    public List dump(ConstructorInvocation node) {
        return null;
    }
    public List dump(ContinueStatement node) {
        return null;
    }
    public List dump(DoStatement node) {
        return null;
    }
    public List dump(EmptyStatement node) {
        return null;
    }
    public List dump(ExpressionStatement node) {
        return null;
    }
    public List dump(FieldAccess node) {
        return null;
    }
    public List dump(FieldDeclaration node) {
        return null;
    }
    public List dump(ForStatement node) {
        return null;
    }
    public List dump(IfStatement node) {
        return null;
    }
    public List dump(ImportDeclaration node) {
        return null;
    }
    public List dump(InfixExpression node) {
        return null;
    }
    public List dump(Initializer node) {
        return null; 
    }
    public List dump(Javadoc node) {
        return null;
    }
    public List dump(LabeledStatement node) {
        return null;
    }
    public List dump(LineComment node) {
        return null;
    }
    public List dump(MethodDeclaration node) {
        return null;
    }
    public List dump(MethodInvocation node) {
        return null;
    }
    public List dump(NullLiteral node) {
        return null;
    }
    public List dump(NumberLiteral node) {
        return null;
    }
    public List dump(PackageDeclaration node) {
        return null;
    }
    public List dump(ParenthesizedExpression node) {
        return null;
    }
    public List dump(PostfixExpression node) {
        return null;
    }
    public List dump(PrefixExpression node) {
        return null;
    }
    public List dump(PrimitiveType node) {
        return null;
    }
    public List dump(QualifiedName node) {
        return null;
    }
    public List dump(ReturnStatement node) {
        return null;
    }
    public List dump(SimpleName node) {
        return null;
    }
    public List dump(SimpleType node) {
        return null;
    }
    public List dump(SingleVariableDeclaration node) {
        return null;
    }
    public List dump(StringLiteral node) {
        return null;
    } 
    public List dump(SuperConstructorInvocation node) {
        return null;
    }
    public List dump(SuperFieldAccess node) {
        return null;
    }
    public List dump(SuperMethodInvocation node) {
        return null;
    }
    public List dump(SwitchCase node) {
        return null;
    }
    public List dump(SwitchStatement node) {
        return null;
    }
    public List dump(SynchronizedStatement node) {
        return null;
    }
    public List dump(ThisExpression node) {
        return null;
    }
    public List dump(ThrowStatement node) {
        return null;
    }
    public List dump(TryStatement node) {
        return null;
    }
    public List dump(TypeDeclaration node) {
        return null;
    }
    public List dump(TypeDeclarationStatement node) {
        return null;
    }
    public List dump(TypeLiteral node) {
        return null;
    }
    public List dump(VariableDeclarationExpression node) {
        return null;
    }
    public List dump(VariableDeclarationFragment node) {
        return null;
    }
    public List dump(VariableDeclarationStatement node) {
        return null;
    }
    public List dump(WhileStatement node) {
        return null;
    }
    public List dump(InstanceofExpression node) {
        return null;
    }
    public List dump(TagElement node) {
        return null;
    }    
    public List dump(TextElement node) {
        return null;
    }
    public List dump(MemberRef node) {
        return null;
    }
    public List dump(MethodRef node) {
        return null;
    }
    public List dump(MethodRefParameter node) {
        return null;
    }
    public List dump(EnhancedForStatement node) {
        return null;
    }
    public List dump(EnumDeclaration node) {
        return null;
    }
    public List dump(EnumConstantDeclaration node) {
        return null;
    }
    public List dump(TypeParameter node) {
        return null;
    }
    public List dump(ParameterizedType node) {
        return null;
    }
    public List dump(QualifiedType node) {
        return null;
    }
    public List dump(WildcardType node) {
        return null;
    }
    public List dump(NormalAnnotation node) {
        return null;
    }
    public List dump(MarkerAnnotation node) {
        return null;
    }
    public List dump(SingleMemberAnnotation node) {
        return null;
    }
    public List dump(MemberValuePair node) {
        return null;
    }
    /**
     * Every overload in this class has a matching case in accept. Adding a node type needs both,
     * or the overload will never be reached through accept.
     */
    public List dump(Modifier node) {
        return null;
    }
}
