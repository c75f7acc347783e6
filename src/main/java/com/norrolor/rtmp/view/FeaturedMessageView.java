/*
 * Shows one featured chat message as a bubble. initViews inflates the layout into this
 * LinearLayout and caches its child views. updateData then resets those views and fills them from
 * a Message: bold-annotated text with a translation marker, an avatar, role-based colors and
 * bubble tint, and either a photo or a voice attachment that replaces the text. The click handlers
 * are created on each call and read the listener fields only when tapped, so listeners may be set
 * before or after updateData. The subtitle's tag holds a Boolean that chooses between the
 * show-original and show-more listeners.
 */
package com.norrolor.rtmp.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.emoji.EmojiCache;
import com.norrolor.jixiuapp.basemodule.DateUtil;
import com.norrolor.jixiuapp.basemodule.enums.MediaTypes;
import com.norrolor.jixiuapp.basemodule.enums.UserRoles;
import com.norrolor.jixiuapp.basemodule.personalmodel.Message;
import com.jixiuapp.android.app.R;
import com.norrolor.rtmp.chat.listener.AttachmentListener;
import com.norrolor.rtmp.chat.listener.ObjectClickListener;
import com.norrolor.rtmp.helper.CommonUtils;
import com.norrolor.rtmp.helper.UiUtils;
import com.norrolor.rtmp.view.message.OriginalMessageView;

import java.util.Calendar;

/**
 * Card view showing a featured message with its text, attachment and sender avatar.
 */
public final class FeaturedMessageView extends LinearLayout {

    /**
     * Child views cached from the inflated layout by initViews, which every constructor calls.
     */
    protected TextView titleView;
    protected TextView subtitleView;
    protected TextView timeView;
    protected ImageView profileImageView;
    protected ImageView translationIcon;
    protected ImageView emojiImageView;
    protected ImageView voiceButton;
    protected TextView voiceTimeView;
    protected View rootView;

    /**
     * Set by updateData only for messages that carry a UserModel. A message without one leaves the
     * earlier value in place.
     */
    private Message message;
    private AttachmentListener attachmentListener;
    /**
     * Called with the message when the user taps text that has a translation flagged.
     */
    private OriginalMessageView showOriContentListener;
    /**
     * Called with the message when the user taps text that has no translation flagged.
     */
    private ObjectClickListener<Message> showMoreListener;

    public FeaturedMessageView(Context context) {
        super(context);

        this.initViews(context);
    }

    public FeaturedMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FeaturedMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.initViews(context);
    }

    /**
     * Initialise the views
     * 
     * @param context activity context
     */
    private void initViews(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as the root attaches the layout's children here, which is why
        // the findViewById calls below find them.
        inflater.inflate(R.layout.bcm_list_item_message_featured, this);

        this.setOrientation(LinearLayout.VERTICAL);

        this.emojiImageView = this.findViewById(R.id.bcm_emoji_image_view);
        this.titleView = this.findViewById(R.id.bcm_title);
        this.subtitleView = this.findViewById(R.id.bcm_subtitle);
        this.timeView = this.findViewById(R.id.bcm_time);
        this.profileImageView = this.findViewById(R.id.bcm_user_image_profile);
        this.voiceTimeView = this.findViewById(R.id.bcm_voice_time);
        this.rootView = this.findViewById(R.id.bcm_root_view);
        this.voiceButton = this.findViewById(R.id.bcm_voice_btn);
        this.translationIcon = this.findViewById(R.id.bcm_translation_icon);
    }

    /**
     * Updating the information and data on your component based on the delivered message
     */
    public final void updateData(final Message message) {

        // These resets run on every call. Setting the tag to false means the Boolean cast in the
        // subtitle click handler always finds a value, even when the message has no text.
        this.translationIcon.setVisibility(View.GONE);
        this.subtitleView.setTag(false);

        // For a null message, only the two resets above change the views.
        if (message != null) {
            if (message.UserModel != null)
            {
                // save ori message
                this.message = message;
            }

            if (!TextUtils.isEmpty(message.Text))
            {
                // display text message
                subtitleView.setText(makeAnnotateUserBold(message.Text));

                // check translate
                if (message.getTranslationList() != null)
                {
                    // Any drawable left over is cleared first. The translate icon is then added if
                    // any translation entry is marked as translated, and the first such entry ends
                    // the loop.
                    subtitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    for (int j = 0; j < message.getTranslationList().size(); j++) {
                        if (message.getTranslationList().get(j).isTranslated()) {
                            subtitleView.setCompoundDrawablePadding(CommonUtils.dpToPx(getContext(), 2));
                            subtitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ls_translate_icon, 0);
                            subtitleView.setTag(true);
                            break;
                        }
                    }
                }else {
                    subtitleView.setTag(false);
                    this.subtitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            // The rounded thumbnail is used when the user and its URL are present. Otherwise the
            // placeholder image is shown.
            if (message.UserModel != null && !TextUtils.isEmpty(message.UserModel.ThumbnailUrl)) {
                UiUtils.roundImage(getContext(), message.getUserModel().ThumbnailUrl, profileImageView);
            } else
            {
                profileImageView.setImageResource(R.drawable.personal_ph_login);
            }

            // Setting a listener makes the avatar clickable, so a tap on it is handled there and
            // does nothing.
            profileImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            subtitleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is read at tap time. True sends the message to showOriginal and
                    // false sends it to the show-more listener. Each branch runs only if its
                    // listener is set.
                    if ((Boolean) subtitleView.getTag() && showOriContentListener != null)
                    {
                        showOriContentListener.showOriginal(message);
                    } else if (!(Boolean) subtitleView.getTag() && showMoreListener != null)
                    {
                        showMoreListener.onClick(message);
                    }
                }
            });

            DateUtils.getRelativeTimeSpanString(DateUtil
                    .getDate(message.CreateDate)
                    .getTimeInMillis(),
                    Calendar.getInstance().getTimeInMillis(),
                    1000L);
            // Time and title are hidden for every message this method draws.
            this.timeView.setVisibility(View.GONE);
            this.titleView.setVisibility(View.GONE);

            profileImageView.setVisibility(View.VISIBLE);
            titleView.setTextColor(getResources().getColor(android.R.color.white));

            // App owners and admins get light text on a theme-tinted bubble. Everyone else gets
            // dark text on a bubble whose tint is cleared again by clearColorFilter.
            if (message.UserModel != null && message.UserModel.Role == UserRoles.UserRole.AppOwner.value()) {
                subtitleView.setTextColor(Color.parseColor("#fcfffd"));
                NinePatchDrawable background = (NinePatchDrawable) this.getResources().getDrawable(
                        R.drawable.ls_bubble_white);
                background.setColorFilter(getResources().getColor(R.color.bcm_theme_color),
                        PorterDuff.Mode.SRC_ATOP);

                this.rootView.setBackground(background);
            } else if (message.UserModel != null && message.UserModel.Role == UserRoles.UserRole.Admin.value()) {
                subtitleView.setTextColor(Color.parseColor("#fcfffd"));
                NinePatchDrawable background = (NinePatchDrawable) this.getResources().getDrawable(
                        R.drawable.ls_bubble_white);
                background.setColorFilter(getResources().getColor(R.color.bcm_theme_color),
                        PorterDuff.Mode.SRC_ATOP);
                this.rootView.setBackground(background);

            } else {
                // Grey title and dark text are the defaults. UiUtils.setTextViewColor then
                // receives the user model, a grey fallback and the title view.
                titleView.setTextColor(Color.parseColor("#7f7f7f"));;
                subtitleView.setTextColor(Color.parseColor("#323232"));
                NinePatchDrawable background = (NinePatchDrawable) this.getResources().getDrawable(
                        R.drawable.ls_bubble_white);
                background.setColorFilter(getResources().getColor(R.color.bcm_theme_color),
                        PorterDuff.Mode.SRC_ATOP);
                background.clearColorFilter();
                this.rootView.setBackground(background);

                if (message.UserModel != null) {
                    UiUtils.setTextViewColor(message.UserModel, "#7f7f7f",  titleView);
                }

            }

            // This runs before the attachment block, which for photo and voice messages then sets
            // the same image view and hides the subtitle.
            EmojiCache.getEmoji(getContext(), message.Text, emojiImageView, subtitleView, null);

            // Only the first attachment is used. The attachment list must not be null.
            if (!message.getAttachmentList().isEmpty()) {

                // The chat id is the key when it is not empty, otherwise the message id is used.
                // getChatId must not return null.
                final String key = !message.getChatId().isEmpty() ? message.getChatId() : message.getMessageId();

                final String fileUrl = message.getAttachmentList().get(0).Url;
                final int fileType = message.getAttachmentList().get(0).FileType;
                // A tap on the bubble goes by the first attachment's type: audio goes to
                // onFileGet, photo goes to onImageGet, and any other type does nothing.
                rootView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(MediaTypes.MediaType.isSame(fileType, MediaTypes.MediaType.AUDIO))
                        {
                            if(attachmentListener!=null)
                            {
                                attachmentListener.onFileGet(fileUrl, key);
                            }
                        } else if(MediaTypes.MediaType.isSame(fileType, MediaTypes.MediaType.PHOTO))
                        {

                            if(attachmentListener!=null)
                            {
                                attachmentListener.onImageGet(fileUrl, key);
                            }
                        }
                    }
                });

                // For a type that is neither photo nor audio, only the voice button is hidden. The
                // image view and the voice time keep what they held before.
                voiceButton.setVisibility(View.GONE);
                if (MediaTypes.MediaType.isSame(fileType, MediaTypes.MediaType.PHOTO))
                {
                    UiUtils.loadImage(getContext(), fileUrl, emojiImageView);
                    emojiImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    emojiImageView.setVisibility(View.VISIBLE);
                    voiceButton.setVisibility(View.GONE);
                    voiceTimeView.setText("");
                } else if (MediaTypes.MediaType.isSame(fileType, MediaTypes.MediaType.AUDIO))
                {
                    voiceButton.setVisibility(View.VISIBLE);
                    emojiImageView.setVisibility(View.GONE);
                    emojiImageView.setImageDrawable(null);
                    // The duration in seconds is Minute * 60 + Second. For example, 1 minute and 5
                    // seconds gives 65, shown as 65'. The Minute > 0 check only skips adding zero.
                    int second = message.AttachmentList.get(0).Second;
                    if (message.AttachmentList.get(0).Minute > 0)
                    {
                        second = (message.AttachmentList.get(0).Minute * 60) + second;
                    }
                    voiceTimeView.setText(second + "'");
                }

                // Attachment messages show no text, so the subtitle is hidden and emptied.
                this.subtitleView.setVisibility(View.GONE);
                this.subtitleView.setText("");

            } else
            {
                // Without an attachment, the bubble's click handler is removed so a reused view
                // keeps no handler from an earlier message.
                this.rootView.setOnClickListener(null);
                voiceButton.setVisibility(View.GONE);
                voiceTimeView.setText("");
            }

            // While the voice clip plays, the button gets a looping fade animation. Otherwise any
            // animation is removed.
            if(message.isVoicePlaying())
            {
                voiceButton.setAnimation(getCustomAnimation());
            }
            else
            {
                voiceButton.setAnimation(null);
            }
        }
    }

    /**
     * The fade-out repeats forever and restarts each time, so the button blinks until the
     * animation is replaced.
     */
    private Animation getCustomAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.abc_fade_out);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        return animation;
    }

    public static SpannableStringBuilder makeAnnotateUserBold(String str) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean done = false;
        boolean firstClose = false;
        String tmp = str;
        while (!done)
        {
            // "@@" opens a run only when it comes before the next "##". When there is no "##",
            // indexOf gives -1, the test fails, and the rest is appended as it is, markers
            // included.
            if (tmp.indexOf("@@") >= 0 && tmp.indexOf("@@") < tmp.indexOf("##"))
            {
                int start = tmp.indexOf("@@");
                builder.append(tmp.substring(0, start));
                tmp = tmp.substring(start + "@@".length());
                firstClose = true;

            } else if (firstClose && (tmp.indexOf("##") >= 0))
            {
                int start = tmp.indexOf("##");
                builder.append(tmp.substring(0, start));
                tmp = tmp.substring(start + "##".length());

                // start is the length of the run just added, so the span covers exactly that run.
                // An empty run, as in "@@##", gets no span.
                int spanStart = builder.length() - start;
                int spanEnd = builder.length();
                if (spanStart >= 0 && spanEnd > spanStart)
                {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                firstClose = false;
            } else
            {
                builder.append(tmp);
                done = true;
            }
        }
        return builder;
    }

    public final void setAttachmentListener(AttachmentListener listener)
    {
        attachmentListener = listener;
    }

    public final void setShowOriContentListener(OriginalMessageView listener)
    {
        showOriContentListener = listener;
    }

    public final void setShowMoreListener(ObjectClickListener<Message> listener)
    {
        showMoreListener = listener;
    }
}
