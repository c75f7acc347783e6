/*
 * Generic single-method callback receiving the tapped object of type T.
 */
package com.norrolor.rtmp.chat.listener;

public interface ObjectClickListener<T> {

	public void onClick(T object);
	
}
