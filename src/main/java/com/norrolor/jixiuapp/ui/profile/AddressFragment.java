/*
 * Edits the cached user's shipping address. onStart queues a country-list job, and each list that
 * arrives over the event bus fills its spinner and preselects the user's saved entry. The shared
 * selection listener then queues the next level's job, so countries lead to states, states to
 * cities and cities to regions. saveChanges copies the selected entries, post code and street
 * address into the cached user and sends it through the profile presenter; on success the session
 * user is refreshed and the host activity finishes.
 */
package com.norrolor.jixiuapp.ui.profile;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.City;
import com.norrolor.jixiuapp.basemodule.model.Country;
import com.norrolor.jixiuapp.basemodule.model.CountryState;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Region;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.password.view.PasswordChangeView;
import com.norrolor.jixiuapp.profile.edit.ProfileEditPresenter;
import com.norrolor.jixiuapp.profile.edit.ProfileEditPresenterImpl;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.binding.ChangeAddressFragmentBinding;
import com.norrolor.jixiuapp.ui.job.LocationListJob;
import com.norrolor.jixiuapp.ui.jobs.results.LocationLists;
import com.norrolor.jixiuapp.ui.network.ModuleSessionManager;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's shipping address: country, state, city and region pickers that load one another in
 * turn, the post code and the street address. saveChanges sends them with the cached user.
 */
public final class AddressFragment extends BaseFragment {

    private ChangeAddressFragmentBinding binding;
    private ProfileEditPresenter presenter;
    /**
     * The cached user whose saved ids choose each spinner's initial entry.
     */
    private AppUser user;

    /**
     * Each list is indexed like its spinner, so a spinner position maps straight to an entry here.
     */
    private List<Country> countries = new ArrayList<>();
    private List<CountryState> states = new ArrayList<>();
    private List<City> cities = new ArrayList<>();
    private List<Region> regions = new ArrayList<>();

    public static AddressFragment newInstance() {
        return new AddressFragment();
    }

    @Override
    public String fragmentName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // updateView receives the presenter's progress, error and success callbacks.
        presenter = new ProfileEditPresenterImpl(updateView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_address, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        user = UserCache.getInstance(getActivity());
        binding.postCode.setText(user.getPostCode());
        binding.addressDetail.setText(user.getShippingAddress());
        // One listener serves all four spinners; it queues nothing for the region spinner.
        binding.spinnerArea.setOnItemSelectedListener(selectedListener);
        binding.spinnerState.setOnItemSelectedListener(selectedListener);
        binding.spinnerCity.setOnItemSelectedListener(selectedListener);
        binding.spinnerRegion.setOnItemSelectedListener(selectedListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // The lists outlive onStop, so returning to the screen does not reload countries already
        // loaded.
        if (countries.isEmpty()) {
            // A null parent id asks for the top level, the country list.
            MyApplication.getJobManager().addJob(new LocationListJob(null, LocationListJob.COUNTRIES));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Lists posted while the fragment is stopped are not received.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAddressSuccess(LocationLists.CountryList result) {
        countries = result.getCountryList();
        List<String> names = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < countries.size(); i++) {
            names.add(countries.get(i).Name);
            // If no country matches, the first one stays selected; if several match, the last
            // wins. For example, the user's country at index 3 gives selection 3.
            if (countries.get(i).CountryId.equals(user.getCountryId())) {
                selected = i;
            }
        }
        setItems(binding.spinnerArea, names, selected);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetStateSuccess(LocationLists.StateList result) {
        states = result.getStateList();
        List<String> names = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < states.size(); i++) {
            names.add(states.get(i).Name);
            if (states.get(i).StateId.equals(user.getStateId())) {
                selected = i;
            }
        }
        setItems(binding.spinnerState, names, selected);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCitySuccess(LocationLists.CityList result) {
        cities = result.getCityList();
        List<String> names = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < cities.size(); i++) {
            names.add(cities.get(i).Name);
            if (cities.get(i).CityId.equals(user.getCityId())) {
                selected = i;
            }
        }
        setItems(binding.spinnerCity, names, selected);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRegionSuccess(LocationLists.RegionList result) {
        regions = result.getRegionList();
        List<String> names = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < regions.size(); i++) {
            names.add(regions.get(i).Name);
            if (regions.get(i).RegionId.equals(user.getRegionId())) {
                selected = i;
            }
        }
        setItems(binding.spinnerRegion, names, selected);
    }

    /**
     * Setting a new adapter and selection makes the spinner report a selection, which the shared
     * listener turns into the next level's load; an empty list selects nothing and ends the chain.
     */
    private void setItems(Spinner spinner, List<String> names, int selected) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        if (!names.isEmpty()) {
            spinner.setSelection(selected);
        }
    }

    /**
     * Picking a country loads its states, a state its cities and a city its regions.
     */
    private final AdapterView.OnItemSelectedListener selectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (parent == binding.spinnerArea) {
                // The selected country's id is used to load its states.
                MyApplication.getJobManager().addJob(new LocationListJob(countries.get(position).CountryId, LocationListJob.STATES));
            } else if (parent == binding.spinnerState) {
                MyApplication.getJobManager().addJob(new LocationListJob(states.get(position).StateId, LocationListJob.CITIES));
            } else if (parent == binding.spinnerCity) {
                MyApplication.getJobManager().addJob(new LocationListJob(cities.get(position).CityId, LocationListJob.REGIONS));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Each level is copied only when its spinner's position is inside the loaded list; when
     * nothing is selected the position is -1 and the user keeps the previous value. Post code and
     * street address are always overwritten with the field text.
     */
    public void saveChanges() {
        AppUser user = UserCache.getInstance(getActivity());
        int country = binding.spinnerArea.getSelectedItemPosition();
        if (country >= 0 && country < countries.size()) {
            user.setCountryId(countries.get(country).CountryId);
            user.setCountryName(countries.get(country).Name);
        }
        int state = binding.spinnerState.getSelectedItemPosition();
        if (state >= 0 && state < states.size()) {
            user.setStateId(states.get(state).StateId);
            user.setStateName(states.get(state).Name);
        }
        int city = binding.spinnerCity.getSelectedItemPosition();
        if (city >= 0 && city < cities.size()) {
            user.setCityId(cities.get(city).CityId);
            user.setCityName(cities.get(city).Name);
        }
        int region = binding.spinnerRegion.getSelectedItemPosition();
        if (region >= 0 && region < regions.size()) {
            user.setRegionId(regions.get(region).RegionId);
            user.setRegionName(regions.get(region).Name);
        }
        user.setPostCode(binding.postCode.getText().toString());
        user.setShippingAddress(binding.addressDetail.getText().toString());
        // The outcome arrives on updateView: updateSuccess or setError.
        presenter.updateProfile(user);
    }

    private final PasswordChangeView updateView = new PasswordChangeView() {
        @Override
        public void updateSuccess(AppUser appUser) {
            // The session is given the cached user, which now holds the saved address.
            ModuleSessionManager.setUser(UserCache.getInstance(getActivity()));
            ToastUtil.show(getActivity(), getString(R.string.update_successfully));
            // Finishing the host activity closes the address screen after a successful save.
            getActivity().finish();
        }

        @Override
        public void showProgress() {
            showLoadingDialog();
        }

        @Override
        public void hideProgress() {
            dismissLoadingDialog();
        }

        @Override
        public void setError(MyException myException) {
            ToastUtil.Exception(getActivity(), myException);
        }

        @Override
        public void disablePasswordChange(boolean disable) {
        }

        @Override
        public void setOldPasswordError(String error) {
        }

        @Override
        public void setPasswordError(String error) {
        }

        @Override
        public void setPasswordConError(String error) {
        }

        @Override
        public void hideKeyboard() {
        }

        @Override
        public void passwordSuccessChange() {
        }

        @Override
        public void setCountryList(ArrayList<Country> list) {
        }

        @Override
        public void setStateList(ArrayList<CountryState> list) {
        }
    };
}
