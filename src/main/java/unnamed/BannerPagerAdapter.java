/*
 * Pages a list of banner images, either once through or as an endless loop. The constructor copies
 * the given list into banners. getRealCount is the number of banners, and getCount multiplies it
 * by 500 when looping, so instantiateItem maps each page position back to a banner with a modulo.
 * Each page inflates its own view, adds it to the container and returns it as its key, which
 * isViewFromObject compares by identity and destroyItem removes. finishUpdate needs viewPager to
 * be set before a looping adapter is updated.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.mellebex.R;
import com.mellebex.model.Banner;

import java.util.ArrayList;
import java.util.List;

public final class BannerPagerAdapter extends BasePagerAdapter2 {
    public final BannerListener listener;
    public final boolean loop;
    public ArrayList banners;
    public ViewPager viewPager;

    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 banners and looping on there are 1500 pages, and position 7 gives realPosition 1.
        int realPosition = position % getRealCount();

        BannerListener listener = this.listener;
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        ActionHandler handler = (ActionHandler) listener;
        int layout = R.layout.invest_banner_item_padding;
        View inflated = inflater.inflate(layout, null);
        ImageView image = (ImageView) inflated.findViewById(R.id.banner_image);
        ArrayList banners = this.banners;
        if (banners != null && banners.size() > 0) {
            Context context = container.getContext();
            Banner banner = ((Banner) banners.get(realPosition));

            Context context4 = image.getContext();
            String imgLink = banner.getImage();

            int ph = R.drawable.invest_banner_ic_banner_placeholder;
            // The same placeholder drawable is passed for both of the loader's drawable arguments.
            ImageLoader2.load(context4, imgLink, image, ph, ph);

            image.setOnClickListener(new ClickHandler2(1, banner, context));
            BannerReporter.reportBanner(false, banner);
        }

        // The whole page gets its own listener, which carries the banner index rather than the
        // page index.
        inflated.setOnClickListener(new AssetHeaderOnClick(this, realPosition));
        container.addView(inflated);
        return inflated;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void finishUpdate(ViewGroup container) {
        // Once the pager reaches the final page, 1499 in the example above, it jumps back to page
        // 0 without animation so the loop does not run out. An IllegalStateException from that
        // jump is only printed.
        if (loop && viewPager.getCurrentItem() == getCount() - 1) {
            try {
                viewPager.setCurrentItem(0, false);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public int getCount() {
        if (loop) {
            return getRealCount() * 500;
        } else {
            return getRealCount();
        }
    }

    public final int getRealCount() {
        ArrayList list = this.banners;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public BannerPagerAdapter(List list, BannerListener listener, boolean loop) {
        if (this.banners == null) {
            banners = new ArrayList();
        }
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            banners.add(obj);
        }
        this.listener = listener;
        this.loop = loop;
    }
}
