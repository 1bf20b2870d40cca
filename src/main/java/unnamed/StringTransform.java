package unnamed;

import rx.functions.Func1;

/**
 * Passes on the value held from before the token check once the check has answered; kind only
 * tells its callers apart (0 asset pages, 1 the auth screen, 2 the auth dialog).
 */
public final class StringTransform implements Func1 {
    public final String value;
    public final int kind;

    public StringTransform(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object call(Object checked) {
        return value;
    }
}
