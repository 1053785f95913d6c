package edu.dorreria.cs.compile.interpreter;

import edu.dorreria.cs.compile.ast2lir.minijool.AST2LIR;
import edu.dorreria.cs.compile.generator.Generator;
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
import edu.dorreria.cs.compile.lir.statement.LIRReturn;
import edu.dorreria.cs.compile.lir.statement.LIRSet;
import edu.dorreria.cs.compile.lir.statement.LIRStatement;
import edu.dorreria.cs.compile.lir.statement.LIRUncondJmp;
import edu.dorreria.cs.compile.lir.type.LIRArrayType;
import edu.dorreria.cs.compile.lir.type.LIRClassType;
import edu.dorreria.cs.compile.lir.type.LIRMethodType;
import edu.dorreria.cs.compile.lir.type.LIRType;
import edu.dorreria.cs.compile.lir.type.LIRVariableType;
import edu.dorreria.cs.compile.platform.interfaces.InterRepresent;
import edu.dorreria.cs.compile.platform.interfaces.InterpreterException;
import edu.dorreria.cs.compile.platform.interfaces.InterpreterInterface;
import edu.dorreria.cs.compile.platform.interfaces.TransformerException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The default interpreter. It lowers the AST to LIR with ast2lir.minijool.AST2LIR, as the
 * generator does, and executes the LIR from main. Static data, the heap and the stack share one
 * memory of 4-byte little-endian words; each call gets its pseudo registers and local arrays in a
 * stack frame; the return value is global. Each parameter slot is a stack: a SET pushes onto it
 * and the callee's read at its entry pops, so a call among another call's arguments leaves the
 * values already set for the outer call alone. Functions have addresses outside the memory, so
 * VMT slots can hold them. The runtime routines behave as the generated program's.
 */
public class Interpreter implements InterpreterInterface {

	private static final int MEMORY_SIZE = 1 << 24;

	/**
	 * A function's address: CODE_BASE + 4 * the index of its label.
	 */
	private static final int CODE_BASE = 0x40000000;

	/**
	 * A fault of the interpreted program.
	 */
	private static class Fault extends RuntimeException {
		Fault(String msg) {
			super(msg);
		}
	}

	private ByteBuffer memory;
	private List<LIRStatement> stmts;
	private Map<String, Integer> labels = new HashMap<String, Integer>();
	private Map<String, Integer> symbols = new HashMap<String, Integer>();
	private Map<Integer, Deque<Integer>> params = new HashMap<Integer, Deque<Integer>>();
	private int retval = 0;
	private int heap;
	private int sp = MEMORY_SIZE;

	/**
	 * The stack addresses of the current call's pseudo registers and local arrays.
	 */
	private Map<Integer, Integer> regs;
	private Map<Integer, Integer> arrays;

	/**
	 * Run the program from main; a failed transform or a run-time fault is an
	 * InterpreterException.
	 */
	public void interpret(InterRepresent inter_represent) throws InterpreterException {
		LIR lir = null;
		try {
			lir = (LIR) new AST2LIR().transform(inter_represent).getIR();
		} catch (TransformerException e) {
			throw new InterpreterException();
		}
		try {
			load(lir);
			call(entry("main"));
		} catch (Fault e) {
			System.out.flush();
			System.err.println("Run-time error: " + e.getMessage());
			throw new InterpreterException();
		} catch (StackOverflowError e) {
			System.out.flush();
			System.err.println("Run-time error: stack overflow");
			throw new InterpreterException();
		}
		System.out.flush();
	}

	/**
	 * Index the labels and lay out the VMTs and static fields from address 16 on; the heap
	 * follows them.
	 */
	private void load(LIR lir) {
		memory = ByteBuffer.allocate(MEMORY_SIZE).order(ByteOrder.LITTLE_ENDIAN);
		stmts = lir.statements();
		for (int i = 0; i < stmts.size(); i++) {
			if (stmts.get(i) instanceof LIRLabel)
				labels.put(((LIRLabel) stmts.get(i)).getName(), i);
		}
		int addr = 16;
		for (LIRType type : lir.types().values()) {
			LIRClassType c = (LIRClassType) type;
			symbols.put("_" + c.getClassName() + "__vmt", addr);
			int last = 0;
			for (LIRMethodType m : c.getAllMethods())
				last = Math.max(last, m.isStatic() ? 0 : m.getVMTOffset());
			addr += last + 4;
		}
		for (LIRType type : lir.types().values()) {
			LIRClassType c = (LIRClassType) type;
			int vmt = symbols.get("_" + c.getClassName() + "__vmt");
			LIRClassType parent = c.getSuperClassType();
			memory.putInt(vmt, parent == null ? 0 : symbols.get("_" + parent.getClassName() + "__vmt"));
			// own methods come first, so an override fills the slot before its ancestor
			for (LIRMethodType m : c.getAllMethods()) {
				int slot = vmt + m.getVMTOffset();
				if (!m.isStatic() && m.getVMTOffset() > 0 && memory.getInt(slot) == 0)
					memory.putInt(slot, CODE_BASE + 4 * entry(m.signature()));
			}
			for (LIRVariableType var : c.getClassVariablesList()) {
				LIRType varType = var.getType();
				symbols.put(var.signature(), addr);
				addr += varType instanceof LIRArrayType ? (varType.rawObjectSize() + 3) / 4 * 4 : 4;
			}
		}
		heap = addr;
	}

	private int entry(String label) {
		Integer index = labels.get(label);
		if (index == null)
			throw new Fault("unknown label " + label);
		return index;
	}

	/**
	 * Run the function whose label is at index entry, in a new frame, up to its RETURN.
	 */
	private void call(int entry) {
		Map<Integer, Integer> callerRegs = regs;
		Map<Integer, Integer> callerArrays = arrays;
		int callerSp = sp;
		regs = new HashMap<Integer, Integer>();
		arrays = new HashMap<Integer, Integer>();
		int pc = entry + 1;
		while (true) {
			if (pc >= stmts.size())
				throw new Fault("no RETURN after " + stmts.get(entry));
			LIRStatement stmt = stmts.get(pc++);
			if (stmt instanceof LIRSet) {
				store(((LIRSet) stmt).getDest(), value(((LIRSet) stmt).getSource()));
			} else if (stmt instanceof LIRCall) {
				LIROperand callee = ((LIRCall) stmt).getCallee();
				if (callee instanceof LIRSymbol) {
					call(((LIRSymbol) callee).getName());
				} else {
					int index = (value(callee) - CODE_BASE) / 4;
					if (index < 0 || index >= stmts.size() || !(stmts.get(index) instanceof LIRLabel))
						throw new Fault("call to a bad address");
					call(index);
				}
			} else if (stmt instanceof LIRReturn) {
				break;
			} else if (stmt instanceof LIRUncondJmp) {
				pc = entry(((LIRUncondJmp) stmt).getTarget().getName());
			} else if (stmt instanceof LIRCondJmp) {
				LIRCondJmp jmp = (LIRCondJmp) stmt;
				int l = value(jmp.getLeft());
				int r = value(jmp.getRight());
				boolean[] holds = {l == r, l != r, l < r, l > r, l <= r, l >= r};
				if (holds[jmp.getCode().ordinal()])
					pc = entry(jmp.getTarget().getName());
			}
		}
		regs = callerRegs;
		arrays = callerArrays;
		sp = callerSp;
	}

	/**
	 * Call a runtime routine or the function of that name.
	 */
	private void call(String name) {
		switch (name) {
		case "_print_int":
			System.out.print(param(0));
			break;
		case "_print_bool":
			System.out.print(param(0) != 0 ? "true" : "false");
			break;
		case "_print_str":
			System.out.print(string(param(0)));
			break;
		case "_read_int":
			int addr = param(0);
			Integer read = readInt();
			if (read != null)
				setWord(addr, read);
			break;
		case "malloc":
			retval = allocate(param(0));
			break;
		case "free":
			param(0);
			break;
		default:
			call(entry(name));
		}
	}

	private int value(LIROperand op) {
		if (op instanceof LIRIntConst)
			return ((LIRIntConst) op).getValue();
		if (op instanceof LIRPseudoRegister)
			return word(register((LIRPseudoRegister) op));
		if (op instanceof LIRParameter)
			return param(((LIRParameter) op).getNo());
		if (op instanceof LIRReturnValue)
			return retval;
		if (op instanceof LIRSymbol) {
			String name = ((LIRSymbol) op).getName();
			Integer addr = symbols.get(name);
			return addr != null ? addr : CODE_BASE + 4 * entry(name);
		}
		if (op instanceof LIRStringConst) {
			String literal = ((LIRStringConst) op).getEscapedValue();
			Integer addr = symbols.get(literal);
			if (addr == null) {
				byte[] bytes = Generator.unescape(literal).getBytes(StandardCharsets.UTF_8);
				addr = allocate(bytes.length + 1);
				for (int i = 0; i < bytes.length; i++)
					memory.put(addr + i, bytes[i]);
				symbols.put(literal, addr);
			}
			return addr;
		}
		if (op instanceof LIRArray) {
			LIRArray array = (LIRArray) op;
			return arrays.computeIfAbsent(array.getNo(), no -> push(array.getType().rawObjectSize()));
		}
		if (op instanceof LIRMemory)
			return word(value(((LIRMemory) op).getBase()) + ((LIRMemory) op).getOffset());
		LIRExpression e = (LIRExpression) op;
		if (e.getCode() == LIRExpression.Expcode.addr)
			return register((LIRPseudoRegister) e.getLeft());
		int l = value(e.getLeft());
		if (e.getCode() == LIRExpression.Expcode.neg)
			return -l;
		int r = value(e.getRight());
		switch (e.getCode()) {
		case add:
			return l + r;
		case sub:
			return l - r;
		case mult:
			return l * r;
		default:
			if (r == 0)
				throw new Fault("division by zero");
			return e.getCode() == LIRExpression.Expcode.div ? l / r : l % r;
		}
	}

	private void store(LIROperand op, int value) {
		if (op instanceof LIRPseudoRegister)
			setWord(register((LIRPseudoRegister) op), value);
		else if (op instanceof LIRParameter)
			params.computeIfAbsent(((LIRParameter) op).getNo(), no -> new ArrayDeque<Integer>())
					.push(value);
		else if (op instanceof LIRReturnValue)
			retval = value;
		else if (op instanceof LIRMemory)
			setWord(value(((LIRMemory) op).getBase()) + ((LIRMemory) op).getOffset(), value);
		else
			throw new Fault("can't store into " + op);
	}

	private int param(int no) {
		return params.get(no).pop();
	}

	/**
	 * @return the stack address of a pseudo register of the current call
	 */
	private int register(LIRPseudoRegister reg) {
		return regs.computeIfAbsent(reg.getNo(), no -> push(4));
	}

	private int push(int size) {
		sp -= (size + 3) / 4 * 4;
		if (sp < heap)
			throw new Fault("stack overflow");
		// stack storage starts zeroed, as a local array must
		Arrays.fill(memory.array(), sp, sp + (size + 3) / 4 * 4, (byte) 0);
		return sp;
	}

	private int allocate(int size) {
		int addr = heap;
		heap += (size + 3) / 4 * 4;
		if (size < 0 || heap > sp)
			throw new Fault("out of memory");
		return addr;
	}

	private void check(int addr) {
		if (addr < 16 || addr > MEMORY_SIZE - 4)
			throw new Fault("bad address " + addr);
	}

	private int word(int addr) {
		check(addr);
		return memory.getInt(addr);
	}

	private void setWord(int addr, int value) {
		check(addr);
		memory.putInt(addr, value);
	}

	private String string(int addr) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (check(addr); memory.get(addr) != 0; addr++) {
			bytes.write(memory.get(addr));
			check(addr + 1);
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Read a decimal int from standard input as scanf("%d") does.
	 * 
	 * @return the number, or null at the end of the input or before a non-number
	 */
	private Integer readInt() {
		System.out.flush();
		try {
			int c = System.in.read();
			while (c != -1 && Character.isWhitespace(c))
				c = System.in.read();
			String digits = "";
			if (c == '-' || c == '+') {
				digits += (char) c;
				c = System.in.read();
			}
			while (c >= '0' && c <= '9') {
				digits += (char) c;
				c = System.in.read();
			}
			return digits.matches("[-+]?\\d+") ? (int) Long.parseLong(digits) : null;
		} catch (IOException e) {
			return null;
		}
	}
}
