/*
 * Checks the static helpers of ExcelHelper: conversion between column names, cell and range
 * addresses and indexes; data type names and codes; formatting of values by type and locale;
 * merging of styles; and the check that a request carries a value.
 */
package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;
import org.junit.jupiter.api.Test;

class XlsxHelperTest {

	@Test
	void columnsCellsAndRanges() {
		assertEquals(26, ExcelHelper.columnNameToIndex("AA"));
		assertEquals(-1, ExcelHelper.columnNameToIndex(""));
		assertEquals("AA", ExcelHelper.columnIndexToName(26));
		assertEquals("AAA", ExcelHelper.columnIndexToName(702));
		assertEquals("", ExcelHelper.columnIndexToName(-1));
		assertEquals("A1", ExcelHelper.cellAddress(0, 0));
		assertEquals("A1:B5", ExcelHelper.rangeAddress(0, 0, 4, 1));
		// b3 parses regardless of case into row 2 in the high 32 bits and column 1 in the low
		// bits. AA has no row, so its high half is expected to be -1.
		assertEquals((2L << 32) | 1, ExcelHelper.parseCellAddress("b3"));
		assertEquals(-1, (int) (ExcelHelper.parseCellAddress("AA") >> 32));
	}

	@Test
	void typeNamesAndCodes() {
		assertEquals("datetime", ExcelHelper.dataTypeOf("date"));
		assertEquals("double", ExcelHelper.dataTypeOf("n"));
		assertEquals("bool", ExcelHelper.dataTypeOf("b"));
		assertEquals("string", ExcelHelper.dataTypeOf("e"));
		assertEquals(1, ExcelHelper.typeCodeOf("Double"));
		assertEquals(2, ExcelHelper.typeCodeOf("BOOL"));
		assertEquals(0, ExcelHelper.typeCodeOf("string"));
		assertEquals("datetime", ExcelHelper.typeNameOf(1, true));
		assertEquals("double", ExcelHelper.typeNameOf(1, false));
		// Code 6 names a datetime even without the date flag, while code 1 gives datetime only
		// with the flag.
		assertEquals("datetime", ExcelHelper.typeNameOf(6, false));
		assertEquals("string", ExcelHelper.typeNameOf(3, false));
	}

	@Test
	void formatsValues() {
		assertEquals("TRUE", ExcelHelper.formatValue("1", "bool", false, Locale.US));
		assertEquals("FALSE", ExcelHelper.formatValue("0", "BOOL", false, Locale.US));
		assertEquals("3", ExcelHelper.formatValue("3.0", "double", false, Locale.US));
		// 45000.25 is read as a serial day plus a quarter day, giving 06:00. -700000 cannot become
		// a date and is returned unchanged.
		assertEquals("2023-03-15T06:00:00.0", ExcelHelper.formatValue("45000.25", "datetime", false, Locale.US));
		assertEquals("-700000", ExcelHelper.formatValue("-700000", "datetime", false, Locale.US));
		assertEquals("a b", ExcelHelper.formatValue("a_x0020_b", "string", false, Locale.US));
		assertEquals("1234,5", ExcelHelper.formatNumber("1234.50", Locale.GERMANY));
		assertEquals("0", ExcelHelper.formatNumber("-0", Locale.US));
		assertEquals("abc", ExcelHelper.formatNumber("abc", Locale.US));
	}

	@Test
	void mergesStyles() {
		CellStyle plain = new CellStyle();
		CellStyle in = new CellStyle();
		in.fontId = 3;
		in.fillId = 4;
		// A new CellStyle merged with another yields that other object itself. Otherwise the base
		// object is filled where its field is -1 (fontId takes 3) and kept where it is set (fillId
		// stays 2).
		assertSame(in, ExcelHelper.mergeStyles(plain, in));
		CellStyle out = new CellStyle();
		out.fontId = -1;
		out.fillId = 2;
		assertSame(out, ExcelHelper.mergeStyles(out, in));
		assertEquals(3, out.fontId);
		assertEquals(2, out.fillId);
	}

	@Test
	void requiresAValue() throws Exception {
		RequestContext request = new RequestContext();
		DataException e = assertThrows(DataException.class, () -> ExcelHelper.requireValue("sheet", request));
		assertEquals("A value must be specified for [sheet]", e.getMessage());
		assertEquals("CoreException", e.getCode());
		// The name is matched regardless of case: a value set under Sheet satisfies the check for
		// sheet.
		request.setValue("Sheet", "Data");
		ExcelHelper.requireValue("sheet", request);
	}
}
