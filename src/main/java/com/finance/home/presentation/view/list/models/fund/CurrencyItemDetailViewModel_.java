/*
 * Backs a full-width list row that shows a CurrencyItemDetailView with three texts and a click
 * listener. Callers set values through the with- setters and add the model to an EpoxyController.
 * Epoxy then creates the view in buildView and pushes the values through one of the bind methods,
 * resolving each StringAttributeData to a CharSequence against the view's Context. The diffing
 * bind pushes only attributes that changed from the previously bound model, and unbind strips the
 * click listener from the view. equals and hashCode read the same fields that the pre- and
 * post-bind checks rely on to detect changes made after adding.
 */
package com.finance.home.presentation.view.list.models.fund;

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
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

public class CurrencyItemDetailViewModel_ extends EpoxyModel<CurrencyItemDetailView>
    implements GeneratedModel<CurrencyItemDetailView>, CurrencyItemDetailViewModelBuilder {
  /**
   * Bits 0 to 3 record calls to withTvTag3, withTvTag1, withTvText1 and withClickListener, in that
   * order, and reset clears them.
   */
  private final BitSet changedAttributes = new BitSet(4);

  private OnModelBoundListener<CurrencyItemDetailViewModel_, CurrencyItemDetailView> boundListener;

  private OnModelUnboundListener<CurrencyItemDetailViewModel_, CurrencyItemDetailView> unboundListener;

  /**
   * Each text starts as a StringAttributeData holding null, so a row bound with no value set shows
   * an empty TextView.
   */
  private StringAttributeData tvTag3Data = new StringAttributeData((CharSequence) null);
  private StringAttributeData tvTag1Data = new StringAttributeData((CharSequence) null);
  private StringAttributeData tvText1Data = new StringAttributeData((CharSequence) null);
  /**
   * Compared in equals, hashCode and the diffing bind only by whether it is null.
   */
  @Nullable
  private View.OnClickListener clickListener_OnClickListener;

  public CurrencyItemDetailViewModel_() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records this model's state once it is in the controller, so the pre- and post-bind checks
    // can tell whether it changed.
    addWithDebugValidation(controller);
  }

  @Override
  protected CurrencyItemDetailView buildView(ViewGroup parent) {
    CurrencyItemDetailView view = new CurrencyItemDetailView(parent.getContext());
    // The view is made in code rather than inflated, and takes full width and content height.
    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    view.setLayoutParams(layoutParams);
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CurrencyItemDetailView object, final int position) {
    // Fails the bind when a setter changed the model after addTo, detected through a changed
    // hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(CurrencyItemDetailView object, EpoxyModel previousModel) {
    // A previous model of another class, or null, gives nothing to diff against, so all four
    // attributes are pushed.
    if (!(previousModel instanceof CurrencyItemDetailViewModel_)) {
      bind(object);
      return;
    }
    // Example: previous tag3 "A", text1 "1", tag1 "X"; new tag3 "A", text1 "2", tag1 "X", with the
    // listener present both times, so only setTvText1("2") runs.
    CurrencyItemDetailViewModel_ that = (CurrencyItemDetailViewModel_) previousModel;
    // Calls super.bind directly, because bind(object) would push every attribute unconditionally.
    super.bind(object);
    // Only push the attributes that differ from the previously bound model
    if ((tvTag3Data != null ? !tvTag3Data.equals(that.tvTag3Data) : that.tvTag3Data != null)) {
      object.setTvTag3(tvTag3Data.toString(object.getContext()));
    }
    if ((tvText1Data != null ? !tvText1Data.equals(that.tvText1Data) : that.tvText1Data != null)) {
      object.setTvText1(tvText1Data.toString(object.getContext()));
    }
    // Only a move from no listener to one, or back, is pushed here; replacing one set listener
    // with another set listener does not call setClickListener.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if ((tvTag1Data != null ? !tvTag1Data.equals(that.tvTag1Data) : that.tvTag1Data != null)) {
      object.setTvTag1(tvTag1Data.toString(object.getContext()));
    }
  }

  @Override
  public void handlePostBind(final CurrencyItemDetailView object, int position) {
    // The listener runs before the check, so a listener that changes the model is caught as well.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void bind(CurrencyItemDetailView object) {
    super.bind(object);
    // All four attributes are pushed, nulls included, so a recycled view gets this row's texts and
    // listener.
    object.setTvTag3(tvTag3Data.toString(object.getContext()));
    object.setTvText1(tvText1Data.toString(object.getContext()));
    object.setClickListener(clickListener_OnClickListener);
    object.setTvTag1(tvTag1Data.toString(object.getContext()));
  }

  @Override
  public void unbind(CurrencyItemDetailView object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    // Runs on every unbind after the unbound listener, so a recycled view does not keep firing
    // this row's click handler.
    object.setClickListener((View.OnClickListener) null);
  }

  public CurrencyItemDetailViewModel_ withTvTag3(@Nullable CharSequence value) {
    // onMutation runs first, so a rejected change leaves both the bit and the text as they were.
    onMutation();
    changedAttributes.set(0);
    // The text is replaced inside the existing StringAttributeData instead of a new object being
    // created.
    tvTag3Data.setValue(value);
    return this;
  }

  public CurrencyItemDetailViewModel_ withTvTag1(@Nullable CharSequence value) {
    onMutation();
    changedAttributes.set(1);
    tvTag1Data.setValue(value);
    return this;
  }

  public CurrencyItemDetailViewModel_ withTvText1(@Nullable CharSequence value) {
    onMutation();
    changedAttributes.set(2);
    tvText1Data.setValue(value);
    return this;
  }

  public CurrencyItemDetailViewModel_ withClickListener(
      @Nullable View.OnClickListener listener) {
    // Sets bit 3; the listener is stored as given, and null is allowed.
    changedAttributes.set(3);
    onMutation();
    this.clickListener_OnClickListener = listener;
    return this;
  }

  @Override
  public CurrencyItemDetailViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CurrencyItemDetailViewModel_ id(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CurrencyItemDetailViewModel_ id(long first, long last) {
    super.id(first, last);
    return this;
  }

  @Override
  public CurrencyItemDetailViewModel_ id(@NonNull CharSequence value) {
    super.id(value);
    return this;
  }

  @Override
  public CurrencyItemDetailViewModel_ id(@NonNull CharSequence firstValue,
      @NonNull CharSequence... other) {
    super.id(firstValue, other);
    return this;
  }

  @Override
  public CurrencyItemDetailViewModel_ id(@NonNull CharSequence value, long suffix) {
    super.id(value, suffix);
    return this;
  }

  @Override
  public CurrencyItemDetailViewModel_ layout(@LayoutRes int id) {
    // Every call throws, since the view only ever comes from buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CurrencyItemDetailViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CurrencyItemDetailViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CurrencyItemDetailViewModel_ show(boolean shouldBeVisible) {
    super.show(shouldBeVisible);
    return this;
  }

  @Override
  public CurrencyItemDetailViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  // Always spans the whole row
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // In a 2-column grid this returns 2, so no other item shares the row.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // A constant 0 is returned because this model has no layout id and getDefaultLayout throws.
    return 0;
  }

  @Override
  public CurrencyItemDetailViewModel_ reset() {
    boundListener = null;
    unboundListener = null;
    changedAttributes.clear();
    // The texts get new StringAttributeData objects holding null rather than being cleared in
    // place, and listeners, bits and the click listener are also cleared before the base fields.
    tvTag3Data = new StringAttributeData((CharSequence) null);
    tvTag1Data = new StringAttributeData((CharSequence) null);
    tvText1Data = new StringAttributeData((CharSequence) null);
    clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CurrencyItemDetailViewModel_)) return false;
    // Base fields such as the id are compared first, then listeners by presence and texts through
    // StringAttributeData.equals.
    if (!super.equals(o)) return false;
    CurrencyItemDetailViewModel_ that = (CurrencyItemDetailViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((tvTag3Data != null ? !tvTag3Data.equals(that.tvTag3Data) : that.tvTag3Data != null)) return false;
    if ((tvTag1Data != null ? !tvTag1Data.equals(that.tvTag1Data) : that.tvTag1Data != null)) return false;
    if ((tvText1Data != null ? !tvText1Data.equals(that.tvText1Data) : that.tvText1Data != null)) return false;
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (tvTag3Data != null ? tvTag3Data.hashCode() : 0);
    result = 31 * result + (tvTag1Data != null ? tvTag1Data.hashCode() : 0);
    result = 31 * result + (tvText1Data != null ? tvText1Data.hashCode() : 0);
    // The click listener adds 1 or 0, which matches equals and the diffing bind looking only at
    // whether it is set.
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CurrencyItemDetailViewModel_{"
      + "tvTag3_StringAttributeData=" + tvTag3Data
      + ", tvTag1_StringAttributeData=" + tvTag1Data
      + ", tvText1_StringAttributeData=" + tvText1Data
      + ", click_OnClickListener=" + clickListener_OnClickListener
      + "}"
      + super.toString();
  }
}
