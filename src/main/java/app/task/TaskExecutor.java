/*
 * A lazily created, process-wide singleton holding a main-thread Handler and a pool of 3 to 7
 * threads. Because RejectingQueue refuses offers, the pool grows to 7 threads before anything is
 * queued. QueueRejectHandler then queues the overflow in the unbounded queue. Threads above 3 exit
 * after 5 seconds idle.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    public static volatile TaskExecutor instance;
    public Handler mainHandler;
    public ThreadPoolExecutor executor;

    public static TaskExecutor getInstance() {
        // Double-checked locking on a volatile field, so concurrent first calls create and publish
        // one instance.
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public TaskExecutor() {
        mainHandler = new Handler(Looper.getMainLooper());
        executor = new ThreadPoolExecutor(3, 7, 5000, TimeUnit.MILLISECONDS,
                new RejectingQueue(null), new TaskThreadFactory(null), new QueueRejectHandler(null));
    }

    /**
     * Every method synchronizes on this instance, the same monitor that
     * SettableFuture.cancelTimeout holds while removing callbacks.
     */
    public synchronized void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public synchronized void postToMainDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }

    public synchronized void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
