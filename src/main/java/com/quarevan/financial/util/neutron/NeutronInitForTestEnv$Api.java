/*
 * Declares one request to /client/dispatch/api/mget with an untyped body, emitting the response as
 * a plain Object.
 */
package com.quarevan.financial.util.neutron;

import unnamed.ApiEndpoint;
import unnamed.BodyParam;
import io.reactivex.Observable;

interface NeutronInitForTestEnv$Api
{
    @ApiEndpoint("/client/dispatch/api/mget")
    Observable<Object> getNtRouterConfig(@BodyParam Object params);
}
