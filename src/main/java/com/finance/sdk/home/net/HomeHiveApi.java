package com.finance.sdk.home.net;

import com.finance.sdk.home.model.Banner;
import com.finance.sdk.home.model.FuncEntrance;
import com.finance.sdk.home.model.FunctionMenu;
import com.finance.sdk.home.model.ToolbarLogo;
import com.lanrovan.android.financelib.http.vo.Config1;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * Hive config values of the home, one key each, on the hive site.
 */
public interface HomeHiveApi {
    @GET("api/hive?key=wcb_super_menus")
    Observable<Config1<List<FunctionMenu>>> getSupperMenus();

    @GET("api/hive?key=wcb_super_menus_bg")
    Observable<Config1<List<Banner>>> getSupperMenuBg();

    @GET("api/hive?key=wcb_fixed_invest_extra")
    Observable<Config1<List<Banner>>> getFixedInvestShelfExtra();

    @GET("api/hive?key=home_banner_v5")
    Observable<Config1<List<Banner>>> getBannerV5();

    @GET("api/hive?key=" + Constants.ConfigKey.HOME_BANNER)
    Observable<Config1<List<Banner>>> getBanner();

    @GET("api/hive?key=home_holder_banner")
    Observable<Config1<List<Banner>>> getHolderBanner();

    @GET("api/hive?key=" + Constants.ConfigKey.WCB_HOME_FUNC_ENTRANCE)
    Observable<Config1<FuncEntrance>> getFuncEntrance();

    @GET("api/hive?key=wcb_func_menus")
    Observable<Config1<List<FunctionMenu>>> getFuncMenus();

    @GET("api/hive?key=" + Constants.ConfigKey.WCB_LOGO_PANEL)
    Observable<Config1<ToolbarLogo>> getToolbarLogo();
}
