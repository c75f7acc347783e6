/*
 * Fetches one page of comments for a post and publishes it on the default EventBus. The
 * constructors fill different subsets of the query fields, and onRun turns each non-empty string
 * field and each true flag into a query parameter, sends a blocking GET, and branches on the HTTP
 * status. A non-200 reply becomes an ExceptionEvent; a 200 reply becomes a CommentPageInfo when
 * loadMoreFlag is set, otherwise a CommentPageQuery. Both success events carry take and skip as
 * ints, so those two strings must hold numbers whenever the request succeeds.
 */
package com.norrolor.jixiuapp.post.task;

import android.content.Context;
import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.CommentRequests.CommentPageInfo;
import com.norrolor.jixiuapp.post.query2.CommentRequests.CommentPageQuery;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Job to get Comment List
 */
public final class CommentListJob extends Job
{
    /**
     * Every field starts at null or false, so a parameter belongs to the request only when the
     * constructor that was used set it.
     */
    private String postId;
    private String take;
    private String skip;
    private boolean fanClubFlag;
    private boolean subCommentCountOnlyFlag;
    private String previousDataFlag;
    private String lastGetDate;
    private int requestCode;
    private boolean postOwnerFlag;
    /**
     * Only the first constructor stores a context, and onRun replaces it with the module context
     * before it is used.
     */
    private Context context;
    private boolean loadMoreFlag;
    private boolean commentIdFlag;
    private String commentIdValue;
    private boolean sortByTypeFlag;
    
    public CommentListJob(final String postId, final String take, final String skip, int requestCode, final Context context, final String previousDataFlag, final String lastGetDate)
    {
        super(new Params(PriorityLevel.HIGH));
        this.postId = postId;
        this.take = take;
        this.skip = skip;
        this.requestCode = requestCode;
        this.context = context;
        this.previousDataFlag = previousDataFlag;
        this.lastGetDate = lastGetDate;
    }
    
    /**
     * No flags are set here, so only postId, take and skip reach the URL, and loadMoreFlag picks
     * the event type.
     */
    public CommentListJob(final String postId, final String take, final String skip, int requestCode, boolean loadMoreFlag)
    {
        super(new Params(PriorityLevel.HIGH));
        this.postId = postId;
        this.take = take;
        this.skip = skip;
        this.requestCode = requestCode;
        this.loadMoreFlag = loadMoreFlag;
    }
    
    public CommentListJob(final String postId, final String take, final String skip, boolean postOwnerFlag, boolean fanClubFlag, int requestCode, boolean loadMoreFlag)
    {
        super(new Params(PriorityLevel.HIGH));
        this.postId = postId;
        this.take = take;
        this.skip = skip;
        this.postOwnerFlag = postOwnerFlag;
        this.fanClubFlag = fanClubFlag;
        this.requestCode = requestCode;
        this.loadMoreFlag = loadMoreFlag;
    }
    
    public CommentListJob(final String postId, final String take, final String skip, boolean postOwnerFlag, boolean fanClubFlag, int requestCode, boolean loadMoreFlag, boolean subCommentCountOnlyFlag, boolean sortByTypeFlag)
    {
        super(new Params(PriorityLevel.HIGH));
        this.postId = postId;
        this.take = take;
        this.skip = skip;
        this.postOwnerFlag = postOwnerFlag;
        this.fanClubFlag = fanClubFlag;
        this.requestCode = requestCode;
        this.loadMoreFlag = loadMoreFlag;
        this.subCommentCountOnlyFlag = subCommentCountOnlyFlag;
        this.sortByTypeFlag = sortByTypeFlag;
    }
    
    /**
     * Fetching around a single comment also turns on the fan club parameter, because fanClubFlag
     * is forced to true below.
     */
    public CommentListJob(String postId, String take, String skip, String commentId, int requestCode, boolean sortByTypeFlag)
    {
        super(new Params(PriorityLevel.HIGH));
        this.postId = postId;
        this.take = take;
        this.skip = skip;
        this.commentIdValue = commentId;
        this.requestCode = requestCode;
        
        this.fanClubFlag = true;
        this.commentIdFlag = true;
        this.sortByTypeFlag = sortByTypeFlag;
    }
    
    @Override
    public final void onAdded()
    {
    }
    
    @Override
    protected final void onCancel()
    {
    }
    
    @Override
    public final void onRun() throws Throwable
    {
        // Each parameter is appended with a leading '&'. For example, postId "p1", take "20", skip
        // "40" and postOwnerFlag true give the base URL followed by
        // "&postId=p1&take=20&skip=40&isGetPostOwner=true".
        String url = PostUrls.getCommentListURL();
        context = PostModule.getContext();
        if (!TextUtils.isEmpty(postId))
        {
            url += "&postId=" + postId;
        }
        if (!TextUtils.isEmpty(take))
        {
            url += "&take=" + take;
        }
        if (!TextUtils.isEmpty(skip))
        {
            url += "&skip=" + skip;
        }
        if (!TextUtils.isEmpty(lastGetDate))
        {
            url += "&lastGetdate=" + lastGetDate;
        }
        if (!TextUtils.isEmpty(previousDataFlag))
        {
            url += "&isGetPreviousData=" + previousDataFlag;
        }
        // Boolean flags are appended only when true, so their value in the URL is always "true";
        // false is expressed by leaving the parameter out.
        if (postOwnerFlag)
        {
            url += "&isGetPostOwner=" + postOwnerFlag;
        }
        
        if (fanClubFlag)
        {
            url += "&isGetFanClub=" + fanClubFlag;
        }
        if(subCommentCountOnlyFlag){
            url += "&isSubCommentCountOnly=" + subCommentCountOnlyFlag;
        }
        if(commentIdFlag){
            url += "&commentId=" + commentIdValue;
        }
        
        if (sortByTypeFlag) {
        	url += "&sortType=" + "11";
        }
        
        // get() blocks the job thread until the response arrives, and the status code is read from
        // the response headers.
        Response<String> response = Ion.with(context).load(url).addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();
        final String result = response.getResult();
        int code = response.getHeaders().code();
        if (code != 200)
        {
            // The error body is parsed into a MyException and posted with requestCode, so the
            // error reaches the same subscribers who would get the page.
            MyException ex = MyException.parse(result);
            EventBus.getDefault().post(new ExceptionEvent(ex, requestCode));
        }
        else if (loadMoreFlag)
        {
            ArrayList<Comment> comments = new ArrayList<Comment>(Comment.deserilizeList(result));
            // parseInt throws on a null or non-numeric take or skip. That throwable goes to
            // shouldReRunOnThrowable and no page event is posted.
            EventBus.getDefault().post(new CommentPageInfo(comments, requestCode, Integer.parseInt(take), Integer.parseInt(skip)));
            
        }else{
            ArrayList<Comment> comments = new ArrayList<Comment>(Comment.deserilizeList(result));
            EventBus.getDefault().post(new CommentPageQuery(comments, requestCode, Integer.parseInt(take), Integer.parseInt(skip)));
        }
    }
    
    /**
     * Every throwable from onRun is handed to ErrorDispatcher, and returning false tells the queue
     * not to run the job again.
     */
    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable)
    {
        ErrorDispatcher.throwException(throwable);
        return false;
    }
}
