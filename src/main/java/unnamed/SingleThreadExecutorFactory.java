/*
 * Creates executors backed by a single thread from the caller's ThreadFactory, wrapped so that
 * callers cannot reconfigure them.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class SingleThreadExecutorFactory implements ExecutorFactory {

    @Override
    public final ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory, int requestSource) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), threadFactory);
        // Lets the one thread exit after 60 idle seconds; the next submitted task starts a fresh
        // thread through threadFactory.
        executor.allowCoreThreadTimeOut(true);
        // The wrapper hides the ThreadPoolExecutor setters, such as pool size.
        return Executors.unconfigurableExecutorService(executor);
    }

    @Override
    public final ScheduledExecutorService newScheduledExecutor(int requestSource, ThreadFactory threadFactory, int maximumPoolSize) {
        // One core thread runs all scheduled and periodic tasks in turn.
        ScheduledExecutorService peirodicExecutor = Executors.newScheduledThreadPool(1, threadFactory);
        return Executors.unconfigurableScheduledExecutorService(peirodicExecutor);
    }
}
