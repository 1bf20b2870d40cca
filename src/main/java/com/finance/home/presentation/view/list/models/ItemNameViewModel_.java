/*
 * Epoxy model that holds the props for one ItemNameView row and pushes them into the view when
 * Epoxy binds it. Its fluent setters store each value, set that prop's bit in a four-bit set and
 * call onMutation, Epoxy's hook for guarding models already added to a controller. When the
 * previous model has the same class, bind re-applies only the props that differ. equals and
 * hashCode compare the same values, so Epoxy's diffing can detect changes. The view is built in
 * code, so the layout-resource methods throw.
 */
package com.finance.home.presentation.view.list.models;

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
import com.finance.home.domain.model.Product;

import java.util.BitSet;
import java.util.List;

public class ItemNameViewModel_ extends EpoxyModel<ItemNameView> implements GeneratedModel<ItemNameView>, ItemNameViewModelBuilder {
  private OnModelBoundListener<ItemNameViewModel_, ItemNameView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ItemNameViewModel_, ItemNameView> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Bits 0 to 3 stand for text, setupTitleTags, tvTitleName and click; reset clears all of them.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);

  @Nullable
  private CharSequence text_CharSequence;

  @Nullable
  private List<Product.FpTag> setupTitleTags_List;

  /**
   * Holds the title as a CharSequence and resolves it against a Context at bind time through
   * toString(context).
   */
  private StringAttributeData tvTitleName_StringAttributeData;

  @Nullable
  private View.OnClickListener click_OnClickListener;

  /**
   * Starts with every prop null and an empty StringAttributeData, the same prop state that reset
   * restores.
   */
  public ItemNameViewModel_() {
    CharSequence charSequence = null;
    text_CharSequence = charSequence;
    setupTitleTags_List = null;
    tvTitleName_StringAttributeData = new StringAttributeData(charSequence);
    click_OnClickListener = null;
  }

  /**
   * Each id overload delegates to EpoxyModel and returns this as ItemNameViewModel_, so a call can
   * chain straight into this class's setters.
   */
  @Override
  public ItemNameViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemNameViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemNameViewModel_ id(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemNameViewModel_ id(@NonNull CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public ItemNameViewModel_ id(@NonNull CharSequence key1, @NonNull CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ItemNameViewModel_ id(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * ItemNameView inflates its own layout in code, so asking this model for a layout resource
   * throws.
   */
  @Override
  public ItemNameViewModel_ layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * spanSizeOverride, show and hide also delegate and return this for chaining.
   */
  @Override
  public ItemNameViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ItemNameViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemNameViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemNameViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Epoxy calls this when it needs a new view, and it delegates to createView so that only
   * createView needs overriding.
   */
  @Override
  protected View buildView(ViewGroup parent) {
    return createView(parent);
  }

  /**
   * Create a new view instance, initialize it, and add LayoutParams. This can be overridden to
   * customize how the view is initialized and how LayoutParams are generated.
   */
  protected ItemNameView createView(ViewGroup parent) {
    ItemNameView view = new ItemNameView(parent.getContext());
    // The row fills the parent's width and wraps its content's height.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the full span count, so in a grid the row always takes a whole line, for example all
    // 3 spans of a 3-column grid.
    return totalSpanCount;
  }

  @Override
  public void bind(ItemNameView view) {
    super.bind(view);
    view.setTvTitleName(tvTitleName_StringAttributeData.toString(view.getContext()));
    view.setupTitleTags(setupTitleTags_List);
    view.setClickListener(click_OnClickListener);
    view.setText(text_CharSequence);
  }

  @Override
  public void bind(ItemNameView view, EpoxyModel previousModel) {
    // A previous model of another class has no matching fields to compare, so every prop is bound.
    if (!(previousModel instanceof ItemNameViewModel_)) {
      bind(view);
      return;
    }
    ItemNameViewModel_ that = (ItemNameViewModel_) previousModel;
    super.bind(view);
    // Each prop is re-applied only when it differs from the previous model's value, and null on
    // both sides counts as equal.
    if ((tvTitleName_StringAttributeData != null ? !tvTitleName_StringAttributeData.equals(that.tvTitleName_StringAttributeData) : that.tvTitleName_StringAttributeData != null)) {
      view.setTvTitleName(tvTitleName_StringAttributeData.toString(view.getContext()));
    }
    // Tag lists are compared with List.equals, so the labels are rebuilt only when the elements
    // differ under FpTag's own equals.
    if ((setupTitleTags_List != null ? !setupTitleTags_List.equals(that.setupTitleTags_List) : that.setupTitleTags_List != null)) {
      view.setupTitleTags(setupTitleTags_List);
    }
    // Listeners are compared only by whether they are null, so replacing one non-null listener
    // with another does not call setClickListener here.
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      view.setClickListener(click_OnClickListener);
    }
    if (text_CharSequence != null ? !text_CharSequence.equals(that.text_CharSequence) : that.text_CharSequence != null) {
      view.setText(text_CharSequence);
    }
  }

  @Override
  public void handlePostBind(ItemNameView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ItemNameView view) {
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
    view.setClickListener((View.OnClickListener) null);
  }

  /**
   * Each setter sets its bit, calls onMutation and returns this for chaining.
   */
  public ItemNameViewModel_ text(@Nullable CharSequence text) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.text_CharSequence = text;
    return this;
  }

  public ItemNameViewModel_ setupTitleTags(@Nullable List<Product.FpTag> setupTitleTags) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.setupTitleTags_List = setupTitleTags;
    return this;
  }

  public ItemNameViewModel_ tvTitleName(@Nullable CharSequence tvTitleName) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    // The title is written into the existing StringAttributeData rather than a new one.
    tvTitleName_StringAttributeData.setValue(tvTitleName);
    return this;
  }

  public ItemNameViewModel_ click(@Nullable View.OnClickListener click) {
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.click_OnClickListener = click;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ItemNameView dataBinding,
      final int position) {
    // Before binding, fails if any prop changed after the model was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemNameViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    CharSequence charSequence = null;
    text_CharSequence = charSequence;
    setupTitleTags_List = null;
    tvTitleName_StringAttributeData = new StringAttributeData(charSequence);
    click_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemNameViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemNameViewModel_ that = (ItemNameViewModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (text_CharSequence != null ? !text_CharSequence.equals(that.text_CharSequence) : that.text_CharSequence != null) {
      return false;
    }
    if (setupTitleTags_List != null ? !setupTitleTags_List.equals(that.setupTitleTags_List) : that.setupTitleTags_List != null) {
      return false;
    }
    if (tvTitleName_StringAttributeData != null ? !tvTitleName_StringAttributeData.equals(that.tvTitleName_StringAttributeData) : that.tvTitleName_StringAttributeData != null) {
      return false;
    }
    return (click_OnClickListener == null) == (that.click_OnClickListener == null);
  }

  @Override
  public int hashCode() {
    // Mixes the same fields as equals with the usual multiplier of 31, and each listener adds only
    // 1 or 0, which keeps the hash consistent with equals.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (text_CharSequence != null ? text_CharSequence.hashCode() : 0);
    result = 31 * result + (setupTitleTags_List != null ? setupTitleTags_List.hashCode() : 0);
    result = 31 * result + (tvTitleName_StringAttributeData != null ? tvTitleName_StringAttributeData.hashCode() : 0);
    result = 31 * result + (click_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ItemNameViewModel_{" +
        "text_CharSequence=" + text_CharSequence +
        ", setupTitleTags_List=" + setupTitleTags_List +
        ", tvTitleName_StringAttributeData=" + tvTitleName_StringAttributeData +
        ", click_OnClickListener=" + click_OnClickListener +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
