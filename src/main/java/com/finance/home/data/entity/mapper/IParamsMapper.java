/*
 * Converts one source object into a Result using an extra params value.
 */
package com.finance.home.data.entity.mapper;

public interface IParamsMapper<T, Params, Result> {

    Result transform(T from, Params params);
}
