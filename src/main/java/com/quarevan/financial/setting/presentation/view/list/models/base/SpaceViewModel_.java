/*
 * Epoxy list model that builds a SpaceView in code instead of from a layout resource, and lets it
 * fill the whole row of a grid. The builder calls (id, show, hide, spanSizeOverride, reset)
 * forward to helpers that update the EpoxyModel base and return this, so calls can be chained.
 * When binding, Epoxy calls handlePreBind, then bind, then handlePostBind. The pre-bind and
 * post-bind steps check that the model was not changed after it was added, and they fire the
 * optional bound listener. Equality and hashing use the base state plus whether each listener is
 * set, not which listener it is.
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

/**
 * Epoxy model for a programmatically created {@link SpaceView}.
 */
public class SpaceViewModel_ extends EpoxyModel
    implements GeneratedModel, SpaceViewModelBuilder {
  /**
   * Tracks which attributes were set. It is sized zero because the model has no attributes of its
   * own, and clearState empties it.
   */
  private final BitSet changedFlags = new BitSet(0);
  /**
   * Optional callbacks. equals and hashCode only compare whether each one is non-null, so
   * replacing one listener with another does not count as a model change.
   */
  private OnModelBoundListener boundListener;
  private OnModelUnboundListener unboundListener;

  @Override
  public void bind(Object view) {
    bindSpaceView((SpaceView) view);
  }

  @Override
  public void bind(final Object view, final EpoxyModel previousModel) {
    bindWithPrevious((SpaceView) view, previousModel);
  }

  @Override
  protected View buildView(ViewGroup parent) {
    return createView(parent);
  }

  @Override
  public void handlePostBind(final Object viewBinding, int position) {
    notifyBound((SpaceView) viewBinding, position);
  }

  @Override
  public void handlePreBind(@NonNull EpoxyViewHolder holder, Object viewBinding, int position) {
    validateBoundState(holder, (SpaceView) viewBinding, position);
  }

  @Override
  public EpoxyModel<SpaceView> hide() {
    return markHidden();
  }

  @Override
  public EpoxyModel<SpaceView> id(long id) {
    return withId(id);
  }

  @Override
  public EpoxyModel<SpaceView> id(long id1, long id2) {
    return withIdPair(id1, id2);
  }

  @Override
  public EpoxyModel<SpaceView> id(@NonNull CharSequence key) {
    return withStringId(key);
  }

  @Override
  public EpoxyModel<SpaceView> id(@NonNull CharSequence key1, long id2) {
    return withStringIdAndId(key1, id2);
  }

  @Override
  public EpoxyModel<SpaceView> id(@NonNull CharSequence key1, @NonNull CharSequence... key2) {
    return withStringIds(key1, key2);
  }

  @Override
  public EpoxyModel<SpaceView> id(@NonNull Number... ids) {
    return withNumberIds(ids);
  }

  @Override
  public EpoxyModel<SpaceView> layout(@LayoutRes int layoutRes) {
    return withLayout(layoutRes);
  }

  @Override
  public EpoxyModel<SpaceView> reset() {
    return clearState();
  }

  @Override
  public EpoxyModel<SpaceView> show() {
    return markShown();
  }

  @Override
  public EpoxyModel<SpaceView> show(boolean show) {
    return setShown(show);
  }

  @Override
  public EpoxyModel<SpaceView> spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
    return withSpanSizeOverride(spanSizeCallback);
  }

  @Override
  public void unbind(Object view) {
    unbindSpaceView((SpaceView) view);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  protected SpaceView createView(ViewGroup parent) {
    SpaceView view = new SpaceView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ));
    return view;
  }

  /**
   * Reached from handlePreBind before the view is bound. The base check fails with this message if
   * the model changed after it was added to the controller.
   */
  public void validateBoundState(EpoxyViewHolder holder, SpaceView view, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void bindSpaceView(SpaceView view) {
    super.bind(view);
  }

  /**
   * If the previous model is another type, this does a full bind. Otherwise it still does only the
   * base bind, because this model has no attributes to compare with the previous one.
   */
  public void bindWithPrevious(SpaceView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof SpaceViewModel_)) {
      bindSpaceView(view);
      return;
    }
    SpaceViewModel_ that = (SpaceViewModel_)previousModel;
    super.bind(view);
  }

  /**
   * Runs from handlePostBind after bind. The listener, if any, gets this model, the view and the
   * adapter position. The state check that follows catches a bind or listener that changed the
   * model.
   */
  public void notifyBound(SpaceView view, int position) {
    OnModelBoundListener _listener = boundListener;
    if (_listener != null)  {
      _listener.onModelBound(this, view, position);
    }
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * The base unbind runs before the unbound listener, so the listener is called with a view that
   * has already been unbound.
   */
  public void unbindSpaceView(SpaceView view) {
    super.unbind(view);
    OnModelUnboundListener _listener = unboundListener;
    if (_listener != null)  {
      _listener.onModelUnbound(this, view);
    }
  }

  /**
   * Each id variant forwards to the matching EpoxyModel.id overload and returns this.
   */
  public SpaceViewModel_ withId(long id) {
    super.id(id);
    return this;
  }

  public SpaceViewModel_ withNumberIds(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  public SpaceViewModel_ withIdPair(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  public SpaceViewModel_ withStringId(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  public SpaceViewModel_ withStringIds(@NonNull CharSequence key1,
      @NonNull CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  public SpaceViewModel_ withStringIdAndId(@NonNull CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  /**
   * Always throws, and layout(int) reaches here too. The view comes from createView, so a layout
   * resource has nowhere to apply.
   */
  public SpaceViewModel_ withLayout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  public SpaceViewModel_ withSpanSizeOverride(
      @Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public SpaceViewModel_ markShown() {
    super.show();
    return this;
  }

  public SpaceViewModel_ setShown(boolean show) {
    super.show(show);
    return this;
  }

  public SpaceViewModel_ markHidden() {
    super.hide();
    return this;
  }

  /**
   * Returns the full span count whatever the position, so in a grid of 3 spans this item takes all
   * 3 and fills the row.
   */
  @Override
  public int getSpanSize(int spanCount, int position, int totalSpanCount) {
    return spanCount;
  }

  /**
   * Layout resource not used.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Drops both listeners and the set flags, then lets the base reset clear the shared EpoxyModel
   * state. reset() reaches here.
   */
  public SpaceViewModel_ clearState() {
    boundListener = null;
    unboundListener = null;
    changedFlags.clear();
    super.reset();
    return this;
  }

  /**
   * The same instance is always equal. Any other object must be this type and equal under the base
   * comparison, and each listener must be set on both or missing on both.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SpaceViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SpaceViewModel_ that = (SpaceViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 if set and 0 if not, folded in with a multiply by 31.
    // For a base hash h, a model with only a bound listener gives 961h+31, and one with only an
    // unbound listener gives 961h+1.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The model has no fields of its own to print, so the braces stay empty and the base
    // description follows.
    return "SpaceViewModel_{"
        + "}"
        + super.toString();
  }

  /**
   * Returns 0 instead of a layout id, since getDefaultLayout throws. Epoxy then gives the model
   * class a view type of its own.
   */
  @Override
  protected int getViewType() {
    return 0;
  }
}
