/*
 * A hash set that is filled at construction with the START, RESUME, PAUSE and STOP lifecycle
 * events.
 */
package unnamed;

import java.util.HashSet;

final class ActiveStateSet extends HashSet<LifecycleTracker.Event> {{
    add(LifecycleTracker.Event.START);
    add(LifecycleTracker.Event.RESUME);
    add(LifecycleTracker.Event.PAUSE);
    add(LifecycleTracker.Event.STOP);
}}
