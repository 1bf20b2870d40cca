/*
 * Drives the head image section of the home view. load and refresh each start the GetHeadNewerIMG
 * interactor with a new observer and a null argument, and that observer pushes results into the
 * HomeView stored by setView. setView must come first, because the callbacks use view without a
 * null check. On failure the presenter can show a fallback image instead of leaving the section
 * empty.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetHeadNewerIMG;
import com.finance.home.domain.model.HeadNewerIMG;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.domain.model.User;
import com.finance.home.presentation.presenter.HomePresenter;
import com.finance.home.presentation.presenter.refresh.RefreshSubscriber;
import com.finance.home.presentation.view.HomeView;

import javax.inject.Inject;

public class HeadNewerIMGPresenter implements HomePresenter {

    private final GetHeadNewerIMG interactor;

    private HomeView view;

    @Inject
    public HeadNewerIMGPresenter(GetHeadNewerIMG interactor) {
        this.interactor = interactor;
    }

    public void setView(HomeView v) {
        view = v;
    }

    public void load() {
        interactor.execute(new HeadNewerIMGObserver(), null);
    }

    @Override
    public void refresh() {
        // Unlike load, refresh hands the interactor the observer's delegate instead of the
        // observer itself.
        interactor.execute(new HeadNewerIMGObserver().getDelegate(), null);
    }

    private final class HeadNewerIMGObserver extends RefreshSubscriber<ModelWithUser<HeadNewerIMG>> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // With no current user or a logged-in user, an empty HeadNewerIMG paired with that
            // user is shown; a logged-out user gets no update at all.
            User user = interactor.getCurrentUser();
            if (user == null || user.getLoggedIn()) {
                HeadNewerIMG image = new HeadNewerIMG();
                ModelWithUser<HeadNewerIMG> result = new ModelWithUser<>(image, user);
                view.showHeadNewerImg(result);
            }
        }

        @Override
        public void onNext(ModelWithUser<HeadNewerIMG> result) {
            display(result);
        }

        public void display(ModelWithUser<HeadNewerIMG> result) {
            view.showHeadNewerImg(result);
        }
    }
}
