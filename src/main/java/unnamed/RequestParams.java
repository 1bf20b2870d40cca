/*
 * Pairs a request's parameter map with its RequestConfig2 options in final fields.
 */
package unnamed;

import java.util.Map;

public final class RequestParams {
    public final Map params;
    public final RequestConfig2 options;

    public RequestParams(Map map, RequestConfig2 requestConfig2) {
        this.params = map;
        this.options = requestConfig2;
    }
}
