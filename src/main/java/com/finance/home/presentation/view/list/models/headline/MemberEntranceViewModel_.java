/*
 * Describes one full-width list item that shows a member entrance image loaded from a URL and
 * reacts to taps, and builds its MemberEntranceView in code rather than from a layout resource.
 * The setters record the URL and click listener, calling onMutation first so changes after the
 * model is added to a controller can be caught. The Epoxy bind methods then push those values to
 * the view, either completely or only where they differ from the previous model. Unbinding
 * notifies the unbound listener and clears the click handler. equals and hashCode compare the URL
 * by value but the listeners only by whether they are set.
 */
package com.finance.home.presentation.view.list.models.headline;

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
import com.finance.home.presentation.view.list.models.base.SpaceEpoxyModel;

import java.util.BitSet;

/**
 * Model for a {@link MemberEntranceView}.
 */
public class MemberEntranceViewModel_ extends SpaceEpoxyModel implements GeneratedModel<MemberEntranceView>, MemberEntranceViewModelBuilder {
  private OnModelBoundListener onModelBoundListener;
  private OnModelUnboundListener onModelUnboundListener;
  /**
   * Bit 0 records that setUrl was called and bit 1 that setClickListener was called; reset clears
   * both.
   */
  private final BitSet assignedAttributes = new BitSet(2);
  @Nullable
  private String url = null;

  @Nullable
  private View.OnClickListener clickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs Epoxy's debug validation right after adding, so later changes to the model can be
    // detected against the state it had when added.
    addWithDebugValidation(controller);
  }

  @Override
  protected MemberEntranceView buildView(ViewGroup parent) {
    MemberEntranceView v = new MemberEntranceView(parent.getContext());
    // MATCH_PARENT width makes the view span the list row, and WRAP_CONTENT height lets the loaded
    // image decide how tall it is.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, MemberEntranceView view,
                      int position) {
    validatePreBind(holder, view, position);
  }

  public void validatePreBind(EpoxyViewHolder holder, MemberEntranceView view,
                              int position) {
    // Fails if any setter ran between addTo and this bind, because the controller's diff was
    // computed on the earlier state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void bindAttributes(MemberEntranceView view) {
    // Base spacing is bound first, then the click handler, then the image request for url, which
    // may be null.
    super.bind(view);
    view.setOnClick(clickListener);
    view.loadImage(url);
  }

  /**
   * A previous model of another type gives nothing to compare, so everything is bound; otherwise
   * only the values that changed are applied.
   */
  public void bindAttributesIfChanged(MemberEntranceView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof MemberEntranceViewModel_)) {
      bindAttributes(view);
      return;
    }
    super.bind(view);
    MemberEntranceViewModel_ that = (MemberEntranceViewModel_) previousModel;
    // Only a change between set and unset triggers setOnClick, so replacing one non-null listener
    // with another leaves the old one on the view.
    if ((clickListener == null ? 1 : 0) != (that.clickListener == null ? 1 : 0)) {
      view.setOnClick(clickListener);
    }
    // Null-safe string comparison: null to null skips loading, while "a" to null or null to "a"
    // reloads.
    if (url != null ? !url.equals(that.url) : that.url != null) {
      view.loadImage(url);
    }
  }

  @Override
  public void bind(Object view) {
    bindAttributes((MemberEntranceView) view);
  }

  @Override
  public void bind(Object view, EpoxyModel prev) {
    bindAttributesIfChanged((MemberEntranceView) view, prev);
  }

  @Override
  public void handlePostBind(MemberEntranceView object, int position) {
    notifyBoundListener(object, position);
  }

  public void notifyBoundListener(MemberEntranceView object, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }

    // Runs after the bound listener, so a listener that calls a setter on this model is reported
    // as a change made during binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void unbindAttributes(MemberEntranceView view) {
    super.unbind(view);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, view);
    }
    // Removes the handler so a recycled view cannot fire this model's click action.
    view.setOnClick(null);
  }

  @Override
  public void unbind(Object view) {
    unbindAttributes((MemberEntranceView) view);
  }

  public MemberEntranceViewModel_ setUrl(@Nullable String url) {
    this.assignedAttributes.set(0);
    // Called before the field is written so that a model already added to a controller is checked
    // before its state changes.
    onMutation();
    this.url = url;
    return this;
  }

  public MemberEntranceViewModel_ setClickListener(
          @Nullable View.OnClickListener clickListener) {
    this.assignedAttributes.set(1);
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public MemberEntranceViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MemberEntranceViewModel_ id(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MemberEntranceViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public MemberEntranceViewModel_ id(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MemberEntranceViewModel_ id(@NonNull CharSequence id, @NonNull CharSequence... otherIds) {
    super.id(id, otherIds);
    return this;
  }

  @Override
  public MemberEntranceViewModel_ id(@NonNull CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public MemberEntranceViewModel_ layout(@LayoutRes int layoutRes) {
    // The view comes from buildView, so any layout resource is rejected.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public MemberEntranceViewModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public MemberEntranceViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MemberEntranceViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MemberEntranceViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the full span, for example 4 of 4 in a four-column grid.
    return totalSpanCount;
  }

  @Override
  public MemberEntranceViewModel_ reset() {
    // Clears listeners, set flags and attributes before the base reset so the model returns to its
    // initial state.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    assignedAttributes.clear();
    url = null;
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MemberEntranceViewModel_)) return false;
    // Base fields such as id and spacing must match before the attributes of this class are
    // compared.
    if (!super.equals(o)) return false;
    MemberEntranceViewModel_ that = (MemberEntranceViewModel_) o;
    // Listeners count as equal when both are set or both are null, so swapping one listener for
    // another does not make models differ.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if (url != null ? !url.equals(that.url) : that.url != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Uses the same rules as equals, with 1 or 0 for each listener, so equal models always hash
    // alike.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (url != null ? url.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MemberEntranceViewModel_{" +
        "url_String=" + url +
        ", click_OnClickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
