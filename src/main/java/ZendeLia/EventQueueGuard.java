package ZendeLia;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Toolkit;

class EventQueueGuard extends EventQueue {
	@Override
	protected void dispatchEvent(AWTEvent ev) {
		super.dispatchEvent(ev);
	}

	@Override
	public void push(EventQueue eq) {
		// Replaces this queue with the new one: pops this queue, which also clears
		// EventQueueState.activeQueue, then pushes the new one where this queue was.
		pop();
		Toolkit.getDefaultToolkit().getSystemEventQueue().push(eq);
	}

	@Override
	protected void pop() {
		super.pop();
		EventQueueState.activeQueue = null;
	}
	@Override
	public AWTEvent getNextEvent() throws InterruptedException {
		// On the dispatch thread, when depth is above 1, any pending target is dropped before the
		// next event is taken.
		if (EventQueueState.pendingTarget != null && EventQueueState.depth > 1 && EventQueue.isDispatchThread()) {
			EventQueueState.pendingTarget = null;
		}
		return super.getNextEvent();
	}
}
