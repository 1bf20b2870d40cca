package unnamed;

import com.lanrovan.android.financelib.http.generate.ApiGenerate;
import com.lanrovan.android.financelib.http.generate.adapter.RxJavaCallAdapterFactory;
import com.lanrovan.android.financelib.http.http2.adapter.RxJava2CallAdapterFactory;

import java.util.List;

/**
 * Services of the API at one URL. The call adapter factories of the list are used; with none of
 * them (callers pass their interceptors), calls answer RxJava 1 or RxJava 2 observables, as the
 * method's return type asks.
 */
public final class WcbRetrofitBuilder {
    private final ApiGenerate generate;

    public WcbRetrofitBuilder(String baseUrl, List factories, Object unused) {
        ApiGenerate.Builder builder = new ApiGenerate.Builder().baseUrl(baseUrl);
        boolean added = false;
        for (Object f : factories) {
            if (f instanceof RxJavaCallAdapterFactory) {
                builder.addCallAdapterFactory((RxJavaCallAdapterFactory) f);
                added = true;
            } else if (f instanceof RxJava2CallAdapterFactory) {
                builder.addCallAdapterFactory((RxJava2CallAdapterFactory) f);
                added = true;
            }
        }
        if (!added) {
            builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        generate = builder.build();
    }

    public <T> T create(Class<T> api) {
        return generate.create(api);
    }
}
