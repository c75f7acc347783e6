/*
 * Downloads video and audio posts to external storage, tracks the downloads that are running, and
 * keeps a serialized copy of each downloaded post beside the media. Media paths follow the pattern
 * media root + post id + "/" + hash of the media URL + extension. The existence, size and removal
 * methods rebuild that same path, so every path builder here must keep the same pattern.
 * startDownloadUtil makes the folder, hands a request to DownloadManager, adds a DownloadPostInfo
 * to the static downloadingPostList and writes the post data file. removeDownloadingTaskList and
 * cancelDownload later take entries out of that list, and the remove methods delete both the media
 * file and the data file.
 */
package com.norrolor.jixiuapp.util.download;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.norrolor.jixiuapp.android.HashUtil;
import com.norrolor.jixiuapp.api.FileUtils;
import com.norrolor.jixiuapp.baidu.action.Action;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.model.VideoPost;
import com.norrolor.jixiuapp.basemodule.util2.PostUtils;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.holder.EmptyHolder;
import com.norrolor.jixiuapp.ui.network.SharedPrefsHelper;
import com.norrolor.jixiuapp.ui.offline.OfflineVideoStore;
import com.norrolor.jixiuapp.util.SharedPreferencesHelper;
import com.aspsine.multithreaddownload.DownloadManager;
import com.google.gson.Gson;
import com.koushikdutta.async.util.StreamUtility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class DownloadVideoUtil {
    /**
     * Extensions added to hashed URL names: .mp4 for video files, .mp3 for songs, and
     * POST_EXTENSION for the serialized post data files.
     */
    public static final String FILE_EXTENSION = ".mp4";
    public static final String POST_EXTENSION = ".masterguard";
    public static final String SONG_EXTENSION = ".mp3";

    /**
     * Media roots; each downloaded post gets a subfolder named by its post id inside one of these.
     */
    public static final File VIDEO_FOLDER = new File(FileUtils.downloadedVideoDir);
    public static final File SONG_FOLDER = new File(FileUtils.downloadedSongDir);
    /**
     * Data folders hold one serialized post per download, named by the media URL hash plus
     * POST_EXTENSION.
     */
    public static final String VIDEO_POST_DATA_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/WBW_DATA/";
    public static final String SONG_POST_DATA_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/WBW_SONG_DATA/";
    public static final File VIDEOPOST_DATA_FOLDER = new File(VIDEO_POST_DATA_DIR);
    public static final File SONG_DATA_FOLDER = new File(DownloadVideoUtil.SONG_POST_DATA_DIR);
    public static final File ANDROID_FOLDER = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/");
    public static final File ANDROID_DATA_FOLDER = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/");
    /**
     * Static list of running downloads shared by all callers: startDownloadUtil adds to it, and
     * removeDownloadingTaskList and cancelDownload remove from it.
     */
    public static ArrayList<DownloadPostInfo> downloadingPostList = new ArrayList<>();
    public static ArrayList<Post> changingDownloadIconList = new ArrayList<>();


    /**
     * Looks for the first video-type entry whose video post has this VideoId. It records that
     * entry in OfflineVideoStore under the post title, posts an EmptyHolder event, sets the
     * download-complete preference and drops the entry. Non-video entries are skipped, and when
     * nothing matches no change is made.
     */
    public static void removeDownloadingTaskList(Context context, String videoId) {
        int size = downloadingPostList.size();
        for (int i = 0; i < size; i++) {
            if (downloadingPostList.get(i).getPost().getType() == Action.ActionType.Video.value()) {
                Post post = downloadingPostList.get(i).getPost();
                VideoPost videoPost = PostUtils.getVideoPost(downloadingPostList.get(i).getPost());
                if (videoPost != null && videoPost.VideoId.equals(videoId)) {

                    OfflineVideoStore.getInstance().addVideo(context, post.getTitle(), videoPost);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyHolder());
                    SharedPreferencesHelper.setDownloadVideoComplete(MyApplication.getAppContext(), true);
                    // The loop bound was cached before the loop, so returning straight after the
                    // removal stops it from reading past the shortened list.
                    downloadingPostList.remove(i);
                    return;

                }
            }

        }
    }

    public static boolean isFolderExist(File folder) {

        return folder.exists();
    }

    /**
     * On Android M and later the permission is checked at run time. When it is missing, a request
     * (code 1) is shown from the current activity and false is returned at once without waiting
     * for the answer. Earlier versions return true.
     */
    public static boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (MyApplication.getAppContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(MyApplication.getCurrentActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * A video counts as present when its hashed .mp4 exists under its post folder. A non-video
     * post counts only if it is FILE type with a first sub post file, checked at song root + post
     * id + getAudioFileName.
     */
    public static boolean isFileExist(Post post) {

        if (post.getType() == Post.ContentType.VIDEO.value()) {
            VideoPost videoPost = PostUtils.getVideoPost(post);
            return videoPost != null && getVideoFile(post).exists();
        } else {
            return post.getType() == Post.ContentType.FILE.value()
                    && !isAudioPostNull(post) && new File(FileUtils.downloadedSongDir + post.getPostId() + "/" + getAudioFileName(post)).exists();
        }

    }

    /**
     * getVideoFile gives null when VideoId or Mp4Url is missing, so such posts report false.
     */
    public static boolean isFileExist(VideoPost videoPost) {

        File videoFile = getVideoFile(videoPost);
        return videoFile != null && videoFile.exists();

    }

    /**
     * Matches on the post id of the first video of each running download; entries without a video
     * list, such as audio, never match.
     */
    public static boolean isVideoDownloading(VideoPost videoPost) {
        if (downloadingPostList == null || downloadingPostList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < downloadingPostList.size(); i++) {
            ArrayList<VideoPost> videoList = downloadingPostList.get(i).getPost().getVideoList();
            if (videoList != null && !videoList.isEmpty()) {
                DownloadPostInfo downloadPostInfo = downloadingPostList.get(i);

                if (downloadPostInfo.getPost().getVideoList().get(0).getPostId().equals(videoPost.getPostId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the first sub post is examined: "null" means there is no first sub post, or its file
     * list is missing or empty. The other audio helpers use this as their guard.
     */
    public static boolean isAudioPostNull(Post post) {

        if (post != null && post.getSubPostList() != null && !post.getSubPostList().isEmpty()) {
            Post subPost = post.getSubPostList().get(0);
            if (subPost.getFileList() != null && !subPost.getFileList().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the first file of the first sub post, the same file whose URL names the song and its
     * data file.
     */
    public static com.norrolor.jixiuapp.basemodule.model.File getAudioPostFileObject(Post post) {

        if (!isAudioPostNull(post)) {
            return post.getSubPostList().get(0).getFileList().get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns one absolute path, or "" when the video post lacks VideoId or Mp4Url.
     */
    public static String getVideoPathList(Post post) {

        File videoFile = getVideoFile(post);
        return videoFile == null ? "" : videoFile.getAbsolutePath();
    }


    public static String getVideoPathList(VideoPost videoPost) {

        File videoFile = getVideoFile(videoPost);
        return videoFile == null ? "" : videoFile.getAbsolutePath();
    }

    /**
     * Name only, that is the URL hash plus .mp4, or "" for an incomplete video post.
     */
    public static String getVideoFileName(Post post) {
        File videoFile = getVideoFile(post);
        return videoFile == null ? "" : videoFile.getName();
    }

    private static String getVideoPostId(Post post) {
        VideoPost videoPost = PostUtils.getVideoPost(post);
        String postId = videoPost.getPostId();
        return TextUtils.isEmpty(postId) ? "" : postId;
    }

    private static File getVideoFile(Post post) {
        return getVideoFile(PostUtils.getVideoPost(post));
    }

    /**
     * Builds downloadedVideoDir + postId + "/" + hash(Mp4Url) + ".mp4", the same path
     * startDownloadUtil gives the download.
     */
    private static File getVideoFile(VideoPost videoPost) {
        return !isVideoPostNull(videoPost) ? new File(getVideoFileName(videoPost.getPostId(), getMd5FileName(videoPost.Mp4Url))) : null;
    }

    private static String getVideoFileName(String postId, String fileName) {
        return FileUtils.downloadedVideoDir + postId + "/" + fileName;
    }

    /**
     * An incomplete video post gives the literal "0MB" without touching the disk.
     */
    public static String getFileSize(Post video) {

        VideoPost videoPost = PostUtils.getVideoPost(video);
        return !isVideoPostNull(videoPost) ? getFileSize(videoPost) : "0MB";
    }

    /**
     * Divides by 1024 at most twice using integer division, so it truncates and stops at MB. For
     * example 5,300,000 bytes becomes 5175 KB and then "5 MB". A missing file has length 0 and
     * gives "0 bytes".
     */
    public static String getFileSize(VideoPost videoPost) {

        File videoFile = new File(getVideoFileName(videoPost.getPostId(), getMd5FileName(videoPost.Mp4Url)));
        long fileSize = videoFile.length();
        String sizeType = " bytes";
        if (fileSize >= 1024) {
            fileSize /= 1024;
            sizeType = " KB";
        }
        if (fileSize >= 1024) {
            fileSize /= 1024;
            sizeType = " MB";
        }
        return String.valueOf(fileSize) + sizeType;
    }

    /**
     * Takes the URL from the first file of the first sub post and keeps the parent post's id as
     * the folder, the same folder startDownloadUtil uses for FILE posts.
     */
    public static String getAudioPathList(Post post) {
        if (post != null && post.getSubPostList() != null && !post.getSubPostList().isEmpty()) {
            Post subPost = post.getSubPostList().get(0);
            if (subPost.getFileList() != null && !subPost.getFileList().isEmpty()) {
                File audioFile = new File(FileUtils.downloadedSongDir + post.getPostId() + "/" + getMp3Md5FileName(subPost.getFileList().get(0).Url));
                return audioFile.getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * Reads the post's own file list rather than a sub post's; the folder is the id of this post.
     */
    public static String getAudioPath(Post post) {
        if (post != null && post.getFileList() != null && !post.getFileList().isEmpty()) {
            File audioFile = new File(FileUtils.downloadedSongDir + post.getPostId() + "/" + getMp3Md5FileName(post.getFileList().get(0).Url));
            return audioFile.getAbsolutePath();
        }
        return "";
    }

    public static String getAudioFileName(Post post) {
        if (post != null && post.getSubPostList() != null && !post.getSubPostList().isEmpty()) {
            Post subPost = post.getSubPostList().get(0);
            if (subPost.getFileList() != null && !subPost.getFileList().isEmpty()) {
                File audioFile = new File(FileUtils.downloadedSongDir + post.getPostId() + "/" + getMp3Md5FileName(subPost.getFileList().get(0).Url));
                return audioFile.getName();
            }
        }
        return "";
    }

    /**
     * Every hash helper returns "" for a null or empty URL rather than hashing it.
     */
    public static String getMd5WithoutExtension(String url) {
        if (!TextUtils.isEmpty(url)) {
            return HashUtil.generate(url);
        }
        return "";
    }

    public static String getMd5FileName(String url) {

        if (!TextUtils.isEmpty(url)) {
            return HashUtil.generate(url) + FILE_EXTENSION;
        }
        return "";
    }

    public static String getMp3Md5FileName(String url) {
        if (!TextUtils.isEmpty(url)) {
            return HashUtil.generate(url) + SONG_EXTENSION;
        }
        return "";
    }

    /**
     * Uses the same hash as the media name, so a media file and its data file share a base name
     * and differ only in extension.
     */
    public static String getMd5PostData(String url) {
        if (!TextUtils.isEmpty(url)) {
            return HashUtil.generate(url) + POST_EXTENSION;
        }
        return "";
    }

    /**
     * Writes post.toString() to a data file rather than to preferences. Without storage permission
     * it returns at once; a permission request has then been started. Video posts are named from
     * the video's Mp4Url and FILE posts from the first sub post file's URL; other types write
     * nothing. Write errors are only logged. getSimpleVideoList reads these files back through
     * Post.deserialize.
     */
    public static void addDownloadedListToSharedPref(Post post) {
        if (!isStoragePermissionGranted()) {
            return;
        }
        // The Android and Android/data parents are created before the type-specific data folder
        // under them.
        if (!ANDROID_FOLDER.exists()) {
            ANDROID_FOLDER.mkdirs();
        }
        if (!ANDROID_DATA_FOLDER.exists()) {
            ANDROID_DATA_FOLDER.mkdirs();
        }

        if (post.getType() == Action.ActionType.Video.value()) {
            if (!VIDEOPOST_DATA_FOLDER.exists()) {
                VIDEOPOST_DATA_FOLDER.mkdirs();
            }
            String fileName = getMd5PostData(PostUtils.getVideoPost(post).Mp4Url);
            File postFile = new File(VIDEOPOST_DATA_FOLDER, fileName);
            try {
                StreamUtility.writeFile(postFile, post.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (post.getType() == Action.ActionType.File.value()) {
            if (!SONG_DATA_FOLDER.exists()) {
                SONG_DATA_FOLDER.mkdirs();
            }

            if(post.getSubPostList() != null && !post.getSubPostList().isEmpty()){
                Post audioPost = post.getSubPostList().get(0);
                if(audioPost.getFileList() != null && !audioPost.getFileList().isEmpty()){
                    String fileName = getMd5PostData(audioPost.getFileList().get(0).Url);
                    File postFile = new File(SONG_DATA_FOLDER, fileName);
                    try {
                        StreamUtility.writeFile(postFile, post.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }

        }
    }


    /**
     * Serializes the whole list with Gson and stores it under SAVED_VIDEO_LIST, replacing the old
     * value.
     */
    private static void reAddAPostListToSharedPrefAfterRemoveVideo(Context context, ArrayList<Post> list) {


        Gson gson = new Gson();
        String json = gson.toJson(list);
        SharedPrefsHelper.putSinglePair(context, "SAVED_VIDEO_LIST", json);


    }

    /**
     * Returns a new empty list when nothing is stored under SAVED_VIDEO_LIST; otherwise it returns
     * the deserialized list.
     */
    public static ArrayList<Post> getSharedPrefVideoList(Context context) {

        ArrayList<Post> arrayList = new ArrayList<>();
        if (!SharedPrefsHelper.isSharedPrefEmpty(context, "SAVED_VIDEO_LIST")) {
            String savedVideoString = SharedPrefsHelper.getSinglePair(context, "SAVED_VIDEO_LIST");
            arrayList = Post.deserilizeList(savedVideoString);
        }


        return arrayList;
    }


    /**
     * Deletes the media file and then its post folder. File.delete on a directory succeeds only
     * when it is empty, so the folder stays if other files remain. Last it removes the data file
     * and, if that existed, the OfflineVideoStore entry.
     */
    public static void removeVideo(Context context, VideoPost videoPost) {
        File file = getVideoFile(videoPost);
        if (file != null && file.exists()) {
            file.delete();
        }
        File postFolder = new File(FileUtils.downloadedVideoDir + videoPost.getPostId());
        if (postFolder.exists()) {
            postFolder.delete();
        }
        removeDownloadedPostData(context, videoPost);


    }


    public static void removeVideo(Context context, Post post) {
        removeVideo(context, PostUtils.getVideoPost(post));
    }


    /**
     * Same steps as removeVideo using the song paths. No OfflineVideoStore entry is touched, and
     * the context is not used.
     */
    public static void removeSong(Context context, Post post) {
        File file = new File(FileUtils.downloadedSongDir + post.getPostId() + "/" + getAudioFileName(post));
        if (file.exists()) {
            file.delete();
        }
        File postFolder = new File(FileUtils.downloadedSongDir + post.getPostId());
        if (postFolder.exists()) {
            postFolder.delete();
        }
        removeDownloadedSongPostData(post);


    }

    public static void removeDownloadedPostData(Context context, Post post) {
        VideoPost videoPost = PostUtils.getVideoPost(post);
        if (videoPost != null) {
            removeDownloadedPostData(context, videoPost);
        }
    }

    /**
     * The OfflineVideoStore entry is removed only when the data file existed, so a video without a
     * data file keeps its store entry.
     */
    public static void removeDownloadedPostData(Context context, VideoPost videoPost) {
        String fileName = DownloadVideoUtil.getMd5PostData(videoPost.Mp4Url);
        File file = new File(VIDEOPOST_DATA_FOLDER, fileName);
        if (file.exists()) {
            file.delete();
            OfflineVideoStore.getInstance().removeVideo(context, videoPost);

        }
    }

    /**
     * The file name comes from the first sub post's file URL, matching what
     * addDownloadedListToSharedPref wrote for FILE posts.
     */
    public static void removeDownloadedSongPostData(Post post) {
        if (!isAudioPostNull(post)) {
            String fileName = DownloadVideoUtil.getMd5PostData(DownloadVideoUtil.getAudioPostFileObject(post).Url);
            File file = new File(SONG_DATA_FOLDER, fileName);
            if (file.exists()) {
                file.delete();
            }
        }
    }


    /**
     * Acts only on video-type posts: it loads the stored list, filters it and writes it back.
     */
    private static void removeFromSharedPref(Context context, Post post) {
        if (post.getType() == Action.ActionType.Video.value()) {
            ArrayList<Post> savedPostList = getSharedPrefVideoList(context);
            loopCheckingToRemove(context, savedPostList, post);
        }
    }


    /**
     * Drops the entries whose PostId matches and then stores the remaining list under the same
     * key.
     */
    private static void loopCheckingToRemove(Context context, ArrayList<Post> savedList, Post removePost) {
        int size = savedList.size();
        for (int i = 0; i < size; i++) {
            if (removePost.PostId == savedList.get(i).PostId) {
                savedList.remove(i);
            }

        }
        reAddAPostListToSharedPrefAfterRemoveVideo(context, savedList);
    }

    /**
     * Reads every file in the folder and deserializes each one with non-empty content. A null
     * folder, or one that listFiles cannot list, gives an empty list. Read errors are logged, and
     * the order follows listFiles, which is unspecified.
     */
    public static ArrayList<Post> getSimpleVideoList(File dir) {
        ArrayList<Post> videoList = new ArrayList<>();
        if (dir == null || dir.listFiles() == null) {
            return videoList;
        }
        int size = dir.listFiles().length;
        String jsonPost = null;
        for (int i = 0; i < size; i++) {
            File file = new File(String.valueOf(dir.listFiles()[i]));

            try {
                jsonPost = StreamUtility.readFile(file);

            } catch (IOException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(jsonPost)) {
                videoList.add(Post.deserialize(jsonPost));
            }


        }
        return videoList;

    }

    /**
     * True when there is no post, no first file, or the first file has an empty Url.
     */
    public static boolean isAudioPostFileNull(Post post) {

        return post == null || post.getFileList() == null || post.getFileList().isEmpty() || TextUtils.isEmpty(post.getFileList().get(0).Url);
    }

    /**
     * A video post without VideoId or Mp4Url has no file path; the path, size and existence
     * helpers treat it as absent.
     */
    public static boolean isVideoPostNull(VideoPost videoPost) {

        return videoPost == null || TextUtils.isEmpty(videoPost.VideoId) || TextUtils.isEmpty(videoPost.Mp4Url);
    }

    /**
     * FileId of the post's own first file, or "" when it is missing.
     */
    public static String getAudioPostFileId(Post post) {
        if (post != null && post.getFileList() != null && !post.getFileList().isEmpty() && !TextUtils.isEmpty(post.getFileList().get(0).FileId)) {
            return post.getFileList().get(0).FileId;
        }
        return "";
    }


    /**
     * Accepts FILE or VIDEO posts that have sub posts or a video list. The source is the post
     * itself when it has videos, and otherwise its first sub post. Video downloads get hash+.mp4
     * under the video root with VideoId as tag, and files get hash+.mp3 under the song root with
     * FileId as tag. If the target file already exists nothing is started or tracked.
     */
    public static void startDownloadUtil(Post post, com.aspsine.multithreaddownload.CallBack callBack) {
        if (post.getType() == Post.ContentType.FILE.value() || post.getType() == Post.ContentType.VIDEO.value()) {
            if (!(post.getSubPostList() == null || post.getSubPostList().isEmpty()) || !(post.getVideoList() == null || post.getVideoList().size() <= 0)) {
                Post sourcePost;
                if (post.getVideoList() == null || post.getVideoList().size() <= 0) {
                    sourcePost = post.getSubPostList().get(0);
                } else {
                    sourcePost = post;
                }
                String fileName = "";
                String path = "";
                String uri = "";
                String id = "";
                if (post.getType() == Post.ContentType.VIDEO.value()) {
                    if (sourcePost.getVideoList() != null && !sourcePost.getVideoList().isEmpty()) {
                        fileName = getMd5FileName(sourcePost.getVideoList().get(0).Mp4Url);
                        path = FileUtils.downloadedVideoDir;
                        uri = sourcePost.getVideoList().get(0).Mp4Url;
                        id = sourcePost.getVideoList().get(0).VideoId;
                    }

                }
                if (post.getType() == Post.ContentType.FILE.value()) {
                    if (sourcePost.getFileList() != null && !sourcePost.getFileList().isEmpty()) {
                        fileName = getMp3Md5FileName(sourcePost.getFileList().get(0).Url);
                        path = FileUtils.downloadedSongDir;
                        uri = sourcePost.getFileList().get(0).Url;
                        id = sourcePost.getFileList().get(0).FileId;
                    }
                }
                // folder and parentFile name the same directory, post.PostId under the media root;
                // the request writes into it.
                File folder = new File(path + post.PostId);
                File file = new File(path + post.PostId + "/" + fileName);
                File parentFile = new File(path + post.PostId + "/");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                if (!file.exists()) {
                    com.aspsine.multithreaddownload.DownloadRequest request = new com.aspsine.multithreaddownload.DownloadRequest.Builder()
                            .setTitle(fileName)
                            .setUri(uri)
                            .setFolder(parentFile)
                            .build();
                    // Order: the download starts, the entry joins downloadingPostList, then the
                    // post data file is written. The tag must equal getId(post) so that pause,
                    // cancel and isDownloading find this download.
                    DownloadPostInfo downloadPostInfo = new DownloadPostInfo(post, request, id, callBack);
                    DownloadManager.getInstance().download(request, id, new DownloadCallBack(MyApplication.getAppContext(), downloadPostInfo, callBack));
                    downloadingPostList.add(downloadPostInfo);
                    DownloadVideoUtil.addDownloadedListToSharedPref(post);
                }
            }
        }
    }

    /**
     * Variant for one chosen video. The folder is named by videoPost.getPostId() rather than
     * post.PostId, the same folder getVideoFile checks, and VideoId is the tag.
     */
    public static void startDownloadUtil(Post post, VideoPost videoPost, com.aspsine.multithreaddownload.CallBack callBack) {
        String fileName = getMd5FileName(videoPost.Mp4Url);
        String path = FileUtils.downloadedVideoDir;
        String uri = videoPost.Mp4Url;
        String id = videoPost.VideoId;
        File folder = new File(path + videoPost.getPostId());
        File file = new File(path + videoPost.getPostId() + "/" + fileName);
        File parentFile = new File(path + videoPost.getPostId() + "/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        if (!file.exists()) {
            com.aspsine.multithreaddownload.DownloadRequest request = new com.aspsine.multithreaddownload.DownloadRequest.Builder()
                    .setTitle(fileName)
                    .setUri(uri)
                    .setFolder(parentFile)
                    .build();
            DownloadPostInfo downloadPostInfo = new DownloadPostInfo(post, request, id, callBack);
            DownloadManager.getInstance().download(request, id, new DownloadCallBack(MyApplication.getAppContext(), downloadPostInfo, callBack));
            downloadingPostList.add(downloadPostInfo);

            DownloadVideoUtil.addDownloadedListToSharedPref(post);
        }


    }

    /**
     * Pause and cancel are keyed by getId, the tag the download was started with.
     */
    public static void pauseDownload(Post post) {

        DownloadManager.getInstance().pause(getId(post));
    }

    public static void pauseAll() {

        DownloadManager.getInstance().pauseAll();

    }

    public static void cancelDownload(Post post) {
        DownloadManager.getInstance().cancel(getId(post));
    }

    /**
     * Picks the source post the same way startDownloadUtil does and prefers the first video's
     * VideoId over the first file's FileId. It returns "" for other types or posts with no
     * content.
     */
    public static String getId(Post post) {
        String id = "";
        if (post.getType() == Post.ContentType.FILE.value() || post.getType() == Post.ContentType.VIDEO.value()) {
            if (!(post.getSubPostList() == null || post.getSubPostList().isEmpty()) || !(post.getVideoList() == null || post.getVideoList().size() <= 0)) {
                Post sourcePost;
                if (post.getVideoList() == null || post.getVideoList().size() <= 0) {
                    sourcePost = post.getSubPostList().get(0);
                } else {
                    sourcePost = post;
                }
                if (sourcePost.getVideoList() != null && !sourcePost.getVideoList().isEmpty()) {
                    id = sourcePost.getVideoList().get(0).VideoId;
                } else if (sourcePost.getFileList() != null && !sourcePost.getFileList().isEmpty()) {
                    id = sourcePost.getFileList().get(0).FileId;
                }

            }
        }
        return id;
    }


    /**
     * A post counts as downloading while DownloadManager's downloader map holds its tag.
     */
    public static boolean isDownloading(Post post) {

        return DownloadManager.getInstance().getmDownloaderMap().containsKey(getId(post));
    }

    /**
     * Picks the source post as startDownloadUtil does. Videos are removed through their first
     * video post, and songs through the outer post. Passing null as context works because
     * removeSong never reads it.
     */
    public static void removeDownload(Context context, Post post) {
        Post sourcePost = null;
        if (!(post.getSubPostList() == null || post.getSubPostList().isEmpty()) || !(post.getVideoList() == null || post.getVideoList().size() <= 0)) {
            if (post.getVideoList() == null || post.getVideoList().size() <= 0) {
                sourcePost = post.getSubPostList().get(0);
            } else {
                sourcePost = post;
            }

        }
        if (sourcePost != null) {
            if (sourcePost.getVideoList() != null && !sourcePost.getVideoList().isEmpty()) {
                DownloadVideoUtil.removeVideo(context, sourcePost.getVideoList().get(0));
            } else if (sourcePost.getFileList() != null && !sourcePost.getFileList().isEmpty()) {
                DownloadVideoUtil.removeSong(null, post);
            }

        }

    }

    public static boolean isDownloadingPostEmpty() {

        return downloadingPostList.isEmpty();
    }

    /**
     * Returns the live static list, not a copy, so changes made by callers change what is tracked.
     */
    public static ArrayList<DownloadPostInfo> getDownloadingPostList() {

        return downloadingPostList;
    }

    /**
     * Sends the stored request again with the stored tag and a new DownloadCallBack. The entry is
     * not added again because it is still in downloadingPostList.
     */
    public static void continueDownload(DownloadPostInfo downloadPostInfo) {
        DownloadManager.getInstance().download(downloadPostInfo.getRequest(),
                downloadPostInfo.getTag(),
                new DownloadCallBack(MyApplication.getAppContext(), downloadPostInfo, downloadPostInfo.getCallBack()));
    }


    /**
     * Removes the data file and store entry first, then drops tracked entries with the same post
     * id, and finally cancels the download by its tag.
     */
    public static void cancelDownload(Context context, VideoPost videoPost, String id) {

        DownloadVideoUtil.removeDownloadedPostData(context, videoPost);
        for (int i = 0; i < downloadingPostList.size(); i++) {
            VideoPost downloadingPost = PostUtils.getVideoPost(downloadingPostList.get(i).getPost());

            if (downloadingPost != null && downloadingPost.getPostId().equals(videoPost.getPostId())) {
                downloadingPostList.remove(i);
            }
        }
        DownloadManager.getInstance().cancel(id);

    }
}
