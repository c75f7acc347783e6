/*
 * Serves as the base for the app's activities. It installs a toolbar found in the layout as the
 * support action bar and offers helpers for the toolbar's title, visibility and back navigation.
 * On create it starts the background music service, reinitialises the module session and reports
 * any "post" extra to analytics. Resume and pause report to Umeng and set or clear the current
 * activity held by MyApplication, while start and stop report to Countly. Activity results are
 * posted on the event bus as RegistrationLoginDialog.ActivityResultEvent objects.
 */
package com.norrolor.jixiuapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.norrolor.jixiuapp.ui.music.MusicBackgroundService;
import com.norrolor.jixiuapp.util.MobClickUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;
import com.norrolor.jixiuapp.ui.network.ModuleSessionManager;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {

    private Toolbar mActionbarToolbar;
    private TextView customToolbarTitle;
    private boolean toolbarTitleLimit = false;


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Looking the toolbar up right after the layout is set means any subclass that calls
        // setContentView gets the action bar installed without another call.
        getActionbarToolbar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Intent extras are copied into the saved state before super runs, so the framework's own
        // entries are written after them and win on any shared key.
        if (getIntent().getExtras() != null) {
            outState.putAll(getIntent().getExtras());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Finds the view with id actionbar_toolbar and caches it once found; while the layout has none
     * it returns null and repeats the lookup on the next call. The action bar title is blanked,
     * and visible titles go through the separate toolbar_title view set by setToolbarTitle.
     */
    protected Toolbar getActionbarToolbar() {
        if (mActionbarToolbar == null) {
            mActionbarToolbar = (Toolbar) findViewById(R.id.actionbar_toolbar);
            if (mActionbarToolbar != null) {
                setSupportActionBar(mActionbarToolbar);
                getSupportActionBar().setTitle("");
            }
        }
        return mActionbarToolbar;
    }
    public void setToolbarTitleLimit(boolean isLimited){
        this.toolbarTitleLimit = isLimited;
    }

    protected void setTitleOnClickListener(View.OnClickListener listener) {
        if (getToolbarTitle() != null) {
            customToolbarTitle.setOnClickListener(listener);
        }
    }
    public void setToolbarTitle(String title) {
        if(customToolbarTitle == null) {
            customToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
            if(customToolbarTitle == null)
                return;

            // Shortening happens only inside the lookup branch, so it applies on the call that
            // first finds the view, and later calls set the text as given. Example: with the limit
            // on, a 12-character title keeps its first 10 characters and gains "...", giving 13.
            if(toolbarTitleLimit == true && title.length() > 10){
                title = title.substring(0,10) + "...";
            }
        }
        customToolbarTitle.setText(title);
    }

    protected void hideToolbar() {
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
    }

    protected void setToolbarTitleLength(int maxLength){
        // Has effect only after the title view has been looked up by getToolbarTitle or
        // setToolbarTitle, and it replaces any filters already on that view with a single length
        // filter.
        if(customToolbarTitle != null){
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(maxLength);
            customToolbarTitle.setFilters(fArray);
        }
    }

    public void setToolbarVisibility(int visibility){
        if(mActionbarToolbar != null)
            mActionbarToolbar.setVisibility(visibility);
    }


    public void setDisplayHomeAsUpEnabled(boolean isEnabled) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(isEnabled);
    }

    public void setBackButtonIcon(int resourceId) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setHomeAsUpIndicator(resourceId);
    }

    public void setBackNavigation() {
        if (mActionbarToolbar != null)
            mActionbarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
    }

    public void setCloseNavigationIcon(){
        if(getSupportActionBar() != null){
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear_white_wrapper);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MusicBackgroundService.startService(this, "no_action");
        ModuleSessionManager.reInitModule();

        if(getIntent().hasExtra("post")){
            String postJson = getIntent().getStringExtra("post");
            Post post = Post.deserialize(postJson);
            MobClickUtil.post(this, post);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Any exception from the Countly call is caught and ignored, so it does not leave onStart;
        // onStop does the same.
        try {
            ly.count.android.sdk.Countly.sharedInstance().onStart(this);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(BaseActivity.this);
        MyApplication.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(BaseActivity.this);
        clearReferences();
    }

    private void clearReferences() {
        // Clears the shared reference only when it still points at this activity, so a reference
        // set by another activity is left in place.
        AppCompatActivity currActivity = MyApplication.getCurrentActivity();
        if (currActivity != null && currActivity.equals(this))
            MyApplication.setCurrentActivity(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            ly.count.android.sdk.Countly.sharedInstance().onStop();
        } catch (Exception e) {

        }
    }
    public TextView getToolbarTitle() {
        if (customToolbarTitle == null)
            customToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        return customToolbarTitle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to the event bus wrapped in
        // RegistrationLoginDialog.ActivityResultEvent.
        EventBusHelper.post(new RegistrationLoginDialog.ActivityResultEvent(requestCode,resultCode,data));
    }
}
