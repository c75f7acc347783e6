/*
 * Shows a full-screen grid of share targets for one ShareContent and performs the share the user
 * picks. showDialog stores the content as JSON in the fragment arguments. onCreate sets up the
 * ShareAction2, the optional Facebook share dialog, the adapter and the Facebook callback manager;
 * onViewCreated restores the content, probes the Kakao session, fills the shared items list by
 * locale and installed apps, and sizes the sheet from the row count. Clicks route Facebook, Kakao
 * and the trailing "more" item to their own handling and every other platform to ShareAction2.
 * Only a Facebook success reaches the ShareFinishListener.
 */
package com.umeng.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ShareCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.kakao.auth.Session;
import com.socialsdk.R;
import com.umeng.ShareAction2;
import com.umeng.model.ShareChannel;
import com.umeng.model.ShareContent;
import com.umeng.model.ShareItem;
import com.umeng.share.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norrolor.jixiuapp.util.Util;
import com.norrolor.jixiuapp.util.LocaleHelper;
import com.norrolor.jixiuapp.ui.widget.NonScrollableGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ShareDialogFragment extends DialogFragment {
    private RelativeLayout dialogLayout;
    private TextView cancelView;
    private NonScrollableGridView gridView;
    private RelativeLayout shareLayout;
    private ShareAction2 shareAction;
    private ShareItemAdapter adapter;
    /**
     * Shared by reference with the adapter, so items added in onViewCreated appear once the
     * adapter is attached to the grid.
     */
    private List<ShareItem> items = new ArrayList<>();
    private ShareContent shareObject;
    /**
     * Set in onViewCreated; Kakao is offered only when the implicit session open did not throw.
     */
    private boolean kakaoSessionOpen = false;
    private ShareFinishListener listener;
    private ShareDialog facebookShareDialog;
    private CallbackManager callbackManager;

    /**
     * Handles results of ShareAction2 shares: it only shows a toast on success and does not call
     * the ShareFinishListener.
     */
    private ShareManager.ShareListener shareCallback = new ShareManager.ShareListener() {
        @Override
        public void onResult(SHARE_MEDIA media, int shareResult, Throwable throwable) {
            if (shareResult == ShareManager.ShareResult.SUCCESS) {
                Toast.makeText(getActivity(),"",Toast.LENGTH_SHORT).show();
            }
        }
    };

    public static void showDialog(FragmentManager fm, ShareContent shareObject, ShareFinishListener listener) {
        ShareDialogFragment dialog = new ShareDialogFragment();
        Bundle arg = new Bundle();
        // Only the content goes into the arguments; the listener is set on the instance directly.
        arg.putString("com.umeng.dialog.share_object",  shareObject.toJson());
        dialog.setArguments(arg);
        dialog.setListener(listener);
        dialog.show(fm, "");
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            // Initialization errors are swallowed; whether Facebook is offered then depends on the
            // ShareDialog created in onCreate.
            FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        }catch (Exception e){

        }

        return new Dialog(getActivity(), R.style.Dialog_Fullscreen);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is attached by onCreate, so the ShareAction2 gets the non-null Activity its
        // setShare needs.
        shareAction = new ShareAction2(shareCallback, getActivity());

        try {
             // If the Facebook classes cannot load, the field stays null, which hides the Facebook
             // item and skips showing the dialog on click.
             facebookShareDialog = new ShareDialog(this);
        }catch (ExceptionInInitializerError error){

        }catch (NoClassDefFoundError er){

        }
        adapter = new ShareItemAdapter(getActivity(), 0, items);

        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.social_sdk_dialog_share, container, false);

        dialogLayout = view.findViewById(R.id.relative_layout_dialog);
        gridView = view.findViewById(R.id.grid_view);
        cancelView = view.findViewById(R.id.cancel);
        shareLayout = view.findViewById(R.id.relative_layout_dialog_share);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before setShareObject below and before any click, since every click path reads
        // shareObject.
        shareObject = ShareContent.toObject(getArguments().getString("com.umeng.dialog.share_object"));
        if (facebookShareDialog!=null) {
            facebookShareDialog.registerCallback(callbackManager, facebookCallback);//注册回调
        }
        try {
            // Either call throwing IllegalStateException marks the session closed; other
            // exceptions are not caught here.
            Session.getCurrentSession().checkAndImplicitOpen();
            Session.getCurrentSession().implicitOpen();
            kakaoSessionOpen = true;
        }catch (IllegalStateException e){
            kakaoSessionOpen = false;
        }
        shareAction.setShareObject(shareObject);


        cancelView.setOnClickListener(cancelClickListener);
        dialogLayout.setOnClickListener(cancelClickListener);

        // Locale changes only the order of the two groups; the same checks decide which items
        // appear.
        if (LocaleHelper.isChineseLocale()) {
            addChinesePlatforms();
            addInternationalPlatforms();
        } else {
            addInternationalPlatforms();
            addChinesePlatforms();
        }

        // The "more" item is always appended last and is recognized on click by its isMore flag
        // rather than by a SHARE_MEDIA.
        items.add(new ShareItem(R.drawable.social_sdk_btn_more_share, getString(R.string.see_more)).setIsMore(true));

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);

        // Each row is 103 dp tall, plus a fixed 49 dp; with 4 columns, 5 items give ceil(5 / 4) =
        // 2 rows and a height of 49 + 2 × 103 = 255 dp, which is then converted to pixels.
        float itemHeight = 47 + 56;//dp
        int row = (int) Math.ceil(items.size() / 4f);
        float height = 49 + itemHeight * row;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) Util.convertDpToPixel(height, getActivity()));
        // The sheet is pinned to the bottom of the full-screen dialog, whose outer layout closes
        // the dialog when tapped.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        shareLayout.setLayoutParams(params);
    }

    private void addChinesePlatforms(){
        // The whole group depends on a non-empty umeng_key; if it is empty, no Chinese platform is
        // added.
        if (!TextUtils.isEmpty(getString(R.string.umeng_key))) {
            if (AppInstallChecker.hasWeiboInstalled(getActivity())) {
                items.add(new ShareItem(getString(R.string.weibo), SHARE_MEDIA.SINA, R.drawable.social_sdk_btn_weibo_share));
            }

            // WeChat and QQ each add two targets (WEIXIN_CIRCLE then WEIXIN, QZONE then QQ) and
            // require the app installed and both id and key strings.
            if (AppInstallChecker.hasWechatInstalled(getActivity())
                    && !TextUtils.isEmpty(getString(R.string.WeiXinAppId))
                    && !TextUtils.isEmpty(getString(R.string.WeiXinAppKey))) {
                items.add(new ShareItem(getString(R.string.wx_circle), SHARE_MEDIA.WEIXIN_CIRCLE, R.drawable.social_sdk_btn_wx_moment));
                items.add(new ShareItem(getString(R.string.wx), SHARE_MEDIA.WEIXIN, R.drawable.social_sdk_btn_wechat_share));
            }

            if (AppInstallChecker.hasQQInstalled(getActivity())
                    && !TextUtils.isEmpty(getString(R.string.QQAppId))
                    && !TextUtils.isEmpty(getString(R.string.QQAppKey))) {
                items.add(new ShareItem(getString(R.string.qq_circle), SHARE_MEDIA.QZONE, R.drawable.social_sdk_btn_qzone_share));
                items.add(new ShareItem(getString(R.string.qq), SHARE_MEDIA.QQ, R.drawable.social_sdk_btn_qq_share));
            }
            // RenRen needs only its key; no install check is made.
            if (!TextUtils.isEmpty(getString(R.string.RenRenAppKey))) {
                items.add(new ShareItem(getString(R.string.renren), SHARE_MEDIA.RENREN, R.drawable.social_sdk_btn_renren_share));
            }
        }
    }
    private void addInternationalPlatforms(){
        // Facebook is offered when an app id is configured and the share dialog exists, even if
        // the Facebook app is not installed.
        if (!TextUtils.isEmpty(getString(R.string.facebook_app_id))&& facebookShareDialog !=null ) {
            items.add(new ShareItem("Facebook", SHARE_MEDIA.FACEBOOK, R.drawable.social_sdk_btn_fb_share));
        }

        if (AppInstallChecker.hasKakaoInstalled(getActivity()) && kakaoSessionOpen) {
            items.add(new ShareItem("Kakao", SHARE_MEDIA.KAKAO, R.drawable.social_sdk_btn_kakao_share));
        }
    }

    private FacebookCallback facebookCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException error) {

        }

        @Override
        public void onSuccess(Sharer.Result result) {
            if (listener != null) {
                listener.onFinish(shareObject, ShareChannel.FACEBOOK);
            }
        }

    };



    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (adapter.getItem(position).getShareMedia() == SHARE_MEDIA.FACEBOOK) {
                String imageURL = shareObject.getImageUrl();
                // A photo share needs the Facebook app, a non-empty image path and content marked
                // as a local image; anything else falls back to a link share.
                if (AppInstallChecker.hasFacebookInstalled(getActivity()) && !imageURL.isEmpty() && shareObject.isLocalImage()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // The image string is read as a file path; decodeFile returns null when the
                    // file cannot be decoded.
                    Bitmap fbBitmap = BitmapFactory.decodeFile(imageURL, options);
                    SharePhoto photo = new SharePhoto.Builder().setBitmap(fbBitmap).build();
                    SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();

                    if (facebookShareDialog!=null) {facebookShareDialog.show(content);}
                } else {
                    // A string that names an existing file is dropped, as is an empty one, so a
                    // link share carries the image string only when it is non-empty and names no
                    // existing file.
                    Uri uri = Uri.parse(shareObject.getImageUrl());

                    // a local file cannot be shared as a link image
                    if (new File(uri.toString()).exists()) {
                        uri = null;

                    }
                    if (uri != null && TextUtils.isEmpty(uri.toString())) {
                        uri = null;
                    }

                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(shareObject.getWebUrl()))
                            .setImageUrl(uri)
                            .setContentDescription(shareObject.getTitle() + " : " + shareObject.getWebUrl() + "  ")
                            .setContentTitle(shareObject.getTitle())
                            .build();
                    if (facebookShareDialog!=null) {facebookShareDialog.show(content);}
                }
            }
            else if (adapter.getItem(position).isMore()) {
                // The "more" item opens the system chooser with plain text "title : url  " and the
                // title as subject.
                Intent share = ShareCompat.IntentBuilder.from(getActivity())
                        .setType("text/plain")
                        .setText(shareObject.getTitle() + " : " + shareObject.getWebUrl() + "  ")
                        .setSubject(shareObject.getTitle())//title for email
                        .createChooserIntent();

                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                startActivity(share);
            } else if (adapter.getItem(position).getShareMedia()== SHARE_MEDIA.KAKAO) {
                if (AppInstallChecker.hasKakaoInstalled(getActivity())) {
                    String message = shareObject.getTitle();
                    if (!TextUtils.isEmpty(shareObject.getWebUrl())) {
                        message = message +" : " + shareObject.getWebUrl() ;
                    }
                    // imagePath is always empty, so the message goes out as EXTRA_TEXT; for title
                    // "Hello" and web URL "x" it reads "Hello : x", and the URL part is left off
                    // when the URL is empty.
                    String imagePath = "";
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/*");
                    List<ResolveInfo> resolveinfos = getActivity().getPackageManager()
                            .queryIntentActivities(sendIntent, 0);
                    if (!resolveinfos.isEmpty()) {
                        // If no activity matches, the click does nothing.
                        for (ResolveInfo resolveInfo : resolveinfos) {
                            if (resolveInfo.activityInfo.packageName.toLowerCase().contains("com.kakao.talk")
                                    || resolveInfo.activityInfo.name.toLowerCase().contains("com.kakao.talk")) {

                                if (!TextUtils.isEmpty(imagePath)) {
                                    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                                } else {
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                                }
                                sendIntent.setPackage(resolveInfo.activityInfo.packageName);
                                sendIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                                getActivity().startActivity(sendIntent);
                                return;
                            }
                        }
                    }
                }
            } else {
                // Every other platform goes through ShareAction2, whose result reaches
                // shareCallback.
                shareAction.setShare(adapter.getItem(position).getShareMedia());
            }

        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The same listener serves the cancel text and the outer layout, so a tap on either
            // dismisses the dialog.
            if (v == cancelView || v == dialogLayout) {
                dismiss();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Forwarding the result lets the Facebook SDK deliver the share outcome to
        // facebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setListener(ShareFinishListener listener) {
        this.listener = listener;
    }

    public interface ShareFinishListener {
        void onFinish(ShareContent shareObject, ShareChannel channel);
    }
}
