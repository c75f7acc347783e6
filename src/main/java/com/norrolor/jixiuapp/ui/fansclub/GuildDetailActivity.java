/*
 * Opens a screen showing one guild's fan page. start() packs the guild into the launching intent
 * as its toString() text under "guild", and onCreate hands that same string to FanPageFragment
 * inside the shared frame layout.
 */
package com.norrolor.jixiuapp.ui.fansclub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.model.Guild;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

/*
** open guild detail view
*/
public class GuildDetailActivity extends BaseActivity {
   public static void start(Context context, Guild guild) {
      Intent intent = new Intent(context, GuildDetailActivity.class);
      intent.putExtra("guild", guild.toString());
      context.startActivity(intent);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_frame_layout);
      setDisplayHomeAsUpEnabled(true);
      setBackNavigation();

      // Only on first creation; after recreation the fragment manager restores the existing
      // fragment, so adding again would stack a second copy.
      if(savedInstanceState == null) {
         getSupportFragmentManager().beginTransaction()
                 .add(R.id.frame_layout, FanPageFragment.newInstance(getIntent().getStringExtra("guild"))).commit();
      }
   }
}
