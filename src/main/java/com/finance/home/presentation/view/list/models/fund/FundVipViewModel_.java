/*
 * Describes one list row of a FundVipView for an Epoxy RecyclerView: eight text attributes and two
 * click listeners are set through chainable setters, kept on the model, and pushed onto the view
 * when it is bound. A model is configured, added to an EpoxyController through addTo, and then
 * bound; the validation steps in addTo, handlePreBind and handlePostBind check that its state does
 * not change in between. Binding against a previous model of the same type re-applies only the
 * attributes that differ, using the same comparisons as equals, and unbind detaches both click
 * listeners from the view.
 */
package com.finance.home.presentation.view.list.models.fund;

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

public class FundVipViewModel_ extends EpoxyModel<FundVipView>
        implements GeneratedModel<FundVipView>, FundVipViewModelBuilder {
  /**
   * Notified after bind in handlePostBind and during unbind; clearFields resets both to null, and
   * equals and hashCode count only whether each one is null.
   */
  private OnModelBoundListener<FundVipViewModel_, FundVipView> boundListener;
  private OnModelUnboundListener<FundVipViewModel_, FundVipView> unboundListener;

  /**
   * One bit per attribute, set by its setter: 0 tvPercent, 1 tvTag, 2 tvName, 3 tvDesc, 4
   * tvPercent2, 5 tvTag2, 6 tvName2, 7 tvDesc2, 8 left listener, 9 right listener; clearFields
   * clears every bit.
   */
  private final BitSet assignedAttributes = new BitSet(10);
  /**
   * Each StringAttributeData holds a text value that is resolved against the view's Context at
   * bind time; all eight start out holding null, and clearFields replaces them with new objects.
   */
  private StringAttributeData tvPercentData;
  private StringAttributeData tvTagData;
  private StringAttributeData tvNameData;
  private StringAttributeData tvDescData;
  private StringAttributeData tvPercent2Data;
  private StringAttributeData tvTag2Data;
  private StringAttributeData tvName2Data;
  private StringAttributeData tvDesc2Data;
  /**
   * Click listeners are kept by reference; equals, hashCode and the diffing bind compare only
   * whether each is null, not which listener object it is.
   */
  @Nullable
  private View.OnClickListener leftClickListener;
  @Nullable
  private View.OnClickListener rightClickListener;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo adds the model to the controller, and addWithDebugValidation then records its
    // state so that handlePreBind and handlePostBind can detect later changes.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
  /**
   * Starts every text attribute as a StringAttributeData holding null and both listeners as null,
   * which is the same state clearFields restores.
   */
  public FundVipViewModel_() {
    this.tvPercentData = new StringAttributeData((CharSequence) null);
    this.tvTagData = new StringAttributeData((CharSequence) null);
    this.tvNameData = new StringAttributeData((CharSequence) null);
    this.tvDescData = new StringAttributeData((CharSequence) null);
    this.tvPercent2Data = new StringAttributeData((CharSequence) null);
    this.tvTag2Data = new StringAttributeData((CharSequence) null);
    this.tvName2Data = new StringAttributeData((CharSequence) null);
    this.tvDesc2Data = new StringAttributeData((CharSequence) null);
    this.leftClickListener = null;
    this.rightClickListener = null;
  }

  /**
   * This override and the similar ones below meet the builder interface by forwarding to a typed
   * setter further down, which calls the matching EpoxyModel method and returns this.
   */
  @Override
  public EpoxyModel<FundVipView> hide() {
    return hideItem();
  }

  @Override
  public EpoxyModel<FundVipView> id(long id) {
    return setId(id);
  }

  @Override
  public EpoxyModel<FundVipView> id(long id1, long id2) {
    return setIdPair(id1, id2);
  }

  @Override
  public EpoxyModel<FundVipView> id(@NonNull CharSequence id) {
    return setIdString(id);
  }

  @Override
  public EpoxyModel<FundVipView> id(@NonNull CharSequence key, long id) {
    return setIdStringLong(key, id);
  }

  @Override
  public EpoxyModel<FundVipView> id(@NonNull CharSequence id, @NonNull CharSequence... otherIds) {
    return setIdStrings(id, otherIds);
  }

  @Override
  public EpoxyModel<FundVipView> id(@NonNull Number... ids) {
    return setIds(ids);
  }

  @Override
  public EpoxyModel<FundVipView> layout(@LayoutRes int layoutRes) {
    return setLayoutRes(layoutRes);
  }

  @Override
  public EpoxyModel<FundVipView> reset() {
    return clearFields();
  }

  @Override
  public EpoxyModel<FundVipView> show() {
    return showItem();
  }

  @Override
  public EpoxyModel<FundVipView> show(boolean animated) {
    return showAnimated(animated);
  }

  @Override
  public EpoxyModel<FundVipView> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    return setSpanSizeOverride(callback);
  }

  /**
   * Fails when the model's state differs from what was recorded at addTo, so edits made between
   * adding and binding are caught before any view is touched.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, FundVipView value, int propertyIndex) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", propertyIndex);
  }

  /**
   * Full bind with no previous model to compare against, so every attribute is written to the
   * view.
   */
  @Override
  public void bind(final FundVipView view) {
    bindViews(view);
  }

  /**
   * Writes all ten attributes unconditionally; each StringAttributeData is turned into text with
   * the view's Context, so values given as string resources can be resolved.
   */
  public void bindViews(FundVipView view) {
    super.bind(view);
    view.setRightClickListener(rightClickListener);
    view.setTvTag(tvTagData.toString(view.getContext()));
    view.setTvPercent2(tvPercent2Data.toString(view.getContext()));
    view.setTvName2(tvName2Data.toString(view.getContext()));
    view.setTvDesc2(tvDesc2Data.toString(view.getContext()));
    view.setLeftClickListener(leftClickListener);
    view.setTvDesc(tvDescData.toString(view.getContext()));
    view.setTvTag2(tvTag2Data.toString(view.getContext()));
    view.setTvName(tvNameData.toString(view.getContext()));
    view.setTvPercent(tvPercentData.toString(view.getContext()));
  }

  /**
   * A previous model of another type says nothing about the view's current contents, so the full
   * bindViews path runs instead of diffing.
   */
  @Override
  public void bind(final FundVipView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof FundVipViewModel_)) {
      bindViews(view);
      return;
    }
    FundVipViewModel_ that = (FundVipViewModel_) previousModel;
    // Only attributes that differ from the previous model are written, compared as in equals; for
    // example, if only tvName changed from "A" to "B", setTvName is the single text call made on
    // the view.
    super.bind(view);
    // A listener is re-applied only when one model has it and the other does not, so going from
    // one non-null listener to another leaves the view's listener untouched, in line with equals.
    if ((rightClickListener == null) != (that.rightClickListener == null)) {
      view.setRightClickListener(rightClickListener);
    }
    if (tvTagData != null ? !tvTagData.equals(that.tvTagData) : that.tvTagData != null) {
      view.setTvTag(tvTagData.toString(view.getContext()));
    }
    if (tvPercent2Data != null ? !tvPercent2Data.equals(that.tvPercent2Data) : that.tvPercent2Data != null) {
      view.setTvPercent2(tvPercent2Data.toString(view.getContext()));
    }
    if (tvName2Data != null ? !tvName2Data.equals(that.tvName2Data) : that.tvName2Data != null) {
      view.setTvName2(tvName2Data.toString(view.getContext()));
    }
    if (tvDesc2Data != null ? !tvDesc2Data.equals(that.tvDesc2Data) : that.tvDesc2Data != null) {
      view.setTvDesc2(tvDesc2Data.toString(view.getContext()));
    }
    if ((leftClickListener == null) != (that.leftClickListener == null)) {
      view.setLeftClickListener(leftClickListener);
    }
    if (tvDescData != null ? !tvDescData.equals(that.tvDescData) : that.tvDescData != null) {
      view.setTvDesc(tvDescData.toString(view.getContext()));
    }
    if (tvTag2Data != null ? !tvTag2Data.equals(that.tvTag2Data) : that.tvTag2Data != null) {
      view.setTvTag2(tvTag2Data.toString(view.getContext()));
    }
    if (tvNameData != null ? !tvNameData.equals(that.tvNameData) : that.tvNameData != null) {
      view.setTvName(tvNameData.toString(view.getContext()));
    }
    if (tvPercentData != null ? !tvPercentData.equals(that.tvPercentData) : that.tvPercentData != null) {
      view.setTvPercent(tvPercentData.toString(view.getContext()));
    }
  }

  /**
   * Notifies the bound listener with the adapter position, then checks again that nothing in the
   * model changed during the bind call itself.
   */
  @Override
  public void handlePostBind(FundVipView view, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Calls the unbound listener after the base unbind, then removes both click listeners so the
   * recycled view neither keeps nor fires them.
   */
  @Override
  public void unbind(FundVipView view) {
    super.unbind(view);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, view);
    }
    view.setLeftClickListener((View.OnClickListener) null);
    view.setRightClickListener((View.OnClickListener) null);
  }

  /**
   * Text setters call onMutation first so Epoxy can flag edits to a model already added to a
   * controller, then mark the attribute's bit and store the value; each returns this for chaining.
   */
  public FundVipViewModel_ setTvPercent(@Nullable CharSequence setTvPercent) {
    onMutation();
    assignedAttributes.set(0);
    tvPercentData.setValue(setTvPercent);
    return this;
  }

  public FundVipViewModel_ setTvTag(@Nullable CharSequence setTvTag) {
    onMutation();
    assignedAttributes.set(1);
    tvTagData.setValue(setTvTag);
    return this;
  }

  public FundVipViewModel_ setTvName(@Nullable CharSequence setTvName) {
    onMutation();
    assignedAttributes.set(2);
    tvNameData.setValue(setTvName);
    return this;
  }

  public FundVipViewModel_ setTvDesc(@Nullable CharSequence setTvDesc) {
    onMutation();
    assignedAttributes.set(3);
    tvDescData.setValue(setTvDesc);
    return this;
  }

  public FundVipViewModel_ setTvPercent2(@Nullable CharSequence setTvPercent2) {
    onMutation();
    assignedAttributes.set(4);
    tvPercent2Data.setValue(setTvPercent2);
    return this;
  }

  public FundVipViewModel_ setTvTag2(@Nullable CharSequence setTvTag2) {
    onMutation();
    assignedAttributes.set(5);
    tvTag2Data.setValue(setTvTag2);
    return this;
  }

  public FundVipViewModel_ setTvName2(@Nullable CharSequence setTvName2) {
    onMutation();
    assignedAttributes.set(6);
    tvName2Data.setValue(setTvName2);
    return this;
  }

  public FundVipViewModel_ setTvDesc2(@Nullable CharSequence setTvDesc2) {
    onMutation();
    assignedAttributes.set(7);
    tvDesc2Data.setValue(setTvDesc2);
    return this;
  }

  /**
   * Stores the listener object itself; only its presence affects equals, so swapping one listener
   * for another does not make the model count as changed.
   */
  public FundVipViewModel_ setLeftClickListener(@Nullable View.OnClickListener setLeftClickListener) {
    assignedAttributes.set(8);
    onMutation();
    this.leftClickListener = setLeftClickListener;
    return this;
  }

  public FundVipViewModel_ setRightClickListener(@Nullable View.OnClickListener setRightClickListener) {
    assignedAttributes.set(9);
    onMutation();
    this.rightClickListener = setRightClickListener;
    return this;
  }

  /**
   * setId and the setters after it call the EpoxyModel method directly and return this typed as
   * FundVipViewModel_, so a chain keeps access to the attribute setters.
   */
  public FundVipViewModel_ setId(long id) {
    super.id(id);
    return this;
  }

  public FundVipViewModel_ setIds(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  public FundVipViewModel_ setIdPair(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  public FundVipViewModel_ setIdString(@NonNull CharSequence id) {
    super.id(id);
    return this;
  }

  public FundVipViewModel_ setIdStrings(@NonNull CharSequence id, @NonNull CharSequence... otherIds) {
    super.id(id, otherIds);
    return this;
  }

  public FundVipViewModel_ setIdStringLong(@NonNull CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Replaces the layout that getDefaultLayout would otherwise supply.
   */
  public FundVipViewModel_ setLayoutRes(@LayoutRes int setLayoutRes) {
    super.layout(setLayoutRes);
    return this;
  }

  /**
   * The callback is stored by the base model, and when one is set Epoxy asks it for the span size
   * instead of calling getSpanSize below.
   */
  public FundVipViewModel_ setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  /**
   * showItem, showAnimated and hideItem only change the base model's shown state and return this.
   */
  public FundVipViewModel_ showItem() {
    super.show();
    return this;
  }

  public FundVipViewModel_ showAnimated(boolean animated) {
    super.show(animated);
    return this;
  }

  public FundVipViewModel_ hideItem() {
    super.hide();
    return this;
  }

  /**
   * Layout inflated for the row when no other layout has been set with setLayoutRes.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.fin_home_sdk_defult_fund_vip;
  }

  /**
   * Restores the constructor state, also dropping both bind listeners and every assigned bit, then
   * lets the base model reset its own fields; new StringAttributeData objects are created rather
   * than emptying the old ones.
   */
  public FundVipViewModel_ clearFields() {
    this.boundListener = null;
    this.unboundListener = null;
    assignedAttributes.clear();
    this.tvPercentData = new StringAttributeData((CharSequence) null);
    this.tvTagData = new StringAttributeData((CharSequence) null);
    this.tvNameData = new StringAttributeData((CharSequence) null);
    this.tvDescData = new StringAttributeData((CharSequence) null);
    this.tvPercent2Data = new StringAttributeData((CharSequence) null);
    this.tvTag2Data = new StringAttributeData((CharSequence) null);
    this.tvName2Data = new StringAttributeData((CharSequence) null);
    this.tvDesc2Data = new StringAttributeData((CharSequence) null);
    this.leftClickListener = null;
    this.rightClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Models are equal when the base fields match, each text attribute is equal, and each of the
   * four listeners is present in both or absent in both; which listener object is held is ignored.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FundVipViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FundVipViewModel_ that = (FundVipViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (tvPercentData != null ? !tvPercentData.equals(that.tvPercentData) : that.tvPercentData != null) {
      return false;
    }
    if (tvTagData != null ? !tvTagData.equals(that.tvTagData) : that.tvTagData != null) {
      return false;
    }
    if (tvNameData != null ? !tvNameData.equals(that.tvNameData) : that.tvNameData != null) {
      return false;
    }
    if (tvDescData != null ? !tvDescData.equals(that.tvDescData) : that.tvDescData != null) {
      return false;
    }
    if (tvPercent2Data != null ? !tvPercent2Data.equals(that.tvPercent2Data) : that.tvPercent2Data != null) {
      return false;
    }
    if (tvTag2Data != null ? !tvTag2Data.equals(that.tvTag2Data) : that.tvTag2Data != null) {
      return false;
    }
    if (tvName2Data != null ? !tvName2Data.equals(that.tvName2Data) : that.tvName2Data != null) {
      return false;
    }
    if (tvDesc2Data != null ? !tvDesc2Data.equals(that.tvDesc2Data) : that.tvDesc2Data != null) {
      return false;
    }
    if ((leftClickListener == null) != (that.leftClickListener == null)) {
      return false;
    }
    if ((rightClickListener == null) != (that.rightClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals: listeners add 1 or 0 for presence and texts add their own hash, folded with
   * the multiply-by-31 scheme, so two models differing only in which non-null left listener they
   * hold get the same hash.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (tvPercentData != null ? tvPercentData.hashCode() : 0);
    result = 31 * result + (tvTagData != null ? tvTagData.hashCode() : 0);
    result = 31 * result + (tvNameData != null ? tvNameData.hashCode() : 0);
    result = 31 * result + (tvDescData != null ? tvDescData.hashCode() : 0);
    result = 31 * result + (tvPercent2Data != null ? tvPercent2Data.hashCode() : 0);
    result = 31 * result + (tvTag2Data != null ? tvTag2Data.hashCode() : 0);
    result = 31 * result + (tvName2Data != null ? tvName2Data.hashCode() : 0);
    result = 31 * result + (tvDesc2Data != null ? tvDesc2Data.hashCode() : 0);
    result = 31 * result + (leftClickListener != null ? 1 : 0);
    result = 31 * result + (rightClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Lists the ten attributes, then appends the base model's own string.
   */
  @Override
  public String toString() {
    return "FundVipViewModel_{"
        + "tvPercent_StringAttributeData=" + tvPercentData
        + ", tvTag_StringAttributeData=" + tvTagData
        + ", tvName_StringAttributeData=" + tvNameData
        + ", tvDesc_StringAttributeData=" + tvDescData
        + ", tvPercent2_StringAttributeData=" + tvPercent2Data
        + ", tvTag2_StringAttributeData=" + tvTag2Data
        + ", tvName2_StringAttributeData=" + tvName2Data
        + ", tvDesc2_StringAttributeData=" + tvDesc2Data
        + ", leftClick_OnClickListener=" + leftClickListener
        + ", rightClick_OnClickListener=" + rightClickListener
        + "}"
        + super.toString();
  }

  /**
   * Without an override callback the row fills the whole width: with a grid of 4 spans this
   * returns 4, so no other item shares its line.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
}
