/*
 * Generic tap callback; MessageView2 uses it for taps on sender names.
 */
package com.norrolor.rtmp.chat.listener;

public interface UserTagListener<T> {

	public void onClick(T object);
	
}
