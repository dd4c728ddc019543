// Stand-in for the analytics SDK: an event is logged by name.
package b.d.a.a.l1;

import android.util.Log;

public class b_2 {
    public static void s(String event) {
        Log.i("analytics", event);
    }
}
