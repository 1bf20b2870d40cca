package com.finance.shelf.shelf2.data.entity.mapper;

/**
 * Maps one source object to one model object. The mappers here turn null input into null.
 */
public interface IMapper<T, Result> {

    Result map(T from);
}
