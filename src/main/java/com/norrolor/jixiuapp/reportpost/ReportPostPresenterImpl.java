/*
 * Reports a post in the background and tells a ReportedPostListener whether it worked. reportPost
 * stores the listener and queues a ReportPostJob with the post id and categories. The job's
 * ForumHolder or ExceptionHolder result arrives on the main thread through the default greenrobot
 * EventBus, which the presenter registers with directly between onStart and onStop.
 */
package com.norrolor.jixiuapp.reportpost;

import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.task.ReportPostJob;
import com.norrolor.jixiuapp.post.query2.PostErrors.ExceptionHolder;
import com.norrolor.jixiuapp.post.query2.PostErrors.ForumHolder;
import com.norrolor.jixiuapp.presenter.reportedpost.ReportedPostListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public final class ReportPostPresenterImpl implements ReportPostPresenter {

    private ReportedPostListener view ;

    @Override
    public final void onStart(){ EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void reportPost(ReportedPostListener listener, String postId, ArrayList<Integer> categoryList) {
        this.view = listener;
        PostModule.getJobManager().addJob(new ReportPostJob(postId, categoryList));
    }

    /**
     * Events with a null forum are ignored. view has no null check, so reportPost must be called
     * before any event arrives.
     */
    public final void onEventMainThread(ForumHolder holder) {
        if(holder.getForum()!=null){
            view.getReportedPostSuccess(holder.getForum());
        }
    }

    public final void onEventMainThread(ExceptionHolder holder) {
        if(holder.getException()!=null){
            view.getReportedPostFailed(holder.getException());
        }
    }
}
