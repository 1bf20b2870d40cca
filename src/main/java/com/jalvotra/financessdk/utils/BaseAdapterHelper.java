package com.jalvotra.financessdk.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wraps one inflated row view and caches its child views by id, so repeated lookups skip
 * findViewById.
 */
public class BaseAdapterHelper {

    private final SparseArray<View> views;
    private View convertView;
    private final Context context;
    private int position;

    public BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        // A position of -1 means none was given.
        this(context, parent, layoutId, -1);
    }

    public BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<View>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag links the row view back to this helper, and get() relies on it when the view is
        // recycled.
        convertView.setTag(this);
    }

    /**
     * Get a BaseAdapterHelper for the given convertView.
     *
     * @param context     The context
     * @param convertView The convertView created from the adapter
     * @param parent      Please let it be the parent passed to the getView method
     * @param layoutId    The layout id that we are going to inflate if the convertView is null
     * @return the helper of the convertView if not null, otherwise a new BaseAdapterHelper
     */
    public static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        return get(context, convertView, parent, layoutId, -1);
    }

    /**
     * Get a BaseAdapterHelper for the given convertView.
     *
     * @param context     The context
     * @param convertView The convertView created from the adapter
     * @param parent      Please let it be the parent passed to the getView method
     * @param layoutId    The layout id that we are going to inflate if the convertView is null
     * @param position    Please let it be the position passed to the getView method
     * @return the helper of the convertView if not null, otherwise a new BaseAdapterHelper
     */
    public static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        BaseAdapterHelper existingHelper;

        if (convertView == null) {
            return new BaseAdapterHelper(context, parent, layoutId, position);
        }

        // A recycled convertView must have been created by this class, or the cast fails. layoutId
        // is ignored here, so the recycled view is reused whatever layout it came from.
        existingHelper = (BaseAdapterHelper) convertView.getTag();
        // Only the position is refreshed; cached child views stay valid because the row view is
        // the same object.
        existingHelper.position = position;
        return existingHelper;
    }

    /**
     * Retrieve the overall convertView.
     *
     * @return The convertView
     */
    public View getView() {
        return convertView;
    }

    /**
     * Will set the text of a TextView given by its handle.
     *
     * @param viewId The view id.
     * @param text   The text to display.
     * @return The BaseAdapterHelper for chaining.
     */
    public BaseAdapterHelper setText2(int viewId, CharSequence text) {
    	((TextView) findView(viewId)).setText(text);
        return this;
    }

    /**
     * As with setText2, the id must name a TextView in this row or the cast fails, and an unknown
     * id gives a null pointer.
     */
    public BaseAdapterHelper setTextColor2(int viewId, int color) {
    	((TextView)findView(viewId)).setTextColor(color);
    	return this;
    }
    
    public BaseAdapterHelper setOnClickListener2(int viewId, View.OnClickListener listener) {
    	findView(viewId).setOnClickListener(listener);
    	return this;
    }
    
    public BaseAdapterHelper setTag2(int viewId, Object tag) {
    	// This tags the child view, not the row, whose own tag must stay this helper.
    	findView(viewId).setTag(tag);
    	return this;
    }
    
    public BaseAdapterHelper setTagWithKey(int key, Object tag) {
    	// A keyed tag on the row view leaves the unkeyed tag, which holds this helper, untouched.
    	getView().setTag(key, tag);
    	return this;
    }
    
    /**
     * Retrieve a child view of the convertView by its id.
     *
     * @return The child view
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The cast is unchecked, so asking for the wrong view type fails at the caller's
        // assignment, not here.
        return (T) findView(viewId);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int viewId) {
        // A null lookup result is cached too, but SparseArray.get returns null for it, so a
        // missing id is searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }

        return (T) view;
    }

}
