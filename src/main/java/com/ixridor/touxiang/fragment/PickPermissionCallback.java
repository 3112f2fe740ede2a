/*
 * Handles the storage permission result that HomeFragment.pickImage asks for. When every requested
 * permission is granted, it opens a single-image gallery and passes itself to PickResultCallback,
 * which reads the fragment and isArrow from it; otherwise it shows a toast.
 */
package com.ixridor.touxiang.fragment;

import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.ixridor.touxiang.util.ImageEngineProvider;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

class PickPermissionCallback implements OnPermissionCallback {
    final HomeFragment fragment;
    final boolean isArrow;

    PickPermissionCallback(HomeFragment fragment, boolean isArrow) {
        this.fragment = fragment;
        this.isArrow = isArrow;
    }

    @Override
    public void onDenied(List<String> denied, boolean permanently) {
        Toast.makeText(fragment.getActivity(), "无法访问本地相册！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGranted(List<String> granted, boolean all) {
        // A partial grant counts as denied and shows the same toast as onDenied.
        if (all) {
            PictureSelector
                    .create(fragment.getActivity())
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .imageEngine(ImageEngineProvider.getInstance())
                    .forResult(new PickResultCallback(this));
        } else {
            Toast.makeText(fragment.getActivity(), "无法访问本地相册！", Toast.LENGTH_SHORT).show();
        }
    }
}
