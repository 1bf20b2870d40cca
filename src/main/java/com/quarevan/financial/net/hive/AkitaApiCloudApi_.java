package com.quarevan.financial.net.hive;

import unnamed.ApiWrapper;
import unnamed.ParamMap;
import unnamed.dg;
import unnamed.gv0;
import unnamed.i01;

public interface AkitaApiCloudApi_ {
  /**
   * Same path as getRegisterAgreements; only the ParamMap key differs between the two.
   */
  @i01("finance/akita/api/agreements")
  gv0<ApiWrapper<Object>> getGetTinkerSwitch(@dg ParamMap paramMap);

  @i01("finance/akita/api/agreements")
  gv0<ApiWrapper<Object>> getRegisterAgreements(@dg ParamMap paramMap);
}
