/*
 * Holds the display state of one full-width list row and pushes it onto a P2PNewItemView: a
 * divider flag, a tag list, seven text attributes and a click listener. Callers chain the setters,
 * give the model an id and add it to an EpoxyController. After that, addTo records the state and
 * the pre- and post-bind hooks check that it has not changed. bind(view) sets every attribute on
 * the view, while bind(view, prev) sets only those that differ from a previous model of the same
 * class. equals and hashCode compare the same fields.
 */
package com.finance.home.presentation.view.list.models.p2p;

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
import com.finance.home.domain.model.Product;
import com.sdkfinancehome.R;

import java.util.BitSet;
import java.util.List;

public class P2PNewItemViewModel_ extends EpoxyModel<P2PNewItemView> implements GeneratedModel<P2PNewItemView>, P2PNewItemViewModelBuilder {
  /**
   * Invoked from handlePostBind after each bind with this model, the view and its position; reset
   * clears it.
   */
  private OnModelBoundListener<P2PNewItemViewModel_, P2PNewItemView> boundListener;

  /**
   * Invoked from unbind after the base class has unbound the view; reset clears it.
   */
  private OnModelUnboundListener<P2PNewItemViewModel_, P2PNewItemView> unboundListener;

  /**
   * Each setter marks one bit, from index 0 for setShowDivider through 9 for setClickListener, and
   * reset clears them all, so the bits show which attributes were assigned since construction or
   * the last reset.
   */
  private final BitSet assignedFlags = new BitSet(10);

  private boolean showDivider_Boolean = false;

  /**
   * Stored by reference as given to setTitleTags, not copied; null is passed to the view
   * unchanged.
   */
  @Nullable
  private List<Product.FpTag> setupTitleTags_List = null;

  /**
   * Each text attribute starts as a StringAttributeData with a null default, here and in reset;
   * setters change its value in place with setValue instead of replacing the object.
   */
  private StringAttributeData tvTitleName_StringAttributeData;

  private StringAttributeData tvTag2_StringAttributeData;

  private StringAttributeData tvTag3_StringAttributeData;

  private StringAttributeData tvText1_StringAttributeData;

  private StringAttributeData tvTag1_StringAttributeData;

  private StringAttributeData tvText2_StringAttributeData;

  private StringAttributeData tvText3_StringAttributeData;

  /**
   * Counted only as set or not set, both in equals and in the diffing bind.
   */
  @Nullable
  private View.OnClickListener click_OnClickListener;

  public P2PNewItemViewModel_() {
    super();
    tvTitleName_StringAttributeData = new StringAttributeData((CharSequence) null);
    tvTag2_StringAttributeData = new StringAttributeData((CharSequence) null);
    tvTag3_StringAttributeData = new StringAttributeData((CharSequence) null);
    tvText1_StringAttributeData = new StringAttributeData((CharSequence) null);
    tvTag1_StringAttributeData = new StringAttributeData((CharSequence) null);
    tvText2_StringAttributeData = new StringAttributeData((CharSequence) null);
    tvText3_StringAttributeData = new StringAttributeData((CharSequence) null);
    click_OnClickListener = null;
  }

  /**
   * The base addTo adds the model to the controller; addWithDebugValidation then records its state
   * so validateStateHasNotChangedSinceAdded can later tell whether a setter ran after the add.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final P2PNewItemView view,
      final int position) {
    // Runs before bind and fails through the base class, with this message and the position, if
    // the model differs from its state at addTo time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final P2PNewItemView view) {
    // The base bind runs first, then every attribute is pushed whatever the view showed before;
    // the diffing bind falls back to this when it has no comparable previous model.
    super.bind(view);
    view.setDividerVisible(showDivider_Boolean);
    // toString(context) resolves each attribute against the view's context into the CharSequence
    // handed to the view.
    view.setTvTitleName(tvTitleName_StringAttributeData.toString(view.getContext()));
    view.setTvTag2(tvTag2_StringAttributeData.toString(view.getContext()));
    view.setTvTag3(tvTag3_StringAttributeData.toString(view.getContext()));
    view.setupTitleTags(setupTitleTags_List);
    view.setTvText1(tvText1_StringAttributeData.toString(view.getContext()));
    view.setTvText2(tvText2_StringAttributeData.toString(view.getContext()));
    view.setClickListener(click_OnClickListener);
    view.setTvText3(tvText3_StringAttributeData.toString(view.getContext()));
    view.setTvTag1(tvTag1_StringAttributeData.toString(view.getContext()));
  }

  // Only pushes the attributes that differ from the previously bound model.
  @Override
  public void bind(P2PNewItemView view, EpoxyModel prev) {
    // A null prev or a model of another class fails instanceof, so the full bind sets every
    // attribute instead.
    if (!(prev instanceof P2PNewItemViewModel_)) {
      bind(view);
      return;
    }
    P2PNewItemViewModel_ that = (P2PNewItemViewModel_) prev;
    // Only the base bind runs unconditionally; each check below compares this model with prev and
    // calls the view setter only when they differ.
    super.bind(view);
    // For example, prev with showDivider false and this model with true calls
    // setDividerVisible(true), while two models that are both false skip the call.
    if (showDivider_Boolean != that.showDivider_Boolean) {
      view.setDividerVisible(showDivider_Boolean);
    }
    if (tvTitleName_StringAttributeData != null ? !tvTitleName_StringAttributeData.equals(that.tvTitleName_StringAttributeData) : that.tvTitleName_StringAttributeData != null) {
      view.setTvTitleName(tvTitleName_StringAttributeData.toString(view.getContext()));
    }
    if (tvTag2_StringAttributeData != null ? !tvTag2_StringAttributeData.equals(that.tvTag2_StringAttributeData) : that.tvTag2_StringAttributeData != null) {
      view.setTvTag2(tvTag2_StringAttributeData.toString(view.getContext()));
    }
    if (tvTag3_StringAttributeData != null ? !tvTag3_StringAttributeData.equals(that.tvTag3_StringAttributeData) : that.tvTag3_StringAttributeData != null) {
      view.setTvTag3(tvTag3_StringAttributeData.toString(view.getContext()));
    }
    // List.equals compares element by element, so a new list with equal tags skips setupTitleTags,
    // while null against a non-null list calls it.
    if (setupTitleTags_List != null ? !setupTitleTags_List.equals(that.setupTitleTags_List) : that.setupTitleTags_List != null) {
      view.setupTitleTags(setupTitleTags_List);
    }
    if (tvText1_StringAttributeData != null ? !tvText1_StringAttributeData.equals(that.tvText1_StringAttributeData) : that.tvText1_StringAttributeData != null) {
      view.setTvText1(tvText1_StringAttributeData.toString(view.getContext()));
    }
    if (tvText2_StringAttributeData != null ? !tvText2_StringAttributeData.equals(that.tvText2_StringAttributeData) : that.tvText2_StringAttributeData != null) {
      view.setTvText2(tvText2_StringAttributeData.toString(view.getContext()));
    }
    // Mirrors equals: the listener is pushed only when one model has it set and the other does
    // not.
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      view.setClickListener(click_OnClickListener);
    }
    if (tvText3_StringAttributeData != null ? !tvText3_StringAttributeData.equals(that.tvText3_StringAttributeData) : that.tvText3_StringAttributeData != null) {
      view.setTvText3(tvText3_StringAttributeData.toString(view.getContext()));
    }
    if (tvTag1_StringAttributeData != null ? !tvTag1_StringAttributeData.equals(that.tvTag1_StringAttributeData) : that.tvTag1_StringAttributeData != null) {
      view.setTvTag1(tvTag1_StringAttributeData.toString(view.getContext()));
    }
  }

  @Override
  public void handlePostBind(final P2PNewItemView view, final int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, position);
    }
    // Checked after the listener runs, so a change made to the model during bind, by the listener
    // or otherwise, is reported for this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(P2PNewItemView view) {
    super.unbind(view);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, view);
    }
    // Removes the model's listener from the view so that a recycled view showing another row does
    // not call it.
    view.setClickListener((View.OnClickListener) null);
  }

  public P2PNewItemViewModel_ setShowDivider(boolean showDivider) {
    // In every setter the field is written only after onMutation returns, so if onMutation throws
    // the old value stays; only the flag index and the order of the first two calls vary between
    // setters.
    assignedFlags.set(0);
    onMutation();
    this.showDivider_Boolean = showDivider;
    return this;
  }

  public P2PNewItemViewModel_ setTitleTags(@Nullable List<Product.FpTag> titleTags) {
    assignedFlags.set(1);
    onMutation();
    this.setupTitleTags_List = titleTags;
    return this;
  }

  public P2PNewItemViewModel_ setTvTitleName(@Nullable CharSequence tvTitleName) {
    onMutation();
    assignedFlags.set(2);
    this.tvTitleName_StringAttributeData.setValue(tvTitleName);
    return this;
  }

  public P2PNewItemViewModel_ setTvTag2(@Nullable CharSequence tvTag2) {
    onMutation();
    assignedFlags.set(3);
    this.tvTag2_StringAttributeData.setValue(tvTag2);
    return this;
  }

  public P2PNewItemViewModel_ setTvTag3(@Nullable CharSequence tvTag3) {
    onMutation();
    assignedFlags.set(4);
    this.tvTag3_StringAttributeData.setValue(tvTag3);
    return this;
  }

  public P2PNewItemViewModel_ setTvText1(@Nullable CharSequence tvText1) {
    onMutation();
    assignedFlags.set(5);
    this.tvText1_StringAttributeData.setValue(tvText1);
    return this;
  }

  public P2PNewItemViewModel_ setTvTag1(@Nullable CharSequence tvTag1) {
    onMutation();
    assignedFlags.set(6);
    this.tvTag1_StringAttributeData.setValue(tvTag1);
    return this;
  }

  public P2PNewItemViewModel_ setTvText2(@Nullable CharSequence tvText2) {
    onMutation();
    assignedFlags.set(7);
    this.tvText2_StringAttributeData.setValue(tvText2);
    return this;
  }

  public P2PNewItemViewModel_ setTvText3(@Nullable CharSequence tvText3) {
    onMutation();
    assignedFlags.set(8);
    this.tvText3_StringAttributeData.setValue(tvText3);
    return this;
  }

  /**
   * A null listener is allowed; when it replaces a non-null one, the diffing bind calls
   * setClickListener(null) on the view.
   */
  public P2PNewItemViewModel_ setClickListener(@Nullable View.OnClickListener clickListener) {
    assignedFlags.set(9);
    onMutation();
    this.click_OnClickListener = clickListener;
    return this;
  }

  /**
   * The id, layout, span and visibility overrides below only delegate to EpoxyModel and return
   * this typed as P2PNewItemViewModel_, so they chain with the setters above.
   */
  @Override
  public P2PNewItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public P2PNewItemViewModel_ id(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public P2PNewItemViewModel_ id(long startIdInclusive, long endIdInclusive) {
    super.id(startIdInclusive, endIdInclusive);
    return this;
  }

  @Override
  public P2PNewItemViewModel_ id(@NonNull CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public P2PNewItemViewModel_ id(@NonNull CharSequence key, @NonNull CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public P2PNewItemViewModel_ id(@NonNull CharSequence id, long diff) {
    super.id(id, diff);
    return this;
  }

  @Override
  public P2PNewItemViewModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public P2PNewItemViewModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public P2PNewItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public P2PNewItemViewModel_ show(boolean visibilityState) {
    super.show(visibilityState);
    return this;
  }

  @Override
  public P2PNewItemViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Used as the layout when layout() has not supplied another resource.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.fin_home_sdk_defult_p2p_new_item;
  }

  @Override
  public P2PNewItemViewModel_ reset() {
    // Returns every field to its constructor value, including both lifecycle listeners, before the
    // base reset runs.
    boundListener = null;
    unboundListener = null;
    assignedFlags.clear();
    showDivider_Boolean = false;
    setupTitleTags_List = null;
    tvTitleName_StringAttributeData = new StringAttributeData((CharSequence) null);
    tvTag2_StringAttributeData = new StringAttributeData((CharSequence) null);
    tvTag3_StringAttributeData = new StringAttributeData((CharSequence) null);
    tvText1_StringAttributeData = new StringAttributeData((CharSequence) null);
    tvTag1_StringAttributeData = new StringAttributeData((CharSequence) null);
    tvText2_StringAttributeData = new StringAttributeData((CharSequence) null);
    tvText3_StringAttributeData = new StringAttributeData((CharSequence) null);
    click_OnClickListener = null;
    super.reset();
    return this;
  }

  // Listeners are compared only by whether they are set.
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof P2PNewItemViewModel_)) return false;
    // The base-class comparison runs first, so a difference there ends the check before any field
    // of this class is compared.
    if (!super.equals(o)) return false;
    P2PNewItemViewModel_ that = (P2PNewItemViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if (showDivider_Boolean != that.showDivider_Boolean) return false;
    if (setupTitleTags_List != null ? !setupTitleTags_List.equals(that.setupTitleTags_List) : that.setupTitleTags_List != null) return false;
    if (tvTitleName_StringAttributeData != null ? !tvTitleName_StringAttributeData.equals(that.tvTitleName_StringAttributeData) : that.tvTitleName_StringAttributeData != null) return false;
    if (tvTag2_StringAttributeData != null ? !tvTag2_StringAttributeData.equals(that.tvTag2_StringAttributeData) : that.tvTag2_StringAttributeData != null) return false;
    if (tvTag3_StringAttributeData != null ? !tvTag3_StringAttributeData.equals(that.tvTag3_StringAttributeData) : that.tvTag3_StringAttributeData != null) return false;
    if (tvText1_StringAttributeData != null ? !tvText1_StringAttributeData.equals(that.tvText1_StringAttributeData) : that.tvText1_StringAttributeData != null) return false;
    if (tvTag1_StringAttributeData != null ? !tvTag1_StringAttributeData.equals(that.tvTag1_StringAttributeData) : that.tvTag1_StringAttributeData != null) return false;
    if (tvText2_StringAttributeData != null ? !tvText2_StringAttributeData.equals(that.tvText2_StringAttributeData) : that.tvText2_StringAttributeData != null) return false;
    if (tvText3_StringAttributeData != null ? !tvText3_StringAttributeData.equals(that.tvText3_StringAttributeData) : that.tvText3_StringAttributeData != null) return false;
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Follows the same field order as equals, each step multiplying by 31 and adding the next
    // field's hash; a listener or showDivider adds 1 when set or true and 0 otherwise, so models
    // that are equal by equals hash alike.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (showDivider_Boolean ? 1 : 0);
    result = 31 * result + (setupTitleTags_List != null ? setupTitleTags_List.hashCode() : 0);
    result = 31 * result + (tvTitleName_StringAttributeData != null ? tvTitleName_StringAttributeData.hashCode() : 0);
    result = 31 * result + (tvTag2_StringAttributeData != null ? tvTag2_StringAttributeData.hashCode() : 0);
    result = 31 * result + (tvTag3_StringAttributeData != null ? tvTag3_StringAttributeData.hashCode() : 0);
    result = 31 * result + (tvText1_StringAttributeData != null ? tvText1_StringAttributeData.hashCode() : 0);
    result = 31 * result + (tvTag1_StringAttributeData != null ? tvTag1_StringAttributeData.hashCode() : 0);
    result = 31 * result + (tvText2_StringAttributeData != null ? tvText2_StringAttributeData.hashCode() : 0);
    result = 31 * result + (tvText3_StringAttributeData != null ? tvText3_StringAttributeData.hashCode() : 0);
    result = 31 * result + (click_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the attributes and the click listener, then appends the base string; the bound and
    // unbound listeners are left out.
    return "P2PNewItemViewModel_{" +
        "showDivider_Boolean=" + showDivider_Boolean +
        ", setupTitleTags_List=" + setupTitleTags_List +
        ", tvTitleName_StringAttributeData=" + tvTitleName_StringAttributeData +
        ", tvTag2_StringAttributeData=" + tvTag2_StringAttributeData +
        ", tvTag3_StringAttributeData=" + tvTag3_StringAttributeData +
        ", tvText1_StringAttributeData=" + tvText1_StringAttributeData +
        ", tvTag1_StringAttributeData=" + tvTag1_StringAttributeData +
        ", tvText2_StringAttributeData=" + tvText2_StringAttributeData +
        ", tvText3_StringAttributeData=" + tvText3_StringAttributeData +
        ", click_OnClickListener=" + click_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the full span count, so in a grid of 3 spans this row takes all 3 and sits alone on
    // its line.
    return totalSpanCount;
  }
}
