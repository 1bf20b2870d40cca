/*
 * Makes P2PNewLoadMoreModel usable in an Epoxy controller. It supplies the holder, the default
 * layout, a chaining click-listener setter, typed id and visibility overrides, and optional bound
 * and unbound listeners. addTo records the model's state, and the pre- and post-bind hooks check
 * that it has not changed since. equals, hashCode and reset cover the click listener and both
 * lifecycle listeners, each compared only by whether it is set.
 */
package com.finance.home.presentation.view.list.models.p2p;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.sdkfinancehome.R;

public class P2PNewLoadMoreModel_ extends P2PNewLoadMoreModel implements GeneratedModel<P2PNewLoadMoreModel.ViewHolder>, P2PNewLoadMoreModelBuilder {
  /**
   * Invoked from handlePostBind after each bind; reset clears it.
   */
  private OnModelBoundListener<P2PNewLoadMoreModel_, P2PNewLoadMoreModel.ViewHolder> boundListener;

  private OnModelUnboundListener<P2PNewLoadMoreModel_, P2PNewLoadMoreModel.ViewHolder> unboundListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state after the base add so the bind hooks can detect later changes.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, final P2PNewLoadMoreModel.ViewHolder holder,
      final int position) {
    // Fails through the base class if the model changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final P2PNewLoadMoreModel.ViewHolder holder, final int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the listener, so a change made during bind is reported with this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(P2PNewLoadMoreModel.ViewHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public P2PNewLoadMoreModel_ setClickListener(@Nullable View.OnClickListener clickListener) {
    // onMutation runs before the inherited field is written, so a rejected change leaves the old
    // listener for bind.
    onMutation();
    super.clickListener = clickListener;
    return this;
  }

  /**
   * The id, layout, span and visibility overrides only delegate and return this as
   * P2PNewLoadMoreModel_ for chaining.
   */
  @Override
  public P2PNewLoadMoreModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public P2PNewLoadMoreModel_ id(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public P2PNewLoadMoreModel_ id(long startIdInclusive, long endIdInclusive) {
    super.id(startIdInclusive, endIdInclusive);
    return this;
  }

  @Override
  public P2PNewLoadMoreModel_ id(@NonNull CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public P2PNewLoadMoreModel_ id(@NonNull CharSequence key, @NonNull CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public P2PNewLoadMoreModel_ id(@NonNull CharSequence id, long diff) {
    super.id(id, diff);
    return this;
  }

  @Override
  public P2PNewLoadMoreModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public P2PNewLoadMoreModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public P2PNewLoadMoreModel_ show() {
    super.show();
    return this;
  }

  @Override
  public P2PNewLoadMoreModel_ show(boolean visibilityState) {
    super.show(visibilityState);
    return this;
  }

  @Override
  public P2PNewLoadMoreModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected P2PNewLoadMoreModel.ViewHolder createNewHolder() {
    // Supplies a new holder each time one is requested.
    return new P2PNewLoadMoreModel.ViewHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used as the layout unless layout() supplies another.
    return R.layout.fin_home_sdk_p2p_more;
  }

  @Override
  public P2PNewLoadMoreModel_ reset() {
    // Both lifecycle listeners and the click listener are cleared before the base reset.
    boundListener = null;
    unboundListener = null;
    super.clickListener = null;
    super.reset();
    return this;
  }

  // Listeners are compared only by whether they are set.
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof P2PNewLoadMoreModel_)) return false;
    if (!super.equals(o)) return false;
    P2PNewLoadMoreModel_ that = (P2PNewLoadMoreModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((super.clickListener == null) != (that.clickListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Each listener adds 1 when set and 0 otherwise, so with no listeners the three steps only
    // multiply the base hash by 31 three times.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (super.clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "P2PNewLoadMoreModel_{" +
        "clickListener=" + super.clickListener +
        "}" + super.toString();
  }
}
