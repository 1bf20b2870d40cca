package com.lanrovan.pack.factory;

import java.lang.reflect.Type;

/**
 * One body encoding of the RPC protocol, chosen by the "dt" header ("p" MessagePack, "j" JSON).
 */
public interface Cast {

    /** Decodes a response body into the callback's type. */
    Object cast(byte[] bytes, Type type) throws Exception;

    /**
     * Encodes the call's arguments as the request body: the arguments as one array, or with
     * single set, the only argument alone.
     */
    byte[] cast(Object[] values, boolean single) throws Exception;
}
