/*
 * Describes one HeadNewerIMGView row for an Epoxy list. Fluent setters store a URL, an image id
 * and a click listener, and Epoxy then calls createView, bind and unbind to push those values onto
 * a view. Each setter calls onMutation first, so a model changed after being added to a controller
 * fails the validateStateHasNotChangedSinceAdded checks in the pre-bind and post-bind hooks.
 * equals and hashCode compare the URL and the id by value but compare listeners only by whether
 * they are null, and Epoxy's diffing relies on this to decide whether a row changed.
 */
package com.finance.home.presentation.view.list.models.newerHead;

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

import java.util.BitSet;

public class HeadNewerIMGViewModel_ extends EpoxyModel<HeadNewerIMGView> implements GeneratedModel<HeadNewerIMGView>, HeadNewerIMGViewModelBuilder {
    private OnModelBoundListener<HeadNewerIMGViewModel_, HeadNewerIMGView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<HeadNewerIMGViewModel_, HeadNewerIMGView> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * Bits 0, 1 and 2 mark the URL, the image id and the click listener as assigned; the setters
     * set them and reset clears them.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);
    @Nullable
    private String url_String = (String) null;
    @Nullable
    private int imgId_Int = 0;
    @Nullable
    private View.OnClickListener click_OnClickListener = (View.OnClickListener) null;

    public HeadNewerIMGViewModel_() {
    }

    /**
     * Registers the model with the controller, then runs Epoxy's debug-validation add step, which
     * the later pre-bind and post-bind state checks rely on.
     */
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    protected HeadNewerIMGView buildView(ViewGroup parent) {
        return this.createView(parent);
    }

    protected HeadNewerIMGView createView(ViewGroup parent) {
        HeadNewerIMGView view = new HeadNewerIMGView(parent.getContext());
        // Width fills the parent and height wraps the content, so the inflated image sets the row
        // height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void handlePreBind(EpoxyViewHolder holder, HeadNewerIMGView view, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Order matters: setImgId runs before setUrl, so when both are set, the URL load is the last
     * write to the image view and replaces the resource image.
     */
    public void bind(HeadNewerIMGView view) {
        super.bind(view);
        view.setImgId(this.imgId_Int);
        view.setClickListener(this.click_OnClickListener);
        view.setUrl(this.url_String);
    }

    /**
     * Partial rebind: when the previous model has this same type, only the properties that differ
     * are pushed to the recycled view. Any other previous model falls back to a full bind.
     */
    public void bind(HeadNewerIMGView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof HeadNewerIMGViewModel_)) {
            this.bind(view);
        } else {
            HeadNewerIMGViewModel_ that = (HeadNewerIMGViewModel_)previousModel;
            super.bind(view);
            if (this.imgId_Int != that.imgId_Int) {
                view.setImgId(this.imgId_Int);
            }

            // True only when exactly one of the two listeners is null, so two different non-null
            // listeners leave the view's listener unchanged.
            if (this.click_OnClickListener == null != (that.click_OnClickListener != null ? false : true)) {
                view.setClickListener(this.click_OnClickListener);
            }

            // Null-safe URL comparison. For example, an old value of "a" and a new value of null
            // reach the else branch and call setUrl(null); when both are null, nothing is called.
            if (this.url_String != null) {
                if (!this.url_String.equals(that.url_String)) {
                    view.setUrl(this.url_String);
                }
            } else if (that.url_String != null) {
                view.setUrl(this.url_String);
            }

        }
    }

    public void handlePostBind(HeadNewerIMGView view, int position) {
        if (this.onModelBoundListener_epoxyGeneratedModel != null) {
            this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
        }

        // Runs after the bound listener, so a listener that changes this model is caught here.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void unbind(HeadNewerIMGView view) {
        super.unbind(view);
        if (this.onModelUnboundListener_epoxyGeneratedModel != null) {
            this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }

        // Unbind clears only the listener; the image stays on the view until the next bind
        // overwrites it.
        view.setClickListener((View.OnClickListener) null);
    }

    public HeadNewerIMGViewModel_ setUrl(@Nullable String url_String) {
        this.assignedAttributes_epoxyGeneratedModel.set(0);
        // Called before the field is written, so a model already added to a controller is flagged
        // before its state changes.
        this.onMutation();
        this.url_String = url_String;
        return this;
    }

    public HeadNewerIMGViewModel_ setImgId(@Nullable int imgId_Int) {
        this.assignedAttributes_epoxyGeneratedModel.set(1);
        this.onMutation();
        this.imgId_Int = imgId_Int;
        return this;
    }

    public HeadNewerIMGViewModel_ setClickListener(@Nullable View.OnClickListener click_OnClickListener) {
        this.assignedAttributes_epoxyGeneratedModel.set(2);
        this.onMutation();
        this.click_OnClickListener = click_OnClickListener;
        return this;
    }

    public HeadNewerIMGViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    public HeadNewerIMGViewModel_ id(@NonNull Number... ids) {
        super.id(ids);
        return this;
    }

    public HeadNewerIMGViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public HeadNewerIMGViewModel_ id(@NonNull CharSequence key) {
        super.id(key);
        return this;
    }

    public HeadNewerIMGViewModel_ id(@NonNull CharSequence key, @NonNull CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    public HeadNewerIMGViewModel_ id(@NonNull CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    /**
     * Layout ids are rejected because createView builds the view in code rather than from a layout
     * resource; getDefaultLayout below throws for the same reason.
     */
    public HeadNewerIMGViewModel_ layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public HeadNewerIMGViewModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public HeadNewerIMGViewModel_ show() {
        super.show();
        return this;
    }

    public HeadNewerIMGViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    public HeadNewerIMGViewModel_ hide() {
        super.hide();
        return this;
    }

    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns every property and both listeners to their initial values before the base reset, so
     * a reused model starts empty.
     */
    public HeadNewerIMGViewModel_ reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.assignedAttributes_epoxyGeneratedModel.clear();
        this.url_String = (String) null;
        this.imgId_Int = 0;
        this.click_OnClickListener = (View.OnClickListener) null;
        super.reset();
        return this;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof HeadNewerIMGViewModel_)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            HeadNewerIMGViewModel_ that = (HeadNewerIMGViewModel_)o;
            // Listeners are compared only by whether they are null. Two models with different
            // non-null listeners count as equal, so a change to the listener alone does not mark
            // the row as changed.
            if (this.onModelBoundListener_epoxyGeneratedModel == null != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if (this.onModelUnboundListener_epoxyGeneratedModel == null != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
                return false;
            } else {
                if (this.url_String != null) {
                    if (!this.url_String.equals(that.url_String)) {
                        return false;
                    }
                } else if (that.url_String != null) {
                    return false;
                }

                if (this.imgId_Int != that.imgId_Int) {
                    return false;
                } else {
                    return this.click_OnClickListener == null == (that.click_OnClickListener != null ? false : true);
                }
            }
        }
    }

    /**
     * Mirrors equals by adding 1 or 0 for each listener, so equal models get equal hashes. For
     * example, with a null URL, id 0 and no listeners, each step only multiplies the base hash by
     * 31.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + ((this.url_String != null ? this.url_String.hashCode() : 0));
        result = 31 * result + this.imgId_Int;
        result = 31 * result + (this.click_OnClickListener == null ? 0 : 1);
        return result;
    }

    public String toString() {
        return "HeadNewerIMGViewModel_{url_String=" + this.url_String + ", imgId_Int=" + this.imgId_Int + ", click_OnClickListener=" + this.click_OnClickListener + "}" + super.toString();
    }

    /**
     * Always returns the full span count, so the row spans the whole width of a grid.
     */
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Overrides the base default, which would ask for the layout and reach getDefaultLayout, which
     * throws.
     */
    protected int getViewType() {
        return 0;
    }
}
