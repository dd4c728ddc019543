// Stand-in for Google Play billing's fixed results, with its response codes.
package b.a.a.a;

public class s {
    public static final g o = new g(-1, "Service disconnected");
    public static final g n = new g(0, "OK");
    public static final g i = new g(-2, "Feature not supported");
}
