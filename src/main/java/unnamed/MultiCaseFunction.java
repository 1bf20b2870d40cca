/*
 * Packs many unrelated Rx transforms into one Func1, with switching_field choosing the branch on
 * every call and target holding the extra mapper for kind 16. The branches cover several jobs: a
 * file check and a null check that return Booleans, wrappers that re-emit a bean on the io
 * scheduler, and builders of Observables from AssetAuthRequest, SourceSetter or DispatchingAction.
 * ChangeEvent branches map an ObservableFactory stream through ListOrValueFunction modes 1 to 4,
 * one branch unwraps an API envelope, and another turns a RequestConfig into an HttpRequest. Kinds
 * without a branch throw IllegalStateException.
 */
package unnamed;

import android.app.Activity;

import com.finance.asset.data.entity.AssetDialogBean;
import com.finance.asset.data.entity.MipNumBean;
import com.finance.home.data.entity.WelfareBean;
import com.lanrovan.android.financelib.http.vo.BaseBean;
import com.finance.asset.data.entity.FpTabDataBean;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.finance.asset.data.entity.MyAssetsInfoBean;
import com.quarevan.financial.data.entity.SwitchBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import rx.schedulers.Schedulers;
import rx.functions.Func1;
import rx.Observable;

/**
 * One transformer whose behaviour is picked by switching_field; each case serves the callers that
 * construct it with that value.
 */
public final class MultiCaseFunction implements Func1 {
    /**
     * Shared instance for kind 0, which reports whether a path string names an existing file.
     */
    public static final MultiCaseFunction FILE_EXISTS = new MultiCaseFunction(0);
    public final int switching_field;
    /** Kind 16's mapper; null for the other kinds. */
    public final Object target;

    public MultiCaseFunction(int kind) {
        this.switching_field = kind;
        // target stays null here, so kind 16 built with this constructor fails with
        // NullPointerException when called.
        this.target = null;
    }

    @Override
    public final Object call(Object input) {
        switch (this.switching_field) {
            case 0:
                // new File(null) throws NullPointerException, so a null path does not give false.
                return new File((String) input).exists();
            case 1:
                // Only tests for null; any Activity gives true.
                return ((Activity) input) != null;
            case 2: {
                BaseBean bean = (BaseBean) input;
                // The bean is ignored and a single null item is emitted.
                return Observable.just(null);
            }
            case 3:
                // Cases 3, 11 and 12 share the AssetAuthRequest(0) source and differ only in the
                // StringTransform mode, 0, 1 or 2, applied to the input string.
                return Observable.create(new AssetAuthRequest(0)).map(new StringTransform((String) input, 0));
            case 4: {
                Throwable throwable = (Throwable) input;
                // Any error becomes the default mode from SwitchBean.getDefaultMode(0) instead of
                // being rethrown.
                return SwitchBean.getDefaultMode(0);
            }
            case 5:
                // Cases 5 to 8 and 10 re-emit the bean unchanged, subscribed on the io scheduler;
                // an input of the wrong type fails at the cast.
                return Observable.just((FpTabDataBean) input).subscribeOn(Schedulers.io());
            case 6:
                return Observable.just((MipNumBean) input).subscribeOn(Schedulers.io());
            case 7:
                return Observable.just((WelfareBean) input).subscribeOn(Schedulers.io());
            case 8:
                return Observable.just((AssetDialogBean) input).subscribeOn(Schedulers.io());
            case 9: {
                // For id 7 the key is announceId7, so a closable announcement whose stored flag is
                // false returns false.
                com.finance.asset.presentation.viewmodel.AnnounceItemVM announcement = (com.finance.asset.presentation.viewmodel.AnnounceItemVM) input;
                // A missing preference counts as set, so an announcement whose flag was never
                // stored is kept; ones that cannot be closed are always kept.
                String key = "announceId" + announcement.id;
                // Closable announcements are only kept while their preference flag is still set
                return !(announcement.canClose && !CacheManager.getBoolean(key, true));
            }
            case 10:
                return Observable.just((MyAssetsInfoBean) input).subscribeOn(Schedulers.io());
            case 11:
                return Observable.create(new AssetAuthRequest(0)).map(new StringTransform((String) input, 1));
            case 12:
                return Observable.create(new AssetAuthRequest(0)).map(new StringTransform((String) input, 2));
            case 13:
                // Cases 13 to 15 wrap the WaxRequest in a SourceSetter with mode 0, 1 or 2.
                return Observable.create(new SourceSetter((WaxRequest) input, 0));
            case 14:
                return Observable.create(new SourceSetter((WaxRequest) input, 1));
            case 15:
                return Observable.create(new SourceSetter((WaxRequest) input, 2));
            case 16:
                // The cloud answer's data goes through the provider's mapper.
                return ((Func1) target).call(input);
            case 17:
                // Only code 0 lets the data through; any other code throws, and a null wrapper
                // throws NullPointerException.
                if (((ApiWrapper) input).getCode() != 0) {
                    throw new InvalidArgumentException();
                }
                return ((ApiWrapper) input).getData();
            case 18: {
                RequestConfig options = (RequestConfig) input;
                // A null config yields null rather than a request.
                if (options == null) {
                    return null;
                }
                // Request parameters are appended to the url as a query string
                String url = "";
                if (options.getUrl() != null) {
                    String baseUrl = options.getUrl();
                    Map params = options.getParams();
                    if (baseUrl != null) {
                        url = baseUrl;
                        if (params != null) {
                            // Keys follow the map's iteration order, the first gets ? and the rest
                            // &, with no encoding: base /a with {x=1, y=2} gives /a?x=1&y=2; a
                            // non-String value fails the cast.
                            String[] keys = (String[]) params.keySet().toArray(new String[params.keySet().size()]);
                            if (keys.length != 0) {
                                StringBuilder builder = new StringBuilder(baseUrl);
                                for (int i = 0; i < keys.length; i++) {
                                    builder.append(i == 0 ? "?" : "&");
                                    builder.append(keys[i]);
                                    builder.append("=");
                                    builder.append((String) params.get(keys[i]));
                                }
                                url = builder.toString();
                            }
                        }
                    }
                }
                // The method defaults to GET and is uppercased, and the serializer type defaults
                // to json.
                String method = options.getMethod() == null ? "GET" : options.getMethod().toUpperCase();
                String dataType = options.getSerializerType() == null ? "json" : options.getSerializerType();
                Map body = options.getData();
                Map extraHeaders = options.getHeaders();
                HashMap headers = ApiRequestHandler.buildHeaders();
                if (extraHeaders != null) {
                    // Referer is removed from the caller's own header map, and a header already
                    // set by buildHeaders keeps its value over the caller's.
                    extraHeaders.remove("Referer");
                    for (Map.Entry entry : (Set<Map.Entry>) extraHeaders.entrySet()) {
                        if (headers.get(entry.getKey()) == null) {
                            headers.put((String) entry.getKey(), (String) entry.getValue());
                        }
                    }
                }
                // A timeout of 0 counts as unset and becomes 30000; any other value passes through
                // unchanged.
                long timeout = options.getTimeout() == 0L ? 30000L : options.getTimeout();
                return new HttpRequest(url, method, dataType, body, headers, timeout);
            }
            case 19:
                return ((ResultHolder) input).value;
            case 20: {
                ChangeEvent changeEvent = (ChangeEvent) input;
                // Cases 20, 21, 23 and 24 map each item of the event's stream, which must be a
                // String, back to the event itself through ListOrValueFunction modes 1 to 4.
                return ObservableFactory.from(changeEvent).map(new ListOrValueFunction(changeEvent, 1));
            }
            case 21: {
                ChangeEvent changeEvent = (ChangeEvent) input;
                return ObservableFactory.from(changeEvent).map(new ListOrValueFunction(changeEvent, 2));
            }
            case 22:
                // Case 22 instead builds its Observable from DispatchingAction mode 6 with this
                // function and the event.
                return Observable.create(new DispatchingAction(6, this, (ChangeEvent) input));
            case 23: {
                ChangeEvent changeEvent = (ChangeEvent) input;
                return ObservableFactory.from(changeEvent).map(new ListOrValueFunction(changeEvent, 3));
            }
            case 24: {
                ChangeEvent changeEvent = (ChangeEvent) input;
                return ObservableFactory.from(changeEvent).map(new ListOrValueFunction(changeEvent, 4));
            }
            // Kinds 25 to 28 and above were copies of RxJava 1's hook calls (RxJavaHooks), which
            // RxJava runs itself; no project caller reaches them.
            default:
                // The message carries the unmatched kind.
                throw new IllegalStateException("kind " + switching_field);
        }
    }

    /**
     * mapper is kept for the kinds that use it (16: the mapper).
     */
    public MultiCaseFunction(Object mapper, int kind) {
        this.switching_field = kind;
        // Any kind may be given here, but only kind 16 reads target.
        this.target = mapper;
    }
}
