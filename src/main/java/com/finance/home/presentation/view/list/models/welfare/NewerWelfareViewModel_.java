/*
 * Epoxy model carrying an image URL and a click listener for one NewerWelfareView, which it builds
 * in code instead of from a layout. The with... setters mark a flag, call onMutation and then
 * store the value. Once the controller adds the model, it is checked for changes before and after
 * binding. Binding either applies both values or, when the previous model has the same type,
 * applies only what differs. Unbind clears the view's listener. equals and hashCode compare the
 * URL by value and the listeners only by whether they are set, and Epoxy's diffing relies on that
 * comparison.
 */
package com.finance.home.presentation.view.list.models.welfare;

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

public class NewerWelfareViewModel_ extends EpoxyModel<NewerWelfareView> implements GeneratedModel<NewerWelfareView>, NewerWelfareViewModelBuilder {

  private OnModelBoundListener<com.finance.home.presentation.view.list.models.welfare.NewerWelfareViewModel_, NewerWelfareView> onBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<com.finance.home.presentation.view.list.models.welfare.NewerWelfareViewModel_, NewerWelfareView> onUnboundListener_epoxyGeneratedModel;

  /**
   * Bit 0 is set by withUrl and bit 1 by withClickListener; reset clears both.
   */
  private final BitSet changedFlags_ = new BitSet(2);

  @Nullable
  private String url_String = null;

  @Nullable
  private View.OnClickListener click_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds debug checks so later changes to this model, once it has been added, can be caught.
    addWithDebugValidation(controller);
  }

  @Override
  protected NewerWelfareView buildView(ViewGroup parent) {
    NewerWelfareView view = createView(parent);
    return view;
  }

  protected NewerWelfareView createView(ViewGroup parent) {
    NewerWelfareView view = new NewerWelfareView(parent.getContext());
    // Full width and content height, so the item spans the list and its height follows the image.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final NewerWelfareView view, final int position) {
    // Throws if the model's state differs from what was recorded when it was added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * This implementation should be kept in sync with {@link #bind(NewerWelfareView, EpoxyModel)}
   */
  @Override
  public void bind(NewerWelfareView view) {
    super.bind(view);
    // A full bind always applies both values, whatever they held before.
    view.setClickListener(this.click_OnClickListener);
    view.setImageUrl(this.url_String);
  }

  /**
   * This implementation should be kept in sync with {@link #bind(NewerWelfareView)}
   */
  @Override
  public void bind(NewerWelfareView view, EpoxyModel previousModel) {
    // A previous model of another type cannot be diffed, so this falls back to the full bind.
    if (!(previousModel instanceof NewerWelfareViewModel_)) {
      bind(view);
      return;
    }
    com.finance.home.presentation.view.list.models.welfare.NewerWelfareViewModel_ that = (NewerWelfareViewModel_) previousModel;
    super.bind(view);
    // Listeners are compared only by null-ness: null to non-null or back is pushed to the view,
    // while one non-null listener following another is not applied again.
    if ((this.click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      view.setClickListener(this.click_OnClickListener);
    }
    // Null-safe comparison: reload only when the URLs differ; for example "a" after "a" skips
    // loading, while null after "a" calls setImageUrl(null).
    if (url_String != null ? !url_String.equals(that.url_String) : that.url_String != null) {
      view.setImageUrl(this.url_String);
    }
  }

  @Override
  public void handlePostBind(final NewerWelfareView view, final int position) {
    if (onBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the final check, so a listener that changes this model
      // makes that check throw.
      onBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(NewerWelfareView view) {
    super.unbind(view);
    if (onUnboundListener_epoxyGeneratedModel != null) {
      onUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
    // Only the listener is cleared; the image stays on the view until the next bind sets a new
    // URL.
    view.setClickListener((View.OnClickListener) null);
  }

  public com.finance.home.presentation.view.list.models.welfare.NewerWelfareViewModel_ withUrl(@Nullable String url) {
    this.changedFlags_.set(0);
    // onMutation runs before the field is written, so a mutation Epoxy rejects leaves the old
    // value in place.
    onMutation();
    this.url_String = url;
    return this;
  }

  public com.finance.home.presentation.view.list.models.welfare.NewerWelfareViewModel_ withClickListener(
      @Nullable View.OnClickListener clickListener) {
    this.changedFlags_.set(1);
    onMutation();
    this.click_OnClickListener = clickListener;
    return this;
  }

  @Override
  public com.finance.home.presentation.view.list.models.welfare.NewerWelfareViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public com.finance.home.presentation.view.list.models.welfare.NewerWelfareViewModel_ id(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public com.finance.home.presentation.view.list.models.welfare.NewerWelfareViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public com.finance.home.presentation.view.list.models.welfare.NewerWelfareViewModel_ id(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public com.finance.home.presentation.view.list.models.welfare.NewerWelfareViewModel_ id(@NonNull CharSequence key,
      @NonNull CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public com.finance.home.presentation.view.list.models.welfare.NewerWelfareViewModel_ id(@NonNull CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // There is no layout resource because createView builds the view in code; asking for one
    // throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public com.finance.home.presentation.view.list.models.welfare.NewerWelfareViewModel_ layout(@LayoutRes int layoutRes) {
    // Rejects any layout override for the same reason, since this model always builds its view in
    // code.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public com.finance.home.presentation.view.list.models.welfare.NewerWelfareViewModel_ spanSizeOverride(
      @Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public com.finance.home.presentation.view.list.models.welfare.NewerWelfareViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public com.finance.home.presentation.view.list.models.welfare.NewerWelfareViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public com.finance.home.presentation.view.list.models.welfare.NewerWelfareViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes every span, so the item fills a full row in a grid layout.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public com.finance.home.presentation.view.list.models.welfare.NewerWelfareViewModel_ reset() {
    onBoundListener_epoxyGeneratedModel = null;
    onUnboundListener_epoxyGeneratedModel = null;
    changedFlags_.clear();
    this.url_String = null;
    this.click_OnClickListener = null;
    // Own fields are cleared before super.reset, so the model returns to its just-constructed
    // state.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof NewerWelfareViewModel_)) return false;
    // super.equals compares the base model state, such as id, before any fields here are checked.
    if (!super.equals(o)) return false;

    NewerWelfareViewModel_ that = (NewerWelfareViewModel_) o;

    // Bound and unbound listeners count as equal whenever both are null or both are set, matching
    // how hashCode treats them.
    if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onUnboundListener_epoxyGeneratedModel == null) != (that.onUnboundListener_epoxyGeneratedModel == null)) return false;
    if (url_String != null ? !url_String.equals(that.url_String) : that.url_String != null) return false;
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds only 1 or 0, so hashCode stays consistent with equals comparing listeners
    // by null-ness.
    result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (url_String != null ? url_String.hashCode() : 0);
    result = 31 * result + (click_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The subclass fields are printed first, followed by the base model's own string.
    return "NewerWelfareViewModel_{" +
        "url_String=" + url_String +
        ", click_OnClickListener=" + click_OnClickListener +
        "}" + super.toString();
  }
}
