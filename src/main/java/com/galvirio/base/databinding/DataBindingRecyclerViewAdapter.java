/*
 * Shows a list in a RecyclerView. onCreateViewHolder inflates a row and attaches a click listener
 * that reads the holder's current position. onBindViewHolder puts the item at a position into the
 * row's binding and applies it at once. The item-click listener is read on each click, so it can
 * be set or replaced at any time.
 */
package com.galvirio.base.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter whose rows are one data-binding layout: each row's binding gets its item
 * as the variable variableId. The list is held by reference, so changes need a notify call.
 */
public class DataBindingRecyclerViewAdapter extends RecyclerView.Adapter<DataBindingRecyclerViewAdapter.BindingHolder> {
    private final Context context;
    private final int layoutId;
    private final int variableId;
    private final List<?> items;
    private OnItemClickListener onItemClickListener;

    public DataBindingRecyclerViewAdapter(Context context, int layoutId, int variableId, List<?> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        final BindingHolder holder = new BindingHolder(binding);
        // The listener is attached once per holder, not on each bind. It reads the position at
        // click time, so it stays correct after items move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION is returned while the holder is being removed or a layout pass is
                // pending; such clicks are dropped.
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        // A null list makes getItemCount return 0, so this line is never reached with a null list.
        holder.binding.setVariable(variableId, items.get(position));
        // Applies the bound values now rather than at the next frame, so the row is measured with
        // its new data.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
