/*
 * Epoxy model that drives an OldBottom row from a nullable url and a boolean background flag; the
 * flag reaches the view through setHighlighted. A controller adds the model, Epoxy creates the
 * view in code, then runs preBind, bind and postBind, and finally unbind. The pre-bind and
 * post-bind checks compare the current hash with the one taken at addTo, so both setters have to
 * run before the model is added. Diff binding touches the view only for properties that changed.
 * equals and hashCode take in both properties and whether each listener is set.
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

public class OldBottomModel_ extends EpoxyModel<OldBottom>
    implements GeneratedModel<OldBottom>, OldBottomModelBuilder {
  private OnModelBoundListener<OldBottomModel_, OldBottom> boundListener;

  private OnModelUnboundListener<OldBottomModel_, OldBottom> unboundListener;

  /**
   * Two bits: setUrl sets bit 0 and setBackground sets bit 1.
   */
  private final BitSet changedFlags = new BitSet(2);

  @Nullable
  private String url = (String) null;

  /**
   * false by default, which gives the plain colour background.
   */
  private boolean background = false;

  public OldBottomModel_() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the model's state as it is added, so the bind-time validations can detect any later
    // mutation.
    addWithDebugValidation(controller);
  }

  protected View buildView(ViewGroup parent) {
    return this.createView(parent);
  }

  public void handlePostBind(OldBottom object, int position) {
    this.postBind(object, position);
  }

  public void handlePreBind(EpoxyViewHolder holder, OldBottom object, int position) {
    this.preBind(holder, object, position);
  }

  public void preBind(EpoxyViewHolder holder, OldBottom object, int position) {
    // Throws if either setter ran after addTo, because that changes the hash.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void bind(OldBottom object) {
    super.bind(object);
    // Full bind sets the highlight first and then the url.
    object.setHighlighted(background);
    object.setUrl(url);
  }

  /**
   * Diff bind against the previous model. If background goes from false to true,
   * setHighlighted(true) runs; if url stays "x", setUrl is skipped; if url goes from "x" to null,
   * setUrl(null) clears the link. Any other previous model class gets a full bind.
   */
  public void bind(OldBottom object, EpoxyModel previousModel) {
    if (!(previousModel instanceof OldBottomModel_)) {
      this.bind(object);
    } else {
      OldBottomModel_ that = (OldBottomModel_)previousModel;
      super.bind(object);
      if (this.background != that.background) {
        object.setHighlighted(background);
      }
      if (this.url != null) {
        if (!this.url.equals(that.url)) {
          object.setUrl(url);
        }
      } else if (that.url != null) {
        object.setUrl(url);
      }

    }
  }

  public void postBind(OldBottom object, int position) {
    if (this.boundListener != null) {
      this.boundListener.onModelBound(this, object, position);
    }

    // Checked after the bound listener, so a listener that mutates this model causes a throw here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void unbind(OldBottom object) {
    super.unbind(object);
    if (this.unboundListener != null) {
      this.unboundListener.onModelUnbound(this, object);
    }

  }

  public OldBottomModel_ setUrl(@Nullable String url) {
    this.changedFlags.set(0);
    // Called before the field changes so Epoxy can refuse to change a model already added to a
    // controller.
    this.onMutation();
    this.url = url;
    return this;
  }

  public OldBottomModel_ setBackground(boolean background) {
    this.changedFlags.set(1);
    // Same guard as setUrl; the value is passed to the view's setHighlighted, not to a setter of
    // the same name.
    this.onMutation();
    this.background = background;
    return this;
  }

  /**
   * All id overloads forward to EpoxyModel and return this so that calls can be chained.
   */
  @Override
  public OldBottomModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OldBottomModel_ id(@NonNull Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public OldBottomModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public OldBottomModel_ id(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OldBottomModel_ id(@NonNull CharSequence key1, @NonNull CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public OldBottomModel_ id(@NonNull CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public OldBottomModel_ layout(@LayoutRes int layoutRes) {
    // Layout ids are refused because the view is constructed programmatically.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public OldBottomModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public OldBottomModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OldBottomModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OldBottomModel_ hide() {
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
    // Always the full span count, e.g. 3 of 3 in a three-column grid.
    return totalSpanCount;
  }

  @Override
  public OldBottomModel_ reset() {
    // Clears both listeners, the flags, the url and the background back to their defaults before
    // the base class resets.
    this.boundListener = null;
    this.unboundListener = null;
    this.changedFlags.clear();
    this.url = (String) null;
    this.background = false;
    super.reset();
    return this;
  }

  protected OldBottom createView(ViewGroup parent) {
    OldBottom view_ = new OldBottom(parent.getContext());
    // Fills the parent's width and wraps its height to the content.
    view_.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view_;
  }

  @Override
  public String toString() {
    return "OldBottomModel_{"
         + "url_String=" + url
         + ", background_Boolean=" + background
         + "}"
         + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OldBottomModel_) || !super.equals(o)) {
      return false;
    }

    OldBottomModel_ that = (OldBottomModel_) o;

    // Listeners are compared only by presence, never by identity.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (url != null ? !url.equals(that.url) : that.url != null) {
      return false;
    }
    if (background != that.background) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Combines the same state that equals compares: listener presence as 1 or 0, the url hash or
    // 0, and background as 1 or 0.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (url != null ? url.hashCode() : 0);
    _result = 31 * _result + (background ? 1 : 0);
    return _result;
  }

  @Override
  protected int getViewType() {
    // There is no layout id, so 0 is returned as the view type.
    return 0;
  }
}
