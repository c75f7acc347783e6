/*
 * Shows one schedule entry and lets the user open its location in a map app. The schedule arrives
 * as a string extra and is rebuilt in onCreate. From it the activity fills the title, description
 * and a formatted date range, and hosts a comment fragment for a Post built from the same fields.
 * At the same time the presenter fetches the full post by id; the post's location and coordinates
 * then arrive through postListener and decide whether the navigate button shows. Tapping that
 * button builds a geo: intent and lists the installed map apps in a bottom sheet. The presenter's
 * onStart and onStop follow the activity lifecycle.
 */
package com.norrolor.jixiuapp.ui.schedule;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolor.jixiuapp.basemodule.model.Activity;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.schedulemodel.ScheduleDetails;
import com.norrolor.jixiuapp.post.view.PostListView;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenter;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenterImpl;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ScheduleDetailBinding;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ScheduleDetailActivity extends BaseActivity{

    ScheduleDetailBinding binding;

    private ScheduleDetails scheduleDetails;

    /**
     * Created in onCreate, so onStart and onStop check it for null before forwarding the lifecycle
     * calls.
     */
    private PostListPresenter repository;

    /**
     * Filled only by postListener.getPost; until then both coordinates stay 0, which the click
     * listener reads as "no location yet".
     */
    private String location;
    private double latitude, longitude;

    /**
     * The schedule travels as its toString text under "SCHEDULE_DETAIL", and onCreate turns it
     * back with ScheduleDetails.deserialize, so those two methods must stay a matching pair.
     */
    public static void start(Context context, ScheduleDetails scheduleDetails) {
        Intent starter = new Intent(context, ScheduleDetailActivity.class);
        starter.putExtra("SCHEDULE_DETAIL", scheduleDetails.toString());
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_schedule_detail);
        scheduleDetails = ScheduleDetails.deserialize(getIntent().getStringExtra("SCHEDULE_DETAIL"));

        setToolbarTitle(scheduleDetails.getTitle());
        setDisplayHomeAsUpEnabled(true);
        setBackButtonIcon(R.drawable.back_icon2);
        setBackNavigation();
        binding.btnCheckLocation.setOnClickListener(navigateClickListener);

        binding.eventDesc.setText(scheduleDetails.getDescription());

        // postListener goes to the presenter, so the fetched post comes back through its getPost
        // callback rather than as a return value.
        repository =  new PostListPresenterImpl(postListener);
        repository.getPost(String.valueOf(scheduleDetails.getPostId()));

        // This Post is built from the schedule fields already at hand, so the comment fragment can
        // start without waiting for the fetched post.
        Post post = new Post();
        post.setPostId(String.valueOf(scheduleDetails.getPostId()));
        post.setTitle(scheduleDetails.getTitle());
        post.setDescription(scheduleDetails.getDescription());
        post.setCommentsCount(scheduleDetails.getCommentCount());
        Activity activity = new Activity();
        activity.setDateFrom(scheduleDetails.getDateFromInDateTime().toString());
        post.setActivity(activity);


        // The pattern "00" pads each number to two digits, so a range from March 5 9:07 to March 5
        // 18:30 renders as "03.05 09:07 ~ 03.05 18:30"; years are not shown.
        DecimalFormat decimalFormat = new DecimalFormat("00");

        DateTime dateTimeFrom = scheduleDetails.getDateFromInDateTime();
        int monthFrom = dateTimeFrom.getMonthOfYear();
        int dayFrom = dateTimeFrom.getDayOfMonth();
        int hourFrom = dateTimeFrom.getHourOfDay();
        int minuteFrom = dateTimeFrom.getMinuteOfHour();

        DateTime dateTimeTo = scheduleDetails.getDateToInDateTime();
        int monthTo = dateTimeTo.getMonthOfYear();
        int dayTo = dateTimeTo.getDayOfMonth();
        int hourTo = dateTimeTo.getHourOfDay();
        int minuteTo = dateTimeTo.getMinuteOfHour();

        String dateTime = decimalFormat.format(monthFrom) + "." + decimalFormat.format(dayFrom) + " " + decimalFormat.format(hourFrom) + ":" + decimalFormat.format(minuteFrom) + " ~ " +
                decimalFormat.format(monthTo) + "." + decimalFormat.format(dayTo) + " " + decimalFormat.format(hourTo) + ":" + decimalFormat.format(minuteTo);
        binding.tvDate.setText(dateTime);

        PostCommentFragment postCommentFragment = PostCommentFragment.newInstance(post);
        // replace swaps out any fragment already in frame_layout instead of stacking a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, postCommentFragment).commit();

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (repository!=null) repository.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (repository!=null) repository.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session calls are paired, onResume here with onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private View.OnClickListener navigateClickListener = view -> {
        // Both values being zero means getPost has not run yet or found no usable coordinates.
        if (latitude == 0 && longitude == 0) {
            ToastUtil.show(ScheduleDetailActivity.this,"Not available now. Please try again later");
            return;
        }

        // With latitude 31.23, longitude 121.47 and location "Hall A", the URI is
        // "geo:0,0?q=31.23,121.47 (Hall A)".
        String url = "geo:0,0?q=" + String.valueOf(latitude) + "," + String.valueOf(longitude) + " (" + location + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The dialog is only built when at least one activity can handle the intent; otherwise a
        // toast is shown.
        if (intent.resolveActivity(view.getContext().getPackageManager()) != null) {
            ScheduleDetailActivity activity = ScheduleDetailActivity.this;
            final BottomSheetDialog dialog = new BottomSheetDialog(activity);
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_fragment_map_nav, null);

            GridView mapProviderList = contentView.findViewById(R.id.map_provider_list);
            final List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, 0);

            // Put baidu map as the default item
            int index = 0;
            for (int i = 0; i < list.size(); ++i) {
                if (list.get(i).activityInfo.packageName.equals("com.baidu.BaiduMap")) {
                    index = i;
                }
            }
            ResolveInfo temp = list.get(index);
            list.remove(index);
            list.add(0, temp);

            // After put baidu in the leftmost, put Gaode map to leftmost
            index = 0;
            for (int i = 0; i < list.size(); ++i) {
                if (list.get(i).activityInfo.packageName.equals("com.autonavi.minimap")) {
                    index = i;
                }
            }
            temp = list.get(index);
            list.remove(index);
            list.add(0, temp);

            // getView reuses convertView when the grid passes one in, and loads the label and icon
            // for each position every time a cell is bound.
            ArrayAdapter<ResolveInfo> adapter = new ArrayAdapter<ResolveInfo>(activity, R.layout.list_item_map_nav_dialog, list) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_map_nav_dialog, parent, false);
                    }
                    TextView appName = convertView.findViewById(R.id.app_name);
                    ImageView appIcon = convertView.findViewById(R.id.app_icon);
                    PackageManager packageManager = activity.getPackageManager();
                    appName.setText(list.get(position).activityInfo.loadLabel(packageManager));
                    appIcon.setImageDrawable(list.get(position).activityInfo.loadIcon(packageManager));
                    return convertView;
                }
            };
            mapProviderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The dialog is closed first; then setPackage limits the shared intent to the
                    // tapped app, and each later tap overwrites that package.
                    dialog.dismiss();
                    ActivityInfo info = list.get(position).activityInfo;
                    intent.setPackage(info.packageName);
                    activity.startActivity(Intent.createChooser(intent, "Select"));
                }
            });
            mapProviderList.setAdapter(adapter);
            dialog.setContentView(contentView);
            dialog.show();
        } else {
            Toast.makeText(ScheduleDetailActivity.this, "No application can navigate", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Only setError and getPost do work here; the list and paging callbacks are left empty because
     * this screen asks for a single post.
     */
    private PostListView postListener = new PostListView() {
        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void hasMorePage(boolean b) {

        }

        @Override
        public void setError(MyException e) {
            // Errors from the fetch only show a toast; the button keeps its layout default
            // visibility and the coordinates stay at 0.
            ToastUtil.Exception(ScheduleDetailActivity.this,e);
        }

        @Override
        public void getPost(Post post) {
            // The location is kept in a field because the click listener adds it to the geo URI as
            // the label.
            location = post.getActivity().getLocation();
            binding.tvLocation.setText(location);
            // The button shows only when the coordinates exist and are not both zero; the return
            // skips the GONE below, which covers every other case.
            if (post.getCoordinate() != null) {
                latitude = post.getCoordinate().Latitude;
                longitude = post.getCoordinate().Longitude;
                if (latitude != 0 || longitude != 0) {
                    binding.btnCheckLocation.setVisibility(View.VISIBLE);
                    return;
                }
            }
            binding.btnCheckLocation.setVisibility(View.GONE);
        }

        @Override
        public void getPostList(ArrayList<Post> posts) {

        }

        @Override
        public void onLoadMoreResult(ArrayList<Post> posts) {

        }

        @Override
        public void setPostFeatureList(ArrayList<Post> posts) {

        }
    };
}
