/*
 * Loads one of several location lists chosen by listType, then posts a typed list event on the
 * org.greenrobot default bus. onRun switches once to pick the URL and makes one blocking request.
 * On success it switches again to pick the deserializer and event class. A non-200 status posts an
 * ExceptionEvent parsed from the body; throws post nothing and the job is not retried.
 */
package com.norrolor.jixiuapp.ui.job;

import com.norrolor.jixiuapp.api.UrlBase;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.City;
import com.norrolor.jixiuapp.basemodule.model.Country;
import com.norrolor.jixiuapp.basemodule.model.CountryState;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Region;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.jobs.results.LocationLists;
import com.norrolor.jixiuapp.ui.network.ApiUrls;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import org.greenrobot.eventbus.EventBus;

import java.net.HttpURLConnection;

public final class LocationListJob extends Job {

    /**
     * Selectors for listType; both switches in onRun match only these five values.
     */
    public static final int COUNTRIES = 0;
    public static final int STATES = 1;
    public static final int CITIES = 2;
    public static final int REGIONS = 3;
    public static final int AREAS = 4;

    /**
     * Read only for STATES, CITIES and REGIONS; COUNTRIES and AREAS never pass it to the URL
     * builder.
     */
    private String parentId;
    private int listType;

    public LocationListJob(String parentId, int listType) {
        super(new Params(PriorityLevel.HIGH));
        this.parentId = parentId;
        this.listType = listType;


    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        String url = "";
        // Example: new LocationListJob("12", CITIES) builds getCitiesUrl("12") and, on a 200,
        // posts a CityList. For a listType outside these cases no branch assigns a URL.
        switch (listType) {
            case COUNTRIES:
                url = ApiUrls.getCountriesUrl();
                break;
            case STATES:
                url = ApiUrls.getStatesUrl(parentId);
                break;
            case CITIES:
                url = ApiUrls.getCitiesUrl(parentId);
                break;
            case REGIONS:
                url = ApiUrls.getRegionsUrl(parentId);
                break;
            case AREAS:
                url = ApiUrls.getAreasUrl();
                break;
        }

        Response<String> response = Ion.with(MyApplication.getAppContext())
                .load(url)
                .addHeader(UrlBase.CONTENT_TYPE, UrlBase.APPLICATION_JSON)
                .asString()
                .withResponse()
                .get();

        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            EventBus.getDefault().post(new ExceptionEvent(MyException.parse(response.getResult())));
        } else {
            switch (listType) {
                // AREAS replies are parsed as Country and posted as CountryList, so a subscriber
                // cannot tell an AREAS reply from a COUNTRIES reply by event type alone.
                case COUNTRIES:
                case AREAS:
                    EventBus.getDefault().post(new LocationLists.CountryList(Country.deserilizeList(response.getResult())));
                    break;
                case STATES:
                    EventBus.getDefault().post(new LocationLists.StateList(CountryState.deserilizeList(response.getResult())));
                    break;
                case CITIES:
                    EventBus.getDefault().post(new LocationLists.CityList(City.deserilizeList(response.getResult())));
                    break;
                case REGIONS:
                    EventBus.getDefault().post(new LocationLists.RegionList(Region.deserilizeList(response.getResult())));
                // Any unlisted listType ends here and posts nothing, even on a 200.
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
