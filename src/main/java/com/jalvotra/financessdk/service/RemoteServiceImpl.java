/*
 * Handles the SDK's remote calls by passing each request to a service held in ServiceLoader, with
 * a ServiceCallback built around the caller's handle. The calls for adverts, top products,
 * positions, trades and the switch state also use CacheManager. A cached value goes to the
 * handle's onCacheLoaded or onCacheLoadedFresh, and a server reply is written to the cache before
 * super.onSuccess runs. Freshness is judged by CacheManager.isExpired, using the handle's expiry
 * and a key for each kind of data. Some cached deliveries are posted to the main looper, while
 * others run on the calling thread.
 */
package com.jalvotra.financessdk.service;

import com.lanrovan.finance.user.models.UserToken;
import com.lanrovan.finance.reddot.models.RedDotResult;
import android.os.Handler;
import android.os.Looper;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.data.ProfileUser;
import com.jalvotra.financessdk.manager.CacheManager;
import com.jalvotra.financessdk.service.callback.ServiceCallback;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.lanrovan.finance.advert.models.WacbaoAdvert;
import com.lanrovan.finance.advertproduct.models.AdvertProduct;
import com.lanrovan.finance.doorsetting.models.DoorModel;
import com.lanrovan.finance.popupwin.models.PopupWinModel;
import com.lanrovan.finance.position.models.UserPositions;
import com.lanrovan.finance.positiontrades.models.TradesListInfo;
import com.lanrovan.finance.product.models.TypeProduct;
import com.lanrovan.finance.product.models.WcbTypeTab;
import com.lanrovan.finance.protocol.models.DeviceInfo;
import com.lanrovan.finance.startpage.models.StartPageModel;
import com.lanrovan.finance.toprecomm.models.WacbaoTopPro;
import com.lanrovan.finance.user.models.CheckUserStatus;
import com.lanrovan.finance.user.models.RegisterUser;
import com.lanrovan.finance.user.models.UserBindMobile;
import com.lanrovan.finance.user.models.UserInfoModel;
import com.lanrovan.finance.useraccount.models.UserAccountModel;
import com.lanrovan.finance.usersourcesystem.models.UserSourceTokenModel;
import com.lanrovan.finance.wcbswitch.models.WcbSwitchModel;
import com.lanrovan.idl.service.ResultError;
import com.lanrovan.payment.account.models.PasswordRequest;
import com.lanrovan.payment.bank.models.BankInfoResponse;
import com.lanrovan.payment.common.models.IMobileResponse;

import java.util.Date;
import java.util.List;

public class RemoteServiceImpl implements RemoteService {
    /**
     * Bound to the main looper, so each Runnable posted through getMainHandler runs on the Android
     * main thread, whatever thread made the call. One instance is shared by every method of this
     * object.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void verifyPhone(String phoneNo, ResponseHandle<Boolean> handle) {
        // The empty anonymous subclass overrides nothing, so the reply is handled wholly by
        // ServiceCallback. The plain forwarding methods below follow the same pattern.
        ServiceLoader.checkCodeService.sendCheckCode(phoneNo, new ServiceCallback<Boolean>(handle) {

        });
    }


    @Override
    public void getAdverts(final CacheResponseHandle<List<WacbaoAdvert>> handle) {
        final List<WacbaoAdvert> list = CacheManager.getAdvertList();
        // The cached list is delivered before any request and whether or not it has expired, so a
        // handle can get onCacheLoaded and later a server reply. Posting makes even a cache hit
        // reach the handle asynchronously, on the main thread.
        if (list != null) {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    handle.onCacheLoaded(list);
                }
            });
        }

        // The server is asked only when the "advertisementList" entry has passed
        // handle.getCacheExpiry(). Otherwise the cached list, if any, is all the handle receives;
        // with no cache and no expiry it receives nothing.
        if (CacheManager.isExpired(handle.getCacheExpiry(), "advertisementList")) {
            ServiceLoader.wacbaoAdvertService.wacbaoAdvertList
                    (GlobalHelper.buildDeviceInfo(),
                            new ServiceCallback<List<WacbaoAdvert>>(handle) {
                                @Override
                                public void onSuccess(List<WacbaoAdvert> o) {
                                    // Saved before super.onSuccess, so the cache already holds the
                                    // new list when the base handling runs.
                                    CacheManager.saveAdvertList(o);
                                    super.onSuccess(o);
                                }
                            });
        }
    }

    @Override
    public void getTopProducts(final CacheResponseHandle<List<WacbaoTopPro>> handle) {
        final List<WacbaoTopPro> list = CacheManager.getTopProductList();
        // Unlike getAdverts, the runnable is posted even on a cache miss and checks for null
        // itself. The fetch below has no expiry check, so every call goes to the server.
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (list != null) {
                    handle.onCacheLoaded(list);
                }
            }
        });

        ServiceLoader.wacbaoTopProService.wacbaoTopProList(new ServiceCallback<List<WacbaoTopPro>>(handle) {
            @Override
            public void onSuccess(List<WacbaoTopPro> o) {
                CacheManager.saveTopProductList(o);
                super.onSuccess(o);
            }
        });
    }

    @Override
    public void registerUser(RegisterUser user, ResponseHandle<Boolean> handle) {
        ServiceLoader.userService.findPassword(user, new ServiceCallback<Boolean>(handle) {

        });
    }

    @Override
    public void bindAccount(String pin, String username, ResponseHandle<Boolean> handle) {
        ServiceLoader.userService.resetPassword(pin, username, new ServiceCallback<Boolean>(handle) {
        });
    }

    @Override
    public void bindAccountWithCode(String pin, String phoneNumber, String verifyCode, ResponseHandle<Boolean> handle) {
        ServiceLoader.userService.wacAccountBindMobile(pin, phoneNumber, verifyCode, new ServiceCallback<Boolean>(handle) {
        });
    }

    @Override
    public void updateUserAccount(UserAccountModel model, DeviceInfo deviceInfo, ResponseHandle<Boolean> handle) {
        ServiceLoader.userAccountService.bindUserAccount(model, deviceInfo, new ServiceCallback<Boolean>(handle) {
        });
    }

    @Override
    public void getUserAccount(ResponseHandle<UserAccountModel> handle) {
        ServiceLoader.userAccountService.queryUserAccount(new ServiceCallback<UserAccountModel>(handle) {
        });
    }

    @Override
    public void saveSourceToken(UserSourceTokenModel sourceToken, ResponseHandle<Boolean> handle) {
        ServiceLoader.userSourceTokenService.upUserSourceToken(sourceToken, new ServiceCallback<Boolean>(handle) {
        });
    }

    @Override
    public void getSourceToken(Integer sourceType, ResponseHandle<UserSourceTokenModel> handle) {
        ServiceLoader.userSourceTokenService.queryUserSourceToken(sourceType, new ServiceCallback<UserSourceTokenModel>(handle) {
        });
    }


    @Override
    public void getTypeTab(final Integer tabId, ResponseHandle<WcbTypeTab> handle) {
        ServiceLoader.productListService.productByTab(tabId, new ServiceCallback<WcbTypeTab>(handle) {
            @Override
            public void onSuccess(WcbTypeTab o) {
                // tabId is final so the callback can pass it to CacheManager.updateTab, which
                // stores the reply under the tab that was asked for.
                CacheManager.updateTab(o, tabId);
                super.onSuccess(o);
            }
        });
    }

    @Override
    public void fetchUserPositions(final CacheResponseHandle<UserPositions> handle) {
        ProfileUser profileUser = new ProfileUser(JalvotraFundEnv.getAppContext());
        final UserPositions positions = CacheManager.getPositions();
        // Expiry is read once and drives both the flag given to the handle and the decision to
        // fetch.
        final boolean isExpired = CacheManager.isExpired(handle.getCacheExpiry(), "positionList");
        if (positions != null) {
            // Delivered synchronously on the caller's thread, not posted. isExpired tells the
            // handle whether a refresh follows.
            handle.onCacheLoadedFresh(positions, isExpired);
        } else {
            // With no cached positions, the stored md5 is cleared, so the request below does not
            // send an md5 for data the device no longer holds. Example: cache empty and expired
            // leads to positionList(null, ...). Cache present and expired sends the md5 saved from
            // the last reply.
            profileUser.edit().putString("position_list_old_md5", null).commit();
        }
        // When not expired, no request is made and the cached value is the only answer. With no
        // cache and no expiry, the handle gets no call at all.
        if (isExpired) {
            String md5 = profileUser.getString("position_list_old_md5", null);
            ServiceLoader.userPositionService.positionList(md5, new ServiceCallback<UserPositions>(handle) {

                @Override
                public void onSuccess(UserPositions o) {
                    CacheManager.savePositions(o);
                    // Stores the reply's oldMd5 under "position_list_old_md5" so the next expired
                    // fetch, or getUserPositions, can send it.
                    new ProfileUser(JalvotraFundEnv.getAppContext()).edit().putString("position_list_old_md5", o.oldMd5).commit();
                    super.onSuccess(o);
                }
            });
        }
    }

    @Override
    public void getTradesList(final Integer fundCode, final CacheResponseHandle<TradesListInfo> handle) {
        // fundCode is unboxed for this comparison, so a null value throws NullPointerException.
        // Only fund code 1 reads or writes the cached TradesListInfo; every other code goes
        // straight to the server.
        if (fundCode == 1) {
            final TradesListInfo info = CacheManager.getTradesListInfo();
            if (info != null) {
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        handle.onCacheLoaded(info);
                    }
                });
            }
        }
        // The request runs on every call, so a cached value for code 1 is followed by the server
        // reply.
        ServiceLoader.userPositionService.tradesList(fundCode, new ServiceCallback<TradesListInfo>(handle) {

            @Override
            public void onSuccess(TradesListInfo o) {
                if (fundCode == 1) {
                    CacheManager.saveTradesListInfo(o);
                }
                super.onSuccess(o);
            }
        });

    }


    @Override
    public void getUserPositions(ResponseHandle<UserPositions> handle) {
        ProfileUser profileUser = new ProfileUser(JalvotraFundEnv.getAppContext());
        // Sends the md5 last stored by fetchUserPositions, or null if none is stored. The reply
        // refreshes the cached positions, but this method leaves the stored md5 unchanged.
        String oldmd5 = profileUser.getString("position_list_old_md5", null);
        ServiceLoader.userPositionService.positionSync(oldmd5, new ServiceCallback<UserPositions>(handle) {

            @Override
            public void onSuccess(UserPositions o) {
                CacheManager.savePositions(o);
                super.onSuccess(o);
            }
        });
    }

    @Override
    public void reportDevice(Date biindDate, DeviceInfo deviceInfo, ResponseHandle<Boolean> handle) {
        ServiceLoader.shareUpService.shareUp(biindDate, deviceInfo, new ServiceCallback<Boolean>(handle) {

        });
    }

    @Override
    public void changePassword(PasswordRequest request, ResponseHandle<IMobileResponse> handle) {
        ServiceLoader.accountService.hasPwd(request, new ServiceCallback<IMobileResponse>(handle) {

        });
    }


    @Override
    public void changeLoginPassword(String newPassword, String oldPassword, ResponseHandle<Boolean> handle) {
        ServiceLoader.userService.changeLoginPassword(newPassword, oldPassword, new ServiceCallback<Boolean>(handle) {
        });
    }

    @Override
    public void getSwitchState(CacheResponseHandle<WcbSwitchModel> handle) {
        WcbSwitchModel wcbSwitchModel = CacheManager.getWcbSwitch();
        // Either the server is asked or the cache is delivered, never both. When "wcbSwitch" has
        // expired, the cached model is not passed to the handle even if one exists.
        if (CacheManager.isExpired(handle.getCacheExpiry(), "wcbSwitch")) {
            ServiceLoader.wcbSwitchService.findSwitch(GlobalHelper.buildDeviceInfo(), new ServiceCallback<WcbSwitchModel>(handle) {

                @Override
                public void onSuccess(WcbSwitchModel o) {
                    CacheManager.saveWcbSwitch(o);
                    super.onSuccess(o);
                }

                @Override
                public void onException(ResultError resultError, Throwable throwable) {
                    // On failure a default switch model from CacheManager.createDefaultWcbSwitch
                    // is saved, so the cache holds a model after a failed fetch. The error is
                    // still passed on to the base handling.
                    CacheManager.saveWcbSwitch(CacheManager.createDefaultWcbSwitch());
                    super.onException(resultError, throwable);
                }
            });
        } else if (wcbSwitchModel != null) {
            // Runs on the calling thread rather than being posted to the main handler, unlike the
            // cache delivery in getAdverts.
            handle.onCacheLoaded(wcbSwitchModel);
        }
    }

    @Override
    public void queryRedDot(ResponseHandle<RedDotResult> handle) {
        // RedDotCallback saves the result to CacheManager before the base handling.
        ServiceLoader.redDotService.queryRedDot(new RedDotCallback(handle));
    }

    @Override
    public void refreshToken(ResponseHandle<UserToken> handle) {
        ServiceLoader.tokenRefreshService.refreshToken(new TokenRefreshCallback(handle));
    }

    private Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * This and the other callbacks built with super(null) give ServiceCallback a null handle
     * instead of one supplied by a caller.
     */
    static class UserInfoCallback extends ServiceCallback<UserInfoModel> {
        protected UserInfoCallback() {
            super(null);
        }
    }

    static class BooleanCallback2 extends ServiceCallback<Boolean> {
        protected BooleanCallback2() {
            super(null);
        }
    }

    static class BindMobileCallback extends ServiceCallback<UserBindMobile> {
        protected BindMobileCallback() {
            super(null);
        }
    }

    static class UserStatusCallback extends ServiceCallback<CheckUserStatus> {
        protected UserStatusCallback() {
            super(null);
        }
    }

    static class UserInfoCallback2 extends ServiceCallback<UserInfoModel> {
        protected UserInfoCallback2() {
            super(null);
        }
    }

    static class TabProductListCallback extends ServiceCallback<List<WcbTypeTab>> {
        protected TabProductListCallback() {
            super(null);
        }

        @Override
        public void onSuccess(List<WcbTypeTab> o) {
            // Saves the whole list of tabs to CacheManager before the base handling runs.
            CacheManager.saveTabProductList(o);
            super.onSuccess(o);
        }
    }

    static class DoorListCallback extends ServiceCallback<List<DoorModel>> {
        protected DoorListCallback() {
            super(null);
        }
    }

    static class RedDotCallback extends ServiceCallback<RedDotResult> {
        protected RedDotCallback(ResponseHandle<RedDotResult> handle) {
            super(handle);
        }

        @Override
        public void onSuccess(RedDotResult o) {
            // Caches every red-dot result first, so after queryRedDot succeeds CacheManager holds
            // the latest reply.
            CacheManager.saveRedDotResult(o);
            super.onSuccess(o);
        }
    }

    /**
     * UserToken callback passing the answer to the handle, with no overrides.
     */
    static class TokenRefreshCallback extends ServiceCallback<UserToken> {
        protected TokenRefreshCallback(ResponseHandle<UserToken> handle) {
            super(handle);
        }
    }

    static class UserInfoCallback3 extends ServiceCallback<UserInfoModel> {
        protected UserInfoCallback3() {
            super(null);
        }
    }

    static class BankInfoCallback extends ServiceCallback<BankInfoResponse> {
        protected BankInfoCallback() {
            super(null);
        }
    }

    /**
     * Its fields are package-private and set after the empty constructor runs, so handle must be
     * assigned before the runnable is posted. A null product is skipped, so nothing is delivered
     * on a cache miss.
     */
    static class CachedAdvertProductRunnable implements Runnable {
        AdvertProduct product;
        CacheResponseHandle handle;

        CachedAdvertProductRunnable() {
        }

        public void run() {
            if (product != null) {
                handle.onCacheLoaded(product);
            }
        }
    }

    static class AdvertProductCallback extends ServiceCallback<AdvertProduct> {
        protected AdvertProductCallback() {
            super(null);
        }

        @Override
        public void onSuccess(AdvertProduct o) {
            // The AdvertProduct reply is stored through saveOtherFinanceList before
            // super.onSuccess runs.
            CacheManager.saveOtherFinanceList(o);
            super.onSuccess(o);
        }
    }

    static class PopupWinCallback extends ServiceCallback<PopupWinModel> {
        protected PopupWinCallback() {
            super(null);
        }
    }

    static class StartPageListCallback extends ServiceCallback<List<StartPageModel>> {
        protected StartPageListCallback() {
            super(null);
        }
    }

    static class BooleanCallback extends ServiceCallback<Boolean> {
        protected BooleanCallback() {
            super(null);
        }
    }

    static class BooleanCallback3 extends ServiceCallback<Boolean> {
        protected BooleanCallback3() {
            super(null);
        }
    }

    /**
     * Unlike CachedAdvertProductRunnable, run does no null check. list reaches onCacheLoaded even
     * when null, and handle must be set before posting or run throws NullPointerException.
     */
    static class CachedListRunnable implements Runnable {
        CacheResponseHandle handle;
        List list;

        CachedListRunnable() {
        }

        public void run() {
            this.handle.onCacheLoaded(this.list);
        }
    }

    static class ProductListCallback extends ServiceCallback<List<TypeProduct>> {
        protected ProductListCallback() {
            super(null);
        }

        @Override
        public void onSuccess(List<TypeProduct> o) {
            // Caches the product list before the base handling, matching the save-then-super order
            // used throughout.
            CacheManager.saveProductList(o);
            super.onSuccess(o);
        }
    }

    /**
     * Like CachedListRunnable, both fields must be set before posting, and a null product is still
     * passed to onCacheLoaded.
     */
    static class CachedTypeProductRunnable implements Runnable {
        CacheResponseHandle<TypeProduct> handle;
        TypeProduct product;

        CachedTypeProductRunnable() {
        }

        public void run() {
            this.handle.onCacheLoaded(this.product);
        }
    }

    static class TypeProductCallback extends ServiceCallback<TypeProduct> {
        protected TypeProductCallback() {
            super(null);
        }

        /**
         * Overrides onLoadSuccess rather than onSuccess, and saves the product through
         * saveProductByType before calling the base method.
         */
        @Override
        public void onLoadSuccess(TypeProduct o) {
            CacheManager.saveProductByType(o);
            super.onLoadSuccess(o);
        }
    }
}
