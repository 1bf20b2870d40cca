/*
 * Epoxy model for BBSHLView that holds five props (icon, notice list and three listeners) plus
 * bound and unbound listeners. bindView pushes every prop into the view, bindDiff pushes only
 * those that differ from the previous model, and dispatchUnbind clears the view's listeners when
 * the view is released. Setters call onMutation, and equals and hashCode cover every prop, which
 * gives Epoxy what it needs to diff models and to check that nothing changed between addTo,
 * binding and the bind call itself. getSpanSize makes the row fill the full width of a grid.
 */
package com.finance.home.presentation.view.list.models.headline;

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
import com.finance.home.presentation.view.widget.NoticeView;
import com.sdkfinancehome.R;

import java.util.BitSet;
import java.util.List;

public class BBSHLViewModel_ extends EpoxyModel
    implements GeneratedModel, BBSHLViewModelBuilder {
  /**
   * One bit per prop, in setter order: 0 icon, 1 noticeList, 2 onItemClickListener,
   * 3 onItemChangeListener, 4 onClickListener. resetState clears them all.
   */
  private final BitSet setFlags = new BitSet(5);
  /**
   * onModelBound receives this model and the BBSHLView cast in handlePostBind.
   */
  private OnModelBoundListener boundListener;
  private OnModelUnboundListener unboundListener;
  @Nullable
  private String icon;
  @Nullable
  private List<String> noticeList;
  @Nullable
  private NoticeView.OnItemClickListener onItemClickListener;
  @Nullable
  private NoticeView.OnItemChangeListener onItemChangeListener;
  @Nullable
  private View.OnClickListener onClickListener;

  /**
   * The cast means the layout's root view must be a BBSHLView, or binding throws
   * ClassCastException.
   */
  @Override
  public void bind(Object object) {
    bindView((BBSHLView) object);
  }

  /**
   * Epoxy calls this form when a previous model was bound to the same view, letting bindDiff skip
   * unchanged props.
   */
  @Override
  public void bind(Object object, EpoxyModel previousModel) {
    bindDiff((BBSHLView) object, previousModel);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    dispatchPostBind((BBSHLView) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    validatePreBind(holder, (BBSHLView) object, position);
  }

  /**
   * Like the other Epoxy-typed overrides here, it forwards to a typed method that calls super and
   * returns this model.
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
   * Routes to dispatchUnbind, which also clears the listeners held by the view.
   */
  @Override
  public void unbind(Object object) {
    dispatchUnbind((BBSHLView) object);
  }

  /**
   * Registers with the controller first, then records the baseline used by the later state checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public void validatePreBind(EpoxyViewHolder holder, BBSHLView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Sets every prop in the order notice list, item change listener, icon, item click listener,
   * click listener; null values are passed too, so a prop this model leaves unset clears whatever
   * a previous model put on the view.
   */
  public void bindView(BBSHLView object) {
    super.bind(object);

    object.setNoticeList(noticeList);

    object.setOnItemChangeClick(onItemChangeListener);

    object.loadIcon(icon);

    object.setOnItemClick(onItemClickListener);

    object.setOnClick(onClickListener);
  }

  /**
   * A previous model of another class offers nothing to compare, so it falls back to a full
   * bindView.
   */
  public void bindDiff(BBSHLView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof BBSHLViewModel_)) {
      bindView(object);
      return;
    }
    BBSHLViewModel_ that = (BBSHLViewModel_) previousModel;
    super.bind(object);

    // The notice list and icon use equals, so an equal list in a new instance does not reset the
    // NoticeView.
    if (noticeList != null ? !noticeList.equals(that.noticeList) : that.noticeList != null) {
      object.setNoticeList(noticeList);
    }
    // Listeners are compared only by nullness: a change from one non-null listener to another
    // non-null one is not pushed to the view in this path.
    if ((onItemChangeListener == null) != (that.onItemChangeListener == null)) {
      object.setOnItemChangeClick(onItemChangeListener);
    }
    if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
      object.loadIcon(icon);
    }
    if ((onItemClickListener == null) != (that.onItemClickListener == null)) {
      object.setOnItemClick(onItemClickListener);
    }
    if ((onClickListener == null) != (that.onClickListener == null)) {
      object.setOnClick(onClickListener);
    }
  }

  /**
   * The bound listener runs first, so any mutation it makes is caught by the check that follows.
   */
  public void dispatchPostBind(BBSHLView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * After the unbound listener runs, the three listeners are nulled on the view so a reused
   * BBSHLView no longer calls this model's handlers; the icon and notice list stay until the next
   * bind.
   */
  public void dispatchUnbind(BBSHLView object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }

    object.setOnItemClick((NoticeView.OnItemClickListener) null);

    object.setOnItemChangeClick((NoticeView.OnItemChangeListener) null);

    object.setOnClick((View.OnClickListener) null);
  }

  /**
   * Each setter calls onMutation before storing, so a change made after addTo is caught by Epoxy's
   * debug validation.
   */
  public BBSHLViewModel_ setIcon(@Nullable String icon) {
    setFlags.set(0);
    onMutation();
    this.icon = icon;
    return this;
  }

  public BBSHLViewModel_ setNoticeList(@Nullable List<String> noticeList) {
    setFlags.set(1);
    onMutation();
    this.noticeList = noticeList;
    return this;
  }

  public BBSHLViewModel_ setOnItemClickListener(@Nullable NoticeView.OnItemClickListener onItemClickListener) {
    setFlags.set(2);
    onMutation();
    this.onItemClickListener = onItemClickListener;
    return this;
  }

  public BBSHLViewModel_ setOnItemChangeListener(@Nullable NoticeView.OnItemChangeListener onItemChangeListener) {
    setFlags.set(3);
    onMutation();
    this.onItemChangeListener = onItemChangeListener;
    return this;
  }

  public BBSHLViewModel_ setOnClickListener(@Nullable View.OnClickListener onClickListener) {
    setFlags.set(4);
    onMutation();
    this.onClickListener = onClickListener;
    return this;
  }

  public BBSHLViewModel_ withId(long arg0) {
    super.id(arg0);
    return this;
  }

  public BBSHLViewModel_ withIds(@NonNull Number... arg0) {
    super.id(arg0);
    return this;
  }

  public BBSHLViewModel_ withIdPair(long arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  public BBSHLViewModel_ withIdText(@NonNull CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  public BBSHLViewModel_ withIdTexts(@NonNull CharSequence arg0, @NonNull CharSequence... arg1) {
    super.id(arg0, arg1);
    return this;
  }

  public BBSHLViewModel_ withIdTextAndNumber(@NonNull CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  public BBSHLViewModel_ withLayout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  public BBSHLViewModel_ withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  public BBSHLViewModel_ makeShown() {
    super.show();
    return this;
  }

  public BBSHLViewModel_ setShown(boolean show) {
    super.show(show);
    return this;
  }

  public BBSHLViewModel_ makeHidden() {
    super.hide();
    return this;
  }

  /**
   * Used when no layout is given through layout or withLayout; its root must be a BBSHLView for
   * the casts in bind.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.fin_home_sdk_defult_headline;
  }

  /**
   * Returns the whole span count, e.g. 4 in a four-column grid, so this row always takes a full
   * line.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Also clears setFlags so no prop counts as set; super.reset runs last.
   */
  public BBSHLViewModel_ resetState() {
    boundListener = null;
    unboundListener = null;
    setFlags.clear();
    icon = null;
    noticeList = null;
    onItemClickListener = null;
    onItemChangeListener = null;
    onClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Matches bindDiff: the icon and list compare by equals, the listeners by nullness only.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BBSHLViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BBSHLViewModel_ that = (BBSHLViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
      return false;
    }
    if (noticeList != null ? !noticeList.equals(that.noticeList) : that.noticeList != null) {
      return false;
    }
    if ((onItemClickListener == null) != (that.onItemClickListener == null)) {
      return false;
    }
    if ((onItemChangeListener == null) != (that.onItemChangeListener == null)) {
      return false;
    }
    if ((onClickListener == null) != (that.onClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Listener fields add 1 or 0, so swapping one non-null listener for another leaves the hash, and
   * the post-add check, unchanged.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (icon != null ? icon.hashCode() : 0);
    result = 31 * result + (noticeList != null ? noticeList.hashCode() : 0);
    result = 31 * result + (onItemClickListener != null ? 1 : 0);
    result = 31 * result + (onItemChangeListener != null ? 1 : 0);
    result = 31 * result + (onClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Labels pair each prop with its argument type, e.g. icon_String.
   */
  @Override
  public String toString() {
    return "BBSHLViewModel_{"
        + "icon_String=" + icon
        + ", noticeList_List=" + noticeList
        + ", onItemClick_OnItemClickListener=" + onItemClickListener
        + ", onItemChangeClick_OnItemChangeListener=" + onItemChangeListener
        + ", onClick_OnClickListener=" + onClickListener
        + "}"
        + super.toString();
  }
}
