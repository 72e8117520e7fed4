package com.garbedor.serviceProvider.main.myFragment.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garbedor.library.base.OdyBaseAdapter;
import com.garbedor.serviceProvider.R;

/**
 * Rows come from allData, the list kept by OdyBaseAdapter.
 */
public class MessageAdapter extends OdyBaseAdapter<MessageBean.MessageItem> {
    private Context ctx;

    public MessageAdapter(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row reuses the holder stored in its tag instead of looking up views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception, such as an item without content, is swallowed, and a recycled row then
        // keeps its previous texts and colours.
        try {
            holder.tvTitle.setText(allData.get(position).content.title);
            holder.tvContent.setText(allData.get(position).content.content);
            holder.tvCreateTime.setText(allData.get(position).sendTimeStr);
            // isRead 0 means unread and shows dark text; any other value shows grey. Both branches
            // set all three colours so a recycled row never keeps the other state.
            if (allData.get(position).isRead==0){//未读
                holder.tvTitle.setTextColor(ctx.getResources().getColor(R.color.messageblack));
                holder.tvCreateTime.setTextColor(ctx.getResources().getColor(R.color.messageblack));
                holder.tvContent.setTextColor(ctx.getResources().getColor(R.color.messageblack));
            }else{//已读
                holder.tvTitle.setTextColor(ctx.getResources().getColor(R.color.line_grey));
                holder.tvCreateTime.setTextColor(ctx.getResources().getColor(R.color.line_grey));
                holder.tvContent.setTextColor(ctx.getResources().getColor(R.color.line_grey));
            }
        } catch (Exception ex) {
        }

        return convertView;
    }

    public static class ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_create_time)
        TextView tvCreateTime;
        @Bind(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

}
