/*
 * Specifies SettableFuture and TaskExecutor behaviour: a future completes once, listeners are
 * posted to the main looper, and then chains values and failures. It also covers timeoutMillis
 * failing a pending future, BackgroundTask splitting work between pool and main, and the pool
 * queueing work beyond its thread count.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.TestSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {
    final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /**
     * The listener logs which thread ran it and the outcome, so call order and thread can be
     * asserted together.
     */
    SettableFuture<Integer> recorded() {
        SettableFuture<Integer> future = new SettableFuture<>();
        future.addListener(f -> calls.add((Looper.myLooper() == Looper.getMainLooper() ? "main:" : "pool:")
                + (f.isCancelled() ? "cancelled" : f.hasException() ? f.exception.getMessage() : f.value)));
        return future;
    }

    @Test
    public void firstCompletionWinsAndListenersRunOnMain() throws Exception {
        SettableFuture<Integer> value = recorded();
        // Whichever of setValue, setException or markCancelled comes first wins and returns true;
        // the rest return false and change nothing.
        assertTrue(value.setValue(1));
        assertFalse(value.setException(new Exception("late")));
        assertFalse(value.markCancelled());
        SettableFuture<Integer> failed = recorded();
        assertTrue(failed.setException(new Exception("boom")));
        assertFalse(failed.setValue(2));
        SettableFuture<Integer> cancelled = recorded();
        assertTrue(cancelled.cancel(true));
        // Nothing is recorded yet: listeners are posted to the main looper, not run inside the
        // setter.
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // One idle runs all three listeners, in completion order, all on main.
        assertEquals(List.of("main:1", "main:boom", "main:cancelled"), calls);
        assertEquals(Integer.valueOf(1), value.get());
        // A failed or cancelled future throws from get, with or without a timeout.
        assertThrows(ExecutionException.class, failed::get);
        assertThrows(ExecutionException.class, () -> failed.get(1, TimeUnit.SECONDS));
        assertThrows(CancellationException.class, cancelled::get);
        assertThrows(CancellationException.class, () -> cancelled.get(1, TimeUnit.SECONDS));
        // A listener added after completion still runs.
        value.addListener(f -> calls.add("late"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("late", calls.get(3));
    }

    @Test
    public void thenMapsValueAndPassesFailureOn() throws Exception {
        SettableFuture<Integer> source = new SettableFuture<>();
        SettableFuture<String> mapped = new SettableFuture<>();
        // then applies the mapper to a value: 7 becomes n7 in mapped.
        source.then(mapped, v -> "n" + v);
        source.setValue(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("n7", mapped.get());

        SettableFuture<Integer> failing = new SettableFuture<>();
        SettableFuture<String> next = new SettableFuture<>();
        failing.then(next, v -> "never");
        Exception error = new Exception("x");
        failing.setException(error);
        shadowOf(Looper.getMainLooper()).idle();
        // A failure skips the mapper and passes the same exception instance on, leaving value
        // null.
        assertSame(error, next.exception);
        assertNull(next.value);
    }

    @Test
    public void timeoutFailsAPendingFuture() {
        SettableFuture<Integer> future = new SettableFuture<>();
        future.timeoutMillis = 5000;
        future.addListener(f -> calls.add("done"));
        // A zero wait on a pending future throws TimeoutException at once without completing the
        // future.
        assertThrows(TimeoutException.class, () -> future.get(0, TimeUnit.SECONDS));
        // At 4900 ms the 5000 ms timeout has not fired; by 5100 ms it has failed the future with
        // TimeoutException and run the listener once.
        shadowOf(Looper.getMainLooper()).idleFor(4900, TimeUnit.MILLISECONDS);
        assertFalse(future.isDone());
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertTrue(future.exception instanceof TimeoutException);
        assertEquals(List.of("done"), calls);
    }

    @Test
    public void backgroundTaskRunsOnPoolThenMain() throws Exception {
        BackgroundTask<String, String> task = new BackgroundTask<String, String>() {
            @Override
            public String doInBackground(String p) {
                calls.add((Looper.myLooper() == Looper.getMainLooper() ? "main:" : "pool:") + p);
                return p + "!";
            }

            @Override
            public void onPostExecute(String r) {
                calls.add((Looper.myLooper() == Looper.getMainLooper() ? "main:" : "pool:") + r);
            }
        };
        // param is what doInBackground receives.
        task.param = "go";
        TaskExecutor.getInstance().execute(task);
        TestSupport.idleUntil(() -> calls.size() == 2);
        // doInBackground ran off main with go, and onPostExecute ran on main with its result, go!.
        assertEquals(List.of("pool:go", "main:go!"), calls);
    }

    @Test
    public void poolTakesMoreThanSevenTasks() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch finished = new CountDownLatch(12);
        for (int i = 0; i < 12; i++) {
            // Each task blocks on release, so every one needs its own thread or a queue slot.
            TaskExecutor.getInstance().execute(() -> {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    return;
                }
                finished.countDown();
            });
        }
        // Twelve blocked tasks grow the pool to 7 threads; the other five wait in the queue
        // instead of being rejected, and all twelve finish once released.
        assertEquals(7, TaskExecutor.getInstance().executor.getPoolSize());
        release.countDown();
        assertTrue(finished.await(5, TimeUnit.SECONDS));
    }
}
