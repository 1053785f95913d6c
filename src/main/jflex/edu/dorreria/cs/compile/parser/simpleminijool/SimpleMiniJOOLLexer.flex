/*
 * The lexer of SimpleMiniJOOL, generated at build time by the jflex-maven-plugin. It returns the
 * terminal codes of SimpleMiniJOOLSymbol; a token's left is its line and its right its column
 * (1-based), and IDENTIFIER and INTEGER_LITERAL carry their text.
 */
package edu.dorreria.cs.compile.parser.simpleminijool;

import java_cup.runtime.Symbol;

%%

%public
%class SimpleMiniJOOLLexer
%cupsym SimpleMiniJOOLSymbol
%cup
%line
%column
%unicode

%{
	private Symbol symbol(int type) {
		return new Symbol(type, yyline + 1, yycolumn + 1);
	}

	private Symbol symbol(int type, Object value) {
		return new Symbol(type, yyline + 1, yycolumn + 1, value);
	}

	private java.io.IOException illegal(String what) {
		String msg = what + " at line " + (yyline + 1) + ", column " + (yycolumn + 1);
		System.err.println(msg);
		return new java.io.IOException(msg);
	}
%}

LineTerminator = \r|\n|\r\n
WhiteSpace     = {LineTerminator} | [ \t\f]
Comment        = "/*" ~"*/" | "//" [^\r\n]*
Identifier     = [A-Za-z_$][A-Za-z0-9_$]*
Integer        = [0-9]+

%%

<YYINITIAL> {
	"class"          { return symbol(SimpleMiniJOOLSymbol.CLASS); }
	"static"         { return symbol(SimpleMiniJOOLSymbol.STATIC); }
	"void"           { return symbol(SimpleMiniJOOLSymbol.VOID); }
	"print"          { return symbol(SimpleMiniJOOLSymbol.PRINT); }
	"break"          { return symbol(SimpleMiniJOOLSymbol.BREAK); }
	"read"           { return symbol(SimpleMiniJOOLSymbol.READ); }
	"if"             { return symbol(SimpleMiniJOOLSymbol.IF); }
	"else"           { return symbol(SimpleMiniJOOLSymbol.ELSE); }
	"while"          { return symbol(SimpleMiniJOOLSymbol.WHILE); }
	"return"         { return symbol(SimpleMiniJOOLSymbol.RETURN); }
	"continue"       { return symbol(SimpleMiniJOOLSymbol.CONTINUE); }

	"{"              { return symbol(SimpleMiniJOOLSymbol.LBRACE); }
	"}"              { return symbol(SimpleMiniJOOLSymbol.RBRACE); }
	"("              { return symbol(SimpleMiniJOOLSymbol.LPAREN); }
	")"              { return symbol(SimpleMiniJOOLSymbol.RPAREN); }
	"="              { return symbol(SimpleMiniJOOLSymbol.EQ); }
	";"              { return symbol(SimpleMiniJOOLSymbol.SEMICOLON); }
	"+"              { return symbol(SimpleMiniJOOLSymbol.PLUS); }
	"-"              { return symbol(SimpleMiniJOOLSymbol.MINUS); }
	"*"              { return symbol(SimpleMiniJOOLSymbol.MULT); }
	"/"              { return symbol(SimpleMiniJOOLSymbol.DIV); }
	"%"              { return symbol(SimpleMiniJOOLSymbol.MOD); }
	"!"              { return symbol(SimpleMiniJOOLSymbol.NOT); }
	"&&"             { return symbol(SimpleMiniJOOLSymbol.ANDAND); }
	"||"             { return symbol(SimpleMiniJOOLSymbol.OROR); }
	"=="             { return symbol(SimpleMiniJOOLSymbol.EQEQ); }
	"!="             { return symbol(SimpleMiniJOOLSymbol.NOTEQ); }
	"<"              { return symbol(SimpleMiniJOOLSymbol.LT); }
	">"              { return symbol(SimpleMiniJOOLSymbol.GT); }
	"<="             { return symbol(SimpleMiniJOOLSymbol.LTEQ); }
	">="             { return symbol(SimpleMiniJOOLSymbol.GTEQ); }
	"+="             { return symbol(SimpleMiniJOOLSymbol.PLUSEQ); }
	"-="             { return symbol(SimpleMiniJOOLSymbol.MINUSEQ); }
	"*="             { return symbol(SimpleMiniJOOLSymbol.MULTEQ); }
	"/="             { return symbol(SimpleMiniJOOLSymbol.DIVEQ); }
	"%="             { return symbol(SimpleMiniJOOLSymbol.MODEQ); }

	{Identifier}     { return symbol(SimpleMiniJOOLSymbol.IDENTIFIER, yytext()); }
	{Integer}        { return symbol(SimpleMiniJOOLSymbol.INTEGER_LITERAL, yytext()); }
	{WhiteSpace}     { }
	{Comment}        { }
}

[^]                  { throw illegal("Illegal character \"" + yytext() + "\""); }
