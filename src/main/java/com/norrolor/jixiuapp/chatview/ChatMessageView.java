/*
 * Renders one chat message as a row holding both an own-message side and an other-user side,
 * inflated once and then rebound by update. update stores the message, fills one side and hides
 * the other according to IsMine, and sets the timestamp. Message text gets bold spans from the
 * @@...## markup handled by makeAnnotateUserBold, and the first attachment, if any, shows either
 * as a photo or as a voice button with its length in seconds. Taps go to three optional listeners
 * installed through setters; the shared handlers read the stored message, so update must run
 * before taps reach them. Callers can pair shouldDateTimeDisplay with setDateTimeVisibility to
 * show a timestamp only where the gap to another message exceeds five minutes.
 */
package com.norrolor.jixiuapp.chatview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.personalmodel.Attachment;
import com.norrolor.jixiuapp.basemodule.personalmodel.Message;
import com.norrolor.jixiuapp.chatlistener.MessageClickListener;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.ui.emoji.EmojiStore;
import com.norrolor.jixiuapp.ui.network.ActionConstants.MediaType;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.JodaTimeConverter;
import com.norrolor.rtmp.chat.listener.AttachmentListener;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ChatMessageView extends LinearLayout {
    /**
     * Set only by update and read by the shared listeners and by shouldDateTimeDisplay, so it
     * stays null until the first update.
     */
    private Message message;

    private AppUser appUser;

    private TextView dateTimeView;
    private TextView senderNameView;
    private TextView senderCommentView;
    private TextView selfCommentView;
    private ImageView senderImageView;
    private ImageView selfImageView;
    private ImageView selfEmojiView;
    private ImageView senderEmojiView;
    private ImageView selfVoiceButton;
    private ImageView senderVoiceButton;
    private RelativeLayout senderBubble;
    private RelativeLayout selfBubble;
    private TextView selfTimeCount;
    private TextView senderTimeCount;

    /**
     * Each listener may be null; every dispatch checks for null first, so an unset listener turns
     * the tap into a no-op.
     */
    private MessageClickListener messageClickListener;
    private EmojiClickListener emojiClickListener;
    private AttachmentListener attachmentListener;

    /**
     * Attached only to selfBubble; returning true consumes the long press, so Android does not
     * also deliver a normal click to the bubble's own click handler.
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (ChatMessageView.this.messageClickListener != null) {
                ChatMessageView.this.messageClickListener.OnOwnMessageClick(ChatMessageView.this.message);
            }

            return true;
        }
    };

    /**
     * Shared by the timestamp, sender name, sender comment and both avatars, so it tells them
     * apart by view identity or view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The timestamp has this listener attached, but its taps end here without any
            // callback.
            if (v == ChatMessageView.this.dateTimeView) return;

            // A tap on the sender's name and a tap on the sender's comment text both report
            // OnUserNameClick with the bound message.
            if (v.getId() == R.id.text_view_sender_name) {
                if (ChatMessageView.this.messageClickListener != null) {
                    ChatMessageView.this.messageClickListener.OnUserNameClick(ChatMessageView.this.message);
                }

            } else if (v.getId() == R.id.text_view_sender_comment) {
                if (ChatMessageView.this.messageClickListener != null) {
                    ChatMessageView.this.messageClickListener.OnUserNameClick(ChatMessageView.this.message);
                }

            } else if (v.getId() == R.id.text_view_self_comment) {

            } else if (v.getId() == R.id.image_view_sender) {
                // Both overloads fire for one tap, first with the user model and then with its id.
                // Nothing fires when UserModel is null, since reading AppUserId would throw.
                if (ChatMessageView.this.messageClickListener != null && ChatMessageView.this.message.UserModel != null) {
                    ChatMessageView.this.messageClickListener.OnUserImageClick(ChatMessageView.this.message.UserModel);
                    ChatMessageView.this.messageClickListener.OnUserImageClick(ChatMessageView.this.message.UserModel.AppUserId);
                }
            } else if (v.getId() == R.id.image_view_self) {
            }
        }
    };

    /**
     * All three constructors end in initViews, so the child views exist whichever constructor is
     * used.
     */
    public ChatMessageView(Context context) {
        super(context);
        initViews();
    }

    public ChatMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ChatMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates view_chatroom straight into this vertical LinearLayout and caches each child by id;
     * an id missing from that layout leaves its field null, and the setOnClickListener calls below
     * would then throw.
     */
    private void initViews() {
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(this.getContext(), R.layout.view_chatroom, this);
        this.dateTimeView = this.findViewById(R.id.text_view_datetime);
        this.senderNameView = this.findViewById(R.id.text_view_sender_name);
        this.senderCommentView = this.findViewById(R.id.text_view_sender_comment);
        this.selfCommentView = this.findViewById(R.id.text_view_self_comment);
        this.senderImageView = this.findViewById(R.id.image_view_sender);
        this.selfImageView = this.findViewById(R.id.image_view_self);
        this.selfEmojiView = this.findViewById(R.id.emoji_self);
        this.senderEmojiView = this.findViewById(R.id.emoji_sender);
        this.selfVoiceButton = this.findViewById(R.id.voice_btn_self);
        this.senderVoiceButton = this.findViewById(R.id.voice_btn_sender);
        this.senderBubble = this.findViewById(R.id.sender_bubble);
        this.selfBubble = this.findViewById(R.id.self_bubble);
        this.selfTimeCount = this.findViewById(R.id.time_count_self);
        this.senderTimeCount = this.findViewById(R.id.time_count_sender);

        // Only these five views share clickListener; the bubbles get their own tap handlers per
        // message in setIsSenderComment and setIsMyComment.
        this.dateTimeView.setOnClickListener(clickListener);
        this.senderNameView.setOnClickListener(clickListener);
        this.senderCommentView.setOnClickListener(clickListener);
        this.senderImageView.setOnClickListener(clickListener);
        this.selfImageView.setOnClickListener(clickListener);

        // Only the own bubble reports a long press, through OnOwnMessageClick.
        this.selfBubble.setOnLongClickListener(onLongClickListener);

    }

    /**
     * message must not be null, since IsMine and CreateDate are read from it directly. Each branch
     * hides the other side's views, so one view can be rebound between own and other messages.
     */
    public final void update(Message message) {
        this.message = message;

        if (this.message.IsMine) {
            setIsMyComment(this.message);

        } else {
            setIsSenderComment(this.message);

        }

        String dateTimeString = message.CreateDate;
        // Same-day timestamps show only hours and minutes; older ones go through the month/day
        // formatter with the localized month and day words and a colon separator.
        if (JodaTimeConverter.isTodayCheckin(dateTimeString)) {
            dateTimeView.setText(JodaTimeConverter.convertDateFormatPattern(dateTimeString, "HH:mm"));
        } else {
            dateTimeView.setText(JodaTimeConverter.convertDateFormatWithoutYear_Message(dateTimeString,
                    getContext().getString(R.string.month),
                    getContext().getString(R.string.day), ":"));
        }
    }

    /**
     * Binds the other-user side: avatar from the message's UserModel, display name, styled text,
     * and either an attachment handler or an emoji tap handler on senderBubble.
     */
    private void setIsSenderComment(final Message comment) {

        selfTimeCount.setVisibility(View.GONE);
        selfTimeCount.setText("");
        senderBubble.setVisibility(View.VISIBLE);
        selfBubble.setVisibility(View.GONE);
        // Without a UserModel or thumbnail URL, the default user_icon is drawn rounded in place of
        // a remote avatar.
        if (comment.UserModel != null && comment.UserModel.ThumbnailUrl != null) {
            AgmoImageLoader.roundImageLoad(getContext(), senderImageView, comment.UserModel.ThumbnailUrl, R.drawable.user_icon, 180);
        } else {
            senderImageView.setImageBitmap(AgmoImageLoader.getRoundedCornerBitmap(getContext(), R.drawable.user_icon, 180));

        }

        // The name is cleared rather than left as it was, so a rebound view never shows the
        // previous sender's name.
        if (comment.UserModel != null) {
            if (!TextUtils.isEmpty(comment.UserModel.getName())) {

                senderNameView.setText(comment.UserModel.getName());
            } else {
                senderNameView.setText("");

            }
        } else {
            senderNameView.setText("");

        }

        if (!TextUtils.isEmpty(comment.Text)) {
            senderCommentView.setText(makeAnnotateUserBold(comment.Text));

        } else {
            senderCommentView.setText("");
        }

        // Runs after the text is set and receives both the emoji image view and the comment view;
        // its boolean result is ignored here, unlike in the bubble tap handler below.
        EmojiStore.getEmoji(this.getContext(), comment.Text, senderEmojiView, senderCommentView);

        senderImageView.setVisibility(View.VISIBLE);
        senderNameView.setVisibility(View.VISIBLE);
        senderCommentView.setVisibility(View.VISIBLE);
        selfImageView.setVisibility(View.GONE);
        selfCommentView.setVisibility(View.GONE);

        // Only the first attachment is shown and dispatched; getAttachmentList must not return
        // null.
        if(!comment.getAttachmentList().isEmpty()) {


            // The file key is the chat id unless that is empty, in which case the message id is
            // used; getChatId must not return null, since isEmpty is called on it.
            final String fileKey = !comment.getChatId().isEmpty() ? comment.getChatId() : comment.getMessageId();
            final String url = comment.getAttachmentList().get(0).Url;
            final int fileType = comment.getAttachmentList().get(0).FileType;

            // The handler captures url, fileKey and fileType from this bind, so it is replaced on
            // every update. Audio goes to onFileGet, photo goes to onImageGet, and any other type
            // does nothing on tap.
            senderBubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MediaType.isSame(fileType, MediaType.AUDIO)) {

                        if (attachmentListener != null) {
                            attachmentListener.onFileGet(url, fileKey);
                        }

                    } else if (MediaType.isSame(fileType, MediaType.PHOTO)) {
                        if (attachmentListener != null) {
                            attachmentListener.onImageGet(comment.getAttachmentList().get(0).Url, fileKey);
                        }
                    }

                }
            });

            // Photos reuse the emoji image view, cropped to fill. Every non-photo type is laid out
            // as a voice message with its duration, even though only audio reacts to a tap.
            if (MediaType.isSame(fileType, MediaType.PHOTO)) {
                AgmoImageLoader.gliderLoaderWithGif(getContext(), url, senderEmojiView);
                senderEmojiView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                senderEmojiView.setVisibility(View.VISIBLE);
                senderVoiceButton.setVisibility(View.GONE);
                senderTimeCount.setText("");
                senderTimeCount.setVisibility(View.GONE);

            } else {
                senderEmojiView.setVisibility(View.GONE);
                senderVoiceButton.setVisibility(View.VISIBLE);
                senderTimeCount.setText(getTime(comment.getAttachmentList().get(0)));
                senderTimeCount.setVisibility(View.VISIBLE);
            }

        }else {

            // Without attachments, the duration label and voice button are hidden, and a bubble
            // tap asks EmojiStore.getEmoji about the text, reporting the emoji link only when that
            // call returns true.
            senderTimeCount.setText("");
            senderTimeCount.setVisibility(View.GONE);
            senderBubble.setOnClickListener(null );
            senderVoiceButton.setVisibility(View.GONE);

            senderBubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EmojiStore.getEmoji(ChatMessageView.this.getContext(), comment.Text, selfEmojiView, selfCommentView)) {
                        if (emojiClickListener != null) {
                            emojiClickListener.onEmojiGet(EmojiStore.getEmojiLink(getContext(), comment.Text));
                        }
                    }

                }
            });

        }

        // The blink animation follows isVoicePlaying and is applied or cleared on every bind, so a
        // rebound row stops blinking when its new message is not playing.
        applyVoiceAnimation(comment.isVoicePlaying(), senderVoiceButton);
    }



    /**
     * Binds the own side. The avatar comes from UserCache's thumbnail rather than from the
     * message, the sender name is hidden, and the attachment and emoji handling mirror
     * setIsSenderComment on the self views.
     */
    private void setIsMyComment(final Message comment) {
        selfTimeCount.setText("");
        selfTimeCount.setVisibility(View.GONE);
        senderBubble.setVisibility(View.GONE);
        selfBubble.setVisibility(View.VISIBLE);

        if (UserCache.getInstance(this.getContext()).ThumbnailUrl != null) {

            AgmoImageLoader.glideRoundImageLoad(getContext(), selfImageView, UserCache.getInstance(this.getContext()).ThumbnailUrl);

        } else {
            selfImageView.setImageBitmap(AgmoImageLoader.getRoundedCornerBitmap(this.getContext(), R.drawable.user_icon, 180));

        }

        if (!TextUtils.isEmpty(comment.Text)) {
            selfCommentView.setText(makeAnnotateUserBold(comment.Text));

        } else {
            selfCommentView.setText("");
        }

        EmojiStore.getEmoji(this.getContext(), comment.Text, selfEmojiView, selfCommentView);

        senderImageView.setVisibility(View.GONE);
        senderNameView.setVisibility(View.GONE);
        senderCommentView.setVisibility(View.GONE);
        selfImageView.setVisibility(View.VISIBLE);
        selfCommentView.setVisibility(View.VISIBLE);

        // Same first-attachment rules as the other side: the chat id or message id is the key,
        // audio goes to onFileGet, and photo goes to onImageGet.
        if(!comment.getAttachmentList().isEmpty()) {

            final String fileKey = !comment.getChatId().isEmpty() ? comment.getChatId() : comment.getMessageId();
            final String url = comment.getAttachmentList().get(0).Url;
            final int fileType = comment.getAttachmentList().get(0).FileType;

            selfBubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MediaType.isSame(fileType, MediaType.AUDIO)) {

                        if (attachmentListener != null) {
                            attachmentListener.onFileGet(url, fileKey);
                        }

                    } else if (MediaType.isSame(fileType, MediaType.PHOTO)) {
                        if (attachmentListener != null) {
                            attachmentListener.onImageGet(comment.getAttachmentList().get(0).Url, fileKey);
                        }
                    }

                }
            });

            if (MediaType.isSame(fileType, MediaType.PHOTO)){
                AgmoImageLoader.gliderLoaderWithGif(getContext(), url, selfEmojiView);
                selfEmojiView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                selfEmojiView.setVisibility(View.VISIBLE);
                selfVoiceButton.setVisibility(View.GONE);
                selfTimeCount.setVisibility(View.GONE);
                selfTimeCount.setText("");

            } else {
                selfTimeCount.setVisibility(View.VISIBLE);
                selfTimeCount.setText(getTime(comment.getAttachmentList().get(0)));
                selfVoiceButton.setVisibility(View.VISIBLE);
                selfEmojiView.setVisibility(View.GONE);
            }

        }else {

            selfTimeCount.setVisibility(View.GONE);
            selfTimeCount.setText("");

            selfBubble.setOnClickListener(null );
            selfVoiceButton.setVisibility(View.GONE);
            selfBubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EmojiStore.getEmoji(ChatMessageView.this.getContext(), comment.Text, selfEmojiView, selfCommentView)) {
                        if (emojiClickListener != null) {
                            emojiClickListener.onEmojiGet(EmojiStore.getEmojiLink(getContext(), comment.Text));
                        }
                    }

                }
            });
        }

        applyVoiceAnimation(comment.isVoicePlaying(), selfVoiceButton);
    }

    /**
     * Visibility is only changed here; update never touches it, so a rebound row keeps whatever
     * the caller set last.
     */
    public final void setDateTimeVisibility(boolean flag) {

        if (flag) {
            this.dateTimeView.setVisibility(View.VISIBLE);

        } else {
            this.dateTimeView.setVisibility(View.GONE);

        }

    }

    /**
     * Compares this row's CreateDate with nextMessage's through
     * JodaTimeConverter.getTimeDiffInMillis against 1000*60*5 = 300,000 ms; a gap of exactly five
     * minutes returns false. Throws NullPointerException if update has not run, because
     * this.message is still null.
     */
    public final boolean shouldDateTimeDisplay(Message nextMessage) {
        return JodaTimeConverter.getTimeDiffInMillis(this.message.CreateDate, nextMessage.CreateDate) > (1000 * 60 * 5);
    }

    // Text enclosed in "@@" ... "##" is appended without the markers and styled bold.
    public static SpannableStringBuilder makeAnnotateUserBold(String text) {

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Null or empty text yields an empty builder.
        if ((TextUtils.isEmpty(text))) {
            return ssb;
        }

        String startMarker = "@@";
        String endMarker = "##";
        boolean isAtSymbol = false;
        boolean isComplete = false;
        String string = text;
        // Each pass consumes the text up to the next marker. Example: "hi @@Ann## ok" appends "hi
        // " and sets isAtSymbol, then appends "Ann" and bolds positions 3 to 6, then appends "
        // ok", giving "hi Ann ok" with only Ann bold.
        while (!isComplete) {
            int firstStartMarkerIndex = string.indexOf(startMarker);
            int firstEndMarkerIndex = string.indexOf(endMarker);
            // A start marker counts only if it comes before the first end marker. If "##" comes
            // first, or "@@" has no "##" at all (indexOf gives -1), the whole remaining text is
            // appended as is, markers included.
            if (firstStartMarkerIndex >= 0 && firstStartMarkerIndex < firstEndMarkerIndex) {

                int startMarkerIndex = string.indexOf(startMarker);
                String sub = string.substring(0, startMarkerIndex);
                ssb.append(sub);
                string = string.substring(startMarkerIndex + startMarker.length());
                isAtSymbol = true;

            } else if (isAtSymbol && string.indexOf(endMarker) >= 0) {
                int endMarkerIndex = string.indexOf(endMarker);
                String sub = string.substring(0, endMarkerIndex);
                ssb.append(sub);
                string = string.substring(endMarkerIndex + endMarker.length());
                // start is where sub begins in the builder; "@@##" gives an empty sub, so start
                // equals end and no span is set.
                int start = ssb.length() - sub.length();
                int end = ssb.length();
                if (!((start < 0) || (end <= start))) {
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                isAtSymbol = false;

            } else {
                ssb.append(string);
                isComplete = true;
            }
        }
        return ssb;
    }

    private void applyVoiceAnimation(boolean isSet, View view) {

        if (isSet) {
            view.setAnimation(getCustomAnimation());

        } else {
            // Clearing the animation stops any blinking left from an earlier bind.
            view.setAnimation(null);
        }
    }

    /**
     * Builds a new fade-out animation on each call and repeats it without end, restarting each
     * cycle, so the voice button blinks while playback is flagged.
     */
    private Animation getCustomAnimation() {

        Animation animation = AnimationUtils.loadAnimation(getContext(), cn.pedant.SweetAlert.R.anim.abc_fade_out);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);

        return animation;
    }

    /**
     * Handlers read the listener fields at tap time, so a listener set after update still receives
     * later taps.
     */
    public final void setOnMessageClick(MessageClickListener listener) {
        this.messageClickListener = listener;
    }

    public final void setAttachmentListener(AttachmentListener attachmentListener) {
        this.attachmentListener = attachmentListener;
    }

    public final void setEmojiClickListener(EmojiClickListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }

    /**
     * Returns the total seconds followed by an apostrophe; Minute 1 and Second 5 give 5 + 60 = 65,
     * then "65'". A Minute of zero or less adds nothing.
     */
    public static String getTime(Attachment attachment){

        int sec = attachment.Second;

        if (attachment.Minute > 0){

            sec = sec + (60 * attachment.Minute);
        }

        return String.valueOf(sec) + "'";
    }

    /**
     * Receives the link that EmojiStore.getEmojiLink returns for the tapped message text.
     */
    public static interface EmojiClickListener {
        void onEmojiGet(String url);
    }

    public final void setAppUser(AppUser appUser) {
        this.appUser = appUser;
    }

}
