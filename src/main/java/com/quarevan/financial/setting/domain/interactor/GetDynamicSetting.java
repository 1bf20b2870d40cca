/*
 * Use case that loads dynamic settings by handing its parameters to the settings repository; the
 * base class adds threading and subscription tracking. Params carries whether caching is on and
 * whether the user is logged in, and can be built only through of.
 */
package com.quarevan.financial.setting.domain.interactor;

import com.quarevan.financial.setting.data.repository.SettingsDataRepository;
import com.quarevan.financial.setting.domain.executor.ISettingPostScheduler;
import com.quarevan.financial.setting.domain.executor.ISettingScheduler;
import com.quarevan.financial.setting.domain.model.DynamicSettings;

import rx.Observable;

public class GetDynamicSetting extends UseCase<DynamicSettings, GetDynamicSetting.Params> {

    private final SettingsDataRepository repository;

    public GetDynamicSetting(ISettingScheduler subscribeScheduler, ISettingPostScheduler observeScheduler, SettingsDataRepository repository) {
        super(subscribeScheduler, observeScheduler);

        this.repository = repository;
    }

    @Override
    Observable<DynamicSettings> buildObservable(GetDynamicSetting.Params params) {
        return repository.getSettings(params);
    }

    public static final class Params {

        private boolean cacheEnabled;

        private boolean loggedIn;

        private Params(boolean cacheEnabled, boolean loggedIn) {
            this.cacheEnabled = cacheEnabled;
            this.loggedIn = loggedIn;
        }

        /**
         * The only way to build Params outside this class, so callers always get cacheEnabled
         * true; only the login state varies.
         */
        public static Params of(boolean loggedIn) {
            return new GetDynamicSetting.Params(true, loggedIn);
        }

        public boolean isCacheEnabled() {
            return cacheEnabled;
        }

        public boolean isLoggedIn() {
            return loggedIn;
        }
    }
}
