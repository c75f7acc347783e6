/*
 * Uploads a local photo for the signed-in user as a background job and updates the cached user's
 * image URLs from the server's reply. Each instance takes a serial from a shared counter when it
 * is created, and onRun exits early unless it holds the latest one. The file is first passed
 * through ImageFiles.saveImageToFile, and the returned file is sent as a multipart body with a
 * blocking Ion request. A 200 reply updates and rewrites the cached user and then posts a
 * ProfileEvents.EmptyEvent; any other status posts an ExceptionEvent.
 */
package com.norrolor.jixiuapp.network.job;

import android.content.Context;

import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.ExceptionHandler;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.event.ProfileEvents;
import com.norrolor.jixiuapp.image.ImageFiles;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public final class UploadUserPhotoJob extends Job {
	private String filePath;
	private Context context;
	/**
	 * Counter shared by every instance; for example, if jobs get serials 1 and 2 and job 1 runs
	 * after job 2 was built, 1 != 2 and job 1 returns without uploading.
	 */
	private static final AtomicInteger sequence = new AtomicInteger(0);
	private final int serial = sequence.incrementAndGet();

	public UploadUserPhotoJob(String path) {
		super(new Params(PriorityLevel.HIGH));
		this.filePath = path;
	}

	@Override
	public void onAdded() {
	}

	@Override
	public void onRun() throws Throwable {
		// Only the most recently created upload job does any work
		if(serial != sequence.get()){
			return;
		}

		context = UserModule.getContext();
		// The user's access token is appended straight onto the upload URL rather than sent as a
		// header.
		String uriString = ApiUrls.urlUploadUserPhoto()
				+ TokenPreferences.getUserAccessToken(context);
		File photoFile = new File(filePath);
		// The upload sends the file returned here, not the file at the original path.
		photoFile = ImageFiles.saveImageToFile(context, photoFile);

		// get() blocks the job thread until the response arrives; the part name is the file's own
		// name.
		Response<String> response = Ion.with(context).load(uriString).setMultipartFile(photoFile.getName(), photoFile)
				.asString().withResponse().get();
		String body = response.getResult();
		// Only exactly 200 counts as success; any other status, 2xx included, is parsed as an
		// error body.
		if (response.getHeaders().code() != 200) {
			MyException exception = MyException.parse(body);
			EventBus.getDefault().post(new ExceptionEvent(exception));
		} else {
			AppUser user = AppUser.deserialize(body);
			// Only the two image URLs are copied from the reply into the cached user; other cached
			// fields are kept.
			UserCache.getInstance(context).ThumbnailUrl = user.ThumbnailUrl;
			UserCache.getInstance(context).ImageUrl = user.ImageUrl;
			// The reference is taken before resetUser so that this same updated object is what
			// writeUserObj persists.
			AppUser reloadUser = UserCache.getInstance(context);
			UserCache.resetUser();
			UserCache.writeUserObj(context, reloadUser);

			EventBus.getDefault().post(new ProfileEvents.EmptyEvent());
		}
	}

	@Override
	protected void onCancel() {
		EventBus.getDefault().post(new ExceptionEvent());
	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		// Returning false means the queue never retries; the throwable is handed to
		// ExceptionHandler instead.
		ExceptionHandler.throwException(throwable);
		return false;
	}
}
