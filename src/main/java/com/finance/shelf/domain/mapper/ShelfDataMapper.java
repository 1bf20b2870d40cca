package com.finance.shelf.domain.mapper;

import android.text.TextUtils;

import com.finance.shelf.data.entity.AnnounceBean;
import com.finance.shelf.data.entity.BannerListBean;
import com.finance.shelf.data.entity.FpClassifyBean;
import com.finance.shelf.data.entity.FpItemBean;
import com.finance.shelf.data.entity.FpTabDataBean;
import com.finance.shelf.data.entity.GalleryListBean;
import com.finance.shelf.data.entity.ShelfFuncListBean;
import com.finance.shelf.data.entity.ShelfFuncStatusBean;
import com.finance.shelf.domain.model.ShelfFunc;
import com.finance.shelf.presentation.viewmodel.AnnounceItemVM;
import com.finance.shelf.presentation.viewmodel.BannerItemVM;
import com.finance.shelf.presentation.viewmodel.BannerVM;
import com.finance.shelf.presentation.viewmodel.BaseItemVM;
import com.finance.shelf.presentation.viewmodel.CountDownProductItemVM;
import com.finance.shelf.presentation.viewmodel.FunctionBarItemVM;
import com.finance.shelf.presentation.viewmodel.GalleryItemVM;
import com.finance.shelf.presentation.viewmodel.RowVM;
import com.finance.shelf.presentation.viewmodel.ShelfVM;

import java.util.ArrayList;

/**
 * Turns the shelf answers into list rows. The banner and function bar rows are one instance each,
 * filled again by every answer, so a later answer replaces the row in the list.
 */
public class ShelfDataMapper {
    public final BannerItemVM banner = new BannerItemVM();
    private final FunctionBarItemVM functionBar = new FunctionBarItemVM();

    /**
     * Per category: a gap before all but the first, the head, the products with a line between,
     * and the "more" link when it has products and a link. Then the sold-out history link when
     * there is one; no category gives the empty row.
     */
    public ShelfVM transformProducts(FpTabDataBean bean) {
        ShelfVM vm = new ShelfVM();
        int rank = 10;
        ArrayList<FpClassifyBean> classifies = bean == null ? null : bean.getClassifies();
        if (classifies == null || classifies.isEmpty()) {
            vm.items.add(new RowVM(ShelfVM.TYPE_EMPTY, rank));
            return vm;
        }
        for (int i = 0; i < classifies.size(); i++) {
            FpClassifyBean classify = classifies.get(i);
            if (i != 0) {
                vm.items.add(new RowVM(ShelfVM.TYPE_SPACE, rank++));
            }
            RowVM section = new RowVM(ShelfVM.TYPE_SECTION, rank++);
            section.title = classify.getName();
            section.tags = classify.getTags();
            vm.items.add(section);
            ArrayList<FpItemBean> products = classify.getProducts() == null ? new ArrayList<FpItemBean>() : classify.getProducts();
            for (int j = 0; j < products.size(); j++) {
                FpItemBean product = products.get(j);
                if (product.getType() == 0) {
                    vm.items.add(new CountDownProductItemVM(product, rank++));
                    vm.hasCountDown = true;
                } else {
                    vm.items.add(new BaseItemVM(product, rank++));
                }
                if (j < products.size() - 1) {
                    vm.items.add(new RowVM(ShelfVM.TYPE_DIVIDER, rank++));
                }
            }
            if (products.size() > 0 && !TextUtils.isEmpty(classify.getUrl())) {
                RowVM more = new RowVM(ShelfVM.TYPE_SEE_MORE, rank++);
                more.url = classify.getUrl();
                vm.items.add(more);
            }
        }
        if (!TextUtils.isEmpty(bean.getCashedListUrl())) {
            RowVM history = new RowVM(ShelfVM.TYPE_HISTORY, rank);
            history.url = bean.getCashedListUrl();
            vm.items.add(history);
        }
        return vm;
    }

    public AnnounceItemVM transformAnnounce(AnnounceBean bean) {
        AnnounceItemVM vm = new AnnounceItemVM();
        vm.id = bean.getAnnonceId();
        vm.title = bean.getAnnonceTitle();
        vm.url = bean.getAnnonceLinkUrl();
        vm.canClose = bean.getCanClose() == 1;
        vm.level = bean.getShowType();
        return vm;
    }

    /** Server banners replace the pages shown so far; an empty answer keeps them. */
    public BannerItemVM transformBanner(BannerListBean bean) {
        if (bean.banners != null && !bean.banners.isEmpty()) {
            banner.items.clear();
            for (BannerListBean.Banner b : bean.banners) {
                banner.items.add(new BannerVM(b.advertId, b.advertImgUrl, 0, b.advertLinkUrl));
            }
        }
        return banner;
    }

    public GalleryItemVM transformGallery(GalleryListBean bean) {
        GalleryItemVM vm = new GalleryItemVM();
        if (bean.galleries != null) {
            vm.items.addAll(bean.galleries);
        }
        return vm;
    }

    /** The entries, all enabled until their status arrives. */
    public FunctionBarItemVM transformFuncList(ShelfFuncListBean bean) {
        functionBar.funcs.clear();
        if (bean.funcs != null) {
            for (ShelfFunc func : bean.funcs) {
                func.setEnabled(true);
                functionBar.funcs.add(func);
            }
        }
        return functionBar;
    }

    /** Entries whose key the status lists are disabled. */
    public FunctionBarItemVM transformFuncStatus(ShelfFuncStatusBean bean) {
        for (ShelfFunc func : functionBar.funcs) {
            func.setEnabled(bean.disabledKeys == null || !bean.disabledKeys.contains(func.getKey()));
        }
        return functionBar;
    }
}
