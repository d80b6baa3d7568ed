/*
 * Abstract unit of work that exposes a priority and an execute step.
 */
package ZendeLia;

abstract class Task
   {
   public abstract int priority();
   public abstract void execute();
   }
