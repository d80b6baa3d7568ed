package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicReference;
import org.junit.jupiter.api.Test;

class WorkbooksTest {

	@Test
	void contextIsHeldPerThread() throws Exception {
		ExecutionContext context = new ExecutionContext(new ConnectionSettings(), new Object[0], null, null);
		ThreadLocalContext.set(context);
		AtomicReference<ExecutionContext> seen = new AtomicReference<>(context);
		Thread other = new Thread(() -> seen.set(ThreadLocalContext.get()));
		other.start();
		other.join();
		assertSame(context, ThreadLocalContext.get());
		assertNull(seen.get());
		ThreadLocalContext.clear();
		assertNull(ThreadLocalContext.get());
	}

	@Test
	void spreadsheetExceptionKeepsCodeMessageAndDetail() {
		SpreadsheetException e = new SpreadsheetException("E1", "bad", "det");
		assertEquals("E1", e.getCode());
		assertEquals("bad", e.getMessage());
		assertEquals("det", e.getDetail());
		DataException cause = new DataException("E2", "worse", "more");
		SpreadsheetException copy = new SpreadsheetException(cause);
		assertEquals("E2", copy.getCode());
		assertEquals("worse", copy.getMessage());
		assertEquals("more", copy.getDetail());
		assertNull(copy.getCause());
	}
}
