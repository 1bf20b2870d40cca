/*
 * Takes the first child of the activity's android.R.id.content frame and keeps it in contentView.
 * contentView stays null when that frame has no children.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lanrovan.webview.app.WacWebViewActivity;

public final class ContentViewFinder {
    public ContentViewFinder(WacWebViewActivity wacWebViewActivity) {
        if (this.contentView == null) {
            // The content frame is cast to FrameLayout, so its layout params are read as
            // FrameLayout.LayoutParams.
            ViewGroup group = (FrameLayout) wacWebViewActivity.findViewById(android.R.id.content);
            if (group.getChildCount() > 0) {
                this.contentView = group.getChildAt(0);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
            }
        }
    }

    public View contentView;
}
