/*
 * Static helpers that build and show a CustomPopupDialog from string resource ids or plain
 * strings. show() adds the default info icon and passes false for the isTitleCenter flag.
 * showWithResIds() turns each id into a string, using null for ids of zero or below.
 * showWithTexts() fills and shows the dialog, and does nothing when the context is null.
 */
package com.jalvotra.caimibbssdk.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.jalvotra.caimibbssdk.R;

public final class UtlPopupDialog {

    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private UtlPopupDialog() {
    }

    public static void show(Context context, int titleResId, int contentResId,
                            int confirmTextId, int cancelTextId, DialogInterface.OnClickListener listener) {
        showWithResIds(context, titleResId, R.drawable.bbs_ic_dialog_info, contentResId, confirmTextId, cancelTextId, listener, false);
    }

    public static void showWithResIds(Context context, int titleResId, int iconResId, int contentResId,
                                      int confirmTextId, int cancelTextId, DialogInterface.OnClickListener listener, boolean isTitleCenter) {

        Resources resources = context.getResources();
        // An id of zero or below is passed on as null, so no resource lookup is made for it.
        showWithTexts(context,
                titleResId <= 0 ? null : resources.getString(titleResId),
                iconResId,
                contentResId <= 0 ? null : resources.getString(contentResId),
                confirmTextId <= 0 ? null : resources.getString(confirmTextId),
                cancelTextId > 0 ? resources.getString(cancelTextId) : null,
                listener,
                isTitleCenter);
    }


    public static void showWithTexts(Context context, String title, int iconResId, String content,
                                     String confirmText, String cancelText, DialogInterface.OnClickListener listener, boolean isTitleCenter) {

        if (context != null) {
            CustomPopupDialog dialogUtil = new CustomPopupDialog(context);
            dialogUtil.setTitle(title);
            dialogUtil.setIcon(iconResId);
            dialogUtil.setContent(content);
            dialogUtil.setShowCancel(isTitleCenter);
            // The same listener is registered for both the confirm and cancel buttons, so it
            // receives clicks from both.
            dialogUtil.setPositiveButton(confirmText, listener);
            dialogUtil.setNegativeButton(cancelText, listener);
            dialogUtil.show();
        }
    }

}
