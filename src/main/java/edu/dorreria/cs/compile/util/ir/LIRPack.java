/*
 * Wraps a low-level intermediate representation and writes it to a text file in the working
 * directory: first its types, then its statements one per line. Labels are flush left and other
 * statements are tab-indented. It keeps no symbol table: setSymTable ignores its argument and
 * getSymTable returns null.
 */
package edu.dorreria.cs.compile.util.ir;

import edu.dorreria.cs.compile.lir.LIR;
import edu.dorreria.cs.compile.lir.statement.LIRLabel;
import edu.dorreria.cs.compile.lir.statement.LIRStatement;
import edu.dorreria.cs.compile.lir.type.LIRType;
import edu.dorreria.cs.compile.platform.interfaces.InterRepresent;
import edu.dorreria.cs.compile.platform.interfaces.SymTable;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

public class LIRPack implements InterRepresent {

	private LIR lir = null;
	
	public Object getIR() {
		return lir;
	}

	/**
	 * Any value that is not an LIR, including null, clears the stored one.
	 */
	public void setIR(Object obj) {
		if (obj instanceof LIR) {
			lir = (LIR) obj;
		} else {
			lir = null;
		}
	}

	public void showIR() {
		File lirFile = null;
		FileWriter fw = null;
		BufferedWriter bw = null;
		try {
			lirFile = new File("lir."+getSuffix());
			fw = new FileWriter(lirFile);
			bw = new BufferedWriter(fw);

			String str = "==================\n";
			str += " Type information\n";
			str += "==================\n";
			bw.write(str, 0, str.length());
			for (LIRType type : lir.types().values()) {
				str =  type.toString()+"\n";
				bw.write(str, 0, str.length());
			}
			str = "================\n";
			str += " LIR statements\n";
			str += "================\n";
			bw.write(str, 0, str.length());
			for (LIRStatement one : lir.statements()) {
				String ps = "";
				// labels are written without indentation
				if (!(one instanceof LIRLabel)) {
					ps += "\t";
				}
				str = ps+one.toString()+"\n";
				bw.write(str, 0, str.length());
			}
		} catch (IOException e) {
			// A failed write only prints the stack trace, so the caller gets no exception and the
			// file may be partly written.
			e.printStackTrace();
		} finally {
			// The file is closed even when a write fails, in which case the exception is only
			// printed.
			try {
				// bw is still null when opening the file failed, so there is nothing to close.
				if (bw != null)
					bw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public SymTable getSymTable() {
		return null;
	}

	public void setSymTable(SymTable table) {
	}
	
	/**
	 * Joins the year, month, day, hour, minute, second and millisecond without padding or
	 * separators. Month gets +1 because Calendar counts months from 0. For example, month 3, day
	 * 5, 9:07:03 and 45 ms append "3597345" after the year.
	 */
	private String getSuffix() {
		String ss = "";
		Calendar now = Calendar.getInstance();
		ss += now.get(Calendar.YEAR) + "";
		ss += (now.get(Calendar.MONTH)+1) + "";
		ss += now.get(Calendar.DAY_OF_MONTH) + "";
		ss += now.get(Calendar.HOUR_OF_DAY) + "";
		ss += now.get(Calendar.MINUTE) + "";
		ss += now.get(Calendar.SECOND) + "";
		ss += now.get(Calendar.MILLISECOND) + "";
		return ss;
	}
}
