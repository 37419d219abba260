/*
 * Tests ImageAddActivity's photo picker against a content provider that answers media queries with
 * four fixed photos. One test opens an album, selects up to the one-photo limit, is refused a
 * second photo, and checks that the result intent holds the chosen file. The other opens an album,
 * goes back, and checks that the album list marks the album that was opened.
 */
package com.peltarel.xfbroker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.peltarel.xfbroker.ToolsTestBase;
import com.peltarel.xfbroker.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageAddActivityTest extends ToolsTestBase {
    /** The device's gallery: two photos in 相机, one in 微信, one too small to list. */
    public static class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
            // Columns are path, date added, size in bytes and album name, in the order the rows
            // below fill them.
            MatrixCursor c = new MatrixCursor(new String[]{Media.DATA, Media.DATE_ADDED, Media.SIZE, Media.BUCKET_DISPLAY_NAME});
            Object[][] rows = {{"/sdcard/DCIM/a.jpg", 1, 50000, "相机"}, {"/sdcard/DCIM/b.jpg", 2, 60000, "相机"},
                    {"/sdcard/WeiXin/c.jpg", 3, 70000, "微信"}, {"/sdcard/DCIM/d.jpg", 4, 100, "相机"}};
            // A selection argument, when given, is taken as the album name and matched on the
            // bucket column; with none, every row comes back, including d.jpg at 100 bytes, which
            // the album count of (2) for 相机 shows is left out.
            for (Object[] r : rows) if (args == null || args[0].equals(r[3])) c.addRow(r);
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickPhotosFromAnAlbumUpToTheLimit() {
        // Registered under the authority media, so the activity's media queries reach this
        // provider.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        Intent in = new Intent().putExtra(ImageAddActivity.IMAGE_MAX_COUNT, 1)
                .putExtra(ImageAddActivity.IMAGE_FILE_LIST, new ArrayList<File>());
        ImageAddActivity a = start(ImageAddActivity.class, in);
        ListView albums = a.findViewById(R.id.lv_ablum_ar);
        // The adapter count and the laid-out children are both awaited, because rows are clicked
        // by child index.
        idleUntil(() -> albums.getAdapter().getCount() == 2 && albums.getChildCount() == 2);
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("相机", "(2)", "微信", "(1)")));
        // Each album row gives two texts, name and count, so half the name's index is its row; 相机
        // at text 0 is row 0.
        albums.performItemClick(albums.getChildAt(texts(albums).indexOf("相机") / 2), texts(albums).indexOf("相机") / 2, 0);
        GridView grid = a.findViewById(R.id.gv_photo);
        idleUntil(() -> grid.getChildCount() == 2);
        // Cell 0 holds b.jpg, the photo with the larger DATE_ADDED, as the result check below
        // shows.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Button ok = a.findViewById(R.id.btn_select_ok);
        assertEquals("确定 (1/1)", ok.getText().toString());
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        // With one photo already chosen and a limit of 1, a second pick is refused with this toast
        // and the selection stays at one.
        assertEquals("最多选择1张图片!", toast());
        ok.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result holds the chosen files as a serializable list.
        assertEquals(Arrays.asList(new File("/sdcard/DCIM/b.jpg")),
                shadowOf(a).getResultIntent().getSerializableExtra(ImageAddActivity.RESULT_SELECTED_IMAGES));
    }

    /** Back from an album's photos, the album list marks the album that was opened. */
    @Test
    public void theAlbumListMarksTheOpenedAlbum() {
        Robolectric.buildContentProvider(Gallery.class).create("media");
        ImageAddActivity a = start(ImageAddActivity.class, new Intent().putExtra(ImageAddActivity.IMAGE_MAX_COUNT, 1));
        ListView albums = a.findViewById(R.id.lv_ablum_ar);
        idleUntil(() -> albums.getChildCount() == 2);
        int row = texts(albums).indexOf("微信") / 2;
        albums.performItemClick(albums.getChildAt(row), row, 0);
        a.findViewById(R.id.btn_select_back).performClick();
        idleUntil(() -> albums.isShown() && albums.getChildCount() == 2);
        // With two rows, 1 - row gives the other one.
        ViewGroup opened = (ViewGroup) albums.getChildAt(row), other = (ViewGroup) albums.getChildAt(1 - row);
        // The row's fourth child is the marker, shown only on the album that was opened.
        assertTrue(opened.getChildAt(3).isShown());
        assertFalse(other.getChildAt(3).isShown());
    }
}
