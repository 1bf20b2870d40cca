package unnamed;

import android.view.View;

import com.evnotia.R;
import com.evnotia.module.video.view.VideoItemView;

/**
 * A step of the follow animation on a video item: step 1 (mid-rotation) shows the followed icon,
 * step 2 (after the shrink) hides the follow button, as bind does for a followed author.
 */
public final class AttentionAnimStep implements Runnable {
    public final VideoItemView itemView;
    public final int step;

    public AttentionAnimStep(VideoItemView itemView, int step) {
        this.itemView = itemView;
        this.step = step;
    }

    @Override
    public void run() {
        if (step == 1) {
            itemView.attentionIcon.setImageResource(R.drawable.discovery_video_ic_attentioned);
        } else {
            itemView.attentionContainer.setVisibility(View.INVISIBLE);
        }
    }
}
