/*
 * Shows a list of evaluation tag strings in a RecyclerView, inflating one message_evaluate_tag
 * view per tag. The inner holder reads the outer adapter's tag list by position when it is bound.
 * The item count comes from ListUtil.getSize of that same list, and setData checks the size again
 * before it reads an entry.
 */
package com.example.messagemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.messagemodule.R;
import com.galvirio.base.utils.ListUtil;

import java.util.List;

/**
 * 评价标签的adapter
 */
public class MessageEvaluateAdapter extends RecyclerView.Adapter {

    /**
     * Only a reference is stored here, not a copy. If the caller changes this list, rows update
     * only after the adapter is notified.
     */
    private List<String> evaluateTags;
    private Context context;

    public MessageEvaluateAdapter(Context context, List<String> evaluateTags) {
        this.context = context;
        this.evaluateTags = evaluateTags;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params and leaves
        // attaching the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.message_evaluate_tag, parent, false);
        return new EvaluateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only ever returns EvaluateViewHolder, so this check passes for every
        // holder.
        if (holder instanceof EvaluateViewHolder) {
            EvaluateViewHolder viewHolder = (EvaluateViewHolder) holder;
            viewHolder.setData(position);
        }

    }

    @Override
    public int getItemCount() {
        return ListUtil.getSize(evaluateTags);
    }

    class EvaluateViewHolder extends RecyclerView.ViewHolder {

        private TextView tagTv;

        public EvaluateViewHolder(@NonNull View itemView) {
            super(itemView);
            tagTv = itemView.findViewById(R.id.tag_tv);
        }

        public void setData(int position) {
            // With a two-tag list, position 2 fails the check, and the view keeps whatever text it
            // had from an earlier bind.
            if (ListUtil.getSize(evaluateTags) > 0 && position < evaluateTags.size()) {
                tagTv.setText(evaluateTags.get(position));
            }

        }
    }
}
