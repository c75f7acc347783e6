/*
 * Checks a one-time code typed by the user against the server. onRun writes the code into the
 * cached TAC, builds the verification URL from that TAC, and posts either an ExceptionEvent or a
 * ResultEvent carrying requestId. Only the newest constructed instance runs, and exceptions are
 * not retried.
 */
package com.norrolor.jixiuapp.network.job;

import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.TAC;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.ExceptionHandler;
import com.norrolor.jixiuapp.domain.token.TacCache;
import com.norrolor.jixiuapp.event.UserEvents;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class VerifyTacJob extends Job {

    private String tacCode;
    private TAC tac;
    private int requestId;
    private final int sequence;
    /**
     * Shared by all VerifyTacJob instances; each constructor takes the next value.
     */
    private static final AtomicInteger sequenceCounter = new AtomicInteger(0);

    public VerifyTacJob(String tacCode, int requestId) {
        super(new Params(PriorityLevel.HIGH));
        this.tacCode = tacCode;
        this.requestId = requestId;
        this.sequence = sequenceCounter.incrementAndGet();
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        // Earlier jobs find a higher counter value and exit without posting anything.
        if (this.sequence == sequenceCounter.get()) {
            // The code is stored in the cached TAC before the request, and the TAC returned by
            // reset replaces the local copy used to build the URL.
            tac = TacCache.getInstance(UserModule.getContext());
            tac.setTac(tacCode);
            tac = TacCache.reset(UserModule.getContext(), tac);

            String apiUrl = ApiUrls.urlGetVerifiation(tac);

            Response<String> response = Ion.with(UserModule.getContext()).load(apiUrl).
                    addHeaders(HttpUtil.getDefaultHeader()).
                    asString().
                    withResponse().get();

            String body = response.getResult();

            // Any non-200 status is reported as an error tagged with requestId.
            if (response.getHeaders().code() != 200) {
                MyException ex = MyException.parse(body);
                EventBus.getDefault().post(new ExceptionEvent(ex, requestId));
            } else {
                JSONObject json = new JSONObject(body);
                // Boolean.valueOf gives true only for the text "true", ignoring case; any other
                // value of Result becomes false.
                final boolean result = Boolean.valueOf(json.getString("Result"));

                EventBus.getDefault().post(new UserEvents.ResultEvent(result, requestId));
            }
        }
    }

    @Override
    protected final void onCancel() {

    }

    /**
     * No retry; ExceptionHandler receives the throwable.
     */
    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {

        ExceptionHandler.throwException(throwable);
        return false;

    }
}
