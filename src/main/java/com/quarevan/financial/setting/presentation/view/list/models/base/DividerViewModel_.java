/*
 * Epoxy model for one DividerView, carrying a single boolean that picks between two divider
 * styles. The chained shortDivider setter sets a change bit and calls onMutation, and then the
 * model is added to a controller. After that, handlePreBind and handlePostBind check that the
 * model was not changed. Binding pushes the flag every time, or, given a previous
 * DividerViewModel_, only when it differs.
 */
package com.quarevan.financial.setting.presentation.view.list.models.base;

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

public class DividerViewModel_ extends EpoxyModel<DividerView>
    implements GeneratedModel<DividerView>, DividerViewModelBuilder {
  private OnModelBoundListener<DividerViewModel_, DividerView> boundListener;
  private OnModelUnboundListener<DividerViewModel_, DividerView> unboundListener;

  /**
   * One bit for the single property; shortDivider sets it and clearFields clears it.
   */
  private final BitSet changedFlags = new BitSet(1);

  /**
   * false, the default, selects the plain divider style when bound.
   */
  private boolean shortDivider_Boolean = false;

  /**
   * The divider spans every column of a grid, e.g. 3 of 3.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Views come from createView, so there is no layout resource to return.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Fixed view type, since no layout id exists to derive one from.
   */
  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  protected View buildView(ViewGroup parent) {
    return createView(parent);
  }

  /**
   * The debug validation after adding gives handlePreBind and handlePostBind a state to check
   * against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Builds the view in code at full parent width and wrapped height.
   */
  protected DividerView createView(ViewGroup parent) {
    DividerView view = new DividerView(parent.getContext());

    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * Fails if the model changed after it was added to the controller.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, DividerView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  /**
   * The full bind always reapplies the style through Paris, even if the view already shows it.
   */
  @Override
  public void bind(DividerView object) {
    super.bind(object);
    object.setShortDivider(shortDivider_Boolean);
  }

  @Override
  public void bind(DividerView object, EpoxyModel previousModel) {
    // Without a previous DividerViewModel_ there is nothing to compare, so the full bind runs.
    if (!(previousModel instanceof DividerViewModel_)) {
      bind(object);
      return;
    }
    DividerViewModel_ that = (DividerViewModel_) previousModel;
    super.bind(object);
    // Only a changed flag restyles the view, e.g. false then true calls setShortDivider(true),
    // while true then true does nothing.
    if (shortDivider_Boolean != that.shortDivider_Boolean) {
      object.setShortDivider(shortDivider_Boolean);
    }
  }

  /**
   * The bound listener runs before validation, so changes it makes to the model are also caught.
   */
  @Override
  public void handlePostBind(DividerView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Only the unbound listener is told; the view keeps its style until the next bind.
   */
  @Override
  public void unbind(DividerView object) {
    super.unbind(object);

    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * Sets the change bit and calls onMutation before storing the flag, then returns this for
   * chaining.
   */
  public DividerViewModel_ shortDivider(boolean shortDivider_Boolean) {
    this.changedFlags.set(0);
    onMutation();
    this.shortDivider_Boolean = shortDivider_Boolean;
    return this;
  }

  /**
   * These id overloads and the overrides that follow only narrow the return type so calls can
   * chain.
   */
  @Override
  public DividerViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DividerViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DividerViewModel_ id(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DividerViewModel_ id(@NonNull CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public DividerViewModel_ id(@NonNull CharSequence key1, @NonNull CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public DividerViewModel_ id(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Throws, since this view is never inflated from a layout id.
   */
  @Override
  public DividerViewModel_ layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public DividerViewModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DividerViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DividerViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DividerViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public DividerViewModel_ reset() {
    return clearFields();
  }

  /**
   * Returns the flag and both listeners to their defaults, then resets the base class; reset
   * delegates here.
   */
  public DividerViewModel_ clearFields() {
    boundListener = null;
    unboundListener = null;
    changedFlags.clear();
    shortDivider_Boolean = false;

    super.reset();
    return this;
  }
  @Override
  public String toString() {
    return "DividerViewModel_{"
        + "shortDivider_Boolean=" + shortDivider_Boolean
        + "}"
        + super.toString();
  }

  /**
   * Used when diffing: base-class fields must match, listeners match by presence only and the flag
   * by value.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DividerViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DividerViewModel_ that = (DividerViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (shortDivider_Boolean != that.shortDivider_Boolean) {
      return false;
    }
    return true;
  }

  /**
   * Consistent with equals: the presence of each listener and the flag each add 1 or 0 after
   * multiplying by 31.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (shortDivider_Boolean ? 1 : 0);
    return result;
  }
}
