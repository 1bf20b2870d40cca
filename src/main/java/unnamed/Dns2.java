package unnamed;

/**
 * A small object whose role is chosen by kind (6: the pass-through cipher of a stored value
 * holder; 7: the marker value of a permission result map).
 */
public final class Dns2 {
    public static final Dns2 INSTANCE = new Dns2(0);
    public final int kind;

    public Dns2(int kind) {
        this.kind = kind;
    }
}
