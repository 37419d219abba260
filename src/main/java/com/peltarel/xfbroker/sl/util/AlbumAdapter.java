/*
 * A list adapter that shows each AlbumModel in an AlbumItem view, reusing the views the list
 * recycles.
 */
package com.peltarel.xfbroker.sl.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class AlbumAdapter extends MBaseAdapter<AlbumModel> {

    public AlbumAdapter(Context context, ArrayList<AlbumModel> models) {
        super(context, models);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new AlbumItem is built only when no recycled view is given, so every convertView
        // reaching the cast below is an AlbumItem.
        if (convertView == null) {
            convertView = new AlbumItem(context);
        }
        AlbumItem item = (AlbumItem) convertView;
        item.update(models.get(position));
        return convertView;
    }

}
