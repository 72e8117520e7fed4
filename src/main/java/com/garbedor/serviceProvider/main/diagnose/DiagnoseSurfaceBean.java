/*
 * Holds one marked dot: page type, pixel position, saved id and its image.
 */
package com.garbedor.serviceProvider.main.diagnose;

import android.widget.ImageView;

public class DiagnoseSurfaceBean {

    public long id;

    public int type;

    public int x;

    public int y;


    public ImageView imageView;

}
