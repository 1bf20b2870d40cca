/*
 * Holds the display state of one FundItemDetailView for Epoxy and applies it to the view. Callers
 * chain the setters and an id call. Epoxy builds the view with createView, and bind pushes the
 * stored text, tags and click listener into it. When the model previously bound to that view is
 * passed, bindChanged only pushes fields whose values differ. equals and hashCode cover the same
 * fields, treating listeners by presence only. The pre- and post-bind hooks check through
 * validateStateHasNotChangedSinceAdded that the model was not altered after being added.
 */
package com.finance.home.presentation.view.list.models.fund;

import android.view.View;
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
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

public class FundItemDetailViewModel_ extends EpoxyModel implements GeneratedModel, FundItemDetailViewModelBuilder {
    private OnModelBoundListener boundListener;
    private OnModelUnboundListener unboundListener;
    /**
     * One bit per property, set by its setter: 0 text1, 1 tag3, 2 tag1, 3 clickListener;
     * resetFields clears all four.
     */
    private final BitSet assignedFlags = new BitSet(4);
    @Nullable
    private CharSequence text1 = null;
    /**
     * Both tags are kept as StringAttributeData and turned into text against the view's Context
     * only at bind time.
     */
    private StringAttributeData tag3Data = new StringAttributeData(null);
    private StringAttributeData tag1Data = new StringAttributeData(null);
    @Nullable
    private View.OnClickListener clickListener = null;

    /**
     * Epoxy passes views as Object; this cast assumes the view came from createView for this
     * model.
     */
    @Override
    public void bind(Object view) {
        bindView((FundItemDetailView) view);
    }

    /**
     * Called with the model previously bound to this view, so only the fields that differ are
     * re-applied.
     */
    @Override
    public void bind(Object view, EpoxyModel epoxyModel) {
        bindChanged((FundItemDetailView) view, epoxyModel);
    }

    @Override
    protected View buildView(ViewGroup parent) {
        return createView(parent);
    }

    /**
     * Epoxy calls this after bind; position is forwarded to the bound listener and to the change
     * check.
     */
    @Override
    public void handlePostBind(Object view, int position) {
        postBind((FundItemDetailView) view, position);
    }

    /**
     * Runs before binding and checks that the model was not changed after being added to the
     * controller; holder is not used.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final Object view, final int position) {
        validateNotChanged(holder, (FundItemDetailView) view, position);
    }

    @Override
    public FundItemDetailViewModel_ hide() {
        return hideModel();
    }

    @Override
    public FundItemDetailViewModel_ id(long modelId) {
        return idFromLong(modelId);
    }

    @Override
    public FundItemDetailViewModel_ id(long id1, long id2) {
        return idFromLongs(id1, id2);
    }

    @Override
    public FundItemDetailViewModel_ id(@NonNull CharSequence charSequence) {
        return idFromCharSequence(charSequence);
    }

    @Override
    public FundItemDetailViewModel_ id(@NonNull CharSequence charSequence, long modelId) {
        return idFromStringAndLong(charSequence, modelId);
    }

    @Override
    public FundItemDetailViewModel_ id(@NonNull CharSequence charSequence, @NonNull CharSequence[] strArr) {
        return idFromStringAndStrings(charSequence, strArr);
    }

    @Override
    public FundItemDetailViewModel_ id(@NonNull Number[] numberArr) {
        return idFromNumbers(numberArr);
    }

    /**
     * Always throws: the view is built in code by createView, so a layout resource cannot be set.
     */
    @Override
    public FundItemDetailViewModel_ layout(@LayoutRes int layoutRes) {
        return layoutUnsupported(layoutRes);
    }

    @Override
    public FundItemDetailViewModel_ reset() {
        return resetFields();
    }

    @Override
    public FundItemDetailViewModel_ show() {
        return showModel();
    }

    @Override
    public FundItemDetailViewModel_ show(boolean shouldShow) {
        return showModelFlag(shouldShow);
    }

    @Override
    public FundItemDetailViewModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverrideCallback) {
        return setSpanSizeOverride(spanSizeOverrideCallback);
    }

    @Override
    public void unbind(Object view) {
        unbindView((FundItemDetailView) view);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Each view is created in code, filling the parent's width and wrapping its content's height.
     */
    protected FundItemDetailView createView(ViewGroup viewGroup) {
        FundItemDetailView fundItemDetailView = new FundItemDetailView(viewGroup.getContext());
        fundItemDetailView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return fundItemDetailView;
    }

    public void validateNotChanged(EpoxyViewHolder holder, FundItemDetailView fundItemDetailView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Applies all four properties unconditionally, each through the matching FundItemDetailView
     * setter.
     */
    public void bindView(FundItemDetailView fundItemDetailView) {
        super.bind(fundItemDetailView);
        fundItemDetailView.setTvTag3(this.tag3Data.toString(fundItemDetailView.getContext()));
        fundItemDetailView.setTvText1(this.text1);
        fundItemDetailView.setClickListener(this.clickListener);
        fundItemDetailView.setTvTag1(this.tag1Data.toString(fundItemDetailView.getContext()));
    }

    public void bindChanged(FundItemDetailView fundItemDetailView, EpoxyModel epoxyModel) {
        // A previous model of another type gives nothing to diff against, so everything is bound
        // as if fresh.
        if (!(epoxyModel instanceof FundItemDetailViewModel_)) {
            bindView(fundItemDetailView);
            return;
        }
        FundItemDetailViewModel_ fundItemDetailViewModel_ = (FundItemDetailViewModel_) epoxyModel;
        super.bind(fundItemDetailView);
        StringAttributeData stringAttributeData = this.tag3Data;
        // Each field has the same shape: if this tag3Data is non-null, it is re-applied when it
        // differs from the old one; if null, only when the old one was non-null. Equal values skip
        // the setter.
        if (stringAttributeData != null ? !stringAttributeData.equals(fundItemDetailViewModel_.tag3Data) : fundItemDetailViewModel_.tag3Data != null) {
            fundItemDetailView.setTvTag3(this.tag3Data.toString(fundItemDetailView.getContext()));
        }
        CharSequence charSequence = this.text1;
        if (charSequence != null ? !charSequence.equals(fundItemDetailViewModel_.text1) : fundItemDetailViewModel_.text1 != null) {
            fundItemDetailView.setTvText1(this.text1);
        }
        // Listeners are compared by presence only: going from null to non-null or back re-sets it,
        // while replacing one non-null listener with another makes no call.
        if ((this.clickListener == null) != (fundItemDetailViewModel_.clickListener == null)) {
            fundItemDetailView.setClickListener(this.clickListener);
        }
        StringAttributeData stringAttributeData2 = this.tag1Data;
        if (stringAttributeData2 != null ? !stringAttributeData2.equals(fundItemDetailViewModel_.tag1Data) : fundItemDetailViewModel_.tag1Data != null) {
            fundItemDetailView.setTvTag1(this.tag1Data.toString(fundItemDetailView.getContext()));
        }
    }

    /**
     * The change check runs after the bound listener, so it also covers anything that listener
     * does to the model it receives.
     */
    public void postBind(FundItemDetailView fundItemDetailView, int position) {
        OnModelBoundListener onModelBoundListener = this.boundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, fundItemDetailView, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void unbindView(FundItemDetailView fundItemDetailView) {
        super.unbind(fundItemDetailView);
        OnModelUnboundListener onModelUnboundListener = this.unboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, fundItemDetailView);
        }
        // Clearing the click listener keeps a recycled view from running this model's callback.
        fundItemDetailView.setClickListener(null);
    }

    /**
     * Each setter marks its bit in assignedFlags, calls onMutation and stores the value, returning
     * this so calls can be chained as in FundItemModelGroup.
     */
    public FundItemDetailViewModel_ setText1(@Nullable CharSequence charSequence) {
        this.assignedFlags.set(0);
        onMutation();
        this.text1 = charSequence;
        return this;
    }

    /**
     * The value goes into the existing tag3Data object, so even a null charSequence leaves
     * tag3Data itself non-null.
     */
    public FundItemDetailViewModel_ setTag3(@Nullable CharSequence charSequence) {
        onMutation();
        this.assignedFlags.set(1);
        this.tag3Data.setValue(charSequence);
        return this;
    }

    public FundItemDetailViewModel_ setTag1(@Nullable CharSequence charSequence) {
        onMutation();
        this.assignedFlags.set(2);
        this.tag1Data.setValue(charSequence);
        return this;
    }

    public FundItemDetailViewModel_ setClickListener(@Nullable View.OnClickListener onClickListener) {
        this.assignedFlags.set(3);
        onMutation();
        this.clickListener = onClickListener;
        return this;
    }

    /**
     * The id overloads all delegate to EpoxyModel.id and return this typed as the subclass, so a
     * chain can still reach setText1 and the other setters.
     */
    public FundItemDetailViewModel_ idFromLong(long modelId) {
        super.id(modelId);
        return this;
    }

    public FundItemDetailViewModel_ idFromNumbers(@NonNull Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    public FundItemDetailViewModel_ idFromLongs(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public FundItemDetailViewModel_ idFromCharSequence(@NonNull CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * FundItemModelGroup calls this with "detail" and a single string, giving the varargs a
     * one-element array.
     */
    public FundItemDetailViewModel_ idFromStringAndStrings(@NonNull CharSequence charSequence, @NonNull CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    public FundItemDetailViewModel_ idFromStringAndLong(@NonNull CharSequence charSequence, long modelId) {
        super.id(charSequence, modelId);
        return this;
    }

    public FundItemDetailViewModel_ layoutUnsupported(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public FundItemDetailViewModel_ setSpanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    public FundItemDetailViewModel_ showModel() {
        super.show();
        return this;
    }

    public FundItemDetailViewModel_ showModelFlag(boolean shouldShow) {
        super.show(shouldShow);
        return this;
    }

    public FundItemDetailViewModel_ hideModel() {
        super.hide();
        return this;
    }

    /**
     * Always throws, since the view comes from createView rather than from a layout resource.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns the model to its constructed state: listeners and flags cleared, text1 and the click
     * listener null, new empty StringAttributeData for both tags, then EpoxyModel's own reset.
     */
    public FundItemDetailViewModel_ resetFields() {
        this.boundListener = null;
        this.unboundListener = null;
        this.assignedFlags.clear();
        this.text1 = null;
        this.tag3Data = new StringAttributeData(null);
        this.tag1Data = new StringAttributeData(null);
        this.clickListener = null;
        super.reset();
        return this;
    }

    /**
     * Always spans every column: in a grid of 3 spans, position and item count are ignored and 3
     * is returned.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Every instance reports view type 0 instead of deriving one from a layout.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    protected int getViewType() {
        return 0;
    }

    /**
     * Two models are equal when EpoxyModel's own fields match, text1 and both tags are equal (null
     * matching null), and each listener is present on both or absent on both; the listener objects
     * themselves are never compared.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FundItemDetailViewModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        FundItemDetailViewModel_ fundItemDetailViewModel_ = (FundItemDetailViewModel_) obj;
        if ((this.boundListener == null) != (fundItemDetailViewModel_.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (fundItemDetailViewModel_.unboundListener == null)) {
            return false;
        }
        CharSequence charSequence = this.text1;
        if (charSequence != null) {
            if (!charSequence.equals(fundItemDetailViewModel_.text1)) {
                return false;
            }
        } else if (fundItemDetailViewModel_.text1 != null) {
            return false;
        }
        StringAttributeData stringAttributeData = this.tag3Data;
        if (stringAttributeData != null) {
            if (!stringAttributeData.equals(fundItemDetailViewModel_.tag3Data)) {
                return false;
            }
        } else if (fundItemDetailViewModel_.tag3Data != null) {
            return false;
        }
        StringAttributeData stringAttributeData2 = this.tag1Data;
        if (stringAttributeData2 != null) {
            if (!stringAttributeData2.equals(fundItemDetailViewModel_.tag1Data)) {
                return false;
            }
        } else if (fundItemDetailViewModel_.tag1Data != null) {
            return false;
        }
        return (this.clickListener == null) == (fundItemDetailViewModel_.clickListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        // Mirrors equals: listener fields add only 0 or 1, so two models that differ only in
        // having a click listener get hash codes exactly 1 apart, that term being added after the
        // last multiply by 31.
        int hashCode = ((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener == null ? 0 : 1)) * 31;
        CharSequence charSequence = this.text1;
        int hashCode2 = (hashCode + (charSequence != null ? charSequence.hashCode() : 0)) * 31;
        StringAttributeData stringAttributeData = this.tag3Data;
        int hashCode3 = (hashCode2 + (stringAttributeData != null ? stringAttributeData.hashCode() : 0)) * 31;
        StringAttributeData stringAttributeData2 = this.tag1Data;
        return ((hashCode3 + (stringAttributeData2 != null ? stringAttributeData2.hashCode() : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public String toString() {
        // Lists the stored text, tags and click listener, then appends EpoxyModel's own string.
        return "FundItemDetailViewModel_{tvText1_CharSequence=" + ((Object) this.text1) + ", tvTag3_StringAttributeData=" + this.tag3Data + ", tvTag1_StringAttributeData=" + this.tag1Data + ", click_OnClickListener=" + this.clickListener + "}" + super.toString();
    }
}
