/*
 * Converts objects to and from JSON bytes with one Gson instance that has HTML escaping turned
 * off, and is the serialization strategy a remote client plugs in through ISerialization.
 * serialize and deserialize share that Gson instance and need no call order.
 */
package com.lanrovan.sdk.bindacc.protocol;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanrovan.lib.extension.remote.protocol.ISerialization;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Json 序列化
 *
 */

public class BAAJsonSerialization  implements ISerialization {


    private Gson gson;

    public BAAJsonSerialization(){
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        this.gson = gsonBuilder.create();
    }



    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    public byte[] serialize(Object object) {
        byte[] data;
        try {
            data = gson.toJson(object).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The exception is swallowed and an empty body is returned; UTF-8 is a charset every
            // Java platform must support.
            data = new byte[0];
        }

        return data;
    }

    @Override
    public <R> R deserialize(byte[] data, Class<R> cls)  {
        // The target type pairs cls with the type variables its superclass declares, so cls must
        // not be Object or an interface, whose getSuperclass is null. The bytes are decoded with
        // the platform default charset.
        ParameterizedType type = createParameterizedType(cls, cls.getSuperclass().getTypeParameters());
        return gson.fromJson(new String(data), type);
    }


    static ParameterizedType createParameterizedType(final Class clazz, final Type... typeArguments) {
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return clazz;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return typeArguments;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }
}
