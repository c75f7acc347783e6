package com.norrolor.jixiuapp.menu;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.category.AppContext;
import com.norrolor.jixiuapp.menu.event.MenuListEvent;
import com.norrolor.jixiuapp.menu.job.MenuListJob;
import com.norrolor.jixiuapp.category.menu.MenuCache;

import de.greenrobot.event.EventBus;

/**
 * Holds one callback at a time and unregisters after the first matching event, so each callback
 * gets at most one answer.
 */
public final class MenuListPresenterImpl implements MenuListPresenter {

    private MenuListCallback callback;

    @Override
    public final void getMenuList() { AppContext.getJobManager().addJob(new MenuListJob()); }

    @Override
    public final void getMenuListWithVersion(final int version) {
	AppContext.getJobManager().addJob(new MenuListJob(version));
    }

    @Override
    public final void getMenuList(final MenuListCallback callback) {
	// Registration and the callback must be in place before the job is queued. EventBus rejects
	// registering the same subscriber twice, so a second call before an event arrives fails here.
	EventBus.getDefault().register(this);
	this.callback = callback;
	AppContext.getJobManager().addJob(MenuListJob.forCaller(hashCode()));
    }

    public final void onEventMainThread(final ExceptionEvent event) {
	// Only an error tagged with this presenter's hash code reaches the callback and ends the
	// subscription.
	if (event.getHashCode() == hashCode()) {
	    callback.onErrorMessage(event.getException());
	    EventBus.getDefault().unregister(this);
	}
    }

    /**
     * This accepts any MenuListEvent without checking where it came from.
     */
    public final void onEventMainThread(final MenuListEvent menuListEvent) {
	callback.onMenuGetList(menuListEvent.getMenus());
	// This writes the event's list to the cache again; it is the list the job just wrote, with the
	// merged lastDate and result.
	MenuCache.writeMenu(AppContext.getContext(), menuListEvent.getMenus());
	EventBus.getDefault().unregister(this);
    }

}
