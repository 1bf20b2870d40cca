/*
 * Shows a drop-down popup menu with three entries and reports the tapped entry as an integer type.
 * The constructor builds the menu view and the popup. A tap dismisses the popup and discards it,
 * so the next showDropDown builds a fresh one before showing it below the anchor.
 */
package com.lanrovan.android.creditguardsdk.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanrovan.android.creditguardsdk.R;

public class MoreMenuHolder implements View.OnClickListener {

    private PopupWindow popupWindow;
    private Context context;
    private MenuItemClickListener menuItemListener;

    public MoreMenuHolder(Context context) {
        this.context = context;
        View contentView = createMenuView(context);
        initPopup(contentView);
    }

    private View createMenuView(Context context) {
        View contentView = View.inflate(context, R.layout.cg_lay_menu, null);
        View other = contentView.findViewById(R.id.tvMenuSetting);
        other.setOnClickListener(this);
        other = contentView.findViewById(R.id.tvMenuIntroduce);
        other.setOnClickListener(this);
        other = contentView.findViewById(R.id.tvMenuTradeDetail);
        other.setOnClickListener(this);
        return contentView;
    }

    /**
     * The popup is focusable and outside-touchable with a transparent background, so a touch
     * outside closes it. That path does not clear the field, so the same popup is reused on the
     * next show.
     */
    private void initPopup(View contentView) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.cg_Popup_Animation);
        popupWindow.update();
    }

    public void showDropDown(View anchor) {
        if (popupWindow == null) {
            initPopup(createMenuView(context));
        }
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Nulling the field after dismissing is what makes showDropDown rebuild the menu next time.
     */
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Setting, introduce and trade-detail map to types 0, 1 and 2; any other view id reports -1.
     * The popup is dismissed before the listener runs, and nothing is reported when no listener is
     * set.
     */
    @Override
    public void onClick(View v) {
        dismissPopup();
        int type = -1;
        int id = v.getId();
        if (id == R.id.tvMenuSetting) {
            type = 0;
        } else if (id == R.id.tvMenuIntroduce) {
            type = 1;
        } else if (id == R.id.tvMenuTradeDetail) {
            type = 2;
        }
        if (menuItemListener != null) {
            menuItemListener.onMenuItemClick(type);
        }
    }

    public void setMenuItemListener(MenuItemClickListener menuItemListener) {
        this.menuItemListener = menuItemListener;
    }

    public interface MenuItemClickListener {
        void onMenuItemClick(int type);
    }

}
