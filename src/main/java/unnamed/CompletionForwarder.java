package unnamed;

import java.util.concurrent.Executor;

/** Forwards a canceled task to a listener on a separate executor. */
final class CompletionForwarder<TResult> implements CompletionListener<TResult> {

  private final Executor executor;

  // Guarded by lock.
  OnCanceledListener listener;

  final Object lock = new Object();

  public CompletionForwarder(Executor executor, OnCanceledListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task task) {
    // Only canceled tasks are forwarded.
    if (!task.isCanceled()) {
      return;
    }
    // The lock covers only the null check; the runnable is posted after the lock is released.
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }

    executor.execute(new NotifyListenerRunnable(this));
  }
}
