package com.tf.yunjiefresh.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.tf.yunjiefresh.interfaces.ActivityResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment with no view that ProcessResultUtil adds to its activity. It asks for permissions and
 * starts screens for a result, handing the answers to a Runnable or an ActivityResultCallback
 * instead of the activity's own callbacks. One request of each kind is outstanding at a time.
 */
public class ProcessFragment extends Fragment {

    private static final int REQUEST_PERMISSIONS = 1001;
    private static final int REQUEST_RESULT = 1002;

    private Runnable mRunnable;
    private ActivityResultCallback mCallback;

    /**
     * Runs runnable once every permission is granted: at once if they already are, otherwise after
     * the system dialog. ACCESS_BACKGROUND_LOCATION is asked for but not required, because the
     * system does not grant it together with the other permissions. If any other is refused, the
     * runnable does not run.
     */
    public void requestPermissions(String[] permissions, Runnable runnable) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (allGranted(missing.toArray(new String[0]))) {
            runnable.run();
            return;
        }
        mRunnable = runnable;
        requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || mRunnable == null) {
            return;
        }
        Runnable runnable = mRunnable;
        mRunnable = null;
        if (allGranted(permissions)) {
            runnable.run();
        } else {
            ToastUtils.showShort("未获得所需权限");
        }
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permission)) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts intent; RESULT_OK goes to callback.onSuccess(data), anything else to onFailure().
     */
    public void startActivityForResult(Intent intent, ActivityResultCallback callback) {
        mCallback = callback;
        startActivityForResult(intent, REQUEST_RESULT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_RESULT || mCallback == null) {
            return;
        }
        ActivityResultCallback callback = mCallback;
        mCallback = null;
        if (resultCode == Activity.RESULT_OK) {
            callback.onSuccess(data);
        } else {
            callback.onFailure();
        }
    }

    /**
     * Drops any waiting runnable or callback, so nothing runs after the owner is gone.
     */
    public void release() {
        mRunnable = null;
        mCallback = null;
    }
}
