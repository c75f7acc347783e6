/*
 * Declares what a profile-edit screen can ask for: save a user or raw fields, with or without an
 * image or a password change, load country and state lists, and check an email.
 */
package com.norrolor.jixiuapp.profile.edit;

import com.norrolor.jixiuapp.basemodule.model.AppUser;

public interface ProfileEditPresenter {

    void updateProfile(AppUser user);

    void updateProfile(AppUser user,String imgPath);

    void updateProfileWithImage(String name, String phone,String address, String imgPath);

    void updateProfileWithImage(String name, String phone,String address, String imgPath,String oldPassword,String password,String conPassword);

    void getCountryIdList();

    void getStateIdList(String countryId);

    void checkIsEmail(String email);

    void updatePassword(String oldPassword,String password,String conPassword);

}
