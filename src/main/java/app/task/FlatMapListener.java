/*
 * Completion listener for a step that itself returns a future. Failure or cancellation of the
 * source is copied to future. A value goes to mapper, and the future that mapper returns forwards
 * its outcome into mappedFuture through an identity function.
 */
package app.task;

public class FlatMapListener implements SettableFuture.Listener {
    public final SettableFuture future;
    public final SettableFuture mappedFuture;
    public final SettableFuture.Function mapper;

    @Override
    public void onComplete(SettableFuture task) {
        if (task.hasException()) {
            this.future.setException(task.exception);
        } else if (task.cancelled) {
            this.future.markCancelled();
        } else {
            try {
                ((SettableFuture) this.mapper.apply(task.value)).then(this.mappedFuture, new SettableFuture.Function() {
                    @Override
                    public Object apply(Object result) {
                        return result;
                    }
                });
            } catch (Exception e) {
                this.future.setException(e);
            }
        }
    }

    public FlatMapListener(SettableFuture source, SettableFuture future, SettableFuture.Function mapper, SettableFuture mappedFuture) {
        this.future = future;
        this.mapper = mapper;
        this.mappedFuture = mappedFuture;
    }
}
