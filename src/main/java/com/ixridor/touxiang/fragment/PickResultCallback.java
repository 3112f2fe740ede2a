/*
 * Receives the gallery selection and decodes the chosen file into HomeFragment's views. It decodes
 * into headArrow when the pick came from the badge panel, and otherwise into headImg, recording
 * the path in selectedImagePath. Cancelling changes nothing.
 */
package com.ixridor.touxiang.fragment;

import android.graphics.BitmapFactory;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.ixridor.touxiang.util.ImageFileUtils;

import java.util.List;

class PickResultCallback implements OnResultCallbackListener<LocalMedia> {

    final PickPermissionCallback permissionCallback;

    PickResultCallback(PickPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // Only the first item is read, matching the one-image limit set in PickPermissionCallback.
        String selectImagePath = ImageFileUtils.getPath(result.get(0));
        if (permissionCallback.isArrow) {
            permissionCallback.fragment.headArrow.setImageBitmap(BitmapFactory.decodeFile(selectImagePath));
        } else {
            permissionCallback.fragment.selectedImagePath = selectImagePath;
            permissionCallback.fragment.headImg.setImageBitmap(BitmapFactory.decodeFile(selectImagePath));
        }
    }

    @Override
    public void onCancel() {

    }
}
