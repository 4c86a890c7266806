/*
 * Abstract contract to execute a Runnable, execute one through executeOnMain, and report
 * isRunning.
 */
package unnamed;

abstract public class TaskRunner {
  public abstract void execute(Runnable task);
  public abstract void executeOnMain(Runnable task);
  public abstract boolean isRunning();
}
