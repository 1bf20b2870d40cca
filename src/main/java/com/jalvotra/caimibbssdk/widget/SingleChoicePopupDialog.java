/*
 * Shows a full-screen PopupWindow with a title and a list built from the given adapter, and passes
 * the tapped row position to a DialogInterface.OnClickListener before closing. The constructor
 * inflates the layout and wires the back key, taps on the root view, the cancel icon and item taps
 * to dismiss(). It then builds the popup. display() attaches the popup to the Activity's decor
 * view, so the context must be an Activity. dismiss() drops the popup reference, so the dialog
 * cannot be shown again after it closes.
 */
package com.jalvotra.caimibbssdk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.R;

/**
 *不依附于界面的popupWindow，功能同AlertDialog
 */
public class SingleChoicePopupDialog implements DialogInterface {

    private Context context;
    private PopupWindow popupWindow;
    /**
     * Package-private; it receives this dialog and the clicked row position, and may be null.
     */
    OnClickListener clickListener;

    public static void show(Context context, CharSequence title, BaseAdapter adapter, OnClickListener listener) {
        new SingleChoicePopupDialog(context, title, adapter, listener).display();
    }


    public SingleChoicePopupDialog(Context context, CharSequence title, BaseAdapter adapter, OnClickListener listener) {

        this.context = context;
        this.clickListener = listener;

        // LAYOUT_INFLATER_SERVICE is the Context constant, reached here through Activity.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.bbs_single_choose_list, null);
        // The root view must be focusable in touch mode to receive key events, or the back-key
        // listener below never fires.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Returning true consumes the back key after closing; any other key returns false
                // and is passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();

                    return true;
                } else {
                    return false;
                }
            }
        });

        // A click that reaches the root view closes the dialog; because the view fills the screen,
        // this works as tap-to-dismiss.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        TextView titleView = (TextView) view.findViewById(R.id.title);
        // A null or empty title falls back to the bbs_txtChooseOperate string resource.
        if (title != null && title.length() > 0) {
            titleView.setText(title);
        } else {
            titleView.setText(R.string.bbs_txtChooseOperate);
        }

        view.findViewById(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ListView itemList = (ListView) view.findViewById(R.id.itemList);
        itemList.setAdapter(adapter);
        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The listener runs before dismiss(), so the popup is still open while the
                // callback executes.
                if (clickListener != null) {
                    clickListener.onClick(SingleChoicePopupDialog.this, position);
                }

                dismiss();
            }
        });

        // MATCH_PARENT in both directions makes the content view cover the whole window.
        this.popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // Each touch the popup receives is dispatched straight into the content view, and that
        // view's result decides whether the event counts as handled.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return view.dispatchTouchEvent(event);
            }
        });
    }

    public void display() {
        // peekDecorView returns null if the window has no decor yet, and then nothing is shown.
        Window window = ((Activity) context).getWindow();
        View parent = window.peekDecorView();
        if (parent != null) {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void cancel() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // The null check makes repeated calls harmless, since the back key, the background, the
        // cancel icon and item taps can each call this method.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
