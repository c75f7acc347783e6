package com.norrolor.jixiuapp.cart.presenter;

import com.norrolor.jixiuapp.basemodule.mvp.BasePresenter;

/**
 * Helps other classes interacts with Cart Presenter
 * as their public interface.
 */
public interface CartPresenterContract extends BasePresenter {

}
