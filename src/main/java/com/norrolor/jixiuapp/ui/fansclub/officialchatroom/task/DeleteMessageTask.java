/*
 * Deletes one chat message, picked out by chat id and message date-time, from a high-priority
 * background job and reports the result on the default EventBus. onRun blocks on an Ion DELETE
 * request. A 200 response is parsed as JSON and its Result flag is posted as ChatDeleted. Any
 * other status code is turned into a ChatError. Exceptions thrown from onRun reach
 * shouldReRunOnThrowable, which also posts a ChatError and does not retry.
 */
package com.norrolor.jixiuapp.ui.fansclub.officialchatroom.task;

import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.fansclub.events.ChatEvents;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.ui.network.ApiUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.network.error.ExceptionMapper;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class DeleteMessageTask extends Job {

    /**
     * Shared by all instances; each constructor takes the next number as its own request id.
     */
    private static final AtomicInteger instanceCounter = new AtomicInteger(0);
    /**
     * Numbered from 1 in creation order across the process; for example, the third task built gets
     * 3.
     */
    private final int requestId;

    private String chatId;
    private String messageDateTime;

    public DeleteMessageTask(String chatId, String messageDateTime) {
        super(new Params(PriorityLevel.HIGH));
        this.requestId = instanceCounter.incrementAndGet();
        this.chatId = chatId;
        this.messageDateTime = messageDateTime;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Every task sends its own request, whatever tasks were created after it.
        {

            String url = ApiUrls.getDeleteMessageUrl(chatId, messageDateTime);

            // get() blocks this job's worker thread until a response or an error arrives, and an
            // error there is thrown out of onRun.
            Response<String> response = Ion.with(MyApplication.getInstance()).load("DELETE", url).
                    setHeader("Content-Type", "application/json").asString().withResponse().get();

            int responseCode = response.getHeaders().code();

            if (responseCode != 200) {

                EventBus.getDefault().post(new ChatEvents.ChatError(ExceptionMapper.getException(response)));
                new StringBuilder("fail - ").append(response.getResult());

            } else {

                JSONObject object = new JSONObject(response.getResult());
                // getBoolean throws if Result is missing or is not a boolean, and that exception
                // leaves onRun for shouldReRunOnThrowable.
                boolean result = object.getBoolean("Result");
                EventBus.getDefault().post(new ChatEvents.ChatDeleted(chatId, result));
            }

        }
    }

    @Override
    protected  void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {

        EventBus.getDefault().post(new ChatEvents.ChatError(ExceptionMapper.getException(throwable)));
        // Returning false tells the job queue to drop the job after this error instead of running
        // it again.
        return false;
    }
}
