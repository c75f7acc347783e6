/*
 * Declares the profile-editing operations. Each one takes a ProfileEditView that is told of the
 * result later, and they cover field-based and AppUser-based profile updates, image updates,
 * country and state lookups, and a password change.
 */
package com.norrolor.jixiuapp.data.edit;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.profile.edit.ProfileEditView;

public interface ProfileUpdateInteractor {

    void updateProfile(String first_name, String last_name, String contactNumber, ProfileEditView listener);

    void updateProfile(String first_name, String last_name, String contactNumber, String country, String stateTerritory, ProfileEditView listener);

    void updateProfileWithImage(String first_name, String last_name, String imagePath, String countryId, ProfileEditView listener);

    void updateProfileWithImage(String first_name, String last_name, String imagePath, String contactNumber, String country, String stateTerritory, ProfileEditView listener);

    /**
     * The AppUser overloads pass a whole user object instead of separate fields; in the
     * implementation, the one with imagePath queues a separate photo job.
     */
    void updateProfile(AppUser appUser, ProfileEditView listener);

    void updateProfile(AppUser appUser, String imagePath, ProfileEditView listener);

    void getCountryIdList(ProfileEditView listener);

    void getStateIdList(String countryId, ProfileEditView listener);

    void updatePassword(String oldPassword, String newPassword, ProfileEditView listener);
}
