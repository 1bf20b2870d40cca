/*
 * Builds the Rx stream that loads an asset tab, choosing the branch by the int given at
 * construction. Type 0 expects an IntPair. It merges a position-list request keyed by the pair's
 * first value and two module streams derived from a switch request. When the pair's second value
 * is 2 it also adds a fund ad request. Every other type, 1 included, only fetches the info-icon
 * data and maps it. The repository field is read by the ModuleHolder mappers when they are built,
 * so it has to be set before them.
 */
package unnamed;

import com.finance.asset.data.entity.FpTabDataBean;
import com.finance.asset.data.entity.FundPositionAdBean;
import com.finance.asset.data.entity.MyAssetsInfoBean;
import com.quarevan.financial.data.entity.SwitchBean;

import rx.Observable;

public final class AssetTabLoader extends ResourceStore {
    public final WeChatShareHandler api;
    public Object repository;
    public final int type;

    public AssetTabLoader(final int tyoe) {
        super(0);
        this.type = tyoe;
        this.api = WeChatShareHandler.MINI_PROGRAM;
        // Only type 1 gets a repository at construction; type 0 builds its own in
        // createObservable, and other types leave it unset here.
        if (tyoe == 1) {
            this.repository = new PositionItemsBuilder();
        }
    }

    @Override
    public final Observable createObservable(final Object o) {
        final int type = this.type;
        switch (type) {
            default: {
                return RequestExecutor.fetch(MyAssetsInfoBean.class, WeChatShareHandler.buildRequest("/finance/app/infoIcon.do")).map(new MultiCaseFunction(10)).doOnNext(new BeanMapper(this, 2));
            }
            case 0: {
                final IntPair intPair = (IntPair) o;
                // Assigned before the two ModuleHolders are created so they receive this call's
                // AssetConfig; building them first would hand them the previous value.
                this.repository = new AssetConfig(intPair.second);
                final Observable switchStream = RequestExecutor.fetch(SwitchBean.class, WeChatShareHandler.buildRequest("/finance/app/wcbSwitch.do"));
                final MultiCaseFunction predicate = new MultiCaseFunction(4);
                // A failing switch request is replaced by the value from MultiCaseFunction(4)
                // instead of ending the stream, and this one mapped stream then feeds both module
                // mappers, index 0 and 1.
                final Observable observable = switchStream.onErrorReturn(predicate).map(new KindMapper(0));
                final Observable map = RequestExecutor.fetch(FpTabDataBean.class, WeChatShareHandler.buildRequest("/finance/app/position/positionByClassifyId.do?cvn=1&classifyId=" + intPair.first)).map(new MultiCaseFunction(5)).doOnNext(new ResultMapper(this, 1));
                final ResultMapper action2 = new ResultMapper(this, 0);
                // Errors from the position-list request become a value through ResultMapper(this,
                // 0), so a failure there does not end the merged result with an error.
                final Observable flatMap = map.onErrorReturn(action2);
                final Observable firstModuleStream = observable.map(new ModuleHolder(repository, intPair, 0));
                final Observable secondModuleStream = observable.map(new ModuleHolder(repository, intPair, 1));
                final Observable adStream;
                if (intPair.second == 2) {
                    final Observable fundAdStream = RequestExecutor.fetch(FundPositionAdBean.class, WeChatShareHandler.buildRequest("/finance/app/fund/adPlace/positionListAdPlace.do"));
                    final FundAdPredicate fundAdPredicate = new FundAdPredicate();
                    adStream = fundAdStream.filter(fundAdPredicate).doOnNext(new ResultMapper(this, 2));
                }
                else {
                    // Observable.empty completes without emitting, so for other tab kinds the
                    // merge carries only the other three streams.
                    adStream = Observable.empty();
                }
                return Observable.merge(new Observable[] { flatMap, firstModuleStream, secondModuleStream, adStream });
            }
        }
    }
}
