/*
 * Hosts an AddressFragment inside a generic single-frame layout, titled as the user's address
 * screen and with back navigation. The layout's submit button is made visible, labelled as save,
 * and passes clicks to the fragment's saveChanges, so the fragment does the saving, not this
 * activity.
 */
package com.norrolor.jixiuapp.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivitySimpleBinding;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class ChangeAddressActivity extends BaseActivity {

    ActivitySimpleBinding binding;
    AddressFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangeAddressActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_simple);
        setToolbarTitle(getString(R.string.my_address));
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        // Created before the click listener, which reads this field when clicked; the fragment is
        // placed in the frame only at the end of onCreate.
        fragment = AddressFragment.newInstance();
        binding.btnSubmit.setVisibility(View.VISIBLE);
        binding.btnSubmit.setText(R.string.save);
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.saveChanges();
            }
        });

        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
    }


}
