/*
 * Holds the event payload classes passed between profile jobs and their subscribers on the event
 * bus. Several carry an int request code, exposed as getHashCode, which ProfileInteractorImpl
 * compares with its own hashCode to accept only replies to its requests. The rest reach every
 * subscriber of their type. EmptyEvent and PasswordChangedEvent carry no data and signal by type
 * alone.
 */
package com.norrolor.jixiuapp.event;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.Country;
import com.norrolor.jixiuapp.basemodule.model.CountryState;
import com.norrolor.jixiuapp.feedback.model.FeedbackModel;

import java.util.ArrayList;

public final class ProfileEvents {

    public final static class ProfileLoadedEvent {
        private AppUser user;
        private int requestCode;

        public ProfileLoadedEvent(AppUser user, int requestCode) {
            this.user = user;
            this.requestCode = requestCode;
        }

        public final AppUser getUser() {
            return user;
        }

        /**
         * Returns the stored request code, not a hash of this event.
         */
        public final int getHashCode() {
            return requestCode;
        }
    }

    /**
     * Has no request code, so every subscriber of this type, both ProfileUpdateInteractorImpl and
     * ProfileUpdatePresenter, treats each success as its own.
     */
    public final static class UpdateSuccessEvent {
        private AppUser user;

        public UpdateSuccessEvent(AppUser user) {
            this.user = user;
        }

        public final AppUser getUser() {
            return user;
        }
    }

    public final static class LogoutEvent {
        private int requestCode;

        public LogoutEvent(int requestCode) {
            this.requestCode = requestCode;
        }

        public final int getHashCode() {
            return requestCode;
        }
    }

    public final static class EmptyEvent {

    }

    public static final class CurrentUserHolder {
        /**
         * Static, so all CurrentUserHolder instances share one value. Building a new holder
         * replaces the user seen through every older one, and GetAppUserObject returns the last
         * user passed to any constructor.
         */
        private static AppUser currentUser;

        public CurrentUserHolder(AppUser appUser) {
            this.currentUser = appUser;
        }

        public final AppUser GetAppUserObject() {
            return currentUser;
        }

    }

    public static final class RequestCodeEvent {
        private int requestCode;

        public RequestCodeEvent(int requestCode) {
            this.requestCode = requestCode;
        }

        public final int getHashCode() {
            return requestCode;
        }
    }

    public static final class FeedbackListEvent {
        private ArrayList<FeedbackModel> feedbackModels;
        private int take;
        private int skip;
        private int requestCode;

        /**
         * take comes before skip in this parameter list, the reverse of FollowEvents, so arguments
         * must be passed in that order.
         */
        public FeedbackListEvent(ArrayList<FeedbackModel> feedbackModels, int take, int skip, int requestCode) {
            this.feedbackModels = feedbackModels;
            this.take = take;
            this.skip = skip;
            this.requestCode = requestCode;
        }

        public final ArrayList<FeedbackModel> getFeedbacks() {
            return feedbackModels;
        }

        public final int getTake() {
            return take;
        }

        public final int getSkip() {
            return skip;
        }

        public final int getHashCode() {
            return requestCode;
        }
    }

    public static final class CountryListEvent {
        private ArrayList<Country> countries;

        public CountryListEvent(ArrayList<Country> countries) {
            this.countries = countries;
        }

        /**
         * Returns the list of Country objects itself, null or empty as it was given.
         */
        public final ArrayList<Country> getCountryListId() {
            return countries;
        }
    }

    public static final class StateListEvent {
        private ArrayList<CountryState> states;

        public StateListEvent(ArrayList<CountryState> states) {
            this.states = states;
        }

        public final ArrayList<CountryState> getStateListId() {
            return states;
        }
    }

    public static final class PasswordChangedEvent {
    }
}
