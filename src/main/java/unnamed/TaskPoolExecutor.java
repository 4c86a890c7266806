/*
 * Thread pool whose work queue is a TaskQueue of tasks implementing DependencyTask,
 * CompletableTask and PrioritizedTask. execute wraps plain runnables in a TaskFuture through
 * newTaskFor before queuing them. After each run, afterExecute marks the task finished, stores any
 * error and notifies the queue. Core threads start at construction and come from a factory making
 * priority-10 threads named Queue.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * An {@link java.util.concurrent.Executor} that can be used to execute tasks in parallel.
 */
public class TaskPoolExecutor extends ThreadPoolExecutor {
  private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
  /**
   * With 4 processors this gives 5 core threads and at most 9; threads above the core count stop
   * after idling for 1 second.
   */
  private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
  private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

  public static <T extends Runnable & DependencyTask & CompletableTask & PrioritizedTask> TaskPoolExecutor create(
      int corePoolSize, int maximumPoolSize) {
    return new TaskPoolExecutor(
        corePoolSize, maximumPoolSize, 1, TimeUnit.SECONDS,
        new TaskQueue<T>(),
        new PriorityThreadFactory(10));
  }

  public static TaskPoolExecutor createDefault() {
    return create(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE);
  }

  @Override
  protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T result) {
    return new TaskFuture<T>(runnable, result);
  }

  @Override
  protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
    return new TaskFuture<T>(callable);
  }

  <T extends Runnable & DependencyTask & CompletableTask & PrioritizedTask> TaskPoolExecutor(int corePoolSize,
      int maximumPoolSize, long keepAliveTime, TimeUnit unit, TaskQueue<T> workQueue,
      ThreadFactory threadFactory) {
    super(corePoolSize, maximumPoolSize, keepAliveTime, unit, (BlockingQueue) workQueue,
        threadFactory);
    // Starts every core thread up front instead of on first submission.
    prestartAllCoreThreads();
  }

  @Override
  public TaskQueue getQueue() {
    return (TaskQueue) super.getQueue();
  }

  @Override
  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  public void execute(Runnable r) {
    // Runnables already recognised as tasks are queued unchanged; others are wrapped in a
    // TaskFuture first.
    if (TaskUtils.isTask(r)) {
      super.execute(r);
    } else {
      super.execute(newTaskFor(r, null));
    }
  }

  @Override
  protected void afterExecute(Runnable r, Throwable t) {
    // Every runnable that runs here is cast to CompletableTask; t is null unless the run threw out
    // of the runnable.
    CompletableTask task = (CompletableTask) r;
    task.setFinished(true);
    task.setError(t);
    getQueue().onTaskFinished();
    super.afterExecute(r, t);
  }

  protected static final class PriorityThreadFactory implements ThreadFactory {
    private final int priority;

    public PriorityThreadFactory(int priority) {
      this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
      Thread thread = new Thread(r);
      // Priority 10 equals Thread.MAX_PRIORITY.
      thread.setPriority(priority);
      thread.setName("Queue");
      return thread;
    }
  }
}
