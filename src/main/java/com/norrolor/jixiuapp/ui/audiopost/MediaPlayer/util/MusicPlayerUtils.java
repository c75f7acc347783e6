/*
 * Stops audio-post playback through the helper obtained with the application context, so callers
 * need no Context of their own.
 */
package com.norrolor.jixiuapp.ui.audiopost.MediaPlayer.util;

import android.content.Context;

import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostHelper;

public final class MusicPlayerUtils
{
	public static void stopMusicPlayer()
	{
		Context appCtx = MyApplication.getAppContext();
		AudioPostHelper.getInstance(appCtx).onStop();
	}
}
