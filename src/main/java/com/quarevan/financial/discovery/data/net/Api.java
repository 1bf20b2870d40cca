package com.quarevan.financial.discovery.data.net;

import com.quarevan.financial.discovery.data.entity.ArticleListBean;
import com.quarevan.financial.discovery.data.entity.ArticleModuleBean;
import com.quarevan.financial.discovery.data.entity.UserInfoStatusBean;
import com.quarevan.financial.discovery.data.entity.WXBindBean;
import com.lanrovan.android.financelib.http.generate.http.JsonRequest;

import rx.Observable;

/**
 * The discovery page's endpoints on the finance api host.
 */
public interface Api {
    /** The article modules. */
    @JsonRequest(a = "/finance/app/discovery/articleModules.do")
    Observable<ArticleModuleBean> a();

    /** One page of a module's articles, from offset. */
    @JsonRequest(a = "/finance/app/discovery/articles.do?moduleId={0}&offset={1}&pageSize={2}")
    Observable<ArticleListBean> a(String moduleId, long offset, int pageSize);

    /** Whether the user's WeChat is bound to and follows the app's WeChat account. */
    @JsonRequest(a = "/finance/app/discovery/wxBindStatus.do?userId={0}&appId={1}")
    Observable<WXBindBean> a(String userId, String wxAppId);

    /** The user's account opening status (real name, bank card). */
    @JsonRequest(a = "/finance/app/user/status.do")
    Observable<UserInfoStatusBean> getUserInfoStatus();
}
