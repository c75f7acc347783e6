/*
 * Exposes an AppUser's name, email, phone, shipping address and post code to data binding.
 * setCurrentUserModel stores the user and refreshes all bindings. Each contact getter returns null
 * for a missing user or an empty field, so bound views show nothing.
 */
package com.norrolor.jixiuapp.ui.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.model.AppUser;

public final class CurrentUserViewModel extends BaseObservable {

    private Context appContext;
    private AppUser user;

    public CurrentUserViewModel(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public final void setCurrentUserModel(final AppUser user){
        this.user = user;
        // 0 refreshes every bound property
        notifyPropertyChanged(0);
    }

    public final CharSequence getUserName() {
        // Reads the user without a null check, so it requires a non-null user from
        // setCurrentUserModel first.
        return user.getName();
    }

    public final CharSequence getUserEmail() {
        return user != null && !TextUtils.isEmpty(user.UserEmail) ? user.UserEmail : null;
    }

    public final CharSequence getUserMobile() {
        return user != null && !TextUtils.isEmpty(user.PhoneNumber) ? user.PhoneNumber : null;
    }

    public final CharSequence getUserShippingAddress() {
        return user != null && !TextUtils.isEmpty(user.ShippingAddress) ? user.ShippingAddress : null;
    }

    public final CharSequence getUserPostCode() {
        return user != null && !TextUtils.isEmpty(user.PostCode) ? user.PostCode : null;
    }
}
