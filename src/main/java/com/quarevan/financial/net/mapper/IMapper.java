/*
 * Generic pairing of a source type F with a target type T; it declares no methods.
 */
package com.quarevan.financial.net.mapper;

public interface IMapper<F, T> {
}
