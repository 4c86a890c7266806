/*
 * The event object posted on EventBus, with a status code and a percentage.
 */
package unnamed;

/** Progress of the exercise data download; status 3 is a failure. */
public class DownloadEvent {
    public int status;
    public int progress;

    public DownloadEvent(int status) {
        this.status = status;
    }
}
