/*
 * Rx mapping function for the asset tab loader, and mode picks the conversion. Modes 0 and 1 turn
 * tab data into a view model through the loader's repository, which must be an AssetConfig. Other
 * modes build a list view model from a fund position ad.
 */
package unnamed;

import com.finance.asset.data.entity.FpTabDataBean;
import com.finance.asset.data.entity.FundPositionAdBean;

import java.util.ArrayList;
import rx.functions.Func1;

public final class ResultMapper implements Func1 {
    public final AssetTabLoader source;
    public final int mode;

    @Override // unnamed.Transformer
    public Object call(Object value) {
        Object obj;
        switch (mode) {
            case 0:
                // The error is swallowed and mapped as if no tab data had arrived. The stream
                // therefore continues with the repository's result for null.
                Throwable e = (Throwable) value;

                obj = ((AssetConfig) source.repository).mapTabData(null);
                break;
            case 1:
                FpTabDataBean fpTabDataBean = (FpTabDataBean) value;
                obj = ((AssetConfig) source.repository).mapTabData(fpTabDataBean);
                break;
            default:
                FundPositionAdBean fundPositionAdBean = (FundPositionAdBean) value;
                AssetConfig assetConfig = (AssetConfig) source.repository;
                assetConfig.getClass();
                ArrayList arrayList = new ArrayList();
                // getData() must not be null. The list holds the ad picture with its forward url,
                // followed by a SpaceItem.
                arrayList.add(new ListItemModel(fundPositionAdBean.getData().getPicUrl(), fundPositionAdBean.getData().getForwardUrl()));
                arrayList.add(new SpaceItem(600, 4));
                obj = new ItemListViewModel2(arrayList);
                break;
        }
        return obj;
    }

    public ResultMapper(AssetTabLoader source, int mode) {
        this.mode = mode;
        this.source = source;
    }
}
