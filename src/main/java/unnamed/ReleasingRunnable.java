/*
 * Wraps a task so its completion is always notified after it runs, even when the task throws.
 */
package unnamed;

class ReleasingRunnable implements Runnable {
    final TaskDispatcher.Completion completion;
    final Runnable task;

    ReleasingRunnable(TaskDispatcher.Completion it, Runnable r) {
        this.completion = it;
        this.task = r;
    }

    @Override
    public void run() {
        try {
            this.task.run();
        } finally {
            this.completion.onTaskFinished();
        }
    }
}
