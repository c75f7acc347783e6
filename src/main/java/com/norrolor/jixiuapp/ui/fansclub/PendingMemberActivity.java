/*
 * Lists the users waiting to join one guild. newInstance only builds the intent with the guild id
 * under guildIdKey and leaves starting it to the caller. onCreate reads the id back with the same
 * key and gives it to PendingMembersFragment in the container.
 */
package com.norrolor.jixiuapp.ui.fansclub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.fansclub.view.PendingMembersFragment;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

/*
** view contains all pending users (waiting for entering group)
*/
public class PendingMemberActivity extends BaseActivity {
   private String guildId;
   private static String guildIdKey = "guild_Id";

   public static Intent newInstance(Context context, String guildId) {
      Intent intent = new Intent(context, PendingMemberActivity.class);
      intent.putExtra(guildIdKey,guildId);
      return intent;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_pending_member);
      setDisplayHomeAsUpEnabled(true);
      setBackNavigation();
      setToolbarTitle(getString(R.string.pending_title));
      guildId = getIntent().getStringExtra(guildIdKey);

      // Skipped after recreation, when the fragment manager has already restored the fragment.
      if(savedInstanceState == null) {
         getSupportFragmentManager().beginTransaction().add(R.id.container,
                 PendingMembersFragment.newInstance(guildId)).commit();
      }
   }
}
