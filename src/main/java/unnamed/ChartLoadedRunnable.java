/*
 * Reads the task's callback when it runs, not when it is built.
 */
package unnamed;

/**
 * Runs on the UI thread once ChartDataTask has set the chart's data, and tells the task's callback.
 */
class ChartLoadedRunnable implements Runnable {
    final ChartDataTask task;

    ChartLoadedRunnable(ChartDataTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // With a null callback, the run ends without doing anything.
        if (task.callback != null) {
            task.callback.onLoaded();
        }
    }
}
