/*
 * Static helpers shared by screens across the app, covering role checks, unit conversion, ISO date
 * parsing and display, network state, keyboard and view animation, image tinting, and HTML
 * wrapping for web views. getDate parses the server's ISO timestamps, and getFormattedDate and
 * isWithinContestPeriod build on it. convertDrawableToBitmap, changeImageColor and
 * covertBitmapToDrawable chain together to tint a resource. setListShown hands off to setViewShown
 * for the empty view. The guild-right flags are shared state in the default SharedPreferences:
 * setRightProperties and saveProperties write them, getProperties reads them, and clearData
 * removes them.
 */
package com.norrolor.jixiuapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolor.jixiuapp.a.a.AboutMeCache;
import com.norrolor.jixiuapp.basemodule.enums.UserRoles.UserRole;
import com.norrolor.jixiuapp.basemodule.guildmodel.GuildRole;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.ContestInfo;
import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.model.VideoPost;
import com.norrolor.jixiuapp.basemodule.productmodel.AttachmentList;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.language.LanguageHelper;
import com.norrolor.jixiuapp.ui.language.LanguageSetting;
import com.norrolor.jixiuapp.ui.language.SelectLanguageActivity;
import com.norrolor.jixiuapp.ui.network.SharedPrefsHelper;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.io.File;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class Util {
    private static final String TAG = "SDK_Sample.Util";

    /**
     * Two-decimal pattern used only by getDownloadPerSize; the default locale supplies the decimal
     * separator.
     */
    private static final DecimalFormat DF = new DecimalFormat("0.00");
    /**
     * One interpolator instance shared by swipeViewDown and swipeViewUp.
     */
    private static Interpolator interpolator = new FastOutSlowInInterpolator();

    /**
     * Admin is counted together with AppOwner here; isAppOwnerOnly accepts AppOwner alone. The
     * role comes from the cached AppUser, not from the server.
     */
    public static boolean isAppOwner ( Context context ) {
        AppUser user = UserCache.getInstance( context );
        return UserRole.convert( user.Role ) == UserRole.AppOwner
                || UserRole.convert( user.Role ) == UserRole.Admin;
    }

    public static boolean isAppOwnerOnly ( Context context ) {
        AppUser user = UserCache.getInstance( context );
        return UserRole.convert( user.Role ) == UserRole.AppOwner;
    }

    public static boolean isAppOwner ( AppUser appUser ) {
        return UserRole.convert( appUser.Role ) == UserRole.AppOwner
                || UserRole.convert( appUser.Role ) == UserRole.Admin;
    }

    /**
     * applyDimension scales by the display density, and the int cast truncates, so 10.5 dp at
     * density 2.0 gives 21 px and 10.7 dp gives 21 px rather than 22.
     */
    public static int dpToPx ( Context context, float dp ) {
        return ( int ) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics() );
    }

    /**
     * The factor is densityDpi / 160, so at 480 dpi it is 3 and 10 dp becomes 30 px; unlike
     * dpToPx, the result stays a float.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Inverse of convertDpToPixel with an int cast that truncates: 31 px at 480 dpi is 10.33 dp,
     * returned as 10.
     */
    public static int convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) (px / (metrics.densityDpi / 160f));
    }


    /**
     * Wraps an HTML fragment in a full UTF-8 document whose html and body have no margin or
     * padding and fill the viewport, so the content sits flush with the web view's edges.
     */
    public static String getRemoveWebViewMarginHtml ( String mImageHtml ) {
        return "<html xmlns=\"http://www.w3.org/1999/xhtml\" xml:lang=\"en\" lang=\"en\">" +
                "<head>" +
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" +
                "<style type=\"text/css\">" +
                "html, body {" +
                "width:100%;" +
                "height: 100%;" +
                "margin: 0px;" +
                "padding: 0px;" +
                "}" +
                "</style></head>" +
                "<body>" + mImageHtml + "</body></html>";
    }

    /**
     * Returns null when neither ISO form parses. Callers that dereference the result throw on such
     * input.
     */
    public static Calendar getDate ( String time ) {

        // Every space is removed, not only leading and trailing ones, before the string reaches
        // the strict ISO parsers.
        time = time.replace( " " , "" );

        DateTimeFormatter parser = ISODateTimeFormat.dateTime();
        DateTime dateTime = null;
        try {
            // The first parser requires fractional seconds. "2017-03-01T10:00:00Z" fails here and
            // is accepted by the no-millis parser in the catch.
            dateTime = parser.parseDateTime( time );
        } catch ( Exception e ) {
            parser = ISODateTimeFormat.dateTimeNoMillis();
            try {
                dateTime = parser.parseDateTime( time );
            } catch ( Exception e2 ) {
                dateTime = null;
            }
        }

        return dateTime != null ? dateTime.toCalendar( Locale.US ) : null;
    }

    /**
     * The calendar is shifted to UTC before printing, so the output always carries milliseconds
     * and a UTC offset, for example "2017-03-01T10:00:00.000Z".
     */
    public static String getIsoDate ( Calendar calendar ) {
        DateTimeFormatter fmt = ISODateTimeFormat.dateTime();
        return fmt.print( new DateTime( calendar ).toDateTime( DateTimeZone.forTimeZone( TimeZone.getTimeZone( "UTC" ) ) ) );
    }

    public static String getFormattedDate ( Context context, String date ) {
        // getDate returns null for unparseable input, so in that case this call throws a
        // NullPointerException.
        return getFormattedDate( context, getDate( date ).getTime() );
    }

    public static String getFormattedDate ( Context context, Date date ) {
        return DateFormat.getLongDateFormat( context ).format( date );
    }

    /**
     * Returns null only when context is null. Otherwise it falls back to uri.getPath() whenever
     * the MediaStore lookup yields nothing.
     */
    public static String getPathFromURI ( Context context, Uri uri ) {
        String result = null;
        if ( context != null ) {
            try {
                String[] proj = { MediaStore.Images.Media.DATA };
                CursorLoader loader = new CursorLoader( context, uri, proj,
                        null, null, null );
                Cursor cursor = loader
                        .loadInBackground();

                if ( cursor != null ) {
                    int columnIndex = cursor
                            .getColumnIndexOrThrow( MediaStore.Images.Media.DATA );
                    // On an empty cursor moveToFirst fails and getString throws. The catch below
                    // absorbs that, and result stays null, which leads to the path fallback.
                    cursor.moveToFirst();
                    result = cursor.getString( columnIndex );
                    cursor.close();
                }
            } catch ( Exception e ) {
                e.printStackTrace();
            }
            if ( TextUtils.isEmpty( result ) ) {
                result = uri.getPath();
            }
        }
        return result;
    }

    /**
     * Returns the chooser intent without starting it, so the caller must pass it to startActivity.
     */
    public static Intent shareWithFriends ( Activity activity, String title, String shareMsg, File imgFile ) {
        Uri uri = null;
        if ( imgFile != null ) {
            uri = Uri.fromFile( imgFile );
        }

        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from( activity )
                .setType( "text/plain" )
                .setSubject( title )
                .setText( shareMsg );

        if ( uri != null ) {
            builder.setType( "image/*" ).setStream( uri );
        }
        return builder.setChooserTitle( activity.getString( R.string.shareWithFriends ) ).createChooserIntent();
    }

    /**
     * Both bounds are exclusive: at exactly the start or end instant the result is false. If
     * either time fails to parse, getDate yields null, and Calendar.before/after with null return
     * false, so the method returns false.
     */
    public static boolean isWithinContestPeriod ( ContestInfo contestInfo ) {
        Calendar start = getDate( contestInfo.getStartTime() );
        Calendar end = getDate( contestInfo.getEndTime() );

        Calendar current = Calendar.getInstance();

        return current.before( end ) && current.after( start );

    }

    /**
     * Any connected active network counts, mobile included. Connecting states do not count, unlike
     * isNetworkAvailable.
     */
    public static boolean checkWifi ( Context context ) {
        if ( context == null ) return false;
        ConnectivityManager cm = ( ConnectivityManager ) context.getSystemService( Context.CONNECTIVITY_SERVICE );
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getScreenWidth ( Context context ) {

        return ( ( android.view.WindowManager ) context.getSystemService( Context.WINDOW_SERVICE ) )
                .getDefaultDisplay().getWidth();
    }

    public static int getScreenHeight ( Context context ) {
        return ( ( android.view.WindowManager ) context.getSystemService( Context.WINDOW_SERVICE ) )
                .getDefaultDisplay().getHeight();
    }

    /**
     * textSize is in pixels. The width is that of the tight glyph bounds, which can be narrower
     * than the advance width, for example when the text has trailing spaces.
     */
    public static int getTextWidth ( String text, int textSize ) {
        Paint p = new Paint();
        Rect bounds = new Rect();

        p.setTextSize( textSize );
        p.getTextBounds( text, 0, text.length(), bounds );

        return bounds.width();
    }


    public static boolean isConnectedToWiFi ( Context context ) {
        ConnectivityManager connManager = ( ConnectivityManager ) context.getSystemService( Context.CONNECTIVITY_SERVICE );
        // Checks the Wi-Fi network specifically, whether or not it is the active one.
        NetworkInfo mWifi = connManager.getNetworkInfo( ConnectivityManager.TYPE_WIFI );
        return mWifi.isConnected();
    }

    public static void restartApp ( Activity activity, String language ) {
        Intent i = new Intent( activity, SelectLanguageActivity.class );
        // The locale is set before recreate so that the new activity instance is built after the
        // locale change.
        LanguageHelper.setLocale( activity );
        activity.recreate();
    }

    /**
     * Reads the same "CHANGE_LANGUAGE" key that storeLanguage writes. deserialize must accept the
     * toString format that storeLanguage stores.
     */
    public static LanguageSetting getLanguage ( Context context ) {
        String language = SharedPrefsHelper.getSinglePair( context, "CHANGE_LANGUAGE" );
        return LanguageSetting.deserialize( language );
    }

    public static void storeLanguage ( Context context, LanguageSetting language ) {
        SharedPrefsHelper.putSinglePair( context, "CHANGE_LANGUAGE", language.toString() );
    }

    /**
     * Returns 40 lowercase hex characters for the 20-byte SHA-1 digest, or null for null, empty or
     * failing input. The bytes come from the platform's default charset.
     */
    public static String sha1 ( String input ) {
        char[] hexArray = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };

        String result = null;
        try {
            if ( input == null || input.length() == 0 ) {
                return null;
            }
            MessageDigest mDigest = MessageDigest.getInstance( "SHA1" );
            mDigest.update( input.getBytes() );
            byte[] buf = mDigest.digest();

            char[] hexChars = new char[buf.length * 2];
            int v;
            for ( int j = 0, length = buf.length; j < length; j++ ) {
                // Masking with 0xFF turns the signed byte into 0 to 255. For byte 0xAB, v is 171:
                // v >>> 4 is 10, giving 'a', and v & 0x0F is 11, giving 'b'.
                v = buf[j] & 0xFF;
                hexChars[j * 2] = hexArray[v >>> 4];
                hexChars[j * 2 + 1] = hexArray[v & 0x0F];
            }
            result = new String( hexChars );

        } catch ( Exception e ) {
            result = null;
        }
        return result;
    }


    /**
     * The parsed instant is formatted in the device's default time zone, so the day can differ
     * from the string's own. "2017-03-01T23:30:00Z" on a UTC+8 device gives "2017-03-02".
     */
    public static String convertJodaDateOnly ( String day ) {
        DateTime date = DateTime.parse( day );
        java.text.DateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd" );
        return formatter.format( date.toDate() );
    }

    /**
     * The span is measured from the current time, for example "3 hours ago". DateTime.parse throws
     * on a non-ISO string.
     */
    public static CharSequence getReadableTime ( String time ) {
        DateTime date = DateTime.parse( time );
        return DateUtils.getRelativeTimeSpanString( date.getMillis() ).toString();
    }

    public static void showError ( Context context, String message ) {

        // A message that is empty or only whitespace is replaced by a generic text. A null message
        // throws at trim().
        if ( !TextUtils.isEmpty( message.trim() ) ) {
            Toast.makeText( context, message, Toast.LENGTH_SHORT ).show();
        } else {
            Toast.makeText( context, "Unexpected error", Toast.LENGTH_SHORT ).show();
        }
    }

    /**
     * With DST_IN the drawable keeps its own colours, and only its alpha is multiplied by the
     * alpha of color. The RGB of color has no effect.
     */
    public static Drawable drawableColor ( Context context, int resId, int color ) {
        Drawable drawable = context.getResources().getDrawable( resId );
        drawable.setColorFilter( new PorterDuffColorFilter( color, PorterDuff.Mode.DST_IN ) );
        return drawable;

    }

    /**
     * The result is one pixel narrower and shorter than the source, so the source's last column
     * and row fall outside the canvas.
     */
    public static Bitmap changeImageColor ( Bitmap sourceBitmap, int color ) {
        Bitmap resultBitmap = Bitmap.createBitmap( sourceBitmap.getWidth() - 1,
                sourceBitmap.getHeight() - 1, Bitmap.Config.ARGB_8888 );
        Paint p = new Paint();
        // Each channel is multiplied by color's matching channel divided by 255, then the add
        // value 1 is added to blue. A white pixel with color 0xFF3366 becomes (255, 51, 103).
        p.setColorFilter( new LightingColorFilter( color, 1 ) );

        Canvas canvasResult = new Canvas( resultBitmap );
        canvasResult.drawBitmap( sourceBitmap, 0, 0, p );
        return resultBitmap;
    }

    /**
     * Same tinting as the Bitmap overload, applied to a resource drawable and returned as a
     * BitmapDrawable.
     */
    public static Drawable changeImageColor ( Context context, int resId, int color ) {

        Drawable imageDrawable = context.getResources().getDrawable( resId );

        Bitmap origin = convertDrawableToBitmap( imageDrawable );
        Bitmap resultBitmap = Bitmap.createBitmap( origin.getWidth() - 1,
                origin.getHeight() - 1, Bitmap.Config.ARGB_8888 );
        Paint p = new Paint();
        p.setColorFilter( new LightingColorFilter( color, 1 ) );

        Canvas canvasResult = new Canvas( resultBitmap );
        canvasResult.drawBitmap( origin, 0, 0, p );
        return covertBitmapToDrawable( context, resultBitmap );
    }

    public static Drawable covertBitmapToDrawable ( Context context, Bitmap bitmap ) {
        return new BitmapDrawable( context.getResources(), bitmap );
    }

    /**
     * For a BitmapDrawable the drawable's own bitmap is returned, not a new one. Any other
     * drawable is rendered into a new ARGB_8888 bitmap at its intrinsic size. An intrinsic size of
     * -1, as a ColorDrawable reports, makes createBitmap throw.
     */
    public static Bitmap convertDrawableToBitmap ( Drawable drawable ) {
        Bitmap bitmap = null;

        if ( drawable instanceof BitmapDrawable ) {
            return ( ( BitmapDrawable ) drawable ).getBitmap();
        }

        bitmap = Bitmap.createBitmap( drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( bitmap );
        // Bounds must be set before draw, or the drawable renders into its current bounds, which
        // may be empty.
        drawable.setBounds( 0, 0, canvas.getWidth(), canvas.getHeight() );
        drawable.draw( canvas );
        return bitmap;
    }

    /**
     * The chained == reads as (visibility == VISIBLE) == shown. When the
     * list already has the requested state, only the empty view is adjusted, and only if it is not
     * already GONE.
     */
    public static void setListShown ( View listView, View emptyView, boolean shown, boolean animate ) {
        if ( listView.getVisibility() == View.VISIBLE == shown ) {

            if ( emptyView.getVisibility() != View.GONE ) {
                setViewShown( emptyView, !shown );
            }
            return;
        }

        // From here on the list's visibility is known to differ from the requested state, so both
        // views are swapped.
        Context context = listView.getContext();

        if ( shown ) {
            if ( animate ) {
                emptyView.startAnimation( AnimationUtils.loadAnimation(
                        context, android.R.anim.fade_out ) );
                listView.startAnimation( AnimationUtils.loadAnimation(
                        context, android.R.anim.fade_in ) );
            } else {
                // Without animation, clearing also stops any fade still running from an earlier
                // animated call, so the new visibility takes effect at once.
                emptyView.clearAnimation();
                listView.clearAnimation();
            }
            emptyView.setVisibility( View.GONE );
            listView.setVisibility( View.VISIBLE );
        } else {
            if ( animate ) {
                emptyView.startAnimation( AnimationUtils.loadAnimation(
                        context, android.R.anim.fade_in ) );
                listView.startAnimation( AnimationUtils.loadAnimation(
                        context, android.R.anim.fade_out ) );
            } else {
                emptyView.clearAnimation();
                listView.clearAnimation();
            }
            emptyView.setVisibility( View.VISIBLE );
            listView.setVisibility( View.GONE );
        }
    }


    /**
     * Convenience function for showing/hiding views with animation.
     *
     * @param listView View to be set visible or gone.
     * @param shown    If true the view will be visible. If false it will be gone.
     */
    public static void setViewShown ( View listView, boolean shown ) {
        // The animation starts before the visibility change. For a hide, fade_out still plays
        // before the view disappears.
        if ( listView == null ) return;
        if ( shown ) {
            listView.startAnimation( AnimationUtils.loadAnimation( listView.getContext(), android.R.anim.fade_in ) );
            listView.setVisibility( View.VISIBLE );
        } else {
            listView.startAnimation( AnimationUtils.loadAnimation( listView.getContext(), android.R.anim.fade_out ) );
            listView.setVisibility( View.GONE );
        }
    }


    /**
     * The underline spans the whole current text. Text set later is not underlined.
     */
    public static void setUnderline ( TextView view ) {
        SpannableString spanString = new SpannableString( view.getText() );
        spanString.setSpan( new UnderlineSpan(), 0, spanString.length(), 0 );
        view.setText( spanString );
    }

    public static boolean isNetworkAvailable ( Context context ) {
        ConnectivityManager connectivityManager
                = ( ConnectivityManager ) context.getSystemService( Context.CONNECTIVITY_SERVICE );
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Unlike checkWifi, a network that is still connecting also counts.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * When sub-posts exist, only the first sub-post's first video decides the result, and the
     * post's own video list is ignored. Without videos the result is false.
     */
    public static boolean isBroadcastVideoPost ( Post post ) {

        if ( post.getSubPostList() != null && post.getSubPostList().size() > 0 ) {
            Post p = post.getSubPostList().get( 0 );
            if ( p != null && p.getVideoList() != null && p.getVideoList().size() > 0 ) {
                return isBroadcastVideoPost( p.getVideoList().get( 0 ) );
            }
        } else if ( post.getVideoList() != null && post.getVideoList().size() > 0 ) {
            return isBroadcastVideoPost( post.getVideoList().get( 0 ) );
        }

        return false;
    }

    public static boolean isBroadcastVideoPost ( VideoPost videoPost ) {
        return videoPost.Type == VideoPost.VideoType.LiveStream.getValue();
    }

    /**
     * Mirrors the sub-post rule of isBroadcastVideoPost: the first sub-post's id wins if there is
     * one. A null post gives an empty string, not null.
     */
    public static String getPostId(Post post){
        if(post != null) {
            if (post.getSubPostList() != null && post.getSubPostList().size() > 0) {
                return post.getSubPostList().get(0).getPostId();
            } else if (post.getSubPostList() == null || post.getSubPostList().size() == 0) {
                return post.getPostId();
            }
        }
        return "";
    }


    /**
     * Follows the same precedence as getPostId, returning the first video or null when the chosen
     * level has none.
     */
    public static VideoPost getVideoPost(Post post){
        if(post != null){
            if(post.getSubPostList() != null && post.getSubPostList().size() > 0){
                if(post.getSubPostList().get(0).getVideoList() != null && post.getSubPostList().get(0).getVideoList().size()>0){
                    return post.getSubPostList().get(0).getVideoList().get(0);
                }
            }else if(post.getSubPostList() == null || post.getSubPostList().size() == 0){
                if(post.getVideoList() != null && post.getVideoList().size()>0){
                    return post.getVideoList().get(0);
                }
            }
        }
        return null;
    }


    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The window token ties the hide request to the window that holds view; flag 0 hides the
        // keyboard however it was shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        // Does nothing when nothing in the activity has focus, because there is no window token to
        // pass.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request the system may ignore. Focus is requested afterwards so that
        // the view receives the input.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        view.requestFocus();
    }

    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            // matches() requires the whole sequence to be one address, so surrounding spaces make
            // it fail.
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


    /**
     * Same time-zone shift as convertJodaDateOnly, with the time of day added in 24-hour form.
     */
    public static String convertJodaDate ( String day ) {
        DateTime date = DateTime.parse( day );
        java.text.DateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        return formatter.format( date.toDate() );
    }


    public static DateTime convertJodaDateToDate(String day){
        return DateTime.parse(day);
    }


    /**
     * Only the date part is compared. The method returns true when the given day is strictly
     * before today; for today itself it returns false.
     */
    public static boolean checkIsAfter( String day ) {
        DateTimeComparator dateTimeComparator = DateTimeComparator.getDateOnlyInstance();
        return dateTimeComparator.compare(DateTime.parse(day), DateTime.now()) < 0;
    }


    /**
     * Only sets flags to true and never clears them. Call clearData first to drop rights from an
     * earlier role. Values that match no listed right are skipped.
     */
    public static void setRightProperties(ArrayList<Integer> rightsPromotion){

        if(rightsPromotion != null && !rightsPromotion.isEmpty()){
            for (int i =0; i<rightsPromotion.size(); i++){
                if(rightsPromotion.get(i) == GuildRole.RoleRight.REJECT_MEMBER.value()){
                    saveProperties("reject_member", true);
                }else if(rightsPromotion.get(i) == GuildRole.RoleRight.APPROVE_MEMBER.value()){
                    saveProperties("approve_member", true);
                }else if(rightsPromotion.get(i) == GuildRole.RoleRight.KICK_MEMBER.value()){
                    saveProperties("kick_member", true);
                }else if(rightsPromotion.get(i) == GuildRole.RoleRight.PROMOTE_MEMBER.value()){
                    saveProperties("promote_member", true);
                }
            }
        }
    }


    /**
     * Writes to the app-wide default preferences. apply() stores in memory at once and writes to
     * disk asynchronously.
     */
    public static void saveProperties(String key, boolean property){

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putBoolean(key, property);
        editor.apply();
    }


    /**
     * Keys that were never saved read as false.
     */
    public static boolean getProperties(String key ){

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());

        return sharedPreferences.getBoolean(key, false);
    }


    /**
     * Removes the four right flags that setRightProperties writes, plus "property_none".
     */
    public static void clearData(){

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("promote_member");
        editor.remove("reject_member");
        editor.remove("kick_member");
        editor.remove("approve_member");
        editor.remove("property_none");
        editor.apply();

    }

    /**
     * Bytes are divided by 1024 twice. downSize 1572864 and totalSize 10485760 give
     * "1.50M/10.00M".
     */
    public static  String getDownloadPerSize(long downSize, long totalSize){
        float downedTemp = (float)downSize/1024/1024 ;
        float totalSizeTmp = (float)totalSize/1024/1024;
        String downed = DF.format(downedTemp);
        String total = DF.format(totalSizeTmp);
        return downed + "M/" + total + "M";
    }



    /**
     * API level 21 or higher.
     */
    public static boolean isSDK21Above(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }


    public static void setToolbarTitle10Limit(TextView tvTitle, String featureName){
        String editFeatureName = featureName;
        // Keeps the first ten characters and adds an ellipsis: "ABCDEFGHIJKL" becomes
        // "ABCDEFGHIJ...". A null featureName throws here.
        if(editFeatureName.length() > 10){
           editFeatureName = editFeatureName.substring(0,10) + "...";
        }
        tvTitle.setText(editFeatureName);
    }

    /**
     * Prepends a head with a device-width viewport and styles that scale images down to the page
     * width, then closes body and html after the content.
     */
    public static String changedHeaderHtml(String html)
    {
        String header = "<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" />"
                + "<body style = \"text-align:center\"><style>img{display: inline;height: auto;max-width:100%;}</style>" +
                "<style>body {font-family: 'Roboto';  }</style>" +
                "</head>";

        return header + html + "</body></html>";
    }


    /**
     * Maps a product onto a Post for sharing. The post id is the product id as a string, and the
     * link is the short link from the About Me cache.
     */
    public static Post getSharePost(Context context, Product product){
        Post post = new Post();
        post.setTitle(product.getName());
        post.setDescription(product.getDescription());
        post.setPostId(String.valueOf(product.getProductId()));
        post.setWebsiteLink(AboutMeCache.getInstance(context).ShortLink);

        ArrayList<Photo> photoList = new ArrayList<>();
        ArrayList<AttachmentList> attList = product.getAttachmentList();
        if(attList != null && attList.size() > 0){
            Photo photo = new Photo();
            // Only the first attachment is used, and its thumbnail URL serves as both the
            // thumbnail and the image URL. Without attachments the photo list stays empty.
            photo.setThumbnailUrl(attList.get(0).AttachmentModel.ThumbnailUrl);
            photo.ImageUrl = attList.get(0).AttachmentModel.ThumbnailUrl;
            photoList.add(photo);
        }

        post.setPhotoList(photoList);

        return post;
    }


    public static void swipeViewDown(View convertView){
        Animation downAnim = AnimationUtils.loadAnimation(convertView.getContext(), R.anim.anim_down);
        downAnim.setInterpolator(interpolator);
        convertView.startAnimation(downAnim);
        // Visibility changes at once, while the animation plays on the now-visible view.
        convertView.setVisibility(View.VISIBLE);
    }

    public static void swipeViewUp(View convertView){

        Animation upAnim = AnimationUtils.loadAnimation(convertView.getContext(), R.anim.anim_up);
        upAnim.setInterpolator(interpolator);
        convertView.startAnimation(upAnim);
        // The view becomes GONE as the animation starts, and the animation still plays over it
        // before it vanishes.
        convertView.setVisibility(View.GONE);
    }

    public static CharSequence getJixiuReadableTimeFormat(Context context, String time){
        DateTime date = new DateTime(time);
        // daysBetween counts whole 24-hour periods, so a time 23 hours ago yields 0 and falls to
        // the relative-time default even if it was yesterday on the calendar.
        Days days = Days.daysBetween(date, DateTime.now());


        // One day gives "yesterday", two to seven days give the weekday name in a language chosen
        // by LocaleHelper, and anything else, including 0, negative values and more than seven
        // days, gives the relative span from getReadableTime.
        switch (days.getDays()){
            case 1:
                return context.getString(R.string.yesterday);

            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                if(LocaleHelper.isTraditionalChineseLocale()){
                    return date.dayOfWeek().getAsText(Locale.TRADITIONAL_CHINESE);
                }else if(LocaleHelper.isChineseLocale()){
                   return date.dayOfWeek().getAsText(Locale.SIMPLIFIED_CHINESE);
                }else{
                    return date.dayOfWeek().getAsText(Locale.ENGLISH);
                }

            default:
                return getReadableTime(time);
        }
    }
}
