/*
 * Gives the integer token codes for the MiniJOOL grammar, one public constant per terminal. The 63
 * constants take each value from 0 to 62 exactly once, so each code maps back to a single name.
 * They are listed out of numeric order. Keywords hold 2 to 25, IDENTIFIER 26, the literals 27 to
 * 30, brackets, punctuation and EQ 31 to 39, operators 40 to 54, compound assignments 55 to 59,
 * and the unary tokens 60 to 62.
 */
package edu.dorreria.cs.compile.parser.minijool;

public class MiniJOOLSymbol {
        public static final int INT           = 4;
        public static final int CLASS         = 2;
        /**
         * Codes belong to this grammar only. GT is 52 here, but 32 in SimpleMiniJOOLSymbol and 45
         * in SkipOOMiniJOOLSymbol, so codes from different symbol classes must not be compared or
         * mixed.
         */
        public static final int GT            = 52;
        public static final int LPAREN        = 33;
        public static final int BOOLEAN_LITERAL= 28;
        public static final int RBRACK        = 36;
        public static final int LBRACK        = 35;
        public static final int LBRACE        = 31;
        public static final int LT            = 51;
        public static final int RETURN        = 17;
        public static final int EQ            = 38;
        public static final int THIS          = 21;
        public static final int DELETE        = 25;
        public static final int SUPER         = 22;
        public static final int INSTANCEOF    = 24;
        public static final int DIV           = 43;
        public static final int IDENTIFIER    = 26;
        public static final int TILDE         = 62;
        public static final int PLUS          = 40;
        public static final int CONTINUE      = 19;
        public static final int PLUSEQ        = 55;
        public static final int BOOLEAN       = 7;
        public static final int DOT           = 48;
        public static final int SEMICOLON     = 39;
        public static final int IF            = 14;
        public static final int MODEQ         = 59;
        public static final int WHILE         = 16;
        public static final int DIVEQ         = 58;
        public static final int MULT          = 42;
        public static final int ANDAND        = 46;
        public static final int ELSE          = 15;
        public static final int MINUSEQ       = 56;
        public static final int VOID          = 5;
        public static final int READ          = 11;
        public static final int LTEQ          = 53;
        public static final int RBRACE        = 32;
        public static final int NOTEQ         = 50;
        public static final int FALSE         = 13;
        public static final int NOT           = 45;
        public static final int PRINT         = 8;
        public static final int GTEQ          = 54;
        public static final int TRUE          = 12;
        public static final int BREAK         = 9;
        public static final int STATIC        = 3;
        public static final int RPAREN        = 34;
        public static final int LENGTH        = 10;
        /**
         * UNARY_MINUS and UNARY_PLUS have their own codes, 61 and 60, apart from MINUS at 41 and
         * PLUS at 40.
         */
        public static final int UNARY_MINUS   = 61;
        public static final int STRING        = 6;
        public static final int STRING_LITERAL= 29;
        public static final int INTEGER_LITERAL= 27;
        public static final int OROR          = 47;
        public static final int MOD           = 44;
        public static final int FINAL         = 18;
        public static final int COMMA         = 37;
        /**
         * EOF takes 0 and error takes 1, below every keyword code; the other two symbol classes
         * use the same two values.
         */
        public static final int EOF           = 0;
        public static final int EQEQ          = 49;
        public static final int MULTEQ        = 57;
        public static final int error         = 1;
        public static final int UNARY_PLUS    = 60;
        public static final int MINUS         = 41;
        public static final int NULL_LITERAL  = 30;
        public static final int EXTENDS       = 20;
        public static final int NEW           = 23;
}
// End MiniJOOLSymbol.java
