/*
 * A single-method callback that hands one value of type T to onSuccess.
 */
package app.callback;

public interface SuccessCallback<T> {
    void onSuccess(T t);
}
