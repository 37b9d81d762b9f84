package com.tf.yunjiefresh.interfaces;

import java.io.File;

/**
 * Result of taking a photo or picking one from the album (ProcessImageUtil).
 */
public interface ImageResultCallback {
    /**
     * Called just before the camera opens.
     */
    void beforeCamera();

    /**
     * The chosen image, as a local file.
     */
    void onSuccess(File file);

    /**
     * Cancelled, refused or failed.
     */
    void onFailure();
}
