package unnamed;

/** An int value with a flag beside it (AppUtils2.defaultFlag). */
public final class FlagValue {
    public final int value;
    public final boolean flag;

    public FlagValue(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
