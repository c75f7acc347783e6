/*
 * Receives the Message behind a tap, used for the translate icon.
 */
package com.norrolor.rtmp.chat.listener;

import com.norrolor.jixiuapp.basemodule.personalmodel.Message;

public interface MessageClickListener {

	public void onClick(Message message);
	
}
