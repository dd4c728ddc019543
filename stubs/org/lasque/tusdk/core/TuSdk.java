// Stand-in for the image-editing SDK (a renderer, not rebuilt): its entry point, here only the message hub.
package org.lasque.tusdk.core;

import android.content.Context;
import android.widget.Toast;

public class TuSdk {
    public static class MessageHub {
        public void showSuccess(Context context, int resId) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }

        public void showError(Context context, int resId) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static MessageHub messageHub() {
        return new MessageHub();
    }
}
