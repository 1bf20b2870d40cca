/*
 * Shows the result of a bind-status stream on the presenter's view. A Boolean value is shown as
 * is, and an error is shown as unbound. Once the presenter's view has been cleared, neither does
 * anything.
 */
package com.quarevan.financial.discovery.presentation;

import rx.Observer;

/**
 * Observer to handle wx bind notify.
 */
class BindResultObserver implements Observer{
    DiscoveryPresenter presenter;

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if(presenter.view == null){
            return;
        }
        presenter.view.showWxBindStatus(false);
    }

    @Override
    public void onNext(Object o) {
        // Any value that is not a Boolean makes this cast throw ClassCastException.
        onBindResult((Boolean) o);
    }

    public void onBindResult(Boolean bind){
        if(presenter.view == null){
            return;
        }
        presenter.view.showWxBindStatus(bind);
    }
}
