/*
 * An empty marker type, accepted by one of RejectingQueue's constructors.
 */
package app.task;

public class ExecutorHint {
    public ExecutorHint() {
    }
}
