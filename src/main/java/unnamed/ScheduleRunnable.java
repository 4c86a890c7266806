/*
 * When run, builds a task for its ScheduledTask from a fresh TaskParams and hands it to that
 * object's schedule method.
 */
package unnamed;

class ScheduleRunnable
implements Runnable {

    final ScheduledTask owner;

    ScheduleRunnable(ScheduledTask scheduledTask) {
        this.owner = scheduledTask;
    }

    @Override
    public void run() {
        ScheduledTask scheduledTask = this.owner;
        scheduledTask.schedule(ScheduledTask.buildTask(scheduledTask, new ScheduledTask.TaskParams()));
    }
}
