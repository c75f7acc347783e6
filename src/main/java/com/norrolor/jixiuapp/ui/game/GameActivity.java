/*
 * Shows the games list inside the simple layout's frame, with back navigation. The toolbar title
 * comes from menu 24 when MenuUtil finds it.
 */
package com.norrolor.jixiuapp.ui.game;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.norrolor.jixiuapp.basemodule.model.Menu;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivitySimpleBinding;
import com.norrolor.jixiuapp.util.MenuUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

/**
 * Hosts GameListFragment, the games menu (menu 24), inside the frame_layout of activity_simple.
 */
public class GameActivity extends BaseActivity {

    ActivitySimpleBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, GameActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_simple);
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        // When MenuUtil returns null, the toolbar keeps its default title.
        Menu gameMenu = MenuUtil.getMenu(this, 24);
        if (gameMenu != null) {
            setToolbarTitle(gameMenu.Name);
        }
        // Added only on first creation. After recreation the fragment manager restores the list,
        // and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, new GameListFragment()).commit();
        }
    }
}
