package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FormulaRangeTest {

	@TempDir
	Path dir;

	FormulaEngine engine;

	@BeforeEach
	void openWorkbook() throws Exception {
		ExcelPackage xlsx = new ExcelPackage(new Object());
		xlsx.open(XlsxFiles.book(dir.resolve("book.xlsx"), null, null, null, "Data", "<sheetData/>", "Other", "<sheetData/>").toString());
		Workbook workbook = xlsx.newWorkbook();
		workbook.init();
		engine = new FormulaEngine(workbook);
	}

	/** A reference to the cell at col and row, absolute or as offsets from the cell (fromCol, fromRow). */
	CellReference ref(int col, int row, boolean relative, int fromCol, int fromRow) {
		return relative ? new CellReference(new Coordinate(col - fromCol, true), new Coordinate(row - fromRow, true), -1, engine)
				: new CellReference(new Coordinate(col, false), new Coordinate(row, false), -1, engine);
	}

	void assertRange(CellRange range, int sheet, int col0, int row0, int col1, int row1) {
		assertTrue(range.contains(sheet, col0, row0) && range.contains(sheet, col1, row1));
		assertFalse(range.contains(sheet, col1 + 1, row1) || range.contains(sheet, col1, row1 + 1));
		assertFalse(range.contains(sheet, col0 - 1, row0) || range.contains(sheet, col0, row0 - 1));
	}

	@Test
	void rangeOperatorResolvesWritesEvaluatesAndRegisters() {
		// C5:A1 in the formula of F11 (column 5, row 10), relative
		ReferenceRange range = new ReferenceRange(ref(2, 4, true, 5, 10), ref(0, 0, true, 5, 10), engine);
		assertRange(range.intersect(5, 10, 0), 0, 0, 0, 2, 4);
		assertEquals("A1:C5", range.toFormula(5, 10, 0));
		RangeValue value = (RangeValue) range.evaluate(5, 10, 0, new EvalOptions(false));
		assertRange(value.getRange(), 0, 0, 0, 2, 4);
		range.registerDependencies(new FormulaEngine.CellContext(0, 5, 10));
		assertEquals(1, engine.dependencies.getDependents(0, 1, 3).size());
		assertEquals(0, engine.dependencies.getDependents(0, 3, 3).size());
	}

	@Test
	void rangeHoldingItsCellOrOffTheSheetIsAnError() {
		ReferenceRange absolute = new ReferenceRange(ref(2, 4, false, 0, 0), ref(0, 0, false, 0, 0), engine);
		assertEquals("$A$1:$C$5", absolute.toFormula(1, 1, 0));
		assertSame(ErrorValue.CIRCULAR_REFERENCE, absolute.evaluate(1, 1, 0, new EvalOptions(false)));
		assertTrue(absolute.evaluate(1, 1, 0, new EvalOptions(true)) instanceof RangeValue);
		// seen from B2 the relative C5:A1 of F11 starts left of column A
		ReferenceRange relative = new ReferenceRange(ref(2, 4, true, 5, 10), ref(0, 0, true, 5, 10), engine);
		assertSame(CellRange.EMPTY, relative.intersect(1, 1, 0));
		assertSame(ErrorValue.INVALID_VALUE, relative.evaluate(1, 1, 0, new EvalOptions(false)));
		ReferenceRange twoSheets = new ReferenceRange(ref(0, 0, false, 0, 0), sheetRef(1), engine);
		assertSame(CellRange.EMPTY, twoSheets.intersect(0, 0, 0));
		assertSame(CellRange.EMPTY, new ReferenceRange(sheetRef(5), sheetRef(5), engine).intersect(0, 0, 0));
	}

	@Test
	void relativeRangeJustOffTheSheetIsAnError() {
		// A1:A5 written in B6 (column 1, row 5) and evaluated from A6
		ReferenceRange column = new ReferenceRange(ref(0, 0, true, 1, 5), ref(0, 4, true, 1, 5), engine);
		assertSame(ErrorValue.INVALID_VALUE, column.evaluate(0, 5, 0, new EvalOptions(false)));
		// A1:C1 written in A2 and evaluated from A1
		ReferenceRange row = new ReferenceRange(ref(0, 0, true, 0, 1), ref(2, 0, true, 0, 1), engine);
		assertSame(ErrorValue.INVALID_VALUE, row.evaluate(0, 0, 0, new EvalOptions(false)));
		// A:A still spans every row
		Coordinate none = new Coordinate(-1, false);
		ReferenceRange whole = new ReferenceRange(new CellReference(new Coordinate(0, false), none, -1, engine),
				new CellReference(new Coordinate(0, false), none, -1, engine), engine);
		assertRange(whole.intersect(3, 0, 0), 0, 0, 0, 0, engine.workbook.getMaxRow(0));
	}

	/** $C$5 on the given sheet. */
	CellReference sheetRef(int sheet) {
		return new CellReference(new Coordinate(2, false), new Coordinate(4, false), sheet, engine);
	}

	@Test
	void rangeTextNamesTheOtherSheetAndFollowsR1C1() {
		ReferenceRange other = new ReferenceRange(sheetRef(1), ref(0, 0, false, 0, 0), engine);
		assertRange(other.intersect(0, 0, 0), 1, 0, 0, 2, 4);
		assertEquals("Other!$A$1:$C$5", other.toFormula(0, 0, 0));
		engine.r1c1 = true;
		assertEquals("R1C1:R5C3", new ReferenceRange(sheetRef(0), ref(0, 0, false, 0, 0), engine).toFormula(0, 0, 0));
		assertEquals("R[-10]C[-5]:R[-6]C[-3]", new ReferenceRange(ref(2, 4, true, 5, 10), ref(0, 0, true, 5, 10), engine).toFormula(5, 10, 0));
	}

	@Test
	void removedRowsMoveTheEndsOfARange() {
		// $A$5:$A$20 in the formula of C30 (column 2, row 29); rows 3 and 4 (index 2) removed, the cell moves to row 27
		ReferenceRange range = new ReferenceRange(ref(0, 4, false, 0, 0), ref(0, 19, false, 0, 0), engine);
		engine.setShift(new ShiftInfo(0, 1, 2, 2));
		FormulaNode moved = range.adjust(2, 27, 0);
		assertEquals("$A$3:$A$18", moved.toFormula(2, 27, 0));
		// the same, relative: A5:A20 seen from C30
		ReferenceRange relative = new ReferenceRange(ref(0, 4, true, 2, 29), ref(0, 19, true, 2, 29), engine);
		assertEquals("A3:A18", relative.adjust(2, 27, 0).toFormula(2, 27, 0));
		// rows 11 to 30 (index 10) removed: the end falls inside and stops at row 10
		engine.setShift(new ShiftInfo(0, 1, 10, 20));
		assertEquals("$A$3:$A$10", moved.adjust(2, 2, 0).toFormula(2, 2, 0));
		// rows 2 to 4 (index 1) removed: the start falls inside and moves to the first row after them
		engine.setShift(new ShiftInfo(0, 1, 1, 3));
		assertEquals("$A$2:$A$7", moved.adjust(2, 0, 0).toFormula(2, 0, 0));
		// rows on another sheet removed: nothing moves
		engine.setShift(new ShiftInfo(1, 1, 0, 5));
		assertEquals("$A$2:$A$7", moved.adjust(2, 0, 0).toFormula(2, 0, 0));
		// rows 1 to 50 removed: the whole range is gone
		engine.setShift(new ShiftInfo(0, 1, 0, 50));
		FormulaNode gone = moved.adjust(2, 2, 0);
		assertSame(ErrorValue.INVALID_REFERENCE, ((ErrorNode) gone).getError());
	}
}
