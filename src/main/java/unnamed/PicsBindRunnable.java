package unnamed;

import com.evnotia.module.post.view.PostItemView;

import java.util.List;

/**
 * Binds a post's pictures once the picture row has been laid out: each of the row's slots gets an
 * equal square share of its width, with 3dp between slots.
 */
public final class PicsBindRunnable implements Runnable {
    public final PostItemView view;
    public final List<String> photos;
    public final int picCount;

    public PicsBindRunnable(PostItemView view, List<String> photos, int picCount) {
        this.view = view;
        this.photos = photos;
        this.picCount = picCount;
    }

    @Override
    public void run() {
        int gaps = (view.maxPicCount - 1) * view.dpToPx(3);
        view.imageSize = Math.max(0, (view.picsContainer.getWidth() - gaps) / view.maxPicCount);
        view.bindPics(photos, picCount);
    }
}
