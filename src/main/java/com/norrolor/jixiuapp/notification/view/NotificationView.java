/*
 * Screen-side contract the presenter drives: showing and hiding progress, displaying errors, and
 * receiving a notification list or a single notification.
 */
package com.norrolor.jixiuapp.notification.view;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Notification;

import java.util.ArrayList;

public interface NotificationView {
    void showProgress();
    void hideProgress();

    void showError(MyException ex);

    void onNotificationListRetrieved(ArrayList<Notification> notifications);
    void onNotificationDetailRetrieved(Notification notification);
}
