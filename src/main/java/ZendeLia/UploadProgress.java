package ZendeLia;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * How many tasks of an upload have ended, and the first error among them. Safe across threads.
 */
public class UploadProgress
   {
   private final AtomicInteger completed = new AtomicInteger();
   private final AtomicReference<Throwable> error = new AtomicReference<>();

   public int getCompletedCount() {
      return completed.get();
   }

   /**
    * The first error of a task, or null.
    */
   public Throwable getError() {
      return error.get();
   }

   void taskDone() {
      completed.incrementAndGet();
   }

   void fail(Throwable e) {
      error.compareAndSet(null, e);
   }
   }
