package unnamed;

import com.lanrovan.android.financelib.http.vo.HiveRequestParam;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

import java.lang.reflect.Type;

/** What an API method's annotations say about its requests, collected before the factory is built. */
public final class RequestFactoryBuilder {
    public String httpMethod;
    public String relativeUrl;
    public HiveRequestParam requestParam;
    public ResponseParser responseParser;
    public TypeConverter callAdapter;
    public AbstractSubscriber2[] parameterHandlers;
    public int paramCount;
    public Type responseType;
}
