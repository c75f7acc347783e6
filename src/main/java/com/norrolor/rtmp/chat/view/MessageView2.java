/*
 * Chat row view that renders one Message into an inflated layout and forwards taps to listeners
 * set by its owner. update hides the row for a null message. Otherwise it runs the background,
 * name, text, image and translation steps in that order. setImage and setTranslate first clear
 * what an earlier message left behind, so one view can be rebound to another message. Listener
 * fields are read only when a tap happens, so the setters work whether they are called before or
 * after update.
 */
package com.norrolor.rtmp.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.emoji.EmojiCache;
import com.norrolor.emoji.ImageDownloader;
import com.norrolor.jixiuapp.basemodule.model.ThemeSetting;
import com.norrolor.jixiuapp.basemodule.enums.MediaTypes;
import com.norrolor.jixiuapp.basemodule.enums.UserRoles;
import com.norrolor.jixiuapp.basemodule.personalmodel.Message;
import com.norrolor.rtmp.R;
import com.norrolor.rtmp.RtmpModule;
import com.norrolor.rtmp.chat.listener.AttachmentListener;
import com.norrolor.rtmp.chat.listener.MessageClickListener;
import com.norrolor.rtmp.chat.listener.UserTagListener;
import com.norrolor.rtmp.helper.CommonUtils;
import com.norrolor.rtmp.helper.UiUtils;

public final class MessageView2 extends LinearLayout {

	private TextView messageText, nameText;
	private ImageView imageView, translateIcon;
	private ViewGroup contentLayout;
	private ImageDownloader.DownloadCallback emojiDownloadListener;
	private AttachmentListener attachmentListener;
	private MessageClickListener translatedListener;
	private UserTagListener<Message> tagUserListener;
	
	public MessageView2(Context context, int id) {
		super(context);

		// Inflates the given layout into this view; setName, setMessage and setImage skip their
		// work when the layout lacks their view.
		View.inflate(getContext(),id, this);
		messageText =  findViewById(R.id.bcm_message);
		nameText =  findViewById(R.id.bcm_name);
		imageView = findViewById(R.id.bcm_image);
		contentLayout = findViewById(R.id.bcm_layout);
		translateIcon = findViewById(R.id.bcm_translate);
	}
	
	public void update(final Message message) {
		
		// A null message hides the whole row instead of clearing each child.
		if(message == null) {
			this.setVisibility(View.GONE);
		} else {
			this.setVisibility(View.VISIBLE);
			setBG(message);
			setName(message);
			setMessage(message);
			setImage(message);
			setTranslate(message);
		}
		
	}
	
	public void setName(final Message message) {
		
		if(nameText != null) {
			
			// Zero means no usable theme color. A missing setting, an empty value or a parse
			// failure all end at the default color, and so does a value of fully transparent
			// black, which parses to 0.
			int nameColor =  0;
			if(message.getUserModel().ThemeSettingList != null && !message.getUserModel().ThemeSettingList.isEmpty()) {
				
				// Only the first theme setting is read as the name color.
				ThemeSetting name = message.getUserModel().ThemeSettingList.get(0);
				if(!TextUtils.isEmpty(name.getColumnValue())) {
					
					try {
						nameColor = Color.parseColor(name.getColumnValue());
					} catch (StringIndexOutOfBoundsException e) {
						nameColor =  getResources().getColor(R.color.bcm_text_normal_color);
					} catch (IllegalArgumentException e) {
						nameColor =  getResources().getColor(R.color.bcm_text_normal_color);
					}
	
				}
			}
			
			if(nameColor == 0) {
				nameColor = getResources().getColor(R.color.bcm_text_normal_color);
			}
			
			nameText.setTextColor(nameColor); 
			nameText.setText((message.UserModel.getName("")));
			nameText.setSelected(true);
			// The listener field is read at click time, so a listener set after update still
			// receives taps.
			nameText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					if(tagUserListener != null) {
						tagUserListener.onClick(message);
					}
					
				}
			});
			
		}

	}
	
	public void setMessage(Message message) {
		
		if(messageText != null) {
			messageText.setText(EmojiCache.makeAnnotateUserBold(message.getText()));
		}
		
	}

	public void setImage(final Message message) {
		
		if (imageView != null) {
			// Clears every trace of a previous message first, since this view is rebound by each
			// update call.
			imageView.setVisibility(View.GONE);
			imageView.setImageDrawable(null);
			imageView.setOnClickListener(null);
			imageView.clearColorFilter();

			ViewGroup.LayoutParams params = imageView.getLayoutParams();
			// Photos show as a 40 dp square thumbnail cropped to fill it; the non-photo branch
			// replaces this size.
			params.height = CommonUtils.dpToPx(getContext(), 40);
			params.width = CommonUtils.dpToPx(getContext(), 40);
			imageView.setLayoutParams(params);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

			String str = message.Text;
			EmojiCache.getEmoji(getContext(),  str, imageView, messageText, emojiDownloadListener);

			if (!message.getAttachmentList().isEmpty()) {

				imageView.setVisibility(View.VISIBLE);

				final String chatId;
				// Falls back to the message id when the chat id is empty, and the chosen id is
				// what the attachment listener receives.
				if(!message.getChatId().isEmpty()) {
					chatId = message.getChatId();
				} else {
					chatId = message.getMessageId();
				}

				// Only the first attachment is shown and made clickable.
				final String url = message.getAttachmentList().get(0).Url;

				if (MediaTypes.MediaType.isSame(
						message.getAttachmentList().get(0).FileType, MediaTypes.MediaType.PHOTO)) {

					UiUtils.loadImage(getContext(),
							message.getAttachmentList().get(0).Url, imageView);
					imageView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (attachmentListener != null) {
								attachmentListener.onImageGet(url, chatId);
							}
						}

					});

				} else {

					// Non-photo attachments show the speaker icon at its own size rather than in
					// the 40 dp box.
					ViewGroup.LayoutParams params1 = imageView.getLayoutParams();
					params1.height =  LinearLayout.LayoutParams.WRAP_CONTENT;
					params1.width = LinearLayout.LayoutParams.WRAP_CONTENT;
					imageView.setLayoutParams(params1);

					imageView.setImageResource(R.drawable.ls_speaker_icon);
					// Without a user model the sender counts as neither the owner nor the current
					// user, so the icon gets tinted.
					boolean isAppOwner = (message.getUserModel() != null ? UserRoles.UserRole
							.convert(message.getUserModel().Role) == UserRoles.UserRole.AppOwner
							: false);
					boolean isUser = (message.getUserModel() != null && message
							.getUserModel().AppUserId != null
							&& RtmpModule.getUser() != null
							&& RtmpModule.getUser().AppUserId != null && RtmpModule
							.getUser().AppUserId
							.equals(message.getUserModel().AppUserId));
					// tint the speaker icon for messages from other, non-owner users
					if (!isAppOwner && !isUser) {
						imageView.setColorFilter(getResources().getColor(R.color.bcm_theme_color), PorterDuff.Mode.SRC_ATOP);
					}
					imageView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							if (attachmentListener != null) {
								attachmentListener.onFileGet(url, chatId);
							}

						}
					});
				}

			}

			// The blink animation follows the playing flag even when no attachment is visible.
			if (message.isVoicePlaying()) {
				imageView.setAnimation(getCustomAnimation());
			} else {
				imageView.setAnimation(null);
			}

		}

	}

	public void setBG(final Message message) {

		contentLayout.setBackgroundResource(R.drawable.bcm_corners_shape);

		// For text color, the current user's own messages get the name color, the app owner gets
		// the theme color and everyone else gets the normal color; the self check wins even when
		// the sender is also the owner.
		int id = R.color.bcm_text_normal_color;
		if (message.getUserModel().AppUserId.equals(RtmpModule.getUser()
				.AppUserId)) {
			id = R.color.bcm_text_name_color;
		} else if (UserRoles.UserRole.convert(message.getUserModel().Role) == UserRoles.UserRole.AppOwner) {
			id = R.color.bcm_theme_color;
		}
		
		if(messageText != null) 
			messageText.setTextColor(getResources().getColor(id));
	}

	public void setTranslate(final Message message) {

		translateIcon.setVisibility(View.GONE);
		translateIcon.setOnClickListener(null);
		// The icon shows when at least one translation entry is marked translated, and a tap hands
		// the whole message to the translated listener.
		if (message.getTranslationList() != null) {
			for (int index = 0; index < message.getTranslationList().size(); index++) {

				if (message.getTranslationList().get(index).isTranslated()) {

					translateIcon.setVisibility(View.VISIBLE);
					translateIcon.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (translatedListener != null) {
								translatedListener.onClick(message);
							}

						}

					});

				}

			}
		}
	}

	public void setOnEmojiDownloadListener(ImageDownloader.DownloadCallback listener) {
		this.emojiDownloadListener = listener;
	}

	public void setOnMessageAttachmentListener(AttachmentListener listener) {
		this.attachmentListener = listener;
	}

	public void setOnMessageTranslatedListener(MessageClickListener listener) {
		this.translatedListener = listener;
	}
	
	/**
	 * Builds a new fade-out animation that restarts forever, so the voice icon keeps blinking
	 * until setImage clears it for a message that is not playing.
	 */
	private Animation getCustomAnimation() {
		Animation animation = AnimationUtils.loadAnimation(getContext(),
				R.anim.abc_fade_out);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		return animation;
		
	}

	public void setOnTagUserListener(UserTagListener<Message> listener) {
		this.tagUserListener = listener;
	}
	
}
