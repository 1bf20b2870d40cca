package com.quarevan.financial.network.api;

import unnamed.HttpApi;

/**
 * api配置
 *
 */
@HttpApi
public interface HiveApi {
}
