/*
 * Declares the callbacks that report results of live channel operations (starting, stopping,
 * liking and listing channels, changing or removing a user's live type, finding users, starting an
 * Mc channel) and errors as a MyException.
 */
package com.norrolor.rtmp.live.view;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.rtmp.model.BroadcastObject;
import com.norrolor.rtmp.model.LiveStreamUser;

import java.util.List;

public interface LiveChannelListener {

	void startedLiveChannel(BroadcastObject result);
	void stoppedLiveChannel(BroadcastObject result);
	void likedLiveChannel(BroadcastObject result);
	void listedLiveChannel(List<BroadcastObject> result);

	void changeUserType(List<LiveStreamUser> result);
	void removeUserFeatureResult(List<LiveStreamUser> result);
	void onFoundUserResult(List<AppUser> result);
	void onStartMcChannelResult(BroadcastObject result);

	/**
	 * Reports a failure of any of the operations above, in place of its result callback.
	 */
	void onError(MyException ex);

}
