/*
 * Shows a full-screen popup list of strings from which the user picks one row. The static entry
 * points build an instance, record it as the current dialog and display it centred over the
 * activity window. Tapping a row reports its index to the DialogInterface.OnClickListener and then
 * closes the popup. The back key, the close icon and a tap on the root background close it without
 * reporting a choice. When the popup closes, the static reference is cleared only if it still
 * points at the instance being closed.
 */
package com.jalvotra.financessdk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvotra.financessdk.R;

public class SingleChoicePopupDialog implements DialogInterface {
    /**
     * Holds the most recently shown instance. The dismiss listener clears it only when it still
     * refers to the instance being dismissed, so closing an older popup does not drop a newer one.
     */
    private static SingleChoicePopupDialog currentDialog;
    private Context context;
    DialogInterface.OnClickListener listener;
    private PopupWindow popupWindow;

    public static void show(Context context, int array_id,
            DialogInterface.OnClickListener listener) {
        // Passes -1 as the title, so the constructor falls back to its default title string, and
        // -1 as checked, so no row is marked.
        showFromResources(context,-1, array_id, -1, listener);
    }

    public static void showFromResources(Context context, int title_id, int array_id, int checked,
            DialogInterface.OnClickListener listener) {
        // A title_id of 0 or below becomes a null title, which the constructor replaces with the
        // default string.
        String[] items = context.getResources().getStringArray(array_id);
        showWithItems(
                context,
                title_id > 0 ? context.getString(title_id) : null,
                items,
                checked,
                listener);
    }

    public static void showWithItems(Context context, CharSequence title, String[] items,
            int checked, DialogInterface.OnClickListener listener) {
        currentDialog = new SingleChoicePopupDialog(
                context,
                title,
                items,
                checked,
                listener);
        currentDialog.display();
    }

    public SingleChoicePopupDialog(Context context, CharSequence title, String[] items,
            int checked, DialogInterface.OnClickListener listener) {
        this.context = context;
        this.listener = listener;

        LayoutInflater inflator = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated without a parent, and its on-screen size comes from the
        // MATCH_PARENT dimensions given to the PopupWindow below.
        final View root = inflator.inflate(R.layout.fin_sdk_single_choose_list, null);
        // The root must be focusable to receive key events, so the back key reaches the listener
        // below and closes the popup.
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    // Consuming the back key keeps the activity from also handling it while the
                    // popup is open.
                    return true;
                }
                return false;
            }
        });
        // The root fills the whole window, so taps that land outside the list and the icons reach
        // this listener and close the popup.
        root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView titleTextView = (TextView) root.findViewById(R.id.title);
        // A null or zero-length title falls back to the fin_sdk_chooseOperate string.
        if (title == null || title.length() <= 0) {
            titleTextView.setText(R.string.fin_sdk_chooseOperate);
        } else {
            titleTextView.setText(title);
        }

        View closeImageView = root.findViewById(R.id.ivCancel);
        closeImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ListView itemListView = (ListView) root.findViewById(R.id.itemList);
        // The checked index is passed to the adapter. A negative value leaves every row's checkbox
        // background unchanged.
        itemListView.setAdapter(new SingleChoiseListAdapter(context,
                R.layout.fin_sdk_list_item_pop, items, checked));
        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs before dismiss, so it sees the popup still showing. It
                // receives the zero-based index into items, for example 1 for the second string.
                if (SingleChoicePopupDialog.this.listener != null) {
                    SingleChoicePopupDialog.this.listener
                            .onClick(SingleChoicePopupDialog.this, position);
                }
                dismiss();
            }
        });

        // Sizing the popup to match the parent lets the root catch taps anywhere over the window.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup takes key focus from the activity, which is what lets the back key
        // reach the root's key listener.
        popupWindow.setFocusable(true);
        // Touches are not consumed here, so normal dispatch delivers them to the rows, the close
        // icon or root.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Checks identity so that a newer dialog stored by showWithItems is not cleared
                // when an older one closes.
                if (currentDialog == SingleChoicePopupDialog.this) {
                    currentDialog = null;
                }
            }
        });
    }

    public void display() {
        // The context must be an Activity, otherwise the cast throws. If the decor view has not
        // been created yet, peekDecorView returns null and nothing is shown.
        View rootView = ((Activity) this.context).getWindow().peekDecorView();
        if (rootView != null) {
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void cancel() {
        // Cancelling behaves exactly like dismissing, with no separate cancel callback.
        this.dismiss();
    }

    @Override
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
