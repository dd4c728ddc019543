/*
 * A one-shot result holder. Exactly one of setValue, setException or markCancelled can complete
 * it, guarded by lock, and completion wakes any threads blocked in get. Listeners added before
 * completion wait in completionCallbacks and are posted to the main thread through TaskExecutor
 * once the future completes. A listener added after completion is posted right away. The first
 * addListener on a pending future records startTime and, when timeoutMillis is positive, schedules
 * timeoutTask to fail the future with a TimeoutException. then chains a second future through
 * ChainListener.
 */
package app.task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SettableFuture<T> implements Future<T> {
    public boolean cancelled = false;
    /**
     * These lists are copied and cleared on completion. addListener fills only
     * completionCallbacks.
     */
    public List<Listener<T>> cancelCallbacks = new ArrayList();
    public List<Listener<T>> successCallbacks = new ArrayList();
    public List<Listener<T>> failureCallbacks = new ArrayList();
    public List<Listener<T>> completionCallbacks = new ArrayList();
    public T value = null;
    public Exception exception = null;
    /**
     * Set by whichever completion method wins. It is read without the lock on fast paths and
     * checked again under it.
     */
    public boolean done = false;
    public final Object lock = new Object();
    public long startTime = 0;
    /**
     * Zero disables the timeout. It takes effect only if set before the first addListener.
     */
    public long timeoutMillis = 0;
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Goes through setException, so it does nothing if the future has already completed.
            SettableFuture.this.setException(new TimeoutException("Wait timeout"));
        }
    };

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Only changes state; no thread is interrupted, whatever the argument.
        return markCancelled();
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public boolean isDone() {
        return this.done;
    }

    public boolean isSuccessful() {
        // A future completed with a null value still counts as successful.
        return isDone() && !isCancelled() && !hasException();
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        if (isSuccessful()) {
            return this.value;
        }
        // Checked again under the lock because completion may have happened between the fast check
        // and here.
        synchronized (this.lock) {
            if (isCancelled()) {
                throw new CancellationException();
            } else if (hasException()) {
                throw new ExecutionException(this.exception);
            } else if (this.done) {
                return this.value;
            } else {
                // Each completion method calls notifyAll under this same lock, which ends this
                // wait. The checks below then read the final state.
                this.lock.wait();
            }
        }
        if (isCancelled()) {
            throw new CancellationException();
        }
        if (hasException()) {
            throw new ExecutionException(this.exception);
        }
        return this.value;
    }

    public SettableFuture<T> addListener(Listener<T> listener) {
        if (!isDone()) {
            // A zero startTime marks that no timer has started yet, so only the first listener on
            // a pending future starts the clock.
            if (this.startTime == 0) {
                this.startTime = System.currentTimeMillis();
                scheduleTimeout();
            }
            synchronized (this.lock) {
                // If the future completed meanwhile, control falls through to immediate
                // notification.
                if (!isDone()) {
                    this.completionCallbacks.add(listener);
                    return this;
                }
            }
        }
        // The future is already done, so only this listener is notified, still on the main thread.
        notifyListeners(Collections.singletonList(listener));
        return this;
    }

    public boolean setValue(T value) {
        List<Listener<T>> successCallbacks;
        List<Listener<T>> completionCallbacks;
        if (isDone()) {
            return false;
        }
        // Removes a pending main-thread timeout. If a timeout still runs, setException sees done
        // and returns false.
        cancelTimeout();
        synchronized (this.lock) {
            if (isDone()) {
                return false;
            }
            this.value = value;
            this.done = true;
            // Copies are taken under the lock so that listeners run outside it, unaffected by
            // clearListeners emptying the originals.
            successCallbacks = new ArrayList<>(this.successCallbacks);
            completionCallbacks = new ArrayList<>(this.completionCallbacks);
            this.lock.notifyAll();
        }
        clearListeners();
        // The outcome-specific list is notified first, then the general completion list, each as
        // one posted batch.
        notifyListeners(successCallbacks);
        notifyListeners(completionCallbacks);
        return true;
    }

    public boolean markCancelled() {
        List<Listener<T>> cancelCallbacks;
        List<Listener<T>> completionCallbacks;
        if (isDone()) {
            return false;
        }
        cancelTimeout();
        synchronized (this.lock) {
            if (isDone()) {
                return false;
            }
            this.cancelled = true;
            this.done = true;
            cancelCallbacks = new ArrayList<>(this.cancelCallbacks);
            completionCallbacks = new ArrayList<>(this.completionCallbacks);
            this.lock.notifyAll();
        }
        clearListeners();
        notifyListeners(cancelCallbacks);
        notifyListeners(completionCallbacks);
        return true;
    }

    public boolean setException(Exception e) {
        List<Listener<T>> failureCallbacks;
        List<Listener<T>> completionCallbacks;
        // A null exception is refused because hasException uses a non-null exception to tell
        // failure from success.
        if (isDone() || e == null) {
            return false;
        }
        cancelTimeout();
        synchronized (this.lock) {
            if (isDone()) {
                return false;
            }
            this.exception = e;
            this.done = true;
            failureCallbacks = new ArrayList<>(this.failureCallbacks);
            completionCallbacks = new ArrayList<>(this.completionCallbacks);
            this.lock.notifyAll();
        }
        clearListeners();
        notifyListeners(failureCallbacks);
        notifyListeners(completionCallbacks);
        return true;
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (isSuccessful()) {
            return this.value;
        }
        synchronized (this.lock) {
            if (isCancelled()) {
                throw new CancellationException();
            } else if (hasException()) {
                throw new ExecutionException(this.exception);
            } else if (this.done) {
                return this.value;
            } else if (unit.toMillis(timeout) > 0) {
                // wait(0) would wait forever, so a timeout under a millisecond does not wait.
                this.lock.wait(unit.toMillis(timeout));
            }
        }
        // A pending future ends in TimeoutException. For example, get(500, MICROSECONDS) converts
        // to 0 ms, skips the wait and throws at once.
        if (!this.done) {
            throw new TimeoutException("Wait timeout");
        }
        if (isCancelled()) {
            throw new CancellationException();
        }
        if (hasException()) {
            throw new ExecutionException(this.exception);
        }
        return this.value;
    }

    public final void scheduleTimeout() {
        if (this.startTime > 0 && this.timeoutMillis > 0) {
            long elapsed = System.currentTimeMillis() - this.startTime;
            // With timeoutMillis 1000: if 1200 ms have elapsed, the timeout runs on the pool now;
            // if 300 ms have elapsed, it is posted to the main thread 700 ms later.
            if (elapsed >= this.timeoutMillis) {
                TaskExecutor.getInstance().execute(this.timeoutTask);
                return;
            }
            TaskExecutor.getInstance().postToMainDelayed(this.timeoutTask, this.timeoutMillis - elapsed);
        }
    }

    public final void cancelTimeout() {
        TaskExecutor executor = TaskExecutor.getInstance();
        synchronized (executor) {
            // Synchronizes on the executor, the same monitor postToMainDelayed holds, and removes
            // only the delayed main-thread post.
            executor.mainHandler.removeCallbacks(this.timeoutTask);
        }
    }

    public final void notifyListeners(final List<Listener<T>> listeners) {
        // Callbacks run on the main thread in list order, always in a later message and never
        // inside the completing call.
        TaskExecutor.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                for (Listener<T> listener : listeners) {
                    listener.onComplete(SettableFuture.this);
                }
            }
        });
    }

    public final void clearListeners() {
        this.cancelCallbacks.clear();
        this.failureCallbacks.clear();
        this.successCallbacks.clear();
        this.completionCallbacks.clear();
    }

    public boolean hasException() {
        return this.exception != null;
    }

    public <O> void then(SettableFuture<O> next, Function<O, T> func) {
        // The next future receives func applied to this future's value, or this future's failure
        // or cancellation.
        addListener(new ChainListener(this, next, func));
    }

    public interface Function<R, T> {
        R apply(T t);
    }

    public interface Listener<T> {
        void onComplete(SettableFuture<T> settableFuture);
    }
}
