/*
 * Keeps downloaded emoji images in app storage, plus a cached list of emoji posts read from
 * default shared preferences. Each post gets a folder emoji_<postId> under files/emojiimage, and
 * each image is named by the emoji's characters plus its URL's extension, so lookups find a file
 * by matching its path against the characters followed by a dot. getInstance loads the post list
 * from the emoji_post_list key once into a static field. resetObject clears both the cache and the
 * key, while wrtieMethodSharePref writes the key without touching the cache.
 */
package com.norrolor.jixiuapp.ui.emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.jixiuapp.android.ImageSaver;
import com.norrolor.jixiuapp.basemodule.emoji.Emoji;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.chatview.ChatMessageView;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.emoji.job.FetchEmojiJob;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class EmojiStore {

    /**
     * Filled lazily by getInstance and shared across the whole process; it still holds the old
     * list after wrtieMethodSharePref until resetObject sets it to null.
     */
    private static ArrayList<Post> cachedPosts;

    private static String getEmojiImageDirectory(Context context) {
        return context.getFilesDir() + "/emojiimage";
    }

    /**
     * Both paths are made canonical, which resolves ".." segments and symbolic links, and the base
     * gets a trailing separator so a sibling such as emojiimage2 does not count as inside
     * emojiimage. An IOException counts as outside.
     */
    private static boolean isWithin(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns null when postId leads out of the base directory: for example, "/../../x" resolves
     * to the parent of emojiimage. Otherwise the folder is created if it is absent.
     */
    public static File getEmojiFolderPath(Context context, String postId) {
        File base = new File(getEmojiImageDirectory(context));

        if (!base.exists()) {
            base.mkdir();
        }

        File file = new File(base.getPath() + "/" + "emoji_" + postId);

        if (!isWithin(base, file)) {
            return null;
        }

        if (!file.exists()) {
            file.mkdir();
        }

        return file;
    }

    public static void downloadEmojiThumbnail(Context context, Post post) {

    }

    /**
     * Every emoji is saved into the folder of the first element's post id, so the list must come
     * from a single post. A file that already exists is not downloaded again.
     */
    public static void downloadEmojiList(Context context, List<Emoji> emojiList) {
        File emojiFolder = null;

        if (emojiList != null && !emojiList.isEmpty()) {
            emojiFolder = EmojiStore.getEmojiFolderPath(context, emojiList.get(0).getPostId());
        }

        if (emojiFolder != null) {
            for(Emoji e : emojiList) {
                // Example: characters "smile" with a URL ending in .gif give the file name
                // smile.gif.
                String characters = e.getCharacters() + "." + FilenameUtils.getExtension(e.getEmojiUrl());

                File file = new File(emojiFolder.getPath() + "/" + characters);

                // A name containing path separators could resolve outside the post folder; such
                // entries are skipped.
                if (!isWithin(emojiFolder, file)) {
                    continue;
                }

                if (!file.exists()) {
                    ImageSaver.downloadImage(e.getEmojiUrl(), context, emojiFolder, characters, false);
                }
            }
        }
    }

    public static ArrayList<Post> getInstance(Context context) {
        Context appContext = context.getApplicationContext();

        if (cachedPosts == null) {
            // The stored list is read only on the first call; later calls return the same list
            // object.
            cachedPosts = Post.deserilizeList(appContext != null ? PreferenceManager.getDefaultSharedPreferences(appContext).getString("emoji_post_list", "") : "");
        }

        return cachedPosts;
    }

    public static void resetObject(Context context) {
        if(cachedPosts!=null) {
            cachedPosts  =null;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("emoji_post_list");
        editor.apply();
        editor.commit();
    }

    public static void wrtieMethodSharePref(Context context, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("emoji_post_list", value);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns null when the post folder is rejected. Calling this also creates the folder if it is
     * missing.
     */
    public static File[] getEmojiFileList(Context context, String postId) {
        File folder = getEmojiFolderPath(context, postId);

        if (folder == null) {
            return null;
        }

        return new File(folder.getPath()).listFiles();
    }

    /**
     * Strips the first matching image extension, checked in the order gif, jpeg, jpg, png; a name
     * matching none of them comes back unchanged. Example: smile.png gives smile.
     */
    public static String getEmojiCharacters(File path) {
        String result = path.getName();

        if(result.contains("gif")){
            result = result.replace(".gif", "");
        }
        else if(result.contains("jpeg")){
            result = result.replace(".jpeg", "");
        }
        else if(result.contains(".jpg")){
            result = result.replace(".jpg", "");
        }
        else if(result.contains("png")){
            result = result.replace(".png", "");
        }

        return result;
    }

    public static ArrayList<String> getEmojiImageSimpleList(Context context) {
        ArrayList<Post> posts = getInstance(context);
        ArrayList<String> results = new ArrayList<String>();

        // Only the first photo's thumbnail of each post is taken, and posts without photos add
        // nothing, so result indexes need not match post indexes.
        for(Post post : posts) {
            if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
                results.add(post.PhotoList.get(0).ThumbnailUrl);
            }
        }

        return results;
    }

    /**
     * Returns true when a local file matching str was found and loaded into imageView. Otherwise
     * the image is hidden, and a non-empty str is shown as text formatted by makeAnnotateUserBold.
     * A null str hides only the text and leaves imageView untouched.
     */
    public static boolean getEmoji(Context context, String str, ImageView imageView, TextView textView) {
        boolean isEmoji = false;
        File[] emojiFolders = new File(getEmojiImageDirectory(context)).listFiles();

        if(str == null) {
            textView.setText("");
            textView.setVisibility(View.GONE);
        } else {
            // Only strings containing the @E@a marker are looked up as emoji files; all others go
            // straight to the text fallback.
            if (str.contains("@E@a")) {
                if(emojiFolders != null) {
                    for (int i = 0; i < emojiFolders.length; i++) {
                        //指向個別emoji 資料夾
                        if (emojiFolders[i].isDirectory()) {
                            if (findEmojiFile(emojiFolders[i], str) != null) {
                                isEmoji = true;
                                imageView.setImageDrawable(null);
                                // findEmojiFile runs a second time here to get the path, which
                                // lists the folder again.
                                AgmoImageLoader.gliderLoaderWithGif(context, findEmojiFile(emojiFolders[i], str), imageView);
                                textView.setText("");
                                textView.setVisibility(View.GONE);
                                imageView.setVisibility(View.VISIBLE);
                                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                break;
                            }
                        }
                    }
                }

                if (!isEmoji) {
                    // When no post folder holds a match, a background job is queued for the
                    // string, and the text fallback below is shown in the meantime.
                    MyApplication.getInstance().getJobManager().addJob(new FetchEmojiJob(str));
                }
            }

            if (!isEmoji) {
                imageView.setImageDrawable(null);
                imageView.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(str)) {
                    textView.setText(ChatMessageView.makeAnnotateUserBold(str));
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setText("");
                    textView.setVisibility(View.GONE);
                }
            }
        }

        return isEmoji;
    }

    /**
     * Returns the path of the first file whose full path contains str followed by a dot, or null
     * if none does; for example, "smile" matches .../smile.gif. The folder must be listable.
     */
    private static String findEmojiFile(File path, String str) {
        File[] emojis = path.listFiles();
        String result = null;

        for(int j = 0; j < emojis.length; j++) {
            if(emojis[j].getPath().contains(str+".")){
                result = emojis[j].getPath();
                break;
            }
        }

        return result;
    }

    /**
     * Runs the same search as getEmoji without touching any view, returning the first match across
     * post folders in listFiles order, or null.
     */
    public static String getEmojiLink(Context context, String str) {
        File[] emojiFolders = new File(getEmojiImageDirectory(context)).listFiles();

        if(emojiFolders != null) {
            for (int i = 0; i < emojiFolders.length; i++) {
                //指向個別emoji 資料夾
                if (emojiFolders[i].isDirectory()) {
                    if (findEmojiFile(emojiFolders[i], str) != null) {
                        return findEmojiFile(emojiFolders[i], str);
                    }
                }
            }
        }

        return null;
    }
}
