/*
 * Lets a user compose a group post from a title, a description and either photos or one video,
 * then submits it through a post presenter. Photos arrive from PhotoPickerHelper through
 * onSelected, while videos come back from pick or capture intents through onActivityResult. Both
 * kinds collect in a MediaUriAdapter shown in a horizontal list, and two flags record which kind
 * the list holds. Switching kind clears the list only after the user confirms. Tapping post checks
 * the fields, turns each URI into a file path and calls CreateGroupPost; the presenter's callbacks
 * manage the progress dialog and close the activity on success, and a PlainHolder handler queues
 * UploadVideoJobs for items after the first.
 */
package com.norrolor.jixiuapp.ui.fansclub;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norrolor.jixiuapp.api.FileUtils;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.post.presenter.PostPresenter;
import com.norrolor.jixiuapp.post.presenter.PostPresenterImpl;
import com.norrolor.jixiuapp.post.view.PostCreateView;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.binding.CreateForumBinding;
import com.norrolor.jixiuapp.ui.holder.PlainHolder;
import com.norrolor.jixiuapp.ui.forum.MediaUriAdapter;
import com.norrolor.jixiuapp.post.task.UploadVideoJob;
import com.norrolor.jixiuapp.util.Cache;
import com.norrolor.jixiuapp.util.PhotoPickerHelper;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import de.greenrobot.event.EventBus;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnPhotoSelected so that PhotoPickerHelper, created with this fragment, can deliver
 * picked or captured photos to onSelected and report cancellation to onCancelled.
 */
public class CreateForumFragment extends BaseFragment implements PhotoPickerHelper.OnPhotoSelected{

    /**
     * Assigned in onViewCreated, so it is null until the view exists; onPause and refreshMediaList
     * (called from onResume) rely on it.
     */
    CreateForumBinding binding;
    /**
     * Created empty in onCreate. It holds the chosen media URIs in display and submission order;
     * in video mode the video is item 0.
     */
    MediaUriAdapter mediaAdapter;
    /**
     * This flag and the next are never both true: every path that sets one to true sets the other
     * to false, and confirming a switch of media kind clears both.
     */
    boolean hasVideoSelected = false;
    boolean hasPhotoSelected = false;
    /**
     * A new dialog is shown on each post attempt in createForum; the presenter callbacks dismiss
     * it.
     */
    private ProgressDialog progressDialog;
    /**
     * Built in onCreate with postCallback, which as a field initializer already exists by then.
     */
    private PostPresenter postController;
    /**
     * Read from the fragment arguments and passed unchanged to every CreateGroupPost call,
     * together with categoryId.
     */
    private int guildId;
    private String categoryId;
    /**
     * This counts PlainHolder events. It starts at 0 and is advanced before use, so the first
     * event targets item 1 of the adapter; item 0 goes with the post itself.
     */
    private int uploadIndex = 0;
    /**
     * Target id given to each UploadVideoJob that the PlainHolder handler queues.
     */
    private String forumId;


    /**
     * Requires fragment arguments; without a "guild_id" entry Bundle.getInt yields 0, and without
     * "category_id" categoryId is null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postController = new PostPresenterImpl(postCallback);
        mediaAdapter = new MediaUriAdapter(getActivity(), new ArrayList<Uri>());
        guildId = getArguments().getInt("guild_id");
        categoryId = getArguments().getString("category_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container; the data binding is attached later in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_create_forum, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        //add media button
        binding.desc.setHint(getString(R.string.say_something));
        // The separate add-media and add-video buttons stay hidden, and the single addGuildMedia
        // button opens one menu covering photo and video sources.
        binding.addMedia.setVisibility(View.GONE);
        binding.addVideo.setVisibility(View.GONE);
        binding.addGuildMedia.setVisibility(View.VISIBLE);
        binding.addGuildMedia.setOnClickListener(buttonClickListener);
        //post button
        binding.post.setVisibility(View.VISIBLE);
        binding.post.setOnClickListener(buttonClickListener);
        //media list
        binding.hlistview.setAdapter(mediaAdapter);
        // A long press offers to remove the pressed item after the user confirms.
        binding.hlistview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(getActivity())
                        .setMessage(getString(R.string.remove) + "?")
                        .setPositiveButton(getString(R.string.remove), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The position is captured when the long press happens; the item
                                // is looked up by it and removed by value.
                                mediaAdapter.remove(mediaAdapter.getItem(position));
                                // Once the last item is removed, the add-media button is shown
                                // again, and refreshMediaList then hides the now empty list. The
                                // kind flags are left as they are.
                                if (mediaAdapter.isEmpty()) {
                                    mediaAdapter.clear();
                                    binding.addMedia.setVisibility(View.VISIBLE);
                                }
                                refreshMediaList();
                            }
                        })
                        .setNegativeButton(getString(R.string.canceled), null)
                        .create()
                        .show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PhotoPickerHelper gets the result first so that it can handle its own photo requests.
        // The check below only reacts to the two video request codes used in this class: 1122 for
        // picking and 941 for capture.
        PhotoPickerHelper.getInstance(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // handle as video selected flow
        if (data != null && (requestCode == 1122 || requestCode == 941) && resultCode == Activity.RESULT_OK) {
            // The menu offers no video entries while a video is listed, and picking a video over
            // listed photos clears them first, so the video is added to a list with no other
            // media. The list is not redrawn here; onResume runs after a returned result and calls
            // refreshMediaList.
            mediaAdapter.addVideo(data.getData());
            hasPhotoSelected = false;
            hasVideoSelected = true;
            binding.addMedia.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike refreshMediaList, this shows the list even when it is empty.
     */
    public void updatePhotoLayout() {
        binding.hlistview.setVisibility(View.VISIBLE);
        mediaAdapter.notifyDataSetChanged();
    }

    /**
     * One listener serves both the media button and the post button, choosing the branch by
     * comparing the clicked view with the bound views.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == binding.addGuildMedia) {

                // Both camera and storage read permission must already be granted before the menu
                // opens; otherwise both are requested and nothing else happens on this tap.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    // With a video listed, the menu holds only album and camera, so which is 0 or
                    // 1. Otherwise it holds album, camera, pick video and record video, matching
                    // which 0 to 3 below.
                    new AlertDialog.Builder(getActivity())
                            .setItems(hasVideoSelected && !mediaAdapter.isEmpty() ? new String[]{getString(R.string.menu_photo_album), getString(R.string.menu_camera)} : new String[]{getString(R.string.menu_photo_album), getString(R.string.menu_camera), getString(R.string.create_post_video), getString(R.string.create_post_record)}, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    if (which == 0) {
                                        if (hasVideoSelected && !mediaAdapter.isEmpty()) {
                                            // Each branch sets the three flags to decide what the
                                            // confirm button launches after it clears the list.
                                            // With all three false, as here, the final else opens
                                            // the photo gallery.
                                            final boolean pickVideo = false, captureVideo = false, takePhoto = false;
                                            //confirm to delete old video item then just assign as photo item
                                            AlertDialog.Builder alert_box = new AlertDialog.Builder(getActivity());
                                            alert_box.setMessage(getString(R.string.delete_existing_media)).setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface di, int i) {
                                                    // The list and both kind flags are reset before the
                                                    // new picker starts, so the new selection's callback
                                                    // sets the mode afresh. Choosing no in this dialog
                                                    // leaves the existing media untouched.
                                                    mediaAdapter.clear();
                                                    hasVideoSelected = false;
                                                    hasPhotoSelected = false;
                                                    if (pickVideo) {
                                                        Intent intent = new Intent(Intent.ACTION_PICK , MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                                                        intent.setType("video/*");
                                                        startActivityForResult(intent, 1122);
                                                    } else if (captureVideo) {
                                                        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                                        if (takeVideoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                                            startActivityForResult(takeVideoIntent, 941);
                                                        }
                                                    } else if (takePhoto) {
                                                        PhotoPickerHelper.getInstance(CreateForumFragment.this).startCameraIntent();
                                                    } else {
                                                        PhotoPickerHelper.getInstance(CreateForumFragment.this).selectPhotoGallery(true);
                                                    }
                                                }
                                            });
                                            alert_box.setNegativeButton(getString(android.R.string.no), null);
                                            AlertDialog dialog = alert_box.create();
                                            dialog.show();
                                            // AlertDialog buttons exist only once the dialog is
                                            // shown, so the colors are applied after show().
                                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                                            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                                        } else {
                                            PhotoPickerHelper.getInstance(CreateForumFragment.this).selectPhotoGallery(true);
                                        }
                                    } else if (which == 1) {
                                        if (hasVideoSelected && !mediaAdapter.isEmpty()) {
                                            // Here takePhoto is the only flag set, so confirming
                                            // removes the listed video and then starts the camera
                                            // through PhotoPickerHelper.
                                            final boolean pickVideo = false, captureVideo = false, takePhoto = true;
                                            //confirm to delete old video item then just assign as photo item
                                            AlertDialog.Builder alert_box = new AlertDialog.Builder(getActivity());
                                            alert_box.setMessage(getString(R.string.delete_existing_media)).setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface di, int i) {
                                                    mediaAdapter.clear();
                                                    hasVideoSelected = false;
                                                    hasPhotoSelected = false;
                                                    if (pickVideo) {
                                                        Intent intent = new Intent(Intent.ACTION_PICK , MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                                                        intent.setType("video/*");
                                                        startActivityForResult(intent, 1122);
                                                    } else if (captureVideo) {
                                                        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                                        if (takeVideoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                                            startActivityForResult(takeVideoIntent, 941);
                                                        }
                                                    } else if (takePhoto) {
                                                        PhotoPickerHelper.getInstance(CreateForumFragment.this).startCameraIntent();
                                                    } else {
                                                        PhotoPickerHelper.getInstance(CreateForumFragment.this).selectPhotoGallery(true);
                                                    }
                                                }
                                            });
                                            alert_box.setNegativeButton(getString(android.R.string.no), null);
                                            AlertDialog dialog = alert_box.create();
                                            dialog.show();
                                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                                            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                                        } else {
                                            PhotoPickerHelper.getInstance(CreateForumFragment.this).startCameraIntent();
                                        }
                                    } else if (which == 2) {
                                        if (hasPhotoSelected && !mediaAdapter.isEmpty()) {
                                            // With pickVideo set, confirming clears the photos and
                                            // starts the same 1122 pick request as the unconfirmed
                                            // path below.
                                            final boolean pickVideo = true, captureVideo = false, takePhoto = false;
                                            AlertDialog.Builder alert_box = new AlertDialog.Builder(getActivity());
                                            alert_box.setMessage(getString(R.string.delete_existing_media)).setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface di, int i) {
                                                    mediaAdapter.clear();
                                                    hasVideoSelected = false;
                                                    hasPhotoSelected = false;

                                                    if (pickVideo) {
                                                        Intent intent = new Intent(Intent.ACTION_PICK , MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                                                        intent.setType("video/*");
                                                        startActivityForResult(intent, 1122);
                                                    } else if (captureVideo) {
                                                        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                                        if (takeVideoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                                            startActivityForResult(takeVideoIntent, 941);
                                                        }
                                                    } else if (takePhoto) {
                                                        PhotoPickerHelper.getInstance(CreateForumFragment.this).startCameraIntent();
                                                    } else {
                                                        PhotoPickerHelper.getInstance(CreateForumFragment.this).selectPhotoGallery(true);
                                                    }
                                                }
                                            });
                                            alert_box.setNegativeButton(getString(android.R.string.no), null);
                                            AlertDialog dialog = alert_box.create();
                                            dialog.show();
                                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                                            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                                        } else {
                                            // The result arrives in onActivityResult under request
                                            // code 1122, where the chosen video is appended.
                                            Intent intent = new Intent(Intent.ACTION_PICK , MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                                            intent.setType("video/*");
                                            startActivityForResult(intent, 1122);
                                        }
                                    } else {
                                        if (hasPhotoSelected && !mediaAdapter.isEmpty()) {
                                            final boolean pickVideo = false, captureVideo = true, takePhoto = false;
                                            AlertDialog.Builder alert_box = new AlertDialog.Builder(getActivity());
                                            alert_box.setMessage(getString(R.string.delete_existing_media)).setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface di, int i) {
                                                    mediaAdapter.clear();
                                                    hasVideoSelected = false;
                                                    hasPhotoSelected = false;
                                                    if (pickVideo) {
                                                        Intent intent = new Intent(Intent.ACTION_PICK , MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                                                        intent.setType("video/*");
                                                        startActivityForResult(intent, 1122);
                                                    } else if (captureVideo) {
                                                        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                                        if (takeVideoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                                            startActivityForResult(takeVideoIntent, 941);
                                                        }
                                                    } else if (takePhoto) {
                                                        PhotoPickerHelper.getInstance(CreateForumFragment.this).startCameraIntent();
                                                    } else {
                                                        PhotoPickerHelper.getInstance(CreateForumFragment.this).selectPhotoGallery(true);
                                                    }
                                                }
                                            });
                                            alert_box.setNegativeButton(getString(android.R.string.no), null);
                                            AlertDialog dialog = alert_box.create();
                                            dialog.show();
                                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                                            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                                        } else {
                                            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                            // If no app can handle video capture, resolveActivity
                                            // returns null and the tap does nothing.
                                            if (takeVideoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                                startActivityForResult(takeVideoIntent, 941);
                                            }
                                        }
                                    }
                                }
                            }).create().show();

                } else {
                    // Request code 0 asks for both permissions together. The menu is not reopened
                    // by this method, so the user has to tap the button again after granting them.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                }
            } else if (v == binding.post) {
                // Without a network connection the user only sees a toast, and the fields are not
                // checked.
                if (Util.isNetworkAvailable(getActivity())) {
                    boolean valid = true;
                    // The trimmed text is used only for the blank checks; createForum reads the
                    // fields again untrimmed when it submits.
                    String title = binding.title.getText().toString().trim();
                    String desc = binding.desc.getText().toString().trim();


                    // Both checks run before the decision, so a blank title and a blank
                    // description get their error messages at the same time.
                    if (TextUtils.isEmpty(title)) {
                        binding.title.setError(getString(R.string.title_cannot_be_blank));
                        valid = false;
                    }
                    if (TextUtils.isEmpty(desc)) {
                        binding.desc.setError(getString(R.string.details_cant_be_blank));
                        valid = false;
                    }

                    if (valid) {
                        createForum();
                    }
                } else {
                    ToastUtil.show(getActivity(), getActivity().getString(R.string.network_connection_lost));
                }

            }
        }
    };

    /**
     * Builds a file path for every listed URI, then makes one CreateGroupPost call whose media
     * arguments depend on the mode. For example, three photos send an empty video path and a list
     * of three image paths, while one video sends its path and an empty image list.
     */
    public void createForum() {
        ArrayList<String> stringList = new ArrayList<>();
        // The progress dialog appears before path conversion and stays until a presenter callback
        // dismisses it.
        progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.loading));
        for (int i = 0; i < mediaAdapter.getCount(); i++) {
            // Paths keep the adapter order, so index 0 matches adapter item 0.
            stringList.add(FileUtils.getPath(getActivity(), mediaAdapter.getItem(i)));
        }
        // In video mode only the first path is sent, as the video, and no images are sent.
        if (hasVideoSelected && mediaAdapter.getCount() != 0) {
            postController.CreateGroupPost(guildId, binding.title.getText().toString(), binding.desc.getText().toString(), stringList.get(0), new ArrayList<String>(), categoryId);
        } else if (hasPhotoSelected && mediaAdapter.getCount() != 0) {
            postController.CreateGroupPost(guildId, binding.title.getText().toString(), binding.desc.getText().toString(), "", stringList, categoryId);
        } else {
            postController.CreateGroupPost(guildId, binding.title.getText().toString(), binding.desc.getText().toString(), "", new ArrayList<String>(), categoryId);
        }
    }

    // queues an upload job for the next media item each time this event arrives
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlainHolder type) {
        uploadIndex++;
        // The count is compared with the already advanced index. For example, 3 items and a first
        // event give index 1, which queues item 1; an index equal to the count queues nothing.
        if (mediaAdapter.getCount() > uploadIndex) {
            // The path is resolved through the application context, so this lookup does not use
            // the fragment's activity.
            String filePath = PhotoPickerHelper.getPath(MyApplication.getAppContext(), mediaAdapter.getItem(uploadIndex));
            // The job is handed to the application-wide job manager and runs independently of this
            // fragment.
            MyApplication.getJobManager().addJob(new UploadVideoJob(forumId, filePath));
        }
    }

    /**
     * Receives the presenter's progress, error and success notifications for the CreateGroupPost
     * call.
     */
    private PostCreateView postCallback = new PostCreateView() {

        @Override
        public void showProgress() {
            // The dialog itself is shown by createForum; this only calls show again when it is
            // already showing, and it always hides the keyboard.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.show();
            }
            Util.hideKeyboard(getActivity(), binding.hlistview);
        }

        @Override
        public void hideProgress() {
            // The null and showing checks make dismissal harmless when a callback arrives with no
            // dialog on screen.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void setError(MyException e) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The presenter's error message is shown as a short toast after the dialog closes.
            Toast.makeText(getActivity(), e.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void setTextError(String error) {
            // Only closes the dialog; the error text passed in is not displayed here.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void postCreate() {
            // Leaves a marker under the key "CREATED_POST" in the shared LRU cache, where other
            // screens can check for it.
            Cache.getInstance().getLru().put("CREATED_POST", "CREATED_POST");
            // Posted as a sticky event, so a subscriber that registers after this activity
            // finishes still receives the latest StickyRefreshEvent.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new FanPageFragment.StickyRefreshEvent());
            // Success closes the whole host activity, not just this fragment.
            getActivity().finish();
        }
    };


    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with unregistering in onStop, so events posted while the
        // fragment is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }


    @Override
    public String fragmentName() {
        return CreateForumFragment.class.getSimpleName();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard through the title field whenever the fragment pauses.
        Util.hideKeyboard(getActivity(), binding.title);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the list and updates its visibility when the fragment returns, including after a
        // picker or capture activity.
        refreshMediaList();
    }

    @Override
    public void onSelected(Uri[] data) {
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                mediaAdapter.add(data[i]);
            }
        }
        updatePhotoLayout();
        hasPhotoSelected = true;
        hasVideoSelected = false;
    }

    /**
     * A cancelled photo pick leaves the list and both kind flags unchanged.
     */
    @Override
    public void onCancelled() {

    }

    /**
     * Redraws the adapter and shows the list only while it has at least one item, so an emptied
     * list is hidden.
     */
    private void refreshMediaList() {
        mediaAdapter.notifyDataSetChanged();
        if (mediaAdapter.getCount() > 0) {
            binding.hlistview.setVisibility(View.VISIBLE);
        } else {
            binding.hlistview.setVisibility(View.GONE);
        }
    }
}
