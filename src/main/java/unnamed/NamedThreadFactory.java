package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A ThreadFactory that names its threads after a supplied name followed by a running thread number.
 *
 */
public class NamedThreadFactory implements ThreadFactory {
    /**
     * The default factory gives non-daemon threads of normal priority in the caller's thread
     * group. Only the name is changed here.
     */
    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    private final AtomicInteger threadCount = new AtomicInteger();
    private final int priority;
    private final String name;

    /**
     * Constructor taking the thread name.
     * @param name The name to set.
     */
    public NamedThreadFactory(String name) {
        this(name, 0);
    }

    /**
     * Constructor taking the thread name and priority.
     * @param name The name.
     * @param priority The priority.
     */
    private NamedThreadFactory(String name, int priority) {
        // A null name fails here, at construction, instead of when the first thread is named.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(name, "Name must not be null");
        this.name = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = defaultFactory.newThread(new PriorityRunnable(runnable, 0));
        // Gives names such as "worker[0]", "worker[1]". The atomic counter keeps numbers distinct
        // across concurrent calls.
        thread.setName(name + "[" + threadCount.getAndIncrement() + "]");
        return thread;
    }
}
