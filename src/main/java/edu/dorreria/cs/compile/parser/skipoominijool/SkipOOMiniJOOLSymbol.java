/*
 * Gives the token codes for the SkipOOMiniJOOL grammar: 55 constants that hold each value from 0
 * to 54 exactly once, listed out of numeric order. Its set is MiniJOOL's without EXTENDS, THIS,
 * SUPER, NEW, INSTANCEOF, DELETE, NULL_LITERAL and TILDE.
 */
package edu.dorreria.cs.compile.parser.skipoominijool;

public class SkipOOMiniJOOLSymbol {
        /**
         * Codes 0 to 19, from EOF through CONTINUE, equal MiniJOOL's, and every later token is
         * renumbered to close the gaps. Example: IDENTIFIER drops from 26 to 20 after the six
         * missing keywords, and LBRACE drops from 31 to 24 once NULL_LITERAL is gone as well.
         */
        public static final int INT           = 4;
        public static final int CLASS         = 2;
        public static final int GT            = 45;
        public static final int LPAREN        = 26;
        public static final int BOOLEAN_LITERAL= 22;
        public static final int RBRACK        = 29;
        public static final int LBRACK        = 28;
        public static final int LBRACE        = 24;
        public static final int LT            = 44;
        public static final int RETURN        = 17;
        public static final int EQ            = 31;
        public static final int DIV           = 36;
        public static final int IDENTIFIER    = 20;
        public static final int PLUS          = 33;
        public static final int CONTINUE      = 19;
        public static final int PLUSEQ        = 48;
        public static final int BOOLEAN       = 7;
        public static final int DOT           = 41;
        public static final int SEMICOLON     = 32;
        public static final int IF            = 14;
        public static final int MODEQ         = 52;
        public static final int WHILE         = 16;
        public static final int DIVEQ         = 51;
        public static final int MULT          = 35;
        public static final int ANDAND        = 39;
        public static final int ELSE          = 15;
        public static final int MINUSEQ       = 49;
        public static final int VOID          = 5;
        public static final int READ          = 11;
        public static final int LTEQ          = 46;
        public static final int RBRACE        = 25;
        public static final int NOTEQ         = 43;
        public static final int FALSE         = 13;
        public static final int NOT           = 38;
        public static final int PRINT         = 8;
        public static final int GTEQ          = 47;
        public static final int TRUE          = 12;
        public static final int BREAK         = 9;
        public static final int STATIC        = 3;
        public static final int RPAREN        = 27;
        public static final int LENGTH        = 10;
        /**
         * UNARY_MINUS at 54 is the highest code. Without TILDE, the unary tokens are only
         * UNARY_PLUS at 53 and UNARY_MINUS at 54, seven below their MiniJOOL values.
         */
        public static final int UNARY_MINUS   = 54;
        public static final int STRING        = 6;
        public static final int STRING_LITERAL= 23;
        public static final int INTEGER_LITERAL= 21;
        public static final int OROR          = 40;
        public static final int MOD           = 37;
        public static final int FINAL         = 18;
        public static final int COMMA         = 30;
        public static final int EOF           = 0;
        public static final int EQEQ          = 42;
        public static final int MULTEQ        = 50;
        public static final int error         = 1;
        public static final int UNARY_PLUS    = 53;
        public static final int MINUS         = 34;
}
// End SkipOOMiniJOOLSymbol.java
