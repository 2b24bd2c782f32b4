/*
 * Decodes the given image, downscaled and upright, and shows it fitted in a CropView. On the
 * confirm button it writes the part under the square frame as a JPEG and returns its path.
 * CropView keeps two rectangles in view coordinates: image, where the bitmap is drawn, and frame,
 * the square selection, which place() keeps inside image. The edge swipe is switched off so
 * dragging the frame does not close the screen. crop() maps frame back to bitmap pixels by the
 * ratio of bitmap width to drawn width.
 */
package com.bravivio.android.base.activity.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.TextView;

import com.bravivio.android.base.AConstant;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.dcxj.jjr.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops a square out of the image at EXTRA_IMAGE_PATH: drag moves the frame, pinch resizes it. The
 * JPEG's path is returned under RESULT_IMAGE_PATH, in setResult and in an Intent posted on EventBus
 * with EXTRA_DO_ACTION = the given action or this class's simple name.
 */
public class BravivioCropImageActivity extends BravivioBaseSlidingActivity {
    public static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";
    public static final String RESULT_IMAGE_PATH = "RESULT_IMAGE_PATH";
    /**
     * Stays null when decoding failed, in which case the screen is already finishing.
     */
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Otherwise a drag from the left edge would finish the screen instead of moving the frame.
        setSlideEnable(false);
        Bitmap bitmap = decode(getIntent().getStringExtra(EXTRA_IMAGE_PATH));
        // A missing or unreadable file closes the screen with a toast.
        if (bitmap == null) {
            toast("无法打开图片");
            finish();
            return;
        }
        cropView = new CropView(this, bitmap);
        setContentView(cropView);
        setTitle("裁剪图片");
        TextView ok = getView(R.id.android_base_tvRight);
        ok.setText("确定");
        ok.setVisibility(View.VISIBLE);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.android_base_tvRight) {
            save();
        }
    }

    private void save() {
        // The external cache may be unavailable, so the internal cache is the fallback.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // A failed write leaves the screen open and shows a toast.
            cropView.crop().compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            toast("保存失败");
            return;
        }
        String action = getIntent().getStringExtra(AConstant.EXTRA_DO_ACTION);
        Intent result = new Intent();
        result.putExtra(AConstant.EXTRA_DO_ACTION, action != null ? action : BravivioCropImageActivity.class.getSimpleName());
        result.putExtra(RESULT_IMAGE_PATH, file.getAbsolutePath());
        // The result is sent both ways: startActivityForResult callers get it through setResult,
        // and others subscribe on EventBus.
        setResult(RESULT_OK, result);
        EventBus.getDefault().post(result);
        finish();
    }

    /** The image, at most about 2048 px on its long side, turned upright by its EXIF orientation. */
    private static Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, not the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the long side fits. Example: 6000 px tries 1, then 2, then
        // 4, giving 1500 px.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        try {
            // Without an orientation tag the image counts as normal and is not rotated.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180 : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (bitmap != null && degrees != 0) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                // Makes a new bitmap turned by 90, 180 or 270 degrees; any other orientation value
                // leaves the image as decoded.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
        } catch (IOException e) {
            // no EXIF: keep the image as decoded
        }
        return bitmap;
    }

    /**
     * Draws the fitted image, darkens everything outside the square frame, and moves or resizes
     * the frame from touches.
     */
    private static class CropView extends View {
        private final Bitmap bitmap;
        /**
         * Where the bitmap is drawn, in view pixels, set in onSizeChanged.
         */
        private final RectF image = new RectF();
        /**
         * The square selection in view pixels.
         */
        private final RectF frame = new RectF();
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        private final ScaleGestureDetector scale;
        /**
         * Last finger position, used for the move delta.
         */
        private float lastX, lastY;

        CropView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            setBackgroundColor(Color.BLACK);
            scale = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Pinching scales the frame about its centre, keeping its side between a
                    // quarter of and the whole short side of the image.
                    float most = Math.min(image.width(), image.height());
                    place(frame.centerX(), frame.centerY(), Math.max(most / 4, Math.min(most, frame.width() * detector.getScaleFactor())));
                    return true;
                }
            });
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Fit-inside scale. Example: a 2000 x 1000 bitmap in a 1080 x 1600 view gets s = 0.54
            // and is drawn 1080 x 540, with its top at 530.
            float s = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float iw = bitmap.getWidth() * s, ih = bitmap.getHeight() * s;
            image.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);
            // The frame starts as the largest centred square.
            place(image.centerX(), image.centerY(), Math.min(iw, ih));
        }

        /** Puts the square frame around (cx, cy), kept inside the image. */
        private void place(float cx, float cy, float side) {
            // Clamped against the right and bottom edges, then against the left and top. Since
            // side never exceeds the image's short side, the square fits.
            float l = Math.max(image.left, Math.min(cx - side / 2, image.right - side));
            float t = Math.max(image.top, Math.min(cy - side / 2, image.bottom - side));
            frame.set(l, t, l + side, t + side);
            invalidate();
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            scale.onTouchEvent(e);
            // Moves only with one finger and no pinch, so lifting one finger of a pinch does not
            // make the frame jump.
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !scale.isInProgress() && e.getPointerCount() == 1) {
                place(frame.centerX() + e.getX() - lastX, frame.centerY() + e.getY() - lastY, frame.width());
            }
            // When the first finger lifts, the remaining finger is at index 1 in this event, so
            // the next move's delta is measured from that finger.
            int i = e.getActionMasked() == MotionEvent.ACTION_POINTER_UP && e.getActionIndex() == 0 ? 1 : 0;
            lastX = e.getX(i);
            lastY = e.getY(i);
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawBitmap(bitmap, null, image, paint);
            // Semi-transparent black over the four strips around the frame: above, below, left and
            // right.
            paint.setColor(0x99000000);
            canvas.drawRect(image.left, image.top, image.right, frame.top, paint);
            canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, paint);
            canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, paint);
            canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, paint);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            canvas.drawRect(frame, paint);
        }

        Bitmap crop() {
            // Example: a bitmap 2000 wide drawn 1080 wide gives s of about 1.85, so a frame 540 px
            // wide maps to 1000 bitmap pixels.
            float s = bitmap.getWidth() / image.width();
            int x = Math.round((frame.left - image.left) * s), y = Math.round((frame.top - image.top) * s);
            // Rounding can push the square a pixel past the bitmap, so side is cut to what remains
            // right of x and below y.
            int side = Math.min(Math.round(frame.width() * s), Math.min(bitmap.getWidth() - x, bitmap.getHeight() - y));
            return Bitmap.createBitmap(bitmap, x, y, side, side);
        }
    }
}
