/*
 * Reads the bundle's uri and path in onCreate and decodes the picture in two passes, sampled down
 * until its longer side is 2048 or less. It then cuts the centred square, shrinks it to 720 if
 * bigger, and previews it. Confirm writes the square as a quality 90 JPEG to the path and returns
 * the path in the result; any other click, a failed write or a failed read ends with
 * RESULT_CANCELED.
 */
package com.evriza.photocut;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.mitetia.mlyy.R;

import com.evriza.photocut.util.FileUtils;
import com.evriza.mcall2.util.ToastUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Crops a picked or taken picture to the centred square for avatars, album photos and room
 * covers. The "bundle" extra holds the picture ("uri") and the file the crop is written to
 * ("path"); confirming writes it there and answers RESULT_OK, cancelling answers RESULT_CANCELED.
 */
public class ImageCropActivity extends Activity implements View.OnClickListener {

    /** Longest side of the source that is decoded, and side of the saved square at most. */
    private static final int MAX_SOURCE_SIDE = 2048;
    /**
     * Larger squares are scaled down to this side, and smaller ones keep their size.
     */
    private static final int MAX_CROP_SIDE = 720;

    private Bitmap cropped;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        Uri uri = bundle == null ? null : (Uri) bundle.getParcelable("uri");
        path = bundle == null ? null : bundle.getString("path");
        // Decoding is skipped when either extra is missing, which takes the same failure path as
        // an unreadable picture.
        Bitmap source = uri == null || path == null ? null : decode(uri);
        if (source == null) {
            ToastUtils.showToast("图片读取失败");
            setResult(RESULT_CANCELED);
            finish();
            // Returning here keeps onCreate from cropping a null bitmap.
            return;
        }
        cropped = cropCenterSquare(source);
        ((ImageView) findViewById(R.id.iv_image)).setImageBitmap(cropped);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            try {
                // The square goes to the caller's path, and any missing parent directories are
                // created.
                FileUtils.writeImage(cropped, path, 90);
                setResult(RESULT_OK, new Intent().putExtra("path", path));
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.showToast("图片保存失败");
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions; the stream is reopened below because that
            // pass consumed it.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int sample = 1;
            // Doubles the sample until the longer side fits: 6000x4000 goes 6000, 3000, then 1500
            // at sample 4, decoding about 1500x1000.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SOURCE_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            // An unreadable or forbidden uri yields null, which onCreate reports as a read
            // failure.
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap cropCenterSquare(Bitmap source) {
        int side = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square on the longer axis: 1500x1000 gives side 1000 cut from x
        // 250, y 0, which is then scaled to 720.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        if (side > MAX_CROP_SIDE) {
            square = Bitmap.createScaledBitmap(square, MAX_CROP_SIDE, MAX_CROP_SIDE, true);
        }
        return square;
    }
}
