/*
 * Lists the videos whose downloads are still running, and lets the user pause or resume all of
 * them or delete the ones they select. onCreate fills an OfflineVideoAdapter in downloading mode
 * from DownloadVideoUtil's downloading list, pairing each post with its download tag. The Delete
 * menu item turns on a selection mode that shows checkboxes and the bottom bar, and selectedCount
 * drives the delete button label. While the activity is started, DownloadStatusReceiver maps each
 * download broadcast to a row index. It then either repaints that row's progress in place or
 * removes the row, and the screen closes once the list is empty.
 */
package com.norrolor.jixiuapp.ui.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.VideoPost;
import com.norrolor.jixiuapp.basemodule.util2.PostUtils;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivityDownloadingVideoBinding;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.norrolor.jixiuapp.util.download.DownloadPostInfo;
import com.norrolor.jixiuapp.util.download.DownloadVideoUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadingVideoActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Created anew in each onStart and unregistered in onStop, so broadcasts only reach it while
     * the screen is started.
     */
    private DownloadStatusReceiver receiver;
    private OfflineVideoAdapter adapter;
    /**
     * Passed to the adapter, which gives it to every item view. It stores the new state on the
     * item, then raises selectedCount only when checking while below the row count; every other
     * case, including an uncheck, lowers it.
     */
    private OfflineVideoActivity.OnItemCheckedListener checkedListener = new OfflineVideoActivity.OnItemCheckedListener() {
        @Override
        public void onChecked(int position, boolean checked) {
            adapter.getItem(position).setChecked(checked);
            if(checked && selectedCount < adapter.getCount()){
                showSelectedCount(++selectedCount);
            }else{
                showSelectedCount(--selectedCount);
            }
        }
    };
    /**
     * Count of checked rows shown in the delete button label; set by the select-all toggle and
     * reduced after a deletion.
     */
    private int selectedCount;
    ActivityDownloadingVideoBinding binding;
    public static void start(Context context){
        context.startActivity(new Intent(context, DownloadingVideoActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_downloading_video);
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        setToolbarTitle(getString(R.string.offline_video));
        binding.listView.setDividerHeight(Util.dpToPx(this, 1.0f));
        // The adapter starts empty and is filled below; downloading mode makes getView tell each
        // item view to draw download state.
        adapter = new OfflineVideoAdapter(this, new ArrayList<VideoPostItem>());
        adapter.setDownloading(true);
        adapter.setCheckboxListener(checkedListener);
        binding.listView.setAdapter(adapter);
        binding.listView.onLoadMoreComplete();
        binding.listView.setEmptyView(binding.empty);
        // Pull-to-refresh is off; rows are added only here and later change only through deletion
        // and broadcasts.
        binding.pullRefresh.setEnabled(false);
        if(!DownloadVideoUtil.isDownloadingPostEmpty()) {
            // Posts for which getVideoPost returns null are skipped, so the list can have fewer
            // rows than the downloading list. The tag is kept on each item so deletion can cancel
            // that exact download.
            List<DownloadPostInfo> postList = DownloadVideoUtil.getDownloadingPostList();
            for(DownloadPostInfo downloadPostInfo : postList) {
                VideoPost videoPost = PostUtils.getVideoPost(downloadPostInfo.getPost());
                if(videoPost != null) {
                    adapter.add(new VideoPostItem(videoPost, downloadPostInfo.getTag()));
                } }
        }
        binding.selectAll.setOnClickListener(this);
        binding.confirmDelete.setOnClickListener(this);
        // The label starts from selectedCount, which is 0 at this point.
        binding.confirmDelete.setText(String.format(getString(R.string.delete_selected), selectedCount));
        binding.pauseAll.setOnClickListener(this);
        binding.startAll.setOnClickListener(this);
    }

    private void showSelectedCount(int count){
        binding.confirmDelete.setText(String.format(getString(R.string.delete_selected), count));
    }

    /**
     * Both items are cached in onPrepareOptionsMenu; onOptionsItemSelected uses them and so relies
     * on that having run first.
     */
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
                // Selection mode is entered only when there are rows to select; on an empty list
                // the tap does nothing.
                if(adapter.isEmpty()){
                    return true;
                }
                deleteMenuItem.setVisible(false);
                cancelMenuItem.setVisible(true);
                binding.bottomLayout.setVisibility(View.VISIBLE);
                adapter.setShowCheckBox(true);
                break;
            case R.id.cancel:
                // Acts only while selection mode is on. setShowCheckBox(false) also unchecks every
                // item, but selectedCount is left as it is.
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
        // Every time the menu is prepared, Delete is forced visible again.
        deleteMenuItem = menu.findItem(R.id.delete).setVisible(true);
        cancelMenuItem = menu.findItem(R.id.cancel);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        if(v == binding.selectAll){
            // Toggles between all and none: with 2 of 5 checked, a press checks all 5 and sets the
            // count to 5, and the next press clears all and sets it to 0.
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
            // Checked items are gathered first and removed in a second loop, so removals cannot
            // shift indexes while the adapter is being scanned.
            List<VideoPostItem> selected = new ArrayList<>();
            int count = 0;
            for(int i=0; i<adapter.getCount(); i++){
                if(adapter.getItem(i).isChecked()){
                    count++;
                    selected.add(adapter.getItem(i));
                }
            }
            for(int i=0; i<selected.size(); i++){
                VideoPostItem videoPostItem = selected.get(i);
                // Only items with a non-empty tag have their download cancelled, their video
                // removed and their row dropped.
                if(!TextUtils.isEmpty(videoPostItem.getTag())) {
                    DownloadVideoUtil.cancelDownload(this, videoPostItem.getVideoPost(), videoPostItem.getTag());
                    DownloadVideoUtil.removeVideo(this, videoPostItem.getVideoPost());
                    adapter.remove(videoPostItem);
                }
            }
            // If no rows remain, hideActionIfEmpty hides the action bar and the screen closes.
            if(count > 0){
                selectedCount -= count;
                showSelectedCount(selectedCount);
                adapter.notifyDataSetChanged();
                if(hideActionIfEmpty())finish();
            }
        }else if(v == binding.startAll){
            // Resumes every post in the downloading list, then swaps in the pause-all button.
            if(!DownloadVideoUtil.isDownloadingPostEmpty()) {
                ArrayList<DownloadPostInfo> downloadingPostList = DownloadVideoUtil.getDownloadingPostList();
                for(int i = 0; i < downloadingPostList.size(); i++) {
                    DownloadVideoUtil.continueDownload(downloadingPostList.get(i));
                } for(int i = 0; i < adapter.getCount(); i++) {
                }
            }
            updatePauseStartButtons(true);
        }else if(v == binding.pauseAll){
            // Pauses all downloads, then swaps in the start-all button.
            DownloadVideoUtil.pauseAll();
            updatePauseStartButtons(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app process
        // with this action reach it.
        receiver = new DownloadStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.aspsine.multithreaddownload.demo:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }  }

    /**
     * Returns the row index of the adapter item whose post id matches the broadcast's post, or -1
     * when that post cannot be read or is not listed. The loop does not stop at a match, so when
     * ids repeat the last matching row wins.
     */
    public int isDownloadItemInScreen(DownloadPostInfo downloadPostInfo) {
        VideoPost post = PostUtils.getVideoPost(downloadPostInfo.getPost());
        int index = -1;
        if(post == null) {
            return index;
        }
        for(int i = 0; i < adapter.getCount(); i++) {
            String postId = adapter.getItem(i).getVideoPost().getPostId();
            if(!TextUtils.isEmpty(postId) && postId.equals(post.getPostId())) {
                index = i;
            } }
        return index;
    }

    /**
     * Handles each download broadcast on the main thread. It reads the DownloadPostInfo extra and
     * acts only when the post is one of the rows on this screen.
     */
    final class DownloadStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if(action != null && action.equals("com.aspsine.multithreaddownload.demo:action_download_broad_cast")) {
                DownloadPostInfo downloadPostInfo = (DownloadPostInfo) intent.getSerializableExtra("extra_post_info");
                int index = isDownloadItemInScreen(downloadPostInfo);
                if(index >= 0) {
                    // Statuses 3, 4 and 5 repaint the row's progress and size text; 3 shows
                    // pause-all, while 4 and 5 show start-all. Statuses 6 and 0 remove the row and
                    // close the screen once it was the last one; 6 also shows a toast first. Any
                    // other status is ignored.
                    switch (downloadPostInfo.getStatus()) {
                        case 3:
                            updateListView(index, downloadPostInfo.getProgress(), downloadPostInfo.getDownloadPerSize());
                            updatePauseStartButtons(true);
                            break;
                        case 4:
                            updateListView(index, downloadPostInfo.getProgress(), downloadPostInfo.getDownloadPerSize());
                            updatePauseStartButtons(false);
                            break;
                        case 5:
                            updateListView(index, downloadPostInfo.getProgress(), downloadPostInfo.getDownloadPerSize());
                            updatePauseStartButtons(false);
                            break;
                        case 6:
                            adapter.remove(adapter.getItem(index));
                            adapter.notifyDataSetChanged();
                            if(hideActionIfEmpty()){
                                ToastUtil.show(DownloadingVideoActivity.this, getString(R.string.all_video_download_complete));
                                finish();
                            }
                            break;
                        case 0:
                            adapter.remove(adapter.getItem(index));
                            adapter.notifyDataSetChanged();
                            if(hideActionIfEmpty())finish();
                            break;
                    }
                }   }
        }
    }

    /**
     * Hides the action layout when no rows remain and returns whether the list is empty, so
     * callers can decide whether to finish.
     */
    private boolean hideActionIfEmpty(){
        boolean isEmpty = adapter.getCount() == 0;
        if(isEmpty)binding.actionLayout.setVisibility(View.GONE);
        return isEmpty;
    }

    /**
     * Keeps exactly one of the two buttons visible: pause-all while downloads run, start-all
     * otherwise.
     */
    private void updatePauseStartButtons(boolean isStarted) {
        if(isStarted) {
            binding.pauseAll.setVisibility(View.VISIBLE);
            binding.startAll.setVisibility(View.GONE);
        } else {
            binding.pauseAll.setVisibility(View.GONE);
            binding.startAll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Edits the visible row's views directly instead of redrawing the whole list. No header views
     * are added on this screen, so the adapter index equals the list position.
     */
    public void updateListView(int index, int progress, String downloadPerSize) {
        int firstItem = binding.listView.getFirstVisiblePosition();
        int lastItem = binding.listView.getLastVisiblePosition();
        // Rows that are off screen are left alone. getChildAt counts from the first visible row:
        // index 7 with row 5 first on screen gives child 2.
        if(index >= firstItem && index <= lastItem) {
            View itemView = binding.listView.getChildAt(index - firstItem);
            ProgressBar progressBar = itemView.findViewById(R.id.progress_bar);
            TextView fileSize = itemView.findViewById(R.id.file_size);
            if(progressBar != null && fileSize != null) {
                progressBar.setProgress(progress);
                fileSize.setText(downloadPerSize);
            }  }
    }
}
