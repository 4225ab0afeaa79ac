package com.cylezo.ddle.shop.rank.view;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stands in for a ranking list with no rows: one row showing the server's message.
 */
public class EmptyMessageAdapter extends RecyclerView.Adapter<EmptyMessageAdapter.MessageHolder> {
    private final String message;

    public EmptyMessageAdapter(String message) {
        this.message = message;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = (int) (40 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad / 2, pad, pad / 2, pad);
        text.setGravity(Gravity.CENTER);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MessageHolder(text);
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        ((TextView) holder.itemView).setText(message);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        MessageHolder(TextView itemView) {
            super(itemView);
        }
    }
}
