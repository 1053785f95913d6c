/*
 * Gives the token codes for the smaller SimpleMiniJOOL grammar: 40 constants that hold each value
 * from 0 to 39 exactly once, listed out of numeric order. It has no INT, BOOLEAN or STRING
 * keyword, no brackets, DOT or COMMA, no unary tokens, and INTEGER_LITERAL is its only literal.
 */
package edu.dorreria.cs.compile.parser.simpleminijool;

public class SimpleMiniJOOLSymbol {
        public static final int CLASS         = 2;
        public static final int GT            = 32;
        public static final int LPAREN        = 17;
        public static final int LBRACE        = 15;
        public static final int LT            = 31;
        public static final int RETURN        = 12;
        public static final int EQ            = 28;
        public static final int CONTINUE      = 10;
        public static final int DIV           = 23;
        /**
         * Keywords take 2 to 12 and IDENTIFIER takes 13. So code 13 means IDENTIFIER here but
         * FALSE in MiniJOOLSymbol, and a code has meaning only with its own class.
         */
        public static final int IDENTIFIER    = 13;
        public static final int PLUS          = 20;
        public static final int SEMICOLON     = 19;
        public static final int IF            = 4;
        public static final int MODEQ         = 39;
        public static final int WHILE         = 6;
        public static final int DIVEQ         = 38;
        public static final int MULT          = 22;
        public static final int ANDAND        = 26;
        public static final int ELSE          = 5;
        public static final int MINUSEQ       = 36;
        public static final int VOID          = 3;
        public static final int READ          = 9;
        public static final int LTEQ          = 33;
        public static final int RBRACE        = 16;
        public static final int NOTEQ         = 30;
        public static final int NOT           = 25;
        public static final int PRINT         = 8;
        public static final int GTEQ          = 34;
        public static final int BREAK         = 11;
        public static final int STATIC        = 7;
        public static final int RPAREN        = 18;
        public static final int MINUS         = 21;
        public static final int OROR          = 27;
        public static final int MOD           = 24;
        /**
         * EOF at 0 and error at 1 match the other symbol classes, but from CLASS at 2 upward the
         * numbering differs. IF, for example, is 4 here and 14 in both of the others.
         */
        public static final int EOF           = 0;
        public static final int EQEQ          = 29;
        public static final int MULTEQ        = 37;
        public static final int error         = 1;
        public static final int INTEGER_LITERAL= 14;
        public static final int PLUSEQ        = 35;
}
// End SimpleMiniJOOLSymbol.java
