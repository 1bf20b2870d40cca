/*
 * Abstract base for config results that keep one status code and one error string per slot,
 * indexed by position. The Gson adapters of the subclasses fill both lists through addCode and
 * addError as they read each element.
 */
package com.lanrovan.android.financelib.http.vo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.GenericParameterizedType;

public abstract class Config {

    public static final String INDEX_OUT_OF_BOUND = "ERROR_INDEX_OUT_OF_BOUND";
    public static final int INDEX_OUT_OF_BOUND_CODE = -999;

    private final List<Integer> code = new ArrayList<>();

    private final List<String> error = new ArrayList<>();

    public Config(int count) {
    }

    public static TypeAdapter createTypeAdapter(final Gson gson, final ParameterizedType type) {
        return null;
    }

    /**
     * Any index past the end yields INDEX_OUT_OF_BOUND_CODE instead of throwing; with two codes
     * stored, index 2 returns -999.
     */
    public int getCode(int index) {
        if (index > code.size() - 1) {
            return INDEX_OUT_OF_BOUND_CODE;
        }
        return code.get(index);
    }

    public String getError(int index) {
        if (index > error.size() - 1) {
            return INDEX_OUT_OF_BOUND;
        }
        return error.get(index);
    }

    /**
     * List.add inserts at the given index, so slots must be added in order from 0; adding index 2
     * to an empty list throws.
     */
    public void addCode(int index, int code) {
        this.code.add(index, code);
    }

    public void addError(int index, String error) {
        this.error.add(index, error);
    }

    /**
     * Wraps type as the single argument of ConfigBean, so Gson reads one element as a ConfigBean
     * of that type.
     */
    public static Type getConfigType(Type type) {
        return TypeToken.get(new GenericParameterizedType(null, HiveConfig.ConfigBean.class,
                new Type[]{type})).getType();
    }
}
