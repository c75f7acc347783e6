/*
 * Submits a user's name, phone number, email and address to a data source. It reports only success
 * or failure to a SuccessView, with no data returned. The callback is created once with the
 * presenter and reused for every post, and lifecycle calls pass through.
 */
package com.app.modules.game.controller;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.app.modules.game.callback.LuckyCallbacks;
import com.app.modules.game.view.LuckyView;
import com.game.presenter.GameViews;

public final class UserInfoPresenter implements LuckyApi.UserInfoApi{
    LuckyView.SuccessView view;
    private GameViews.UserInfoView dataSource;

    public UserInfoPresenter(LuckyView.SuccessView successView){
        this.view = successView;
        this.dataSource = new com.game.presenter.UserInfoPresenter();
    }


    @Override
    public void postUserInfo(String name, String phoneNum, String email, String address) {
        // The fields are passed on in the order received, with no checks or trimming done here.
        dataSource.postUserInfo(name,phoneNum,email,address,successCallback);
    }

    private LuckyCallbacks.SuccessCallback successCallback = new LuckyCallbacks.SuccessCallback() {
        @Override
        public void onSuccess() {
            // Success carries no payload; the view learns only that the post completed.
            view.onSuccess();
        }

        @Override
        public void setError(MyException exception) {
            view.setError(exception);
        }
    };

    @Override
    public final void onStart() {
        dataSource.onStart();
    }

    @Override
    public final void onStop() {
        dataSource.onStop();
    }

}
