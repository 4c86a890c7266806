/*
 * Forwards a completed task to a success callback on the given executor. The listener field is
 * read under the lock, and a null listener means nothing is dispatched; CompletionTask does the
 * actual work on the executor.
 */
package unnamed;

import java.util.concurrent.Executor;

final class ExecutorCompletionListener<TResult> implements CompletionListener<TResult>
{
    final Object lock = new Object();

    private final Executor executor;

    SuccessCallback<? super TResult> listener;

    public ExecutorCompletionListener(Executor executor, SuccessCallback<? super TResult> listener)
    {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> paramTask)
    {
        // Unsuccessful tasks end here without any callback.
        if (!paramTask.isSuccessful()) {
            return;
        }

        SuccessCallback localSuccessCallback;

        synchronized (lock)
        {
            localSuccessCallback = this.listener;
            if (localSuccessCallback == null) {
                return;
            }
        }
        this.executor.execute(new CompletionTask(this, paramTask));
    }
}
