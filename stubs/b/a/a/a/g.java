// Stand-in for Google Play billing's result: a response code and its message.
package b.a.a.a;

public class g {
    public int a;
    public String b;

    public g(int code, String message) {
        a = code;
        b = message;
    }
}
