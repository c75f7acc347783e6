/*
 * Hosts a ProductDetailFragment inside a screen with a toolbar and passes toolbar actions through
 * EventBus. newInstance carries the product JSON and the product name, which becomes the first
 * title. onCreate adds the fragment once, and the share button posts a ShareEvent. While the
 * activity is started, it listens for VisibilityHolder and TitledItem events to show or hide the
 * toolbar and to change its title.
 */
package com.norrolor.jixiuapp.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivitySimpleBinding;
import com.norrolor.jixiuapp.ui.holder.ShareEvent;
import com.norrolor.jixiuapp.ui.holder.VisibilityHolder;
import com.norrolor.jixiuapp.ui.mall.event.TitledItem;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailActivity extends BaseActivity {


    private ActivitySimpleBinding binding;

    public static Intent newInstance(Context context, Product product) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("product", product.toJson());
        intent.putExtra("title_name", product.getName());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_simple);

        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        setToolbarTitleLimit(true);
        setToolbarTitle(getIntent().getStringExtra("title_name"));

        binding.rightBtn.setImageResource(R.drawable.share2_icon);
        binding.rightBtn.setVisibility(View.VISIBLE);

        // The activity only posts a ShareEvent; the share itself is done by whichever subscriber
        // handles that event.
        binding.rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShareEvent());
            }
        });

        // The fragment is added only on first creation. After a recreation, the fragment manager
        // restores the existing fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, ProductDetailFragment.newInstance(getIntent().getStringExtra("product"))).commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisibilityHolder visibilityHolder) {
        setToolbarVisibility(visibilityHolder.getVisible());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitledItem titledItem) {
        setToolbarTitle(titledItem.getTitle());
    }

    /**
     * Registration is checked first because EventBus rejects a subscriber that registers twice.
     * onStop unregisters, so events posted while the activity is stopped do not reach these
     * handlers.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
