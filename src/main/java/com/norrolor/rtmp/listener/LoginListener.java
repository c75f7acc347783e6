/*
 * Callback with a no-argument notification and a second method that receives an AppUser.
 */
package com.norrolor.rtmp.listener;

import com.norrolor.jixiuapp.basemodule.model.AppUser;

public interface LoginListener {
    public void LoginDialogListener();
    public void AppUserListener(AppUser appUser);
}
