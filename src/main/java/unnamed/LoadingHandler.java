/*
 * Contract for a loading indicator: create its view, show, hide, report progress.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface LoadingHandler {
    View createView(Context context);

    void hide();

    void setProgress(int i);

    void show();
}
