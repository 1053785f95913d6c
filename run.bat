@echo off
rem Starts the MiniJOOL compiler platform. Build it first with "mvn package".
set HERE=%~dp0
set /p DEPS=<"%HERE%target\classpath.txt"
java -cp "%HERE%target\classes;%DEPS%" edu.dorreria.cs.compile.platform.Main %*
