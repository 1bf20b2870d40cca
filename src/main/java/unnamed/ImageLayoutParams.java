package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Layout params of the children the finance widgets add in code: LinearLayoutCompat params (so
 * both LinearLayout and LinearLayoutCompat keep them as given) with margins.
 */
public class ImageLayoutParams extends LinearLayoutCompat.LayoutParams {

    public ImageLayoutParams(int width, int height) {
        super(width, height);
    }

    /**
     * Square params: width and height both take size.
     */
    public ImageLayoutParams(int size) {
        super(size, size);
    }

    public ImageLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public ImageLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
