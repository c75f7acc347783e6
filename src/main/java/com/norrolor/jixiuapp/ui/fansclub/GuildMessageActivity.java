/*
 * Shows a guild's chat room under a toolbar titled from the intent, with a menu entry that opens
 * the guild's detail screen. start() stores the guild id, the title and the guild's toString()
 * text. The id feeds ChatRoomFragment, while the text is turned back into a Guild with
 * Guild.deserialize only when the detail entry is picked, and is then serialized again by
 * GuildDetailActivity.start.
 */
package com.norrolor.jixiuapp.ui.fansclub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.model.Guild;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

/*
** group chat screen with detail menu
*/
public class GuildMessageActivity extends BaseActivity {
   public static void start(Context context, String guildId, String title, Guild guild) {
      Intent intent = new Intent(context, GuildMessageActivity.class);
      intent.putExtra("guild_id", guildId);
      intent.putExtra("TITLE", title);
      intent.putExtra("gulid_object", guild.toString());

      context.startActivity(intent);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_simple);
      setDisplayHomeAsUpEnabled(true);
      setBackNavigation();
      setToolbarTitle(getIntent().getStringExtra("TITLE"));

      // There is no saved-state check here: each creation, including recreation, replaces whatever
      // fragment the container holds with a new ChatRoomFragment.
      getSupportFragmentManager().beginTransaction().
              replace(R.id.frame_layout, ChatRoomFragment.newInstance(getIntent().getStringExtra("guild_id"))).commit();
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.menu_groupchat, menu);
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case R.id.menu_groupchat_detail:
            // The key must match the misspelled "gulid_object" used in start(), or the string read
            // here is null.
            GuildDetailActivity.start(this,Guild.deserialize(getIntent().getStringExtra("gulid_object")));
            break;
      }
      // Returns true for every item, whether or not the switch handled it, so the base class
      // handler is not reached.
      return true;
   }
}
