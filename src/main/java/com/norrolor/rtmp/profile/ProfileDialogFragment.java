/*
 * Shows a user's profile in a dialog: name, round avatar, follower and following counts, and
 * follow, feature and message buttons whose roles depend on the dialog type and on whether the
 * profile is the current user's own. newInstance stores the user as JSON plus flags in the
 * arguments, onCreate reads them back and builds the presenters, onCreateView binds the views, and
 * onViewCreated fills them and queues a statistics job. Follow changes go through FollowPresenter
 * and come back in followCallback, feature changes go through LiveChannelPresenter with
 * userListListener as callback, and results are passed on to the ProfileDialogListener given to
 * setListener. Both presenters and the event bus subscription are active only between onStart and
 * onStop.
 */
package com.norrolor.rtmp.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.follow.FollowPresenter;
import com.norrolor.jixiuapp.follow.FollowPresenterImpl;
import com.norrolor.jixiuapp.follow.view.FollowUserView;
import com.jixiuapp.android.app.R;
import com.norrolor.rtmp.RtmpModule;
import com.norrolor.rtmp.helper.CircleCropTransformation;
import com.norrolor.rtmp.helper.UiUtils;
import com.norrolor.rtmp.live.event.UserStatisticEvent;
import com.norrolor.rtmp.live.job.UserStatisticTask;
import com.norrolor.rtmp.live.presenter.LiveChannelPresenter;
import com.norrolor.rtmp.live.view.LiveChannelListenerAdapter;
import com.norrolor.rtmp.model.LiveStreamUser;
import com.norrolor.rtmp.model.LiveUserType;
import com.norrolor.rtmp.userlist.BroadcastUserListDialog;
import com.norrolor.rtmp.view.IconButton;

import java.util.ArrayList;
import java.util.List;

public final class ProfileDialogFragment extends DialogFragment {

	/**
	 * Bundle keys for the arguments written by newInstance and read back in onCreate.
	 */
	private static final String LIVE_STREAM_USER = "com.norrolor.rtmp.profile.LIVE_STREAM_USER";
	private static final String DIALOG_TYPE = "com.norrolor.rtmp.profile.DIALOG_TYPE";
    private static final String IS_FEATURE = "com.norrolor.rtmp.profile.IS_FEATURE";
    private static final String IS_ONLINE = "com.norrolor.rtmp.profile.IS_ONLINE";
	/**
	 * BROADCAST shows the feature button and turns the third button into a connect control; SIMPLE
	 * hides the feature button and makes the third button a private message button.
	 */
	public static enum DialogType {
		BROADCAST(0), SIMPLE(1);

		private int typeValue;

		private DialogType(int type) {
			typeValue = type;
		}

		public int getTypeValue() {
			return typeValue;
		}

		/**
		 * Scans values() for a matching int and falls back to SIMPLE for anything unknown, so
		 * getDialogType(7) returns SIMPLE while 0 returns BROADCAST.
		 */
		public static DialogType getDialogType(int type) {
			for (int i = 0; i < DialogType.values().length; i++) {
				if (type == DialogType.values()[i].getTypeValue()) {
					return DialogType.values()[i];
				}
			}

			return SIMPLE;
		}
	}

	/**
	 * Parsed from the JSON argument; its follow flag is changed in place by the follow callbacks.
	 */
	private LiveStreamUser user;
	private FollowPresenter followPresenter;
	private TextView nameView;
	private TextView followerCountView;
	private TextView followingCountView;
    /**
     * Both counts stay 0 until a UserStatisticEvent arrives; a successful follow or unfollow then
     * adjusts the follower count locally by one.
     */
    private int followerCount = 0;
    private int followingCount = 0;

	private IconButton followButton;
	private IconButton featureButton;
	private IconButton messageButton;
	private ImageView avatarView;

	private ImageButton closeButton;

	private FrameLayout dialogFrame;
	private ProfileDialogListener listener;
	private DialogType dialogType;
	/**
	 * Starts from the IS_FEATURE argument and is flipped as soon as a feature request is sent,
	 * before any result returns.
	 */
	private boolean featured = false;
    /**
     * Only the four-argument newInstance stores IS_ONLINE; with the three-argument one onCreate
     * reads the default false.
     */
    private boolean online = false;

	private LiveChannelPresenter liveStreamPresenter;

	/**
	 * Leaves IS_ONLINE out, so in BROADCAST mode the third button is shown gray with no click
	 * handler.
	 */
	public static ProfileDialogFragment newInstance(LiveStreamUser user, DialogType dType, boolean isFeature) {
		Bundle args = new Bundle();
		args.putString(ProfileDialogFragment.LIVE_STREAM_USER, user.toJson());
		args.putInt(ProfileDialogFragment.DIALOG_TYPE, dType.getTypeValue());
		args.putBoolean(ProfileDialogFragment.IS_FEATURE, isFeature);

		ProfileDialogFragment f = new ProfileDialogFragment();
		f.setArguments(args);
		return f;
	}

    public static ProfileDialogFragment newInstance(LiveStreamUser user, DialogType dType, boolean isFeature, boolean isOnline) {
        Bundle args = new Bundle();
        args.putString(ProfileDialogFragment.LIVE_STREAM_USER, user.toJson());
        args.putInt(ProfileDialogFragment.DIALOG_TYPE, dType.getTypeValue());
        args.putBoolean(ProfileDialogFragment.IS_FEATURE, isFeature);
        args.putBoolean(ProfileDialogFragment.IS_ONLINE, isOnline);

        ProfileDialogFragment f = new ProfileDialogFragment();
        f.setArguments(args);
        return f;
    }

	/**
	 * Returns this so it can be chained straight after newInstance.
	 */
	public ProfileDialogFragment setListener(ProfileDialogListener l) {
		listener = l;
		return this;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Uses the ProfilePopDialog style; the dialog's content comes from onCreateView.
		return new Dialog(getActivity(), R.style.ProfilePopDialog);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If DIALOG_TYPE were absent, getInt would return 0, which maps to BROADCAST rather than
		// the SIMPLE fallback.
		dialogType = DialogType.getDialogType(getArguments().getInt(ProfileDialogFragment.DIALOG_TYPE));
		user = LiveStreamUser.parse(getArguments().getString(ProfileDialogFragment.LIVE_STREAM_USER));
		featured = getArguments().getBoolean(ProfileDialogFragment.IS_FEATURE, false);
        online = getArguments().getBoolean(ProfileDialogFragment.IS_ONLINE, false);

		// Both presenters must exist before onStart, which starts them, and before any click
		// handler sends a request.
		followPresenter = new FollowPresenterImpl(followCallback);
		liveStreamPresenter = new LiveChannelPresenter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bcm_simple_profile, container, false);
		nameView = view.findViewById(R.id.bcm_name);
		followerCountView = view.findViewById(R.id.bcm_follower);
        followingCountView = view.findViewById(R.id.bcm_following);
		followButton = view.findViewById(R.id.bcm_button_one);
		featureButton = view.findViewById(R.id.bcm_button_two);
		messageButton = view.findViewById(R.id.bcm_button_three);
		avatarView = view.findViewById(R.id.bcm_image);
		closeButton = view.findViewById(R.id.bcm_button_close);
		dialogFrame = view.findViewById(R.id.bcm_dialog_frame);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        updateFollowerCount();
        updateFollowingCount();
		// Tags the job with this instance's hashCode so onEventMainThread can ignore statistics
		// meant for other dialogs.
		RtmpModule.getJobManager().addJob(new UserStatisticTask(user.getAppUserBasicModel().AppUserId, hashCode()));
		nameView.setText(user.getAppUserBasicModel().getName(""));
		UiUtils.loadImage(getContext(), user.getAppUserBasicModel().ThumbnailUrl).placeholder(R.drawable.personal_ph_round).centerCrop()
				.transform(new CircleCropTransformation(getContext())).into(avatarView);
		String mesageText = "";

        featureButton.setIcon(R.drawable.ls_white_featured_icon);

        // On the current user's own profile all three action buttons are hidden, though the follow
        // listener is still attached below.
        if (user.getAppUserBasicModel().equals(RtmpModule.getUser())) {
            featureButton.setVisibility(View.GONE);
            messageButton.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
        } else if (dialogType == DialogType.BROADCAST) {
			featureButton.setVisibility(View.VISIBLE);
			mesageText = getString(R.string.bmc_connect);

            // The third button has three states: gray and inert when offline, green and ending
            // co-hosting when the user is already McCo, otherwise a connect request through
            // featureClickListener.
            if (!online) {
                messageButton.setBackgroundResource(R.drawable.bcm_buttom_gray);

            } else if (LiveUserType.getLiveType(user.getLiveStreamUserType()) == LiveUserType.McCo) {
				messageButton.setBackgroundResource(R.drawable.bcm_button_green);
                messageButton.setOnClickListener(dismissClickListener);

            } else {
                messageButton.setOnClickListener(featureClickListener);
            }

            // featureClickListener serves both buttons and tells them apart by comparing the
            // clicked view.
            featureButton.setOnClickListener(featureClickListener);
			messageButton.setIcon(R.drawable.ls_white_live_stream_icon);

		} else {
			featureButton.setVisibility(View.GONE);
			mesageText = getString(R.string.bmc_pm);
			messageButton.setOnClickListener(messageClickListener);
            // The feature button is hidden in SIMPLE mode and gets no handler.
            featureButton.setOnClickListener(null);

			messageButton.setIcon(R.drawable.ls_white_message_icon);
		}
		followButton.setOnClickListener(followClickListener);
		messageButton.setText(mesageText);

		dialogFrame.setOnClickListener(closeClickListener);
		closeButton.setOnClickListener(closeClickListener);
        // Run last so the initial text and colors match the user's follow flag and the featured
        // argument.
        updateFollowButton();
        updateFeatureButton();
	}

	/**
	 * A followed user shows a green button with a tick; otherwise it is red with an add-user icon.
	 */
	private void updateFollowButton(){
		String text ="";
		if(user.getAppUserBasicModel().isFollowing()){
			text = getString(R.string.bcm_followed);
			followButton.setIcon(R.drawable.ls_white_tick_icon_white);
			followButton.setBackgroundResource(R.drawable.bcm_button_green);
		} else {
			text = getString(R.string.bmc_following);
			followButton.setIcon(R.drawable.ls_white_adduser_icon);
			followButton.setBackgroundResource(R.drawable.bcm_button_red);
		}

		followButton.setText(text);
	}

    /**
     * Red invites featuring the user; green shows the user is already featured.
     */
    private void updateFeatureButton(){
        if(!featured){
            featureButton.setText(R.string.bmc_feature_that_user);
            featureButton.setBackgroundResource(R.drawable.bcm_button_red);
        } else {
            featureButton.setText(R.string.bmc_already_feature_that_user);
            featureButton.setBackgroundResource(R.drawable.bcm_button_green);
        }
    }


    /**
     * Tells the listener, if any, to end co-hosting with this user, and dismisses the dialog
     * whether or not a listener exists.
     */
    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onBroadcastDismissCoMc(user);
            }
            dismiss();
        }
    };

    /**
     * Defaults to false, so the connect button only shows an error toast unless
     * setMcRecording(true) was called.
     */
    private boolean mcRecording = false;
    public ProfileDialogFragment setMcRecording(boolean value) {
        mcRecording = value;
        return this;
    }

	private View.OnClickListener featureClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Sends an add or remove request depending on the current flag, then flips the flag
			// and redraws without waiting for the presenter's result.
			if (featureButton == v) {
				if (!featured) {
					liveStreamPresenter.changeUserLiveType(userListListener, LiveUserType.FeatureUser,
									user.getAppUserBasicModel().AppUserId);
				} else {
					liveStreamPresenter.removeFeatureUser(userListListener,
                            user.getAppUserBasicModel().AppUserId);
				}

				featured = !featured;
                updateFeatureButton();

			} else if (messageButton == v) {
                // Connecting needs both a listener and an active Mc recording; otherwise a short
                // toast is shown and nothing is sent.
                if (listener == null || !mcRecording) {
                    Toast.makeText(getContext(), R.string.bcm_broadcast_error_1, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Asks for confirmation first; only on confirmation is the listener told and the
                // dialog closed.
                BroadcastUserListDialog.AskForBroadcastComcCheck(ProfileDialogFragment.this.getContext(), user.getAppUserBasicModel(), new BroadcastUserListDialog.ConfirmResultCallback() {
                    @Override
                    public void onResult(AppUser user) {
                        // The outer class name is needed here because the callback's parameter,
                        // also called user, hides the field.
                        listener.onBroadcastClick(ProfileDialogFragment.this.user.getAppUserBasicModel());
                        dismiss();
                    }
                },  R.string.bcm_message_to_comc_ask);

			}

		}
	};

	private View.OnClickListener messageClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Without a listener the click does nothing and the dialog stays open.
			if (messageButton == v && listener != null) {
				listener.onPersonalMessageClick(user.getAppUserBasicModel());
			}
		}
	};

	private View.OnClickListener closeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dismiss();
		}
	};

	private View.OnClickListener followClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == followButton) {
				// Chooses unfollow or follow from the flag as it is now; the flag itself changes
				// only in followCallback's success methods.
				if (user.getAppUserBasicModel().isFollowing()) {
					followPresenter.unFollowUser(user.getAppUserBasicModel().AppUserId);
				} else {
					followPresenter.followUser(user.getAppUserBasicModel().AppUserId);
				}
			}

		}
	};

	/**
	 * Only the follow and unfollow success methods act; list results and failures are ignored, so
	 * a failed request leaves the button unchanged.
	 */
	private FollowUserView followCallback = new FollowUserView() {

        @Override
        public void getFollowingUserListSuccess(ArrayList<AppUser> result) {

        }

        @Override
        public void getFollowingUserListFailed(MyException ex) {

        }

        @Override
        public void getFollowerUserListSuccess(ArrayList<AppUser> result) {

        }

        @Override
        public void getFollowerUserListFailed(MyException ex) {

        }

        @Override
        public void hasMoreList(boolean result) {

        }

        @Override
        public void onLoadMore(ArrayList<AppUser> result) {

        }

        @Override
        public void followUserSuccessful() {
            // Flips the flag, redraws, and raises the shown count, for example from 10 to 11,
            // before telling the listener.
            user.getAppUserBasicModel().setFollowing(true);
            updateFollowButton();
            followerCount++;
            updateFollowerCount();
            if (listener != null) {
                listener.onUpdateFollowing(user.getAppUserBasicModel());
            }
        }

        @Override
        public void followUserFailed(MyException ex) {

        }

        @Override
        public void unFollowUserSuccessful() {
            user.getAppUserBasicModel().setFollowing(false);
            updateFollowButton();
            // Mirrors the follow case, for example 11 back to 10.
            followerCount--;
            updateFollowerCount();
            if (listener != null) {
                listener.onUpdateFollowing(user.getAppUserBasicModel());
            }
        }

        @Override
        public void unFollowUserFailed(MyException ex) {

        }


	};

    /**
     * Forwards feature changes to the dialog's listener together with the profile's user.
     */
    private LiveChannelListenerAdapter userListListener = new LiveChannelListenerAdapter() {
        @Override
        public void changeUserType(List<LiveStreamUser> result) {
            // The adapter's base method is empty, so this call has no effect beyond keeping the
            // override chain.
            super.changeUserType(result);
                if (listener != null) {
                    listener.onUpdateList(result, user.getAppUserBasicModel());
                }
        }

        //The callback when the host removes a audience's featured status successfully.
        @Override
        public void removeUserFeatureResult(List<LiveStreamUser> result) {
            super.removeUserFeatureResult(result);
                if (listener != null) {
                    // A removal passes a null list; the listener gets only the affected user.
                    listener.onUpdateList(null, user.getAppUserBasicModel());
                }

        }

    };

	@Override
	public void onStart() {
		super.onStart();
		// Presenters and the event bus subscription are started here and stopped in onStop, in
		// step with the fragment's visibility.
		liveStreamPresenter.onStart();
		followPresenter.onStart();
		EventBusHelper.register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		liveStreamPresenter.onStop();
		followPresenter.onStop();
        EventBusHelper.unregister(this);
	}

    /**
     * Applies both counts only when the event carries this dialog's hashCode, the tag given to the
     * UserStatisticTask in onViewCreated.
     */
    public void onEventMainThread(UserStatisticEvent event) {
        if (event.getHashCode() == hashCode()) {
            followerCount = event.getStatistic().getFollowerCount();
            followingCount = event.getStatistic().getFollowingCount();
            updateFollowerCount();
            updateFollowingCount();
        }
    }

    /**
     * Shows the label, a colon and the count, for example a follower label followed by " : 12".
     */
    public void updateFollowerCount() {
        followerCountView.setText(getString(R.string.bmc_follower) + " : " + followerCount);
    }

    public void updateFollowingCount() {
        followingCountView.setText(getString(R.string.bmc_following) + " : " + followingCount);
    }

	public interface ProfileDialogListener {
		void onBroadcastClick(AppUser user);

		void onPersonalMessageClick(AppUser user);

		void onUpdateList(List<LiveStreamUser> result, AppUser user);

		void onUpdateFollowing(AppUser user);

        void onBroadcastDismissCoMc(LiveStreamUser user);
	}

}
