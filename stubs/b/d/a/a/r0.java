// Stand-in for the gallery picker: the entry point, holding the activity that opens the picker.
package b.d.a.a;

import android.app.Activity;

public class r0 {
    public final Activity a;

    public r0(Activity activity) {
        a = activity;
    }
}
