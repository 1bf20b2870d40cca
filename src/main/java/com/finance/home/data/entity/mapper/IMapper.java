/*
 * Converts one source object of type T into a Result.
 */
package com.finance.home.data.entity.mapper;

public interface IMapper<T, Result> {

    Result transform(T from);
}
