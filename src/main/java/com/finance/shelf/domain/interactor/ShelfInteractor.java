/*
 * Builds the home shelf data stream from five Api sources: banner, announcements, function
 * entries, gallery and products. One ShelfDataMapper turns them into view models, and they are
 * merged into a single Observable<ViewModel>. The sections string names parts to leave out and is
 * held in instance flags until the merged stream terminates. A new-user check, taken from the SDK
 * config and Api, decides the banner items and whether the gallery is fetched; its last result is
 * kept in a static field.
 */
package com.finance.shelf.domain.interactor;

import android.text.TextUtils;

import com.finance.shelf.data.entity.AnnounceBean;
import com.finance.shelf.data.entity.BannerListBean;
import com.finance.shelf.data.entity.FpTabDataBean;
import com.finance.shelf.data.entity.GalleryListBean;
import com.finance.shelf.data.entity.IsNewerBean;
import com.finance.shelf.data.entity.ShelfFuncListBean;
import com.finance.shelf.data.entity.ShelfFuncStatusBean;
import com.finance.shelf.data.net.Api;
import com.finance.shelf.domain.mapper.ShelfDataMapper;
import com.finance.shelf.presentation.viewmodel.AnnounceItemVM;
import com.finance.shelf.presentation.viewmodel.BannerItemVM;
import com.finance.shelf.presentation.viewmodel.BannerVM;
import com.finance.shelf.presentation.viewmodel.FunctionBarItemVM;
import com.finance.shelf.presentation.viewmodel.GalleryItemVM;
import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.lib.common.sdk.SDKManager;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 首页数据加载
 */
public class ShelfInteractor extends AbInteractor<ViewModel, String> {
    private static final String TAG = "ShelfInteractor";
    private Api api;
    private ShelfDataMapper mapper;
    /**
     * Shared by every instance and overwritten by both the banner and gallery streams whenever the
     * new-user check emits; true until the first emission.
     */
    private static boolean newer = true;
    /**
     * Set by selectSections; true means the matching section is left out, and resetFlags puts all
     * three back to false.
     */
    private boolean bannerEnabled;
    private boolean funcEnabled;
    private boolean galleryEnabled;

    /**
     * Returns the result of the most recent new-user emission from any instance, or true if none
     * has emitted yet.
     */
    public static boolean getNewer() {
        return newer;
    }

    /**
     * Each instance owns its own mapper, whose banner object is reused on every build.
     */
    public ShelfInteractor(Api api) {
        this.api = api;
        this.mapper = new ShelfDataMapper();
    }

    /**
     * A section named in the string is marked to be skipped, and "header" marks all three. For
     * example, "banner,gallery" sets banner and gallery to true and func to false, so only
     * function entries, announcements and products are fetched. Null or empty input returns early
     * and leaves the flags as they were.
     */
    private void selectSections(String sections) {
        if (TextUtils.isEmpty(sections)) {
            return;
        }

        if (sections.contains("header")) {
            bannerEnabled = true;
            funcEnabled = true;
            galleryEnabled = true;
        } else {
            bannerEnabled = sections.contains("banner");
            funcEnabled = sections.contains("func");
            galleryEnabled = sections.contains("gallery");
        }
    }

    private void resetFlags() {
        bannerEnabled = false;
        funcEnabled = false;
        galleryEnabled = false;
    }

    /**
     * funcEnabled is read directly further down, when the function-entry stream is chosen, so
     * selectSections has to run before that point.
     */
    @Override
    Observable<ViewModel> buildObservable(String sections) {
        // The flags are read right away while building. The banner and gallery values are copied
        // here and used later, when isNewer emits.
        selectSections(sections);
        final boolean skipBanner = bannerEnabled;
        final boolean skipGallery = galleryEnabled;

        // Product data is mapped to a ShelfVM. The flatMap only re-emits each bean on an io
        // thread, so the mapping runs there.
        Observable<ShelfVM> observable = api.getProducts()
                .flatMap(new Func1<FpTabDataBean, Observable<FpTabDataBean>>() {
                    @Override
                    public Observable<FpTabDataBean> call(FpTabDataBean fpTabDataBean) {
                        return Observable.just(fpTabDataBean).subscribeOn(Schedulers.io());
                    }
                })
                .map(new Func1<FpTabDataBean, ShelfVM>() {
                    @Override
                    public ShelfVM call(FpTabDataBean fpTabDataBean) {
                        return mapper.transformProducts(fpTabDataBean);
                    }
                });


        // Announcements, requested with 6, take the same io hop and are mapped to AnnounceItemVM;
        // no flag can skip this stream.
        Observable<AnnounceItemVM> obsAnnounce = api.getAnnounce(6).flatMap(new Func1<AnnounceBean, Observable<AnnounceBean>>() {
            @Override
            public Observable<AnnounceBean> call(AnnounceBean announceBean) {
                return Observable.just(announceBean).subscribeOn(Schedulers.io());
            }
        }).map(new Func1<AnnounceBean, AnnounceItemVM>() {
            @Override
            public AnnounceItemVM call(AnnounceBean announceBean) {
                return mapper.transformAnnounce(announceBean);
            }
        });

        Observable<Boolean> isNewerObservable;
        // A failed request becomes IsNewerBean.Default rather than an error, so banner and gallery
        // still receive a value; only isNewer == 1 counts as new.
        if (isNewerEnabled()) {
            isNewerObservable = api.isNewer()
                    .onErrorReturn(new Func1<Throwable, IsNewerBean>() {
                        @Override
                        public IsNewerBean call(Throwable throwable) {
                            return IsNewerBean.Default;
                        }
                    }).flatMap(new Func1<IsNewerBean, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(IsNewerBean isNewerBean) {
                            return Observable.just(isNewerBean.isNewer == 1);
                        }
                    });
        } else {
            //默认返回true
            isNewerObservable = Observable.just(true);
        }

        final Observable<BannerItemVM> emptyBanner = Observable.empty();
        // The banner and gallery streams each subscribe to isNewerObservable on their own.
        Observable<BannerItemVM> bannerObservable = isNewerObservable.flatMap(new Func1<Boolean, Observable<BannerItemVM>>() {
            @Override
            public Observable<BannerItemVM> call(Boolean isNewer) {
                newer = isNewer;
                if (skipBanner) {
                    return emptyBanner;
                }

                // mapper.banner is one object whose item list is cleared and refilled here, so the
                // BannerVM emitted is the same instance every time. New users get the built-in
                // newer items and no request. Other users get the default items first, then what
                // getBanner(0) yields through transformBanner.
                if (newer) {
                    mapper.banner.items.clear();
                    mapper.banner.items.addAll(BannerVM.newerItems());
                    return Observable.concat(emptyBanner, Observable.just(mapper.banner));
                } else {
                    mapper.banner.items.clear();
                    mapper.banner.items.addAll(BannerVM.defaultItems());
                    return Observable.concat(Observable.just(mapper.banner), api.getBanner(0).flatMap(new Func1<BannerListBean, Observable<BannerListBean>>() {
                        @Override
                        public Observable<BannerListBean> call(BannerListBean bannerListBean) {
                            return Observable.just(bannerListBean).subscribeOn(Schedulers.io());
                        }
                    }).map(new Func1<BannerListBean, BannerItemVM>() {
                        @Override
                        public BannerItemVM call(BannerListBean bannerListBean) {
                            return mapper.transformBanner(bannerListBean);
                        }
                    }));
                }
            }
        });

        final Observable<GalleryItemVM> emptyGallery = Observable.empty();
        Observable<GalleryItemVM> galleryObservable = isNewerObservable.flatMap(new Func1<Boolean, Observable<GalleryItemVM>>() {

            @Override
            public Observable<GalleryItemVM> call(Boolean isNewer) {
                newer = isNewer;
                if (skipGallery) {
                    return emptyGallery;
                }

                // The gallery is fetched only for new users. Other users, and a skipped gallery,
                // produce no items.
                if (newer) {
                    return Observable.concat(emptyGallery, api.getGallery(0).flatMap(new Func1<GalleryListBean, Observable<GalleryListBean>>() {
                        @Override
                        public Observable<GalleryListBean> call(GalleryListBean galleryListBean) {
                            return Observable.just(galleryListBean).subscribeOn(Schedulers.io());
                        }
                    }).map(new Func1<GalleryListBean, GalleryItemVM>() {
                        @Override
                        public GalleryItemVM call(GalleryListBean galleryListBean) {
                            return mapper.transformGallery(galleryListBean);
                        }
                    }));

                } else {
                    return emptyGallery;
                }

            }
        });


        //功能入口视图模型转换
        final Observable<FunctionBarItemVM> emptyFunc = Observable.empty();
        // Unless funcEnabled is set, the entry list is fetched first and the permission status
        // only after the list completes, because concat subscribes to its sources in order.
        Observable<FunctionBarItemVM> functionBarListItem = funcEnabled ? emptyFunc : Observable.concat(api.getFuncEntrance(7).flatMap(new Func1<ShelfFuncListBean, Observable<ShelfFuncListBean>>() {
            @Override
            public Observable<ShelfFuncListBean> call(ShelfFuncListBean shelfFuncListBean) {
                return Observable.just(shelfFuncListBean).subscribeOn(Schedulers.io());
            }
        }).map(new Func1<ShelfFuncListBean, FunctionBarItemVM>() {
            @Override
            public FunctionBarItemVM call(ShelfFuncListBean shelfFuncListBean) {
                return mapper.transformFuncList(shelfFuncListBean);
            }
        }),
                //功能权限控制模型转换
                api.getFuncEntranceStatus(null).flatMap(new Func1<ShelfFuncStatusBean, Observable<ShelfFuncStatusBean>>() {
                    @Override
                    public Observable<ShelfFuncStatusBean> call(ShelfFuncStatusBean shelfFuncStatusBean) {
                        return Observable.just(shelfFuncStatusBean).subscribeOn(Schedulers.io());
                    }
                }).map(new Func1<ShelfFuncStatusBean, FunctionBarItemVM>() {
                    @Override
                    public FunctionBarItemVM call(ShelfFuncStatusBean shelfFuncStatusBean) {
                        return mapper.transformFuncStatus(shelfFuncStatusBean);
                    }
                }));


        //合并各模块数据流，错误延迟到所有数据发出后再传递
        return Observable.mergeDelayError(bannerObservable, obsAnnounce,
                functionBarListItem,
                galleryObservable,
                observable)
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Runs on completion or error but not on unsubscribe, so if the subscriber
                        // unsubscribes first, the flags keep the values from selectSections.
                        resetFlags();
                    }
                });
    }

    /**
     * Reads the shared SDK config on every build. When it is false, the user is treated as new and
     * no request is made.
     */
    public boolean isNewerEnabled() {
        return SDKManager.getInstance().getConfig().isEnabled();
    }


}
