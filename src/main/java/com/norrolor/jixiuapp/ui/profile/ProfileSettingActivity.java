/*
 * Builds the profile settings screen: each row shows one user field or an action, and tapping it
 * opens an editor, a dialog, or a cache or logout step. In onCreate the three presenters are wired
 * to the three listener objects declared as fields, which receive progress, error and result
 * callbacks from them. The displayed user is always reread from UserCache in bindUserInfo, which
 * runs on every resume and after a profile update. Clearing the cache deletes files synchronously
 * and then finishes Glide's disk cache in a ClearCacheTask, whose completion recomputes and
 * redisplays the cache size.
 */
package com.norrolor.jixiuapp.ui.profile;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.Country;
import com.norrolor.jixiuapp.basemodule.model.CountryState;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.profile.edit.ProfileEditPresenter;
import com.norrolor.jixiuapp.profile.edit.ProfileEditPresenterImpl;
import com.norrolor.jixiuapp.profile.edit.ProfileUpdatePresenter;
import com.norrolor.jixiuapp.profile.edit.UpdateContract;
import com.norrolor.jixiuapp.profile.presenter.ProfilePresenter;
import com.norrolor.jixiuapp.profile.presenter.ProfilePresenterImpl;
import com.norrolor.jixiuapp.profile.view.ProfileView;
import com.norrolor.jixiuapp.password.view.PasswordChangeView;
import com.norrolor.jixiuapp.password.view.PasswordDialogs;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ProfileSettingBinding;
import com.norrolor.jixiuapp.ui.network.ModuleSessionManager;
import com.norrolor.jixiuapp.ui.feedback.FeedbackActivity;
import com.norrolor.jixiuapp.ui.login2.LoginActivity;
import com.norrolor.jixiuapp.ui.widget.LabelLabelIconView;
import com.norrolor.jixiuapp.ui.widget.LoadingDialog;
import com.norrolor.jixiuapp.ui.widget.SelectLanguageDialog;
import com.norrolor.jixiuapp.util.Cache;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.io.File;
import java.util.ArrayList;

public class ProfileSettingActivity extends BaseActivity implements View.OnClickListener {

    ProfileSettingBinding binding;

    private AppUser user;

    /**
     * Sends profile edits (such as gender) and loads the state list; its results come back through
     * profileListener.
     */
    private ProfileEditPresenter profileRepository;

    private ProgressDialog progressDialog;

    private Context context;

    /**
     * Byte count from the last getCacheSizeText call; the clear-cache row does nothing while it is
     * zero.
     */
    private long cacheSize;

    /**
     * Started in onResume and stopped in onStop, reporting through operationListener.
     */
    private UpdateContract.UpdateView presenter;

    /**
     * Callbacks for the update presenter; all share the single progressDialog created in onCreate.
     */
    private PasswordDialogs.PasswordResultDialogView
            operationListener = new PasswordDialogs.PasswordResultDialogView() {
        @Override
        public void showDialog() {
            LoadingDialog.show(progressDialog);
        }

        @Override
        public void dismissDialog() {
            LoadingDialog.dismiss(progressDialog);
        }

        @Override
        public void setError(MyException message) {
            ToastUtil.Exception(context, message);
        }

        @Override
        public void error(String message) {
            ToastUtil.show(context, message);
        }

        @Override
        public void success() {
            // Rereads the cached user rather than using a passed value, and refreshes only the
            // gender row.
            AppUser user = UserCache.getInstance(context);
            showGender(user);

        }
    };

    private ArrayList<CountryState> countryStates;

    private ProfilePresenter logoutPresenter;

    private ProfileView logoutListener = new ProfileView() {
        @Override
        public void getUserCacheProfile (AppUser appUser) {
        }

        @Override
        public void showError(MyException e) {
        }

        @Override
        public void showProgress() {
            LoadingDialog.show(progressDialog);
        }

        @Override
        public void hideProgress() {
            LoadingDialog.dismiss(progressDialog);
        }

        @Override
        public void logoutSuccess() {
            // On logout the session user is reset and two per-user statistics entries are evicted
            // from the shared LRU cache before the login screen restarts the task.
            ModuleSessionManager.setUser();
            Cache.getInstance().getLru().remove("POST_STATISTIC");
            Cache.getInstance().getLru().remove("FOLLOWING_COUNT");
            LoginActivity.makeRestartActivityTask(ProfileSettingActivity.this);
            finish();
        }

        @Override
        public void getUserProfile (AppUser appUser) {
        }
    };

    private PasswordChangeView profileListener =new PasswordChangeView() {
        @Override
        public void showProgress() {
            LoadingDialog.show(progressDialog);
        }

        @Override
        public void hideProgress() {
            LoadingDialog.dismiss(progressDialog);
        }

        @Override
        public void setPasswordError(String message) {

        }

        @Override
        public void setPasswordConError(String message) {

        }

        @Override
        public void setOldPasswordError(String message) {

        }

        @Override
        public void setError(MyException e) {
            ToastUtil.Exception(context, e);
        }

        @Override
        public void updateSuccess(AppUser appUser) {
            // The assignment is immediately replaced, because bindUserInfo reloads the user from
            // UserCache.
            user = appUser;
            bindUserInfo();

        }

        @Override
        public void setCountryList(ArrayList<Country> countryList) {

        }

        @Override
        public void setStateList(ArrayList<CountryState> countryList) {

        }

        @Override
        public void passwordSuccessChange() {

        }

        @Override
        public void hideKeyboard() {

        }

        @Override
        public void disablePasswordChange(boolean disable) {

        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProfileSettingActivity.class));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any row setup below, since every row is reached through
        // it.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_setting);
        setDisplayHomeAsUpEnabled(true);
        this.context = this;
        presenter = new ProfileUpdatePresenter(operationListener);
        profileRepository = new ProfileEditPresenterImpl(profileListener);

        logoutPresenter = new ProfilePresenterImpl(logoutListener);

        try {
            // Joins the localized label and the package versionName with a space; if the package
            // lookup fails, the layout's own text stays.
            String versionNum = getString(R.string.version_num) + " " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            binding.versionNum.setText(versionNum);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Each row's label is set and its second icon hidden; the address row is also limited to
        // one line of value text.
        this.binding.name.setText(getString(R.string.nickname)).setSecondIconVisibility(View.GONE);
        this.binding.gender.setText(getString(R.string.gender)).setSecondIconVisibility(View.GONE);
        this.binding.phoneNumber.setText(getString(R.string.phone_number)).setSecondIconVisibility(View.GONE);
        this.binding.email.setText(getString(R.string.email)).setSecondIconVisibility(View.GONE);
        this.binding.address.setRightTxtLineNumber(1).setText(getString(R.string.my_address)).setSecondIconVisibility(View.GONE);
        this.binding.changeLanguage.setText(getString(R.string.change_language)).setSecondIconVisibility(View.GONE);
        this.binding.changePassword.setText(getString(R.string.change_password)).setSecondIconVisibility(View.GONE);
        this.binding.clearCache.setText(getString(R.string.clear_cache)).setSecondIconVisibility(View.GONE);
        this.binding.feedback.setText(getString(R.string.feedback)).setSecondIconVisibility(View.GONE);

        binding.name.setOnClickListener(this);
        binding.gender.setOnClickListener(this);
        binding.phoneNumber.setOnClickListener(this);
        binding.email.setOnClickListener(this);
        binding.address.setOnClickListener(this);
        binding.changePassword.setOnClickListener(this);
        binding.changeLanguage.setOnClickListener(this);
        binding.clearCache.setOnClickListener(this);
        binding.feedback.setOnClickListener(this);
        binding.btnLogout.setOnClickListener(this);

        // Computing the size text also stores cacheSize, which the clear-cache click relies on.
        binding.clearCache.setTextExtra(String.valueOf(getCacheSizeText()));

        // Without a stored access token the logout button is relabelled as login; onClick checks
        // the token again to decide which action to take.
        if(!TokenPreferences.isUserAccessTokenExist(this)) {
            binding.btnLogout.setText(R.string.login);
        }

        // The dialog is built before the state-list request below, so the progress callbacks that
        // request triggers find it already created.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.loading));
            progressDialog.setCancelable(false);
        }

        user = UserCache.getInstance(context);

        // The state list is fetched once and kept in the shared LRU cache under this key; later
        // visits deserialize the cached string instead of requesting again.
        if(Cache.getInstance().getLru().get("country_state_list") == null) {
            profileRepository.getStateIdList(String.valueOf(Integer.MAX_VALUE));
        } else {
            countryStates = CountryState.deserilizeList(Cache.getInstance().getLru().get("country_state_list").toString());
        }

    }

    /**
     * Fills every value row from the cached user, putting a "not set" or "no name" text in place
     * of empty values.
     */
    private void bindUserInfo() {
        user = UserCache.getInstance(context);

        setValueOrDefault(binding.name, user.getNickName(), getString(R.string.no_set_name));

        // The phone row shows PhoneNumber unless it is empty and Email is made only of digits
        // (optionally with a decimal part); e.g. PhoneNumber "" and Email "60123456789" puts the
        // Email value in the phone row.
        if(!TextUtils.isEmpty(user.PhoneNumber) || (TextUtils.isEmpty(user.Email) || !user.Email.matches("\\d+(?:\\.\\d+)?"))) {
            setValueOrDefault(binding.phoneNumber, user.PhoneNumber, getString(R.string.not_set));
        } else {
            setValueOrDefault(binding.phoneNumber, user.Email, getString(R.string.not_set));
        }

        if(!TextUtils.isEmpty(user.UserEmail) || (TextUtils.isEmpty(user.Email) || !Patterns.EMAIL_ADDRESS.matcher(user.Email).matches())) {
            setValueOrDefault(binding.email, user.UserEmail, getString(R.string.not_set));
        } else {
            setValueOrDefault(binding.email, user.Email, getString(R.string.not_set));
        }

        setValueOrDefault(binding.address, user.ShippingAddress, getString(R.string.not_set));

        showGender(user);
    }

    /**
     * Null and empty values both count as empty for TextUtils.isEmpty, so either falls back to
     * defaultStr.
     */
    private static void setValueOrDefault(LabelLabelIconView view, String value, String defaultStr) {
        if (TextUtils.isEmpty(value)) {
            value = defaultStr;
        }
        view.setTextExtra(value);

    }

    /**
     * Stored codes are 0 for secret, 1 for male and 2 for female; any other value leaves the
     * gender row unchanged.
     */
    private void showGender(AppUser user) {
        switch (user.Gender) {
            case 0:
                binding.gender.setTextExtra(getString(R.string.keep_as_secret));
                break;
            case 1:
                binding.gender.setTextExtra(getString(R.string.male));
                break;
            case 2:
                binding.gender.setTextExtra(getString(R.string.female));
                break;
        }
    }

    /**
     * Dispatches by comparing the clicked view with each bound row; most branches only open
     * another screen or dialog.
     */
    public void onClick(View v) {
        if (v == this.binding.name) {
            ChangeInfoActivity.start(context, ChangeInfoActivity.UPDATE_NAME);
            return;

        } else if (v == this.binding.gender) {
            // The list order (male, female, secret) differs from the stored codes, so the click
            // handler below maps index 0 to 1, 1 to 2 and 2 to 0.
            String[] genders = new String[3];
            genders[0] = getString(R.string.male);
            genders[1] = getString(R.string.female);
            genders[2] = getString(R.string.keep_as_secret);
            AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle(R.string.modify_gender).setItems(genders, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            user.Gender = 1;
                            // The edited user is sent to the edit presenter; on success,
                            // updateSuccess rebinds the rows.
                            profileRepository.updateProfile(user);
                            dialog.dismiss();
                            break;
                        case 1:
                            user.Gender = 2;
                            profileRepository.updateProfile(user);
                            dialog.dismiss();
                            break;
                        case 2:
                            user.Gender = 0;
                            profileRepository.updateProfile(user);
                            dialog.dismiss();
                            break;
                    }
                }
            }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
            alertDialog.show();
            // The button only exists after show(), so its colour is set afterwards.
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            return;

        } else if (v == this.binding.address) {
            ChangeAddressActivity.start(this);
            return;

        } else if (v == this.binding.email) {
            ChangeInfoActivity.start(this, ChangeInfoActivity.UPDATE_EMAIL);
            return;

        } else if (v == this.binding.phoneNumber) {
            ChangeInfoActivity.start(this, ChangeInfoActivity.UPDATE_HANDPHONE);
            return;
        } else if (v == this.binding.changePassword) {
            ChangePasswordActivity.start(context);
            return;

        } else if (v == this.binding.changeLanguage) {
            new SelectLanguageDialog(this).showDialog();
            return;

        } else if (v == this.binding.clearCache) {
            // Removes the post database, the image loader's disk cache and the whole cache
            // directory on the main thread, then clears Glide's disk cache in the task, which also
            // refreshes the size.
            if (cacheSize > 0) {
                deleteDatabase("Post.db");
                ImageLoader.getInstance().clearDiskCache();
                deleteCache(ProfileSettingActivity.this);
                new ClearCacheTask().execute();
            }

            return;

        } else if (v == binding.feedback) {
            FeedbackActivity.start(this);

        } else if(v == binding.btnLogout) {
            // With a token the user must confirm before the presenter logs out; logoutSuccess then
            // finishes this screen.
            if(TokenPreferences.isUserAccessTokenExist(this)) {
                AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.logout_confirmation).setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logoutPresenter.logout();
                    }
                }).setNegativeButton(R.string.cancel, null)
                    .create();
                dialog.show();

                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                LoginActivity.start(this);
            }
        }

    }

    protected void onResume() {
        super.onResume();

        // Rebinding on every resume shows changes made in the editor screens this one opens.
        this.bindUserInfo();
        this.presenter.onStart();
    }

    protected void onStop() {
        super.onStop();
        this.presenter.onStop();
    }

    /**
     * 获取清理缓存的大小
     *
     * @return String 文件大小
     */
    private String getCacheSizeText() {

        File database = getDatabasePath("Post.db");
        File cacheDir = StorageUtils.getCacheDirectory(ProfileSettingActivity.this);
        long fileCache = 0;
        if (cacheDir.exists()) {
            File[] children = cacheDir.listFiles();
            // Only files directly in the cache directory are counted; a subdirectory adds its own
            // length value, not its contents.
            for (File f : children) {
                fileCache += f.length();
            }
        }
        this.cacheSize = fileCache + database.length();
        double size = this.cacheSize;

        // E.g. 2,345,678 bytes gives 2.345678, floor 2 > 0, round(234.5678) = 235, shown as "2.35
        // MB"; 5,500 bytes gives "5.5 KB"; 999 bytes gives "999 byte".
        if ((int) Math.floor(size / 1000 / 1000) > 0) {
            return String.valueOf((double)Math.round((size / 1000 / 1000) * 100) / 100) + " MB";

        } else if ((int) Math.floor(size / 1000) > 0) {
            return String.valueOf((double)Math.round((size / 1000) * 100) / 100) + " KB";

        } else {
            return String.valueOf(this.cacheSize) + " byte";

        }
    }

    /**
     * 删除缓存目录
     */
    public static void deleteCache(Context context) {
        try {
            File dir = StorageUtils.getCacheDirectory(context);
            deleteDir(dir);
        } catch (Exception e) {

        }
    }

    /**
     * 删除目录
     *
     * @return boolean
     */
    public static boolean deleteDir(File dir) {
        boolean deleted = false;
        // For an empty directory the loop is skipped and only the directory is deleted.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                deleted = deleteDir(new File(dir, children[i]));
                if (!deleted) {
                    return false;
                }
            }
            deleted = dir.delete();
        } else if (dir != null && dir.isFile()) {
            deleted = dir.delete();
        }
        // A null path or one that is neither a directory nor a file returns false.
        return deleted;
    }

    /**
     * Clears Glide's disk cache off the main thread, as Glide requires, with the progress dialog
     * shown around it.
     */
    private final class ClearCacheTask extends AsyncTask<Void, Void, Void> {
        private ClearCacheTask() {
        }

        protected Void doInBackground(Void... params) {
            Glide.get(ProfileSettingActivity.this).clearDiskCache();
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if ((ProfileSettingActivity.this.progressDialog != null) && (ProfileSettingActivity.this.progressDialog.isShowing())) {
                // The dialog is made non-cancelable again so the presenter callbacks that share it
                // get their default behaviour back.
                ProfileSettingActivity.this.progressDialog.dismiss();
                ProfileSettingActivity.this.progressDialog.setCancelable(false);
            }
            // After deletion the size is measured again, which also resets cacheSize for the next
            // click.
            ProfileSettingActivity.this.binding.clearCache.setTextExtra(getCacheSizeText());
        }

        protected void onPreExecute() {
            super.onPreExecute();
            if ((ProfileSettingActivity.this.progressDialog != null) && (!ProfileSettingActivity.this.progressDialog.isShowing())) {
                // Only during clearing may the user dismiss the shared dialog.
                ProfileSettingActivity.this.progressDialog.setCancelable(true);
                ProfileSettingActivity.this.progressDialog.show();
            }
        }
    }
}
