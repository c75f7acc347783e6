/*
 * Shows the videos saved for offline play, plays one on tap, deletes selected ones after a
 * confirmation dialog, and links to the downloading screen. The rows come from OfflineVideoStore
 * and are reloaded in onResume and whenever an EmptyHolder event arrives on EventBus between
 * onStart and onStop. The Delete menu item turns on checkboxes and the bottom bar, and
 * selectedCount drives the delete button label. A banner shows how many downloads are in progress
 * and opens DownloadingVideoActivity.
 */
package com.norrolor.jixiuapp.ui.offline;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.jixiuapp.basemodule.model.VideoPost;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivityOfflineVideoBinding;
import com.norrolor.jixiuapp.ui.holder.EmptyHolder;
import com.norrolor.jixiuapp.ui.videoplayer.PlayVideoActivity;
import com.norrolor.jixiuapp.util.download.DownloadVideoUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineVideoActivity extends BaseActivity implements View.OnClickListener {
    ActivityOfflineVideoBinding binding;
    private OfflineVideoAdapter adapter;
    /**
     * Count of checked rows shown in the delete button label; kept between 0 and the row count by
     * checkedListener.
     */
    private int selectedCount;
    public static void start(Context context){
        context.startActivity(new Intent(context, OfflineVideoActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offline_video);
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        setToolbarTitle(getString(R.string.offline_video));
        adapter = new OfflineVideoAdapter(this, new ArrayList<VideoPostItem>());
        // checkedListener is declared further down, but field initialisers run when the object is
        // built, before onCreate, so it is already set here.
        adapter.setCheckboxListener(checkedListener);
        binding.listView.setAdapter(adapter);
        binding.listView.onLoadMoreComplete();
        binding.listView.setEmptyView(binding.empty);
        binding.pullRefresh.setEnabled(false);
        binding.selectAll.setOnClickListener(this);
        binding.confirmDelete.setOnClickListener(this);
        binding.totalDownloading.setOnClickListener(this);
        binding.confirmDelete.setText(String.format(getString(R.string.delete_selected), selectedCount));
        // An empty header view shifts every list position by one, so the item click handler
        // subtracts the header count.
        binding.listView.addHeaderView(new View(this));
        binding.listView.addFooterView(new View(this));
    }

    private void showSelectedCount(int count){
        binding.confirmDelete.setText(String.format(getString(R.string.delete_selected), count));
    }

    private MenuItem deleteMenuItem;
    private MenuItem cancelMenuItem;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_offline_video, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.delete:
                // Selection mode is entered only when the list has rows.
                if(adapter.isEmpty()){
                    return true;
                }
                deleteMenuItem.setVisible(false);
                cancelMenuItem.setVisible(true);
                binding.bottomLayout.setVisibility(View.VISIBLE);
                adapter.setShowCheckBox(true);
                break;
            case R.id.cancel:
                // Leaving selection mode also unchecks every item through setShowCheckBox(false).
                if(cancelMenuItem.isVisible()){
                    deleteMenuItem.setVisible(true);
                    cancelMenuItem.setVisible(false);
                    binding.bottomLayout.setVisibility(View.GONE);
                    adapter.setShowCheckBox(false);
                }
                break;
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each time the menu is prepared Delete is made visible again, and both items are cached
        // for onOptionsItemSelected.
        deleteMenuItem = menu.findItem(R.id.delete).setVisible(true);
        cancelMenuItem = menu.findItem(R.id.cancel);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        if(v == binding.selectAll){
            // Toggles between all and none: with 2 of 5 checked a press selects all 5; the next
            // press clears the selection to 0.
            if(selectedCount < adapter.getCount()){
                selectedCount = adapter.getCount();
                showSelectedCount(selectedCount);
                adapter.setAllChecked(true);
            }else{
                selectedCount = 0;
                showSelectedCount(selectedCount);
                adapter.setAllChecked(false);
            }
        }else if(v == binding.confirmDelete){
            // The selection is gathered before the dialog opens; nothing is removed unless OK is
            // pressed, and Cancel only closes the dialog.
            final List<VideoPostItem> selected = new ArrayList<>();
            int count = 0;
            for(int i=0; i<adapter.getCount(); i++){
                if(adapter.getItem(i).isChecked()){
                    count++;
                    selected.add(adapter.getItem(i));
                }
            }
            // Copied into a final local so the dialog's anonymous listener can read it.
            final int finalCount = count;
            final AlertDialog dialog = new AlertDialog.Builder(OfflineVideoActivity.this)
                    .setTitle(R.string.Delete_alert_message)
                    .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each selected video is removed through DownloadVideoUtil and its row
                            // is dropped from the adapter.
                            for(int i = 0; i < selected.size(); i++) {
                                DownloadVideoUtil.removeVideo(OfflineVideoActivity.this, selected.get(i).getVideoPost());
                                adapter.remove(selected.get(i));
                            }
                            if(finalCount > 0){
                                selectedCount -= finalCount;
                                showSelectedCount(selectedCount);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }).setNegativeButton(R.string.cancel, null)
                    .create();
            // getButton returns the buttons only after the dialog is shown, so they are coloured
            // after show.
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }else if(v == binding.totalDownloading) {
            DownloadingVideoActivity.start(this);
        } }

    @Override
    protected void onResume() {
        super.onResume();
        // The saved list is read again each time the screen returns to the foreground, for example
        // after leaving the downloading screen.
        loadVideos(); }

    /**
     * Callback that both activities give to OfflineVideoAdapter; it receives the adapter position
     * and the new checked state.
     */
    public interface OnItemCheckedListener{
        void onChecked(int position, boolean checked);
    }
    private OnItemCheckedListener checkedListener = new OnItemCheckedListener() {
        @Override
        public void onChecked(int position, boolean checked) {
            adapter.getItem(position).setChecked(checked);
            // The count rises only while below the row count and falls only while above zero,
            // which keeps it within 0 and the number of rows.
            if(checked && selectedCount < adapter.getCount()){
                showSelectedCount(++selectedCount);
            }else if(!checked && selectedCount > 0){
                showSelectedCount(--selectedCount);
            } }
    };

    private void loadVideos() {
        List<VideoPost> videos = OfflineVideoStore.getVideos(this);
        // Rows are rebuilt only when the store is non-empty and its size differs from the
        // adapter's count. An empty store leaves the current rows in place, and a change that
        // keeps the size the same does not rebuild them.
        if(!videos.isEmpty() && videos.size() != adapter.getCount()){
            adapter.clear();
            for(VideoPost v : videos){
                // Saved videos get an empty tag, since they have no running download to cancel.
                adapter.add(new VideoPostItem(v, ""));
            }
            binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Playing needs read access to external storage. Without it the tap only
                    // requests the permission, and the user must tap again after granting it.
                    if(ActivityCompat.checkSelfPermission(OfflineVideoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // The header view is subtracted: with one header, a tap on list position 1
                        // opens adapter item 0.
                        if(DownloadVideoUtil.isFileExist(adapter.getItem(position - binding.listView.getHeaderViewsCount()).getVideoPost())) {
                            String videoPath = DownloadVideoUtil.getVideoPathList(adapter.getItem(position - binding.listView.getHeaderViewsCount()).getVideoPost());
                            if(!TextUtils.isEmpty(videoPath)) {
                                PlayVideoActivity.start(OfflineVideoActivity.this, videoPath);
                            }
                        } } else {
                        ActivityCompat.requestPermissions(OfflineVideoActivity.this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    } }
            }); }
        // The banner is shown only while downloads are in progress, with their count in the text.
        if(!DownloadVideoUtil.isDownloadingPostEmpty()) {
            binding.totalDownloading.setText(String.format(getString(R.string.total_downloading), DownloadVideoUtil.getDownloadingPostList().size()));
            binding.totalDownloading.setVisibility(View.VISIBLE);
            binding.totalDownloading.setOnClickListener(this);
        } else {
            binding.totalDownloading.setVisibility(View.GONE);
        } }

    /**
     * Reloads on each EmptyHolder event, delivered on the main thread; events arrive only while
     * registered, between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyHolder emptyHolder) {
        loadVideos();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    } }
