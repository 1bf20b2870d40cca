/*
 * Describes one full-width "load more" row in an Epoxy list. A controller sets it up with chained
 * setters and adds it through addTo; Epoxy later calls bind to push the text and click listener
 * onto a LoadMoreView, and unbind to detach the listener. The model has two properties, a
 * string-resource text and an optional click listener, and equals and hashCode cover both so
 * Epoxy's diffing can tell when a row must be rebound. Both setters call onMutation, and the
 * pre-bind and post-bind checks report any change made after the model was added to its
 * controller.
 */
package com.finance.home.presentation.view.list.models;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.sdkfinancehome.R;

import java.util.BitSet;

/**
 * Generated file. Do not modify! */
public class LoadMoreViewModel_ extends EpoxyModel<LoadMoreView> implements GeneratedModel<LoadMoreView>, LoadMoreViewModelBuilder {
  /**
   * Bit 0 records that moreText was set and bit 1 that clickListener was set.
   */
  private final BitSet attributeFlags = new BitSet(2);
  /**
   * Optional hooks; equals and hashCode count only whether each is present, not which listener it
   * is.
   */
  private OnModelBoundListener<LoadMoreViewModel_, LoadMoreView> boundListener;
  private OnModelUnboundListener<LoadMoreViewModel_, LoadMoreView> unboundListener;
  /**
   * Starts with no text and holds the string resource chosen by moreText(int) until bind resolves
   * it with the view's Context.
   */
  private StringAttributeData moreText = new StringAttributeData((CharSequence) null);
  @Nullable
  private View.OnClickListener clickListener = null;

  /**
   * The id, layout, span, show and hide overrides delegate to EpoxyModel and return this typed as
   * LoadMoreViewModel_ so calls can be chained.
   */
  @Override
  public LoadMoreViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LoadMoreViewModel_ id(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LoadMoreViewModel_ id(@NonNull CharSequence key, @NonNull CharSequence... otherKeyParts) {
    super.id(key, otherKeyParts);
    return this;
  }

  @Override
  public LoadMoreViewModel_ id(@NonNull CharSequence key, long firstIdentifier) {
    super.id(key, firstIdentifier);
    return this;
  }

  @Override
  public LoadMoreViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LoadMoreViewModel_ id(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LoadMoreViewModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LoadMoreViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public LoadMoreViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LoadMoreViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LoadMoreViewModel_ hide() {
    super.hide();
    return this;
  }

  public LoadMoreViewModel_ moreText(@StringRes int stringRes) {
    // Runs before the value changes, so a change to a model already added to a controller is
    // detected first.
    onMutation();
    attributeFlags.set(0);
    this.moreText.setValue(stringRes);
    return this;
  }

  @Nullable
  public LoadMoreViewModel_ clickListener(
      OnModelClickListener<LoadMoreViewModel_, LoadMoreView> l) {
    attributeFlags.set(1);
    onMutation();
    // A null argument clears the listener; otherwise the model-level listener is wrapped into a
    // plain View.OnClickListener that the view can hold.
    if (l == null) {
      clickListener = null;
    } else {
      clickListener = new WrappedEpoxyModelClickListener<>(l);
    }
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used when no layout was set through layout(int).
    return R.layout.fin_home_sdk_defult_list_more;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final LoadMoreView object, final int position) {
    // Runs before binding and fails with this message if the model's state differs from when it
    // was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final LoadMoreView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a change made inside that callback is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(LoadMoreView object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    // Removes the listener so a recycled view stops triggering this model's callback.
    object.setClickListener((View.OnClickListener) null);
  }

  @Override
  public void bind(final LoadMoreView object, EpoxyModel previousModel) {
    // A model of another type gives nothing to compare, so every property is applied.
    if (!(previousModel instanceof LoadMoreViewModel_)) {
      bind(object);
      return;
    }
    LoadMoreViewModel_ that = (LoadMoreViewModel_) previousModel;
    super.bind(object);
    // Only a text that differs from the previous model reaches the view; the click listener below
    // is compared by nullness alone, in step with equals and hashCode.
    if (moreText != null ? !moreText.equals(that.moreText) : that.moreText != null) {
      object.setMoreText(moreText.toString(object.getContext()));
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
  }

  @Override
  public void bind(LoadMoreView object) {
    super.bind(object);
    object.setMoreText(moreText.toString(object.getContext()));
    object.setClickListener(clickListener);
  }

  @Override
  public LoadMoreViewModel_ reset() {
    boundListener = null;
    unboundListener = null;
    attributeFlags.clear();
    moreText = new StringAttributeData((CharSequence) null);
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if(o == this) {
      return true;
    }
    if(!(o instanceof LoadMoreViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LoadMoreViewModel_ that = (LoadMoreViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (moreText != null ? !moreText.equals(that.moreText) : that.moreText != null) {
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
    // A listener adds only 1 or 0 here, so two models with different non-null listeners hash
    // alike.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (moreText != null ? moreText.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LoadMoreViewModel_{" +
        "moreText_StringAttributeData=" + moreText +
        ", clickListener_OnClickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning totalSpanCount makes the row fill a whole grid row; with 3 spans it takes all 3 at
    // any position.
    return totalSpanCount;
  }
}
