/*
 * Declares how events are recorded, in three forms: an action ID alone, an ID with one value, or
 * an ID with a map of string parameters.
 */
package com.quarevan.financial.financesdk.open;

import java.util.Map;

public interface ActionRecord {
    /**
     * 记录事件
     */
    void recordAction(String actionId);

    /**
     * 记录事件
     */
    void recordActionWithValue(String actionId, String value);

    /**
     * 记录事件
     */
    void recordActionWithParams(String actionId, Map<String, String> params);

    /**
     * 每个理财App中的唯一标识
     */
    class ID {



    }

    /**
     * 同一ID在理财App中的翻译，方便查看
     */
    class NAME {

    }
}
