/*
 * Base window-insets state that gives neutral answers: zero insets, not round, no cutout, not
 * consumed, and the setters do nothing. The three WindowInsetsState getters return the wrapped
 * `insets`. equals and hashCode are built from the overridable getters rather than from fields.
 * The shared CONSUMED value is built once, from a builder picked by SDK level.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public class InsetsHolder {
    public static final WindowInsetsState CONSUMED;

    public final WindowInsetsState insets;

    public void setTypedInsets(InsetValues[] typedInsets) {
    }

    public void setStableInsets(InsetValues stableInsets) {
    }

    public InsetValues getInsetsForType(int type) {
        return InsetValues.ZERO;
    }

    public WindowInsetsState withInsets(int left, int top, int right, int bottom) {
        return CONSUMED;
    }

    public boolean isRound() {
        return false;
    }

    public CutoutInfo getDisplayCutout() {
        return null;
    }

    public void consumeWindowInsets(WindowInsetsState attached) {
    }

    public boolean isConsumed() {
        return false;
    }

    public InsetValues getMandatoryInsets() {
        // Mandatory, overlay and visible insets all go through getSafeInsets, so overriding that
        // one method changes all four results.
        return getSafeInsets();
    }

    public InsetValues getOverlayInsets() {
        return getSafeInsets();
    }

    public InsetValues getSafeInsets() {
        return InsetValues.ZERO;
    }

    public InsetValues getTappableElementInsets() {
        return InsetValues.ZERO;
    }

    public InsetValues getVisibleInsets() {
        return getSafeInsets();
    }

    public WindowInsetsState getSystemInsets() {
        return this.insets;
    }

    public WindowInsetsState getInsets() {
        return this.insets;
    }

    public WindowInsetsState getStableInsets() {
        return this.insets;
    }

    public void applyToView(View view) {
    }

    public InsetsHolder(WindowInsetsState insets) {
        this.insets = insets;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsHolder)) {
            return false;
        }
        InsetsHolder other = (InsetsHolder) obj;
        // Equality uses only five derived values. Two holders wrapping different `insets` objects
        // are equal when those values match.
        return isConsumed() == other.isConsumed() && isRound() == other.isRound() && ObjectsUtil.equal(getSafeInsets(), other.getSafeInsets()) && ObjectsUtil.equal(getTappableElementInsets(), other.getTappableElementInsets()) && ObjectsUtil.equal(getDisplayCutout(), other.getDisplayCutout());
    }

    @Override
    public int hashCode() {
        // Hashes the same five values that equals compares, so equal holders hash alike.
        return ObjectsUtil.hash(Boolean.valueOf(isConsumed()), Boolean.valueOf(isRound()), getSafeInsets(), getTappableElementInsets(), getDisplayCutout());
    }

    static {
        // The SDK level picks the builder: 30 and up uses ContainerRequest, 29 uses
        // IllegalArgumentParameter, 20–28 uses CompatInsetsBuilder, and below 20 uses
        // BaseComponent. For example, SDK 25 goes to CompatInsetsBuilder.
        int sdk = Build.VERSION.SDK_INT;
        // After build, each step reads `.impl` and calls the next getter; only the last result is
        // kept as CONSUMED.
        CONSUMED = (sdk >= 30 ? new ContainerRequest()
                : sdk >= 29 ? new IllegalArgumentParameter()
                : sdk >= 20 ? new CompatInsetsBuilder()
                : new BaseComponent())
                .build().impl.getSystemInsets().impl.getInsets().impl.getStableInsets();
    }

}
