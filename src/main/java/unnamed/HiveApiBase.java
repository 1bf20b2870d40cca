/*
 * Abstract HiveApi base that holds a static, reassignable base URL shared by all subclasses.
 */
package unnamed;

import com.finance.asset.data.net.HiveApi;

public abstract class HiveApiBase implements HiveApi {
    public static String BASE_URL = "http://hive.example";
}
