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
    public final Observable createObservable(Object obj) {
        String str = (String) obj;
        Observable observable;
        // The VIP level request is made only on platform 41; elsewhere an empty stream takes its
        // place.
        if (PlatformUtils.isPlatform41()) {
            AppContext.getInstance().getSettings().getClass();
            String str2 = WeChatShareHandler.vipApiBaseUrl;
            observable = RequestUtils.sendRequest(UserLevelBean.class, str2 + "/api/vip/levelInfo").map(new ResponseMapper(this, 0));
        } else {
            observable = Observable.empty();
        }
        Observable map = RequestUtils.sendRequest(TransferInfoBean.class, WeChatShareHandler.buildUrl("/finance/tesseract/getWaitRemitRecords.do")).map(new ResponseMapper(this, 1));
        ArrayList content = new ArrayList();
        String str3 = WeChatShareHandler.apiBaseUrl;
        // Only the asset client gets the common headers; the hive client is built without.
        content.add(new HeaderInterceptor());
        AppContext.getInstance().getClass();
        Observable doOnNext = new WcbRetrofitBuilder(str3, new ArrayList(content), null).create(AssetApi.class).getAssets().map(new ResponseMapper(this, 2)).doOnNext(new ConsumerAdapter(this, 1));
        ArrayList content2 = new ArrayList();
        String sb = FinanceUtils.apiHost.concat("/finance/akita/api/hive");
        AppContext.getInstance().getClass();
        Observable map2 = new WcbRetrofitBuilder(sb, new ArrayList(content2), null).create(HiveApi.class).getBanners().map(new ResponseMapper(this, 3));
        Observable map3 = RequestUtils.sendRequest(AnnounceBean.class, WeChatShareHandler.buildUrl("/finance/app/areaannonce.do?areaId=4")).map(new ResponseMapper(this, 4));
        MultiCaseFunction function = new MultiCaseFunction(9);
        // Six sources in this order: banners, pending transfers, assets, VIP level, announcements
        // and marketing info. Each ResponseMapper index, 0 to 5, stays paired with its own
        // request.
        return Observable.merge(new Observable[]{map2, map, doOnNext, observable, map3.filter(function), RequestUtils.sendRequest(AdBean.class, WeChatShareHandler.buildUrl("/finance/app/marketinginfo.do?areaId=10")).map(new ResponseMapper(this, 5))});
    }
}
