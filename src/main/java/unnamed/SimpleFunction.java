package unnamed;

import com.lanrovan.android.financelib.widget.base.BasePagerAdapter;
import com.mellebex.model.ProductClassifyList;
import com.mellebex.module.investment.view.BannerViewHolder;
import com.mellebex.view.mzbanner.holder.MZHolderCreator;

/**
 * Small factories of the investment page, by kind: 22 makes the banner's page holders, 23 names a
 * product tab after its group.
 */
public final class SimpleFunction implements MZHolderCreator<BannerViewHolder>,
        BasePagerAdapter.PageTitleCreator<ProductClassifyList.Classify> {
    public final int kind;

    public SimpleFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public BannerViewHolder createViewHolder() {
        return new BannerViewHolder();
    }

    @Override
    public String create(ProductClassifyList.Classify item) {
        return item.getClassifyName();
    }
}
