package app.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Refuses every offer so the pool grows to its maximum size first;
 * rejected tasks are then queued through {@link #enqueue(Object)}.
 */
public class RejectingQueue<T> extends LinkedBlockingQueue<T> {
    public RejectingQueue() {
    }

    public RejectingQueue(ExecutorHint empty) {
        this();
    }

    /**
     * The only way to store a task. The queue is unbounded, so this never refuses.
     */
    public boolean enqueue(T t) {
        return super.offer(t);
    }

    @Override
    public boolean offer(T t) {
        return false;
    }

    @Override
    public boolean offer(T t, long timeout, TimeUnit unit) {
        return false;
    }
}
