/*
 * Creates the full image screen, putting an int under "image" and the image list under
 * "image_list" in its arguments.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Opened by FragmentContainerActivity selector 1.
 */
public class FragmentFullImage extends BaseFragment {
    public static FragmentFullImage newInstance(int image, ArrayList imageList) {
        FragmentFullImage fragmentFullImage = new FragmentFullImage();
        Bundle args = new Bundle();
        args.putInt("image", image);
        args.putSerializable("image_list", imageList);

        fragmentFullImage.setArguments(args);
        return fragmentFullImage;
    }
}
