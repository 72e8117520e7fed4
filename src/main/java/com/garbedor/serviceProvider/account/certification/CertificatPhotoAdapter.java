/*
 * Shows up to five certificate photos in a RecyclerView followed by one add slot, and reports taps
 * to a listener. The list of paths can be replaced, appended to or grown by one, and each change
 * redraws every item. getItemCount and onBindViewHolder both use the list size to decide whether
 * the extra slot exists.
 */
package com.garbedor.serviceProvider.account.certification;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garbedor.library.widget.OdyImageView;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;

import java.util.ArrayList;
import java.util.List;

public class CertificatPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> pics;
    /**
     * Cap on shown items; once the list reaches it the add slot disappears.
     */
    private int MAX_CERTIFICAT = 5;
    private OnItemClickListener listener;

    public CertificatPhotoAdapter() {
        pics = new ArrayList<>();
    }

    public void setData(List<String> pics) {
        // Keeps the caller's list itself, so later append or addSinglePath calls write into that
        // same list.
        this.pics = pics;
        notifyDataSetChanged();
    }

    public void append(List<String> temppics) {
        this.pics.addAll(temppics);
        notifyDataSetChanged();
    }

    public void addSinglePath(String path) {
        this.pics.add(path);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_certificat_photo, null);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder h = (ViewHolder) viewHolder;
        // Only the slot one past the last path reaches this branch, and only while fewer than five
        // paths exist.
        if (position == this.pics.size()) {
            // last slot shows the "add photo" image
            h.img.setImageURI(Uri.parse("res:///2130837887"));
        } else {
            h.img.setImageURI(ImageLoaderFactory.getQiNiuURI(pics.get(position), h.img
                    , ImageLoaderFactory.TYPE_QINIU_BASE_WIDTH,ImageLoaderFactory.DEFAULT_LENGTH_200));
        }

        // The tag records the bound position so the shared click handler can read it back.
        h.img.setTag(position);
        h.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = (int) v.getTag();
                // At the cap every tap is a preview; below it, a tap on the add slot asks for a
                // new photo and any other tap previews.
                if (pics.size() >= MAX_CERTIFICAT) {
                    if (listener != null) {
                        listener.onItemPreview(v, p);
                    }
                } else {
                    if (listener != null && p == pics.size()) {
                        listener.onItemClick(v, p);
                    } else if (listener != null) {
                        listener.onItemPreview(v, p);
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: three paths give four items, the fourth being the add slot; five or more paths
        // give exactly five items, all photos.
        if (pics.size() >= MAX_CERTIFICAT) {
            return MAX_CERTIFICAT;
        } else {
            return pics.size() + 1;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img)
        OdyImageView img;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onItemPreview(View v, int position);
    }
}
