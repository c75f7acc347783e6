/*
 * Groups the event payloads for audio posts. PlaybackState is a read-only snapshot of one post's
 * position, duration, playing flag and buffer percentage. PlaybackEvent and EmptyState carry no
 * fields, so only their type can signal anything.
 */
package com.norrolor.jixiuapp.ui.audiopost.event;

@SuppressWarnings("unused")
public final class AudioPostModels
{
	public static class PlaybackState
	{
		private String postId;
		private int currentPosition, duration, audioBufferPercentage;
		private boolean playing;

		/**
		 * The parameter order differs from the field order: playing comes before
		 * audioBufferPercentage.
		 */
		public PlaybackState(String postId, int currentPosition, int duration, boolean playing, int audioBufferPercentage)
		{
			super();
			this.postId = postId;
			this.currentPosition = currentPosition;
			this.duration = duration;
			this.playing = playing;
			this.audioBufferPercentage = audioBufferPercentage;
		}

		public int getAudioBufferPercentage()
		{
			return audioBufferPercentage;
		}

		public String getPostId()
		{
			return postId;
		}

		public int getCurrentPosition()
		{
			return currentPosition;
		}

		public int getDuration()
		{
			return duration;
		}

		public boolean isPlaying()
		{
			return playing;
		}

	}

	public static class PlaybackEvent
	{

	}

	public static final class EmptyState
	{
	}
}
