/*
 * Queries the device's external image store through one ContentResolver and turns the rows into
 * lists: all photos, one photo list per album, and a summary list of albums with counts and cover
 * paths. Each query walks its cursor from the last row back to the first, drops small images, and
 * closes the cursor before returning. An empty or failed query yields an empty list.
 */
package com.peltarel.xfbroker.sl.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumController {

    /**
     * Taken once from the constructor's context and reused by every query.
     */
    private ContentResolver resolver;

    public AlbumController(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * Rows come sorted by DATE_ADDED ascending and are read backwards, so the list runs newest
     * first; only the original path is set on each model.
     */
    public List<PhotoModel> getCurrent() {
        Cursor cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.SIZE},
                null, null, MediaStore.Images.Media.DATE_ADDED);
        // On a fresh cursor moveToNext lands on the first row, so false means no rows.
        if (cursor == null || !cursor.moveToNext()) {
            if (cursor != null) {
                cursor.close();
            }
            return new ArrayList<>();
        }
        List<PhotoModel> result = new ArrayList<>();
        // walk from newest to oldest, skipping images of 10 KB or less
        cursor.moveToLast();
        do {
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
            if (size > 10 * 1024) {
                PhotoModel model = new PhotoModel();
                model.setOriginalPath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                result.add(model);
            }
        } while (cursor.moveToPrevious());

        cursor.close();
        return result;
    }

    /**
     * The first entry is always the "Recent photos" summary; the rest follow in the order their
     * bucket is first met while walking backwards, and no sort order is requested.
     */
    public List<AlbumModel> getAlbums() {
        List<AlbumModel> result = new ArrayList<>();
        Map<String, AlbumModel> maps = new HashMap<>();
        Cursor cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.SIZE},
                null, null, null);
        if (cursor == null || !cursor.moveToNext()) {
            if (cursor != null) {
                cursor.close();
            }
            return new ArrayList<>();
        }
        cursor.moveToLast();
        // The cover is the last row's path, read before any size check, and the count starts at 0
        // and grows once per kept image.
        AlbumModel reccent = new AlbumModel(
                "Recent photos",
                0,
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)),
                true);

        result.add(reccent);
        do {
            int size = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
            // This keeps a 10240-byte image, which getCurrent and getAlbum drop because they
            // require more than 10240; continue in a do-while still runs moveToPrevious.
            if (size < 10 * 1024) {
                continue;
            }
            reccent.increaseCount();

            String albumName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
            // Albums are keyed by display name, so two buckets with the same name merge into one
            // entry; the first kept row met supplies the cover and a count of 1.
            if (maps.keySet().contains(albumName)) {
                maps.get(albumName).increaseCount();
            } else {
                AlbumModel album = new AlbumModel(
                        albumName,
                        1,
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                maps.put(albumName, album);
                result.add(album);
            }
        } while (cursor.moveToPrevious());

        cursor.close();
        return result;
    }

    /**
     * The album name is bound as a selection argument rather than joined into the SQL; filtering
     * and ordering then match getCurrent.
     */
    public List<PhotoModel> getAlbum(String albumName) {
        Cursor cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media.SIZE
                },
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?",
                new String[]{albumName},
                MediaStore.Images.Media.DATE_ADDED);
        if (cursor == null || !cursor.moveToNext()) {
            if (cursor != null) {
                cursor.close();
            }
            return new ArrayList<>();
        }
        List<PhotoModel> result = new ArrayList<>();
        cursor.moveToLast();
        do {
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
            if (size > 10 * 1024) {
                PhotoModel model = new PhotoModel();
                model.setOriginalPath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                result.add(model);
            }
        } while (cursor.moveToPrevious());

        cursor.close();
        return result;
    }
}
