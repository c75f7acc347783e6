/*
 * Fetches the menu list on a job queue and carries each menu's lastDate and result over from the
 * cached list into it. It then writes the merged list to MenuCache and posts it on the EventBus.
 * When the HTTP status is not 200, it posts an ExceptionEvent tagged with the job's hashCode
 * instead. Each instance takes a sequence number when created, and only the newest instance
 * performs the request. Top-level menus are matched to cached state by CategoryModel, and
 * sub-menus only under the same list position.
 */
package com.norrolor.jixiuapp.menu.job;

import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.model.Menu;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.category.AppContext;
import com.norrolor.jixiuapp.menu.event.MenuListEvent;
import com.norrolor.jixiuapp.category.menu.DateUtils2;
import com.norrolor.jixiuapp.category.menu.MenuCache;
import com.norrolor.jixiuapp.category.menu.UrlBuilder;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class MenuListJob extends Job {

    /**
     * Shared by all instances. Each new job increments it, so the current value always equals the
     * requestId of the most recently created job.
     */
    private final static AtomicInteger idSequence = new AtomicInteger(0);
    private final int requestId = idSequence.incrementAndGet();
    private final String url;
    /**
     * Stays 0 unless forCaller sets it, and is sent only with ExceptionEvent, so errors from the
     * plain constructors carry tag 0.
     */
    private int hashCode;

    public MenuListJob() {
	super(new Params(PriorityLevel.HIGH).requireNetwork());
	url = UrlBuilder.getMenuURL();
    }

    /**
     * Differs from the no-argument constructor only in the URL, which UrlBuilder builds from the
     * version.
     */
    public MenuListJob(final int version) {
	super(new Params(PriorityLevel.HIGH).requireNetwork());
	url = UrlBuilder.getMenuWithVersionURL(version);
    }

    /**
     * The same request as MenuListJob(), with its error tagged with the caller's hash code.
     */
    public static MenuListJob forCaller(final int hashCode) {
	final MenuListJob job = new MenuListJob();
	job.hashCode = hashCode;
	return job;
    }

    @Override
    public final void onAdded() {
	// Do nothing
    }

    @Override
    public final void onRun() throws Throwable {

	// only the most recently created job performs the request
	if (requestId == idSequence.get()) {
	    // get() blocks the job's thread until the response or a failure arrives. A thrown failure
	    // is not retried, because shouldReRunOnThrowable returns false.
	    final Response<String> response = Ion.with(AppContext.getContext()).load(url)
		    .addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();

	    // Any status other than 200 is treated as an error, and its body is parsed as MyException.
	    // Nothing is written to the cache in that case.
	    if (response.getHeaders().code() != 200) {
		final MyException ex = MyException.parse(response.getResult());
		EventBus.getDefault().post(new ExceptionEvent(ex, hashCode));
	    }
	    else {
		// Runs only on status 200. This list is the one that is merged, cached and posted.
		ArrayList<Menu> newmenus = Menu.deserilizeList(response.getResult());
		// 以下邏輯,主要是檢查Server返回的訊息與本機原有訊息,lastDate及result需要做同步處理

		if (MenuCache.getInstance(AppContext.getContext()) == null) {
		    // 因為本地沒有Menu的資訊,所以此時Menu.lastDate必須以今天日期為主
		    for (int i = 0; i < newmenus.size(); i++) {
			newmenus.get(i).setLastDate(DateUtils2.getTodayDate());
			// When no cache exists, each top-level menu's lastDate is set to today
			// unconditionally, but a sub-menu's lastDate is set only when it is empty, so a date
			// sent by the server is kept.
			if (!newmenus.get(i).SubMenuList.isEmpty()) {
			    Menu menu = newmenus.get(i);
			    for (int x = 0; x < menu.SubMenuList.size(); x++) {
				if (TextUtils.isEmpty(menu.SubMenuList.get(x).lastDate)) {
				    menu.SubMenuList.get(x).setLastDate(DateUtils2.getTodayDate());
				}
			    }
			}
		    }
		}
		else {
		    ArrayList<Menu> oldMenus = MenuCache.getInstance(AppContext.getContext());

		    // When the new list equals the cached one, no merge or fill is done, and the server's
		    // list is written and posted as it came.
		    if (!newmenus.equals(oldMenus)) {

			// 以CategoryModel做對應,把本機的lastDate及result帶到新資料
			for (int i = 0; i < oldMenus.size(); i++) {
			    // Matches each cached top-level menu against all new top-level menus by
			    // CategoryModel, whatever their positions.
			    applyMenuState(oldMenus.get(i), newmenus);
			}

			// Sub-menus are paired by position: cached menu x's sub-menus are matched only within
			// new menu x's sub-menus. For example, with 3 cached and 2 new menus, the x < size
			// check skips cached menu 2's sub-menus entirely.
			for (int x = 0; x < oldMenus.size(); x++) {
			    for (int y = 0; y < oldMenus.get(x).SubMenuList.size(); y++) {
				if (x < newmenus.size() && newmenus.get(x) != null) {
				    applyMenuState(oldMenus.get(x).SubMenuList.get(y), newmenus.get(x).SubMenuList);
				}
			    }
			}

			// 要判斷lastdate不能為空
			for (int i = 0; i < newmenus.size(); i++) {
			    // Fills any date that the merge left empty, such as a menu with no cached match,
			    // so every cached entry has a lastDate.
			    if (TextUtils.isEmpty(newmenus.get(i).getLastDate())) {
				newmenus.get(i).setLastDate(DateUtils2.getTodayDate());
			    }
			    for (int x = 0; x < newmenus.get(i).SubMenuList.size(); x++) {

				if (TextUtils.isEmpty(newmenus.get(i).SubMenuList.get(x).getLastDate())) {
				    newmenus.get(i).SubMenuList.get(x).setLastDate(DateUtils2.getTodayDate());
				    // Only sub-menus get their result reset to 0 here. A top-level menu with an
				    // empty date keeps whatever result it had.
				    newmenus.get(i).SubMenuList.get(x).setResult(0);
				}
			    }
			}

		    }
		}

		MenuCache.writeMenu(AppContext.getContext(), newmenus);

		// The posted list is the one written above, with the merged lastDate and result.
		EventBus.getDefault().post(new MenuListEvent(newmenus));
	    }
	}

    }

    @Override
    protected final void onCancel() {
	// Do nothing
    }

    /**
     * A throwing run is never retried, so a network failure produces no event from this job.
     */
    @Override
    protected final boolean shouldReRunOnThrowable(final Throwable throwable) { return false; }

    /**
     * Copies lastDate and result from model to the first new entry whose CategoryModel equals
     * model's, then stops. Entries with a null CategoryModel on either side never match, and when
     * no entry matches, newModels is left unchanged.
     */
    private static void applyMenuState(final Menu model, final ArrayList<Menu> newModels) {
	for (int i = 0; i < newModels.size(); i++) {
	    if ((model.CategoryModel != null) && (newModels.get(i).CategoryModel != null)) {
		if (newModels.get(i).CategoryModel.equals(model.CategoryModel)) {
		    newModels.get(i).setLastDate(model.getLastDate());
		    newModels.get(i).setResult(model.getResult());
		    break;
		}
	    }
	}
    }

}
