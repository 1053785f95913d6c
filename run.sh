#!/bin/sh
# Starts the MiniJOOL compiler platform. Build it first with `mvn package`.
here=$(cd "$(dirname "$0")" && pwd)
exec java -cp "$here/target/classes:$(cat "$here/target/classpath.txt")" \
	edu.dorreria.cs.compile.platform.Main "$@"
