/*
 * Holds request settings copied from a RequestFactoryBuilder and turns each call's arguments into
 * a HiveRequestBuilder. Every request starts from the same method, URL, parameters, parser, count
 * and response type. Parameter handler p then applies argument p to it, in order.
 */
package unnamed;

import com.lanrovan.android.financelib.http.vo.HiveRequestParam;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

import java.lang.reflect.Type;
import java.util.regex.Pattern;

/**
 * 生成网络请求Request的工厂方法
 */
public final class ApiRequestFactory {
    public static final Pattern PARAM_PATTERN = Pattern.compile("");

    public final String httpMethod;
    public final String relativeUrl;

    public final HiveRequestParam requestParam;

    public final int paramCount;
    public final ResponseParser responseParser;

    public final TypeConverter callAdapter;
    public final Type responseType;

    /**
     * One handler per expected argument; the array length is the argument count that createRequest
     * demands.
     */
    public final AbstractSubscriber2[] parameterHandlers;


    public ApiRequestFactory(RequestFactoryBuilder builder) {
        this.httpMethod = builder.httpMethod;
        this.relativeUrl = builder.relativeUrl;
        this.requestParam = builder.requestParam;
        this.responseParser = builder.responseParser;
        this.callAdapter = builder.callAdapter;
        this.parameterHandlers = builder.parameterHandlers;
        this.paramCount = builder.paramCount;
        this.responseType = builder.responseType;
    }

    /** Builds an HTTP request from method arguments. */
    public HiveRequestBuilder createRequest(Object... args) throws java.io.IOException {

        HiveRequestBuilder requestBuilder = new HiveRequestBuilder(httpMethod, relativeUrl, requestParam, responseParser,
                                                                     paramCount, responseType);

        // A null varargs array counts as zero arguments, so it passes only when there are no
        // handlers.
        int argumentCount = args != null ? args.length : 0;

        // With 2 handlers and 3 arguments, the mismatch is logged and null is returned instead of
        // an exception, so callers must check for null.
        if (argumentCount != parameterHandlers.length) {
            Logger2.error("Argument count (" + argumentCount
                    + ") doesn't match expected count (" + parameterHandlers.length + ")");
            return null;
        }

        for (int p = 0; p < argumentCount; p++) {
            parameterHandlers[p].emitValue(requestBuilder, args[p]);
        }
        return requestBuilder;
    }
}
