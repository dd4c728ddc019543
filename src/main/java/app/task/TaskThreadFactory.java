/*
 * Gives every thread it creates the name task and runs in it the runnable the pool hands over.
 */
package app.task;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the pool's plain threads. The constructor argument is unused, as with QueueRejectHandler.
 */
public class TaskThreadFactory implements ThreadFactory {
    public TaskThreadFactory(String empty) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "task");
    }
}
