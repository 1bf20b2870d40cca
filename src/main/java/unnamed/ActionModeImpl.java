/*
 * An action mode that delegates its title, subtitle and custom view to an ActionBarContextView.
 * Its menu is built on the view's context and has this object registered as its callback, so item
 * selections and menu mode changes come back here. Selections go to the wrapper's holderB. finish,
 * invalidate and mode changes go to the wrapper's destroy and prepare hooks. The finished flag
 * makes finish take effect once.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionModeCompat implements MenuCallback2 {
  public final Context context;
  public final ActionBarContextView contextView;
  public final ActionModeCallbackWrapper callback;
  public final FragmentRecord menu;
  public boolean finished;
  public WeakReference customViewRef;

  public ActionModeImpl(Context context, ActionBarContextView contextView, ActionModeCallbackWrapper callback) {
    this.context = context;
    this.contextView = contextView;
    this.callback = callback;
    this.menu = (new FragmentRecord(contextView.getContext())).setDefaultShowAsAction(1);
    // Without this registration, onMenuItemSelected and onMenuModeChange would never be called for
    // this mode's menu.
    this.menu.setCallback(this);
  }

  @Override
  public final void finish() {
    // A second call to finish does nothing, so the destroy callback and the accessibility event
    // happen only once.
    if (!this.finished) {
      this.finished = true;
      // 32 is AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, sent from the context view as the mode
      // closes.
      this.contextView.sendAccessibilityEvent(32);
      this.callback.onDestroyActionMode2(this);
    }

  }

  @Override
  public final View getCustomView() {
    // The custom view is held weakly, so this returns null once the view has been collected or was
    // never set.
    WeakReference ref =  this.customViewRef;
    return ref != null ? (View)ref.get() : null;
  }

  @Override
  public final FragmentRecord getMenu() {
    return this.menu;
  }

  @Override
  public final MenuInflater getMenuInflater() {
    Context viewContext = this.contextView.getContext();
    // A new inflater is built on each call, using the view's context rather than the context
    // passed to the constructor.
    return new CompatMenuInflater(viewContext);
  }

  @Override
  public final CharSequence getSubtitle() {
    return this.contextView.getSubtitle();
  }

  @Override
  public final CharSequence getTitle() {
    return this.contextView.getTitle();
  }

  @Override
  public final void invalidate() {
    // Re-runs the prepare callback against the same menu so the callback can update its items.
    this.callback.onPrepareActionMode(this, this.menu);
  }

  @Override
  public final boolean isTitleOptional() {
    return this.contextView.r;
  }

  @Override
  public final void setCustomView(View view) {
    this.contextView.setCustomView(view);
    // Passing null clears the reference, so getCustomView then returns null.
    this.customViewRef = view != null ? new WeakReference(view) : null;
  }

  @Override
  public final void setSubtitle(int resId) {
    // Resource ids are resolved with the constructor's context, then routed through the
    // CharSequence overload.
    this.setSubtitle(this.context.getString(resId));
  }

  @Override
  public final void setSubtitle(CharSequence subtitle) {
    this.contextView.setSubtitle(subtitle);
  }

  @Override
  public final void setTitle(int resId) {
    this.setTitle(this.context.getString(resId));
  }

  @Override
  public final void setTitle(CharSequence title) {
    this.contextView.setTitle(title);
  }

  @Override
  public final void setTitleOptional(boolean titleOptional) {
    // The hint is kept on the inherited field as well as pushed to the view.
    this.titleOptionalHint = titleOptional;
    this.contextView.setTitleOptional(titleOptional);
  }

  @Override
  public final boolean onMenuItemSelected(FragmentRecord builder, MenuItem item) {
    // holderB must be an ActionModeCallback, or the cast throws ClassCastException.
    return ((ActionModeCallback)this.callback.holderB).onActionItemClicked2(this, item);
  }

  @Override
  public final void onMenuModeChange(FragmentRecord builder) {
    // The callback is asked to prepare the menu again before the context view call runs.
    this.invalidate();
    this.contextView.i();
  }
}
