/*
 * The lexer of SkipOOMiniJOOL, generated at build time by the jflex-maven-plugin. It returns the
 * terminal codes of SkipOOMiniJOOLSymbol; a token's left is its line and its right its column
 * (1-based), and IDENTIFIER, INTEGER_LITERAL, BOOLEAN_LITERAL and STRING_LITERAL carry their text.
 */
package edu.dorreria.cs.compile.parser.skipoominijool;

import java_cup.runtime.Symbol;

%%

%public
%class SkipOOMiniJOOLLexer
%cupsym SkipOOMiniJOOLSymbol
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
	"class"          { return symbol(SkipOOMiniJOOLSymbol.CLASS); }
	"static"         { return symbol(SkipOOMiniJOOLSymbol.STATIC); }
	"int"            { return symbol(SkipOOMiniJOOLSymbol.INT); }
	"void"           { return symbol(SkipOOMiniJOOLSymbol.VOID); }
	"String"         { return symbol(SkipOOMiniJOOLSymbol.STRING); }
	"boolean"        { return symbol(SkipOOMiniJOOLSymbol.BOOLEAN); }
	"print"          { return symbol(SkipOOMiniJOOLSymbol.PRINT); }
	"break"          { return symbol(SkipOOMiniJOOLSymbol.BREAK); }
	"length"         { return symbol(SkipOOMiniJOOLSymbol.LENGTH); }
	"read"           { return symbol(SkipOOMiniJOOLSymbol.READ); }
	"if"             { return symbol(SkipOOMiniJOOLSymbol.IF); }
	"else"           { return symbol(SkipOOMiniJOOLSymbol.ELSE); }
	"while"          { return symbol(SkipOOMiniJOOLSymbol.WHILE); }
	"return"         { return symbol(SkipOOMiniJOOLSymbol.RETURN); }
	"final"          { return symbol(SkipOOMiniJOOLSymbol.FINAL); }
	"continue"       { return symbol(SkipOOMiniJOOLSymbol.CONTINUE); }
	"true" | "false" { return symbol(SkipOOMiniJOOLSymbol.BOOLEAN_LITERAL, yytext()); }

	"{"              { return symbol(SkipOOMiniJOOLSymbol.LBRACE); }
	"}"              { return symbol(SkipOOMiniJOOLSymbol.RBRACE); }
	"("              { return symbol(SkipOOMiniJOOLSymbol.LPAREN); }
	")"              { return symbol(SkipOOMiniJOOLSymbol.RPAREN); }
	"["              { return symbol(SkipOOMiniJOOLSymbol.LBRACK); }
	"]"              { return symbol(SkipOOMiniJOOLSymbol.RBRACK); }
	","              { return symbol(SkipOOMiniJOOLSymbol.COMMA); }
	"="              { return symbol(SkipOOMiniJOOLSymbol.EQ); }
	";"              { return symbol(SkipOOMiniJOOLSymbol.SEMICOLON); }
	"+"              { return symbol(SkipOOMiniJOOLSymbol.PLUS); }
	"-"              { return symbol(SkipOOMiniJOOLSymbol.MINUS); }
	"*"              { return symbol(SkipOOMiniJOOLSymbol.MULT); }
	"/"              { return symbol(SkipOOMiniJOOLSymbol.DIV); }
	"%"              { return symbol(SkipOOMiniJOOLSymbol.MOD); }
	"!"              { return symbol(SkipOOMiniJOOLSymbol.NOT); }
	"&&"             { return symbol(SkipOOMiniJOOLSymbol.ANDAND); }
	"||"             { return symbol(SkipOOMiniJOOLSymbol.OROR); }
	"."              { return symbol(SkipOOMiniJOOLSymbol.DOT); }
	"=="             { return symbol(SkipOOMiniJOOLSymbol.EQEQ); }
	"!="             { return symbol(SkipOOMiniJOOLSymbol.NOTEQ); }
	"<"              { return symbol(SkipOOMiniJOOLSymbol.LT); }
	">"              { return symbol(SkipOOMiniJOOLSymbol.GT); }
	"<="             { return symbol(SkipOOMiniJOOLSymbol.LTEQ); }
	">="             { return symbol(SkipOOMiniJOOLSymbol.GTEQ); }
	"+="             { return symbol(SkipOOMiniJOOLSymbol.PLUSEQ); }
	"-="             { return symbol(SkipOOMiniJOOLSymbol.MINUSEQ); }
	"*="             { return symbol(SkipOOMiniJOOLSymbol.MULTEQ); }
	"/="             { return symbol(SkipOOMiniJOOLSymbol.DIVEQ); }
	"%="             { return symbol(SkipOOMiniJOOLSymbol.MODEQ); }

	{Identifier}     { return symbol(SkipOOMiniJOOLSymbol.IDENTIFIER, yytext()); }
	{Integer}        { return symbol(SkipOOMiniJOOLSymbol.INTEGER_LITERAL, yytext()); }
	\"               { string.setLength(0); stringLine = yyline + 1; stringColumn = yycolumn + 1; yybegin(STRING); }
	{WhiteSpace}     { }
	{Comment}        { }
}

<STRING> {
	\"               { yybegin(YYINITIAL); return new Symbol(SkipOOMiniJOOLSymbol.STRING_LITERAL, stringLine, stringColumn, string.toString()); }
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
