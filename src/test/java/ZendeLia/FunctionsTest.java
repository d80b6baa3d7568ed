/*
 * Exercises each function class through its own evaluate or format entry point. The formula
 * functions (DOLLAR, PROPER, YEAR, LN) return ErrorValue constants for bad input. The SQL and
 * formatter functions mostly throw DataException, whose code names the function and whose message
 * is fixed text. Tests that change process-wide state, such as the default locale, restore it in a
 * finally block.
 */
package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;
import org.junit.jupiter.api.Test;

/**
 * The spreadsheet, SQL and formatter functions, each through its own public call.
 */
class FunctionsTest {

	@Test
	void randIsRepeatableForASeedAndTakesAtMostOneArgument() throws Exception {
		RandFunction rand = new RandFunction();
		// Integer 42 and text "42" give the same value, so the seed is converted to a number
		// before use.
		assertEquals(0.7275636800328681, rand.evaluate(new EvalContext(), new Object[] { 42 }));
		assertEquals(0.7275636800328681, rand.evaluate(new EvalContext(), new Object[] { "42" }));
		// Two arguments are more than the single optional seed allows.
		assertThrows(DataException.class, () -> rand.evaluate(new EvalContext(), new Object[] { 1, 2 }));
		// Without a seed, calls close together still differ.
		assertNotEquals(rand.evaluate(new EvalContext(), new Object[0]), rand.evaluate(new EvalContext(), new Object[0]));
	}

	@Test
	void cosTakesRadiansAndPassesNull() throws Exception {
		CosFunction cos = new CosFunction();
		assertEquals(1.0, cos.evaluate(new EvalContext(), new Object[] { 0.0 }));
		assertEquals(-1.0, cos.evaluate(new EvalContext(), new Object[] { Math.PI }));
		// A null argument yields null rather than an error, but no argument at all is an error.
		assertNull(cos.evaluate(new EvalContext(), new Object[] { null }));
		assertThrows(DataException.class, () -> cos.evaluate(new EvalContext(), new Object[0]));
	}

	@Test
	void ldweekGivesTheSaturdayOfTheWeek() throws Exception {
		WeekDateFunction ldweek = new WeekDateFunction();
		// 2024-05-15 is a Wednesday, and its week ends on Saturday 05-18 at midnight. A second
		// argument of 1 moves one week later. Sunday 05-19 already belongs to the next week, so
		// its Saturday is 05-25.
		assertEquals("2024-05-18 00:00", ((ParentScope) ldweek.evaluate(new EvalContext(), new Object[] { "2024-05-15" })).format("yyyy-MM-dd HH:mm"));
		assertEquals("2024-05-25", ((ParentScope) ldweek.evaluate(new EvalContext(), new Object[] { "2024-05-15", 1 })).format("yyyy-MM-dd"));
		assertEquals("2024-05-25", ((ParentScope) ldweek.evaluate(new EvalContext(), new Object[] { "2024-05-19 10:30:00" })).format("yyyy-MM-dd"));
		assertThrows(RuntimeException.class, () -> ldweek.evaluate(new EvalContext(), new Object[] { "May" }));
	}

	@Test
	void sqrtParsesItsArgument() throws Exception {
		SqrtFunction sqrt = new SqrtFunction();
		// The result is the double's text form, so 16 gives "4.0", not "4".
		assertEquals("4.0", sqrt.evaluate(new String[] { "16" }));
		DataException bad = assertThrows(DataException.class, () -> sqrt.evaluate(new String[] { "abc" }));
		assertEquals("SQRT", bad.getCode());
		DataException none = assertThrows(DataException.class, () -> sqrt.evaluate(new String[0]));
		assertEquals("You must set one parameter.", none.getMessage());
	}

	@Test
	void ncharGivesTheCharacterOrNull() throws Exception {
		NcharFunction nchar = new NcharFunction();
		assertEquals("A", nchar.evaluate(new String[] { "65" }));
		// Non-numeric input gives null, while a wrong argument count throws with code NCHAR.
		assertNull(nchar.evaluate(new String[] { "x" }));
		assertEquals("NCHAR", assertThrows(DataException.class, () -> nchar.evaluate(new String[] { "1", "2" })).getCode());
	}

	@Test
	void attrboolMapsTheValue() throws Exception {
		AttrBoolFunction attrbool = new AttrBoolFunction();
		// "false" picks the second mapped value and "Yes" the first; with no mapping, "true" comes
		// back as "true".
		assertEquals("N", attrbool.evaluate("false", new String[] { "Y", "N" }));
		assertEquals("Y", attrbool.evaluate("Yes", new String[] { "Y", "N" }));
		assertEquals("true", attrbool.evaluate("true", new String[0]));
		assertTrue(attrbool.describe().contains("attrbool("));
	}

	@Test
	void eomonthGivesTheLastDayOfTheMonth() throws Exception {
		EomonthFunction eomonth = new EomonthFunction();
		// One month after January and one month before March 31 both land in February, which ends
		// on the 29th in the leap year 2024.
		assertEquals("2024-02-29", eomonth.evaluate(new String[] { "2024-01-15", "1" }));
		assertEquals("2024-02-29", eomonth.evaluate(new String[] { "2024-03-31", "-1" }));
		DataException bad = assertThrows(DataException.class, () -> eomonth.evaluate(new String[] { "x" }));
		assertEquals("EOMONTH", bad.getCode());
		assertEquals("The value for start_date is not a valid date.", bad.getMessage());
		assertEquals("The value for month_to_add must be an integer.",
				assertThrows(DataException.class, () -> eomonth.evaluate(new String[] { "2024-01-15", "a" })).getMessage());
		// Three arguments exceed the start date plus the optional month offset.
		assertThrows(DataException.class, () -> eomonth.evaluate(new String[] { "2024-01-15", "1", "2" }));
	}

	@Test
	void snowflakeIdsIncreaseAndCarryTheIds() throws Exception {
		SnowflakeIdFunction snowflake = new SnowflakeIdFunction();
		long first = Long.parseLong(snowflake.evaluate("id", new String[] { "1", "2" }));
		long second = Long.parseLong(snowflake.evaluate("id", new String[] { "1", "2" }));
		assertTrue(second > first);
		// Bits 17 to 21 hold the first id and bits 12 to 16 the second, each 5 bits wide.
		assertEquals(1, (second >> 17) & 31);
		assertEquals(2, (second >> 12) & 31);
		// With null ids, both 5-bit fields (10 bits from bit 12) are zero.
		assertEquals(0, (Long.parseLong(snowflake.evaluate("id", null)) >> 12) & 1023);
	}

	@Test
	void startswithGivesOneOrZero() throws Exception {
		StartsWithFunction startswith = new StartsWithFunction();
		// "Hello" starts with "He" but not with "lo"; the result is the text 1 or 0.
		assertEquals("1", startswith.format(new String[] { "Hello", "He" }));
		assertEquals("0", startswith.format(new String[] { "Hello", "lo" }));
		DataException one = assertThrows(DataException.class, () -> startswith.format(new String[] { "Hello" }));
		assertEquals("STARTSWITH", one.getCode());
		assertEquals("Two parameters are required.", one.getMessage());
	}

	@Test
	void isupperWantsEveryCharacterUppercase() throws Exception {
		IsUpperFormatter isupper = new IsUpperFormatter();
		assertEquals("true", isupper.format("ABC", null));
		// The digit in "AB1" is not uppercase, so the second of the given words, "no", is
		// returned.
		assertEquals("no", isupper.format("AB1", new String[] { "yes", "no" }));
		// The empty string has no uppercase characters and counts as false.
		assertEquals("false", isupper.format("", null));
	}

	@Test
	void dollarRoundsAndFormatsCurrency() {
		Locale saved = Locale.getDefault();
		// Currency text depends on the default locale, so it is pinned to US and restored in
		// finally.
		Locale.setDefault(Locale.US);
		try {
			DollarFunction dollar = new DollarFunction();
			assertEquals("$1,234.57", dollar.evaluate(new Object[] { 1234.567 }, false));
			// The second argument is the number of decimal places: 0 rounds to whole dollars and
			// -2 to hundreds, so 1234.567 becomes 1200.
			assertEquals("$1,235", dollar.evaluate(new Object[] { 1234.567, 0 }, false));
			assertEquals("$1,200", dollar.evaluate(new Object[] { 1234.567, -2 }, false));
			// Text amounts are parsed; -1234.565 rounds to -1234.57, and the minus sign goes
			// before the currency symbol.
			assertEquals("-$1,234.57", dollar.evaluate(new Object[] { "-1234.565" }, false));
			assertSame(ErrorValue.INVALID_VALUE, dollar.evaluate(new Object[] { 1, "x" }, false));
			// 100 decimal places is rejected, as is a non-numeric decimals argument or amount.
			assertSame(ErrorValue.INVALID_VALUE, dollar.evaluate(new Object[] { 1, 100 }, false));
			assertSame(ErrorValue.INVALID_VALUE, dollar.evaluate(new Object[] { "abc" }, false));
		} finally {
			Locale.setDefault(saved);
		}
	}

	@Test
	void properCapitalisesWordsAndPassesErrors() {
		ProperFunction proper = new ProperFunction();
		// A letter after a non-letter is upper-cased and the others lower-cased, with spaces kept;
		// the digit in "1abc" does not count as a letter, so the 'a' after it is capitalised.
		assertEquals("  Hello World ", proper.evaluate(new Object[] { "  hELLO wORLD " }, false));
		assertEquals("1Abc", proper.evaluate(new Object[] { "1abc" }, false));
		assertEquals("", proper.evaluate(new Object[] { "" }, false));
		assertEquals("   ", proper.evaluate(new Object[] { "   " }, false));
		// An error argument is returned as it is.
		assertSame(ErrorValue.NUM, proper.evaluate(new Object[] { ErrorValue.NUM }, false));
	}

	@Test
	void yearReadsSerialsAndDateText() {
		YearFunction year = new YearFunction();
		// Serial numbers count days in the spreadsheet date system: 1 falls in 1900, 45366 in
		// 2024, and a negative serial is invalid.
		assertEquals(2024, year.evaluate(new Object[] { 45366.0 }, false));
		assertEquals(1900, year.evaluate(new Object[] { 1 }, false));
		assertEquals(2023, year.evaluate(new Object[] { "2023-12-31" }, false));
		assertSame(ErrorValue.INVALID_VALUE, year.evaluate(new Object[] { "no date" }, false));
		assertSame(ErrorValue.INVALID_VALUE, year.evaluate(new Object[] { -1 }, false));
		assertEquals("YEAR", year.getName());
	}

	@Test
	void lnGivesValueAndNumErrors() {
		LnFunction ln = new LnFunction();
		assertEquals(1.0, ln.evaluate(new Object[] { Math.E }, false));
		// true counts as 1, whose logarithm is 0; zero and negatives give NUM, and non-numeric
		// text gives INVALID_VALUE.
		assertEquals(0.0, ln.evaluate(new Object[] { true }, false));
		assertSame(ErrorValue.INVALID_VALUE, ln.evaluate(new Object[] { "abc" }, false));
		assertSame(ErrorValue.NUM, ln.evaluate(new Object[] { 0.0 }, false));
		assertSame(ErrorValue.NUM, ln.evaluate(new Object[] { -1 }, false));
	}
}
