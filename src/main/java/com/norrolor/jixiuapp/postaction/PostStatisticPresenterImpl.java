/*
 * Loads post statistics in the background and forwards them, or an error, to one view.
 * getStatistic stores the view and queues a PostStatisticTask. The PostStatisticHolder or
 * ExceptionEvent result reaches the handlers while the presenter is registered between onStart and
 * onStop.
 */
package com.norrolor.jixiuapp.postaction;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.task.PostStatisticTask;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.postview.PostView.PostStatisticView;
import com.norrolor.jixiuapp.post.query2.PostStatisticHolder;

public final class PostStatisticPresenterImpl extends EventSubscriber implements PostStatisticPresenter {

    private PostStatisticView statisticView ;

    @Override
    public final void onStart(){ EventBusHelper.register(this); }

    @Override
    public final void onStop() { EventBusHelper.unregister(this); }

    @Override
    public final void getStatistic(PostStatisticView statisticView) {
        this.statisticView = statisticView;
        PostModule.getJobManager().addJob(new PostStatisticTask());
    }

    @Override
    public final void onEventMainThread(ExceptionEvent exception) {
        super.onEventMainThread(exception);
        // statisticView is used without a null check, so getStatistic must run before any event
        // arrives.
        statisticView.setError(exception.getException());
    }

    public final void onEventMainThread(PostStatisticHolder statisticHolder) {
        statisticView.onStatisticGet(statisticHolder.getStatistic());
    }
}
