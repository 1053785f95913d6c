package edu.dorreria.cs.compile.generator;

import edu.dorreria.cs.compile.ast2lir.minijool.AST2LIR;
import edu.dorreria.cs.compile.lir.LIR;
import edu.dorreria.cs.compile.lir.operand.LIRArray;
import edu.dorreria.cs.compile.lir.operand.LIRExpression;
import edu.dorreria.cs.compile.lir.operand.LIRIntConst;
import edu.dorreria.cs.compile.lir.operand.LIRMemory;
import edu.dorreria.cs.compile.lir.operand.LIROperand;
import edu.dorreria.cs.compile.lir.operand.LIRParameter;
import edu.dorreria.cs.compile.lir.operand.LIRPseudoRegister;
import edu.dorreria.cs.compile.lir.operand.LIRReturnValue;
import edu.dorreria.cs.compile.lir.operand.LIRStringConst;
import edu.dorreria.cs.compile.lir.operand.LIRSymbol;
import edu.dorreria.cs.compile.lir.statement.LIRCall;
import edu.dorreria.cs.compile.lir.statement.LIRCondJmp;
import edu.dorreria.cs.compile.lir.statement.LIRLabel;
import edu.dorreria.cs.compile.lir.statement.LIRNote;
import edu.dorreria.cs.compile.lir.statement.LIRNote.NoteCode;
import edu.dorreria.cs.compile.lir.statement.LIRReturn;
import edu.dorreria.cs.compile.lir.statement.LIRSet;
import edu.dorreria.cs.compile.lir.statement.LIRStatement;
import edu.dorreria.cs.compile.lir.statement.LIRUncondJmp;
import edu.dorreria.cs.compile.lir.type.LIRArrayType;
import edu.dorreria.cs.compile.lir.type.LIRClassType;
import edu.dorreria.cs.compile.lir.type.LIRMethodType;
import edu.dorreria.cs.compile.lir.type.LIRType;
import edu.dorreria.cs.compile.lir.type.LIRVariableType;
import edu.dorreria.cs.compile.platform.interfaces.GeneratorException;
import edu.dorreria.cs.compile.platform.interfaces.GeneratorInterface;
import edu.dorreria.cs.compile.platform.interfaces.InterRepresent;
import edu.dorreria.cs.compile.platform.interfaces.TransformerException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The default asm generator. It lowers the AST to LIR with ast2lir.minijool.AST2LIR and writes
 * 32-bit x86 (i386) AT&T assembly for gcc, position independent (%ebx holds the GOT address).
 * Pseudo registers and local arrays live in the function's stack frame; a SET of a parameter slot
 * pushes the value (the LIR sets the slots from the last to 0, so parameter i is at 8 + 4 * i from
 * the callee's %ebp), and the callee pops its parameters when it returns; the return value is a
 * global word; static fields, VMTs and strings are data. The runtime routines the LIR calls are
 * written into the same file.
 */
public class Generator implements GeneratorInterface {

	/**
	 * The routines the LIR calls that are C library functions, called through wrappers.
	 */
	private static final String[] LIBC = {"malloc", "free"};

	private PrintWriter out = null;

	/**
	 * Frame offsets from %ebp of the current function's pseudo registers and local arrays.
	 */
	private Map<Integer, Integer> regSlots = new HashMap<Integer, Integer>();
	private Map<Integer, Integer> arraySlots = new HashMap<Integer, Integer>();

	/**
	 * String literals (as written) and their labels.
	 */
	private Map<String, String> strings = new LinkedHashMap<String, String>();

	/**
	 * The bytes of the current function's parameters, which it pops when it returns.
	 */
	private int paramBytes = 0;

	private boolean inMain = false;

	/**
	 * Write the assembly of the program to target_file; the source file is not read.
	 */
	public void generate(File source_file, File target_file, InterRepresent inter_represent)
			throws GeneratorException {
		generateAsm(target_file, inter_represent);
	}

	/**
	 * Lower the AST in interRep to LIR and write its assembly to asmFile.
	 */
	public void generateAsm(File asmFile, InterRepresent interRep) throws GeneratorException {
		LIR lir = null;
		try {
			lir = (LIR) new AST2LIR().transform(interRep).getIR();
		} catch (TransformerException e) {
			throw new GeneratorException();
		}
		try {
			out = new PrintWriter(new FileWriter(asmFile));
			writeText(lir.statements());
			writeRuntime();
			writeData(lir);
			out.close();
			if (out.checkError())
				throw new IOException("write failed");
		} catch (IOException e) {
			System.err.println("Can't write " + asmFile + ": " + e.getMessage());
			throw new GeneratorException();
		}
	}

	/**
	 * Each function runs from a FUNCTION_BEGIN note to the next one; its first label is its
	 * entry.
	 */
	private void writeText(List<LIRStatement> stmts) {
		emit(".text");
		emit(".globl main");
		int begin = 0;
		while (begin < stmts.size()) {
			int end = begin + 1;
			while (end < stmts.size() && !isNote(stmts.get(end), NoteCode.FUNCTION_BEGIN))
				end++;
			writeFunction(stmts.subList(begin, end));
			begin = end;
		}
	}

	private static boolean isNote(LIRStatement stmt, NoteCode code) {
		return stmt instanceof LIRNote && ((LIRNote) stmt).getCode() == code;
	}

	private void writeFunction(List<LIRStatement> stmts) {
		regSlots.clear();
		arraySlots.clear();
		// %ebp - 4 keeps the caller's %ebx
		int frame = 4;
		paramBytes = 0;
		for (LIRStatement stmt : stmts) {
			for (LIROperand op : operands(stmt))
				frame = allocate(op, frame);
			// the function's own parameters are the slots it reads
			if (stmt instanceof LIRSet && ((LIRSet) stmt).getSource() instanceof LIRParameter)
				paramBytes = Math.max(paramBytes,
						4 + 4 * ((LIRParameter) ((LIRSet) stmt).getSource()).getNo());
		}
		frame = (frame + 15) / 16 * 16;
		boolean entry = true;
		for (LIRStatement stmt : stmts) {
			if (stmt instanceof LIRLabel && entry) {
				entry = false;
				String name = ((LIRLabel) stmt).getName();
				inMain = name.equals("main");
				out.println(name + ":");
				emit("pushl %ebp");
				emit("movl %esp, %ebp");
				emit("pushl %ebx");
				emit("subl $" + (frame - 4) + ", %esp");
				// local arrays start zeroed: clear the frame below the saved %ebx
				if (!arraySlots.isEmpty()) {
					emit("movl $" + (frame - 4) / 4 + ", %ecx");
					emit("1: movl $0, -4(%esp,%ecx,4)");
					emit("loop 1b");
				}
				emit("call __mj_get_pc");
				emit("addl $_GLOBAL_OFFSET_TABLE_, %ebx");
			} else {
				writeStatement(stmt);
			}
		}
	}

	private static LIROperand[] operands(LIRStatement stmt) {
		if (stmt instanceof LIRSet)
			return new LIROperand[] {((LIRSet) stmt).getSource(), ((LIRSet) stmt).getDest()};
		if (stmt instanceof LIRCall)
			return new LIROperand[] {((LIRCall) stmt).getCallee()};
		if (stmt instanceof LIRCondJmp) {
			LIRCondJmp jmp = (LIRCondJmp) stmt;
			return new LIROperand[] {jmp.getLeft(), jmp.getRight()};
		}
		return new LIROperand[0];
	}

	/**
	 * Give every pseudo register and local array in op a slot below frame bytes.
	 * 
	 * @return the new frame size
	 */
	private int allocate(LIROperand op, int frame) {
		if (op instanceof LIRPseudoRegister) {
			int no = ((LIRPseudoRegister) op).getNo();
			if (!regSlots.containsKey(no)) {
				frame += 4;
				regSlots.put(no, -frame);
			}
		} else if (op instanceof LIRArray) {
			LIRArray array = (LIRArray) op;
			if (!arraySlots.containsKey(array.getNo())) {
				frame += (array.getType().rawObjectSize() + 3) / 4 * 4;
				arraySlots.put(array.getNo(), -frame);
			}
		} else if (op instanceof LIRMemory) {
			frame = allocate(((LIRMemory) op).getBase(), frame);
		} else if (op instanceof LIRExpression) {
			frame = allocate(((LIRExpression) op).getLeft(), frame);
			if (((LIRExpression) op).getRight() != null)
				frame = allocate(((LIRExpression) op).getRight(), frame);
		}
		return frame;
	}

	private void writeStatement(LIRStatement stmt) {
		if (stmt instanceof LIRSet) {
			load(((LIRSet) stmt).getSource(), "%eax");
			store(((LIRSet) stmt).getDest());
		} else if (stmt instanceof LIRCall) {
			LIROperand callee = ((LIRCall) stmt).getCallee();
			if (callee instanceof LIRSymbol) {
				String name = ((LIRSymbol) callee).getName();
				emit("call " + (List.of(LIBC).contains(name) ? "__mj_" + name : name));
			} else {
				load(callee, "%eax");
				emit("call *%eax");
			}
		} else if (stmt instanceof LIRReturn) {
			if (inMain)
				emit("movl $0, %eax");
			emit("movl -4(%ebp), %ebx");
			emit("movl %ebp, %esp");
			emit("popl %ebp");
			emit("ret $" + paramBytes);
		} else if (stmt instanceof LIRLabel) {
			out.println(((LIRLabel) stmt).getName() + ":");
		} else if (stmt instanceof LIRUncondJmp) {
			emit("jmp " + ((LIRUncondJmp) stmt).getTarget().getName());
		} else if (stmt instanceof LIRCondJmp) {
			LIRCondJmp jmp = (LIRCondJmp) stmt;
			load(jmp.getRight(), "%eax");
			emit("pushl %eax");
			load(jmp.getLeft(), "%eax");
			emit("popl %ecx");
			emit("cmpl %ecx, %eax");
			String[] ops = {"je", "jne", "jl", "jg", "jle", "jge"};
			emit(ops[jmp.getCode().ordinal()] + " " + jmp.getTarget().getName());
		} else {
			emit("# " + stmt);
		}
	}

	/**
	 * Put the value of op into reg (%eax or %ecx); an expression may use %eax, %ecx and %edx.
	 */
	private void load(LIROperand op, String reg) {
		if (op instanceof LIRIntConst) {
			emit("movl $" + ((LIRIntConst) op).getValue() + ", " + reg);
		} else if (op instanceof LIRPseudoRegister) {
			emit("movl " + slot((LIRPseudoRegister) op) + ", " + reg);
		} else if (op instanceof LIRParameter || op instanceof LIRReturnValue) {
			emit("movl " + address(op) + ", " + reg);
		} else if (op instanceof LIRSymbol) {
			emit("leal " + ((LIRSymbol) op).getName() + "@GOTOFF(%ebx), " + reg);
		} else if (op instanceof LIRStringConst) {
			emit("leal " + string(((LIRStringConst) op).getEscapedValue()) + "@GOTOFF(%ebx), "
					+ reg);
		} else if (op instanceof LIRArray) {
			emit("leal " + arraySlots.get(((LIRArray) op).getNo()) + "(%ebp), " + reg);
		} else if (op instanceof LIRMemory) {
			LIRMemory mem = (LIRMemory) op;
			load(mem.getBase(), reg);
			emit("movl " + mem.getOffset() + "(" + reg + "), " + reg);
		} else if (op instanceof LIRExpression) {
			expression((LIRExpression) op);
			if (!reg.equals("%eax"))
				emit("movl %eax, " + reg);
		}
	}

	/**
	 * Compute e into %eax.
	 */
	private void expression(LIRExpression e) {
		switch (e.getCode()) {
		case addr:
			emit("leal " + slot((LIRPseudoRegister) e.getLeft()) + ", %eax");
			return;
		case neg:
			load(e.getLeft(), "%eax");
			emit("negl %eax");
			return;
		default:
		}
		load(e.getRight(), "%eax");
		emit("pushl %eax");
		load(e.getLeft(), "%eax");
		emit("popl %ecx");
		switch (e.getCode()) {
		case add:
			emit("addl %ecx, %eax");
			break;
		case sub:
			emit("subl %ecx, %eax");
			break;
		case mult:
			emit("imull %ecx, %eax");
			break;
		case div:
			emit("cltd");
			emit("idivl %ecx");
			break;
		default:
			emit("cltd");
			emit("idivl %ecx");
			emit("movl %edx, %eax");
		}
	}

	/**
	 * Store %eax into op.
	 */
	private void store(LIROperand op) {
		if (op instanceof LIRPseudoRegister) {
			emit("movl %eax, " + slot((LIRPseudoRegister) op));
		} else if (op instanceof LIRParameter) {
			emit("pushl %eax");
		} else if (op instanceof LIRReturnValue) {
			emit("movl %eax, " + address(op));
		} else if (op instanceof LIRMemory) {
			LIRMemory mem = (LIRMemory) op;
			load(mem.getBase(), "%ecx");
			emit("movl %eax, " + mem.getOffset() + "(%ecx)");
		} else {
			emit("# can't store into " + op);
		}
	}

	private String slot(LIRPseudoRegister reg) {
		return regSlots.get(reg.getNo()) + "(%ebp)";
	}

	/**
	 * @return the address of a parameter of the current function or of the return value
	 */
	private String address(LIROperand op) {
		if (op instanceof LIRReturnValue)
			return "__mj_retval@GOTOFF(%ebx)";
		return 8 + 4 * ((LIRParameter) op).getNo() + "(%ebp)";
	}

	private String string(String escaped) {
		String label = strings.get(escaped);
		if (label == null) {
			label = ".LS" + strings.size();
			strings.put(escaped, label);
		}
		return label;
	}

	/**
	 * The routines the LIR calls: printing, reading, and wrappers of the C library's calloc (for
	 * malloc, so that a new object starts zeroed) and free. Each aligns the stack for the C library and takes its argument from PARAM_0, which it
	 * pops.
	 */
	private void writeRuntime() {
		out.println("__mj_get_pc:");
		emit("movl (%esp), %ebx");
		emit("ret");
		routine("_print_int", "movl %eax, 4(%esp)", "leal .Lfmt_d@GOTOFF(%ebx), %eax",
				"movl %eax, (%esp)", "call printf@PLT");
		routine("_print_bool", "leal .Ltrue@GOTOFF(%ebx), %ecx", "testl %eax, %eax", "jne 1f",
				"leal .Lfalse@GOTOFF(%ebx), %ecx", "1: movl %ecx, 4(%esp)",
				"leal .Lfmt_s@GOTOFF(%ebx), %eax", "movl %eax, (%esp)", "call printf@PLT");
		routine("_print_str", "movl %eax, 4(%esp)", "leal .Lfmt_s@GOTOFF(%ebx), %eax",
				"movl %eax, (%esp)", "call printf@PLT");
		routine("_read_int", "movl %eax, 4(%esp)", "leal .Lfmt_d@GOTOFF(%ebx), %eax",
				"movl %eax, (%esp)", "call __isoc99_scanf@PLT");
		routine("__mj_malloc", "movl %eax, (%esp)", "movl $1, 4(%esp)", "call calloc@PLT",
				"movl %eax, __mj_retval@GOTOFF(%ebx)");
		routine("__mj_free", "movl %eax, (%esp)", "call free@PLT");
	}

	private void routine(String name, String... body) {
		out.println(name + ":");
		emit("pushl %ebp");
		emit("movl %esp, %ebp");
		emit("andl $-16, %esp");
		emit("subl $16, %esp");
		emit("movl 8(%ebp), %eax");
		for (String line : body)
			emit(line);
		emit("movl %ebp, %esp");
		emit("popl %ebp");
		emit("ret $4");
	}

	/**
	 * The VMTs, the static fields, the return value and the strings.
	 */
	private void writeData(LIR lir) {
		emit(".data");
		emit(".align 4");
		for (LIRType type : lir.types().values()) {
			LIRClassType c = (LIRClassType) type;
			// word 0 links to the parent's VMT; an override takes its ancestor's slot
			TreeMap<Integer, String> slots = new TreeMap<Integer, String>();
			for (LIRMethodType m : c.getAllMethods()) {
				if (!m.isStatic() && m.getVMTOffset() > 0 && !slots.containsKey(m.getVMTOffset()))
					slots.put(m.getVMTOffset(), m.signature());
			}
			out.println("_" + c.getClassName() + "__vmt:");
			LIRClassType parent = c.getSuperClassType();
			emit(".long " + (parent == null ? "0" : "_" + parent.getClassName() + "__vmt"));
			int last = slots.isEmpty() ? 0 : slots.lastKey();
			for (int off = 4; off <= last; off += 4)
				emit(".long " + slots.getOrDefault(off, "0"));
		}
		emit(".bss");
		emit(".align 4");
		for (LIRType type : lir.types().values()) {
			for (LIRVariableType var : ((LIRClassType) type).getClassVariablesList()) {
				LIRType varType = var.getType();
				int size = varType instanceof LIRArrayType ? varType.rawObjectSize() : 4;
				out.println(var.signature() + ":");
				emit(".zero " + (size + 3) / 4 * 4);
			}
		}
		out.println("__mj_retval:");
		emit(".zero 4");
		emit(".section .rodata");
		for (Map.Entry<String, String> s : strings.entrySet()) {
			out.println(s.getValue() + ":");
			emit(".string \"" + asmString(s.getKey()) + "\"");
		}
		out.println(".Lfmt_d:");
		emit(".string \"%d\"");
		out.println(".Lfmt_s:");
		emit(".string \"%s\"");
		out.println(".Ltrue:");
		emit(".string \"true\"");
		out.println(".Lfalse:");
		emit(".string \"false\"");
		emit(".section .note.GNU-stack,\"\",@progbits");
	}

	/**
	 * Turn a Java string literal (quotes and escapes included) into the text of an assembler
	 * string: printable ASCII as it is, every other byte of its UTF-8 form in octal.
	 */
	static String asmString(String literal) {
		String value = unescape(literal);
		StringBuilder s = new StringBuilder();
		for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
			int c = b & 0xff;
			if (c == '"' || c == '\\')
				s.append('\\').append((char) c);
			else if (c >= 32 && c < 127)
				s.append((char) c);
			else
				s.append(String.format("\\%03o", c));
		}
		return s.toString();
	}

	/**
	 * @return the value of a Java string literal written with quotes and escapes
	 */
	public static String unescape(String literal) {
		String body = literal.substring(1, literal.length() - 1);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < body.length(); i++) {
			char c = body.charAt(i);
			if (c != '\\') {
				s.append(c);
				continue;
			}
			char e = body.charAt(++i);
			int k = "btnfr\"'\\".indexOf(e);
			if (k >= 0) {
				s.append("\b\t\n\f\r\"'\\".charAt(k));
			} else if (e == 'u') {
				while (body.charAt(i) == 'u')
					i++;
				s.append((char) Integer.parseInt(body.substring(i, i + 4), 16));
				i += 3;
			} else {
				int j = i;
				while (j < body.length() && j < i + 3 && body.charAt(j) >= '0' && body.charAt(j) <= '7')
					j++;
				s.append((char) Integer.parseInt(body.substring(i, j), 8));
				i = j - 1;
			}
		}
		return s.toString();
	}

	private void emit(String line) {
		out.println("\t" + line);
	}
}
