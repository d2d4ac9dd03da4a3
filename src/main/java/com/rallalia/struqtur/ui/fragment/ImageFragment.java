package com.rallalia.struqtur.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectResult;

/**
 * Opened by FragmentContainerActivity selector 0.
 */
public class ImageFragment extends BaseFragment {
    public static ImageFragment newInstance(ClsProjectResult project, int id) {
        ImageFragment imageFragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putSerializable("project", project);
        args.putInt("id", id);

        imageFragment.setArguments(args);
        return imageFragment;
    }

    /**
     * Nothing on this screen is edited, so nothing is pending.
     */
    public boolean isPendingToSave() {
        return false;
    }

    /**
     * Code 1 starts the camera, any other code the gallery pick; the code is the request code.
     */
    public void openCameraGallery(int code) {
        Intent intent;
        if (code == 1) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, code);
    }
}
