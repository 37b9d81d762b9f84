package com.tf.yunjiefresh.utils;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.tf.yunjiefresh.interfaces.ActivityResultCallback;
import com.tf.yunjiefresh.interfaces.ImageResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets one image as a local file, from the camera or the album. The result goes to the
 * ImageResultCallback: onSuccess(file), or onFailure() on refusal, cancel or error.
 */
public class ProcessImageUtil extends ProcessResultUtil {

    private static final String AUTHORITY = "com.tf.yunjiefresh.fileprovider";

    private FragmentActivity mContext;
    private ImageResultCallback mResultCallback;

    public ProcessImageUtil(FragmentActivity context) {
        super(context);
        mContext = context;
    }

    public void setImageResultCallback(ImageResultCallback resultCallback) {
        mResultCallback = resultCallback;
    }

    /**
     * Asks for the camera permission, then lets the camera app write the photo into a file of
     * this app, shared with it through the FileProvider.
     */
    public void getImageByCamera() {
        requestPermissions(new String[]{Manifest.permission.CAMERA}, new Runnable() {
            @Override
            public void run() {
                final File file = newImageFile();
                Uri uri = FileProvider.getUriForFile(mContext, AUTHORITY, file);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                if (mResultCallback != null) {
                    mResultCallback.beforeCamera();
                }
                startActivityForResult(intent, new ActivityResultCallback() {
                    @Override
                    public void onSuccess(Intent data) {
                        if (file.length() > 0) {
                            success(file);
                        } else {
                            failure();
                        }
                    }

                    @Override
                    public void onFailure() {
                        failure();
                    }
                });
            }
        });
    }

    /**
     * Opens the album; the picked image is copied into a file of this app. The album grants read
     * access to what is picked, so no permission is asked for.
     */
    public void getImageByAlumb() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, new ActivityResultCallback() {
            @Override
            public void onSuccess(Intent data) {
                if (data == null || data.getData() == null) {
                    failure();
                    return;
                }
                File file = newImageFile();
                try (InputStream in = mContext.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    if (in == null) {
                        throw new IOException("no stream for " + data.getData());
                    }
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    failure();
                    return;
                }
                success(file);
            }

            @Override
            public void onFailure() {
                failure();
            }
        });
    }

    /**
     * A new file in the app's own pictures folder (external-files-path in file_paths.xml).
     */
    private File newImageFile() {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private void success(File file) {
        if (mResultCallback != null) {
            mResultCallback.onSuccess(file);
        }
    }

    private void failure() {
        if (mResultCallback != null) {
            mResultCallback.onFailure();
        }
    }
}
