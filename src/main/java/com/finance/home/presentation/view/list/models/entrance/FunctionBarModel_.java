/*
 * Epoxy model for FunctionBar carrying two properties, the newer flag and the list of HomeFunc
 * buttons, which it pushes to the view on bind. A full bind sets both; a bind with a previous
 * FunctionBarModel_ sets only the properties that differ, so unchanged buttons are not rebound.
 * Setters mark a bit in changedFlags and call onMutation before writing, and handlePreBind and
 * handlePostBind check that the model did not change after it was added to a controller. equals
 * and hashCode cover both properties and listener presence.
 */
package com.finance.home.presentation.view.list.models.entrance;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.finance.home.domain.model.HomeFunc;
import com.sdkfinancehome.R;

import java.util.BitSet;
import java.util.List;

@SuppressWarnings("unchecked")
public class FunctionBarModel_ extends EpoxyModel<FunctionBar>
        implements GeneratedModel<FunctionBar>, FunctionBarModelBuilder {
    /**
     * Bit 0 is set by isNewer and bit 1 by refreshButtons; reset clears both.
     */
    private final BitSet changedFlags = new BitSet(2);
    private OnModelBoundListener<FunctionBarModel_, FunctionBar> boundListener;
    private OnModelUnboundListener<FunctionBarModel_, FunctionBar> unboundListener;

    /**
     * Defaults restored by reset: not newer, and no buttons, which makes the bar remove all its
     * views.
     */
    private boolean isNewer = false;
    @Nullable
    private List<HomeFunc> refreshButtons = null;

    /**
     * The base model builds the view from this layout, because buildView is not overridden here.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.fin_home_sdk_defult_func_bar;
    }

    /**
     * Full bind: isNewer is applied before the button list, and a null list clears the bar.
     */
    @Override
    public void bind(FunctionBar object) {
        super.bind(object);
        object.setIsNewer(isNewer);
        object.setHomeFuncs(refreshButtons);
    }

    /**
     * Diffing bind: with the same isNewer but a different list, only setHomeFuncs runs; with
     * identical values neither setter is called.
     */
    @Override
    public void bind(FunctionBar object, EpoxyModel previousModel) {
        if (!(previousModel instanceof FunctionBarModel_)) {
            bind(object);
            return;
        }
        FunctionBarModel_ that = (FunctionBarModel_) previousModel;
        super.bind(object);
        if (isNewer != that.isNewer) {
            object.setIsNewer(isNewer);
        }
        // Null-aware comparison: both null skips the call, one null calls setHomeFuncs, which
        // clears the bar when the new list is null.
        if (refreshButtons != null ? !refreshButtons.equals(that.refreshButtons) : that.refreshButtons != null) {
            object.setHomeFuncs(refreshButtons);
        }
    }

    /**
     * The bound listener may see the view first; validation afterwards catches any change made
     * during the bind.
     */
    @Override
    public void handlePostBind(final FunctionBar object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails before binding if a property was changed after the model was added to a controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, final FunctionBar object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    /**
     * Returns every field to its initial value before the base reset, then returns this for
     * chaining.
     */
    @Override
    public FunctionBarModel_ reset() {
        boundListener = null;
        unboundListener = null;
        changedFlags.clear();
        isNewer = false;
        refreshButtons = null;
        super.reset();
        return this;
    }

    /**
     * Base unbind first, then the optional unbound listener.
     */
    @Override
    public void unbind(FunctionBar object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    /**
     * Debug validation is registered after the base add, once the model is attached to the
     * controller.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Spans the full row; a span count of 2 returns 2.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    /**
     * onMutation runs before the write so the base model can reject changes once the model has
     * been added; bit 0 records that the property was set.
     */
    public FunctionBarModel_ isNewer(boolean isNewer) {
        changedFlags.set(0);
        onMutation();
        this.isNewer = isNewer;
        return this;
    }

    /**
     * Stores the list reference as given; bit 1 records that it was set, and null is accepted.
     */
    public FunctionBarModel_ refreshButtons(@Nullable List<HomeFunc> refreshButtons) {
        changedFlags.set(1);
        onMutation();
        this.refreshButtons = refreshButtons;
        return this;
    }

    public FunctionBarModel_ id(long id) {
        super.id(id);
        return this;
    }

    public FunctionBarModel_ id(@NonNull Number... ids) {
        super.id(ids);
        return this;
    }

    public FunctionBarModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    public FunctionBarModel_ id(@NonNull CharSequence key) {
        super.id(key);
        return this;
    }

    public FunctionBarModel_ id(@NonNull CharSequence key1, @NonNull CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    public FunctionBarModel_ id(@NonNull CharSequence key, long key2) {
        super.id(key, key2);
        return this;
    }

    /**
     * Unlike the space model, a custom layout is accepted here because this view comes from a
     * layout resource.
     */
    public FunctionBarModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public FunctionBarModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public FunctionBarModel_ show() {
        super.show();
        return this;
    }

    public FunctionBarModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    public FunctionBarModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Lists are compared with equals, so two models holding different list objects with equal
     * contents compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FunctionBarModel_)) return false;
        if (!super.equals(o)) return false;

        FunctionBarModel_ that = (FunctionBarModel_) o;

        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if (isNewer != that.isNewer) return false;
        if (refreshButtons != null ? !refreshButtons.equals(that.refreshButtons) : that.refreshButtons != null)
            return false;
        return true;
    }

    /**
     * Uses the same fields as equals, with listener presence counted as 1 or 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (isNewer ? 1 : 0);
        result = 31 * result + (refreshButtons != null ? refreshButtons.hashCode() : 0);
        return result;
    }

    /**
     * Prints both properties ahead of the base model's description.
     */
    @Override
    public String toString() {
        return "FunctionBarModel_{"
                + "isNewer_Boolean=" + isNewer
                + ", refreshButtons_List=" + refreshButtons
                + "}" + super.toString();
    }
}
