/*
 * Checks that Printer appends to the path given to init. A Print taken by getPrint keeps writing
 * to that file even after init(null), while new writes after init(null) go nowhere. Each test ends
 * with init(null), because the setting is static and would otherwise carry into later tests.
 */
package com.qc.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PrinterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void appendsToTheFile() throws Exception {
		File file = new File(folder.getRoot(), "sql.log");
		Printer.init(file.getPath());
		Printer.println("select 1", "select 2");
		Printer.print("select ", "3");
		Printer.Print print = Printer.getPrint();
		print.print("select ");
		print.println("4");
		// After flushAndClose, "after close" is expected never to reach the file.
		print.flushAndClose();
		print.println("after close");
		Printer.init(null);
		assertEquals(Arrays.asList("select 1", "select 2", "select 3", "select 4"),
				Files.readAllLines(file.toPath(), Charset.defaultCharset()));
	}

	@Test
	public void noPathWritesNothing() throws Exception {
		File file = new File(folder.getRoot(), "sql.log");
		Printer.init(file.getPath());
		Printer.Print print = Printer.getPrint();
		Printer.init(null);
		// With no path set, neither the static println nor a freshly taken Print writes anything,
		// while the earlier Print still appends "kept".
		Printer.println("lost");
		Printer.Print none = Printer.getPrint();
		none.println("lost");
		none.close();
		print.println("kept");
		print.close();
		assertEquals(Arrays.asList("kept"), Files.readAllLines(file.toPath(), Charset.defaultCharset()));
	}
}
