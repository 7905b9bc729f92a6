/*
 * Reads the device's music from MediaStore and turns each row into a Song, and builds or checks
 * album-art references for those songs. getAllListSong queries the external audio table for rows
 * flagged as music, sorted by title. It fills each Song from the cursor and attaches an album-art
 * content URI built from the album id. The two static URI helpers differ: getAlbumartURI returns
 * the URI whether or not art exists, while getAlbumartURI1 returns it only after the art opens and
 * decodes as a bitmap. getAlbumart instead reads picture bytes embedded in the audio itself.
 */
package com.music.volumebosster.bassbosster.contentProvider;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.music.volumebosster.bassbosster.models.Song;

import java.util.ArrayList;

public class MyMedia {
    private ContentResolver contentResolver;
    private Context context;

    public MyMedia(Context context) {
        this.context = context;
        contentResolver = context.getContentResolver();
    }

    public ArrayList<Song> getAllListSong() {
        ArrayList<Song> songs = new ArrayList<>();
        // The projection lists the seven columns read per row; TITLE appears only as the sort key,
        // and the Song title is taken from DISPLAY_NAME.
        String[] columns = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID};


        // The selection keeps only rows whose is_music value is nonzero, and the order is
        // ascending by TITLE.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                columns,
                "is_music != 0",
                null,
                MediaStore.Audio.Media.TITLE + " ASC");
        // A null cursor or an empty result skips the loop, so the method returns an empty list
        // rather than null.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Song song = new Song();
                // getColumnIndexOrThrow throws if a column is not in columns, so every column read
                // below must stay in that projection.
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));

                String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                long idAlbum = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                song.setUriImage(getAlbumartURI(idAlbum).toString());
                song.setDuration(duration);
                song.setArctis(artist);
                song.setData(data);
                song.setTitle(title);
                song.setId(id);
                song.setAlbum(album);
                song.setIdAlbum(idAlbum);
                songs.add(song);
            } while (cursor.moveToNext());
        }
        // Closing sits outside the row check, so the cursor is also closed when the query matched
        // nothing.
        if (cursor != null) {
            cursor.close();
        }
        return songs;
    }

    /**
     * withAppendedId adds the album id as the last path segment of the albumart URI, so this is a
     * pure string build with no lookup.
     */
    public static Uri getAlbumartURI(Long idAlbum) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), idAlbum);
    }


    /**
     * Opens the art URI read-only and decodes it only to prove that a picture is there; the bitmap
     * is then dropped, and the result is the URI on success or null otherwise.
     */
    public static Uri getAlbumartURI1(Context context, Long idAlbum) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        Uri artUri = null;
        try {
            artUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), idAlbum);
            // When the album has no art, openFileDescriptor throws; that is caught below, and
            // bitmap stays null.
            ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(artUri, "r");
            if (fd != null) {
                bitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, options);
                fd.close();
            }
        } catch (Error | Exception unused) {

        }
        if (bitmap != null) {
            return artUri;
        }
        return null;
    }

    /**
     * Returns the picture embedded in the audio at data. Returns null when there is none or when
     * setDataSource throws.
     */
    public static byte[] getAlbumart(String data, Context context)
    {
        byte[] art=null;
        MediaMetadataRetriever mediaMetadataRetriever=new MediaMetadataRetriever();
        try
        {
            mediaMetadataRetriever.setDataSource(context,Uri.parse(data));
            art=mediaMetadataRetriever.getEmbeddedPicture();
        }
        catch(Exception e)
        {
        }
        // Release runs in its own try after the read, so the retriever is released even when
        // setDataSource threw; a failing release does not discard bytes already read.
        try
        {
            mediaMetadataRetriever.release();
        }
        catch(Exception e)
        {
        }
        return art;
    }
}
