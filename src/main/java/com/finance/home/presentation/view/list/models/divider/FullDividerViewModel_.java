/*
 * Describes one FullDividerView row for an Epoxy controller. It creates the view in code rather
 * than from a layout resource, makes it span every grid column, and carries no attributes of its
 * own. Chainable withId, setShown and setHidden methods return this, and the matching EpoxyModel
 * overrides route through them. addTo records the model's state, and the checks before and after
 * each bind compare against that record to catch later mutation. Equality and hash depend on the
 * base model state plus whether the bound and unbound callbacks are present.
 */
package com.finance.home.presentation.view.list.models.divider;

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

public class FullDividerViewModel_ extends EpoxyModel<FullDividerView>
                    implements GeneratedModel<FullDividerView>, FullDividerViewModelBuilder {

  /**
   * Optional callback run after each bind; null means there is none, and handlePostBind checks for
   * that before calling.
   */
  private OnModelBoundListener<FullDividerViewModel_, FullDividerView> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Optional callback run after each unbind; a null value is simply skipped.
   */
  private OnModelUnboundListener<FullDividerViewModel_, FullDividerView> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Tracks which attributes were assigned; the model defines none, and clearState empties it
   * again.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(0);

  public FullDividerViewModel_() {
    super();
  }
  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void bind(FullDividerView view) {
    super.bind(view);
  }


  /**
   * Returns the full span count so the divider always fills a whole row; with 4 columns it takes
   * all 4, whatever its position.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  public FullDividerViewModel_ withId(long viewId) {
    super.id(viewId);
    return this;
  }
  public FullDividerViewModel_ withId(@NonNull Number... hashParts) {
    super.id(hashParts);
    return this;
  }

  public FullDividerViewModel_ withId(long viewId1, long viewId2) {
    super.id(viewId1, viewId2);
    return this;
  }

  public FullDividerViewModel_ withId(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  public FullDividerViewModel_ withId(@NonNull CharSequence key, @NonNull CharSequence... subkeys) {
    super.id(key, subkeys);
    return this;
  }

  public FullDividerViewModel_ withId(@NonNull CharSequence key, long identifier) {
    super.id(key, identifier);
    return this;
  }

  /**
   * Always throws, and layout() routes here, so this model can never be given a layout resource;
   * buildView creates the view instead.
   */
  public FullDividerViewModel_ withLayout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }
  public FullDividerViewModel_ withSpanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public FullDividerViewModel_ setShown() {
    super.show();
    return this;
  }

  public FullDividerViewModel_ setShown(boolean show) {
    super.show(show);
    return this;
  }

  public FullDividerViewModel_ setHidden() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Replaces layout inflation: the view is constructed directly through createView.
   */
  @Override
  protected View buildView(ViewGroup parent) {
    return createView(parent);
  }

  protected FullDividerView createView(@NonNull ViewGroup parent) {
    FullDividerView view = new FullDividerView(parent.getContext());
    // Width matches the parent; height wraps whatever the divider layout inflates to.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * With no attributes there is nothing to diff against the previous model, so both branches end
   * in the same plain base bind.
   */
  @Override
  public void bind(FullDividerView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof FullDividerViewModel_)) {
      bind(view);
      return;
    }
    FullDividerViewModel_ that = (FullDividerViewModel_) previousModel;
    super.bind(view);
  }

  /**
   * Drops both callbacks and the attribute bits before the base reset, leaving the model as if
   * freshly built; reset() delegates here, and calling super.reset() keeps that from looping back.
   */
  public FullDividerViewModel_ clearState() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    super.reset();
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final FullDividerView view, final int position) {
    // Fails with this message if the model's state differs from what was recorded when it was
    // added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FullDividerView object, int position) {
    // The callback runs before the check below, so a callback that mutates the model is reported
    // as a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(FullDividerView view) {
    // Base unbind comes first, then the optional unbind callback sees the view.
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
  }

  @Override
  public EpoxyModel<FullDividerView> hide() {
    return setHidden();
  }

  @Override
  public EpoxyModel<FullDividerView> reset() {
    return clearState();
  }

  @Override
  public EpoxyModel<FullDividerView> show(boolean show) {
    return setShown(show);
  }

  @Override
  public EpoxyModel<FullDividerView> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    return withSpanSizeOverride(spanSizeOverride);
  }

  @Override
  public EpoxyModel<FullDividerView> show() {
    return setShown();
  }

  @Override
  public EpoxyModel<FullDividerView> layout(@LayoutRes int layoutRes) {
    return withLayout(layoutRes);
  }

  @Override
  public EpoxyModel<FullDividerView> id(@NonNull CharSequence key, @NonNull CharSequence... otherKeys) {
    return withId(key, otherKeys);
  }

  @Override
  public EpoxyModel<FullDividerView> id(long id) {
    return withId(id);
  }

  @Override
  public EpoxyModel<FullDividerView> id(@NonNull CharSequence key) {
    return withId(key);
  }

  @Override
  public EpoxyModel<FullDividerView> id(@NonNull CharSequence key, long id) {
    return withId(key, id);
  }

  @Override
  public EpoxyModel<FullDividerView> id(@NonNull Number... ids) {
    return withId(ids);
  }

  @Override
  public EpoxyModel<FullDividerView> id(long id1, long id2) {
    return withId(id1, id2);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Base registration first, then debug validation records the current state that handlePreBind
    // and handlePostBind later compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public String toString() {
    return "FullDividerViewModel_{}"
     + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    // Callbacks are compared only by presence, not identity: two models holding different non-null
    // bound callbacks still count as equal.
    if (this == o) return true;
    if (!(o instanceof FullDividerViewModel_)) return false;
    if (!super.equals(o)) return false;

    FullDividerViewModel_ that = (FullDividerViewModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each callback adds 1 or 0 to match equals; with base hash h and only a bound callback, the
    // result is 31*(31h+1)+0 = 961h+31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }
}
