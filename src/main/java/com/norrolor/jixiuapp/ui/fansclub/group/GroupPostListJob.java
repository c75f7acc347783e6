/*
 * Fetches one page of a group's posts, take items after skip. It posts GroupPostListLoaded with
 * the deserialized list, or LoadError for a non-200 status or any thrown error. This job has no
 * counter, so every queued instance sends its request and delivers its own result.
 */
package com.norrolor.jixiuapp.ui.fansclub.group;

import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.fansclub.events.PostEvents;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.network.error.ExceptionMapper;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public final class GroupPostListJob extends Job {
    private String groupId;
    private int skip;
    private int take;

    /**
     * Parameter order is take, skip, groupId, unlike MemberListJob's groupId, skip, take; swapping
     * the two ints silently requests a different page.
     */
    public GroupPostListJob(int take, int skip, String groupId) {
        super(new Params(PriorityLevel.HIGH));

        this.groupId = groupId;
        this.skip = skip;
        this.take = take;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        String url = GroupUrls.getGroupPostListUrl(take, skip, groupId);
        Response<String> response = Ion.with(MyApplication.getAppContext())
                .load(url)
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString()
                .withResponse().get();

        if (response.getHeaders().code() != 200) {
            EventBus.getDefault().post(new PostEvents.LoadError(
                    ExceptionMapper.getException(
                            response)));
        } else {
            // GroupPostListLoaded carries no skip, so the event alone does not say which page the
            // list answers.
            List<Post> groupPostList = Post.deserilizeList(response.getResult());
            EventBus.getDefault().post(new PostEvents.GroupPostListLoaded(groupPostList));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable t) {
        EventBus.getDefault().post(new PostEvents.LoadError(ExceptionMapper.getException((t))));
        return false;
    }
}
