/*
 * Maps an integer style code to the colors and flags of a detail page theme. The constructor fixes
 * an accent value once, and each getter switches on the same code. Styles 1 and 2 give a white
 * background, white icons, accent text, status bar mode 1 and no divider. Every other code gives a
 * black background, white text, mode 0 and a visible divider.
 */
package unnamed;

import android.graphics.Color;

import com.android.lanrovan.webview.R;

public final class DetailStyle implements Theme {

    /**
     * Any code without its own case takes the default branch in each switch.
     */
    public final int style;
    /**
     * The accent set by the constructor is one parsed color for styles 1 and 3 and another for
     * style 2. Style 4 has no assignment and keeps 0.
     */
    public int value;

    public DetailStyle(int detailstyle) {
        style = detailstyle;
        switch (detailstyle) {
            case 1:
                value = Color.parseColor("#0097FF");
                break;
            case 2:
                value = Color.parseColor("#d94b40");
                break;
            case 3:
                value = Color.parseColor("#0097FF");
                break;
            case 4:
                break;
            default:
                // Style 0 and unknown styles get 3000. It is only seen through getIconColor.
                value = 3000;
                break;
        }
    }

    @Override
    public int getIconColor() {
        switch (style) {
            case 1:
                return Color.WHITE;
            case 2:
                return Color.WHITE;
            default:
                return value;
        }
    }

    @Override
    public int getBackgroundColor() {
        switch (style) {
            case 0:
                return Color.BLACK;
            case 1:
                return Color.WHITE;
            case 2:
                return Color.WHITE;
            default:
                return Color.BLACK;
        }
    }


    @Override
    public int getDividerColor() {
        switch (style) {
            case 0:
                return AppContext.getInstance().getContext().getResources().getColor(R.color.webv_detail_divider);
            case 1:
                return AppContext.getInstance().getContext().getResources().getColor(R.color.webv_detail_divider);
            case 2:
                return AppContext.getInstance().getContext().getResources().getColor(R.color.webv_detail_divider);
            default:
                return AppContext.getInstance().getContext().getResources().getColor(R.color.webv_detail_divider);
        }
    }

    @Override
    public int getTextColor() {
        switch (style) {
            case 0:
                return Color.WHITE;
            case 1:
                return value;
            case 2:
                return value;
            default:
                return Color.WHITE;
        }
    }


    @Override
    public int getStatusBarMode() {
        // Status bar mode 1 only for styles 1 and 2.
        switch (style) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 1;
            default:
                return 0;
        }
    }


    @Override
    public boolean isDividerVisible() {
        // The divider is hidden only for styles 1 and 2.
        switch (style) {
            case 0:
                return true;
            case 1:
                return false;
            case 2:
                return false;
            default:
                return true;
        }
    }

}
