/*
 * A BaseProvider that returns a Task of ProvidedResult, optionally forcing a refresh.
 */
package unnamed;

public interface TaskProvider extends BaseProvider {
    Task<ProvidedResult> getTask(boolean forceRefresh);
}
