/*
 * Fetches an original post in the background and hands it to a view. getOriginalPost stores the
 * view and queues an OriginalPostJob built from the text. The result comes back as a PostWrapper
 * event, which reaches onEventMainThread only while the presenter is registered between onStart
 * and onStop. Each new call replaces the stored view.
 */
package com.norrolor.jixiuapp.originalpost;

import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.task.OriginalPostJob;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.postview.PostView.OriginalPostView;
import com.norrolor.jixiuapp.post.query2.PostWrapper;

public final class OriginalPostPresenterImpl implements OriginalPostPresenter{

    private OriginalPostView view ;

    @Override
    public final void onStart(){
        EventBusHelper.register(this);
    }

    @Override
    public final void onStop() {
        EventBusHelper.unregister(this);
    }

    @Override
    public final void getOriginalPost(String plainText, OriginalPostView view) {
        this.view = view;
        PostModule.getJobManager().addJob(new OriginalPostJob(plainText));
    }

    public final void onEventMainThread(PostWrapper postWrapper) {
        if(null != view && null != postWrapper.getmPost()){
            view.getOriginalPostSuccess(postWrapper.getmPost());
        }
    }

}
