/*
 * Implements every LiveChannelListener callback as an empty method. A caller can subclass it and
 * override only the results it handles, as ProfileDialogFragment does with changeUserType and
 * removeUserFeatureResult; any callback left alone, including onError, is silently ignored.
 */
package com.norrolor.rtmp.live.view;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.rtmp.model.BroadcastObject;
import com.norrolor.rtmp.model.LiveStreamUser;

import java.util.List;

public class LiveChannelListenerAdapter implements LiveChannelListener {
	@Override
	public void startedLiveChannel(BroadcastObject result) {

	}

	@Override
	public void stoppedLiveChannel(BroadcastObject result) {

	}

	@Override
	public void likedLiveChannel(BroadcastObject result) {

	}

	@Override
	public void listedLiveChannel(List<BroadcastObject> result) {

	}

	@Override
	public void changeUserType(List<LiveStreamUser> result) {

	}

	@Override
	public void onError(MyException ex) {

	}

	@Override
	public void removeUserFeatureResult(List<LiveStreamUser> result) {

	}

	@Override
	public void onFoundUserResult(List<AppUser> result) {

	}

	@Override
	public void onStartMcChannelResult(BroadcastObject result) {

	}

}
