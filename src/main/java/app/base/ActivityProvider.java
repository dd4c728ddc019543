/*
 * Tracks live activities through lifecycle callbacks in two lists, one by creation and one by most
 * recent resume, and getActivity returns the last entry of the second. init must run before
 * instance is read, because instance stays null until then.
 */
package app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the application's activities through their lifecycle callbacks.
 */
public class ActivityProvider implements Application.ActivityLifecycleCallbacks {
    public static ActivityProvider instance;
    /**
     * The live activities in creation order.
     */
    public final List<Activity> activities = new ArrayList<>();
    /**
     * The live activities in the order they were last resumed; the last is in front.
     */
    public final List<Activity> resumeOrder = new ArrayList<>();

    public static void init(Application application) {
        instance = new ActivityProvider();
        application.registerActivityLifecycleCallbacks(instance);
    }

    /**
     * Returns null until some activity has been resumed; a paused activity stays in the list, so
     * it can still be returned.
     */
    public Activity getActivity() {
        return resumeOrder.isEmpty() ? null : resumeOrder.get(resumeOrder.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Removing before adding moves a re-resumed activity to the end without duplicating it;
        // for example, [A, B] with A resuming gives [B, A].
        resumeOrder.remove(activity);
        resumeOrder.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        resumeOrder.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
