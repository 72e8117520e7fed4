/*
 * Wires the img field of the photo adapter's view holder through ButterKnife: bind finds the
 * required R.id.img view in the source and casts it to OdyImageView, and unbind sets the field
 * back to null.
 */
package com.garbedor.serviceProvider.account.certification;

import android.view.View;

import butterknife.ButterKnife;

import com.garbedor.library.widget.OdyImageView;
import com.garbedor.serviceProvider.R;

public class CertificatPhotoAdapter$ViewHolder$$ViewBinder<T extends CertificatPhotoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = (OdyImageView) finder.castView(view, R.id.img, "field 'img'");

    }

    @Override
    public void unbind(T target) {

        target.img = null;
    }
}
