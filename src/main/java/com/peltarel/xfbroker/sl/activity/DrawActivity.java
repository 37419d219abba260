/*
 * Captures a finger-drawn signature and hands it back to the caller as the absolute path of a PNG
 * file. select starts the screen for a result. SignatureView collects every stroke in one Path and
 * counts as empty until a move event has drawn a line. Saving renders the view into a bitmap,
 * writes it under getDir, and returns the path in "QianMing" with RESULT_OK. The static helpers
 * compressScale and addSignatureToGallery1 work without the screen, and getDir uses the Activity
 * from setContext when one was set, otherwise the application.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手写签名：在画板上签字，保存为 PNG 后以 "QianMing"（文件路径）返回。
 * 另有上传前压缩、另存图片的静态方法。
 */
public class DrawActivity extends BaseBackActivity {

    /**
     * 压缩后图片的最长边
     */
    private static final int MAX_SIZE = 1280;

    /**
     * Holds the last Activity passed to setContext; getDir prefers it over the application
     * context.
     */
    private static Context sContext;

    private SignatureView mSignView;

    public static void select(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, DrawActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void setContext(Activity activity) {
        sContext = activity;
    }

    /**
     * 按比例缩小到最长边不超过 MAX_SIZE，小图原样返回
     */
    public static Bitmap compressScale(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // For example, 2560x1440 gives max 2560 and scale 0.5, so the result is 1280x720. A
        // 1000x800 bitmap is returned as the same instance.
        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (max <= MAX_SIZE) {
            return bitmap;
        }
        // The float cast avoids integer division, which would give 0 for every bitmap larger than
        // MAX_SIZE.
        float scale = (float) MAX_SIZE / max;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 把图片存成 JPEG 文件，失败时返回 null
     */
    public static File addSignatureToGallery1(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(getDir(), "Signature_" + System.currentTimeMillis() + ".jpg");
        return saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG) ? file : null;
    }

    private static File getDir() {
        Context context = sContext != null ? sContext : BrokerApplication.gApplication;
        // The external app-specific directory can be null when external storage is unavailable, so
        // internal storage is used instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir;
    }

    private static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 90 affects JPEG only, since PNG is lossless and ignores it. The result is
            // compress's own success flag.
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected View getContentView() {
        // Built in code instead of a layout; onRightButtonClick relies on mSignView being set
        // here.
        mSignView = new SignatureView(this);
        return mSignView;
    }

    @Override
    protected void initView() {
        setTitle("手写签名");
        mBtnRight.setVisibility(View.VISIBLE);
        ((TextView) mBtnRight).setText("保存");
    }

    @Override
    protected void onRightButtonClick() {
        // A tap alone, with only a down event, leaves the view empty; at least one move is needed.
        if (mSignView.isEmpty()) {
            UiHelper.showToast(this, "请手写签名！");
            return;
        }
        File file = new File(getDir(), "QianMing_" + System.currentTimeMillis() + ".png");
        // The bitmap includes the view's white background, so the saved PNG is not transparent.
        if (!saveBitmap(mSignView.getBitmap(), file, Bitmap.CompressFormat.PNG)) {
            UiHelper.showToast(this, "签名保存失败");
            return;
        }
        Intent data = new Intent();
        data.putExtra("QianMing", file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 签名画板：手指滑动画线，白底黑字
     */
    private static class SignatureView extends View {
        private final Path mPath = new Path();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean mEmpty = true;

        SignatureView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            // 6dp converted to pixels, for example 12px at density 2.
            mPaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        }

        boolean isEmpty() {
            return mEmpty;
        }

        Bitmap getBitmap() {
            // The minimum of 1 keeps createBitmap from rejecting a zero size when the view has not
            // been laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap));
            return bitmap;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each finger-down starts a new subpath, so separate strokes are not joined by
                    // a line.
                    mPath.moveTo(event.getX(), event.getY());
                    // Returning true on down is what makes the view receive the following move
                    // events.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    mPath.lineTo(event.getX(), event.getY());
                    mEmpty = false;
                    invalidate();
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }
}
