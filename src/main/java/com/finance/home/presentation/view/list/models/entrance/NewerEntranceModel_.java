/*
 * Backs a full-width list row that shows a NewerEntrance view with a left and a right Entrance.
 * Callers set both entrances through the chained setters and add the model to an EpoxyController.
 * Epoxy then creates the view in buildView and pushes the values through one of the two bind
 * methods, and the diffing bind touches only entrances that differ from the previously bound
 * model. The fields are shared by bind, equals and hashCode, so once the model is added, setter
 * calls go through onMutation and the pre- and post-bind checks compare the current state with the
 * state at the time it was added.
 */
package com.finance.home.presentation.view.list.models.entrance;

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
import com.finance.home.domain.model.NewerEntrance.Entrance;

import java.util.BitSet;

public class NewerEntranceModel_ extends EpoxyModel<NewerEntrance>
    implements GeneratedModel<NewerEntrance>, NewerEntranceModelBuilder {
  /**
   * One bit per setter: setLeftEntrance sets bit 0 and setRightEntrance sets bit 1, and reset
   * clears both.
   */
  private final BitSet changedAttributes = new BitSet(2);

  /**
   * Called from handlePostBind after every bind; equals and hashCode count it only by whether it
   * is set.
   */
  private OnModelBoundListener<NewerEntranceModel_, NewerEntrance> boundListener;

  private OnModelUnboundListener<NewerEntranceModel_, NewerEntrance> unboundListener;

  /**
   * Null is allowed and is handed to the view as is by both bind methods.
   */
  @Nullable
  private Entrance rightEntrance_Entrance;

  @Nullable
  private Entrance leftEntrance_Entrance;

  public NewerEntranceModel_() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records this model's state once it is in the controller, so handlePreBind and handlePostBind
    // have something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  protected NewerEntrance buildView(ViewGroup parent) {
    NewerEntrance view = new NewerEntrance(parent.getContext());
    // The view is made in code rather than inflated, and takes full width and content height.
    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    view.setLayoutParams(layoutParams);
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final NewerEntrance object, final int position) {
    // Fails the bind when a setter changed the model after addTo, detected through a changed
    // hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(NewerEntrance object, EpoxyModel previousModel) {
    // A previous model of another class, or null, gives nothing to diff against, so every entrance
    // is pushed.
    if (!(previousModel instanceof NewerEntranceModel_)) {
      bind(object);
      return;
    }
    // Example: previous left A and right B, new left A and right C, so only setRightEntrance(C)
    // runs; a null that replaces a non-null value also counts as a change and is pushed.
    NewerEntranceModel_ that = (NewerEntranceModel_) previousModel;
    // Calls super.bind directly, because bind(object) would push both entrances whether they
    // changed or not.
    super.bind(object);
    // Only push the attributes that differ from the previously bound model
    if ((rightEntrance_Entrance != null ? !rightEntrance_Entrance.equals(that.rightEntrance_Entrance) : that.rightEntrance_Entrance != null)) {
      object.setRightEntrance(rightEntrance_Entrance);
    }
    if ((leftEntrance_Entrance != null ? !leftEntrance_Entrance.equals(that.leftEntrance_Entrance) : that.leftEntrance_Entrance != null)) {
      object.setLeftEntrance(leftEntrance_Entrance);
    }
  }

  @Override
  public void handlePostBind(final NewerEntrance object, int position) {
    // The listener runs before the check, so a listener that changes the model is caught as well.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void bind(NewerEntrance object) {
    super.bind(object);
    // Both sides are pushed, null included, so a recycled view is given this row's values for both
    // entrances.
    object.setRightEntrance(rightEntrance_Entrance);
    object.setLeftEntrance(leftEntrance_Entrance);
  }

  @Override
  public void unbind(NewerEntrance object) {
    super.unbind(object);
    if (unboundListener != null) {
      // The unbound listener is told only after super.unbind has run.
      unboundListener.onModelUnbound(this, object);
    }
  }

  public NewerEntranceModel_ setLeftEntrance(@Nullable Entrance leftEntrance) {
    changedAttributes.set(0);
    // onMutation runs before the field is written, so a rejected change leaves the old entrance in
    // place.
    onMutation();
    this.leftEntrance_Entrance = leftEntrance;
    return this;
  }

  public NewerEntranceModel_ setRightEntrance(@Nullable Entrance rightEntrance) {
    // Same steps as setLeftEntrance, using bit 1.
    changedAttributes.set(1);
    onMutation();
    this.rightEntrance_Entrance = rightEntrance;
    return this;
  }

  @Override
  public NewerEntranceModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NewerEntranceModel_ id(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NewerEntranceModel_ id(long first, long last) {
    super.id(first, last);
    return this;
  }

  @Override
  public NewerEntranceModel_ id(@NonNull CharSequence value) {
    super.id(value);
    return this;
  }

  @Override
  public NewerEntranceModel_ id(@NonNull CharSequence firstValue,
      @NonNull CharSequence... other) {
    super.id(firstValue, other);
    return this;
  }

  @Override
  public NewerEntranceModel_ id(@NonNull CharSequence value, long suffix) {
    super.id(value, suffix);
    return this;
  }

  @Override
  public NewerEntranceModel_ layout(@LayoutRes int id) {
    // Every call throws, since the view only ever comes from buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public NewerEntranceModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public NewerEntranceModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NewerEntranceModel_ show(boolean shouldBeVisible) {
    super.show(shouldBeVisible);
    return this;
  }

  @Override
  public NewerEntranceModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  // Always spans the whole row
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // In a 3-column grid this returns 3, so no other item shares the row.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // A constant 0 is returned because this model has no layout id and getDefaultLayout throws.
    return 0;
  }

  @Override
  public NewerEntranceModel_ reset() {
    // Restores the just-constructed state: both listeners, both bits and both entrances are
    // cleared before the base fields.
    boundListener = null;
    unboundListener = null;
    changedAttributes.clear();
    rightEntrance_Entrance = leftEntrance_Entrance = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof NewerEntranceModel_)) return false;
    // Base fields such as the id are compared first; listeners count only by presence, so models
    // that differ only in which listener they hold are equal.
    if (!super.equals(o)) return false;
    NewerEntranceModel_ that = (NewerEntranceModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((leftEntrance_Entrance != null ? !leftEntrance_Entrance.equals(that.leftEntrance_Entrance) : that.leftEntrance_Entrance != null)) return false;
    if ((rightEntrance_Entrance != null ? !rightEntrance_Entrance.equals(that.rightEntrance_Entrance) : that.rightEntrance_Entrance != null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add 1 or 0, which matches equals looking only at whether they are set.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (leftEntrance_Entrance != null ? leftEntrance_Entrance.hashCode() : 0);
    result = 31 * result + (rightEntrance_Entrance != null ? rightEntrance_Entrance.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NewerEntranceModel_{"
      + "leftEntrance_Entrance=" + leftEntrance_Entrance
      + ", rightEntrance_Entrance=" + rightEntrance_Entrance
      + "}"
      + super.toString();
  }
}
