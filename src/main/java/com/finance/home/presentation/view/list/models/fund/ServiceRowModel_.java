/*
 * Epoxy row model that adds five values (rowType, two target URLs, two image URLs) and
 * bound/unbound listeners on top of ServiceRowModel, and inflates fin_home_sdk_fund_service_row by
 * default. Each of the five value setters calls onMutation before writing, and equals and hashCode
 * cover those values, so Epoxy can diff one model against another and can check that nothing
 * changed between addTo and binding. The Epoxy-typed methods such as id, show and layout forward
 * to typed with/make/set methods that call the superclass and return this, which keeps builder
 * chains typed as ServiceRowModel_.
 */
package com.finance.home.presentation.view.list.models.fund;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.sdkfinancehome.R;

public class ServiceRowModel_ extends ServiceRowModel
    implements GeneratedModel, ServiceRowModelBuilder {
  /**
   * Only its nullness counts in equals and hashCode; dispatchPostBind calls it after each bind,
   * before the post-bind state check.
   */
  private OnModelBoundListener<ServiceRowModel_, ServiceRowModel.ViewHolder> boundListener;
  /**
   * Called from unbind after the superclass has handled the holder.
   */
  private OnModelUnboundListener<ServiceRowModel_, ServiceRowModel.ViewHolder> unboundListener;

  /**
   * Epoxy asks for a fresh holder through this hook, which delegates to createViewHolder so a
   * subclass can change the holder in one place.
   */
  @Override
  protected ServiceRowModel.ViewHolder createNewHolder() {
    return createViewHolder();
  }

  /**
   * The cast assumes Epoxy passes back the holder made by createNewHolder; any other type throws
   * ClassCastException.
   */
  @Override
  public void handlePostBind(Object object, int position) {
    dispatchPostBind((ServiceRowModel.ViewHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    validatePreBind(holder, (ServiceRowModel.ViewHolder) object, position);
  }

  /**
   * This and the following Epoxy-typed overrides call a typed method that uses super, never the
   * override itself, so there is no recursion and the caller still gets this instance.
   */
  @Override
  public EpoxyModel hide() {
    return makeHidden();
  }

  @Override
  public EpoxyModel id(long id) {
    return withId(id);
  }

  @Override
  public EpoxyModel id(long id1, long id2) {
    return withIdPair(id1, id2);
  }

  @Override
  public EpoxyModel id(@NonNull CharSequence key) {
    return withIdText(key);
  }

  @Override
  public EpoxyModel id(@NonNull CharSequence key, long id) {
    return withIdTextAndNumber(key, id);
  }

  @Override
  public EpoxyModel id(@NonNull CharSequence key, @NonNull CharSequence[] others) {
    return withIdTexts(key, others);
  }

  @Override
  public EpoxyModel id(@NonNull Number[] ids) {
    return withIds(ids);
  }

  @Override
  public EpoxyModel layout(@LayoutRes int arg0) {
    return withLayout(arg0);
  }

  @Override
  public EpoxyModel reset() {
    return resetState();
  }

  @Override
  public EpoxyModel show() {
    return makeShown();
  }

  @Override
  public EpoxyModel show(boolean show) {
    return setShown(show);
  }

  @Override
  public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
    return withSpanSizeOverride(arg0);
  }

  /**
   * super.addTo registers the model with the controller first; addWithDebugValidation then records
   * the baseline that the later validateStateHasNotChangedSinceAdded calls compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Fails before binding if any value covered by hashCode changed after addTo, for example a
   * setText1 call made once the model was already in the controller.
   */
  public void validatePreBind(EpoxyViewHolder holder, ServiceRowModel.ViewHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The bound listener runs before the check, so a listener that mutates the model is caught by
   * the check that follows.
   */
  public void dispatchPostBind(ServiceRowModel.ViewHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * The superclass unbind runs before the unbound listener, so the listener sees the holder after
   * ServiceRowModel has finished with it.
   */
  @Override
  public void unbind(ServiceRowModel.ViewHolder object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * Each value setter calls onMutation before the write so Epoxy's debug validation can catch a
   * change made after the model joined a controller; 0 is the rowType value resetState restores.
   */
  public ServiceRowModel_ setType(int rowType) {
    onMutation();
    this.rowType = rowType;
    return this;
  }

  /**
   * Writes targetUrl1; likewise setText2 writes targetUrl2, and setTag1 and setTag2 write
   * imageUrl1 and imageUrl2.
   */
  public ServiceRowModel_ setText1(String targetUrl1) {
    onMutation();
    this.targetUrl1 = targetUrl1;
    return this;
  }

  public ServiceRowModel_ setText2(String targetUrl2) {
    onMutation();
    this.targetUrl2 = targetUrl2;
    return this;
  }

  public ServiceRowModel_ setTag1(String imageUrl1) {
    onMutation();
    this.imageUrl1 = imageUrl1;
    return this;
  }

  public ServiceRowModel_ setTag2(String imageUrl2) {
    onMutation();
    this.imageUrl2 = imageUrl2;
    return this;
  }

  /**
   * The with-id methods pass their arguments unchanged to the matching EpoxyModel.id overload and
   * return this for chaining.
   */
  public ServiceRowModel_ withId(long arg0) {
    super.id(arg0);
    return this;
  }

  public ServiceRowModel_ withIds(@NonNull Number... arg0) {
    super.id(arg0);
    return this;
  }

  public ServiceRowModel_ withIdPair(long arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  public ServiceRowModel_ withIdText(@NonNull CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  public ServiceRowModel_ withIdTexts(@NonNull CharSequence arg0, @NonNull CharSequence... arg1) {
    super.id(arg0, arg1);
    return this;
  }

  public ServiceRowModel_ withIdTextAndNumber(@NonNull CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  public ServiceRowModel_ withLayout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  public ServiceRowModel_ withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  public ServiceRowModel_ makeShown() {
    super.show();
    return this;
  }

  public ServiceRowModel_ setShown(boolean show) {
    super.show(show);
    return this;
  }

  public ServiceRowModel_ makeHidden() {
    super.hide();
    return this;
  }

  protected ServiceRowModel.ViewHolder createViewHolder() {
    return new ServiceRowModel.ViewHolder();
  }

  /**
   * Used when no layout was set through layout or withLayout.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.fin_home_sdk_fund_service_row;
  }

  /**
   * Clears both listeners and all five values back to null or 0 before super.reset clears the base
   * model's state, so equals then treats the model like a fresh one.
   */
  public ServiceRowModel_ resetState() {
    boundListener = null;
    unboundListener = null;
    rowType = 0;
    targetUrl1 = null;
    targetUrl2 = null;
    imageUrl1 = null;
    imageUrl2 = null;
    super.reset();
    return this;
  }

  /**
   * Listeners compare by nullness only, so two models with different non-null bound listeners are
   * equal; strings compare by equals, with null matching only null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ServiceRowModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ServiceRowModel_ that = (ServiceRowModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (rowType != that.rowType) {
      return false;
    }
    if (targetUrl1 != null ? !targetUrl1.equals(that.targetUrl1) : that.targetUrl1 != null) {
      return false;
    }
    if (targetUrl2 != null ? !targetUrl2.equals(that.targetUrl2) : that.targetUrl2 != null) {
      return false;
    }
    if (imageUrl1 != null ? !imageUrl1.equals(that.imageUrl1) : that.imageUrl1 != null) {
      return false;
    }
    if (imageUrl2 != null ? !imageUrl2.equals(that.imageUrl2) : that.imageUrl2 != null) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals field for field so equal models hash alike; each listener adds 1 if set and 0
   * if not, and rowType adds its raw value, e.g. rowType 3 contributes 3 at its step of the
   * 31-multiplier chain.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + rowType;
    result = 31 * result + (targetUrl1 != null ? targetUrl1.hashCode() : 0);
    result = 31 * result + (targetUrl2 != null ? targetUrl2.hashCode() : 0);
    result = 31 * result + (imageUrl1 != null ? imageUrl1.hashCode() : 0);
    result = 31 * result + (imageUrl2 != null ? imageUrl2.hashCode() : 0);
    return result;
  }

  /**
   * Prints the fields under the setter names type, text1, text2, tag1 and tag2, followed by the
   * superclass string.
   */
  @Override
  public String toString() {
    return "ServiceRowModel_{"
        + "type=" + rowType
        + ", text1=" + targetUrl1
        + ", text2=" + targetUrl2
        + ", tag1=" + imageUrl1
        + ", tag2=" + imageUrl2
        + "}"
        + super.toString();
  }
}
