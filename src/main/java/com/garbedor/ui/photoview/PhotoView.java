package com.garbedor.ui.photoview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Page of the picture viewer: shows the whole picture centred in the page.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
