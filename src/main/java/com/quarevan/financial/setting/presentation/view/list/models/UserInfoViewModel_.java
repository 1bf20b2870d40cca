/*
 * Epoxy model that holds the display state for one user info row and pushes it onto a UserInfoView
 * built in code. Callers chain the setters, then add the model to an EpoxyController. Each setter
 * sets its bit in changedFlags and calls onMutation before writing its field. Once the model is
 * added its state must stay fixed, because handlePreBind and handlePostBind both check that it has
 * not changed. On bind the model pushes every property, or, given a previous UserInfoViewModel_,
 * only those that differ; unbind detaches the click listener. equals and hashCode cover the same
 * fields so diffing can tell models apart.
 */
package com.quarevan.financial.setting.presentation.view.list.models;

import android.graphics.Bitmap;
import android.view.View;
import android.view.View.OnClickListener;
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

import java.util.BitSet;

public class UserInfoViewModel_ extends EpoxyModel<UserInfoView>
    implements GeneratedModel<UserInfoView>, UserInfoViewModelBuilder {
  /**
   * Optional callbacks run after bind and on unbind; only whether each is present, not which
   * object it is, enters equals and hashCode.
   */
  private OnModelBoundListener<UserInfoViewModel_, UserInfoView> boundListener;
  private OnModelUnboundListener<UserInfoViewModel_, UserInfoView> unboundListener;

  /**
   * One bit per property setter, indices 0 to 5. clearFields resets them all.
   */
  private final BitSet changedFlags = new BitSet(6);

  /**
   * Drawable resource id for the avatar; 0 is the declared default and is what clearFields
   * restores.
   */
  @DrawableRes
  private int avatarRes_Int = 0;

  @Nullable
  private String avatarUrl_String = null;

  @Nullable
  private Bitmap avatarBitmap_Bitmap = null;

  private boolean showArrow_Boolean = false;

  /**
   * Holds the nickname unresolved, so it becomes a String only at bind time using the view's
   * context; it starts with a null value.
   */
  private StringAttributeData nickname_StringAttributeData = new StringAttributeData((CharSequence) null);

  @Nullable
  private OnClickListener click_OnClickListener = null;

  /**
   * Returning the full span count makes the row fill a whole line in a grid, e.g. all 4 columns
   * when the span count is 4.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * There is no layout resource: the view comes from createView through buildView, so asking for a
   * layout fails.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * A constant view type is used because no layout id exists to derive one from.
   */
  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  protected View buildView(ViewGroup parent) {
    return createView(parent);
  }

  /**
   * Asks Epoxy to save and restore this view's state as it is recycled.
   */
  @Override
  public boolean shouldSaveViewState() {
    return true;
  }

  /**
   * The debug validation after the normal add gives the validate calls in handlePreBind and
   * handlePostBind a state to compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Builds the view in code, filling the parent's width and wrapping its height;
   * MarginLayoutParams let the view carry margins.
   */
  protected UserInfoView createView(ViewGroup parent) {
    UserInfoView view = new UserInfoView(parent.getContext());

    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * Fails the bind if the model's state differs from when it was added to the controller.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, UserInfoView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  /**
   * Full bind writes every property and resolves the nickname against the view's context; it runs
   * on first bind and when the previous model is of another class.
   */
  @Override
  public void bind(UserInfoView object) {
    super.bind(object);
    object.setAvatarRes(avatarRes_Int);
    object.setAvatarUrl(avatarUrl_String);
    object.setNickname(nickname_StringAttributeData.toString(object.getContext()));
    object.setShowArrow(showArrow_Boolean);
    object.setClickListener(click_OnClickListener);
    object.setAvatarBitmap(avatarBitmap_Bitmap);
  }

  @Override
  public void bind(UserInfoView object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so this falls back to the
    // full bind.
    if (!(previousModel instanceof UserInfoViewModel_)) {
      bind(object);
      return;
    }
    UserInfoViewModel_ that = (UserInfoViewModel_) previousModel;
    super.bind(object);
    // Only push the properties that differ from the previously bound model.
    if (avatarRes_Int != that.avatarRes_Int) {
      object.setAvatarRes(avatarRes_Int);
    }
    // Null-aware value check: two null URLs count as equal, so setAvatarUrl is skipped.
    if ((avatarUrl_String != null ? !avatarUrl_String.equals(that.avatarUrl_String) : that.avatarUrl_String != null)) {
      object.setAvatarUrl(avatarUrl_String);
    }
    if ((nickname_StringAttributeData != null ? !nickname_StringAttributeData.equals(that.nickname_StringAttributeData) : that.nickname_StringAttributeData != null)) {
      object.setNickname(nickname_StringAttributeData.toString(object.getContext()));
    }
    if (showArrow_Boolean != that.showArrow_Boolean) {
      object.setShowArrow(showArrow_Boolean);
    }
    // The listener and, below, the bitmap are compared only by whether each is null, so replacing
    // one non-null value with another does not call the setter here.
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      object.setClickListener(click_OnClickListener);
    }
    if ((avatarBitmap_Bitmap == null) != (that.avatarBitmap_Bitmap== null)) {
      object.setAvatarBitmap(avatarBitmap_Bitmap);
    }
  }

  /**
   * The bound listener runs first, so the validation that follows also catches changes made inside
   * it.
   */
  @Override
  public void handlePostBind(UserInfoView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * After the unbound listener is told, the click listener is removed from the view so a recycled
   * view does not keep it.
   */
  @Override
  public void unbind(UserInfoView object) {
    super.unbind(object);

    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    object.setClickListener((OnClickListener) null);
  }

  /**
   * Like each setter here, this sets its own bit and calls onMutation before the field changes,
   * and it returns this for chaining.
   */
  public UserInfoViewModel_ setAvatarRes(@DrawableRes int avatarRes_Int) {
    this.changedFlags.set(0);
    onMutation();
    this.avatarRes_Int = avatarRes_Int;
    return this;
  }

  public UserInfoViewModel_ setAvatarUrl(@Nullable String avatarUrl_String) {
    this.changedFlags.set(1);
    onMutation();
    this.avatarUrl_String = avatarUrl_String;
    return this;
  }

  public UserInfoViewModel_ setAvatarBitmap(@Nullable Bitmap avatarBitmap_Bitmap) {
    this.changedFlags.set(2);
    onMutation();
    this.avatarBitmap_Bitmap = avatarBitmap_Bitmap;
    return this;
  }

  public UserInfoViewModel_ setShowArrow(boolean showArrow_Boolean) {
    this.changedFlags.set(3);
    onMutation();
    this.showArrow_Boolean = showArrow_Boolean;
    return this;
  }

  /**
   * Only the held value changes, not the holder; it is turned into text at bind time.
   */
  public UserInfoViewModel_ setNickname(@Nullable CharSequence nickname) {
    onMutation();
    this.changedFlags.set(4);
    this.nickname_StringAttributeData.setValue(nickname);
    return this;
  }

  public UserInfoViewModel_ setClickListener(@Nullable OnClickListener click) {
    this.changedFlags.set(5);
    onMutation();
    this.click_OnClickListener = click;
    return this;
  }

  /**
   * These id overloads and the base-class overrides that follow only narrow the return type to
   * this class so calls can chain.
   */
  @Override
  public UserInfoViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public UserInfoViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public UserInfoViewModel_ id(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public UserInfoViewModel_ id(@NonNull CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public UserInfoViewModel_ id(@NonNull CharSequence key1, @NonNull CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public UserInfoViewModel_ id(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Throws like getDefaultLayout, since this view is never inflated from a layout id.
   */
  @Override
  public UserInfoViewModel_ layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public UserInfoViewModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public UserInfoViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public UserInfoViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public UserInfoViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public UserInfoViewModel_ reset() {
    return clearFields();
  }

  /**
   * Restores every field to its declared default, replaces the nickname holder with a fresh null
   * one and drops both model listeners, then lets the base class reset its own state.
   */
  public UserInfoViewModel_ clearFields() {
    boundListener = null;
    unboundListener = null;
    changedFlags.clear();
    avatarRes_Int = 0;
    avatarUrl_String = null;
    avatarBitmap_Bitmap = null;
    showArrow_Boolean = false;
    nickname_StringAttributeData = new StringAttributeData((CharSequence) null);
    click_OnClickListener = null;

    super.reset();
    return this;
  }
  /**
   * Lists this model's fields, then appends the base class's text.
   */
  @Override
  public String toString() {
    return "UserInfoViewModel_{"
        + "avatarRes_Int=" + avatarRes_Int
        + ", avatarUrl_String=" + avatarUrl_String
        + ", avatarBitmap_Bitmap=" + avatarBitmap_Bitmap
        + ", showArrow_Boolean=" + showArrow_Boolean
        + ", nickname_StringAttributeData=" + nickname_StringAttributeData
        + ", click_OnClickListener=" + click_OnClickListener
        + "}"
        + super.toString();
  }

  /**
   * Used when diffing models: base-class fields must match, the URL and nickname are compared by
   * value, numbers and booleans directly, and listeners and the bitmap by presence only.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof UserInfoViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    UserInfoViewModel_ that = (UserInfoViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (avatarRes_Int != that.avatarRes_Int) {
      return false;
    }
    if (avatarUrl_String != null ? !avatarUrl_String.equals(that.avatarUrl_String) : that.avatarUrl_String != null) {
      return false;
    }
    if ((avatarBitmap_Bitmap == null) != (that.avatarBitmap_Bitmap == null)) {
      return false;
    }
    if (showArrow_Boolean != that.showArrow_Boolean) {
      return false;
    }
    if (nickname_StringAttributeData != null ? !nickname_StringAttributeData.equals(that.nickname_StringAttributeData) : that.nickname_StringAttributeData != null) {
      return false;
    }
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals field by field with the 31 multiplier; presence-only fields add 1 or 0, e.g. a
   * set click listener adds 1 at the last step.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + avatarRes_Int;
    result = 31 * result + (avatarUrl_String != null ? avatarUrl_String.hashCode() : 0);
    result = 31 * result + (avatarBitmap_Bitmap != null ? 1 : 0);
    result = 31 * result + (showArrow_Boolean ? 1 : 0);
    result = 31 * result + (nickname_StringAttributeData != null ? nickname_StringAttributeData.hashCode() : 0);
    result = 31 * result + (click_OnClickListener != null ? 1 : 0);
    return result;
  }
}
