/*
 * Epoxy model that drives a NewerBottom row from one nullable url property. A controller adds it,
 * Epoxy builds the view through createView, then calls preBind, bind and postBind, and later
 * unbind. preBind and postBind check that the model's hash has not changed since it was added, so
 * every setter must run before addTo. Binding against a previous model pushes the url only when it
 * differs. equals and hashCode cover the url and whether each listener is set, which both the
 * diffing and the mutation checks depend on.
 */
package com.finance.home.presentation.view.list.models.bottom;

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

import java.util.BitSet;

public class NewerBottomModel_ extends EpoxyModel<NewerBottom>
    implements GeneratedModel<NewerBottom>, NewerBottomModelBuilder {
  private OnModelBoundListener<NewerBottomModel_, NewerBottom> boundListener;

  private OnModelUnboundListener<NewerBottomModel_, NewerBottom> unboundListener;

  /**
   * One bit per property; setUrl sets bit 0.
   */
  private final BitSet changedFlags = new BitSet(1);

  /**
   * Null by default, which the view treats as having no link to open.
   */
  @Nullable
  private String url = (String) null;

  public NewerBottomModel_() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at the moment it is added, so the later
    // validateStateHasNotChangedSinceAdded calls have something to compare against.
    addWithDebugValidation(controller);
  }

  protected View buildView(ViewGroup parent) {
    return this.createView(parent);
  }

  public void handlePostBind(NewerBottom object, int position) {
    this.postBind(object, position);
  }

  public void handlePreBind(EpoxyViewHolder holder, NewerBottom object, int position) {
    this.preBind(holder, object, position);
  }

  public void preBind(EpoxyViewHolder holder, NewerBottom object, int position) {
    // Throws if the hash now differs from the one taken at addTo, for example when setUrl was
    // called after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void bind(NewerBottom object) {
    super.bind(object);
    object.setUrl(url);
  }

  /**
   * Diff bind. With a previous url of "a" and a new url of "a", setUrl is skipped. With a previous
   * url of "a" and a new url of null, setUrl(null) is called so the view drops the old link. A
   * previous model of any other class gets a full bind.
   */
  public void bind(NewerBottom object, EpoxyModel previousModel) {
    if (!(previousModel instanceof NewerBottomModel_)) {
      this.bind(object);
    } else {
      NewerBottomModel_ that = (NewerBottomModel_)previousModel;
      super.bind(object);
      if (this.url != null) {
        if (!this.url.equals(that.url)) {
          object.setUrl(url);
        }
      } else if (that.url != null) {
        object.setUrl(url);
      }

    }
  }

  public void postBind(NewerBottom object, int position) {
    if (this.boundListener != null) {
      this.boundListener.onModelBound(this, object, position);
    }

    // Runs after the bound listener, so a listener that changes this model fails here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void unbind(NewerBottom object) {
    super.unbind(object);
    if (this.unboundListener != null) {
      this.unboundListener.onModelUnbound(this, object);
    }

  }

  public NewerBottomModel_ setUrl(@Nullable String url) {
    this.changedFlags.set(0);
    // onMutation runs before the write so that Epoxy can reject a change to a model that has
    // already been added to a controller.
    this.onMutation();
    this.url = url;
    return this;
  }

  /**
   * The id overloads only forward to EpoxyModel and return this, which keeps calls chainable.
   */
  @Override
  public NewerBottomModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NewerBottomModel_ id(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NewerBottomModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public NewerBottomModel_ id(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NewerBottomModel_ id(@NonNull CharSequence key1, @NonNull CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public NewerBottomModel_ id(@NonNull CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public NewerBottomModel_ layout(@LayoutRes int layoutRes) {
    // The view is built in code, so any layout id is rejected.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public NewerBottomModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public NewerBottomModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NewerBottomModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NewerBottomModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, for example 2 of 2 in a two-column grid, so the row always fills the
    // width.
    return totalSpanCount;
  }

  @Override
  public NewerBottomModel_ reset() {
    // Restores the defaults: both listeners, the flags and the url are cleared before the base
    // state is reset.
    this.boundListener = null;
    this.unboundListener = null;
    this.changedFlags.clear();
    this.url = (String) null;
    super.reset();
    return this;
  }

  protected NewerBottom createView(ViewGroup parent) {
    NewerBottom view_ = new NewerBottom(parent.getContext());
    // MATCH_PARENT width with WRAP_CONTENT height, so the row spans its parent and sizes to its
    // own content.
    view_.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view_;
  }

  @Override
  public String toString() {
    return "NewerBottomModel_{"
         + "url_String=" + url
         + "}"
         + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof NewerBottomModel_) || !super.equals(o)) {
      return false;
    }

    NewerBottomModel_ that = (NewerBottomModel_) o;

    // Listeners count only by whether they are set, so two models with different non-null
    // listeners still compare equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (url != null ? !url.equals(that.url) : that.url != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0, and the url adds its hash or 0 when null.
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (url != null ? url.hashCode() : 0);
    return _result;
  }

  @Override
  protected int getViewType() {
    // Returns 0 because there is no layout id to serve as the view type.
    return 0;
  }
}
