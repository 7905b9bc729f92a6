/*
 * Replaces the device media store with a fake provider holding two songs, then opens the track
 * list in MainActivity. It checks the rows, the duration format, and that the query cursor was
 * closed. Tapping a row must start MyService with that position and open DetailActivity with the
 * song. A second tap on the same row only reopens the player. setUp grants permissions, registers
 * the provider at the media store authority, runs AsyncTask work inline, and resets the service's
 * static fields.
 */
package com.music.volumebosster.bassbosster;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.music.volumebosster.bassbosster.activity.DetailActivity;
import com.music.volumebosster.bassbosster.activity.MainActivity;
import com.music.volumebosster.bassbosster.fragment.FragmentTractList;
import com.music.volumebosster.bassbosster.models.Song;
import com.music.volumebosster.bassbosster.service.MyService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackListTest {
    /** The device's media store: two music rows, queried with MyMedia's projection. */
    public static class Songs extends ContentProvider {
        /**
         * Kept static so the test can check, after loading, that the song list's cursor was
         * closed.
         */
        static Cursor last;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            if (selection != null) last = c; // the song list's query, not the cover loader's
            // The second row's "b.mp3" and 61000 are what the test reads back. 61000 ms is 1 min 1
            // s, shown as 01:01.
            for (Object[] row : new Object[][]{{1L, "Ann", "a.mp3", "/music/a.mp3", 125000L, "A", 7L},
                    {2L, "Bob", "b.mp3", "/music/b.mp3", 61000L, "B", 8L}}) c.addRow(row);
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Kept so tearDown can destroy the activity. It stays null if building failed.
     */
    private ActivityController<MainActivity> controller;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // With these granted, the app's permission checks pass and it goes straight to querying
        // songs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK);
        // Registering under the media store's authority sends the app's resolver queries on that
        // URI to Songs.
        Robolectric.setupContentProvider(Songs.class, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.getAuthority());
        // Runnable::run runs each AsyncTask body on the calling thread, so the list is loaded
        // before the next line. RemoteReceiverTest instead drops them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Other tests write these static fields, for example RemoteReceiverTest's song list, so
        // they are reset before each test.
        FragmentTractList.listSong = new ArrayList<>();
        MyService.position = 0;
        MyService.myMediaManager = null;
        MyService.CLOSENOTIFI = false;
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
    }

    @Test
    public void listsMediaStoreSongsAndTapPlaysOne() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Opens the track list, and idle lets the load and the list layout finish.
        activity.findViewById(R.id.iv_track_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.lvSong);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // Adapter position 1 is the second provider row, "b.mp3" with 61000 ms.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("b.mp3", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("01:01", ((TextView) row.findViewById(R.id.tvDuration)).getText().toString());
        // The song list's cursor must be closed once its rows have been read.
        assertTrue(Songs.last.isClosed());

        // A first tap starts MyService at position 1 and opens DetailActivity with the Song whose
        // id is 2. It also fills the details bar on the main screen.
        tap(list, 1);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());
        assertEquals(1, service.getIntExtra("position song", -1));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2L, ((Song) detail.getSerializableExtra("put song to main detail")).getId());
        assertEquals("b.mp3", ((TextView) activity.findViewById(R.id.loDetails).findViewById(R.id.tvName)).getText().toString());

        // a tap on the song already playing only opens the player again
        tap(list, 1);
        // Only an activity start is recorded this time; no second service start is.
        assertEquals(DetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * getX and getY are the row's position inside the parent, so dispatching to the parent at the
     * row's centre lets the RecyclerView route the touch to that row. The up comes 50 ms after the
     * down at the same point, which makes a click.
     */
    private static void tap(RecyclerView parent, int position) {
        View row = parent.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
