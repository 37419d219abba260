/*
 * Runs each AlbumController query on its own new thread and returns the list to a listener through
 * a Handler made on the calling thread, so callbacks arrive on that thread. Each call is
 * independent: there is no pooling, cancelling or shared state besides the controller. When calls
 * overlap, results arrive in the order their queries finish.
 */
package com.peltarel.xfbroker.sl.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.peltarel.xfbroker.ui.activity.ImageAddActivity;

import java.util.List;

public class PhotoSelectorDomain {

    private AlbumController albumController;

    public PhotoSelectorDomain(Context context) {
        albumController = new AlbumController(context);
    }

    public void getReccent(final ImageAddActivity.OnLocalReccentListener listener) {
        // The no-argument Handler binds to the calling thread's Looper, so these methods must be
        // called from a thread that has one, such as the main thread, or construction throws.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The cast matches what the worker puts in msg.obj; both ends must change
                // together.
                listener.onPhotoLoaded((List<PhotoModel>) msg.obj);
            }
        };
        // A fresh thread per call keeps the MediaStore query off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<PhotoModel> ls = albumController.getCurrent();
                Message msg = new Message();
                msg.obj = ls;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Delivers the album summaries from getAlbums, with "Recent photos" first.
     */
    public void updateAlbum(final ImageAddActivity.OnLocalAlbumListener listener) {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                listener.onAlbumLoaded((List<AlbumModel>) msg.obj);
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AlbumModel> ls = albumController.getAlbums();
                Message msg = new Message();
                msg.obj = ls;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Uses the same listener type as getReccent, so a caller can handle recent photos and one
     * album's photos with one callback.
     */
    public void getAlbum(final String name, final ImageAddActivity.OnLocalReccentListener listener) {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                listener.onPhotoLoaded((List<PhotoModel>) msg.obj);
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<PhotoModel> ls = albumController.getAlbum(name);
                Message msg = new Message();
                msg.obj = ls;
                handler.sendMessage(msg);
            }
        }).start();
    }
}
