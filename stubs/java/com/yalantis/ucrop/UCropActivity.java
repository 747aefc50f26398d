package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's UCropActivity (declare it in the manifest). It has no editing screen: it
 * cuts the largest centred area of the requested aspect ratio out of the input image, scales it
 * down to fit the maximum size, writes it to the output Uri and finishes with RESULT_OK and that
 * Uri; an unreadable or unwritable image finishes with RESULT_CANCELED.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source;
            InputStream in = getContentResolver().openInputStream(input);
            try {
                source = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            Bitmap cropped = crop(source, intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            String format = intent.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT);
            OutputStream out = getContentResolver().openOutputStream(output);
            try {
                cropped.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format),
                        intent.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90), out);
            } finally {
                out.close();
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static Bitmap crop(Bitmap source, float ratioX, float ratioY, int maxWidth, int maxHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) {
                width = Math.round(height * ratioX / ratioY);
            } else {
                height = Math.round(width * ratioY / ratioX);
            }
        }
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        }
        Bitmap area = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        return scale < 1f ? Bitmap.createScaledBitmap(area, Math.round(width * scale), Math.round(height * scale), true) : area;
    }
}
