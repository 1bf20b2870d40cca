/*
 * Epoxy model that describes one exit row and binds it to an ExitView. Callers set the text and
 * click listener through chained setters before adding the model to an EpoxyController. The
 * pre-bind and post-bind hooks then check that the model was not changed after it was added.
 * Binding resolves the text against the view's Context and passes both props to the view, either
 * in full or, given the previous model, only where they differ.
 */
package com.quarevan.financial.setting.presentation.view.list.models;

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
import com.quarevan.financial.R;

import java.util.BitSet;

public class ExitViewModel_ extends EpoxyModel<ExitView>
    implements GeneratedModel<ExitView>, ExitViewModelBuilder {
  /**
   * Bit 0 is set by setExitText and bit 1 by setClickListener. reset clears both.
   */
  private final BitSet changedFlags = new BitSet(2);
  private OnModelBoundListener<ExitViewModel_, ExitView> boundListener;
  private OnModelUnboundListener<ExitViewModel_, ExitView> unboundListener;
  /**
   * Starts as the exit_login string resource and is turned into text with the view's Context at
   * bind time.
   */
  private StringAttributeData textExit = new StringAttributeData(R.string.exit_login);
  @Nullable
  private View.OnClickListener clickListener = null;

  /**
   * addWithDebugValidation prepares what handlePreBind and handlePostBind later validate against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, ExitView view, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind: pushes both props whatever the view showed before.
   */
  public void bind(ExitView view) {
    super.bind(view);
    view.setExitText(textExit.toString(view.getContext()));
    view.setExitClickListener(clickListener);
  }

  /**
   * Diff bind for a reused view. With a previous ExitViewModel_, the text is pushed only if the
   * StringAttributeData values differ. The listener is pushed only when one side is null and the
   * other is not. Any other previous model falls back to the full bind.
   */
  @Override
  public void bind(ExitView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof ExitViewModel_)) {
      bind(view);
      return;
    }
    ExitViewModel_ that = (ExitViewModel_) previousModel;
    super.bind(view);
    if ((textExit != null ? !textExit.equals(that.textExit) : that.textExit != null)) {
      view.setExitText(textExit.toString(view.getContext()));
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      view.setExitClickListener(clickListener);
    }
  }

  /**
   * The bound listener runs first, so the check that follows also covers any change it made to the
   * model.
   */
  @Override
  public void handlePostBind(ExitView view, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Clears the button's listener so that a reused view does not keep calling the old one.
   */
  @Override
  public void unbind(ExitView view) {
    super.unbind(view);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, view);
    }
    view.setExitClickListener(null);
  }

  /**
   * Builds the view in code with the parent's Context, full width and content height. No layout
   * resource is involved, which is why getDefaultLayout and layout(int) throw.
   */
  @Override
  protected ExitView buildView(ViewGroup parent) {
    ExitView view = new ExitView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public ExitViewModel_ setExitText(@Nullable CharSequence textExit) {
    onMutation();
    changedFlags.set(0);
    this.textExit.setValue(textExit);
    return this;
  }

  public ExitViewModel_ setClickListener(@Nullable View.OnClickListener clickListener) {
    changedFlags.set(1);
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public ExitViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ExitViewModel_ id(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ExitViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ExitViewModel_ id(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ExitViewModel_ id(@NonNull CharSequence key, @NonNull CharSequence... others) {
    super.id(key, others);
    return this;
  }

  @Override
  public ExitViewModel_ id(@NonNull CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ExitViewModel_ layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ExitViewModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ExitViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ExitViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ExitViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Drops both listeners and returns each prop to its initial value, including a fresh default
   * text, so the model can be reused as if new.
   */
  public ExitViewModel_ reset() {
    boundListener = null;
    unboundListener = null;
    changedFlags.clear();
    textExit = new StringAttributeData(R.string.exit_login);
    clickListener = null;
    super.reset();
    return this;
  }

  /**
   * Listeners count only by whether they are set. Two models holding different non-null click
   * listeners therefore compare equal when all else matches.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ExitViewModel_)) return false;
    if (!super.equals(o)) return false;

    ExitViewModel_ that = (ExitViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((textExit != null ? !textExit.equals(that.textExit) : that.textExit != null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Matches equals: each listener adds 1 when set and 0 when not. With all else equal, a model
   * with a click listener hashes exactly 1 higher than one without, because that is the last term
   * added.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (textExit != null ? textExit.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ExitViewModel_{"
        + "textExit_StringAttributeData=" + textExit
        + ", click_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  /**
   * The row fills a whole grid row: with 3 spans the result is 3 at any position.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
