/*
 * Collects a title, a description and either photos or a video, then asks PostPresenter to create
 * the post in the current category. Photos arrive from PhotoPickerHelper through onSelected, and
 * videos come back to onActivityResult under request codes 1122 and 941. The isPhoto and isVideo
 * flags say which kind the adapter holds, and choosing the other kind first asks before clearing
 * it. The host activity's submit button calls createPost, which validates and runs createForum;
 * the presenter answers through viewCallback. EventBus events received while started change the
 * category, queue uploads and restore the add controls.
 */
package com.norrolor.jixiuapp.ui.forum;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.norrolor.jixiuapp.api.FileUtils;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.post.presenter.PostPresenter;
import com.norrolor.jixiuapp.post.presenter.PostPresenterImpl;
import com.norrolor.jixiuapp.post.view.PostCreateView;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.binding.CreateForumBinding;
import com.norrolor.jixiuapp.ui.holder.Holders.CategoryHolder;
import com.norrolor.jixiuapp.ui.holder.Holders.EmptyResult;
import com.norrolor.jixiuapp.ui.holder.PlainHolder;
import com.norrolor.jixiuapp.post.task.UploadVideoJob;
import com.norrolor.jixiuapp.util.Cache;
import com.norrolor.jixiuapp.util.PhotoPickerHelper;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import android.databinding.DataBindingUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateForumFragment extends BaseFragment
        implements PhotoPickerHelper.OnPhotoSelected {

    /**
     * Selected media Uris shown in hlistview. createForum turns them into file paths, and
     * onSaveInstanceState saves its data.
     */
    MediaUriAdapter adapter;

    private PostPresenter presenter;
    /**
     * Category the post goes to. It is set from the arguments and replaced by CategoryHolder
     * events.
     */
    private String categoryId;
    private CreateForumBinding binding;
    /**
     * Created in createForum; the viewCallback methods show and dismiss this same instance.
     */
    private ProgressDialog progressDialog;
    /**
     * Which kind of media the adapter holds. The code here sets them so that at most one is true,
     * and both are false after a confirmed clear.
     */
    boolean isVideo = false;
    boolean isPhoto = false;
    /**
     * Dotted add tile placed after the media items; it is removed once a video is added.
     */
    private ImageView footerView;

    /**
     * Position of the last item handled by the PlainHolder handler, starting at 0.
     */
    private int uploadIndex = 0;

    public CreateForumFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the category under "category_id" in the arguments, which onCreate reads back and
     * which survive fragment recreation.
     */
    public static CreateForumFragment newInstance(String category) {
        Bundle args = new Bundle();
        CreateForumFragment fragment = new CreateForumFragment();
        args.putString("category_id", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter reports through viewCallback, a field initializer that already exists when
        // onCreate runs.
        presenter = new PostPresenterImpl(viewCallback);

        // A missing argument gives an empty id, which makes createForum return without posting.
        categoryId = getArguments().getString("category_id", "");
        // The adapter starts empty here; after recreation onViewStateRestored refills it from the
        // saved state.
        adapter = new MediaUriAdapter(getActivity(), new ArrayList<Uri>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_forum, container, false);
    }

    /**
     * Binds the inflated view, wires both add buttons to mediaClickListener and builds the footer
     * tile that opens the media menus.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = DataBindingUtil.bind(view);
        binding.addMedia.setOnClickListener(mediaClickListener);
        binding.addVideo.setOnClickListener(mediaClickListener);

        // The footer is fixed at 90 by 120 dp, converted to pixels for the current screen by
        // Util.dpToPx.
        footerView = new ImageView(getContext());
        footerView.setMinimumWidth(Util.dpToPx(getContext(), 90));
        footerView.setMaxWidth(Util.dpToPx(getContext(), 90));
        footerView.setMinimumHeight(Util.dpToPx(getContext(), 120));
        footerView.setMaxHeight(Util.dpToPx(getContext(), 120));
        footerView.setBackgroundResource(R.drawable.bg_border_dotted);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both the camera and the storage-read permission must already be granted before
                // any menu or picker opens. If either is missing, the else branch requests both
                // and this tap opens nothing.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The visibility of the add buttons picks the menu. With both visible, the
                    // four-item menu appears. With only addMedia visible, which onSelected sets
                    // after photos are chosen, the photo picker opens directly. With only addVideo
                    // visible, the two-item video menu appears. With neither visible, the tap does
                    // nothing.
                    if (binding.addMedia.getVisibility() == View.VISIBLE && binding.addVideo.getVisibility() == View.VISIBLE) {

                        new AlertDialog.Builder(getActivity())

                                .setItems(new String[]{getString(R.string.menu_photo_album), getString(R.string.menu_camera), getString(R.string.create_post_video), getString(R.string.create_post_record)}, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Items are indexed in array order: 0 is album, 1 is
                                        // camera, 2 is pick video, and anything else is record
                                        // video. For example, with a video already listed, tapping
                                        // album first asks to delete the existing media. Yes
                                        // clears the adapter and both flags before the gallery
                                        // opens; No leaves the video in place.
                                        if (which == 0) {
                                            if (isVideo && !adapter.isEmpty()) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                                builder.setMessage(getString(R.string.delete_existing_media))
                                                        .setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                adapter.clear();
                                                                isVideo = false;
                                                                isPhoto = false;
                                                                // gallery selected

                                                                PhotoPickerHelper.getInstance(CreateForumFragment.this).selectPhotoGallery(true);
                                                            }
                                                        });
                                                builder.setNegativeButton(getString(android.R.string.no), null);
                                                AlertDialog alert = builder.create();
                                                alert.show();
                                            } else {
                                                // gallery selected

                                                PhotoPickerHelper.getInstance(CreateForumFragment.this).selectPhotoGallery(true);
                                            }
                                        } else if (which == 1) {
                                            // Same confirm-then-clear rule as the album item,
                                            // except that the camera opens after clearing.
                                            if (isVideo && !adapter.isEmpty()) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                                builder.setMessage(getString(R.string.delete_existing_media))
                                                        .setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                adapter.clear();
                                                                isVideo = false;
                                                                isPhoto = false;
                                                                // camera selected

                                                                PhotoPickerHelper.getInstance(CreateForumFragment.this).startCameraIntent();
                                                            }
                                                        });
                                                builder.setNegativeButton(getString(android.R.string.no), null);
                                                AlertDialog alert = builder.create();
                                                alert.show();
                                            } else {
                                                // camera
                                                PhotoPickerHelper.getInstance(CreateForumFragment.this).startCameraIntent();
                                            }
                                        } else if (which == 2) {
                                            // Picking a video while photos are listed needs the
                                            // same confirmation. 1122 is the request code
                                            // onActivityResult accepts for a picked video.
                                            if (isPhoto && !adapter.isEmpty()) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                                builder.setMessage(getString(R.string.delete_existing_media))
                                                        .setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                adapter.clear();
                                                                isVideo = false;
                                                                isPhoto = false;
                                                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                                                                intent.setType("video/*");
                                                                startActivityForResult(intent, 1122);
                                                            }
                                                        });
                                                builder.setNegativeButton(getString(android.R.string.no), null);
                                                AlertDialog alert = builder.create();
                                                alert.show();
                                            } else {
                                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                                                intent.setType("video/*");
                                                startActivityForResult(intent, 1122);
                                            }
                                        } else {
                                            // Record video: the same confirmation as above, then
                                            // the capture intent under request code 941, the other
                                            // code onActivityResult accepts.
                                            if (isPhoto && !adapter.isEmpty()) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                                builder.setMessage(getString(R.string.delete_existing_media))
                                                        .setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                adapter.clear();
                                                                isVideo = false;
                                                                isPhoto = false;
                                                                Intent recordIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                                                                // resolveActivity returns null when no installed app
                                                                // handles ACTION_VIDEO_CAPTURE. Checking it avoids
                                                                // an ActivityNotFoundException from
                                                                // startActivityForResult, and the choice then does
                                                                // nothing.
                                                                if (recordIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                                                    startActivityForResult(recordIntent, 941);
                                                                }
                                                            }
                                                        });
                                                builder.setNegativeButton(getString(android.R.string.no), null);
                                                AlertDialog alert = builder.create();
                                                alert.show();
                                            } else {

                                                Intent recordIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                                                if (recordIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                                    startActivityForResult(recordIntent, 941);
                                                }

                                            }
                                        }

                                    }
                                }).create().show();
                    } else if (binding.addMedia.getVisibility() == View.VISIBLE) {
                        // Photos are already listed, so no switch of kind is possible and the
                        // picker opens without confirmation. New photos are appended to the
                        // existing ones through onSelected.
                        PhotoPickerHelper.getInstance(CreateForumFragment.this).launchPicker(true);
                    } else if (binding.addVideo.getVisibility() == View.VISIBLE) {
                        // Two-item video menu with a neutral Cancel button; its handling matches
                        // the addVideo branch of mediaClickListener.
                        AlertDialog videoOptionDialog;
                        final String[] videoOptions = {getString(R.string.create_post_video), getString(R.string.create_post_record)};
                        videoOptionDialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.select_video)
                                .setItems(videoOptions, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        if (which == 0) {
                                            if (isPhoto && !adapter.isEmpty()) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                                builder.setMessage(getString(R.string.delete_existing_media))
                                                        .setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                adapter.clear();
                                                                isVideo = false;
                                                                isPhoto = false;
                                                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                                                                intent.setType("video/*");
                                                                startActivityForResult(intent, 1122);
                                                            }
                                                        });
                                                builder.setNegativeButton(getString(android.R.string.no), null);
                                                AlertDialog alert = builder.create();
                                                alert.show();
                                            } else {
                                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                                                intent.setType("video/*");
                                                startActivityForResult(intent, 1122);
                                            }
                                        } else {
                                            if (isPhoto && !adapter.isEmpty()) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                                builder.setMessage(getString(R.string.delete_existing_media))
                                                        .setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                adapter.clear();
                                                                isVideo = false;
                                                                isPhoto = false;
                                                                Intent recordIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                                                                if (recordIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                                                    startActivityForResult(recordIntent, 941);
                                                                }
                                                            }
                                                        });
                                                builder.setNegativeButton(getString(android.R.string.no), null);
                                                AlertDialog alert = builder.create();
                                                alert.show();
                                            } else {
                                                Intent recordIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                                                if (recordIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                                    startActivityForResult(recordIntent, 941);
                                                }
                                            }
                                        }
                                    }
                                }).setNeutralButton(R.string.cancel, null).create();
                        videoOptionDialog.show();

                        // getButton can return the neutral button only once the dialog has been
                        // created, so its colour is set after show().
                        videoOptionDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                } else {
                    // Requests both permissions together under request code 0.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                }
            }
        });

        // The dotted footer tile follows the media items and serves as the add control.
        // onActivityResult removes it after a video is added, and the EmptyResult handler puts it
        // back.
        binding.hlistview.addFooterView(footerView);
        binding.hlistview.setAdapter(adapter);


    }

    /**
     * Shared by the addMedia and addVideo views, which are told apart by identity with the
     * binding's views. Both branches apply the same two-permission check as the footer.
     */
    private View.OnClickListener mediaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (view == binding.addMedia) {

                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    PhotoPickerHelper.getInstance(CreateForumFragment.this).launchPicker(true);
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                }
            } else if (view == binding.addVideo) {
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    AlertDialog videoOptionDialog;
                    final String[] videoOptions = {getString(R.string.create_post_video), getString(R.string.create_post_record)};
                    videoOptionDialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.select_video)
                            .setItems(videoOptions, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Same pick-or-record choice as the footer's video menu. With
                                    // photos listed, Yes clears them before the video intent
                                    // starts, and No cancels the switch.
                                    if (which == 0) {
                                        if (isPhoto && !adapter.isEmpty()) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                            builder.setMessage(getString(R.string.delete_existing_media))
                                                    .setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            adapter.clear();
                                                            isVideo = false;
                                                            isPhoto = false;
                                                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                                                            intent.setType("video/*");
                                                            startActivityForResult(intent, 1122);
                                                        }
                                                    });
                                            builder.setNegativeButton(getString(android.R.string.no), null);
                                            AlertDialog alert = builder.create();
                                            alert.show();
                                        } else {
                                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                                            intent.setType("video/*");
                                            startActivityForResult(intent, 1122);
                                        }
                                    } else {
                                        if (isPhoto && !adapter.isEmpty()) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                            builder.setMessage(getString(R.string.delete_existing_media))
                                                    .setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            adapter.clear();
                                                            isVideo = false;
                                                            isPhoto = false;
                                                            Intent recordIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                                                            if (recordIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                                                startActivityForResult(recordIntent, 941);
                                                            }
                                                        }
                                                    });
                                            builder.setNegativeButton(getString(android.R.string.no), null);
                                            AlertDialog alert = builder.create();
                                            alert.show();
                                        } else {
                                            Intent recordIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                                            if (recordIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                                startActivityForResult(recordIntent, 941);
                                            }
                                        }
                                    }
                                }
                            }).setNeutralButton(R.string.cancel, null).create();
                    videoOptionDialog.show();
                    videoOptionDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.colorPrimary));

                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                }
            }
        }
    };

    /**
     * Every result goes to PhotoPickerHelper first, so its own photo requests can reach
     * onSelected; only then are the two video request codes checked here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        PhotoPickerHelper.getInstance(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // A result without an Intent, such as a cancelled picker may return, ends handling here
        // and adds nothing.
        if (data == null) {
            return;
        }
        // A returned video Uri is appended and the state switches to video. Hiding both add
        // buttons and removing the footer leaves no control for adding more until EmptyResult
        // restores them.
        if ((requestCode == 1122 || requestCode == 941) && resultCode == Activity.RESULT_OK) {
            adapter.addVideo(data.getData());
            isPhoto = false;
            isVideo = true;
            binding.addMedia.setVisibility(View.GONE);
            binding.addVideo.setVisibility(View.GONE);
            binding.hlistview.removeFooterView(footerView);
        }

    }

    /**
     * Redraws the list after the adapter's contents change.
     */
    public void updatePhotoLayout() {

        adapter.notifyDataSetChanged();

    }

    /**
     * Called by CreateForumActivity's submit button. Title and description are trimmed before the
     * blank check, so "   " counts as blank. The first failing check shows its toast and stops,
     * and without a network only a toast appears.
     */
    public void createPost() {

        if (TextUtils.isEmpty(binding.title.getText().toString().trim())) {
            ToastUtil.show(getActivity(), getActivity().getString(R.string.title_cannot_be_blank));
            return;
        }
        if (TextUtils.isEmpty(binding.desc.getText().toString().trim())) {
            ToastUtil.show(getActivity(), getActivity().getString(R.string.details_cant_be_blank));
            return;
        }
        if (Util.isNetworkAvailable(getActivity())) {
            createForum();
        } else {
            ToastUtil.show(getActivity(), getActivity().getString(R.string.network_connection_lost));
        }
    }

    /**
     * Returns before showing any dialog when categoryId is empty. Otherwise it turns each adapter
     * Uri into a file path with FileUtils.getPath and sends the title, description and paths to
     * the presenter.
     */
    public void createForum() {
        if (TextUtils.isEmpty(categoryId)) return;

        ArrayList<String> photoPath = new ArrayList<>();
        ArrayList<String> videoPath = new ArrayList<>();

        // The dialog is shown before the presenter call; hideProgress or setError dismiss it.
        progressDialog = ProgressDialog.show(getActivity(), "",
                getString(R.string.loading));


        // isVideo decides how every listed item is sent. When it is false the items go as photos,
        // so a post with no media reaches CreatePhoto with an empty list.
        if (isVideo) {
            for (int i = 0; i < adapter.getCount(); i++) {
                videoPath.add(FileUtils.getPath(getActivity(), adapter.getItem(i)));
            }
            // One fixed category id is routed to the WithPNMenuId variant, which takes an extra
            // numeric argument; every other id uses the plain call. The photo branch below makes
            // the same split.
            if (!categoryId.equals("6858"))
                presenter.CreateVideo(categoryId, binding.title.getText().toString(), binding.desc.getText().toString(), videoPath);
            else
                presenter.CreateVideoWithPNMenuId(categoryId, binding.title.getText().toString(), binding.desc.getText().toString(), videoPath, 10157);
        } else {
            for (int i = 0; i < adapter.getCount(); i++) {
                photoPath.add(FileUtils.getPath(getActivity(), adapter.getItem(i)));
            }
            new StringBuilder("The size of photoPath ").append(photoPath.size());
            new StringBuilder("The content of photoPath ").append(photoPath.toString());

            if (!categoryId.equals("6858"))
                presenter.CreatePhoto(categoryId, binding.title.getText().toString(), binding.desc.getText().toString(), photoPath);
            else
                presenter.CreatePhotoWithPNMenuId(categoryId, binding.title.getText().toString(), binding.desc.getText().toString(), photoPath, 10157);

        }

    }


    /**
     * Passed as the first argument of each UploadVideoJob queued by the PlainHolder handler.
     */
    private String uploadId;


    /**
     * Callbacks the presenter uses to report progress, errors and success. It is built at
     * construction so that onCreate can hand it to PostPresenterImpl.
     */
    private PostCreateView viewCallback = new PostCreateView() {


        @Override
        public void showProgress() {
            // Re-shows the dialog created in createForum and hides the keyboard, using hlistview
            // for the window.
            progressDialog.show();
            Util.hideKeyboard(getActivity(), binding.hlistview);

        }

        @Override
        public void hideProgress() {
            progressDialog.dismiss();

        }

        @Override
        public void setError(MyException e) {
            // The dialog is dismissed only when it exists and is showing, so an error reported
            // before createForum ran does not touch a null dialog. The toast text comes from the
            // exception's error message.
            if (progressDialog != null)

                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            Toast.makeText(getActivity(), e.getErrorMessage(), Toast.LENGTH_SHORT).show();

        }

        @Override
        public void setTextError(String text) {
            ToastUtil.show(getContext(), text);
        }

        @Override
        public void postCreate() {

            // Leaves a CREATED_POST entry in the shared LRU cache, which outlives this screen,
            // then finishes the host activity.
            Cache.getInstance().getLru().put("CREATED_POST", "CREATED_POST");
            getActivity().finish();

        }

    };


    /**
     * Each event advances uploadIndex and, while an item remains at that index, queues an
     * UploadVideoJob for its file path with the shared uploadId. With three items and uploadIndex
     * at 0, the first event queues item 1 and the second queues item 2. The third finds 3 not
     * below 3 and queues nothing, and item 0 is never queued by this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlainHolder holder) {
        uploadIndex++;
        if (adapter.getCount() > uploadIndex) {
            String filePath = PhotoPickerHelper.getPath(MyApplication.getAppContext(), adapter.getItem(uploadIndex));
            MyApplication.getJobManager().addJob(new UploadVideoJob(uploadId, filePath));
            ToastUtil.show(getActivity(), getString(R.string.video_uploading));
        }
    }

    /**
     * Replaces the category used by the next createForum call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CategoryHolder holder) {
        categoryId = holder.getCategory();

    }

    /**
     * Puts the footer back whenever addMedia is hidden. When the adapter is empty, it shows both
     * add buttons so that either photos or a video can be chosen again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyResult holder) {
        if (binding.addMedia.getVisibility() == View.GONE) {
            binding.hlistview.addFooterView(footerView);
        }
        if (adapter.getCount() == 0) {
            binding.addVideo.setVisibility(View.VISIBLE);
            binding.addMedia.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Registers with the default EventBus here and unregisters in onStop, so the three event
     * handlers receive events between the two calls.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard when the fragment pauses, using the title field's window.
        Util.hideKeyboard(getActivity(), binding.title);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Name reported to BaseFragment: the simple class name, CreateForumFragment.
     */
    @Override
    public String fragmentName() {
        return CreateForumFragment.class.getSimpleName();
    }

    /**
     * Appends each returned photo Uri in order and refreshes the list. A null array adds nothing,
     * yet the state still switches to photos, showing addMedia and hiding addVideo. For example,
     * two selected photos on an empty list give two items with isPhoto true.
     */
    @Override
    public void onSelected(Uri[] uris) {

        if (uris != null) {
            for (int i = 0; i < uris.length; i++) {
                adapter.add(uris[i]);

            }
        }
        updatePhotoLayout();


        isPhoto = true;
        isVideo = false;
        binding.addMedia.setVisibility(View.VISIBLE);
        binding.addVideo.setVisibility(View.GONE);


    }

    /**
     * A cancelled pick leaves the list and the flags as they were.
     */
    @Override
    public void onCancelled() {

    }


    /**
     * Saves both flags and the adapter's Uri list under keys that onViewStateRestored reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        out.putBoolean("isPhoto", isPhoto);
        out.putBoolean("isVideo", isVideo);
        out.putParcelableArrayList("forumGalleryAdapter", adapter.getData());
    }

    /**
     * Refills the adapter, which onCreate left empty, from the saved list and restores the flags.
     * A restored non-empty video state hides the add controls and the footer again, matching
     * onActivityResult.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            isPhoto = savedInstanceState.getBoolean("isPhoto");
            isVideo = savedInstanceState.getBoolean("isVideo");
            adapter.addAll(savedInstanceState.getParcelableArrayList("forumGalleryAdapter"));
            if (isVideo && !adapter.isEmpty()) {
                binding.addMedia.setVisibility(View.GONE);
                binding.addVideo.setVisibility(View.GONE);
                binding.hlistview.removeFooterView(footerView);
            }

        }


    }
}
