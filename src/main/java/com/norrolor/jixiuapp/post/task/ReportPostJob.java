/*
 * Reports a post with a list of report-type codes and posts the result on EventBus as PostErrors
 * holders. At construction each job records itself in a static map keyed by postId, and onRun
 * sends only if the job is still the latest entry for its post. The body is
 * {"ReportTypeList":[...]}, sent by POST with the default headers. A 200 reply is deserialized
 * into a Post wrapped in ForumHolder, and any other status into an ExceptionHolder. Throwables are
 * not passed on and the job is not retried.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.PostErrors;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReportPostJob extends Job {

    private String postId;
    private ArrayList<Integer> reportTypes;
    /**
     * A global counter, so request ids are unique across all posts.
     */
    private static AtomicInteger sequence = new AtomicInteger(0);
    /**
     * Maps each postId to its newest requestId. The synchronized wrapper lets constructors and job
     * threads read and write it at the same time; entries are overwritten, never removed.
     */
    private static final Map<String, Integer> latestByPost = Collections.synchronizedMap(new HashMap<String, Integer>());
    private int requestId;

    /**
     * Registers this job as the newest for postId and replaces any earlier id for that post.
     */
    public ReportPostJob(String postId, ArrayList<Integer> reportTypes) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.postId = postId;
        this.reportTypes = reportTypes;
        this.requestId = ReportPostJob.sequence.incrementAndGet();
        latestByPost.put(postId, this.requestId);
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        // Only the most recently constructed ReportPostJob for the same post sends; older ones for
        // that post do nothing and post no event.
        if (Integer.valueOf(requestId).equals(latestByPost.get(postId))) {
            // ##A Build json array
            JSONArray array = new JSONArray();
            // Types are copied in order: [2, 5] gives {"ReportTypeList":[2,5]}. A null list throws
            // NullPointerException.
            for (Integer type : reportTypes) {
                array.put(type.intValue());
            }

            // ##A Build json
            JSONObject json = new JSONObject();
            json.put("ReportTypeList", array);

            // ##A Generate url
            String reportPostLink = PostUrls.reportPost(postId);
            Response<String> response
                = Ion.with(PostModule.getContext()).load(HttpUtil.namePOST(), reportPostLink).addHeaders(HttpUtil.getDefaultHeader()).setStringBody(json.toString()).asString().withResponse().get();
            // //$ Obtain result
            String stringResponse = response.getResult();
            if (response.getHeaders().code() != 200) {
                MyException exception = MyException.parse(stringResponse);
                EventBus.getDefault().post(new PostErrors.ExceptionHolder(exception));
            } else {
                Post post = Post.deserialize(stringResponse);
                EventBus.getDefault().post(new PostErrors.ForumHolder(post));
            }
        }
    }

    /**
     * Returns false without calling ErrorDispatcher, so a throwable from onRun just ends the job.
     */
    @Override
    protected final boolean shouldReRunOnThrowable(Throwable t) {
        return false;
    }

    @Override
    protected final void onCancel() {
    }
}
