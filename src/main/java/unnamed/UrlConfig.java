/*
 * Holds a default and an override address; type 1 sets both to empty strings, and other values
 * leave them null.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 解析接口地址
 */
public final class UrlConfig {
    public UrlConfig(int o) {
        switch (o) {
            case 1:
                defaultValue = "";
                overrideValue = "";
                break;
        }
    }

    public String defaultValue;

    public String overrideValue;

    public String getPrimary() {
        return overrideValue;
    }

    /**
     * overrideValue非空且检查不成立时返回overrideValue，否则返回defaultValue
     */
    public String getEffective() {
        // The override wins only when it is non-empty and isNetworkUsable returns false; otherwise
        // the default is returned.
        if ((!TextUtils.isEmpty(overrideValue)) && (!AbstractSubscriber2.isNetworkUsable())) {
            return overrideValue;
        } else {
            return defaultValue;
        }
    }
}
