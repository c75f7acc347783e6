/*
 * Background job that fetches a chat message's original text and posts it on the default EventBus.
 * Each instance takes a number from a shared static counter when it is constructed, and onRun
 * sends its request only if that number is still the latest. A 200 response becomes a MessageEvent
 * carrying the caller's request code. Any other status is parsed into a MyException and posted as
 * an ExceptionEvent.
 */
package com.norrolor.rtmp.chat.job;

import android.net.Uri;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.personalmodel.Message;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.rtmp.RtmpModule;
import com.norrolor.rtmp.chat.event.MessageEvent;
import com.norrolor.rtmp.live.url.UrlBuilder;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public final class TranslationJob extends Job {

	private int requestCode;
	private String chatId;
	private int sequence;

	private static final AtomicInteger counter = new AtomicInteger(0);

	public TranslationJob(String chatId, int requestCode) {

		super( new Params(PriorityLevel.HIGH).requireNetwork());

		// Example: creating jobs A then B gives them 1 and 2 and leaves the counter at 2, so A
		// skips its request when it runs.
		this.sequence = counter.incrementAndGet();
		this.requestCode = requestCode;
		this.chatId = chatId;

	}

	@Override
	public final void onAdded() {}

	@Override
	public final void onRun() throws Throwable {

		// only the most recently created job performs the request
		if(sequence == counter.get()) {

			String url = getChatOriginalTranslation(chatId);

			// Blocks this worker thread until the response arrives.
			Response<String> response = Ion.with(RtmpModule.getContext()).load(url)
					.addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();

			String json = response.getResult();

			if(response.getHeaders().code() != 200) {
				MyException ex = MyException.parse(response.getResult());
				EventBus.getDefault().post(new ExceptionEvent(ex));
				return;
			}

			EventBus.getDefault().post(
					new MessageEvent(requestCode, Message.toObject(json)));

		}

	}

	@Override
	protected final void onCancel() {}

	/**
	 * A job that throws, such as one whose download failed, is never retried.
	 */
	@Override
	protected final boolean shouldReRunOnThrowable(Throwable throwable) {return false;}

	/**
	 * The id is sent as the chatId query parameter next to the app key and access token, and
	 * Uri.Builder encodes each value.
	 */
	public static String getChatOriginalTranslation(String messageId) {

		return Uri.parse(UrlBuilder.getPersonalUrl()).buildUpon()
				.appendPath("Chat").appendPath("Original")
				.appendQueryParameter("appKey", RtmpModule.getAppCore().getAppKey())
				.appendQueryParameter("accessToken", RtmpModule.getUser().AccessToken)
				.appendQueryParameter("chatId", messageId).toString();

	}

}
