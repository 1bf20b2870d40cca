/*
 * Epoxy model for the detail row that creates the view in code instead of from a layout. Chainable
 * setters store each prop, and bind pushes those props onto the view. When the previous model is
 * of this type, bind pushes only the props that differ. equals and hashCode cover every stored
 * prop, so the base class can compare a model's state at add time with its state at bind time.
 * reset returns every prop to its default.
 */
package com.finance.home.presentation.view.list.models.p2p;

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

public class P2PItemDetailViewModel_ extends EpoxyModel<P2PItemDetailView>
    implements GeneratedModel<P2PItemDetailView>, P2PItemDetailViewModelBuilder {
  /**
   * Called after each bind in handlePostBind; equals and hashCode look only at whether it is set,
   * not at which listener it is.
   */
  private OnModelBoundListener<P2PItemDetailViewModel_, P2PItemDetailView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<P2PItemDetailViewModel_, P2PItemDetailView> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * One bit per setter: 0 showDivider, 1 tvTag3, 2 tvText1, 3 tvTag2, 4 tvText2, 5 tvTag4, 6
   * clickListener; reset clears them all.
   */
  private final BitSet assignedFlags = new BitSet(7);

  private boolean showDivider_Boolean = false;

  /**
   * Each text is held as StringAttributeData with a null value at first and becomes a CharSequence
   * through toString(context) only at bind time.
   */
  private StringAttributeData tvTag3_StringAttributeData = new StringAttributeData((CharSequence) null);

  private StringAttributeData tvText1_StringAttributeData = new StringAttributeData((CharSequence) null);

  private StringAttributeData tvTag2_StringAttributeData = new StringAttributeData((CharSequence) null);

  private StringAttributeData tvText2_StringAttributeData = new StringAttributeData((CharSequence) null);

  private StringAttributeData tvTag4_StringAttributeData = new StringAttributeData((CharSequence) null);

  /**
   * Compared by null-ness only, so two models with different non-null listeners count as equal.
   */
  @Nullable
  private View.OnClickListener click_OnClickListener = null;

  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  protected View buildView(ViewGroup parent) {
    return createView(parent);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final P2PItemDetailView view, final int position) {
    validatePreBind(holder, view, position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Uses the parent's context and sets full width with wrapped height. No layout resource is
   * involved, which is why layout() and getDefaultLayout() throw.
   */
  protected P2PItemDetailView createView(ViewGroup parent) {
    P2PItemDetailView view = new P2PItemDetailView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * Throws when the model's state differs from what it was when added to the controller.
   */
  public void validatePreBind(EpoxyViewHolder holder, P2PItemDetailView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind: every prop is pushed, including null texts and a null listener, so nothing stale
   * survives from a recycled view.
   */
  public void bindFields(P2PItemDetailView view) {
    super.bind(view);
    view.setShowDivider(showDivider_Boolean);
    view.setTvTag2(tvTag2_StringAttributeData.toString(view.getContext()));
    view.setTvTag3(tvTag3_StringAttributeData.toString(view.getContext()));
    view.setTvTag4(tvTag4_StringAttributeData.toString(view.getContext()));
    view.setTvText1(tvText1_StringAttributeData.toString(view.getContext()));
    view.setTvText2(tvText2_StringAttributeData.toString(view.getContext()));
    view.setClickListener(click_OnClickListener);
  }

  @Override
  public void bind(final P2PItemDetailView view) {
    bindFields(view);
  }

  @Override
  public void bind(final P2PItemDetailView view, final EpoxyModel<?> previousModel) {
    // Anything other than this model type gets a full bind, since its fields can't be compared.
    if (!(previousModel instanceof P2PItemDetailViewModel_)) {
      bind(view);
      return;
    }
    P2PItemDetailViewModel_ that = (P2PItemDetailViewModel_) previousModel;
    super.bind(view);
    // Example: if only showDivider went from false to true, only setShowDivider runs, and texts
    // equal to the old model's are skipped.
    if (showDivider_Boolean != that.showDivider_Boolean) {
      view.setShowDivider(showDivider_Boolean);
    }
    if (tvTag2_StringAttributeData != null ? !tvTag2_StringAttributeData.equals(that.tvTag2_StringAttributeData) : that.tvTag2_StringAttributeData != null) {
      view.setTvTag2(tvTag2_StringAttributeData.toString(view.getContext()));
    }
    if (tvTag3_StringAttributeData != null ? !tvTag3_StringAttributeData.equals(that.tvTag3_StringAttributeData) : that.tvTag3_StringAttributeData != null) {
      view.setTvTag3(tvTag3_StringAttributeData.toString(view.getContext()));
    }
    if (tvTag4_StringAttributeData != null ? !tvTag4_StringAttributeData.equals(that.tvTag4_StringAttributeData) : that.tvTag4_StringAttributeData != null) {
      view.setTvTag4(tvTag4_StringAttributeData.toString(view.getContext()));
    }
    if (tvText1_StringAttributeData != null ? !tvText1_StringAttributeData.equals(that.tvText1_StringAttributeData) : that.tvText1_StringAttributeData != null) {
      view.setTvText1(tvText1_StringAttributeData.toString(view.getContext()));
    }
    if (tvText2_StringAttributeData != null ? !tvText2_StringAttributeData.equals(that.tvText2_StringAttributeData) : that.tvText2_StringAttributeData != null) {
      view.setTvText2(tvText2_StringAttributeData.toString(view.getContext()));
    }
    // The listener is re-set only when it goes from null to non-null or back; swapping one
    // non-null listener for another leaves the view's current listener in place.
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      view.setClickListener(click_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final P2PItemDetailView object, int position) {
    // The listener runs first, then the check, so a listener that changes this model makes the
    // check fail.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Only the click listener is cleared, so the recycled view's texts stay until the next bind
   * overwrites them.
   */
  public void unbindFields(P2PItemDetailView view) {
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
    view.setClickListener(null);
  }

  @Override
  public void unbind(P2PItemDetailView object) {
    unbindFields(object);
  }

  /**
   * Each setter calls onMutation so the base class can catch a change made after the model was
   * added, records its bit, stores the value and returns this for chaining.
   */
  public P2PItemDetailViewModel_ showDivider(boolean showDivider) {
    assignedFlags.set(0);
    onMutation();
    this.showDivider_Boolean = showDivider;
    return this;
  }

  public P2PItemDetailViewModel_ tvTag3(@Nullable CharSequence tvTag3) {
    onMutation();
    assignedFlags.set(1);
    this.tvTag3_StringAttributeData.setValue(tvTag3);
    return this;
  }

  public P2PItemDetailViewModel_ tvText1(@Nullable CharSequence tvText1) {
    onMutation();
    assignedFlags.set(2);
    this.tvText1_StringAttributeData.setValue(tvText1);
    return this;
  }

  public P2PItemDetailViewModel_ tvTag2(@Nullable CharSequence tvTag2) {
    onMutation();
    assignedFlags.set(3);
    this.tvTag2_StringAttributeData.setValue(tvTag2);
    return this;
  }

  public P2PItemDetailViewModel_ tvText2(@Nullable CharSequence tvText2) {
    onMutation();
    assignedFlags.set(4);
    this.tvText2_StringAttributeData.setValue(tvText2);
    return this;
  }

  public P2PItemDetailViewModel_ tvTag4(@Nullable CharSequence tvTag4) {
    onMutation();
    assignedFlags.set(5);
    this.tvTag4_StringAttributeData.setValue(tvTag4);
    return this;
  }

  public P2PItemDetailViewModel_ clickListener(@Nullable View.OnClickListener clickListener) {
    assignedFlags.set(6);
    onMutation();
    this.click_OnClickListener = clickListener;
    return this;
  }

  @Override
  public P2PItemDetailViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public P2PItemDetailViewModel_ id(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public P2PItemDetailViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public P2PItemDetailViewModel_ id(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public P2PItemDetailViewModel_ id(@NonNull CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public P2PItemDetailViewModel_ id(@NonNull CharSequence key, @NonNull CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  /**
   * Throws because the view is built in code, not from a layout resource.
   */
  @Override
  public P2PItemDetailViewModel_ layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public P2PItemDetailViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public P2PItemDetailViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public P2PItemDetailViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public P2PItemDetailViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Text holders are replaced with new null-valued instances rather than cleared in place;
   * super.reset runs last, after this model's own fields are back to their defaults.
   */
  @Override
  public P2PItemDetailViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    assignedFlags.clear();
    showDivider_Boolean = false;
    tvTag3_StringAttributeData = new StringAttributeData((CharSequence) null);
    tvText1_StringAttributeData = new StringAttributeData((CharSequence) null);
    tvTag2_StringAttributeData = new StringAttributeData((CharSequence) null);
    tvText2_StringAttributeData = new StringAttributeData((CharSequence) null);
    tvTag4_StringAttributeData = new StringAttributeData((CharSequence) null);
    click_OnClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Listeners count only by null-ness; every other field must match, after the base class's own
   * comparison passes.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof P2PItemDetailViewModel_)) return false;
    if (!super.equals(o)) return false;
    P2PItemDetailViewModel_ that = (P2PItemDetailViewModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (showDivider_Boolean != that.showDivider_Boolean) {
      return false;
    }
    if (tvTag3_StringAttributeData != null ? !tvTag3_StringAttributeData.equals(that.tvTag3_StringAttributeData) : that.tvTag3_StringAttributeData != null) {
      return false;
    }
    if (tvText1_StringAttributeData != null ? !tvText1_StringAttributeData.equals(that.tvText1_StringAttributeData) : that.tvText1_StringAttributeData != null) {
      return false;
    }
    if (tvTag2_StringAttributeData != null ? !tvTag2_StringAttributeData.equals(that.tvTag2_StringAttributeData) : that.tvTag2_StringAttributeData != null) {
      return false;
    }
    if (tvText2_StringAttributeData != null ? !tvText2_StringAttributeData.equals(that.tvText2_StringAttributeData) : that.tvText2_StringAttributeData != null) {
      return false;
    }
    if (tvTag4_StringAttributeData != null ? !tvTag4_StringAttributeData.equals(that.tvTag4_StringAttributeData) : that.tvTag4_StringAttributeData != null) {
      return false;
    }
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Each step multiplies by 31 and adds the next field. Example: with a base value h and no
   * listeners set, the three flag steps give 31*(31*(31*h)) plus 1 if showDivider is true.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (showDivider_Boolean ? 1 : 0);
    _result = 31 * _result + (tvTag3_StringAttributeData != null ? tvTag3_StringAttributeData.hashCode() : 0);
    _result = 31 * _result + (tvText1_StringAttributeData != null ? tvText1_StringAttributeData.hashCode() : 0);
    _result = 31 * _result + (tvTag2_StringAttributeData != null ? tvTag2_StringAttributeData.hashCode() : 0);
    _result = 31 * _result + (tvText2_StringAttributeData != null ? tvText2_StringAttributeData.hashCode() : 0);
    _result = 31 * _result + (tvTag4_StringAttributeData != null ? tvTag4_StringAttributeData.hashCode() : 0);
    _result = 31 * _result + (click_OnClickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The bound and unbound listeners are left out of this text.
    return "P2PItemDetailViewModel_{" +
        "showDivider_Boolean=" + showDivider_Boolean +
        ", tvTag3_StringAttributeData=" + tvTag3_StringAttributeData +
        ", tvText1_StringAttributeData=" + tvText1_StringAttributeData +
        ", tvTag2_StringAttributeData=" + tvTag2_StringAttributeData +
        ", tvText2_StringAttributeData=" + tvText2_StringAttributeData +
        ", tvTag4_StringAttributeData=" + tvTag4_StringAttributeData +
        ", click_OnClickListener=" + click_OnClickListener +
        "}" + super.toString();
  }

  // Always spans the full row.
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Returns 0 because there is no layout id to serve as the view type.
   */
  @Override
  protected int getViewType() {
    return 0;
  }
}
