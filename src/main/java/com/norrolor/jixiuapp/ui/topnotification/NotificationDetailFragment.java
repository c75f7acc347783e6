/*
 * Shows one notification's image, title, URL text, date and HTML or URL action, taking it from the
 * host's extras. If a serialised "notification" is present it is rendered inside onCreateView.
 * Otherwise onCreateView builds a presenter with the detailView callback, and onResume asks it for
 * the detail by "history_id" while the field is still null. onNotificationDetailRetrieved then
 * stores the result and runs the same rendering path. onStart and onStop forward to the presenter
 * only when it exists.
 */
package com.norrolor.jixiuapp.ui.topnotification;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Notification;
import com.norrolor.jixiuapp.notification.presenter.NotificationPresenter;
import com.norrolor.jixiuapp.notification.presenter.NotificationPresenterImpl;
import com.norrolor.jixiuapp.notification.view.NotificationView;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.widget.WebViewJS;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public final class NotificationDetailFragment extends BaseFragment {

    private ImageView imageView;
    private TextView titleView;
    private TextView dateView;
    private TextView detailsView;
    private FrameLayout contentContainer;

    /**
     * Stays null until it is deserialised or fetched, and onResume uses that null to decide
     * whether to request the detail again.
     */
    Notification notification;
    private int contentType;

    /**
     * The bundle is the activity's extras unchanged, so "notification", "history_id" and
     * "title_name" arrive as arguments with the same keys.
     */
    public static Fragment newInstance(Bundle bundle) {

        Fragment fragment = new NotificationDetailFragment();

        if (bundle != null)
            fragment.setArguments(bundle);

        return fragment;
    }





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notification_detail, container, false);

        imageView = view.findViewById(R.id.image_view_notification);
        titleView = view.findViewById(R.id.text_view_title);
        detailsView = view.findViewById(R.id.tv_details);
        dateView = view.findViewById(R.id.text_view_datetime);
        contentContainer = view.findViewById(R.id.frame_layout_notification);

        // A serialised notification can be shown at once; without one, only the presenter is built
        // here and the fetch waits for onResume.
        if(getArguments().containsKey("notification")){
            showNotification();
        }
        else {
            notification = null;
            // The presenter exists only on this path, which is why onStart and onStop check it for
            // null.
            presenter = new NotificationPresenterImpl(detailView);
        }

        return view;
    }

    private void showNotification() {

        if(getArguments().containsKey("notification")){
            // On the fetch path the arguments lack this key, so the detail already stored by
            // onNotificationDetailRetrieved is kept rather than overwritten.
            notification = Notification.deserialise(getArguments().getString("notification"));
        }

        // Setting type
        contentType = ContentType.TYPE_NONE;
        // HTML wins over URL, and URL over image; a notification with both HTML and an image gets
        // TYPE_HTML.
        if (!TextUtils.isEmpty(notification.getHtml())) contentType = ContentType.TYPE_HTML;
        else if (!TextUtils.isEmpty(notification.getURL())) contentType = ContentType.TYPE_URL;
        else if (!TextUtils.isEmpty(notification.getImage())) contentType = ContentType.TYPE_IMAGE;


        // With an image, it is loaded with a placeholder and cropped to fill, and tapping it opens
        // a fullscreen zoomable view; without one the view is removed from layout.
        if (!TextUtils.isEmpty(notification.getImage())) {
            AgmoImageLoader.load(imageView,
                    notification.getImage(),
                    true,
                    R.drawable.placeholder);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog holds a PhotoView on a black background that reloads the same
                    // image, and a tap on the photo dismisses the dialog.
                    final Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
                    dialog.setContentView(R.layout.frame_layout);

                    FrameLayout frameLayout = dialog.findViewById(R.id.frameLayout);

                    PhotoView photoView = new PhotoView(getActivity());
                    photoView.setBackgroundColor(getResources().getColor(android.R.color.black));
                    photoView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    AgmoImageLoader.load(photoView, notification.getImage(), true);

                    // The dialog's frame is cleared before the PhotoView is added, so it holds
                    // only that one view.
                    frameLayout.removeAllViews();
                    frameLayout.addView(photoView);

                    photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                        @Override
                        public void onViewTap(View view, float x, float y) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            });

            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // Text
        titleView.setText(notification.getTitle());
        detailsView.setText((notification.getURL()));
        // The create date is printed as a long date, then " , ", then a medium time, with both
        // formatted from the same DateTime.
        dateView.setText(DateTimeFormat.longDate().print(new DateTime(notification.getCreateDate())) + " , " + DateTimeFormat.mediumTime().print(new DateTime(notification.getCreateDate())));

        // Show action
        if (notification != null) {
            // The container starts hidden and only the HTML branch shows it, so URL and other
            // actions leave it collapsed.
            contentContainer.setVisibility(View.GONE);

            switch (notification.getActionTypeEnum()) {
                case URL:
                    // A URL action opens an external viewer as soon as the detail renders, with no
                    // user tap needed.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(notification.getURL()));
                    startActivity(intent);
                    break;

                case HTML:
                    contentContainer.setVisibility(View.VISIBLE);
                    // The transparent background lets the fragment's own layout show behind the
                    // HTML.
                    WebViewJS webViewJS = new WebViewJS(getActivity());
                    webViewJS.setBackgroundColor(getResources().getColor(android.R.color.transparent));

                    webViewJS.setHtml(notification.getHtml());
                    contentContainer.removeAllViews();
                    contentContainer.addView(webViewJS);
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Integer codes for the chosen content kind; values() returns a copy so callers cannot change
     * the shared array.
     */
    private static final class ContentType {
        public static final int TYPE_HTML = 1;
        public static final int TYPE_URL = 2;
        public static final int TYPE_IMAGE = 3;
        public static final int TYPE_NONE = 4;

        private static final int[] values = new int[]{ TYPE_HTML, TYPE_URL, TYPE_IMAGE, TYPE_NONE};

        public static int[] values() {
            return values.clone();
        }

        protected ContentType() {
        }
    }

    @Override
    public String fragmentName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(presenter!=null)
        presenter.onStart();
    }

    /**
     * Only the detail and error callbacks act; progress and list callbacks are left empty.
     */
    private NotificationView detailView = new NotificationView() {

        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void onNotificationListRetrieved(ArrayList<Notification> notificationList) {
        }

        @Override
        public void onNotificationDetailRetrieved(Notification detail) {
            // The field must be set before showNotification, which reads it directly when the
            // arguments hold no serialised notification.
            notification=detail;
            showNotification();


        }

        @Override
        public void showError(MyException error) {

            ToastUtil.Exception(getContext(), error);

        }
    };



    private NotificationPresenter presenter;


    @Override
    public void onResume() {
        super.onResume();
       // Fetches on resume until the detail has been retrieved for this view. A non-numeric
       // "history_id" throws NumberFormatException.
       if(!getArguments().containsKey("notification") && notification == null){
           presenter.getNotificationDetail(Integer.parseInt(getArguments().getString("history_id")));
       }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(presenter!=null) presenter.onStop();
    }
}
