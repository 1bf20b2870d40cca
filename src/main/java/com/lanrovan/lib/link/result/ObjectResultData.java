package com.lanrovan.lib.link.result;

/**
 * A value handed along with a link.
 */
public class ObjectResultData implements ResultData {

    public final Object data;

    public ObjectResultData(Object data) {
        this.data = data;
    }
}
