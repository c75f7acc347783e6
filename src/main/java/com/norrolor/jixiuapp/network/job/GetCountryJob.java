/*
 * Fetches the country list in a high-priority background job and posts it as
 * ProfileEvents.CountryListEvent. When the reply is not 200, it posts an ExceptionEvent built from
 * the error body instead. The request carries only the default headers and no access token, and
 * the events carry no request tag, so every subscriber receives them.
 */
package com.norrolor.jixiuapp.network.job;

import android.content.Context;

import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.Country;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.ExceptionHandler;
import com.norrolor.jixiuapp.event.ProfileEvents;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public final class GetCountryJob extends Job {
    private Context context;

    public GetCountryJob() {
        // There is no requireNetwork here, so the queue may run the job while offline; the
        // resulting throwable goes through ExceptionHandler and is not retried.
        super(new Params(PriorityLevel.HIGH));
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        String url = ApiUrls.urlGetCountry();
        context = UserModule.getContext();
        Response<String> response = Ion.with(context).load(url)
                .addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();
        String result = response.getResult();
        int responseCode = response.getHeaders().code();
        if (responseCode != 200) {
            MyException myException = MyException.parse(result);
            EventBus.getDefault().post(new ExceptionEvent(myException));
        } else {
            ArrayList<Country> fetchedCountries = Country.deserilizeList(result);
            EventBus.getDefault().post(new ProfileEvents.CountryListEvent(fetchedCountries));
        }
    }

    @Override protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        ExceptionHandler.throwException(throwable);
        return false;
    }

    @Override
    protected final void onCancel() {
    }
}
