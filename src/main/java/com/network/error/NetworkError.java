/*
 * Fixed user-facing network error messages, with a reverse lookup from message text back to its
 * constant.
 */
package com.network.error;

public enum NetworkError {

	UNKNOWN_HOST("Please check your network connection"),
	TIMEOUT("Connection is too slow"),
	INTERNAL_ERROR("Server Busy");

	private NetworkError(String errorMessage) {
		message = errorMessage;
	}

	public final String getError() {
		return message;
	}

	String message;
	
	/**
	 * The match is on exact message text; a message matching no constant falls back to
	 * UNKNOWN_HOST.
	 */
	public static NetworkError getEnum(String errorMessage) {
		for (NetworkError ne : NetworkError.values()) {
			if (ne.getError().equals(errorMessage))
				return ne;
		}
		return UNKNOWN_HOST;
	}
}
