/*
 * Tests a set of small runtime helpers, one per test: StreamDrainer feeding a StreamListener,
 * TaskTimer dropping changed files from FileCache, EventQueueGuard with the static fields of
 * EventQueueState, LazyBinder, PageList and ObjectStack. Several tests touch static state
 * (FileCache, EventQueueState and the system event queue), so they reset or shut down what they
 * start.
 */
package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RuntimePiecesTest {

	static {
		// Set in the static initializer so AWT is headless before the event-queue test first uses
		// the Toolkit, letting it run without a display.
		System.setProperty("java.awt.headless", "true");
	}

	/** Collects what a pump reads. */
	static class Collector implements StreamListener {
		final List<StreamPump> pumps = new ArrayList<>();
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		@Override
		public void register(StreamPump pump) {
			pumps.add(pump);
		}

		@Override
		public void dataRead(byte[] data, int offset, int length) {
			bytes.write(data, offset, length);
		}
	}

	@Test
	void drainerReadsProcessOutputToTheEnd() throws Exception {
		// Runs through sh, so the test needs a Unix-like shell.
		Process process = new ProcessBuilder("sh", "-c", "printf 'line one\\nline two\\n'").start();
		Collector collector = new Collector();
		StreamDrainer drainer = new StreamDrainer(process.getInputStream(), collector, 4, 0, false);
		// Constructing the drainer already registers it with its listener.
		assertEquals(List.of(drainer), collector.pumps);
		drainer.drain();
		assertEquals("line one\nline two\n", collector.bytes.toString(StandardCharsets.UTF_8));
		process.waitFor();
	}

	@Test
	void drainerStopsAtMaxSizeAndSwallowsReadErrors() {
		InputStream in = new ByteArrayInputStream("abcdef".getBytes(StandardCharsets.UTF_8));
		Collector collector = new Collector();
		new StreamDrainer(in, collector, 2, 3, false).drain();
		// Only the first 3 of the 6 bytes reach the listener, yet the stream is left at its end,
		// so the rest was read and dropped.
		assertEquals("abc", collector.bytes.toString(StandardCharsets.UTF_8));
		assertEquals(-1, assertDoesNotThrow(() -> in.read()));

		InputStream failing = new InputStream() {
			@Override
			public int read() throws IOException {
				throw new IOException("broken pipe");
			}
		};
		// A read that throws IOException ends draining without the exception reaching the caller.
		assertDoesNotThrow(() -> new StreamDrainer(failing, new Collector(), 8, 0, false).drain());
	}

	@Test
	void timerRefreshesTheFileCacheUntilShutdown(@TempDir Path dir) throws Exception {
		File changing = Files.writeString(dir.resolve("a.xlsx"), "a").toFile();
		String kept = Files.writeString(dir.resolve("b.xlsx"), "b").toString();
		FileCache.put(kept, "book b");
		FileCache.put(changing.getPath(), "book a");
		// Moving a's modification time back 10 seconds makes it differ from its time when cached;
		// b is left untouched, so only a should be dropped.
		changing.setLastModified(changing.lastModified() - 10000);

		TaskTimer timer = new TaskTimer();
		// Repeating runs keep checking the cache. After a is dropped and put back with a changed
		// time, a later run drops it again.
		timer.scheduleRepeating(0, 20);
		waitUntilDropped(changing.getPath());
		FileCache.put(changing.getPath(), "book a again");
		changing.setLastModified(changing.lastModified() - 10000);
		waitUntilDropped(changing.getPath());
		assertEquals("book b", FileCache.get(kept));

		timer.shutdown();
		FileCache.put(changing.getPath(), "book a after shutdown");
		changing.setLastModified(changing.lastModified() - 10000);
		// After shutdown no run happens, so the changed entry survives the wait and only a direct
		// DataRefresher.refresh() drops it.
		Thread.sleep(200);
		assertEquals("book a after shutdown", FileCache.get(changing.getPath()));
		DataRefresher.refresh();
		assertNull(FileCache.get(changing.getPath()));

		TaskTimer twice = new TaskTimer();
		twice.scheduleRepeating(60000, 60000);
		// A timer that is already scheduled rejects a second schedule.
		assertThrows(IllegalStateException.class, () -> twice.scheduleRepeating(60000, 60000));
		twice.shutdown();
	}

	private static void waitUntilDropped(String path) throws InterruptedException {
		// Polls up to 500 times with 10 ms sleeps, about 5 seconds, then asserts, so an entry that
		// is never dropped fails the test instead of hanging it.
		for (int i = 0; i < 500 && FileCache.get(path) != null; i++) {
			Thread.sleep(10);
		}
		assertNull(FileCache.get(path));
	}

	@Test
	void eventQueueGuardDispatchesClearsTargetAndHandsOverOnPush() throws Exception {
		// The guard goes onto the system queue, so every invokeAndWait below is dispatched through
		// it.
		Toolkit.getDefaultToolkit().getSystemEventQueue().push(new EventQueueGuard());
		Object target = new Object();
		EventQueueState.pendingTarget = target;
		EventQueueState.depth = 1;
		boolean[] ran = new boolean[1];
		try {
			EventQueue.invokeAndWait(() -> ran[0] = true);
			EventQueue.invokeAndWait(() -> { });
			assertTrue(ran[0]);
			// At depth 1 the pending target survives the dispatches.
			assertSame(target, EventQueueState.pendingTarget);

			EventQueueState.depth = 2;
			EventQueue.invokeAndWait(() -> { });
			EventQueue.invokeAndWait(() -> { });
			// At depth 2 the dispatches clear the pending target.
			assertNull(EventQueueState.pendingTarget);

			EventQueueState.activeQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();
			EventQueue replacement = new EventQueue();
			// Pushing another queue hands over: the replacement becomes the system queue,
			// activeQueue is cleared, and events still run.
			Toolkit.getDefaultToolkit().getSystemEventQueue().push(replacement);
			assertSame(replacement, Toolkit.getDefaultToolkit().getSystemEventQueue());
			assertNull(EventQueueState.activeQueue);
			ran[0] = false;
			EventQueue.invokeAndWait(() -> ran[0] = true);
			assertTrue(ran[0]);
		} finally {
			// The static fields are reset so the state set here does not leak into other tests.
			EventQueueState.depth = 0;
			EventQueueState.pendingTarget = null;
		}
	}

	@Test
	void lazyBinderBindsOnEachGet() {
		List<String> calls = new ArrayList<>();
		LazyBinder binder = new LazyBinder("grid") {
			@Override
			public void bind(BindingTarget template, String name) {
				calls.add(name + ":" + (template != null));
			}
		};
		BindingTarget target = new BindingTarget() { };
		binder.setTarget(target);
		assertSame(target, binder.getTarget());
		assertSame(target, binder.getTarget());
		// Each getTarget call binds again with a non-null template and the binder's name, yet
		// returns the same target.
		assertEquals(List.of("grid:true", "grid:true"), calls);
	}

	@Test
	void pageListReadsNumbersAndKeepsLabelsInLine() {
		PageList pages = new PageList();
		pages.addPage("xl/worksheets/sheet12.xml", new Page("Sales"));
		pages.addPage("/sheet3.xml", new Page("root"));
		pages.addPage("a/b.xml", new Page("short"));
		pages.addPage("xl/worksheets/sheet2", new Page("no dot"));
		pages.addPage("xl/worksheets/sheet4.xml", new Page("Costs"));
		// Of the five paths only the two sheet12.xml and sheet4.xml paths are kept. pageAt gives
		// the number after "sheet", 12 for the first, and -1 past the end.
		assertEquals(2, pages.size());
		assertEquals(12, pages.pageAt(0));
		assertEquals("Costs", pages.nameAt(1));
		assertEquals(-1, pages.pageAt(2));

		pages.insertLabel(0, "first");
		pages.insertLabel(2, "past the end");
		assertEquals("first", pages.labelAt(0));
		assertEquals("", pages.labelAt(1));
		// A label at an index past the end is ignored without an error: labelAt there is null,
		// while a kept page with no label reads "".
		assertNull(pages.labelAt(2));
	}

	@Test
	void objectStackIsLastInFirstOut() {
		ObjectStack stack = new ObjectStack();
		stack.push("a");
		stack.push("b");
		assertEquals("b", stack.peek());
		// peekAt counts down from the top, so index 1 is the item under "b".
		assertEquals("a", stack.peekAt(1));
		assertEquals("b", stack.pop());
		assertEquals("a", stack.pop());
		// Popping or peeking an empty stack throws code 3501.
		ExceptionBase empty = assertThrows(ExceptionBase.class, stack::pop);
		assertEquals(3501, empty.getCode());
		assertEquals("Stack is empty.", empty.getMessage());
		assertThrows(ExceptionBase.class, stack::peek);
	}
}
