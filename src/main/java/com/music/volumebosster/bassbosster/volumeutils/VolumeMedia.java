/*
 * Reads audio from the device's external MediaStore: getAllListSong turns each row marked as music
 * into a Song with id, artist, file path, duration, display name, album and an album-art content
 * URI. The static helpers give album-art URIs, one built from the album id alone and one that
 * first checks the image can be decoded, and extract a file's embedded picture bytes. Failures in
 * the query and decoding are swallowed and come back as an empty list or null.
 */
package com.music.volumebosster.bassbosster.volumeutils;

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

public class VolumeMedia {
    private ContentResolver contentResolver;
    private Context context;

    public VolumeMedia(Context c) {
        this.context = c;
        contentResolver = context.getContentResolver();
    }

    public ArrayList<Song> getAllListSong() {
        ArrayList<Song> mlistSong = new ArrayList<Song>();
        String[] columns = {MediaStore.Audio.AudioColumns._ID,
                MediaStore.Audio.AudioColumns.ARTIST,
                MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                MediaStore.Audio.AudioColumns.DATA,
                MediaStore.Audio.AudioColumns.DURATION,
                MediaStore.Audio.AudioColumns.ALBUM,
                MediaStore.Audio.AudioColumns.ALBUM_ID
        };

        // IS_MUSIC is nonzero for music, so ringtones, alarms and other non-music audio are left
        // out.
        String where = android.provider.MediaStore.Audio.Media.IS_MUSIC + " != 0";
        Cursor cursor = null;
        try {
            // Rows are sorted by TITLE, though the Song title is filled from DISPLAY_NAME. If the
            // query throws, cursor stays null and an empty list is returned.
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, where, null, MediaStore.Audio.Media.TITLE + " ASC");
        } catch (Exception e) {

        }
        // moveToFirst is false on an empty result, so the loop body never runs then.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Song mSong = new Song();
                long idColumn = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                String mAbsolutePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                long idAlbum = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                // Built from the album id alone, so the URI is set even when the album has no art.
                mSong.setUriImage(getAlbumartURI(idAlbum).toString());
                mSong.setDuration(duration);
                mSong.setArctis(artist);
                mSong.setData(mAbsolutePath);
                mSong.setTitle(title);
                mSong.setId(idColumn);
                mSong.setAlbum(album);
                mSong.setIdAlbum(idAlbum);
                mlistSong.add(mSong);
            } while (cursor.moveToNext());
        }
        // Closed once after the loop, including when the result was empty.
        if (cursor != null) {
            cursor.close();
        }
        return mlistSong;
    }

    public static Uri getAlbumartURI(Long id_album) {
        // Appends the id as the last path segment, e.g. album 5 gives .../albumart/5; nothing
        // checks that the art exists.
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), id_album);
    }

    public static Uri getAlbumartURI1(Context c, Long id_album) {
        Uri artUri = null;
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            artUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), id_album);

            ParcelFileDescriptor fd = c.getContentResolver().openFileDescriptor(artUri, "r");
            if (fd != null) {
                // A full decode with default options, used only to prove the art is readable; the
                // bitmap serves just the null check below.
                bitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, options);
                fd.close();
            }
        } catch (Exception e) {
        } catch (Error e) {
        }
        // A URI is returned only when decoding produced a bitmap, otherwise null.
        if (bitmap == null) {
            artUri = null;
        }
        return artUri;
    }

    public static byte[] getAlbumart(String data, Context c) {
        byte[] art = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(c, Uri.parse(data));

            // Stays null when the file has no embedded picture or setDataSource failed.
            art = retriever.getEmbeddedPicture();

        } catch (Exception e) {
        }
        // Released in its own try so the retriever is freed even when reading failed.
        try {
            retriever.release();
        } catch (Exception e) {
        }
        return art;
    }
}
