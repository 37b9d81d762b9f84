package com.tf.yunjiefresh.interfaces;

import android.content.Intent;

/**
 * Answer of a screen started through ProcessResultUtil / ProcessFragment.
 */
public interface ActivityResultCallback {
    /**
     * The started screen finished with RESULT_OK; data is what it returned (may be null).
     */
    void onSuccess(Intent data);

    /**
     * The started screen was cancelled or returned any other result.
     */
    void onFailure();
}
