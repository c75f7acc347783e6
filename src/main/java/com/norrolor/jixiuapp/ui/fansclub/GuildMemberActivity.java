/*
 * Hosts the member list of one guild. start() puts the guild id and an admin flag into the intent,
 * and onCreate reads them back into fields before creating MemberListFragment with both.
 */
package com.norrolor.jixiuapp.ui.fansclub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norrolor.jixiuapp.ui.BaseActivity;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class GuildMemberActivity extends BaseActivity {
   private String guildId;
   private boolean guildAdmin;

   public static void start(Context context, String guildId, boolean guildAdmin) {
      Intent intent = new Intent(context, GuildMemberActivity.class);
      intent.putExtra("guild_id", guildId);
      intent.putExtra("guild_admin", guildAdmin);
      context.startActivity(intent);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_frame_layout);
      guildId = getIntent().getStringExtra("guild_id");
      // Defaults to false when the extra is absent, so a launch that bypasses start() passes false
      // to the fragment.
      guildAdmin = getIntent().getBooleanExtra("guild_admin", false);
      // Skipped after recreation, because the fragment manager has already restored the fragment
      // into the frame layout.
      if (savedInstanceState == null) {
         getSupportFragmentManager().beginTransaction().
                 add(R.id.frame_layout, MemberListFragment.newInstance(guildId, guildAdmin)).commit();
      }
   }
}
