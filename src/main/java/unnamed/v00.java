/*
 * Holds a g and forwards a() as d0() on that object's field i.
 */
package unnamed;

public final class v00 {
    public final androidx.fragment.app.g a;

    public v00(androidx.fragment.app.g a) {
        this.a = a;
    }

    public final void a() {
        this.a.i.d0();
    }
}
