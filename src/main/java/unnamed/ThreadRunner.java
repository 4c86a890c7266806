/*
 * Runs tasks on a HandlerThread that is started on demand and released once it is idle. post
 * starts the thread under lock if needed, cancels any pending release (message 0) and queues the
 * task as message 1. runAndScheduleRelease runs a task and then schedules a release delayMillis
 * later. releaseIfIdle quits the thread unless task messages are still queued, so the next post
 * starts a fresh thread. submit creates a Handler bound to the calling thread's Looper, which that
 * thread must therefore have, while callWithTimeout blocks its caller until the result arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class ThreadRunner {
	private final String threadName;
	private final int threadPriority;
	private final Object lock;
	private final int delayMillis;
	private HandlerThread thread;
	private Handler handler;
	private int activeCount;

	private Handler.Callback callback = new ThreadRunnerCallback(this);

	private void post(Runnable runnable) {
		synchronized (this.lock) {
			if (this.thread == null) {
				this.thread = new HandlerThread(this.threadName, this.threadPriority);
				this.thread.start();
				this.handler = new Handler(this.thread.getLooper(), this.callback);
				++this.activeCount;
			}
			// Cancelling the pending release keeps the thread from being quit while new work is
			// arriving.
			this.handler.removeMessages(0);
			this.handler.sendMessage(this.handler.obtainMessage(1, runnable));
		}
	}

	public ThreadRunner(String threadName, int threadPriority, int delayMillis) {
		this.lock = new Object();
		this.threadName = threadName;
		this.threadPriority = threadPriority;
		this.delayMillis = delayMillis;
		this.activeCount = 0;
	}

	public <T> void submit(Callable<T> callable, ResultCallback<T> resultCallback) {
		Handler handler = new Handler();
		this.post(new CallableTask(this, callable, handler, resultCallback));
	}

	/**
	 * Waits on the condition for up to timeoutMillis. Once running is false it returns resultRef,
	 * and if time runs out first it throws InterruptedException("timeout").
	 */
	public <T> T callWithTimeout(Callable<T> callable, int timeoutMillis) throws InterruptedException {
		ReentrantLock reentrantLock = new ReentrantLock();
		Condition condition = reentrantLock.newCondition();
		AtomicReference<T> resultRef = new AtomicReference<T>();
		AtomicBoolean running = new AtomicBoolean(true);
		this.post(new BlockingTask(this, resultRef, callable, reentrantLock, running, condition));
		reentrantLock.lock();
		try {
			// The task may finish before the lock is taken here, so the flag is checked before
			// waiting to avoid missing that signal.
			if (!running.get()) {
				return resultRef.get();
			}
			long remainingNanos = TimeUnit.MILLISECONDS.toNanos(timeoutMillis);
			while (true) {
				try {
					remainingNanos = condition.awaitNanos(remainingNanos);
				}
				catch (InterruptedException interruptedException) {
					// interrupted: keep waiting until the task finishes or the time runs out
				}
				if (!running.get()) {
					return resultRef.get();
				}
				// awaitNanos returns the time still left; zero or less means the timeout has
				// passed.
				if (remainingNanos > 0L) {
					continue;
				}
				break;
			}
			throw new InterruptedException("timeout");
		}
		finally {
			reentrantLock.unlock();
		}
	}

	void runAndScheduleRelease(Runnable runnable) {
		runnable.run();
		synchronized (this.lock) {
			// Each finished task restarts the idle countdown, replacing any earlier release
			// message with one delayed by delayMillis.
			this.handler.removeMessages(0);
			this.handler.sendMessageDelayed(this.handler.obtainMessage(0), (long)this.delayMillis);
		}
	}

	void releaseIfIdle() {
		synchronized (this.lock) {
			// Queued task messages keep the thread alive.
			if (this.handler.hasMessages(1)) {
				return;
			}
			// The fields are cleared under the lock so the next post sees a null thread and starts
			// a new one.
			this.thread.quit();
			this.thread = null;
			this.handler = null;
		}
	}

	public static interface ResultCallback<T> {
		public void onResult(T result);
	}

}
