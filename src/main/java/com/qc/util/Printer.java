package com.qc.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Use for printing sql to specific file.you can initialize the print file path first,then
 * printing all sql.
 */
public class Printer {

	/**
	 * the path for printing
	 */
	private static String printPath;
	/**
	 * save the create Object for print;
	 */
	private final static Map<String, Print> prints = Collections.synchronizedMap(new HashMap<String, Print>());

	/**
	 * get the Print object;
	 * 
	 * @return Print
	 */
	public static Print getPrint() {
		// With no path set, the returned Print has a null stream, so every method on it does
		// nothing.
		try {
			if (printPath != null) {
				String id = UUID.randomUUID().toString();
				Print print = new Print();
				print.id = id;
				// Opened in append mode, so each new stream adds to the file rather than
				// truncating it.
				print.print = new PrintStream(new FileOutputStream(new File(
						printPath), true));
				// The Print stays in prints under its random id until close or flushAndClose
				// removes it; a Print that is never closed stays in the map.
				prints.put(id, print);
				return print;
			}else
				return new Print();
		} catch (FileNotFoundException e) {
			// An unopenable path only prints the trace and hands back a Print that writes nothing;
			// callers never see the exception.
			e.printStackTrace();
			return new Print();
		}
	}

	/**
	 * print all the messages, each on its own line;
	 * 
	 * @param messages
	 */
	public static void println(String... messages) {
		PrintStream print = null;
		try {
			// A blank path, or no messages, returns before any file is opened.
			if (printPath == null || printPath.trim().equals("")
					|| messages == null || messages.length <= 0)
				return;
			// Each call opens and closes its own appending stream, separate from any Print from
			// getPrint.
			print = new PrintStream(new FileOutputStream(
					new File(printPath), true));
			for (int i = 0; i < messages.length; i++)
				print.println(messages[i]);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (print != null) {
				print.flush();
				print.close();
			}
		}
	}

	/**
	 * print all the messages on one line, then end the line;
	 * 
	 * @param messages
	 */
	public static void print(String... messages) {
		PrintStream print = null;
		try {
			if (printPath == null || printPath.trim().equals("")
					|| messages == null || messages.length <= 0)
				return;
			print = new PrintStream(new FileOutputStream(
					new File(printPath), true));
			for (int i = 0; i < messages.length; i++)
				print.print(messages[i]);
			// Messages are joined with no separator, e.g. "a","b" writes "ab" and then a line end.
			print.println();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (print != null) {
				print.flush();
				print.close();
			}
		}
	}

	/**
	 * set the printPath to print;
	 * 
	 * @param path
	 *            the path you want to print;
	 */
	public static void init(String path) {
		printPath = path;
	}

	/**
	 * the object you can use to control the printPath
	 * 
	 * @see com.qc.util.Printer#getPrint()
	 */
	public static class Print {

		private String id;// save the id of the print object;
		private PrintStream print;
		/**
		 * print the messages with line;
		 * 
		 * @param message
		 *            the message
		 */
		public void println(String message) {
			if (print != null)
				print.println(message);
		}

		/**
		 * print the messages with no line;
		 * 
		 * @param message
		 *            the message
		 */
		public void print(String message) {
			if (print != null)
				print.print(message);
		}

		/**
		 * only print a line;
		 */
		public void println() {
			if (print != null)
				print.println();
		}

		/**
		 * only flush the content,but not close the PrintStream
		 */
		public void flush() {
			if (print != null)
				print.flush();
		}

		/**
		 * only close the PrintStream;
		 */
		public void close() {
			if (print != null) {
				print.close();
				// Nulling the stream makes a second close do nothing, so the map entry is removed
				// only once.
				print = null;
				prints.remove(id);
				id = null;
			}
		}

		/**
		 * flush the content and close the PrintStream
		 */
		public void flushAndClose() {
			if (print != null) {
				print.flush();
				print.close();
				print = null;
				prints.remove(id);
				id = null;
			}
		}
	}
}
