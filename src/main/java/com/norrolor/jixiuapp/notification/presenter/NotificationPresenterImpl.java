/*
 * Connects a NotificationView to the core-layer notification presenter. Lifecycle calls and list
 * or detail requests are forwarded to the model, and one shared callback relays each result,
 * progress change or error back to the view.
 */
package com.norrolor.jixiuapp.notification.presenter;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Notification;
import com.norrolor.jixiuapp.notification.callback.NotificationCallback;
import com.norrolor.jixiuapp.core.notification.presenter.NotificationPresenterContract;
import com.norrolor.jixiuapp.notification.view.NotificationView;

import java.util.ArrayList;

public final class NotificationPresenterImpl implements NotificationPresenter {
    NotificationView view;
    private NotificationPresenterContract model;
    /**
     * One callback instance serves both request kinds; results are routed by the method the model
     * calls, not by request.
     */
    private NotificationCallback callback = new NotificationCallback() {
        @Override
        public final void onTaskStarted() {
            view.showProgress();
        }

        @Override
        public final void onTaskFinished() {
            view.hideProgress();
        }

        @Override
        public final void onNotificationListRetrieved(ArrayList<Notification> notifications) {
            view.onNotificationListRetrieved(notifications);
        }

        @Override
        public final void onNotificationDetailRetrieved(Notification notification) {
            view.onNotificationDetailRetrieved(notification);
        }

        @Override
        @SuppressWarnings("ThrowableResultOfMethodCallIgnored")
        public final void setError(MyException ex) {
            view.showError(ex);
            view.hideProgress();
        }
    };

    public NotificationPresenterImpl(NotificationView view) {
        this.view = view;
        // The core class shares this class's simple name, so it is named with its full package.
        this.model = new com.norrolor.jixiuapp.core.notification.presenter.NotificationPresenterImpl();
    }

    @Override
    public final void onStart() {
        model.onStart();
    }

    @Override
    public final void onStop() {
        model.onStop();
    }

    @Override
    public final void getNotificationList() {
        model.getNotificationList(callback);
    }

    @Override
    public final void getNotificationDetail(int notificationId) {
        model.getNotificationDetail(notificationId, callback);
    }
}
