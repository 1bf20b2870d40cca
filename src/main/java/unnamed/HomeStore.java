/*
 * Assembles the home screen's data stream by firing several independent requests and merging their
 * results into one Observable. Each response is mapped through a ResponseMapper tagged with a
 * different case index, so one mapper class handles every result type for this store. URL-based
 * calls go through RequestUtils, while the asset and hive APIs use Retrofit clients built by
 * WcbRetrofitBuilder.
 */
package unnamed;

import com.finance.asset.data.entity.AdBean;
import com.finance.asset.data.entity.AnnounceBean;
import com.finance.asset.data.entity.TransferInfoBean;
import com.finance.asset.data.entity.UserLevelBean;
import com.finance.asset.data.net.AssetApi;
import com.finance.asset.data.net.HiveApi;

import java.util.ArrayList;

import rx.Observable;

public final class HomeStore extends ResourceStore {
    public ItemListViewModel listViewModel;
    public SpanViewModel spanViewModel;
    public final WeChatShareHandler shareHandler;
    public final PositionItemsBuilder itemsBuilder;

    public HomeStore() {
        super(0);
        this.shareHandler = WeChatShareHandler.MINI_PROGRAM;
        this.itemsBuilder = new PositionItemsBuilder();
    }

    @Override
    public final Observable createObservable(Object request) {
        String str = (String) request;
        Observable vipLevel;
        // The VIP level is requested only on one platform. Elsewhere an empty Observable fills its
        // place in the merge without emitting anything.
        if (PlatformUtils.isPlatform41()) {
            AppContext.getInstance().getSettings().getClass();
            String vipBaseUrl = WeChatShareHandler.vipApiBaseUrl;
            vipLevel = RequestUtils.sendRequest(UserLevelBean.class, vipBaseUrl + "/api/vip/levelInfo").map(new ResponseMapper(this, 0));
        } else {
            vipLevel = Observable.empty();
        }
        Observable transfers = RequestUtils.sendRequest(TransferInfoBean.class, WeChatShareHandler.buildUrl("/finance/tesseract/getWaitRemitRecords.do")).map(new ResponseMapper(this, 1));
        ArrayList content = new ArrayList();
        String assetBaseUrl = WeChatShareHandler.apiBaseUrl;
        // Only the asset client gets the common headers; the hive client is built without.
        content.add(new HeaderInterceptor());
        AppContext.getInstance().getClass();
        // Asset results are also passed to a ConsumerAdapter as each one arrives, in addition to
        // being merged.
        Observable assets = new WcbRetrofitBuilder(assetBaseUrl, new ArrayList(content), null).create(AssetApi.class).getAssets().map(new ResponseMapper(this, 2)).doOnNext(new ConsumerAdapter(this, 1));
        ArrayList content2 = new ArrayList();
        String hiveBaseUrl = FinanceUtils.apiHost.concat("/finance/akita/api/hive");
        AppContext.getInstance().getClass();
        Observable banners = new WcbRetrofitBuilder(hiveBaseUrl, new ArrayList(content2), null).create(HiveApi.class).getBanners().map(new ResponseMapper(this, 3));
        Observable announcements = RequestUtils.sendRequest(AnnounceBean.class, WeChatShareHandler.buildUrl("/finance/app/areaannonce.do?areaId=4")).map(new ResponseMapper(this, 4));
        MultiCaseFunction function = new MultiCaseFunction(9);
        // Observable.merge emits from all sources as they arrive, in no fixed order, and
        // terminates on the first error. Announcements pass through the MultiCaseFunction case 9
        // filter before merging.
        return Observable.merge(new Observable[]{banners, transfers, assets, vipLevel, announcements.filter(function), RequestUtils.sendRequest(AdBean.class, WeChatShareHandler.buildUrl("/finance/app/marketinginfo.do?areaId=10")).map(new ResponseMapper(this, 5))});
    }
}
