package com.peltarel.api;

import android.graphics.Bitmap;

/**
 * 图片获取的监听器
 */
public interface ImageResponseListener {

    //成功拿到图片，使用图片对象
    void onResponse(Bitmap bitmap);

    //拿图出错
    void onError(Exception ex);

}
