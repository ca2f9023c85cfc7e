// Stands in for ImageSelector com.yuyh.library.imgsel.ui.ISCameraActivity (not served): takes one photo
// with the system camera (MediaStore.ACTION_IMAGE_CAPTURE) and returns its path under "result".
package com.yuyh.library.imgsel.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Invisible step between the caller and the camera app. The camera writes into a new MediaStore image,
 * which is copied into the selector's folder and then removed.
 */
public class ISCameraActivity extends Activity {
    public static final String EXTRA_CONFIG = "config";
    private static final int REQUEST_CAMERA = 0x3a1;
    private static final int REQUEST_PERMISSION = 0x3a2;
    private static final String STATE_OUTPUT = "output";

    private Uri mOutputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mOutputUri = savedInstanceState.getParcelable(STATE_OUTPUT);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
        } else {
            openCamera();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_OUTPUT, mOutputUri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            cancel();
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            mOutputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            // No shared storage to write to: the camera's small preview image is used instead.
            mOutputUri = null;
        }
        if (mOutputUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException | SecurityException e) {
            cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        String path = null;
        if (resultCode == RESULT_OK) {
            if (mOutputUri != null) {
                path = ImageFiles.copy(this, mOutputUri);
            }
            if (path == null && data != null && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                path = ImageFiles.save(this, (Bitmap) data.getExtras().get("data"));
            }
        }
        removeOutput();
        if (path == null) {
            cancel();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("result", path));
        finish();
    }

    private void removeOutput() {
        if (mOutputUri != null) {
            try {
                getContentResolver().delete(mOutputUri, null, null);
            } catch (RuntimeException ignored) {
                // the copy is what counts
            }
            mOutputUri = null;
        }
    }

    private void cancel() {
        removeOutput();
        setResult(RESULT_CANCELED);
        finish();
    }
}
