/*
 * Drives the discovery video screen by issuing DiscoveryApi requests and turning each response
 * into a call on IDiscoveryVideo.View. Every request is built the same way: it runs on the IO
 * scheduler, is observed on the main thread, passes through the view's bindLifecycle converter,
 * and ends in an ApiObserver. start only loads the detail of the post given at construction.
 * Follow, delete, praise and refresh act on a PostInfo the view passes in, and return the list
 * position so the view can update that one row.
 */
package com.evnotia.module.video;

import androidx.annotation.NonNull;

import com.evnotia.model.PostInfo;
import com.evnotia.model.PraiseResult;
import com.evnotia.model.StatusInfo;
import com.evnotia.network.ApiFactory;
import com.evnotia.network.api.DiscoveryApi;
import com.evnotia.network.dto.AttentionReq;
import com.evnotia.network.dto.PraiseReq;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DiscoveryVideoPresenter extends IDiscoveryVideo.Presenter {
    /**
     * Identifier of the post opened on this screen. start treats any negative value as missing,
     * while zero is still fetched.
     */
    private final long videoId;
    private final int pageSize = 20;
    /**
     * Starts as an empty list and is reassigned by the refresh and load-more observers.
     */
    List<PostInfo> videos = Collections.emptyList();

    protected DiscoveryVideoPresenter(@NonNull IDiscoveryVideo.View view, long id) {
        super(view);
        this.videoId = id;
    }

    @Override
    public void start() {
        if(videoId < 0){
            view.showToast("未获取到相关视频信息");
            return;
        }
        fetchVideo();
    }

    @Override
    void fetchVideo() {
        ApiFactory.create(DiscoveryApi.class)
                .getPostDetail(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver<PostInfo>() {
                    @Override
                    public void onSuccess(PostInfo videoInfo) {
                        if(videoInfo == null){
                            view.showToast("未获取到相关视频信息");
                            return;
                        }
                        List<PostInfo> result = Arrays.asList(videoInfo);
                        view.showVideoList(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.showErrorState();
                    }
                });
    }

    @Override
    void follow(PostInfo videoInfo, int position) {
        ApiFactory.create(DiscoveryApi.class)
                .attention(new AttentionReq(videoInfo.getCommunityUid()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver<StatusInfo>(){
                    @Override
                    public void onSuccess(StatusInfo statusInfo) {
                        if(!statusInfo.success()){
                            view.showToast("关注失败");
                            return;
                        }
                        view.onFollowed(position);
                    }
                });
    }

    @Override
    void deleteVideo(PostInfo videoInfo) {
        ApiFactory.create(DiscoveryApi.class)
                .deletePost(videoInfo.getSourceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver<StatusInfo>(){
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onSuccess(StatusInfo statusInfo) {
                        if(!statusInfo.success()){
                            view.showToast("删除失败");
                            return;
                        }
                        view.onDeleted();
                    }
                });
    }

    @Override
    void praise(PostInfo videoInfo, int position) {
        ApiFactory.create(DiscoveryApi.class)
                .praise(new PraiseReq(videoInfo.getSourceId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver<PraiseResult>(){
                    @Override
                    public void onSuccess(PraiseResult praiseResult) {
                        view.onPraised(position);
                    }
                });
    }

    @Override
    void refreshVideo(PostInfo videoInfo, int position) {
        ApiFactory.create(DiscoveryApi.class)
                .getPostDetail(videoInfo.getSourceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver<PostInfo>(){
                    @Override
                    public void onSuccess(PostInfo t) {
                        if(t == null){
                            return;
                        }
                        view.updateItem(t, position);
                    }
                });
    }
}
