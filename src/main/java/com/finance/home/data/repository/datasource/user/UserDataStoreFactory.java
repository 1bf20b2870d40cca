/*
 * Picks the user data store on each call: one that only reads the UserCache, or one that fetches
 * over the network and writes back into that same cache.
 */
package com.finance.home.data.repository.datasource.user;

import com.finance.home.data.cache.hawk.UserCache;
import com.finance.home.data.net.Api;
import com.finance.home.data.repository.datasource.UserDataStore;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserDataStoreFactory {
    private final Api api;
    private final UserCache cache;

    /**
     * Package-private injectable constructor. UserDataStoreFactory_Factory can call it only
     * because it sits in this package.
     */
    @Inject
    UserDataStoreFactory(Api api, UserCache cache) {
        this.api = api;
        this.cache = cache;
    }

    public UserDataStore createDataStore(boolean cacheFirst){
        if (cacheFirst){
            return new CacheUserDataStore(cache);
        }
        return new CloudUserDataStore(api, cache);
    }
}
