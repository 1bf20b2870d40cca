/*
 * Flattens a position list into the row view models of an ItemListViewModel2, area by area in list
 * order. A null or empty list yields only the empty classify item and a grid. Type 1 areas add
 * only their first classify, and type 2 areas get no spacer or title. Type 4 areas list each
 * classify as a PositionClassifyItem, and the remaining types list AssetVM rows.
 */
package unnamed;

import com.finance.asset.data.entity.PositionClassifyBean;
import com.finance.asset.data.entity.PositionListAreaBean;
import com.finance.asset.data.entity.PositionListBean;
import com.finance.asset.presentation.viewmodel.AssetVM;

import java.util.ArrayList;
import java.util.List;

public final class PositionItemsBuilder {

    public static ItemListViewModel2 buildItems(PositionListBean bean) {
        ArrayList items = new ArrayList<>();
        if (bean == null || bean.getAreas() == null || bean.getAreas().size() == 0) {
            items.add(PositionClassifyItem2.EMPTY_ITEM);
            items.add(new GridViewModel());
        } else {
            List<PositionListAreaBean> areas = bean.getAreas();
            for (PositionListAreaBean areaBean : areas) {
                // A type 1 area adds nothing when its classifies are null, empty or start with
                // null.
                if (1 == areaBean.getType()) {
                    if (areaBean.getClassifies() != null && areaBean.getClassifies().size() > 0 && areaBean.getClassifies().get(0) != null) {
                        items.add(new PositionClassifyItem2(areaBean.getClassifies().get(0)));
                    }
                    continue;
                }
                // Every area other than types 1 and 2 opens with a 600 spacer and its title.
                if (2 != areaBean.getType()) {
                    items.add(new SpaceItem(600, 4));
                    items.add(new TitleViewModel(areaBean.getTitle(), 4));
                }
                // An area without classifies adds no items of its own.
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
                    // Spacers go only between rows: three classifies give asset, spacer, asset,
                    // spacer, asset.
                    for (int n = 0; n < size; n++) {
                        items.add(new AssetVM(classifies.get(n)));
                        if (n < size - 1) {
                            items.add(new SpaceItem(700, 4));
                        }
                    }
                }
            }

        }

        return new ItemListViewModel2(items);
    }
}
