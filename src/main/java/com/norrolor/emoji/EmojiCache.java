/*
 * Manages emoji images cached per post under the app's internal files folder, plus a list of posts
 * kept in default shared preferences. Downloads go through ImageDownloader into per-post folders,
 * and getEmoji later finds those files to show an image, or else queues an EmojiLoadJob and shows
 * the text with bold markers applied. The post list is read from preferences once, then kept in a
 * static field until resetObject clears both copies. Every folder built from outside input is
 * checked with isInside before it is used.
 */
package com.norrolor.emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.emoji.ImageDownloader.DownloadCallback;
import com.norrolor.emoji2.EmojiLoadJob;
import com.norrolor.jixiuapp.basemodule.emoji.Emoji;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public final class EmojiCache {

    /**
     * All per-post emoji folders live under this one directory inside the app's private files
     * area.
     */
    private static String getEmojiDirectory(Context context) {
        return context.getFilesDir() + "/emojiimage";
    }

    /**
     * Creates the base directory and the post's folder when missing, using mkdir because each has
     * an existing parent; returns null when the resolved folder falls outside the base, for
     * example a postId containing "../".
     */
    public static File getEmojiFolderPath(Context context, String postId) {

        File dir = new File(getEmojiDirectory(context));
        if (!dir.exists())
            dir.mkdir();

        File emojiFolder = new File(dir.getPath() + "/" + "emoji_" + postId);
        if (!isInside(dir, emojiFolder)) {
            return null;
        }
        if (!emojiFolder.exists()) {
            emojiFolder.mkdir();
        }
        return emojiFolder;
    }

    /**
     * The separator appended to the base path stops a sibling such as "emojiimage_x" from matching
     * as a prefix of "emojiimage". A failure to resolve canonical paths counts as outside.
     */
    private static boolean isInside(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * Only the first emoji's postId picks the folder, so all emojis in the list are placed with
     * that post. The file name is the characters plus the URL's extension, e.g. "smile" and
     * ".../a.png" give "smile.png". Files already present are skipped, and each download runs
     * asynchronously with the same callback.
     */
    public static void downloadEmojiList(Context context, List<Emoji> listEmojis, DownloadCallback callback) {
        File filePath = null;
        if (listEmojis != null && !listEmojis.isEmpty()) {
            filePath = EmojiCache.getEmojiFolderPath(context, listEmojis.get(0).getPostId());
            if (filePath != null) {
                for (Emoji emoji : listEmojis) {
                    String imageUrl = emoji.getEmojiUrl();
                    String fileName = emoji.getCharacters() + "." + FilenameUtils.getExtension(imageUrl);
                    File finalFile = new File(filePath.getPath() + "/" + fileName);
                    if (!isInside(filePath, finalFile)) {
                        continue;
                    }
                    if (!finalFile.exists()) {
                        ImageDownloader.downloadImage(imageUrl, context, filePath, fileName, callback);
                    }
                }
            }
        }
    }

    public static void downloadEmojiThumbnail(Context context, Post post){

    }
    /* Emoji list section*/
    private static ArrayList<Post> cachedPosts = null;

    /**
     * The list is read and deserialized only on the first call; later calls return that same list
     * object until resetObject sets it to null.
     */
    public static ArrayList<Post> getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (cachedPosts == null) {
            cachedPosts = Post.deserilizeList(EmojiCache.readMethodFromSharePref(appContext));
        }
        return cachedPosts;
    }

    /**
     * Clearing both the static list and the preference entry makes the next getInstance start from
     * an empty stored string.
     */
    public static void resetObject(Context context) {
        cachedPosts = null;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove("emoji_post_list");
        editor.apply();
        editor.commit();
    }

    /* Shared preference section*/
    private static String readMethodFromSharePref(Context context) {
        // A null context yields the empty string, which then goes to Post.deserilizeList as the
        // stored value.
        String retVal = "";
        if (context != null) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            retVal = pref.getString("emoji_post_list", "");
        }
        return retVal;
    }

    /**
     * Writes only the stored text; an already loaded list in memory is not replaced, so
     * getInstance keeps returning it until resetObject runs.
     */
    public static void wrtieMethodSharePref(Context context, String value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("emoji_post_list", value);
        editor.apply();
        editor.commit();
    }


    /* File section*/
    public static File[] getEmojiFileList(Context context, String id) {
        // This creates the post's folder if it does not exist; the result is null when the folder
        // path falls outside the base, and listFiles may also return null.
        File dir = getEmojiFolderPath(context, id);
        if (dir == null) {
            return null;
        }
        return new File(dir.getPath()).listFiles();
    }

    /**
     * The first name that contains "gif", "jpeg", ".jpg" or "png" decides which suffix is removed,
     * e.g. "smile.jpeg" becomes "smile"; other names come back unchanged.
     */
    public static String getEmojiCharacters(File file) {
        String fileName = file.getName();
        if (fileName.contains("gif"))
            fileName = fileName.replace(".gif", "");
        else if (fileName.contains("jpeg"))
            fileName = fileName.replace(".jpeg", "");
        else if (fileName.contains(".jpg"))
            fileName = fileName.replace(".jpg", "");
        else if (fileName.contains("png"))
            fileName = fileName.replace(".png", "");
        return fileName;
    }


    /**
     * Takes the first photo's thumbnail from each cached post; posts without photos are skipped,
     * so the list can be shorter than the post count.
     */
    public static ArrayList<String> getEmojiImageSimpleList(Context context) {

        ArrayList<Post> posts = EmojiCache.getInstance(context);
        ArrayList<String> imageUrls = new ArrayList<String>();

        for (Post post : posts) {
            if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
                String imageUrl = post.PhotoList.get(0).ThumbnailUrl;
                imageUrls.add(imageUrl);
            }
        }

        return imageUrls;
    }

    /**
     * Retrieve the emoji from html text from the file cache
     *
     * @param htmlText
     * @param emojiImage = ImageView
     * @param emojiTextView = TextView
     */
    public static boolean getEmoji(Context context, String htmlText, ImageView emojiImage, TextView emojiTextView, DownloadCallback callback) {

        // The top-level listing covers every post folder, so a cached emoji is found whatever post
        // it was downloaded for.
        File file = new File(getEmojiDirectory(context));
        File[] folderList = file.listFiles();
        boolean isCachedImage = false;
        // Null text hides the text view and reports no image.
        if (htmlText == null) {
            if (emojiTextView != null) {
                emojiTextView.setText("");
                emojiTextView.setVisibility(View.GONE);
            }
            return false;
        } else if (htmlText.contains("@E@a")) {
            if (folderList != null) {
                for (int i = 0; i < folderList.length; i++) {
                    File singleFile = folderList[i];
                    // The first folder holding a matching file wins, and the image is loaded into
                    // the view with Glide.
                    if (singleFile.isDirectory() && findEmojiFile(singleFile, htmlText) != null) {
                        emojiImage.setImageDrawable(null);
                        Glide.with(context).load(findEmojiFile(singleFile, htmlText)).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().priority(Priority.IMMEDIATE).into(emojiImage);
                        if (emojiTextView != null) {
                            emojiTextView.setText("");
                            emojiTextView.setVisibility(View.GONE);
                        }
                        isCachedImage = true;
                        emojiImage.setVisibility(View.VISIBLE);
                        emojiImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        break;
                    }
                }
            } else {
                isCachedImage = false;
            }

            // Finding no cached file queues an EmojiLoadJob on the shared JobManager, so
            // AppContextHolder.init must already have run.
            if (!isCachedImage) {
                AppContextHolder.getJobManager().addJob(new EmojiLoadJob(htmlText, context, callback));
            }
        }


        // Fallback for both cases: the image view is hidden and the text, with @@ and ## markers
        // turned into bold spans, is shown instead; empty text hides the text view.
        if (!isCachedImage) {
            emojiImage.setImageDrawable(null);
            emojiImage.setVisibility(View.GONE);

            if (emojiTextView != null) {
                if (!TextUtils.isEmpty(htmlText)) {
                    emojiTextView.setText(EmojiCache.makeAnnotateUserBold(htmlText));
                    emojiTextView.setVisibility(View.VISIBLE);
                } else {
                    emojiTextView.setText("");
                    emojiTextView.setVisibility(View.GONE);
                }
            }
        }

        return isCachedImage;
    }

    /**
     * The match is a substring test on the full path, so "smile" matches ".../smile.png" but also
     * ".../bigsmile.png"; the first match in listing order is returned.
     */
    private static String findEmojiFile(File folder, String character) {
        File[] listOfFiles = folder.listFiles();
        for (int j = 0; j < listOfFiles.length; j++) {
            if (listOfFiles[j].getPath().contains(character + ".")) {
                return listOfFiles[j].getPath();
            }
        }
        return null;
    }

    public static SpannableStringBuilder makeAnnotateUserBold(String htmlText) {
        SpannableStringBuilder outputSpan = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(htmlText)) {
            String remainder = htmlText;
            boolean isBold = false;
            int start = 0;
            boolean finished = false;
            while (!finished) {

                // An "@@" opens bold only when a "##" comes after it; with no "##" at all the
                // index is -1, the test fails, and the rest is appended as-is with markers kept.
                if ((remainder.indexOf("@@") >= 0) && (remainder.indexOf("@@") < remainder.indexOf("##"))) {
                    start = remainder.indexOf("@@");
                    String substring = remainder.substring(0, start);
                    outputSpan.append(substring);
                    remainder = remainder.substring(start + "@@".length());
                    isBold = true;
                } else if (isBold && (remainder.indexOf("##") >= 0)) {
                    start = remainder.indexOf("##");
                    String substring = remainder.substring(0, start);
                    outputSpan.append(substring);
                    remainder = remainder.substring(start + "##".length());
                    isBold = false;

                    // The text just appended has length start, so the bold span covers exactly
                    // that text.
                    int spanStart = outputSpan.length() - start;
                    int spanEnd = outputSpan.length();

                    if (spanStart >= 0 && spanEnd > spanStart) {
                        outputSpan.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    outputSpan.append(remainder);
                    finished = true;
                }
            }
        }
        return outputSpan;
    }


}
