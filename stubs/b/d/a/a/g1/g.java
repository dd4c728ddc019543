// Stand-in for the gallery picker: the result listener, b with the chosen items, a on cancel.
package b.d.a.a.g1;

import java.util.List;

public interface g<T> {
    void b(List<T> result);

    void a();
}
