package unnamed;

import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.financelib.http.vo.HiveConfigEntity;

/** The Gson type of the HTTP DNS whitelist config. */
public final class ConfigType extends TypeToken<HiveConfigEntity> {
}
