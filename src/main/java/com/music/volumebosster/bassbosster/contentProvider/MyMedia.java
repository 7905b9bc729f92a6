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

/**
 * Reads audio rows from the device media store and resolves album art for them.
 */
public class MyMedia {
    private ContentResolver contentResolver;
    private Context context;

    public MyMedia(Context context1) {
        context = context1;
        contentResolver = context.getContentResolver();
    }

    /**
     * Returns one Song per media-store row marked as music, ordered by title ascending. The list
     * is empty when the query gives no cursor or no rows.
     */
    public ArrayList<Song> getAllListSong() {
        ArrayList<Song> arrayList = new ArrayList<>();
        String[] strArr = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID};


        Cursor query = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                strArr,
                "is_music != 0",
                null,
                MediaStore.Audio.Media.TITLE + " ASC");
        // moveToFirst is false on an empty result, so the do/while body runs only when at least
        // one row exists.
        if (query != null && query.moveToFirst()) {
            do {
                Song song = new Song();
                // getColumnIndexOrThrow throws if a column is not in strArr, so every column read
                // below must stay in that projection.
                long id = query.getLong(query.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                String artist = query.getString(query.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                long duration = query.getLong(query.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));

                String data1 = query.getString(query.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                String title = query.getString(query.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                String album1 = query.getString(query.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                long id2 = query.getLong(query.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                // The art URI is built from the album id alone; unlike getAlbumartURI1, nothing is
                // opened to check it.
                song.setUriImage(getAlbumartURI(id2).toString());
                song.setDuration(duration);
                song.setArctis(artist);
                song.setData(data1);
                song.setTitle(title);
                song.setId(id);
                song.setAlbum(album1);
                song.setIdAlbum(id2);
                arrayList.add(song);
            } while (query.moveToNext());
        }
        if (query != null) {
            query.close();
        }
        return arrayList;
    }

    /**
     * The id becomes the last path segment of the album-art URI. A null id throws when it is
     * unboxed to long.
     */
    public static Uri getAlbumartURI(Long l) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), l);
    }


    /**
     * Returns the album-art URI only if its content opens and decodes as a bitmap. Otherwise it
     * returns null, including when either step throws any Error or Exception.
     */
    public static Uri getAlbumartURI1(Context context, Long l) {
        Bitmap decodeFileDescriptor = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        Uri withAppendedId = null;
        try {
            withAppendedId = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), l);
            ParcelFileDescriptor openFileDescriptor = context.getContentResolver().openFileDescriptor(withAppendedId, "r");
            if (openFileDescriptor != null) {
                decodeFileDescriptor = BitmapFactory.decodeFileDescriptor(openFileDescriptor.getFileDescriptor(), null, options);
                openFileDescriptor.close();
            }
        } catch (Error | Exception unused) {

        }
        if (decodeFileDescriptor != null) {
            return withAppendedId;
        }
        return null;
    }

    /**
     * Returns the picture embedded in the audio at str. Returns null when there is none or when
     * setDataSource throws.
     */
    public static byte[] getAlbumart(String str, Context context)
    {
        byte[] bArr=null;
        MediaMetadataRetriever mediaMetadataRetriever=new MediaMetadataRetriever();
        try
        {
            mediaMetadataRetriever.setDataSource(context,Uri.parse(str));
            bArr=mediaMetadataRetriever.getEmbeddedPicture();
        }
        catch(Exception e)
        {
        }
        try
        {
            mediaMetadataRetriever.release();
        }
        catch(Exception e)
        {
        }
        return bArr;
    }
}
