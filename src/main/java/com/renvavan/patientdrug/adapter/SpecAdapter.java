/*
 * Shows drug packs in a RecyclerView, one row per DrugPackEntity with its name and a spec line,
 * and reports row taps to an optional SpecListener by position. The list is held by reference.
 * Callers replace it through setLabelList, which redraws the rows, and read it back through
 * getLabelList to turn a tapped position into an entity.
 */
package com.renvavan.patientdrug.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvavan.patientdrug.R;
import com.renvavan.patientdrug.entity.DrugPackEntity;

import java.util.List;

/**
 * 规格
 * **/

public class SpecAdapter extends RecyclerView.Adapter<SpecAdapter.ViewHolder> {
    private Context mActivity;
    private List<DrugPackEntity> labelList;
    private SpecListener listener;


    public SpecAdapter(Context mActivity, List<DrugPackEntity> labelList) {
        this.labelList = labelList;
        this.mActivity = mActivity;
    }

    @Override
    public SpecAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spec_info, parent, false);
        return new SpecAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.item_rv_name.setText(labelList.get(position).getName());
        // Builds the spec line from the entity's spec plus a fixed "x1" suffix, e.g. spec "10mg"
        // gives "规格：10mgx1".
        holder.item_rv_spec.setText("规格："+labelList.get(position).getSpec()+"x1");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // The listener is read when the row is tapped, not when it is bound, so
                 // setListener may be called after rows are shown; with no listener set, taps do
                 // nothing.
                 if(listener!=null){
                     // Passes the position this row had when it was bound.
                     listener.onClick(position);
                 }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound.
        return labelList != null ? labelList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private TextView item_rv_name,item_rv_spec;
        public ViewHolder(View view) {
            super(view);
            item_rv_name = view.findViewById(R.id.item_rv_name);
            item_rv_spec = view.findViewById(R.id.item_rv_spec);
        }
    }

    public void setListener(SpecListener listener) {
        this.listener = listener;
    }

    public List<DrugPackEntity> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<DrugPackEntity> labelList) {
        this.labelList = labelList;
        // Redraws all rows, since the new list carries no per-item change information.
        notifyDataSetChanged();
    }

    public interface SpecListener{
        void onClick(int position);
    }
}
