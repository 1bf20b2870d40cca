package com.lanrovan.lib.extension.remote.protocol;

/**
 * Turns request objects into a body and response bodies into objects.
 */
public interface ISerialization {

    String getContentType();

    byte[] serialize(Object object);

    <R> R deserialize(byte[] data, Class<R> cls);
}
