/*
 * Binds a list of doctor entries to RecyclerView rows inflated from item_my_doctor. Each row shows
 * the name, title, hospital and a circular avatar, and its widgets are toggled by the entry's
 * drag, show and left-shift flags. Taps on the show/hide button and on the row body go to one
 * AdapterItemChildClick, registered through setAdapterItemChildClick, together with the row's
 * current adapter position. The adapter keeps the caller's list by reference, so the owner must
 * call the usual notify methods after changing it.
 */
package com.example.minemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.obmerel.mlib.bean.MyDoctorBean;
import com.example.minemodule.R;

import java.util.List;

public class MyDoctorAdapter extends RecyclerView.Adapter<MyDoctorAdapter.MainViewHolder> {

    private List<MyDoctorBean.DataBean.MyDoctorVOListBean> datas;
    private Context mContext;
    private LayoutInflater mLiLayoutInflater;

    /**
     * The list is stored as given, not copied. The inflater is built once here and reused for
     * every row.
     */
    public MyDoctorAdapter(List<MyDoctorBean.DataBean.MyDoctorVOListBean> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
        mLiLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new MainViewHolder(mLiLayoutInflater.inflate(R.layout.item_my_doctor,
                viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder mainViewHolder, int i) {
        mainViewHolder.item_name.setText(datas.get(i).getName());
        mainViewHolder.item_job.setText(datas.get(i).getTitleName());
        mainViewHolder.item_hospital.setText(datas.get(i).getHospitalName());
        // INVISIBLE still reserves the icon's space. The GONE used for the menu below removes the
        // menu from layout.
        mainViewHolder.item_change.setVisibility(datas.get(i).isDrag() ? View.VISIBLE : View.INVISIBLE);
        // The hidden marker appears only when isShow is false.
        mainViewHolder.item_hidden.setVisibility(!datas.get(i).isShow() ? View.VISIBLE : View.INVISIBLE);
        mainViewHolder.item_menu.setVisibility(datas.get(i).isLeftShift() ? View.VISIBLE : View.GONE);
        // The label names the action a tap would take: a shown entry reads 隐藏 (hide) and a hidden
        // one reads 显示 (show). The background uses the hide style for hidden entries and the show
        // style for shown ones.
        mainViewHolder.item_s_h.setText(datas.get(i).isShow() ? "隐藏" : "显示");
        mainViewHolder.item_s_h.setBackgroundResource(!datas.get(i).isShow() ?
                R.drawable.style_mydoctor_item_hide_bg : R.drawable.style_mydoctor_item_show_bg);

        // CenterCrop first scales the avatar to fill the target, then CircleCrop cuts it to a
        // circle.
        Glide.with(mContext)
                .load(datas.get(i).getAvatar())
                .transform(new CenterCrop(), new CircleCrop())
                .into(mainViewHolder.item_avator);

        // Listeners are set again on every bind. They read getAdapterPosition at tap time rather
        // than i, so a recycled or moved row reports its current position; this can be
        // RecyclerView.NO_POSITION while the row is being removed. Taps are ignored while no
        // listener is registered.
        mainViewHolder.item_s_h.setOnClickListener(view -> {
            if (null != adapterItemChildClick) {
                adapterItemChildClick.click(mainViewHolder.item_s_h, mainViewHolder.getAdapterPosition());
            }
        });

        mainViewHolder.item_doctor.setOnClickListener(view -> {
            if (null != adapterItemChildClick) {
                adapterItemChildClick.click(mainViewHolder.item_doctor, mainViewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null != datas ? datas.size() : 0;
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {

        TextView item_name, item_job, item_hospital, item_s_h;

        ImageView item_avator, item_change, item_hidden;

        RelativeLayout item_doctor;

        LinearLayout item_menu;

        public MainViewHolder(View itemView) {
            super(itemView);
            item_name = itemView.findViewById(R.id.item_mydoctor_name);
            item_job = itemView.findViewById(R.id.item_mydoctor_job);
            item_hospital = itemView.findViewById(R.id.item_mydoctor_hospital_room);
            item_s_h = itemView.findViewById(R.id.item_mydoctor_show_hidden);
            item_avator = itemView.findViewById(R.id.item_mydoctor_avator);
            item_change = itemView.findViewById(R.id.item_mydoctor_change_img);
            item_hidden = itemView.findViewById(R.id.item_mydoctor_hidden);
            item_doctor = itemView.findViewById(R.id.item_mydoctor);
            item_menu = itemView.findViewById(R.id.item_mydoctor_menu);
        }
    }

    /**
     * 定义adapter内监听接口与方法
     */
    public interface AdapterItemChildClick {
        /**
         * adapter内接口与方法
         *
         * @param view     按击中的View
         * @param position 数据source中的position
         */
        void click(View view, int position);
    }

    /**
     * The single receiver for both child clicks. It stays null until set, and each later call
     * replaces it.
     */
    private AdapterItemChildClick adapterItemChildClick;

    public void setAdapterItemChildClick(AdapterItemChildClick adapterItemChildClick) {
        this.adapterItemChildClick = adapterItemChildClick;
    }
}
