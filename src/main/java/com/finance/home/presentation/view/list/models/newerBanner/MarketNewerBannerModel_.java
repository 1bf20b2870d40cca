/*
 * Epoxy model that supplies MarketNewerBanner rows to an EpoxyController. buildView creates the
 * view in code, and the single property updateData is pushed into it through setBanners on bind.
 * When Epoxy rebinds with a previous model, setBanners runs only if the list differs by
 * List.equals, so unchanged data does not restart the carousel. Setters call onMutation, and
 * binding is wrapped by checks that the model's state has not changed since it was added. equals
 * and hashCode feed Epoxy's diffing.
 */
package com.finance.home.presentation.view.list.models.newerBanner;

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
import com.lanrovan.android.finance.domain.model.Banner;

import java.util.BitSet;
import java.util.List;

public class MarketNewerBannerModel_ extends EpoxyModel<MarketNewerBanner> implements GeneratedModel<MarketNewerBanner>, MarketNewerBannerModelBuilder {
  private OnModelBoundListener<MarketNewerBannerModel_, MarketNewerBanner> boundListener;

  private OnModelUnboundListener<MarketNewerBannerModel_, MarketNewerBanner> unboundListener;

  /**
   * setUpdateData sets bit 0 and reset clears it; no other bit is used.
   */
  private final BitSet changedFlags = new BitSet(1);

  @Nullable
  private List<Banner> updateData = null;

  @Override
  protected MarketNewerBanner buildView(ViewGroup parent) {
    MarketNewerBanner view = new MarketNewerBanner(parent.getContext());
    // Width fills the parent and height follows the inflated content. MarginLayoutParams lets the
    // parent apply margins.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void bind( MarketNewerBanner object) {
    super.bind(object);
    // Null is passed through unchanged, and setBanners then hides the carousel.
    object.setBanners(updateData);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder,
       MarketNewerBanner object, int position) {
    // Compares the current state with the state recorded when the model was added, and throws if a
    // setter ran in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind( MarketNewerBanner object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that changes the model is caught as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void bind( MarketNewerBanner object,  EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare, so a full bind is done instead.
    if (!(previousModel instanceof MarketNewerBannerModel_)) {
      bind(object);
      return;
    }
    MarketNewerBannerModel_ that = (MarketNewerBannerModel_)previousModel;
    super.bind(object);
    // Null-safe comparison: if both are null the call is skipped, and if only one is null it is
    // forced. Otherwise List.equals compares the elements in order.
    if (updateData != null ? !updateData.equals(that.updateData) : that.updateData != null) {
      object.setBanners(updateData);
    }
  }

  @Override
  public void unbind( MarketNewerBanner object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state that validateStateHasNotChangedSinceAdded compares against later.
    addWithDebugValidation(controller);
  }

  public MarketNewerBannerModel_ setUpdateData( @Nullable List<Banner> updateData) {
    changedFlags.set(0);
    // Called before the assignment, so Epoxy can reject a change to a model that has already been
    // added to a controller.
    onMutation();
    this.updateData = updateData;
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public MarketNewerBannerModel_ id(long id) {
    super.id(id);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public MarketNewerBannerModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public MarketNewerBannerModel_ id(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public MarketNewerBannerModel_ id(@NonNull CharSequence key, @NonNull CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public MarketNewerBannerModel_ id(@NonNull CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public MarketNewerBannerModel_ id(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * The view comes from buildView, so this method and getDefaultLayout refuse layout resources by
   * throwing.
   */
  @Override
  public MarketNewerBannerModel_ layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
    protected @LayoutRes int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @SuppressWarnings("unchecked")
  @Override
  public MarketNewerBannerModel_ spanSizeOverride( @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public MarketNewerBannerModel_ show() {
    super.show();
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public MarketNewerBannerModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public MarketNewerBannerModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public MarketNewerBannerModel_ reset() {
    boundListener = null;
    unboundListener = null;
    changedFlags.clear();
    updateData = null;
    super.reset();
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }


  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MarketNewerBannerModel_)) return false;
    if (!super.equals(o)) return false;
    MarketNewerBannerModel_ that = (MarketNewerBannerModel_) o;
    // Listeners count only by whether they are set, since they cannot be compared by value.
    // hashCode below follows the same rule, so equal models hash equally.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if (updateData != null ? !updateData.equals(that.updateData) : that.updateData != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (updateData != null ? updateData.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "MarketNewerBannerModel_{" +
        "updateData_List=" + updateData +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize( int totalSpanCount,  int position,  int itemCount) {
    // Takes every span, so the banner fills the whole row in a grid layout.
    return totalSpanCount;
  }
}
