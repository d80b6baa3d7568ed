/*
 * Runs DataRefresher.refresh repeatedly on a daemon Timer thread; its single task can be scheduled
 * only once, and shutdown cancels both the task and the timer.
 */
package ZendeLia;

import java.util.Timer;
import java.util.TimerTask;

class TaskTimer extends Timer {
   private RefreshTask task;
   
   public TaskTimer(){
      super(true);
      task = new RefreshTask();
   }
   
   public void scheduleRepeating(long initialDelay, long period) {
      schedule(task, initialDelay, period);
   }
   
   public void shutdown(){
     task.cancel();
     cancel();
   }
   
   class RefreshTask extends TimerTask {
      @Override
      public void run() {
         DataRefresher.refresh();
      }
   }
}
