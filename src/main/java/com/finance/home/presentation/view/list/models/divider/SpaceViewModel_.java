/*
 * Epoxy model for a SpaceView that has no bindable properties and builds its view in code instead
 * of inflating a layout. Epoxy calls handlePreBind, bind, then handlePostBind, and later unbind;
 * the optional bound and unbound listeners are the only state this model adds. Because no layout
 * resource exists, getDefaultLayout and layout both throw, and getViewType returns a fixed value.
 * Only listener presence takes part in equals and hashCode, so two models with the same id compare
 * equal.
 */
package com.finance.home.presentation.view.list.models.divider;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.BitSet;

@SuppressWarnings("unchecked")
public class SpaceViewModel_ extends EpoxyModel<SpaceView>
        implements GeneratedModel<SpaceView>, SpaceViewModelBuilder {
    /**
     * Sized zero because the model has no properties whose changes need tracking; reset still
     * clears it.
     */
    private final BitSet changedFlags = new BitSet(0);
    private OnModelBoundListener<SpaceViewModel_, SpaceView> boundListener;
    private OnModelUnboundListener<SpaceViewModel_, SpaceView> unboundListener;

    @Override
    public void bind(SpaceView object) {
        super.bind(object);
    }

    /**
     * With no properties to compare, a previous SpaceViewModel_ gives nothing to diff, so both
     * paths end in the base bind.
     */
    @Override
    public void bind(SpaceView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof SpaceViewModel_)) {
            bind(object);
            return;
        }
        SpaceViewModel_ that = (SpaceViewModel_) previousModel;
        super.bind(object);
    }

    /**
     * Builds the view directly from the parent's context, filling the parent's width with content
     * height. This is why getDefaultLayout and layout below refuse layout resources.
     */
    @Override
    protected SpaceView buildView(ViewGroup parent) {
        SpaceView v =
                new SpaceView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * The bound listener runs before validation, so a listener that changes this model during the
     * bind is still caught by the check.
     */
    @Override
    public void handlePostBind(final SpaceView object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Runs before bind and fails if the model was changed after it was added to a controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, final SpaceView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Throws instead of returning an id because buildView above creates the view without
     * inflation.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Listeners and flags are cleared before super.reset so the model returns to its default state
     * in one call; returns this for chaining.
     */
    @Override
    public SpaceViewModel_ reset() {
        boundListener = null;
        unboundListener = null;
        changedFlags.clear();
        super.reset();
        return this;
    }

    /**
     * The base unbind runs first; the unbound listener fires afterwards, only if one is set.
     */
    @Override
    public void unbind(SpaceView object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    /**
     * addWithDebugValidation runs after the base add so debug checks see the model as already
     * added.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Always takes the whole row: with a span count of 4 it returns 4, whatever the position.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    /**
     * Fixed 0 instead of a layout id, since this model has no layout resource to key its view type
     * on.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    public SpaceViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    public SpaceViewModel_ id(@NonNull Number... ids) {
        super.id(ids);
        return this;
    }

    public SpaceViewModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    public SpaceViewModel_ id(@NonNull CharSequence key) {
        super.id(key);
        return this;
    }

    public SpaceViewModel_ id(@NonNull CharSequence key1, @NonNull CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    public SpaceViewModel_ id(@NonNull CharSequence key, long key2) {
        super.id(key, key2);
        return this;
    }

    /**
     * Rejects any layout resource, matching getDefaultLayout, because the view is built in code.
     */
    public SpaceViewModel_ layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public SpaceViewModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public SpaceViewModel_ show() {
        super.show();
        return this;
    }

    public SpaceViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    public SpaceViewModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Beyond the base comparison, only whether each listener is set counts, not which listener
     * object it is.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpaceViewModel_)) return false;
        if (!super.equals(o)) return false;

        SpaceViewModel_ that = (SpaceViewModel_) o;

        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        return true;
    }

    /**
     * Folds in the same listener-presence flags as equals, so equal models get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SpaceViewModel_{"
                + "}" + super.toString();
    }
}
