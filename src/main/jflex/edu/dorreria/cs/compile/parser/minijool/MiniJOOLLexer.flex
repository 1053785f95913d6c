/*
 * The lexer of MiniJOOL, generated at build time by the jflex-maven-plugin. It returns the
 * terminal codes of MiniJOOLSymbol; a token's left is its line and its right its column
 * (1-based), and IDENTIFIER, INTEGER_LITERAL, BOOLEAN_LITERAL and STRING_LITERAL carry their text.
 */
package edu.dorreria.cs.compile.parser.minijool;

import java_cup.runtime.Symbol;

%%

%public
%class MiniJOOLLexer
%cupsym MiniJOOLSymbol
%cup
%line
%column
%unicode

%{
	private StringBuilder string = new StringBuilder();
	private int stringLine;
	private int stringColumn;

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

%state STRING

%%

<YYINITIAL> {
	"class"          { return symbol(MiniJOOLSymbol.CLASS); }
	"static"         { return symbol(MiniJOOLSymbol.STATIC); }
	"int"            { return symbol(MiniJOOLSymbol.INT); }
	"void"           { return symbol(MiniJOOLSymbol.VOID); }
	"String"         { return symbol(MiniJOOLSymbol.STRING); }
	"boolean"        { return symbol(MiniJOOLSymbol.BOOLEAN); }
	"print"          { return symbol(MiniJOOLSymbol.PRINT); }
	"break"          { return symbol(MiniJOOLSymbol.BREAK); }
	"length"         { return symbol(MiniJOOLSymbol.LENGTH); }
	"read"           { return symbol(MiniJOOLSymbol.READ); }
	"if"             { return symbol(MiniJOOLSymbol.IF); }
	"else"           { return symbol(MiniJOOLSymbol.ELSE); }
	"while"          { return symbol(MiniJOOLSymbol.WHILE); }
	"return"         { return symbol(MiniJOOLSymbol.RETURN); }
	"final"          { return symbol(MiniJOOLSymbol.FINAL); }
	"continue"       { return symbol(MiniJOOLSymbol.CONTINUE); }
	"extends"        { return symbol(MiniJOOLSymbol.EXTENDS); }
	"this"           { return symbol(MiniJOOLSymbol.THIS); }
	"super"          { return symbol(MiniJOOLSymbol.SUPER); }
	"new"            { return symbol(MiniJOOLSymbol.NEW); }
	"instanceof"     { return symbol(MiniJOOLSymbol.INSTANCEOF); }
	"delete"         { return symbol(MiniJOOLSymbol.DELETE); }
	"null"           { return symbol(MiniJOOLSymbol.NULL_LITERAL); }
	"true" | "false" { return symbol(MiniJOOLSymbol.BOOLEAN_LITERAL, yytext()); }

	"{"              { return symbol(MiniJOOLSymbol.LBRACE); }
	"}"              { return symbol(MiniJOOLSymbol.RBRACE); }
	"("              { return symbol(MiniJOOLSymbol.LPAREN); }
	")"              { return symbol(MiniJOOLSymbol.RPAREN); }
	"["              { return symbol(MiniJOOLSymbol.LBRACK); }
	"]"              { return symbol(MiniJOOLSymbol.RBRACK); }
	","              { return symbol(MiniJOOLSymbol.COMMA); }
	"="              { return symbol(MiniJOOLSymbol.EQ); }
	";"              { return symbol(MiniJOOLSymbol.SEMICOLON); }
	"+"              { return symbol(MiniJOOLSymbol.PLUS); }
	"-"              { return symbol(MiniJOOLSymbol.MINUS); }
	"*"              { return symbol(MiniJOOLSymbol.MULT); }
	"/"              { return symbol(MiniJOOLSymbol.DIV); }
	"%"              { return symbol(MiniJOOLSymbol.MOD); }
	"!"              { return symbol(MiniJOOLSymbol.NOT); }
	"&&"             { return symbol(MiniJOOLSymbol.ANDAND); }
	"||"             { return symbol(MiniJOOLSymbol.OROR); }
	"."              { return symbol(MiniJOOLSymbol.DOT); }
	"=="             { return symbol(MiniJOOLSymbol.EQEQ); }
	"!="             { return symbol(MiniJOOLSymbol.NOTEQ); }
	"<"              { return symbol(MiniJOOLSymbol.LT); }
	">"              { return symbol(MiniJOOLSymbol.GT); }
	"<="             { return symbol(MiniJOOLSymbol.LTEQ); }
	">="             { return symbol(MiniJOOLSymbol.GTEQ); }
	"+="             { return symbol(MiniJOOLSymbol.PLUSEQ); }
	"-="             { return symbol(MiniJOOLSymbol.MINUSEQ); }
	"*="             { return symbol(MiniJOOLSymbol.MULTEQ); }
	"/="             { return symbol(MiniJOOLSymbol.DIVEQ); }
	"%="             { return symbol(MiniJOOLSymbol.MODEQ); }
	"~"              { return symbol(MiniJOOLSymbol.TILDE); }

	{Identifier}     { return symbol(MiniJOOLSymbol.IDENTIFIER, yytext()); }
	{Integer}        { return symbol(MiniJOOLSymbol.INTEGER_LITERAL, yytext()); }
	\"               { string.setLength(0); stringLine = yyline + 1; stringColumn = yycolumn + 1; yybegin(STRING); }
	{WhiteSpace}     { }
	{Comment}        { }
}

<STRING> {
	\"               { yybegin(YYINITIAL); return new Symbol(MiniJOOLSymbol.STRING_LITERAL, stringLine, stringColumn, string.toString()); }
	[^\n\r\"\\]+     { string.append(yytext()); }
	\\b              { string.append('\b'); }
	\\t              { string.append('\t'); }
	\\n              { string.append('\n'); }
	\\f              { string.append('\f'); }
	\\r              { string.append('\r'); }
	\\\"             { string.append('\"'); }
	\\'              { string.append('\''); }
	\\\\             { string.append('\\'); }
	\\.|{LineTerminator} { throw illegal("Illegal string literal"); }
}

[^]                  { throw illegal("Illegal character \"" + yytext() + "\""); }
