/*
 * Drives the app under Robolectric through two music flows. The first is Home's player, with play,
 * next, previous and the notification's pause and play broadcasts. The second goes from the album
 * list to an album, then to a song page. hostMusicService drains the application's queued
 * startService intents and feeds each MusicService start into one ServiceController held in a
 * field, which tearDown destroys. Assertions read the service's inner MediaPlayer by reflection
 * and compare its shadow's data source. Three shadows linked through static maps carry a session's
 * playback state to controllers made from its token, and carry transport play and pause back to
 * the session's callback.
 */
package com.norrolor.jixiuapp.ui.music;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.AppDriver;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.audiopost.MediaNotificationReceiver;
import com.norrolor.jixiuapp.ui.audiopost.MediaPlayer.MusicService;
import com.norrolor.jixiuapp.ui.home.HomeFragment;
import com.norrolor.jixiuapp.ui.song.SongAlbumDetailsActivity;
import com.norrolor.jixiuapp.ui.song.SongAlbumListActivity;
import com.norrolor.jixiuapp.ui.wall.WallPostDetailActivity;
import com.norrolor.jixiuapp.ui.widget.EndlessGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Job 10: music albums played in the background through MusicService and its notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MusicJobsTest.LinkedSession.class, MusicJobsTest.LinkedController.class, MusicJobsTest.LinkedControls.class})
public class MusicJobsTest {
    // playing() compares a player's data source with these exact strings, converted the same way
    // setUp registers them, so a song only counts as playing when the service set this very URL.
    private static final String SONG_ONE = "http://127.0.0.1:18089/files/song1.mp3";
    private static final String SONG_TWO = "http://127.0.0.1:18089/files/song2.mp3";

    // Built on the first MusicService start intent and reused for every later start, so all starts
    // reach one service instance; stays null in a test that never starts the service.
    private ServiceController<MusicService> music;

    @Before
    public void setUp() throws Exception {
        // The host streams the seed's songs: each is 3 minutes long and prepares at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG_ONE), new ShadowMediaPlayer.MediaInfo(180_000, 0));
        // Both songs are registered before the backend and any activity start, so their media info
        // is in place when the service sets either URL as a data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG_TWO), new ShadowMediaPlayer.MediaInfo(180_000, 0));
        AppDriver.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        if (music != null) {
            // Ends the lifecycle of the service built during this test; a test that never started
            // MusicService leaves the field null and skips this.
            music.destroy();
        }
    }

    @Test
    public void homePlayerPlaysTheFeaturedSongsAndTheNotificationPausesThem() throws Exception {
        HomeActivity home = home();
        ToggleButton play = (ToggleButton) home.findViewById(R.id.play);
        // The test waits for the toggle to become enabled, which it takes as the featured songs
        // having reached the player, before any click.
        AppDriver.waitFor("the featured songs in the player", () -> play.isEnabled());
        home.findViewById(R.id.music).performClick();

        // The click queues a startService; playing() calls hostMusicService on every poll, so the
        // service is created or sent the new start while the wait runs.
        play.performClick();
        AppDriver.waitFor("song one to play", () -> playing(SONG_ONE));
        // Once song one plays, the first action of the service's latest foreground notification
        // must be titled "Pause", the control that matches a playing state.
        assertEquals("Pause", shadowOf(music.get()).getLastForegroundNotification().actions[0].title.toString());

        // Next, previous and next again move the track both ways: one to two, back to one, then to
        // two, so the paused and resumed song below is song two.
        home.findViewById(R.id.next).performClick();
        AppDriver.waitFor("song two to play", () -> playing(SONG_TWO));
        home.findViewById(R.id.previous).performClick();
        AppDriver.waitFor("song one to play again", () -> playing(SONG_ONE));
        home.findViewById(R.id.next).performClick();
        AppDriver.waitFor("song two to play again", () -> playing(SONG_TWO));

        // The broadcast is restricted to the app's own package and goes straight to the
        // notification's receiver, bypassing the Home screen's buttons.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MediaNotificationReceiver.ACTION_PAUSE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // Only checks that the player stopped; the play broadcast after it must resume song two,
        // the last one selected, not go back to song one.
        AppDriver.waitFor("the notification's pause", () -> !player().isPlaying());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MediaNotificationReceiver.ACTION_PLAY)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        AppDriver.waitFor("the notification's play", () -> playing(SONG_TWO));
    }

    @Test
    public void albumListOpensAnAlbumAndPlaysItsSong() throws Exception {
        HomeActivity home = home();
        // The fragment is looked up once; the wait then polls until its view has been created.
        HomeFragment daily = AppDriver.findFragment(home.getSupportFragmentManager(), HomeFragment.class);
        AppDriver.waitFor("the Home tab", () -> daily != null && daily.getView() != null);
        daily.getView().findViewById(R.id.music).performClick();
        // The album list is built from the intent Home just started when the music button was
        // tapped.
        SongAlbumListActivity albums = AppDriver.<SongAlbumListActivity>open(AppDriver.nextStarted(home)).get();
        // The endless grid wraps an inner AdapterView, and item clicks must go to that inner view.
        AdapterView<?> grid = ((EndlessGridView) albums.findViewById(R.id.grid_view)).getGridView();
        // Exactly one album is expected, so the wait ends only when the count is 1, not at any
        // non-empty list.
        AppDriver.waitFor("the albums", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        // performItemClick with a null view, position 0 and id 0 fires the grid's item-click
        // listener for the first album.
        grid.performItemClick(null, 0, 0);

        SongAlbumDetailsActivity album = AppDriver.<SongAlbumDetailsActivity>open(AppDriver.nextStarted(albums)).get();
        assertEquals("First album", ((TextView) album.findViewById(R.id.title)).getText().toString());
        ListView songs = (ListView) album.findViewById(R.id.list_view);
        // The album holds two songs; clicking position 1 with id 1 picks the second one, which is
        // why song two must play.
        assertEquals(2, songs.getAdapter().getCount());
        songs.performItemClick(null, 1, 1);

        WallPostDetailActivity song = AppDriver.<WallPostDetailActivity>open(AppDriver.nextStarted(album)).get();
        // Delivers any start the song page queued before the play button is sought, so the service
        // is built before the click sends its own start.
        hostMusicService();
        AppDriver.waitFor("the song's player", () -> song.findViewById(R.id.play_button) != null);
        ((ToggleButton) song.findViewById(R.id.play_button)).performClick();
        AppDriver.waitFor("song two to play", () -> playing(SONG_TWO));
    }

    /** Launcher to Home as a guest, as AppStartTest goes. */
    private HomeActivity home() throws Exception {
        // Any MusicService start that Home queued while opening is delivered here, so the tests
        // begin with the service created.
        HomeActivity home = AppDriver.enterAsGuest();
        hostMusicService();
        return home;
    }

    /** The host's part of startService: creates MusicService on its first start and delivers each start. */
    private void hostMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        // getNextStartedService removes each intent as it returns it, so the loop ends once the
        // queue is empty and no start is delivered twice.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            // Starts of any other service are drained and dropped.
            if (MusicService.class.getName().equals(started.getComponent().getClassName())) {
                if (music == null) {
                    // Only the first intent builds the service and runs create(), so onCreate runs
                    // once and later intents reach only onStartCommand.
                    music = Robolectric.buildService(MusicService.class, started).create();
                }
                // Every start, including the first, gets flags 0 and start id 1; the id does not
                // grow between starts.
                music.withIntent(started).startCommand(0, 1);
            }
        }
    }

    private MediaPlayer player() {
        // Pending starts are delivered first, so each poll in waitFor sees a service that the last
        // click has only just started.
        hostMusicService();
        try {
            // Reads MusicService's audioPlayer field and then that object's mediaPlayer field by
            // reflection; if either field is missing, the error surfaces as an AssertionError at
            // once rather than as a wait that never ends.
            Field audio = MusicService.class.getDeclaredField("audioPlayer");
            audio.setAccessible(true);
            Object player = audio.get(music.get());
            Field media = player.getClass().getDeclaredField("mediaPlayer");
            media.setAccessible(true);
            return (MediaPlayer) media.get(player);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private boolean playing(String url) {
        MediaPlayer p = player();
        // Three checks must all hold: a player exists, it reports playing, and its data source
        // equals the given URL. For example, after "next", song two's source is current, so
        // playing(SONG_ONE) is false even while music plays.
        return p != null && p.isPlaying() && DataSource.toDataSource(url).equals(shadowOf(p).getDataSource());
    }

    // The system's session service, which Robolectric lacks: a session's playback state reaches the
    // controllers made from its token, and their transport controls reach the session's callback.
    private static final Map<MediaSession.Token, MediaSession> SESSIONS = new HashMap<>();
    // The last state each session set, keyed by its token; a controller for that token reads its
    // playback state from here.
    private static final Map<MediaSession.Token, PlaybackState> STATES = new HashMap<>();
    // Every controller shadow that has registered a callback; a set, so registering the same
    // controller again adds it only once.
    private static final Set<LinkedController> CONTROLLERS = new HashSet<>();

    @Implements(MediaSession.class)
    public static class LinkedSession extends ShadowMediaSession {
        @RealObject
        private MediaSession session;

        @Implementation
        protected void setPlaybackState(PlaybackState state) {
            // The real setPlaybackState runs first through the direct reflector, keeping the
            // framework's behaviour, and only then is the state mirrored into the maps.
            reflector(SessionReflector.class, session).setPlaybackState(state);
            // A session is recorded only when it sets a state, so transport controls can find its
            // callback only after its first setPlaybackState.
            SESSIONS.put(session.getSessionToken(), session);
            STATES.put(session.getSessionToken(), state);
            // Loops over a copy, so a callback that registers another controller does not change
            // the set during the loop.
            for (LinkedController c : new HashSet<>(CONTROLLERS)) {
                // Only controllers made from this session's token receive the state;
                // executeOnPlaybackStateChanged fires the callbacks registered on that
                // controller's shadow.
                if (session.getSessionToken().equals(c.controller.getSessionToken())) {
                    c.executeOnPlaybackStateChanged(state);
                }
            }
        }
    }

    // The @Direct method calls MediaSession's own setPlaybackState past the shadow; calling the
    // session's method directly would enter LinkedSession again.
    @ForType(MediaSession.class)
    interface SessionReflector {
        @Direct
        void setPlaybackState(PlaybackState state);
    }

    @Implements(MediaController.class)
    public static class LinkedController extends ShadowMediaController {
        @RealObject
        private MediaController controller;

        @Override
        @Implementation
        protected PlaybackState getPlaybackState() {
            // Returns null until the session behind this token has set a playback state.
            return STATES.get(controller.getSessionToken());
        }

        @Override
        @Implementation
        protected void registerCallback(MediaController.Callback callback, android.os.Handler handler) {
            // super keeps ShadowMediaController's own list of callbacks, which
            // executeOnPlaybackStateChanged fires; adding this shadow to CONTROLLERS lets sessions
            // reach it.
            super.registerCallback(callback, handler);
            CONTROLLERS.add(this);
        }
    }

    // A shadow with no base class that replaces only play and pause on the transport controls.
    @Implements(MediaController.TransportControls.class)
    public static class LinkedControls {
        @RealObject
        private MediaController.TransportControls controls;

        @Implementation
        protected void play() {
            // The session's callback is called directly on the caller's thread, so the service has
            // already reacted when play() returns.
            callback().onPlay();
        }

        @Implementation
        protected void pause() {
            callback().onPause();
        }

        private MediaSession.Callback callback() {
            // this$0 is the enclosing MediaController, since TransportControls is its inner class;
            // its token leads to the session.
            MediaController controller = ReflectionHelpers.getField(controls, "this$0");
            // The session must already have set a playback state to be in SESSIONS; its mCallback
            // field holds a wrapper whose own mCallback is the MediaSession.Callback the app set.
            Object handler = ReflectionHelpers.getField(SESSIONS.get(controller.getSessionToken()), "mCallback");
            return ReflectionHelpers.getField(handler, "mCallback");
        }
    }
}
