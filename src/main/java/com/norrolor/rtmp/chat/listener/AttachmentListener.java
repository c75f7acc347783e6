/*
 * Notified of taps on an image or file attachment, with its URL.
 */
package com.norrolor.rtmp.chat.listener;

public interface AttachmentListener {

	public void onImageGet(String imageUrl,String messageId);

	public void onFileGet(String fileUrl, String messageId);
	
}
