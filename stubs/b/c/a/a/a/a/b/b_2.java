// Stand-in for an SDK that the app sets up at start under a shrunk name that does not show what it
// is: it keeps the context and the listener it is given, and does nothing else.
package b.c.a.a.a.a.b;

import android.content.Context;

public class b_2 {
    public static Context context;
    public static a_2 listener;

    public static void a(Context c) {
        context = c;
    }

    public static void c(a_2 l) {
        listener = l;
    }

    public interface a_2 {
    }
}
