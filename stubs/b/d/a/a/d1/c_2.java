// Stand-in for the gallery picker: its image engine, one shared instance that the config keeps.
package b.d.a.a.d1;

public class c_2 {
    private static final c_2 instance = new c_2();

    public static c_2 a() {
        return instance;
    }
}
