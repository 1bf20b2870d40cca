package com.quarevan.financial.setting.data.entity.mapper;

/**
 * 映射抽象单变量的mapper类.
 */
public interface IMapper<Source, Target> {
}
