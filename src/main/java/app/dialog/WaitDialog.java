/*
 * A progress dialog built on whichever activity ActivityProvider currently holds.
 */
package app.dialog;

import android.app.ProgressDialog;

import app.base.ActivityProvider;

public class WaitDialog extends ProgressDialog {
    public WaitDialog() {
        super(ActivityProvider.instance.getActivity());
    }
}
