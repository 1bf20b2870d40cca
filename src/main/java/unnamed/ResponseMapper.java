/*
 * Rx mapping function whose kind picks the conversion. Kind 0 makes header info from a user level,
 * 1 a span model from transfer info, 2 the position rows, 3 banner items from a config response, 4
 * an announcement model, and any other kind an ad model. Kinds 1 and 3 also store their result on
 * the owning HomeStore. Kind 2 reads the banner model stored by kind 3, so banners appear in the
 * rows only if a kind 3 mapping finished first. Kind 2 otherwise builds the same rows as
 * PositionItemsBuilder.buildItems.
 */
package unnamed;

import com.finance.asset.data.entity.AdBean;
import com.finance.asset.data.entity.AnnounceBean;
import com.finance.asset.data.entity.BannerBean;
import com.finance.asset.data.entity.PositionClassifyBean;
import com.finance.asset.data.entity.PositionListAreaBean;
import com.finance.asset.data.entity.PositionListBean;
import com.finance.asset.data.entity.TransferInfoBean;
import com.finance.asset.data.entity.UserLevelBean;
import com.finance.asset.presentation.viewmodel.AdVM;
import com.finance.asset.presentation.viewmodel.AnnounceItemVM;
import com.finance.asset.presentation.viewmodel.AssetVM;
import com.lanrovan.android.financelib.http.vo.Config1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import rx.functions.Func1;

public final class ResponseMapper implements Func1 {

    public final HomeStore owner;

    public ResponseMapper(HomeStore model, int kind) {
        this.kind = kind;
        this.owner = model;
    }

    public final int kind;


    @Override
    public final Object call(Object target) {
        switch (this.kind) {
            case 0: {
                UserLevelBean it = (UserLevelBean) target;
                return new HeaderInfo(it);
            }
            case 1: {
                TransferInfoBean it = (TransferInfoBean) target;
                final HomeStore owner = this.owner;

                // A null bean still yields a span model, with no title set, and it still replaces
                // the stored one.
                final SpanViewModel wp = new SpanViewModel();
                if (it != null) {
                    wp.title = it.getShortText();
                    it.getLongText();
                }


                owner.spanViewModel = wp;
                return wp;
            }
            case 2: {
                PositionListBean positionListBean = (PositionListBean) target;
                // Read once before the loop, so a banner model stored later by kind 3 does not
                // change this list.
                ItemListViewModel banners = owner.listViewModel;
                ArrayList items = new ArrayList<>();
                if (positionListBean == null || positionListBean.getAreas() == null || positionListBean.getAreas().size() == 0) {
                    items.add(PositionClassifyItem2.EMPTY_ITEM);
                    items.add(new GridViewModel());
                } else {
                    List<PositionListAreaBean> areas = positionListBean.getAreas();
                    int bannersAdded = 0;

                    for (PositionListAreaBean areaBean : areas) {
                        if (1 == areaBean.getType()) {
                            if (areaBean.getClassifies() != null && areaBean.getClassifies().size() > 0 && areaBean.getClassifies().get(0) != null) {
                                items.add(new PositionClassifyItem2(areaBean.getClassifies().get(0)));
                            }
                            continue;
                        }
                        // For example, area types 1, 3, 3 with banners present give: the type 1
                        // classify, spacer, banners, title and rows, then spacer, title and rows
                        // for the second type 3 area.
                        if (2 != areaBean.getType()) {
                            items.add(new SpaceItem(600, 4));
                            // The banner block goes in once, before the first titled area
                            if (banners != null) {
                                List bannerItems = banners.items;
                                // A null or empty banner list adds nothing, and bannersAdded stops
                                // any second insertion.
                                if (bannerItems != null && !bannerItems.isEmpty() && bannersAdded < 1) {
                                    items.add(banners);
                                    bannersAdded++;
                                }
                            }
                            items.add(new TitleViewModel(areaBean.getTitle(), 4));
                        }
                        // An area with null classifies still keeps the spacer, banners and title
                        // already added above.
                        if (areaBean.getClassifies() == null) {
                            continue;
                        }
                        if (4 == areaBean.getType()) {
                            for (PositionClassifyBean classifyBean : areaBean.getClassifies()) {
                                items.add(new PositionClassifyItem(classifyBean));
                            }
                        } else {
                            List<PositionClassifyBean> classifies = areaBean.getClassifies();
                            int size = classifies.size();
                            for (int n = 0; n < size; n++) {
                                items.add(new AssetVM(classifies.get(n)));
                                // Rows are separated by 700 spacers, with none after the last row.
                                if (n < size - 1) {
                                    items.add(new SpaceItem(700, 4));
                                }
                            }
                        }

                    }
                }

                return new ItemListViewModel2(items);
            }
            case 3: {
                Config1 resp = (Config1) target;
                List banners = (List) resp.getT();
                ItemListViewModel result = new ItemListViewModel();
                // A null or empty list gives an immutable empty item list, which kind 2 then
                // treats as having no banners.
                if (banners == null || banners.isEmpty()) {
                    result.items = Collections.EMPTY_LIST;
                } else {
                    ArrayList list = new ArrayList<>();
                    // Each BannerBean becomes a BannerItem with its id, name, landing page URL and
                    // image URL, in list order.
                    for (BannerBean bean : (List<BannerBean>) banners) {
                        int id = bean.getId();
                        String name = bean.getName();
                        String landingPageUrl = bean.getLandingPageUrl();
                        bean.getBannerName();
                        String imgUrl = bean.getImgUrl();
                        list.add(new BannerItem(id, name, landingPageUrl, imgUrl));
                    }
                    result.items = list;
                }
                // Stored so that later kind 2 mappings can insert these banners into the rows.
                owner.listViewModel = result;
                return result;
            }
            case 4: {
                AnnounceBean it = (AnnounceBean) target;
                return new AnnounceItemVM(it);
            }
            default: {
                AdBean it = (AdBean) target;
                // A null ad maps to null rather than to an empty model.
                if (it == null) {
                    return null;
                }
                String id = it.getId();
                String content = it.getContent();
                String contentSrc = it.getContentSrc();
                String contentHref = it.getContentHref();
                return new AdVM(id, content, contentSrc, contentHref);
            }
        }
    }
}
