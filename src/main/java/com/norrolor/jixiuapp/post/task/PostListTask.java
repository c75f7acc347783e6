/*
 * Fetches a page of posts for a filter built from whichever optional fields a constructor set. It
 * shows any rows cached for that filter first, then publishes the network page and stores it in
 * SQLite. onRun assembles the URL and derives a table schema from the filter part of that URL. On
 * the first page it starts LocalPostLoader before the blocking Ion request. The fromNetwork flag
 * links the two paths: once the network reply succeeds, the loader no longer publishes its older
 * list. Featured requests are published as PostFeatureList and all others as PostCategoryQuery, on
 * both paths.
 */
package com.norrolor.jixiuapp.post.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.database.SqliteHelper;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.PostResponses.PostCategoryQuery;
import com.norrolor.jixiuapp.post.query2.PostResponses.PostFeatureList;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostCache;
import com.norrolor.jixiuapp.post.support.PostTableSchema;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;

public final class PostListTask extends Job {
	/**
	 * take and skip are numeric strings. skip is parsed as an int in every run, and take only when
	 * a non-featured page is published.
	 */
	private String take;
	private String skip;
	/**
	 * -1 marks no group filter, and only the constructors with a groupId argument change it.
	 */
	private int groupId = -1;
	private String postType;
	private String categoryId;
	private int requestId;
	private String isFeatured;
	private String sortType;
	private String isGetPreviousData;
	private String isVerified;
	private String lastGetDate;
	private String postListUrl;
	/**
	 * Set on the job thread after a successful reply and read by LocalPostLoader on the main
	 * thread to suppress its cached result.
	 */
	private boolean fromNetwork = false;

	private Context context;

	PostTableSchema postTable;
	SqliteHelper dbHelper;

	/**
	 * Each constructor sets a different subset of filters, and fields it leaves null or empty are
	 * left out of the URL in onRun.
	 */
	public PostListTask(String take, String skip, int groupId, int requestId) {
		super(new Params(PriorityLevel.HIGH));
		this.take = take;
		this.skip = skip;
		this.groupId = groupId;
		this.requestId = requestId;

	}

	public PostListTask(String take, String skip, int requestId, String postType) {
		super(new Params(PriorityLevel.HIGH));
		this.take = take;
		this.skip = skip;
		this.requestId = requestId;
		this.postType = postType;
	}

	public PostListTask(String take, String skip, int requestId,
			String postType, String isFeatured) {
		super(new Params(PriorityLevel.HIGH));

		this.take = take;
		this.skip = skip;
		this.requestId = requestId;
		this.isFeatured = isFeatured;
		this.postType = postType;
	}

	public PostListTask(String take, String skip, String categoryId,
			int requestId) {
		super(new Params(PriorityLevel.HIGH));
		this.take = take;
		this.skip = skip;
		this.categoryId = categoryId;
		this.requestId = requestId;
	}

	public PostListTask(String take, String skip, String postType,
			String categoryId, int requestId) {
		super(new Params(PriorityLevel.HIGH));
		this.take = take;
		this.skip = skip;
		this.postType = postType;
		this.categoryId = categoryId;
		this.requestId = requestId;
	}

	public PostListTask(String take, String skip, String postType,
			int groupId, int requestId) {
		super(new Params(PriorityLevel.HIGH));
		this.take = take;
		this.skip = skip;
		this.postType = postType;
		this.groupId = groupId;
		this.requestId = requestId;
	}

	public PostListTask(String take, String skip, String categoryId,
			int requestId, String postType, String isFeatured,
			String lastGetDate) {
		super(new Params(PriorityLevel.HIGH));
		this.lastGetDate = lastGetDate;
		this.take = take;
		this.categoryId = categoryId;
		this.skip = skip;
		this.requestId = requestId;
		this.isFeatured = isFeatured;
		this.postType = postType;
	}

	public PostListTask(String take, String skip, String categoryId,
			int requestId, String postType, String isFeatured) {
		super(new Params(PriorityLevel.HIGH));
		this.take = take;
		this.skip = skip;
		this.requestId = requestId;
		this.categoryId = categoryId;
		this.isFeatured = isFeatured;
		this.postType = postType;
	}

	/**
	 * The only constructor that sets sortType and isVerified.
	 */
	public PostListTask(String take, String skip, String postType,
			String sortType, String categoryId, String isFeatured,
			String isVerified, int requestId) {
		super(new Params(PriorityLevel.HIGH));
		this.take = take;
		this.skip = skip;
		this.postType = postType;
		this.sortType = sortType;
		this.categoryId = categoryId;
		this.isFeatured = isFeatured;
		this.isVerified = isVerified;
		this.requestId = requestId;

	}

	public PostListTask(int requestId, String take, String skip,
			String postType, String categoryId, String isFeatured,
			String lastGetDate, String isGetPreviousData) {
		super(new Params(PriorityLevel.HIGH));
		this.take = take;
		this.skip = skip;
		this.requestId = requestId;
		this.postType = postType;
		this.isFeatured = isFeatured;
		this.categoryId = categoryId;
		this.isGetPreviousData = isGetPreviousData;
		this.lastGetDate = lastGetDate;
	}

	@Override
	public final void onAdded() {

	}

	@Override
	public final int hashCode() {
		return super.hashCode();
	}

	@Override
	public final void onRun() throws Throwable {

		String url = PostUrls.getPostListURL();

		context = PostModule.getContext();
		// Each filter is added only when non-empty and in a fixed order, so equal filters yield
		// the same string and hence the same cache table.
		if (!TextUtils.isEmpty(postType)) {
			url += ("&postType=" + postType);
		}

		if (!TextUtils.isEmpty(sortType)) {
			url += ("&sortType=" + sortType);
		}

		if (!TextUtils.isEmpty(categoryId)) {
			url += ("&categoryId=" + categoryId);
		}

		if (!TextUtils.isEmpty(isFeatured)) {
			url += ("&isFeatured=" + isFeatured);
		}

		if (!TextUtils.isEmpty(isVerified)) {
			url += ("&isVerified=" + isVerified);
		}

		if (!TextUtils.isEmpty(isGetPreviousData)) {
			url += ("&isGetPreviousData=" + isGetPreviousData);
		}

		if (-1 != groupId)
			url += "&groupId=" + String.valueOf(groupId);

		// URL without lastGetDate and paging, used to build the cache schema
		postListUrl = url;

		if (!TextUtils.isEmpty(lastGetDate)) {
			url += ("&lastGetDate=" + lastGetDate);
		}

		// For postType "1", categoryId "5", take "10" and skip "0", url ends in
		// &postType=1&categoryId=5&take=10&skip=0. postListUrl stops after &categoryId=5, so every
		// page of that filter maps to one table.
		if (!TextUtils.isEmpty(take)) {
			url += ("&take=" + take);
		}

		if (!TextUtils.isEmpty(skip)) {
			url += ("&skip=" + skip);
		}

		// The schema is derived from postListUrl. Its create and drop statements and table name
		// are handed to the helper, with PostCache.VERSION as the database version.
		postTable = new PostTableSchema(postListUrl);
		dbHelper = new SqliteHelper(context, PostTableSchema.DB_NAME,
				null,
				PostCache.VERSION, postTable.SQL_CREATE_ENTRIES(),
				postTable.SQL_DROP_TABLE(), postTable.getTable());

		// Integer.parseInt throws for a null or non-numeric skip, which ends the run before any
		// request. Only skip 0 previews cached rows, and later pages go straight to the network.
		if (Integer.parseInt(skip) == 0 && postTable != null && dbHelper != null)
			new LocalPostLoader().execute(new Void[0]);

		// get() blocks this job thread until Ion completes or fails, and a failure is thrown out
		// of onRun.
		Response<String> response = Ion.with(context).load(url)
				.addHeaders(HttpUtil.getDefaultHeader()).asString()
				.withResponse().get();
		if (response.getHeaders().code() != 200) {
			MyException exception = MyException.parse(response.getResult());
			EventBus.getDefault().post(new ExceptionEvent(exception, requestId));
		} else {
			// Set before anything is published, so a loader that finishes after this point drops
			// its cached list.
			fromNetwork = true;
			final ArrayList<Post> list = new ArrayList<Post>(Post
					.deserilizeList(response.getResult()));

			// On the first page the stored posts are deleted, and every successful page is written
			// to the table, in that order on one thread (one page at a time), so onRun does not
			// wait for the database.
			final boolean firstPage = Integer.parseInt(skip) == 0;
			if (postTable != null && dbHelper != null)
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Locking on the class makes writers from concurrent tasks run one at a
						// time, so one task's first-page delete cannot interleave with another
						// task's write.
						synchronized (PostListTask.class) {
							if (firstPage) {
								try {
									dbHelper.deleteData(postTable
											.SQL_DELETE_ALL_POST());
								} catch (Exception e) {
									// A failed delete is only logged, and the new page is still
									// written.
									e.printStackTrace();
								}
							}
							postTable.setCache(list, dbHelper);
						}
					}
				}).start();

			// Boolean.valueOf ignores case: "TRUE" gives a PostFeatureList, while "yes" or "1"
			// fall through to PostCategoryQuery.
			if (!TextUtils.isEmpty(isFeatured) && Boolean.valueOf(isFeatured))
				EventBus.getDefault().post(
						new PostFeatureList(list, Boolean
								.valueOf(isFeatured), requestId));
			else {

				EventBus.getDefault().post(
						new PostCategoryQuery(list, Integer
								.parseInt(take), Integer.parseInt(skip),
								requestId));
			}

		}
	}

	// Shows the cached posts until the network result has arrived
	private final class LocalPostLoader extends AsyncTask {

		private LocalPostLoader() {
		}

		@Override
		protected final Object doInBackground(final Object[] params) {
			// getDataList receives the list query, the create-if-not-exists statement and the
			// COLUMN_GSON column, and converter turns the rows it returns into Post objects.
			final ArrayList<Post> posts = new ArrayList<Post>(PostTableSchema
					.converter(dbHelper.getDataList(
							postTable.SQL_GET_LIST(),
							postTable.SQL_CREATE_TABLE_IF_NOT_EXISTS(),
							PostTableSchema.COLUMN_GSON)));
			// The stored order is reversed before publishing, so the last stored row comes first.
			Collections.reverse(posts);
			return posts;
		}

		@Override
		protected final void onPostExecute(final Object result) {
			ArrayList<Post> list = (ArrayList<Post>) result;
			super.onPostExecute(list);

			// Nothing is posted for an empty table or once the network page has been published.
			if (!list.isEmpty() && !fromNetwork) {
				if (!TextUtils.isEmpty(isFeatured)
						&& Boolean.valueOf(isFeatured))
					EventBus.getDefault().post(
							new PostFeatureList(list, Boolean
									.valueOf(isFeatured), requestId));
				else {
					EventBus.getDefault().post(
							new PostCategoryQuery(list, Integer
									.parseInt(take), Integer.parseInt(skip),
									requestId));
				}

			}
		}
	}

	@Override
	protected final boolean shouldReRunOnThrowable(Throwable throwable) {
		// No retry: the throwable goes to ErrorDispatcher.
		ErrorDispatcher.throwException(throwable);
		return false;
	}

	@Override
	protected final void onCancel() {
		// Cancelling posts a bare ExceptionEvent, without the requestId that failed replies carry.
		EventBus.getDefault().post(new ExceptionEvent());
	}

}
