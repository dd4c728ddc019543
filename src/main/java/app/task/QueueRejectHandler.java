/*
 * Rejection handler that puts tasks the pool refused straight into its RejectingQueue. The
 * executor's queue must be a RejectingQueue, or the cast fails.
 */
package app.task;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class QueueRejectHandler implements RejectedExecutionHandler {
    public QueueRejectHandler(String empty) {
    }

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        ((RejectingQueue) executor.getQueue()).enqueue(runnable);
    }
}
