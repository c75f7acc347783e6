/*
 * Turns failed network calls into MyException objects carrying a user-facing message. A failed
 * response is mapped from its body text and status code, and a thrown error is mapped from its
 * cause. Fixed messages come from NetworkError, and anything else passes through as server or
 * exception text.
 */
package com.network.error;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.koushikdutta.ion.Response;

import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExceptionMapper {

	/**
	 * The message is taken from the body first, then replaced as a whole when the response looks
	 * like a server failure; getResult() must hold the body text, since it is read twice.
	 */
	public static MyException getException(Response<String> response) {
		String serverErrorMsg = ExceptionMapper.parseErrorMessage(response.getResult());
		MyException ex = new MyException(serverErrorMsg);

		// An HTML page in the body or status 500 overrides any parsed message, so the user sees
		// the fixed INTERNAL_ERROR text instead of markup.
		if ((response.getResult().contains("<!DOCTYPE")) || (response.getHeaders().code() == 500)) {// server error
			ex = new MyException(NetworkError.INTERNAL_ERROR.getError());
		}
		return ex;
	}

	/**
	 * Maps by the type of the cause; when there is no cause, the last branch uses the message of
	 * the Throwable itself.
	 */
	public static MyException getException(Throwable exception) {
		MyException ex;

		if (exception.getCause() instanceof UnknownHostException) {
			ex = new MyException(NetworkError.UNKNOWN_HOST.getError());
		} else if (exception.getCause() instanceof TimeoutException) {
			ex = new MyException(NetworkError.TIMEOUT.getError());
		} else {
			// Uses the cause's message when there is a cause, otherwise the Throwable's own
			// message, which may be null.
			ex = new MyException((exception.getCause() != null ? exception.getCause() : exception).getLocalizedMessage());
		}
		return ex;
	}
	
	/**
	 * Returns the ErrorMessage field of a JSON body; if the text is not JSON or lacks that key,
	 * the raw text is returned unchanged.
	 */
	private static String parseErrorMessage(String json){
		String output = json;
		try {
			JSONObject body = new JSONObject(json);
			if (body.has("ErrorMessage")) {
				output = body.getString("ErrorMessage");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return output;
	}
}
