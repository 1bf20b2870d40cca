/*
 * Epoxy model for a ProductDividerView row, built in code instead of from a layout resource and
 * always spanning the full grid width. It holds no attributes, so binding only runs the base logic
 * plus optional bound and unbound callbacks. The withId, setShown and setHidden builders return
 * this, and the inherited id, show, hide, reset and layout calls forward to them. Registration in
 * addTo records state for the mutation checks done around each bind, and equals and hashCode cover
 * the base state plus whether each callback is set.
 */
package com.finance.home.presentation.view.list.models.divider;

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

public class ProductDividerViewModel_ extends EpoxyModel<ProductDividerView>
                    implements GeneratedModel<ProductDividerView>, ProductDividerViewModelBuilder {

  /**
   * Invoked after a bind when non-null; nothing in the bind path requires it to be set.
   */
  private OnModelBoundListener<ProductDividerViewModel_, ProductDividerView> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Invoked after the base unbind when non-null.
   */
  private OnModelUnboundListener<ProductDividerViewModel_, ProductDividerView> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Holds which attributes were set; there are none, and clearState clears it anyway.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(0);

  public ProductDividerViewModel_() {
    super();
  }
  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void bind(ProductDividerView view) {
    super.bind(view);
  }


  /**
   * Always the whole span count, e.g. 3 of 3 columns, so the divider never shares a row with
   * another item.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  public ProductDividerViewModel_ withId(long viewId) {
    super.id(viewId);
    return this;
  }
  public ProductDividerViewModel_ withId(@NonNull Number... hashParts) {
    super.id(hashParts);
    return this;
  }

  public ProductDividerViewModel_ withId(long viewId1, long viewId2) {
    super.id(viewId1, viewId2);
    return this;
  }

  public ProductDividerViewModel_ withId(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  public ProductDividerViewModel_ withId(@NonNull CharSequence key, @NonNull CharSequence... subkeys) {
    super.id(key, subkeys);
    return this;
  }

  public ProductDividerViewModel_ withId(@NonNull CharSequence key, long identifier) {
    super.id(key, identifier);
    return this;
  }

  /**
   * Throws on every call; since layout() forwards here, a layout resource cannot be attached to
   * this model.
   */
  public ProductDividerViewModel_ withLayout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }
  public ProductDividerViewModel_ withSpanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public ProductDividerViewModel_ setShown() {
    super.show();
    return this;
  }

  public ProductDividerViewModel_ setShown(boolean show) {
    super.show(show);
    return this;
  }

  public ProductDividerViewModel_ setHidden() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Skips inflation and constructs the view through createView.
   */
  @Override
  protected View buildView(ViewGroup parent) {
    return createView(parent);
  }

  protected ProductDividerView createView(@NonNull ViewGroup parent) {
    ProductDividerView view = new ProductDividerView(parent.getContext());
    // Full parent width; the height is left to the inflated product divider layout.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * No attributes exist to diff against the previous model, so either branch ends in the same base
   * bind.
   */
  @Override
  public void bind(ProductDividerView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof ProductDividerViewModel_)) {
      bind(view);
      return;
    }
    ProductDividerViewModel_ that = (ProductDividerViewModel_) previousModel;
    super.bind(view);
  }

  /**
   * Clears callbacks and attribute bits, then runs the base reset; reset() forwards here and uses
   * super.reset() so it does not recurse.
   */
  public ProductDividerViewModel_ clearState() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    super.reset();
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final ProductDividerView view, final int position) {
    // Reports the given message if the state recorded at addTo no longer matches, meaning the
    // model was changed after being added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ProductDividerView object, int position) {
    // Callback first and check second, so any mutation made inside the callback is reported as a
    // change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ProductDividerView view) {
    // The unbind callback receives the view only after the base unbind has run.
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
  }

  @Override
  public EpoxyModel<ProductDividerView> hide() {
    return setHidden();
  }

  @Override
  public EpoxyModel<ProductDividerView> reset() {
    return clearState();
  }

  @Override
  public EpoxyModel<ProductDividerView> show(boolean show) {
    return setShown(show);
  }

  @Override
  public EpoxyModel<ProductDividerView> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    return withSpanSizeOverride(spanSizeOverride);
  }

  @Override
  public EpoxyModel<ProductDividerView> show() {
    return setShown();
  }

  @Override
  public EpoxyModel<ProductDividerView> layout(@LayoutRes int layoutRes) {
    return withLayout(layoutRes);
  }

  @Override
  public EpoxyModel<ProductDividerView> id(@NonNull CharSequence key, @NonNull CharSequence... otherKeys) {
    return withId(key, otherKeys);
  }

  @Override
  public EpoxyModel<ProductDividerView> id(long id) {
    return withId(id);
  }

  @Override
  public EpoxyModel<ProductDividerView> id(@NonNull CharSequence key) {
    return withId(key);
  }

  @Override
  public EpoxyModel<ProductDividerView> id(@NonNull CharSequence key, long id) {
    return withId(key, id);
  }

  @Override
  public EpoxyModel<ProductDividerView> id(@NonNull Number... ids) {
    return withId(ids);
  }

  @Override
  public EpoxyModel<ProductDividerView> id(long id1, long id2) {
    return withId(id1, id2);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The order matters: the model is added first, then its current state is recorded for the
    // later bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public String toString() {
    return "ProductDividerViewModel_{}"
     + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    // Two models are equal when the base state matches and each callback is either set in both or
    // null in both, whatever callback objects they hold.
    if (this == o) return true;
    if (!(o instanceof ProductDividerViewModel_)) return false;
    if (!super.equals(o)) return false;

    ProductDividerViewModel_ that = (ProductDividerViewModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Folds 1 or 0 per callback; with base hash h and only an unbound callback the result is
    // 31*(31h)+1 = 961h+1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }
}
