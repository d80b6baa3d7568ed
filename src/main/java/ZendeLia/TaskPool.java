package ZendeLia;

import java.util.concurrent.Semaphore;

/**
 * Runs tasks on at most a given number of daemon threads at once; submit waits while all are
 * busy. Each task, failed or not, counts as done on the progress, which keeps its first error.
 */
public class TaskPool
   {
   private final UploadProgress progress;
   private final Semaphore slots;

   public TaskPool(UploadProgress progress, int maxThreads) {
      this.progress = progress;
      this.slots = new Semaphore(Math.max(1, maxThreads));
   }

   public void submit(Task task) {
      slots.acquireUninterruptibly();
      Thread worker = new Thread(() -> {
         try {
            task.execute();
         } catch (Throwable e) {
            progress.fail(e);
         } finally {
            progress.taskDone();
            slots.release();
         }
      });
      worker.setDaemon(true);
      worker.start();
   }
   }
