/*
 * Tests parts of the query engine one at a time: boolean negation over fixed-value expressions,
 * the row-number column, the last-N-quarters date range under a fixed clock, the distinct operator
 * and its error list, a result handler that handles leaves and inner nodes separately, and cloning
 * of named parameter values. Literal and ChildCounter are small subclasses that give the engine
 * fixed inputs and observable results.
 */
package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Timestamp;
import java.sql.Types;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.junit.jupiter.api.Test;

class QueryEngineTest {

	/** An expression as the query engine hands one in: a fixed value. */
	static class Literal extends Expression {
		/**
		 * Returned by isValid; an invalid literal makes a negation empty even when its value is
		 * boolean.
		 */
		final boolean valid;
		final ExprValue value;

		Literal(boolean valid, ValueType type, String text) {
			this.valid = valid;
			this.value = new ExprValue(type, text);
		}

		@Override
		public boolean isValid() {
			return valid;
		}

		@Override
		public ExprValue evaluate() {
			return value;
		}
	}

	@Test
	void negationFlipsBooleans() {
		// "TRUE" and "false" both parse, so the boolean text is read regardless of case.
		assertFalse(new NegationExpression(new Literal(true, ValueType.BOOLEAN, "TRUE")).evaluate().asBoolean(true));
		assertTrue(new NegationExpression(new Literal(true, ValueType.BOOLEAN, "false")).evaluate().asBoolean(false));
	}

	@Test
	void negationOfANonBooleanOrInvalidInnerIsEmpty() {
		// A DATETIME inner value, or an invalid inner expression, gives a NULL-typed result
		// instead of an error.
		assertEquals(ValueType.NULL, new NegationExpression(new Literal(true, ValueType.DATETIME, "2024-01-01")).evaluate().getType());
		assertEquals(ValueType.NULL, new NegationExpression(new Literal(false, ValueType.BOOLEAN, "TRUE")).evaluate().getType());
	}

	@Test
	void rowNumberColumnGivesTheRowIndexAsInteger() throws Exception {
		RowNumberColumn column = new RowNumberColumn(new QueryContext(), null);
		// The index comes from the HashKeyFunction passed as the row, here 3, and is typed as SQL
		// INTEGER.
		IntegerValue value = (IntegerValue) column.evaluateRow(new HashKeyFunction(3));
		assertEquals(3, value.getValue());
		assertEquals(Types.INTEGER, value.getSqlType());
		ColumnDefinition definition = column.createColumnDef(new QueryState());
		assertEquals("_ROW_NUMBER_", definition.getName());
		assertEquals(Types.INTEGER, definition.getType());
	}

	@Test
	void rowCountIsKeptOnlyWithoutARowContext() {
		RowNumberColumn column = new RowNumberColumn(new QueryContext(), null);
		// Without a parent column the count is stored; nested under another column, setRowCount
		// has no effect and the count reads as Integer.MAX_VALUE.
		column.setRowCount(100);
		assertEquals(100, column.getRowCount());
		RowNumberColumn nested = new RowNumberColumn(new QueryContext(), column);
		nested.setRowCount(100);
		assertEquals(Integer.MAX_VALUE, nested.getRowCount());
	}

	@Test
	void lastNQuartersStartsNQuartersBeforeTheCurrentQuarter() {
		Clock saved = ParentScope.clock;
		ZoneId zone = ZoneId.systemDefault();
		// The clock is fixed at 2024-08-15, in the quarter starting 07-01, so two quarters back
		// starts on 2024-01-01; the clock is static, so it is restored in finally.
		ParentScope.clock = Clock.fixed(LocalDateTime.of(2024, 8, 15, 10, 30).atZone(zone).toInstant(), zone);
		try {
			LastNQuartersDateRange range = new LastNQuartersDateRange(new ConnectionInfo());
			range.setCount(2);
			assertEquals(Timestamp.valueOf("2024-01-01 00:00:00"), range.getLastNRange().getValue());
			assertEquals(Timestamp.valueOf("2024-07-01 00:00:00"), range.getCurrentQuarterRange().getValue());
		} finally {
			ParentScope.clock = saved;
		}
	}

	@Test
	void distinctOperatorCopiesEachRowOnce() {
		List<Exception> errors = new ArrayList<>();
		DistinctOperator operator = new DistinctOperator(null, errors);
		List<Object[]> rows = List.of(new Object[] { 1, "a" }, new Object[] { 1, "a" }, new Object[] { 2, "b" });
		// Rows are compared by content, so the second {1, "a"} is dropped and first-seen order is
		// kept.
		operator.applyDistinct(new SourceRowSet(rows.iterator()));
		List<Object[]> copied = operator.operand.getRows();
		assertEquals(2, copied.size());
		assertArrayEquals(new Object[] { 1, "a" }, copied.get(0));
		assertArrayEquals(new Object[] { 2, "b" }, copied.get(1));
		// evaluate returns true when the source reads without failure.
		assertTrue(operator.evaluate(new SourceRowSet(rows.iterator())));
		assertTrue(errors.isEmpty());
	}

	@Test
	void distinctOperatorCollectsFailures() {
		List<Exception> errors = new ArrayList<>();
		DistinctOperator operator = new DistinctOperator(null, errors);
		// hasNext is always true and next always throws, so each call fails on its first row.
		Iterator<Object[]> failing = new Iterator<Object[]>() {
			public boolean hasNext() {
				return true;
			}

			public Object[] next() {
				throw new IllegalStateException("read failed");
			}
		};
		assertFalse(operator.evaluate(new SourceRowSet(failing)));
		operator.applyDistinct(new SourceRowSet(failing));
		// Both evaluate and applyDistinct record the exception instead of throwing it, and
		// evaluate also returns false.
		assertEquals(2, errors.size());
		assertEquals("read failed", errors.get(0).getMessage());
	}

	/** Counts the children of a node; a leaf counts as one. */
	static class ChildCounter extends AbstractResultHandler<Integer, String> {
		/**
		 * Holds the context passed to setup, which shows that the superclass constructor calls
		 * setup.
		 */
		String setupContext;

		ChildCounter(String context) {
			super(context);
		}

		@Override
		public Integer getDefault() {
			return 0;
		}

		@Override
		protected Integer handleWith(TreeNode<String> node, String context) {
			return node.getChildren().size();
		}

		@Override
		protected Integer handleWithOther(LeafNode<String> leaf, String context) {
			return 1;
		}

		@Override
		protected void setup(String context) {
			setupContext = context;
		}
	}

	@Test
	void resultHandlerSendsLeavesAndNodesApart() throws Exception {
		ChildCounter counter = new ChildCounter("ctx");
		// Set by setup during construction, before any handle call.
		assertEquals("ctx", counter.setupContext);
		List<TreeNode<String>> children = List.of(new LeafNode<>(), new LeafNode<>(), new LeafNode<>());
		assertEquals(1, counter.handle(new LeafNode<>(), "ctx"));
		assertEquals(3, counter.handle(new TreeNode<>(children), "ctx"));
		assertThrows(ClassCastException.class, () -> counter.handle(new TreeNode<>(null), "ctx"));
	}

	@Test
	void namedValueCloneKeepsNameAndValueAndResetsIndex() throws Exception {
		ParameterValue value = new ParameterValue();
		NamedValue named = new NamedValue("@id", value);
		// clone keeps the name and the same value object but resets index to 0.
		named.index = 5;
		NamedValue copy = (NamedValue) named.clone();
		assertEquals("@id", copy.name);
		assertSame(value, copy.value);
		assertEquals(0, copy.index);
	}
}
