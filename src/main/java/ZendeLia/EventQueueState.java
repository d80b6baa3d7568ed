package ZendeLia;

import java.awt.EventQueue;

/**
 * Event-queue state shared with {@link EventQueueGuard}: the active queue, a target waiting for
 * an event, and the nesting depth of event loops.
 */
class EventQueueState {
	static volatile EventQueue activeQueue = null;

	static volatile Object pendingTarget = null;

	static volatile int depth = 0;
}
