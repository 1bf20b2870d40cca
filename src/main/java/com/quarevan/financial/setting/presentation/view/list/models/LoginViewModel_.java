/*
 * Epoxy model for the login row that binds four props to a LoginView: avatar drawable, arrow
 * visibility, description text and row click listener. Callers chain the setters before adding the
 * model to an EpoxyController. After that, the pre-bind and post-bind hooks check that it was not
 * changed. Binding pushes every prop, or, when the view last showed another LoginViewModel_, only
 * those that differ. Unbinding removes the click listener from the view.
 */
package com.quarevan.financial.setting.presentation.view.list.models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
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
import com.quarevan.financial.R;

import java.util.BitSet;

public class LoginViewModel_ extends EpoxyModel<LoginView>
    implements GeneratedModel<LoginView>, LoginViewModelBuilder {
  /**
   * Bits 0 to 3 follow the setters: avatar, showArrow, loginDesc, loginClick. reset clears all
   * four.
   */
  private final BitSet changedFlags = new BitSet(4);
  private OnModelBoundListener<LoginViewModel_, LoginView> boundListener;
  private OnModelUnboundListener<LoginViewModel_, LoginView> unboundListener;
  /**
   * 0 is both the initial value and what reset restores, and bind passes it to setAvatar like any
   * other id.
   */
  @DrawableRes
  private int avatar = 0;
  private boolean showArrow = false;
  /**
   * Starts as the loginNow string resource and is turned into text with the view's Context at bind
   * time.
   */
  private StringAttributeData loginDesc = new StringAttributeData(R.string.loginNow);
  @Nullable
  private View.OnClickListener loginClick = null;

  /**
   * addWithDebugValidation prepares what handlePreBind and handlePostBind later validate against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, LoginView view, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind: pushes all four props, whatever the view showed before.
   */
  public void bind(LoginView view) {
    super.bind(view);
    view.setLoginDesc(loginDesc.toString(view.getContext()));
    view.setLoginClickListener(loginClick);
    view.setShowArrow(showArrow);
    view.setAvatar(avatar);
  }

  /**
   * Diff bind: with a previous LoginViewModel_, each prop is pushed only if it differs. For
   * example, going from showArrow true to false with the rest unchanged calls only setShowArrow.
   * The listener counts as changed only when one side is null and the other is not. Any other
   * previous model gets a full bind.
   */
  @Override
  public void bind(LoginView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof LoginViewModel_)) {
      bind(view);
      return;
    }
    LoginViewModel_ that = (LoginViewModel_) previousModel;
    super.bind(view);
    if ((loginDesc != null ? !loginDesc.equals(that.loginDesc) : that.loginDesc != null)) {
      view.setLoginDesc(loginDesc.toString(view.getContext()));
    }
    if ((loginClick == null) != (that.loginClick == null)) {
      view.setLoginClickListener(loginClick);
    }
    if (showArrow != that.showArrow) {
      view.setShowArrow(showArrow);
    }
    if (avatar != that.avatar) {
      view.setAvatar(avatar);
    }
  }

  /**
   * The bound listener runs before the check, so the check also covers changes it made.
   */
  @Override
  public void handlePostBind(LoginView view, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Removes the row's click listener so that a reused view does not keep the old one.
   */
  @Override
  public void unbind(LoginView view) {
    super.unbind(view);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, view);
    }
    view.setLoginClickListener(null);
  }

  /**
   * Built in code with full width and content height. There is no layout resource, so
   * getDefaultLayout and layout(int) throw.
   */
  @Override
  protected LoginView buildView(ViewGroup parent) {
    LoginView view = new LoginView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public LoginViewModel_ setAvatar(@DrawableRes int avatar) {
    changedFlags.set(0);
    onMutation();
    this.avatar = avatar;
    return this;
  }

  public LoginViewModel_ setShowArrow(boolean showArrow) {
    changedFlags.set(1);
    onMutation();
    this.showArrow = showArrow;
    return this;
  }

  public LoginViewModel_ setLoginDesc(@Nullable CharSequence loginDesc) {
    onMutation();
    changedFlags.set(2);
    this.loginDesc.setValue(loginDesc);
    return this;
  }

  public LoginViewModel_ setLoginClick(@Nullable View.OnClickListener loginClick) {
    changedFlags.set(3);
    onMutation();
    this.loginClick = loginClick;
    return this;
  }

  @Override
  public LoginViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LoginViewModel_ id(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LoginViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LoginViewModel_ id(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LoginViewModel_ id(@NonNull CharSequence key, @NonNull CharSequence... others) {
    super.id(key, others);
    return this;
  }

  @Override
  public LoginViewModel_ id(@NonNull CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LoginViewModel_ layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public LoginViewModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public LoginViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LoginViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LoginViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Drops both listeners and returns each prop to its initial value, with a fresh default
   * description.
   */
  public LoginViewModel_ reset() {
    boundListener = null;
    unboundListener = null;
    changedFlags.clear();
    avatar = 0;
    showArrow = false;
    loginDesc = new StringAttributeData(R.string.loginNow);
    loginClick = null;
    super.reset();
    return this;
  }

  /**
   * Avatar ids and showArrow compare by value, but listeners compare only by whether they are set.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LoginViewModel_)) return false;
    if (!super.equals(o)) return false;

    LoginViewModel_ that = (LoginViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (avatar != that.avatar) {
      return false;
    }
    if (showArrow != that.showArrow) {
      return false;
    }
    if ((loginDesc != null ? !loginDesc.equals(that.loginDesc) : that.loginDesc != null)) {
      return false;
    }
    if ((loginClick == null) != (that.loginClick == null)) {
      return false;
    }
    return true;
  }

  /**
   * Each step multiplies the running result by 31 and adds one field's share: avatar adds its id,
   * showArrow and each listener add 1 or 0. If only loginClick differs, being set on one model,
   * the hashes differ by exactly 1.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + avatar;
    result = 31 * result + (showArrow ? 1 : 0);
    result = 31 * result + (loginDesc != null ? loginDesc.hashCode() : 0);
    result = 31 * result + (loginClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LoginViewModel_{"
        + "avatar_Int=" + avatar
        + ", showArrow_Boolean=" + showArrow
        + ", loginDesc_StringAttributeData=" + loginDesc
        + ", loginClick_OnClickListener=" + loginClick
        + "}"
        + super.toString();
  }

  /**
   * Spans the full grid row: with 3 spans the result is 3.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Returns 0, because the model has no layout resource id to supply.
   */
  @Override
  protected int getViewType() {
    return 0;
  }
}
