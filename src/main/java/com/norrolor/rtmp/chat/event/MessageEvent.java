/*
 * Event carrying one chat Message plus a request hash that is handed to the BaseEvent constructor.
 */
package com.norrolor.rtmp.chat.event;

import com.norrolor.jixiuapp.basemodule.personalmodel.Message;
import com.norrolor.rtmp.live.event.BaseEvent;

public final class MessageEvent extends BaseEvent {

	private Message message;

	public MessageEvent(int requestHash, Message message) {
		super(requestHash);
		this.message = message;
	}

	public final Message getMessage() {
		return message;
	}

}
