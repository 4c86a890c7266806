/*
 * Lazily creates one shared TaskRunner that forwards execute, isRunning and executeOnMain to the
 * delegate field. The delegate starts as a DefaultTaskRunner built in the private constructor.
 * Every forwarded call reads that field at call time.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * 单例，将调用委托给当前的 TaskRunner
 */
public class AppTaskExecutor extends TaskRunner {

    /**
     * Volatile, so a thread on getInstance's unlocked fast path never sees a partly constructed
     * instance.
     */
    private static volatile AppTaskExecutor instance;

    private static final Executor diskIOExecutor = new DiskIoExecutor();
    private static final Executor mainThreadExecutor = new MainThreadExecutor();

    private TaskRunner defaultDelegate;

    /**
     * Every forwarded call goes through this reference. The constructor sets it to the same object
     * as defaultDelegate.
     */
    private TaskRunner delegate;

    private AppTaskExecutor() {
        defaultDelegate = new DefaultTaskRunner();
        delegate = defaultDelegate;
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, made under
     * the class lock, stops two racing threads from each building one.
     */
    public static AppTaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AppTaskExecutor.class) {
            if (instance == null) {
                instance = new AppTaskExecutor();
            }
        }
        return instance;
    }

    @Override
    public void execute(Runnable runnable) {
        delegate.execute(runnable);
    }

    @Override
    public boolean isRunning() {
        return delegate.isRunning();
    }

    @Override
    public void executeOnMain(Runnable runnable) {
        delegate.executeOnMain(runnable);
    }
}
