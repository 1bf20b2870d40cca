package com.quarevan.financial.util.neutron;

import unnamed.ApiPath;
import unnamed.RequestPayload;
import unnamed.ResultObservable;

interface NeutronInitForTestEnv$Api
{
    /**
     * Sends params as the payload of the mget dispatch path.
     */
    @ApiPath("/client/dispatch/api/mget")
    ResultObservable<Object> getNtRouterConfig(@RequestPayload Object params);
}
