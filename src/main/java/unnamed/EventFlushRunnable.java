/*
 * Flushes the event manager when run, logging any exception from the flush rather than letting it
 * propagate to the runner.
 */
package unnamed;

class EventFlushRunnable
implements Runnable {

    final AnswersCore answers;

    EventFlushRunnable(AnswersCore answersCore) {
        this.answers = answersCore;
    }

    @Override
    public void run() {
        try {
            answers.eventManager.flush();
        }
        catch (Exception exception) {
            LoggerHolder.getLogger().error("Answers", "Failed to flush events", exception);
        }
    }
}
