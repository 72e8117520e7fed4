/*
 * Shows an array of picture URLs in a grid, one cell per URL. Each cell inflates
 * item_certificat_picture, and its OdyImageView is reached through a ButterKnife-bound ViewHolder
 * stored in the view's tag. A non-empty URL becomes a sized image address that is loaded with
 * placeholder, empty and failure drawables, and an empty one shows the no-picture drawable
 * directly.
 */
package com.garbedor.serviceProvider.businessModule.TechnicianManage.TechnicianDetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garbedor.library.widget.OdyImageView;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.util.OdyUtil;

public class GridViewPictureAdapter extends BaseAdapter {
    private String[] pictureUrls;
    private int[] int_pictureUrls;
    public GridViewPictureAdapter(String[] urls) {
        this.pictureUrls = urls;
    }
    public int getCount() {
        // A null array gives zero cells, so getView is never asked for a position.
        return pictureUrls == null ? 0 : pictureUrls.length;
    }

    public Object getItem(int position) {
        return position >= pictureUrls.length ? null : pictureUrls[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        // Only a fresh cell is inflated and bound; a recycled cell already carries its holder in
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_certificat_picture, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(!OdyUtil.isEmpty(pictureUrls[position])){
            // The load address is built from the stored URL, the target view and a width-based
            // size of DEFAULT_LENGTH_200.
            ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuURL( pictureUrls[position], holder.iv_picture, ImageLoaderFactory.TYPE_QINIU_BASE_WIDTH,ImageLoaderFactory.DEFAULT_LENGTH_200),
                    holder.iv_picture, ImageLoaderFactory.getImageOptions(R.drawable.con_photo_default, R.drawable.con_photo_no_pictures, R.drawable.con_photo_loading_failed));

        }else{
            // Recycled cells must be reset here, or an empty entry would keep the picture of the
            // URL the cell showed before.
            holder.iv_picture.setImageResource(R.drawable.con_photo_no_pictures);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_picture)
        OdyImageView iv_picture;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
