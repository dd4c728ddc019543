/*
 * Completion listener that copies a source future's outcome onto a target future. Failure and
 * cancellation pass through unchanged, and a value is passed through the function first.
 */
package app.task;

public class ChainListener implements SettableFuture.Listener {
    public final SettableFuture future;
    public final SettableFuture.Function function;

    @Override
    public void onComplete(SettableFuture task) {
        if (task.hasException()) {
            this.future.setException(task.exception);
        } else if (task.cancelled) {
            this.future.markCancelled();
        } else {
            try {
                // If the function throws, the exception fails the target rather than escaping the
                // listener.
                this.future.setValue(this.function.apply(task.value));
            } catch (Exception e) {
                this.future.setException(e);
            }
        }
    }

    public ChainListener(SettableFuture source, SettableFuture future, SettableFuture.Function function) {
        this.future = future;
        this.function = function;
    }
}
