/*
 * Defines the Gson model for one config entry and the factory that picks a reader for Config1
 * through Config4. ConfigBean maps an entry's key, data, code and error, and reads data through
 * StringToJsonFactory. ConfigTypeAdapterFactory matches the raw class of a requested type and
 * hands the parameterized type to that class's createTypeAdapter, whose reader parses the array
 * entry by entry. HiveConfig itself adds a value read from the config key on top of BaseBean.
 */
package com.lanrovan.android.financelib.http.vo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The type parameter is named Config, so within this class that name means the parameter, not the
 * abstract Config class.
 */
public class HiveConfig<Config> extends BaseBean {

    @SerializedName("config")
    private Config config;

    public Config getConfig() {
        return config;
    }

    public static class ConfigBean<T> {
        @SerializedName("key")
        private String key;
        @JsonAdapter(StringToJsonFactory.class)
        @SerializedName("data")
        private T data;
        @SerializedName("code")
        private int code;
        @SerializedName("error")
        private String error;

        public int getCode() {
            return code;
        }

        public T getData() {
            return data;
        }

        public String getError() {
            return error;
        }

        public String getKey() {
            return key;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(T data) {
            this.data = data;
        }

        public void setError(String error) {
            this.error = error;
        }

        public void setKey(String key) {
            this.key = key;
        }

        @Override
        public String toString() {
            return "ConfigBean{" +
                    "key='" + key + '\'' +
                    ", code=" + code +
                    ", data=" + data +
                    ", error='" + error + '\'' +
                    '}';
        }
    }

    public static class ConfigTypeAdapterFactory implements TypeAdapterFactory {

        @Override
        public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
            final Type configType = type.getType();

            // Returning null tells Gson that this factory does not handle the type, so a raw
            // Config1 through Config4 and every other plain class fall through to other adapters.
            if (!(configType instanceof ParameterizedType)) {
                return null;
            }

            final ParameterizedType parameterizedType = (ParameterizedType) configType;

            // An anonymous TypeToken of a raw class yields that Class, so this compares the
            // requested raw class with Config1.
            if (new TypeToken<Config1>() {
            }.getType().equals(type.getRawType())) {
                return Config1.createTypeAdapter(gson, parameterizedType);
            }

            if (new TypeToken<Config2>() {
            }.getType().equals(type.getRawType())) {
                return Config2.createTypeAdapter(gson, parameterizedType);
            }

            if (new TypeToken<Config3>() {
            }.getType().equals(type.getRawType())) {
                return Config3.createTypeAdapter(gson, parameterizedType);
            }

            if (new TypeToken<Config4>() {
            }.getType().equals(type.getRawType())) {
                return Config4.createTypeAdapter(gson, parameterizedType);
            }

            return null;
        }
    }
}
