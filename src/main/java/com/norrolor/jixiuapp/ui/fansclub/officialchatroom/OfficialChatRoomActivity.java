/*
 * Hosts the official chat room screen. start passes the chatroom details as a string extra, and
 * onCreate sets up the toolbar and places an OfficialChatroomFragment built from that extra. Back
 * presses are posted as a BackPressedEvent instead of closing the screen, so whatever receives
 * that event decides what happens. When Util.isAppOwnerOnly holds, the menu gains a Live action
 * that opens the broadcast screen once camera and microphone permissions are granted.
 */
package com.norrolor.jixiuapp.ui.fansclub.officialchatroom;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.model.ChatroomDetails;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.livestream.MyRTMPActivity;
import com.norrolor.jixiuapp.util.Util;
import com.norrolor.rtmp.event.BackPressedEvent;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class OfficialChatRoomActivity extends BaseActivity {
	public static void start(Context context, ChatroomDetails details) {
		Intent starter = new Intent(context, OfficialChatRoomActivity.class);
		// With null details no extra is added, and the fragment receives a null string.
		if (details != null)
			starter.putExtra("CHATROOM_DETAIL", details.toString());
		context.startActivity(starter);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_official_room);

		setDisplayHomeAsUpEnabled(true);
		setBackNavigation();
		setToolbarTitleLimit(false);
		setToolbarTitle(getString(R.string.official_room));
		// The replace runs on every onCreate, including recreation, so any restored fragment is
		// swapped for a new one built from the intent.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.frame_layout,
						OfficialChatroomFragment
								.newInstance(getIntent().getStringExtra("CHATROOM_DETAIL")))
				.commit();
	}

	@Override public void onBackPressed() {
		// Posts an event instead of finishing through the default back handling.
		EventBusHelper.post(new BackPressedEvent());
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		if (Util.isAppOwnerOnly(this)) {
			MenuItem liveItem;
			// Item id 10 is the one onOptionsItemSelected matches below, so both must change
			// together.
			liveItem = menu.add(Menu.NONE, 10, Menu.NONE, "Live");
			liveItem.setIcon(R.drawable.live_streaming_btn);
			liveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 10:
			// If either permission is missing, both are requested under request code 0 and this
			// tap ends without starting the broadcast.
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
					!= PackageManager.PERMISSION_GRANTED ||
					ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
							!= PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
						0);
				break;
			}
			MyRTMPActivity.start(this, MyRTMPActivity.LiveType.BROADCAST, null);
			break;
		}
		return false;
	}
}
