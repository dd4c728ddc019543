/*
 * Base for the app's dialogs. It inflates the layout id given at construction and, in onStart,
 * centres a wrap-content window, offers a hook for subclasses to alter it, and applies the
 * animation style. Dismiss requests made while the fragment is not resumed are queued in
 * pendingActions and replayed in order at the next onResume. showIfNotVisible shows the dialog on
 * the activity currently held by ActivityProvider. onDismiss forwards to any registered dismiss
 * listeners.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.base.ActivityProvider;

import com.mellador.pics.R;

import java.util.LinkedList;
import java.util.List;

@SuppressLint({"ValidFragment"})
public class BaseDialogFragment extends DialogFragment implements View.OnClickListener {
    // Window animation resource applied in onStart. It can be reassigned before the dialog starts.
    public int animationStyle;
    // Stays null until a caller assigns a list. While it is null, onDismiss notifies no one.
    public List<DialogInterface.OnDismissListener> dismissListeners;
    // Runnables deferred until the fragment is resumed. onResume drains them in FIFO order.
    public LinkedList<Runnable> pendingActions;
    // Layout resource inflated by onCreateView. The no-argument constructor leaves it at 0.
    public int layoutId;

    // Called in onStart after width, height and gravity are set and before they are applied, so an
    // override can change any of them. The base version does nothing.
    public void adjustWindowParams(WindowManager.LayoutParams windowParams) {
    }

    public void dismissWhenResumed() {
        Runnable dismissTask = new Runnable() {
            public void run() {
                // These checks are repeated at run time because a queued task may run after the
                // fragment was detached or removed. dismissAllowingStateLoss does not fail if the
                // state is already saved.
                if (!BaseDialogFragment.this.isDetached() && !BaseDialogFragment.this.isRemoving() && BaseDialogFragment.this.getFragmentManager() != null) {
                    BaseDialogFragment.this.dismissAllowingStateLoss();
                }
            }
        };
        // Dismisses at once when the fragment is resumed; otherwise the dismiss waits for the next
        // onResume.
        if (isResumed()) {
            dismissTask.run();
        } else {
            this.pendingActions.add(dismissTask);
        }
    }

    public BaseDialogFragment() {
        this(0);
    }

    public BaseDialogFragment(int layoutId) {
        this.animationStyle = R.style.WonderThemeDialogAnimation;
        this.pendingActions = new LinkedList<>();
        this.layoutId = layoutId;
        setCancelable(true);
        setStyle(STYLE_NORMAL, R.style.WonderThemeDialog);
    }

    public void onCancel(DialogInterface dialogInterface) {
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onResume() {
        super.onResume();
        // Polls until the queue is empty, so tasks queued while this loop runs also run in the
        // same pass.
        while (true) {
            Runnable pendingTask = this.pendingActions.poll();
            if (pendingTask != null) {
                pendingTask.run();
            } else {
                return;
            }
        }
    }

    // Returns true only when show was called without throwing. It returns false when the current
    // activity is not a FragmentActivity, when the dialog is already visible, or when show throws,
    // since the exception is swallowed.
    public boolean showIfNotVisible() {
        boolean result = false;
        Activity activity = ActivityProvider.instance.getActivity();
        if (activity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            try {
                if (!isVisible()) {
                    show(manager, "");
                    result = true;
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(this.layoutId, container, false);
    }

    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            // The subclass hook sees the defaults set just above, and whatever it leaves is what
            // setAttributes applies.
            adjustWindowParams(params);
            window.setAttributes(params);
            window.setWindowAnimations(this.animationStyle);
        }
        super.onStart();
    }

    public void onClick(View view) {
    }

    public void onDismiss(DialogInterface dialog) {
        // The superclass handles the dismissal first. Listeners then run in list order with the
        // same dialog.
        super.onDismiss(dialog);
        if (this.dismissListeners != null) {
            for (DialogInterface.OnDismissListener listener : this.dismissListeners) {
                listener.onDismiss(dialog);
            }
        }
    }
}
