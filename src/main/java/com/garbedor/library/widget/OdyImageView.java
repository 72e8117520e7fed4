package com.garbedor.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco image view used in layouts (hierarchy attributes come from the layout).
 */
public class OdyImageView extends SimpleDraweeView {

    public OdyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
