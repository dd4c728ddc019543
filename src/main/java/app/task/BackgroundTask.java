/*
 * A Runnable that runs doInBackground off the main thread, stores the result, and reposts itself
 * so that onPostExecute receives that result on the main thread.
 */
package app.task;

import android.os.Looper;

public abstract class BackgroundTask<P, R> implements Runnable {
    public P param;
    public R result;

    public abstract R doInBackground(P p);

    public abstract void onPostExecute(R r);

    @Override
    public final void run() {
        // If run is first called on the main thread, doInBackground is skipped and onPostExecute
        // gets a null result.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.result = doInBackground(this.param);
            TaskExecutor.getInstance().postToMain(this);
            return;
        }
        onPostExecute(this.result);
    }
}
