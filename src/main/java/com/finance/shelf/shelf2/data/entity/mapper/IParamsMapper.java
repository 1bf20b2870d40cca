package com.finance.shelf.shelf2.data.entity.mapper;

/**
 * Like IMapper, but each call also takes params, which the list form passes unchanged to every
 * element.
 */
public interface IParamsMapper<T, Params, Result> {

    Result map(T from, Params params);
}
