/*
 * An Epoxy model for AnnounceView that holds the four props to apply to it: canClose, level, text
 * and noticeListener. The prop setters record values and flag changes. Binding pushes them onto
 * the view either in full or, when a previous model is given, only where they differ. Pre-bind and
 * post-bind checks confirm that the model was not changed after it was added, and unbind detaches
 * the click listener. The overrides of the base id, layout and show/hide methods forward to the
 * with and set variants, which return this concrete type for chaining.
 */
package com.finance.home.presentation.view.list.models.announce;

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
import com.sdkfinancehome.R;

import java.util.BitSet;

public class AnnounceViewModel_ extends EpoxyModel<AnnounceView> implements GeneratedModel<AnnounceView>, AnnounceViewModelBuilder {
    private OnModelBoundListener<AnnounceViewModel_, AnnounceView> boundListener;
    private OnModelUnboundListener<AnnounceViewModel_, AnnounceView> unboundListener;
    /**
     * Bit 0 marks canClose, bit 1 level, bit 2 text and bit 3 noticeListener as set by the caller.
     * clearState clears all of them.
     */
    private final BitSet assignedAttributes = new BitSet(4);
    private boolean canClose = false;
    private int level = 0;
    /**
     * Wraps a CharSequence so the text can be compared and later turned into a string using the
     * view's context.
     */
    private StringAttributeData text = new StringAttributeData((CharSequence) null);
    @Nullable
    private AnnounceView.MyNoticeListener noticeListener;

    @Override
    public void bind(AnnounceView view) {
        bindFields(view);
    }

    @Override
    public void bind(AnnounceView view, EpoxyModel<?> previousModel) {
        bindChanged(view, previousModel);
    }

    @Override
    public void handlePostBind(AnnounceView view, int position) {
        postBind(view, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, AnnounceView view, int position) {
        preBind(holder, view, position);
    }

    @Override
    public EpoxyModel<AnnounceView> hide() {
        return setHidden();
    }

    @Override
    public EpoxyModel<AnnounceView> id(long id) {
        return withId(id);
    }

    @Override
    public EpoxyModel<AnnounceView> id(long id1, long id2) {
        return withIdPair(id1, id2);
    }

    @Override
    public EpoxyModel<AnnounceView> id(@NonNull CharSequence key) {
        return withId(key);
    }

    @Override
    public EpoxyModel<AnnounceView> id(@NonNull CharSequence key, long value) {
        return withIdLong(key, value);
    }

    @Override
    public EpoxyModel<AnnounceView> id(@NonNull CharSequence key, @NonNull CharSequence... otherKeys) {
        return withIdStrings(key, otherKeys);
    }

    @Override
    public EpoxyModel<AnnounceView> id(@NonNull Number... ids) {
        return withIds(ids);
    }

    @Override
    public EpoxyModel<AnnounceView> layout(@LayoutRes int layoutRes) {
        return withLayout(layoutRes);
    }

    @Override
    public EpoxyModel<AnnounceView> reset() {
        return clearState();
    }

    @Override
    public EpoxyModel<AnnounceView> show() {
        return setShown();
    }

    @Override
    public EpoxyModel<AnnounceView> show(boolean isShow) {
        return setShown(isShow);
    }

    @Override
    public EpoxyModel<AnnounceView> spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
        return withSpanSizeOverride(spanSizeCallback);
    }

    @Override
    public void unbind(AnnounceView view) {
        unbindView(view);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the base registration, debug validation is set up so that later changes to this
        // model can be detected against its state when it was added.
        addWithDebugValidation(controller);
    }

    public void preBind(EpoxyViewHolder holder, AnnounceView view, int position) {
        // Runs before the bind; it fails with this message if a setter ran between addTo and
        // binding.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void bindFields(AnnounceView view) {
        super.bind(view);
        // Every prop is pushed in a fixed order: close visibility, click handlers, level colours,
        // then text. The view applies each one independently.
        view.setCanClose(this.canClose);
        view.setNoticeListener(this.noticeListener);
        view.setLevel(this.level);
        view.setText(text.toString(view.getContext()));
    }

    public void bindChanged(AnnounceView view, EpoxyModel<?> previousModel) {
        // Without a previous model of this same type there is nothing to diff against, so all
        // fields are bound.
        if(!(previousModel instanceof AnnounceViewModel_)) {
            bindFields(view);
        } else {
            AnnounceViewModel_ that = (AnnounceViewModel_)previousModel;
            super.bind(view);
            if(this.canClose != that.canClose) {
                view.setCanClose(this.canClose);
            }

            // Listeners are compared only by whether they are present, matching equals. The view's
            // handlers are replaced only when one side is null and the other is not.
            if((this.noticeListener == null) != (that.noticeListener == null)) {
                view.setNoticeListener(this.noticeListener);
            }

            if(this.level != that.level) {
                view.setLevel(this.level);
            }

            // The text is resolved against the view's context and reset only when the
            // StringAttributeData values differ.
            if(this.text != null) {
                if(!this.text.equals(that.text)) {
                    view.setText(text.toString(view.getContext()));
                }
            } else if(that.text != null) {
                view.setText(text.toString(view.getContext()));
            }

        }
    }

    public void postBind(AnnounceView view, int position) {
        if(this.boundListener != null) {
            this.boundListener.onModelBound(this, view, position);
        }

        // Runs after the bound listener, so a change made inside the bind or inside onModelBound
        // is reported for this position.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void unbindView(AnnounceView view) {
        super.unbind(view);
        if(this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, view);
        }

        // The notice listener is dropped so the recycled view no longer holds the callback. Its
        // click handlers remain but then only do the tracking.
        view.setNoticeListener(null);
    }

    public AnnounceViewModel_ setCanClose(boolean canClose) {
        this.assignedAttributes.set(0);
        // onMutation lets Epoxy notice a change made after this model was added to a controller,
        // before the new value is stored.
        this.onMutation();
        this.canClose = canClose;
        return this;
    }

    public AnnounceViewModel_ setLevel(int level) {
        this.assignedAttributes.set(1);
        this.onMutation();
        this.level = level;
        return this;
    }

    public AnnounceViewModel_ setText(@Nullable CharSequence text) {
        this.onMutation();
        this.assignedAttributes.set(2);
        this.text.setValue(text);
        return this;
    }

    public AnnounceViewModel_ setNoticeListener(@Nullable AnnounceView.MyNoticeListener noticeListener) {
        this.assignedAttributes.set(3);
        this.onMutation();
        this.noticeListener = noticeListener;
        return this;
    }

    /**
     * Each wrapper forwards to the base method and returns this subtype, so prop setters can
     * follow in the same chain.
     */
    public AnnounceViewModel_ withId(long id) {
        super.id(id);
        return this;
    }

    public AnnounceViewModel_ withIds(@NonNull Number... ids) {
        super.id(ids);
        return this;
    }

    public AnnounceViewModel_ withIdPair(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public AnnounceViewModel_ withId(@NonNull CharSequence key) {
        super.id(key);
        return this;
    }

    public AnnounceViewModel_ withIdStrings(@NonNull CharSequence key, @NonNull CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    public AnnounceViewModel_ withIdLong(@NonNull CharSequence key, long value) {
        super.id(key, value);
        return this;
    }

    public AnnounceViewModel_ withLayout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public AnnounceViewModel_ withSpanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public AnnounceViewModel_ setShown() {
        super.show();
        return this;
    }

    public AnnounceViewModel_ setShown(boolean isShow) {
        super.show(isShow);
        return this;
    }

    public AnnounceViewModel_ setHidden() {
        super.hide();
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.fin_home_sdk_defult_announce;
    }

    /**
     * Returns every field to its initial default, including a fresh empty text holder, before
     * resetting the base model's state.
     */
    public AnnounceViewModel_ clearState() {
        this.boundListener = null;
        this.unboundListener = null;
        this.assignedAttributes.clear();
        this.canClose = false;
        this.level = 0;
        this.text = new StringAttributeData((CharSequence) null);
        this.noticeListener = null;
        super.reset();
        return this;
    }

    /**
     * Listeners count only by presence, so two models that differ only in which non-null listener
     * they hold are equal, and the diff-based bind then skips them.
     */
    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof AnnounceViewModel_)) {
            return false;
        } else if(!super.equals(o)) {
            return false;
        } else {
            AnnounceViewModel_ that = (AnnounceViewModel_)o;
            if((this.boundListener == null) != (that.boundListener == null)) {
                return false;
            } else if((this.unboundListener == null) != (that.unboundListener == null)) {
                return false;
            } else if(this.canClose != that.canClose) {
                return false;
            } else if(this.level != that.level) {
                return false;
            } else {
                if(this.text != null) {
                    if(!this.text.equals(that.text)) {
                        return false;
                    }
                } else if(that.text != null) {
                    return false;
                }

                return (this.noticeListener == null) == (that.noticeListener == null);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0, in step with equals. With a base hash h, canClose true and
        // level 1, the first four steps give ((31h + b)·31 + u)·31 + 1, then ·31 + 1.
        result = 31 * result + (this.boundListener != null?1:0);
        result = 31 * result + (this.unboundListener != null?1:0);
        result = 31 * result + (this.canClose?1:0);
        result = 31 * result + this.level;
        result = 31 * result + (this.text != null?this.text.hashCode():0);
        result = 31 * result + (this.noticeListener != null?1:0);
        return result;
    }

    @Override
    public String toString() {
        return "AnnounceViewModel_{canClose_Boolean=" + this.canClose + ", level_Int=" + this.level + ", text_StringAttributeData=" + this.text + ", noticeListener_MyNoticeListener=" + this.noticeListener + "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the announcement fill a full row in a grid.
        return totalSpanCount;
    }
}
