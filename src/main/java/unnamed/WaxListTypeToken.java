/*
 * Captures the generic type List<Wax> for Gson by subclassing TypeToken.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.configsdk.vo.Wax;

import java.util.List;

class WaxListTypeToken extends TypeToken<List<Wax>> {
    public WaxListTypeToken() {}
}
