/*
 * Hosts a user list for one schedule under a back-enabled toolbar whose title depends on which
 * list was asked for. The three start methods all pass the schedule id under "ID" and set at most
 * one flag, like-users or buyers. onCreate reads those flags, picks the title, and places a
 * UserListFragment built from the id and both flags into frame_layout.
 */
package com.norrolor.jixiuapp.ui.schedule;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivitySimpleBinding;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class ParticipantListActivity extends BaseActivity {

    ActivitySimpleBinding binding;

    public static void start(Context context, int scheduleId) {
        Intent intent = new Intent(context, ParticipantListActivity.class);
        intent.putExtra("ID", scheduleId);
        context.startActivity(intent);
    }
    public static void startLikeList(Context context, int scheduleId) {
        Intent intent = new Intent(context, ParticipantListActivity.class);
        intent.putExtra("ID", scheduleId);
        intent.putExtra("IS_LIKE_USER_LIST",true);
        context.startActivity(intent);
    }
    public static void startBuyerList(Context context, int scheduleId) {
        Intent intent = new Intent(context, ParticipantListActivity.class);
        intent.putExtra("ID", scheduleId);
        intent.putExtra("IS_BUYER_LIST",true);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_simple);
        boolean isLikeUserList = getIntent().getBooleanExtra("IS_LIKE_USER_LIST",false);
        boolean isBuyerList = getIntent().getBooleanExtra("IS_BUYER_LIST",false);

        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        // The like flag is checked first, so it would win if both were set; with neither flag the
        // join-event title is used.
        if(isLikeUserList){
            setToolbarTitle(getString(R.string.like));
        }else if(isBuyerList){
            // Removes every " :" sequence from the purchased label before using it as the title.
            setToolbarTitle(getString(R.string.purchased).replace(" :", ""));
        }else{
            setToolbarTitle(getString(R.string.join_event));
        }

        // A missing ID extra falls back to 0; replace swaps out any fragment already in
        // frame_layout.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, UserListFragment.newInstance(getIntent().getIntExtra("ID",0),isLikeUserList,isBuyerList)).commit();
    }
}
