/*
 * Epoxy model that describes one ErrorView item and copies its two properties, errorType and text,
 * onto the view. Callers set these with the chainable setters and then add the model to a
 * controller. Epoxy then builds the view in code and runs handlePreBind, bind and handlePostBind
 * in that order, with unbind when the view is released. equals and hashCode cover both properties
 * and whether listeners exist, which is what the diffing and the add-time checks compare.
 */
package com.finance.home.presentation.view.list.models;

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

public class ErrorViewModel_ extends EpoxyModel implements GeneratedModel, ErrorViewModelBuilder {
  private OnModelBoundListener boundListener_epoxyGeneratedModel;
  private OnModelUnboundListener unboundListener_epoxyGeneratedModel;
  /**
   * One bit per property, set when its setter is called: bit 0 for errorType and bit 1 for text;
   * reset clears both.
   */
  private final BitSet attributeFlags_epoxyGeneratedModel = new BitSet(2);
  /**
   * Defaults to 0, which ErrorView.setErrorType ignores, so a model that never calls errorType()
   * leaves the image untouched.
   */
  private int errorType_Int = 0;
  private StringAttributeData text_StringAttributeData = new StringAttributeData((CharSequence) null);

  public ErrorViewModel_() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Also records the model's state at add time, so the validateStateHasNotChangedSinceAdded
    // calls in preBind and postBind can detect later changes.
    addWithDebugValidation(controller);
  }

  @Override
  protected ErrorView buildView(ViewGroup parent) {
    ErrorView v = new ErrorView(parent.getContext());
    // Width fills the parent and height wraps the content, so the error row spans the list's
    // width.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public void preBind(EpoxyViewHolder holder, ErrorView v, int position) {
    // Fails if the model was changed after addTo and before any property reaches the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

  @Override
  public void bind(Object view) {
    // Every entry point casts to ErrorView, so a view of any other type fails with a
    // ClassCastException.
    bindView((ErrorView) view);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object view, int position) {
    preBind(holder, (ErrorView) view, position);
  }

  @Override
  public void bind(Object view, EpoxyModel previousModel) {
    bindChanged((ErrorView) view, previousModel);
  }

  public void bindView(ErrorView object) {
    // The base bind runs before the setters; errorType is applied before text, though the two
    // touch different child views.
    super.bind(object);
    object.setErrorType(errorType_Int);
    object.setText(text_StringAttributeData.toString(object.getContext()));
  }

  public void bindChanged(ErrorView object, EpoxyModel previousModel) {
    // With no previous model of this class to compare against, every property is applied.
    if (!(previousModel instanceof ErrorViewModel_)) {
      bindView(object);
      return;
    }
    ErrorViewModel_ that = (ErrorViewModel_) previousModel;
    super.bind(object);
    // Only properties that differ from the previous model are pushed; for example, changing the
    // text while errorType stays 40000 calls setText alone and does not reload the drawable.
    if (errorType_Int != that.errorType_Int) {
      object.setErrorType(errorType_Int);
    }
    if ((text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null)) {
      object.setText(text_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public void handlePostBind(Object view, int position) {
    postBind((ErrorView) view, position);
  }

  public void postBind(ErrorView object, int position) {
    // The bound listener runs before the check, so a listener that changes this model triggers the
    // "during the bind call" failure.
    if (boundListener_epoxyGeneratedModel != null) {
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(Object view) {
    unbindView((ErrorView) view);
  }

  public void unbindView(ErrorView object) {
    // The base unbind runs first; the unbound listener, if any, then receives the model and the
    // view.
    super.unbind(object);
    if (unboundListener_epoxyGeneratedModel != null) {
      unboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  protected int getDefaultLayout() {
    // The view is always built in code by buildView, so there is no layout resource to report.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The item always takes the whole row: with 3 spans it occupies all 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  public ErrorViewModel_ errorType(int errorType) {
    // The flag is set before onMutation, but the value is stored after it, so if onMutation
    // throws, errorType_Int keeps its old value.
    attributeFlags_epoxyGeneratedModel.set(0);
    onMutation();
    errorType_Int = errorType;
    return this;
  }

  public ErrorViewModel_ text(@Nullable CharSequence text) {
    onMutation();
    attributeFlags_epoxyGeneratedModel.set(1);
    // setValue replaces the held text in place; the holder object itself is only replaced by
    // reset.
    text_StringAttributeData.setValue(text);
    return this;
  }

  /**
   * The id overloads only narrow the return type so calls can chain; the id itself is stored by
   * the base model.
   */
  @Override
  public ErrorViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ErrorViewModel_ id(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ErrorViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ErrorViewModel_ id(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ErrorViewModel_ id(@NonNull CharSequence key, @NonNull CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ErrorViewModel_ id(@NonNull CharSequence key, long id1) {
    super.id(key, id1);
    return this;
  }

  @Override
  public ErrorViewModel_ layout(@LayoutRes int layoutRes) {
    // Rejected for the same reason as getDefaultLayout: this model never inflates a layout.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ErrorViewModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ErrorViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ErrorViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ErrorViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Reset all of the generated setters to their initial state
   */
  public ErrorViewModel_ reset() {
    // Restores every field to its declared default, including a fresh text holder, before the base
    // reset.
    boundListener_epoxyGeneratedModel = null;
    unboundListener_epoxyGeneratedModel = null;
    attributeFlags_epoxyGeneratedModel.clear();
    errorType_Int = 0;
    text_StringAttributeData = new StringAttributeData((CharSequence) null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ErrorViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ErrorViewModel_ that = (ErrorViewModel_) o;
    // Listeners are compared only by presence, so two models holding different non-null listeners
    // still count as equal.
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (errorType_Int != that.errorType_Int) {
      return false;
    }
    if ((text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when present. With base hash h, no listeners, errorType 10000 and text
    // hash t, the result is 923521*h + 310000 + t, in int arithmetic that may wrap.
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + errorType_Int;
    result = 31 * result + (text_StringAttributeData != null ? text_StringAttributeData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners and flags are not printed; the base model's own text follows the closing brace.
    return "ErrorViewModel_{"
        + "errorType_Int=" + errorType_Int
        + ", text_StringAttributeData=" + text_StringAttributeData +
        "}" + super.toString();
  }
}
