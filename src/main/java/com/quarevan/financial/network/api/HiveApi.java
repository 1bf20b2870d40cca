package com.quarevan.financial.network.api;

import unnamed.HiveService;

/**
 * api配置
 *
 */
@HiveService
public interface HiveApi {
}
