/*
 * Binds PicturePreViewActivity's back, title, iv_icon and viewpager views to its fields, routes
 * clicks on back and iv_icon to target.onClick, and nulls the fields in unbind.
 */
package com.garbedor.serviceProvider.account.certification;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class PicturePreViewActivity$$ViewBinder<T extends PicturePreViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error if the view is missing; the description text names
        // the field in that error.
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        // The view with id iv_icon is stored in the field named right.
        view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'right' and method 'onClick'");
        target.right = (ImageView) finder.castView(view, R.id.iv_icon, "field 'right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        // Releases the view references so the activity does not keep them after unbinding.
        target.back = null;
        target.title = null;
        target.right = null;
        target.viewpager = null;
    }
}
