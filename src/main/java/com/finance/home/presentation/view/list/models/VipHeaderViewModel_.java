/*
 * Holds the state for one full-width VIP header row in an Epoxy list and applies it to a
 * VipHeaderView. Chained setters record a line color, tag list, title, description and click
 * listener; bind pushes them onto the view, and unbind detaches the click listener. equals and
 * hashCode cover every property, so Epoxy's diffing rebinds a row only when something it shows has
 * changed. bind with a previous model re-applies only the properties that differ. Each setter
 * calls onMutation, and the pre-bind and post-bind checks report a change made after the model was
 * added to its controller.
 */
package com.finance.home.presentation.view.list.models;

import android.view.View;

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
import java.util.List;

/**
 * Generated file. Do not modify! */
public class VipHeaderViewModel_ extends EpoxyModel<VipHeaderView> implements GeneratedModel<VipHeaderView>, VipHeaderViewModelBuilder {
  /**
   * Bits 0 to 4 mark, in order, that lineColor, tags, titleName, description and click were set.
   */
  private final BitSet attributeFlags = new BitSet(5);
  private OnModelBoundListener<VipHeaderViewModel_, VipHeaderView> boundListener;
  private OnModelUnboundListener<VipHeaderViewModel_, VipHeaderView> unboundListener;
  @Nullable
  private String lineColor = null;
  /**
   * Holds the caller's list itself, so changing that list after the model is added alters what
   * equals, hashCode and bind see.
   */
  @Nullable
  private List<String> tags = null;
  /**
   * Title and description start with no text and are resolved with the view's Context at bind
   * time.
   */
  private StringAttributeData titleName = new StringAttributeData((CharSequence) null);
  private StringAttributeData description = new StringAttributeData((CharSequence) null);
  @Nullable
  private View.OnClickListener clickListener = null;

  /**
   * The id, layout, span, show and hide overrides delegate to EpoxyModel and return this as
   * VipHeaderViewModel_ for chaining.
   */
  @Override
  public VipHeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VipHeaderViewModel_ id(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VipHeaderViewModel_ id(@NonNull CharSequence key, @NonNull CharSequence... otherKeyParts) {
    super.id(key, otherKeyParts);
    return this;
  }

  @Override
  public VipHeaderViewModel_ id(@NonNull CharSequence key, long firstIdentifier) {
    super.id(key, firstIdentifier);
    return this;
  }

  @Override
  public VipHeaderViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VipHeaderViewModel_ id(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VipHeaderViewModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VipHeaderViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public VipHeaderViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VipHeaderViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VipHeaderViewModel_ hide() {
    super.hide();
    return this;
  }

  public VipHeaderViewModel_ lineColor(@Nullable String lineColor) {
    attributeFlags.set(0);
    onMutation();
    this.lineColor = lineColor;
    return this;
  }

  /**
   * Despite the name, this replaces any earlier list instead of appending to it.
   */
  public VipHeaderViewModel_ addTags(@Nullable List<String> tags) {
    attributeFlags.set(1);
    onMutation();
    this.tags = tags;
    return this;
  }

  public VipHeaderViewModel_ titleName(@Nullable CharSequence titleName) {
    onMutation();
    attributeFlags.set(2);
    this.titleName.setValue(titleName);
    return this;
  }

  public VipHeaderViewModel_ description(@Nullable CharSequence description) {
    onMutation();
    attributeFlags.set(3);
    this.description.setValue(description);
    return this;
  }

  /**
   * Stores the listener exactly as given, so it receives only the clicked View.
   */
  public VipHeaderViewModel_ click(@Nullable View.OnClickListener click) {
    attributeFlags.set(4);
    onMutation();
    this.clickListener = click;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used when no layout was set through layout(int).
    return R.layout.fin_home_sdk_defult_vip_title;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final VipHeaderView object, final int position) {
    // Fails with this message if the model was changed after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final VipHeaderView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a change made inside that callback is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(VipHeaderView object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    // Clears the listener so a recycled view no longer triggers this model's callback.
    object.setClickListener((android.view.View.OnClickListener) null);
  }

  @Override
  public void bind(final VipHeaderView object, EpoxyModel previousModel) {
    // A model of another type offers nothing to compare, so all five properties are applied.
    if (!(previousModel instanceof VipHeaderViewModel_)) {
      bind(object);
      return;
    }
    VipHeaderViewModel_ that = (VipHeaderViewModel_) previousModel;
    super.bind(object);
    // Each property reaches the view only if it differs from the previous model. For example, if
    // only the description changed, only setDescription runs and the tag views are not rebuilt.
    if (titleName != null ? !titleName.equals(that.titleName) : that.titleName != null) {
      object.setTitleName(titleName.toString(object.getContext()));
    }
    if (tags != null ? !tags.equals(that.tags) : that.tags != null) {
      object.setTags(tags);
    }
    if (lineColor != null ? !lineColor.equals(that.lineColor) : that.lineColor != null) {
      object.setLineColor(lineColor);
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      object.setDescription(description.toString(object.getContext()));
    }
    // Listeners are compared only by nullness, in step with equals and hashCode.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
  }

  @Override
  public void bind(VipHeaderView object) {
    super.bind(object);
    object.setTitleName(titleName.toString(object.getContext()));
    // Null tags empty the tag row, because setTags removes the existing views first.
    object.setTags(tags);
    // A null or empty lineColor makes the view keep its current divider color.
    object.setLineColor(lineColor);
    object.setDescription(description.toString(object.getContext()));
    object.setClickListener(clickListener);
  }

  @Override
  public VipHeaderViewModel_ reset() {
    boundListener = null;
    unboundListener = null;
    // All properties return to their defaults, including new empty StringAttributeData objects,
    // before EpoxyModel resets its own state.
    attributeFlags.clear();
    lineColor = null;
    tags = null;
    titleName = new StringAttributeData((CharSequence) null);
    description = new StringAttributeData((CharSequence) null);
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if(o == this) {
      return true;
    }
    if(!(o instanceof VipHeaderViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    VipHeaderViewModel_ that = (VipHeaderViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (lineColor != null ? !lineColor.equals(that.lineColor) : that.lineColor != null) {
      return false;
    }
    if (tags != null ? !tags.equals(that.tags) : that.tags != null) {
      return false;
    }
    if (titleName != null ? !titleName.equals(that.titleName) : that.titleName != null) {
      return false;
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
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
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (lineColor != null ? lineColor.hashCode() : 0);
    // List hashCode depends on every element, matching the content comparison in equals, so two
    // lists with equal contents give equal hashes.
    result = 31 * result + (tags != null ? tags.hashCode() : 0);
    result = 31 * result + (titleName != null ? titleName.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VipHeaderViewModel_{" +
        "lineColor_String=" + lineColor +
        ", addHeaderTags_List=" + tags +
        ", titleName_StringAttributeData=" + titleName +
        ", description_StringAttributeData=" + description +
        ", click_OnClickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Fills all spans; with totalSpanCount 2 the header takes both columns.
    return totalSpanCount;
  }
}
