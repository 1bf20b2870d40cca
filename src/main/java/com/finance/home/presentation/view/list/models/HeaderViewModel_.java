/*
 * Epoxy model for one HeaderView row, carrying the title, description and line color. It builds no
 * view itself; instead it gives Epoxy a default layout resource, which layout() may replace, and
 * that layout must produce a HeaderView because every bind path casts to it. Callers set
 * properties with the chainable setters and add the model to a controller. Epoxy then runs the
 * pre-bind check, the bind that copies the properties onto the view, the post-bind listener and
 * check, and unbind on release. equals and hashCode cover all three properties plus listener
 * presence.
 */
package com.finance.home.presentation.view.list.models;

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
import com.sdkfinancehome.R;

import java.util.BitSet;

public class HeaderViewModel_ extends EpoxyModel implements GeneratedModel, HeaderViewModelBuilder {
  private OnModelBoundListener boundListener_epoxyGeneratedModel;
  private OnModelUnboundListener unboundListener_epoxyGeneratedModel;
  /**
   * Bit 0 records lineColor, bit 1 titleName and bit 2 description; reset clears all three.
   */
  private final BitSet attributeFlags_epoxyGeneratedModel = new BitSet(3);
  @Nullable
  private String lineColor_String = null;
  private StringAttributeData titleName_StringAttributeData = new StringAttributeData((CharSequence) null);
  private StringAttributeData description_StringAttributeData = new StringAttributeData((CharSequence) null);

  public HeaderViewModel_() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state at add time for the checks in preBind and postBind.
    addWithDebugValidation(controller);
  }

  public void preBind(EpoxyViewHolder holder, HeaderView view, int position) {
    // Fails if the model was changed after being added and before being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

  @Override
  public void bind(Object view) {
    bindView((HeaderView) view);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object view, int position) {
    preBind(holder, (HeaderView) view, position);
  }

  @Override
  public void bind(Object view, EpoxyModel previousModel) {
    bindChanged((HeaderView) view, previousModel);
  }

  public void bindView(HeaderView object) {
    super.bind(object);
    // Title and description are resolved against the view's context; the line color is passed on
    // as the raw string.
    object.setTitleName(titleName_StringAttributeData.toString(object.getContext()));
    object.setLineColor(lineColor_String);
    object.setDescription(description_StringAttributeData.toString(object.getContext()));
  }

  public void bindChanged(HeaderView object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so all three setters
    // run.
    if (!(previousModel instanceof HeaderViewModel_)) {
      bindView(object);
      return;
    }
    HeaderViewModel_ that = (HeaderViewModel_) previousModel;
    super.bind(object);
    // Each property is pushed only when it differs; for example, a new description alone leaves
    // the title and line untouched.
    if ((titleName_StringAttributeData != null ? !titleName_StringAttributeData.equals(that.titleName_StringAttributeData) : that.titleName_StringAttributeData != null)) {
      object.setTitleName(titleName_StringAttributeData.toString(object.getContext()));
    }
    // A null-safe String comparison, so a change from some color to null still calls
    // setLineColor(null), which returns without touching the line.
    if ((lineColor_String != null ? !lineColor_String.equals(that.lineColor_String) : that.lineColor_String != null)) {
      object.setLineColor(lineColor_String);
    }
    if ((description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
      object.setDescription(description_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public void handlePostBind(Object view, int position) {
    postBind((HeaderView) view, position);
  }

  public void postBind(HeaderView object, int position) {
    // The listener runs before the check, so changing the model inside it fails the "during the
    // bind call" validation.
    if (boundListener_epoxyGeneratedModel != null) {
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(Object view) {
    unbindView((HeaderView) view);
  }

  public void unbindView(HeaderView object) {
    // The base unbind runs first, then the unbound listener, if any, receives the model and the
    // view.
    super.unbind(object);
    if (unboundListener_epoxyGeneratedModel != null) {
      unboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  protected int getDefaultLayout() {
    // Used when no layout() value is set; the resource must produce a HeaderView for the casts in
    // bind to succeed.
    return R.layout.fin_home_sdk_defult_list_title;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always spans the full width; for example, it takes 2 of 2 spans.
    return totalSpanCount;
  }

  public HeaderViewModel_ lineColor(@Nullable String lineColor) {
    // The flag is set before the mutation check; if onMutation throws, lineColor_String keeps its
    // old value but bit 0 is already set.
    attributeFlags_epoxyGeneratedModel.set(0);
    onMutation();
    lineColor_String = lineColor;
    return this;
  }

  public HeaderViewModel_ titleName(@Nullable CharSequence titleName) {
    // Here the mutation check comes first, so a rejected call leaves both the flag and the text as
    // they were.
    onMutation();
    attributeFlags_epoxyGeneratedModel.set(1);
    titleName_StringAttributeData.setValue(titleName);
    return this;
  }

  public HeaderViewModel_ description(@Nullable CharSequence description) {
    onMutation();
    attributeFlags_epoxyGeneratedModel.set(2);
    description_StringAttributeData.setValue(description);
    return this;
  }

  @Override
  public HeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HeaderViewModel_ id(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HeaderViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HeaderViewModel_ id(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HeaderViewModel_ id(@NonNull CharSequence key, @NonNull CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HeaderViewModel_ id(@NonNull CharSequence key, long id1) {
    super.id(key, id1);
    return this;
  }

  @Override
  public HeaderViewModel_ layout(@LayoutRes int layoutRes) {
    // Accepted here, unlike in the error model, because this model inflates its view from a
    // layout.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HeaderViewModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HeaderViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HeaderViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HeaderViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Reset all of the generated setters to their initial state
   */
  public HeaderViewModel_ reset() {
    // Back to the declared defaults: no listeners, no flags, a null color and fresh text holders
    // that hold null.
    boundListener_epoxyGeneratedModel = null;
    unboundListener_epoxyGeneratedModel = null;
    attributeFlags_epoxyGeneratedModel.clear();
    lineColor_String = null;
    titleName_StringAttributeData = new StringAttributeData((CharSequence) null);
    description_StringAttributeData = new StringAttributeData((CharSequence) null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HeaderViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HeaderViewModel_ that = (HeaderViewModel_) o;
    // Listeners are compared only by presence, so models that differ only in which listener they
    // hold are equal.
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((lineColor_String != null ? !lineColor_String.equals(that.lineColor_String) : that.lineColor_String != null)) {
      return false;
    }
    if ((titleName_StringAttributeData != null ? !titleName_StringAttributeData.equals(that.titleName_StringAttributeData) : that.titleName_StringAttributeData != null)) {
      return false;
    }
    if ((description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With base hash h, no listeners, a null color, and title and description hashes a and b, the
    // result is 28629151*h + 31*a + b, wrapping in int.
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (lineColor_String != null ? lineColor_String.hashCode() : 0);
    result = 31 * result + (titleName_StringAttributeData != null ? titleName_StringAttributeData.hashCode() : 0);
    result = 31 * result + (description_StringAttributeData != null ? description_StringAttributeData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners and flags are not printed; the base model's own text follows the closing brace.
    return "HeaderViewModel_{"
        + "lineColor_String=" + lineColor_String
        + ", titleName_StringAttributeData=" + titleName_StringAttributeData
        + ", description_StringAttributeData=" + description_StringAttributeData +
        "}" + super.toString();
  }
}
