/*
 * Holds the display values for the current audio track in two parallel sets: one filled from a
 * post (title and thumbnail) and one filled from a media file's embedded tags. It also keeps a
 * useMetadata flag that the setters and clear() store or reset. Every field starts with a default:
 * "Unknown track" for the names and "" for the rest. clear() puts back exactly those values, so a
 * reused instance looks like a new one.
 */
package com.norrolor.jixiuapp.ui.audiopost.MediaPlayer.model;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.norrolor.jixiuapp.ui.music.MusicTrack;

public final class TrackMetadata
{
	private String trackName = "Unknown track";
	private String albumName = "";
	private String trackArt = "";
	private String metaDataTrackName = "Unknown track";
	private String metaDataAlbumName = "";
	private String metaDataTrackArt = "";
	private boolean useMetadata = false;

	public final String getTrackName()
	{
		return trackName;
	}

	public final void setTrackName(String trackName)
	{
		this.trackName = trackName;
	}

	public final String getAlbumName()
	{
		return albumName;
	}

	public final void setAlbumName(String albumName)
	{
		this.albumName = albumName;
	}

	public final String getTrackArt()
	{
		return trackArt;
	}

	public final void setTrackArt(String trackArt)
	{
		this.trackArt = trackArt;
	}

	public final String getMetaDataTrackName()
	{
		return metaDataTrackName;
	}

	public final void setMetaDataTrackName(String metaDataTrackName)
	{
		this.metaDataTrackName = metaDataTrackName;
	}

	public final String getMetaDataAlbumName()
	{
		return metaDataAlbumName;
	}

	public final void setMetaDataAlbumName(String metaDataAlbumName)
	{
		this.metaDataAlbumName = metaDataAlbumName;
	}

	public final String getMetaDataTrackArt()
	{
		return metaDataTrackArt;
	}

	public final void setMetaDataTrackArt(String metaDataTrackArt)
	{
		this.metaDataTrackArt = metaDataTrackArt;
	}

	public final boolean isUseMetadata()
	{
		return useMetadata;
	}

	public final void setUseMetadata(boolean useMetadata)
	{
		this.useMetadata = useMetadata;
	}

	/**
	 * A null retriever changes nothing. For each key, a null value or the exact string "nf" keeps
	 * the previous value, so a title of "nf" still leaves "Unknown track". Only the album and
	 * title are copied, and metaDataTrackArt is left as it was.
	 */
	public final void setMetadata(MediaMetadataRetriever metaData)
	{
		if (metaData != null)
		{
			if (metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM) != null
					&& !metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM).equals("nf"))
			{
				setMetaDataAlbumName(metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM));
			}
			if (metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE) != null
					&& !metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE).equals("nf"))
			{
				setMetaDataTrackName(metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
			}
		}
	}

	/**
	 * post must be non-null. The title is copied even when it is null. The art is replaced only by
	 * a non-empty thumbnail URL, so the art from an earlier track survives a post that has none.
	 * The album name is not touched.
	 */
	public final void setTrackWithPost(MusicTrack post)
	{
		this.setTrackName(post.getTitle());
		if (post.getThumbnailUrl() != null && !TextUtils.isEmpty(post.getThumbnailUrl()))
		{
			this.setTrackArt(post.getThumbnailUrl());
		}
	}

	/**
	 * These literals must match the field initialisers, or a cleared instance would differ from a
	 * fresh one.
	 */
	public final void clear()
	{
		trackName = "Unknown track";
		albumName = "";
		trackArt = "";

		metaDataTrackName = "Unknown track";
		metaDataAlbumName = "";
		metaDataTrackArt = "";

		this.setUseMetadata(false);
	}
}
