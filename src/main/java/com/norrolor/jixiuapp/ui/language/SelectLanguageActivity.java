/*
 * Gates entry to SplashScreenActivity on a language choice. On creation it loads the stored
 * setting through LanguageHelper.checkSharePref. If no choice is recorded, it shows
 * ChangeLanguageDialog. Otherwise it forwards at once to the splash screen, passing the app key
 * and a language label as extras. The dialog listener records the picked language in
 * LanguageHelper and through Util.storeLanguage, applies it with LanguageHelper.setLocale, then
 * starts the splash screen with a firstTime extra. Both paths finish this activity so it drops off
 * the back stack. onResume and onPause report to Umeng's MobclickAgent analytics.
 */
package com.norrolor.jixiuapp.ui.language;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.SplashScreenActivity;
import com.norrolor.jixiuapp.ui.widget.ChangeLanguageDialog;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

public class SelectLanguageActivity extends AppCompatActivity {
    private TextView titleView;
    /**
     * Set to true only on the dialog path, and sent to the splash screen only from the dialog
     * listener.
     */
    private boolean                 firstTime      = false;
    private LanguageSetting         setting;
    private Configuration           configuration;
    private Resources               resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        titleView = new TextView(this);
        titleView.setText("Select Language");
        titleView.setTextColor(getResources().getColor(R.color.theme_color));
        titleView.setTextSize(16);
        titleView.setPadding(20, 10, 10, 20);
        // Must run before changeLanguage and languageName are read below, because it is what fills
        // those static fields.
        LanguageHelper.checkSharePref(this);
        if (!LanguageHelper.changeLanguage) {
            firstTime =true;
            new ChangeLanguageDialog(this,dialogClickListener).showDialog();
        } else {
            String language = LanguageHelper.languageName;
            Intent intent = new Intent(this, SplashScreenActivity.class);
            // An unknown code only shows a toast, and the intent is still started below without
            // the appKey and language extras.
            switch (language) {
                case "ko":
                    intent.putExtra("appKey", getString(R.string.agmo_jx_appKey));
                    intent.putExtra("language", "Korean");
                    break;
                case "en":
                    intent.putExtra("appKey", getString(R.string.agmo_jx_appKey));
                    intent.putExtra("language", "English");
                    break;
                case "zh":
                    intent.putExtra("appKey", getString(R.string.agmo_jx_appKey));
                    intent.putExtra("language", "Chinese");
                    break;
                default:
                    ToastUtil.show(getApplicationContext(), "Please restart your app");
                    break;
            }
            // Applies the stored locale to the application resources before handing off to the
            // splash screen.
            LanguageHelper.setLocale(this);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * which is the tapped item's index, mapped to 0 Korean, 1 English and 2 Chinese; any other
     * index keeps the defaults.
     */
    private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            setting = new LanguageSetting();
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            // This object is what gets stored, and the name and flag are set on it in each branch.
            LanguageSetting language = new LanguageSetting();
            configuration = getResources().getConfiguration();

            switch (which) {
                case 0:
                    LanguageHelper.languageName = "ko";
                    language.setLanguageName("ko");
                    configuration.locale = new Locale("ko");
                    // For Korean the app key is read from a Resources instance built with the
                    // Korean locale, so a locale-specific value of that string is picked up.
                    resources = new Resources(getAssets(), getResources()
                        .getDisplayMetrics(), configuration);
                    intent.putExtra("appKey", resources.getString(R.string.agmo_jx_appKey));
                    intent.putExtra("language", "Korean");
                    language.setChangeLanguage(true);
                    break;
                case 1:
                    LanguageHelper.languageName = "en";
                    language.setLanguageName("en");
                    configuration.locale = new Locale("en");
                    resources = new Resources(getAssets(), getResources()
                        .getDisplayMetrics(), configuration);
                    intent.putExtra("appKey", getString(R.string.agmo_jx_appKey));
                    intent.putExtra("language", "English");
                    language.setChangeLanguage(true);
                    break;
                case 2:
                    LanguageHelper.languageName = "zh";
                    language.setLanguageName("zh");
                    configuration.locale = new Locale("zh");
                    resources = new Resources(getAssets(), getResources()
                        .getDisplayMetrics(), configuration);
                    intent.putExtra("appKey", getString(R.string.agmo_jx_appKey));
                    intent.putExtra("language", "Chinese");
                    language.setChangeLanguage(true);
                    break;
                default:
                    // if something went wrong
                    ToastUtil.show(getApplicationContext(), "Please restart your app");
                    break;
            }
            intent.putExtra("firstTime", firstTime);
            // Runs before setLocale, which reads its setting back through Util.getLanguage rather
            // than from language.
            Util.storeLanguage(getApplicationContext(), language);
            LanguageHelper.setLocale(getApplicationContext());
            startActivity(intent);
            finish();
        }
    };
}
