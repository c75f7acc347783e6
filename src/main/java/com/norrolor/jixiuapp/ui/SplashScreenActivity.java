/*
 * Shows a splash screen while it starts the app's setup work, then polls until that work has
 * filled the caches it needs. onCreate picks a locale, configures sharing and push, and launches
 * device registration, about-me, app info, menu, app owner and banner loads. A runnable on the
 * handler calls isReady every splashDelay milliseconds, and a failed check starts the first
 * missing load, if there is one. Banner photos arriving on the event bus get "_hd" URLs and are
 * preloaded into splashBitmaps. Once ready, the activity either shows those bitmaps as a banner
 * for three seconds or goes straight to the next screen.
 */
package com.norrolor.jixiuapp.ui;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.norrolor.jixiuapp.android.baiducm.BaiduPushRegistry;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.a.a.AboutMeCache;
import com.norrolor.jixiuapp.a.a.AppCache;
import com.norrolor.jixiuapp.core.presenter.AboutMePresenter;
import com.norrolor.jixiuapp.core.presenter.PresenterContracts;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.DeviceRegistration;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.category.menu.MenuCache;
import com.norrolor.jixiuapp.menu.MenuListPresenter;
import com.norrolor.jixiuapp.menu.MenuListPresenterImpl;
import com.norrolor.jixiuapp.registration.presenter.RegisterPresenter;
import com.norrolor.jixiuapp.registration.presenter.RegisterPresenterImpl;
import com.norrolor.jixiuapp.registration.view.RegisterView;
import com.norrolor.jixiuapp.ui.banner.BannerPhotoCache;
import com.norrolor.jixiuapp.ui.banner.BannerView;
import com.norrolor.jixiuapp.ui.binding.ActivitySplashScreenBinding;
import com.norrolor.jixiuapp.ui.job.AppInfoJob;
import com.norrolor.jixiuapp.ui.job.AppOwnerJob;
import com.norrolor.jixiuapp.ui.job.BannerListJob;
import com.norrolor.jixiuapp.ui.login2.LoginActivity;
import com.norrolor.jixiuapp.ui.model.WebServerInit;
import com.norrolor.jixiuapp.ui.network.AppOwnerCache;
import com.norrolor.jixiuapp.ui.network.ModuleSessionManager;
import com.norrolor.jixiuapp.ui.holder.PhotoResults;
import com.norrolor.jixiuapp.ui.pushnotification.DeepLinkNavActivity;
import com.norrolor.jixiuapp.ui.topnotification.NotificationDetailActivity;
import org.apache.commons.io.FilenameUtils;
import com.norrolor.jixiuapp.util.LocaleHelper;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.facebook.FacebookSdk;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashScreenActivity extends AppCompatActivity {

    private Handler handler;
    /**
     * Milliseconds before the first readiness check and between each later one.
     */
    private final int splashDelay = 3000;
    ActivitySplashScreenBinding binding;
    private RegisterPresenter deviceRegistrationPresenter;
    /**
     * Callback target of the device registration presenter; only setError and setDevice do
     * anything.
     */
    private RegisterView deviceRegistrationView = new RegisterView() {
        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void setError(MyException e) {
            ToastUtil.show(getApplicationContext(), e.getErrorMessage());
        }

        @Override
        public void setDeviceToken(String token) {

        }

        @Override
        public void setDevice(DeviceRegistration registration) {
            // With no cached user, a new user holding only the device access token is cached and
            // the token is stored. A cached user with an AppUserId keeps its own token. In every
            // case the cache is then reset, the user is written again and the module session is
            // reinitialised.
            AppUser user = UserCache.getInstance(getApplicationContext());
            if (user == null) {
                user = new AppUser();
                user.AccessToken = registration.AccessToken;
                UserCache.writeUserObj(SplashScreenActivity.this, user);
                TokenPreferences.setAccessToken(SplashScreenActivity.this, registration.AccessToken);
            } else if (TextUtils.isEmpty(user.AppUserId)) {
                // Guest user: take over the device access token
                TokenPreferences.setAccessToken(getApplicationContext(), registration.AccessToken);
                user.AccessToken = registration.AccessToken;
            }
            UserCache.resetUser();
            UserCache.writeUserObj(getApplicationContext(), user);
            ModuleSessionManager.reInitModule();
        }
    };
    private MenuListPresenter menuListProvider;
    /**
     * Filled from image loader callbacks in preloadPhotos. A non-empty list at ready time makes
     * the splash show a banner instead of moving on at once.
     */
    private ArrayList<Bitmap> splashBitmaps = new ArrayList<>();

    private PresenterContracts.AboutMePresenterContract aboutMeService;

    private Runnable checkReadyRunnable = new Runnable() {
        @Override
        public void run() {
            if (isReady()) {
                // The banner needs both the banner photo cache and at least one preloaded bitmap;
                // otherwise the next screen opens straight away.
                if (BannerPhotoCache.getInstance(getApplicationContext()) != null && splashBitmaps != null && !splashBitmaps.isEmpty()) {
                    showSplashBanner(splashBitmaps);
                } else {
                    openNextScreen();
                }
            } else {
                // Not ready yet: the same runnable is posted again after splashDelay, so the
                // splash waits in steps of 3000 ms until a check passes.
                handler.postDelayed(this, splashDelay);
            }
        }
    };

    /**
     * Checks the setup steps in a fixed order and, at the first missing one, starts its load and
     * returns false, so each call starts at most one load. With a device access token the order is
     * menu, about-me, app info, then app owner. An empty menu cache leads to device registration
     * when no cached user holds an access token, or to the menu fetch with version 1 otherwise.
     * Without a device access token, a user access token alone lets the check pass on locale; with
     * neither token, the device is registered again.
     */
    private boolean isReady() {
        boolean isReady = false;
        if (!Util.isNetworkAvailable(this)) {
            // Being offline only shows a toast on each check; the checks below still run.
            ToastUtil.show(this, getString(R.string.network_connection_lost));
        }

        if (UserCache.getInstance(getApplicationContext()) != null) {
            ModuleSessionManager.setUser();
        }

        // Once everything is loaded, readiness depends on a language having been chosen
        boolean localeSelected = LocaleHelper.isSelected(getApplicationContext());

        if (TokenPreferences.isAccessTokenExist(getApplicationContext())) {
            if (MenuCache.getInstance(this) == null || MenuCache.getInstance(this).isEmpty()) {
                if (UserCache.getInstance(getApplicationContext()) == null || TextUtils.isEmpty(UserCache.getInstance(getApplicationContext()).AccessToken)) {
                    registerPushDevice();
                } else {
                    menuListProvider.getMenuListWithVersion(1);
                }
            } else if (AboutMeCache.getInstance(this) == null) {
                aboutMeService.getAboutMe(null);
            } else if (AppCache.getInstance(this) == null) {
                MyApplication.getJobManager().addJobInBackground(new AppInfoJob());
            } else if (AppOwnerCache.getInstance(this) == null) {
                MyApplication.getJobManager().addJob(new AppOwnerJob());
            } else {
                isReady = localeSelected;
            }
        } else if (TokenPreferences.isUserAccessTokenExist(getApplicationContext())) {
            isReady = localeSelected;
        } else {
            registerPushDevice();
        }

        return isReady;
    }

    private void openNextScreen() {

        // Launch extras take priority in this order: a deep link, then a push notification
        // history_id with its title_name, then the home screen for a user with a user access
        // token, or the login screen otherwise.
        if (getIntent().hasExtra("Deep_link")) {
            // This is a deep link
            String deepLinkUrl = getIntent().getStringExtra("Deep_link");
            DeepLinkNavActivity.start(SplashScreenActivity.this, deepLinkUrl);
        } else if (getIntent().hasExtra("history_id")) {
            NotificationDetailActivity.startFromPushNotification(SplashScreenActivity.this,
                    getIntent().getStringExtra("title_name"),
                    getIntent().getStringExtra("history_id"));
        } else {
            if (TokenPreferences.isUserAccessTokenExist(this)) {
                HomeActivity.start(SplashScreenActivity.this);
            } else {
                LoginActivity.newStart(this);
            }
        }
        // The splash finishes in every branch, so pressing Back on the next screen does not return
        // to it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil
                .setContentView(this, R.layout.activity_splash_screen);

        // The locale is applied before the rest of setup. On first launch it is chosen from the
        // device language, with traditional Chinese checked before simplified Chinese and English
        // as the fallback; later launches reapply the stored language.
        if (!LocaleHelper.isSelected(this)) {
            if (LocaleHelper.isTraditionalChineseLocale()) {
                LocaleHelper.setLocale(this, Locale.TRADITIONAL_CHINESE.toString());
            } else if (LocaleHelper.isChineseLocale()) {
                LocaleHelper.setLocale(this, Locale.SIMPLIFIED_CHINESE.toString());
            } else {
                LocaleHelper.setLocale(this, Locale.ENGLISH.toString());
            }
        } else {
            LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this));
        }

        deviceRegistrationPresenter = new RegisterPresenterImpl(deviceRegistrationView);
        menuListProvider = new MenuListPresenterImpl();
        aboutMeService = new AboutMePresenter();
        WebServerInit.getInstance(this);
        ModuleSessionManager.reInitModule();
        ArrayList<com.umeng.socialize.bean.SHARE_MEDIA> medias = new ArrayList<>();
        // Each share platform is configured only when the resource strings checked for it are
        // non-empty, and QQ, RenRen and WeChat are added to the media list under the same
        // condition. SMS is configured in every case.
        if (!TextUtils.isEmpty(getString(R.string.QQAppId)) && !TextUtils.isEmpty(getString(R.string.QQAppKey))) {
            com.umeng.share.ShareConfig.QQKey(this, getString(R.string.QQAppId), getString(R.string.QQAppKey));
            medias.add(com.umeng.socialize.bean.SHARE_MEDIA.QQ);
        }
        if (!TextUtils.isEmpty(getString(R.string.WeiboAppKey)) && !TextUtils.isEmpty(getString(R.string.WeiboRedirectLink))) {
            com.umeng.share.ShareConfig.SinaKey(this, getString(R.string.WeiboAppKey), getString(R.string.WeiboSecretKey), getString(R.string.WeiboRedirectLink));
        }
        if (!TextUtils.isEmpty(getString(R.string.RenRenAppId)) && !TextUtils.isEmpty(getString(R.string.RenRenAppKey)) && !TextUtils.isEmpty(getString(R.string.RenRenSecretKey))) {
            com.umeng.share.ShareConfig.RenRen();
            medias.add(com.umeng.socialize.bean.SHARE_MEDIA.RENREN);
        }
        if (!TextUtils.isEmpty(getString(R.string.WeiXinAppId)) && !TextUtils.isEmpty(getString(R.string.WeiXinAppKey))) {
            com.umeng.share.ShareConfig.WXkey(this, getString(R.string.WeiXinAppId), getString(R.string.WeiXinAppKey));
            medias.add(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE);
            medias.add(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN);
        }
        com.umeng.share.ShareConfig.SMS();
        com.umeng.socialize.bean.SHARE_MEDIA[] finalMedias = new com.umeng.socialize.bean.SHARE_MEDIA[medias.size()];
        medias.toArray(finalMedias);

        FacebookSdk.sdkInitialize(getApplicationContext());

        BaiduPushRegistry.register(this, getString(R.string.baidu_push_app_key));

        // These loads start at once, so the first check after splashDelay may already find the
        // caches filled; isReady restarts any that are still missing.
        registerPushDevice();

        aboutMeService.getAboutMe(null);

        MyApplication.getJobManager().addJobInBackground(new AppInfoJob());

        // The menu is fetched here only when the cached user already has an access token;
        // otherwise isReady triggers device registration first.
        if (UserCache.getInstance(getApplicationContext()) != null && !TextUtils.isEmpty(UserCache.getInstance(getApplicationContext()).AccessToken)) {
            menuListProvider.getMenuListWithVersion(1);
        }

        if (AppOwnerCache.getInstance(MyApplication.getAppContext()) == null) {
            MyApplication.getJobManager().addJob(new AppOwnerJob());
        }

        MyApplication.getJobManager().addJobInBackground(new BannerListJob());

        handler = new Handler();
        // The first readiness check runs after splashDelay, and the runnable reposts itself until
        // it is ready.
        handler.postDelayed(checkReadyRunnable, splashDelay);
    }

    /**
     * Loads each photo's ThumbnailUrl through ImageLoader as RGB_565 bitmaps cached in memory and
     * on disk. Each successful load appends its bitmap to splashBitmaps in the order the loads
     * complete, while failed or cancelled loads add nothing.
     */
    private void preloadPhotos(ArrayList<Photo> photos) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        for (Photo photo : photos) {

            ImageLoader.getInstance().loadImage(photo.ThumbnailUrl, options, new ImageLoadingListener()  {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    splashBitmaps.add(bitmap);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoResults.PhotoResult event) {
        if (event.isSuccess() && event.getPhoto().size() > 0) {
            ArrayList<Photo> temp = new ArrayList<>();
            for (Photo p : event.getPhoto()) {
                String originalUrlExtension = FilenameUtils.getExtension(p.ImageUrl);
                String thumbnailUrlExtension = FilenameUtils.getExtension(p.getThumbnailUrl());

                String thumbnailUrl = p.getThumbnailUrl();
                String originalUrl = p.ImageUrl;

                // These are the first occurrences of each extension in its URL, and each marks the
                // end of the range that is replaced.
                int startIndex = thumbnailUrl.indexOf(thumbnailUrlExtension);
                int endIndex = originalUrl.indexOf(originalUrlExtension);

                StringBuilder sb = new StringBuilder(thumbnailUrl);
                // The range starts four characters before the extension. Example: "photo_sm.png"
                // has length 12 and extension "png", so the range is 5 to 12 ("_sm.png"), which
                // becomes "_hd." plus the original URL's extension, giving "photo_hd.png" when the
                // original is also png.
                sb.replace(thumbnailUrl.length() - thumbnailUrlExtension.length() - 4, startIndex + thumbnailUrlExtension.length(), "_hd" + "." + originalUrlExtension);
                thumbnailUrl = sb.toString();
                p.setThumbnailUrl(thumbnailUrl);

                sb = new StringBuilder(originalUrl);
                // The range starts at the dot. Example: "photo.jpg" has length 9, so the range is
                // 5 to 9 (".jpg"), which becomes "_hd." plus the thumbnail's extension, giving
                // "photo_hd.png" for a png thumbnail.
                sb.replace(originalUrl.length() - originalUrlExtension.length() - 1, endIndex + originalUrlExtension.length(), "_hd" + "." + thumbnailUrlExtension);

                originalUrl = sb.toString();
                p.ImageUrl = originalUrl;
                temp.add(p);
            }
            ArrayList<Photo> newArrayList = new ArrayList<>();
            newArrayList.addAll(event.getPhoto());
            preloadPhotos(event.getPhoto());
        }
    }

    private void registerPushDevice() {
        AppUser user = UserCache.getInstance(getApplicationContext());
        // A cached user with a non-empty name is registered under that name along with the Baidu
        // registration id; otherwise only the id is sent.
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            deviceRegistrationPresenter.registerBaidu(BaiduPushRegistry.getRegistrationId(getApplicationContext()), UserCache.getInstance(getApplicationContext()).getName());
        } else {
            deviceRegistrationPresenter.registerBaidu(BaiduPushRegistry.getRegistrationId(getApplicationContext()));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity is registered only while started, so photo results posted while it is
        // stopped are not delivered to it.
        EventBusHelper.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(SplashScreenActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(SplashScreenActivity.this);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removes the polling runnable so that it runs no further readiness check or screen
            // change after destruction.
            handler.removeCallbacks(checkReadyRunnable);
        }
        super.onDestroy();
    }

    /**
     * Adds a BannerView built from the preloaded bitmaps to the layout, fades the frame in, and
     * opens the next screen 3000 ms later. The else branch waits the same 3000 ms without the
     * fade.
     */
    private void showSplashBanner(ArrayList<Bitmap> banners) {

        BannerView view = new BannerView(getApplicationContext());

        view.setImageBitmap(banners);

        view.setIndicatorToCenter();

        binding.frameLayout.addView(view);

        FrameLayout bannerLayout = binding.frameLayout;

        if (bannerLayout.getChildCount() > 0) {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
            animation.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
            bannerLayout.setAnimation(animation);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openNextScreen();
                }
            }, 3000);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openNextScreen();
                }
            }, 3000);
        }


    }

}
