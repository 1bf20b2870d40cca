/*
 * Holds two optional props, a banner list and an int array of newer ids, creates HomeBanner in
 * code and pushes the props into it on bind. Setters mark a validator bit, call onMutation and
 * store the value. bind either applies both props or, given a previous model of the same class,
 * only what changed. equals and hashCode cover the props and whether listeners are present. The
 * id, show and span methods wrap the base class so chained calls keep the concrete type.
 */
package com.finance.home.presentation.view.list.models.banner;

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
import com.finance.home.domain.model.Banner;

import java.util.Arrays;
import java.util.BitSet;
import java.util.List;

/**
 * Epoxy model that binds banner data to a {@link HomeBanner}.
 */
public class HomeBannerModel_ extends EpoxyModel<HomeBanner> implements GeneratedModel<HomeBanner>, HomeBannerModelBuilder {
    /**
     * Called from postBind and unbindModel when non-null; resetAll clears both listeners.
     */
    private OnModelBoundListener<HomeBannerModel_, HomeBanner> onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener<HomeBannerModel_, HomeBanner> onModelUnboundListener_epoxyGeneratedModel;

    /**
     * Bit 0 is set by setBanners and bit 1 by setNewerIds; resetAll clears both.
     */
    private final BitSet _epoxyGeneratedModel_validator_fields = new BitSet(2);

    @Nullable
    private List<Banner> banners_List = null;

    @Nullable
    private int[] newerIds_IntArray = null;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view is built in code by buildView, so asking for a layout resource fails.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected View buildView(ViewGroup parent) {
        return createView(parent);
    }

    @Override
    public void handlePostBind(final HomeBanner object, int position) {
        postBind(object, position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final HomeBanner object, int position) {
        preBind(holder, object, position);
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    protected HomeBanner createView(ViewGroup parent) {
        HomeBanner v = new HomeBanner(parent.getContext());
        // Full parent width with content height.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always the full span count, so in a grid the banner takes a whole row.
        return totalSpanCount;
    }

    public void preBind(EpoxyViewHolder holder, HomeBanner object, int position) {
        // Fails if the model changed after it was added to a controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Order matters: setBanners runs before setupNewer, and each ignores null or empty input, so
     * the last non-empty prop wins. With banners [a, b] and newerIds {3}, the view ends with one
     * newer page at ratio 0.6.
     */
    public void bindModel(HomeBanner object) {
        super.bind(object);
        object.setBanners(banners_List);
        object.setupNewer(newerIds_IntArray);
    }

    @Override
    public void bind(final HomeBanner object, EpoxyModel previousModel) {
        // Without a previous model of this class there is nothing to compare, so both props are
        // applied.
        if(!(previousModel instanceof HomeBannerModel_)) {
          bindModel(object);
          return;
        }
        HomeBannerModel_ that = (HomeBannerModel_)previousModel;
        super.bind(object);
        // The list is compared by equals with null handled on either side, and the array by
        // content, so two distinct arrays {1, 2} count as unchanged.
        boolean bannersChanged = (this.banners_List != null ? !this.banners_List.equals(that.banners_List) : that.banners_List != null);
        boolean newerChanged = !Arrays.equals(this.newerIds_IntArray, that.newerIds_IntArray);
        // When the newer ids change, the banners are reapplied first, as in a full bind, so
        // null or empty ids restore the regular banners.
        if (bannersChanged || newerChanged) {
           object.setBanners(banners_List);
        }
        if (newerChanged) {
           object.setupNewer(newerIds_IntArray);
        }
    }

    @Override
    public void bind(final HomeBanner object) {
        bindModel(object);
    }

    public void postBind(HomeBanner object, int position) {
        // The listener runs before the second state check, so a listener that changes the model
        // makes that check fail.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
          onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void unbindModel(HomeBanner object) {
        super.unbind(object);
        if(onModelUnboundListener_epoxyGeneratedModel != null) {
          onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public void unbind(final HomeBanner object) {
        unbindModel(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the base registration, debug validation is attached to the same controller.
        addWithDebugValidation(controller);
    }

    public HomeBannerModel_ setBanners(@Nullable List<Banner> banners) {
        // onMutation runs before the value is stored, so if Epoxy rejects the change the old value
        // stays.
        this._epoxyGeneratedModel_validator_fields.set(0);
        onMutation();
        this.banners_List = banners;
        return this;
    }

    /**
     * Stores the array reference as passed; bind hands it to HomeBanner.setupNewer.
     */
    public HomeBannerModel_ setNewerIds(@Nullable int[] newerIds) {
        this._epoxyGeneratedModel_validator_fields.set(1);
        onMutation();
        this.newerIds_IntArray = newerIds;
        return this;
    }

    @Override
    public EpoxyModel<HomeBanner> id(long id) {
        // Each id overload forwards to a with* method that calls the base id and returns this
        // model's own type.
        return withId(id);
    }

    @Override
    public EpoxyModel<HomeBanner> id(long id1, long id2) {
        return withIdPair(id1, id2);
    }

    @Override
    public EpoxyModel<HomeBanner> id(@NonNull CharSequence id) {
        return withStringId(id);
    }

    @Override
    public EpoxyModel<HomeBanner> id(@NonNull CharSequence id1, long id2) {
        return withStringIdPair(id1, id2);
    }

    @Override
    public EpoxyModel<HomeBanner> id(@NonNull CharSequence id, @NonNull CharSequence... others) {
        return withStringIds(id, others);
    }

    @Override
    public EpoxyModel<HomeBanner> id(@NonNull Number... ids) {
        return withIds(ids);
    }

    @Override
    public EpoxyModel<HomeBanner> layout(@LayoutRes int layoutRes) {
        return withLayout(layoutRes);
    }

    @Override
    public EpoxyModel<HomeBanner> reset() {
        return resetAll();
    }

    @Override
    public EpoxyModel<HomeBanner> show() {
        return makeShown();
    }

    @Override
    public EpoxyModel<HomeBanner> show(boolean visible) {
        return setShown(visible);
    }

    @Override
    public EpoxyModel<HomeBanner> hide() {
        return makeHidden();
    }

    @Override
    public EpoxyModel<HomeBanner> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        return withSpanSizeOverride(spanSizeCallback);
    }

    public HomeBannerModel_ withId(long id) {
        super.id(id);
        return this;
    }

    public HomeBannerModel_ withIds(@NonNull Number... ids) {
        super.id(ids);
        return this;
    }

    public HomeBannerModel_ withIdPair(long id1, long id2) {
        super.id(id1,id2);
        return this;
    }

    public HomeBannerModel_ withStringId(@NonNull CharSequence id) {
        super.id(id);
        return this;
    }

    public HomeBannerModel_ withStringIds(@NonNull CharSequence id, @NonNull CharSequence... others) {
        super.id(id,others);
        return this;
    }

    public HomeBannerModel_ withStringIdPair(@NonNull CharSequence id1, long id2) {
        super.id(id1,id2);
        return this;
    }

    public HomeBannerModel_ withLayout(@LayoutRes int layoutRes) {
        // Throws for the same reason as getDefaultLayout, so layout(int) always throws too.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public HomeBannerModel_ withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public HomeBannerModel_ makeShown() {
        super.show();
        return this;
    }

    public HomeBannerModel_ setShown(boolean visible) {
        super.show(visible);
        return this;
    }

    public HomeBannerModel_ makeHidden() {
        super.hide();
        return this;
    }

    /**
     * Clears listeners, validator bits and both props before the base reset.
     */
    public HomeBannerModel_ resetAll() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this._epoxyGeneratedModel_validator_fields.clear();
        this.banners_List = null;
        this.newerIds_IntArray = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HomeBannerModel_)) return false;
        if (!super.equals(o)) return false;
        HomeBannerModel_ that = (HomeBannerModel_) o;
        // Listeners count only by presence, not identity, so two models with different non-null
        // listeners still compare equal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
        if (this.banners_List != null ? !this.banners_List.equals(that.banners_List) : that.banners_List != null) return false;
        if (!Arrays.equals(this.newerIds_IntArray, that.newerIds_IntArray)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: listener presence as 1 or 0, the list hash and the array content hash,
        // so equal models hash alike.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (banners_List != null ? banners_List.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(newerIds_IntArray);
        return result;
    }

    @Override
    public String toString() {
        // The labels updateData_List and setupNewer_IntArray stand for banners_List and
        // newerIds_IntArray; the array prints as its default object string, not its elements.
        return "HomeBannerModel_{" +
            "updateData_List=" + banners_List +
            ", setupNewer_IntArray=" + newerIds_IntArray +
            "}" + super.toString();
    }
}
