/*
 * A Runnable that hides the ContentLoadingProgressBar in mode 0 and shows it in any other mode, so
 * one class serves both posted tasks.
 */
package unnamed;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressVisibilityTask implements Runnable {
    public final int mode;
    public final ContentLoadingProgressBar view;

    public ProgressVisibilityTask(ContentLoadingProgressBar contentLoadingProgressBar, int i) {
        this.mode = i;
        this.view = contentLoadingProgressBar;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                int unused = ContentLoadingProgressBar.c;
                // 8 is View.GONE, so the bar also gives up its layout space.
                this.view.setVisibility(8);
                return;
            default:
                int unused2 = ContentLoadingProgressBar.c;
                System.currentTimeMillis();
                // 0 is View.VISIBLE.
                this.view.setVisibility(0);
                return;
        }
    }
}
