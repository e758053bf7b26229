/*
 * Lists home-page drug items in a RecyclerView with one holder type, reading items straight from
 * the list passed to the constructor. Binding happens in the inner DrugHolder.setData, which uses
 * the adapter's context, list and getPrice formatter to fill the image, name, promotion tags, and
 * current and struck-through prices. Each bind also attaches a click handler that logs an
 * analytics event and opens the drug detail screen with the item's commodity id.
 */
package com.example.homemodule.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.mlib.bean.HomeDrugEntity;
import com.example.homemodule.R;
import com.example.homemodule.utils.HomeUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.GlideUtil;
import com.galvirio.base.utils.ListUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class HomeDrugListAdapter extends RecyclerView.Adapter{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied. Callers that change this list must notify the adapter so that
     * getItemCount and setData see the same contents.
     */
    private List<HomeDrugEntity.DrugItemData> drugs;

    public HomeDrugListAdapter(Context ct, List<HomeDrugEntity.DrugItemData> drugs) {
        this.context = ct;
        inflater = LayoutInflater.from(context);
        this.drugs = drugs;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position uses the same item layout, so viewType is ignored.
        return new HomeDrugListAdapter.DrugHolder(inflater.inflate(R.layout.item_home_drug, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeDrugListAdapter.DrugHolder) {
            // Reads the item only for logging; setData fetches it again by the same position.
            ALog.e("oakkk", "on bind view ==> : " + drugs.get(position).getName() + " " + position);
            ((HomeDrugListAdapter.DrugHolder) holder).setData(position);
        }
    }


    @Override
    public int getItemCount() {
        return ListUtil.getSize(drugs);
    }

    /**
     * Formats a numeric string to two decimals using US symbols. The ".00" pattern has no required
     * integer digit, so values below one come out as ".50" and get a leading zero: "0.5" gives
     * "0.50", while "12.3" gives "12.30". Rounding follows DecimalFormat's default half-even mode,
     * and a non-numeric string throws NumberFormatException from parseFloat.
     */
    private String getPrice(String pri) {
        String price;
        float a = Float.parseFloat(pri);
        // Always use "." as decimal separator; the price span relies on it
        DecimalFormat df = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));
        price = df.format(a);
        String startNum = price.substring(0, 1);
        if (startNum.equals(".")) {
            price = "0" + price;
        }

        return price;
    }

    /**
     * Inner, non-static class, so it can read the adapter's drugs, context and getPrice directly.
     */
    class DrugHolder extends RecyclerView.ViewHolder {
        ImageView drugIv;
        TextView drugNameTv;
        TextView drugNameTv2;

        TextView rxTv;
        TextView discountTv;
        TextView priceTv;
        TextView oldPriceTv;
        FrameLayout nameFl;
        LinearLayout tagLl;
        View fugouIIv;
        TextView tv_supportGive;
        TextView tv_reduceRule;

        public DrugHolder(View itemView) {
            super(itemView);
            drugIv = itemView.findViewById(R.id.iv_drug);
            tagLl = itemView.findViewById(R.id.ll_tag);
            drugNameTv = itemView.findViewById(R.id.tv_drug_name);
            drugNameTv2 = itemView.findViewById(R.id.tv_drug_name_2);
            rxTv = itemView.findViewById(R.id.tv_rx);
            discountTv = itemView.findViewById(R.id.tv_discount);
            priceTv = itemView.findViewById(R.id.tv_price);
            oldPriceTv = itemView.findViewById(R.id.tv_old_price);
            nameFl = itemView.findViewById(R.id.fl_name_2);
            fugouIIv = itemView.findViewById(R.id.iv_fugou);
            tv_supportGive = itemView.findViewById(R.id.tv_supportGive);
            tv_reduceRule = itemView.findViewById(R.id.tv_reduceRule);
        }

        public void setData(int pos) {


            HomeDrugEntity.DrugItemData data = drugs.get(pos);


            // Appends a fixed image-processing query string to the item's image URL before loading
            // it.
            GlideUtil.load(context, data.getImageUrl() + "?x-oss-process=image/auto-orient,1/resize,p_50/quality,Q_90", drugIv, R.drawable.icon_default_square);
            // Regular items show the framed name layout, with the name inserted into the
            // space_start_3 string resource, and hide the plain name view; other items do the
            // reverse. Both views are toggled on every bind because holders are recycled.
            if (data.isRegular()) {
                drugNameTv.setVisibility(View.GONE);
                nameFl.setVisibility(View.VISIBLE);
                drugNameTv2.setText(String.format(context.getResources().getString(R.string.space_start_3), data.getName()));
            } else {
                nameFl.setVisibility(View.GONE);
                drugNameTv.setVisibility(View.VISIBLE);
                drugNameTv.setText(data.getName());
            }

            //减
            if (data.isSupportReduce() && data.getReduceRule() != null) {
                // The reduce tag needs both the support flag and a non-null rule object. For a
                // rule of 100 and 20 it reads "满100减20".
                tv_reduceRule.setVisibility(View.VISIBLE);
                tv_reduceRule.setText("满" + data.getReduceRule().getFullReduceRuleMoney() + "减" + data.getReduceRule().getReduceMoney());
            } else {
                tv_reduceRule.setVisibility(View.GONE);
            }
            //赠
            if (data.isSupportGive()) {
                tv_supportGive.setVisibility(View.VISIBLE);
            } else {
                tv_supportGive.setVisibility(View.GONE);
            }

            // Only the value 1 shows this icon; any other value hides it.
            if (data.getIsGiveCoupon() == 1) {
                fugouIIv.setVisibility(View.VISIBLE);
            } else {
                fugouIIv.setVisibility(View.GONE);
            }

            // The span enlarges the digits between the currency sign and the decimal point by
            // 1.5x, so in "¥12.30" the "12" is enlarged. getPrice always emits a ".", so the
            // span's end index is never -1.
            String price = "¥" + getPrice(data.getPrice());
            SpannableString strSpan = new SpannableString(price);
            strSpan.setSpan(new RelativeSizeSpan(1.5f), 1, price.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceTv.setText(strSpan);
            // OR-ing in the strike-through flag changes nothing on a rebind, since the flag is
            // already set.
            oldPriceTv.setPaintFlags(oldPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // An empty, zero or negative original price hides the old price. Short-circuit
            // evaluation means the parse runs only when the string is not empty.
            if (TextUtils.isEmpty(data.getOriginalPrice()) || Double.parseDouble(data.getOriginalPrice()) <=0) {
                oldPriceTv.setText("");
                oldPriceTv.setVisibility(View.GONE);
            } else {
                oldPriceTv.setText("¥" + getPrice(data.getOriginalPrice()));
                oldPriceTv.setVisibility(View.VISIBLE);
            }

            // A new listener is attached on every bind, replacing the one from the holder's
            // previous item, so the captured data always matches this position.
            ClickUtils.setFastOnClickListener(itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.sendEvent("android_homemodule_homefragment_drugslist", context, "首页药品列表点击");

                    Bundle bundle = new Bundle();
                    // Drug items pass their id under "id", and every other commodity type passes
                    // it under "packetId", converted to a string.
                    if ("drug".equals(data.getCommodityType())) {
                        bundle.putString("id", data.getCommodityId() + "");
                    } else {
                        bundle.putString("packetId", data.getCommodityId() + "");
                    }
                    ALog.e("oakkk", "bundle: " + bundle.toString());
                    // Opens the DrugDetail screen of the RNCartUsers module with that bundle.
                    HomeUtils.push(context, "RNCartUsers", "DrugDetail", bundle);
                }
            });
        }

    }
}
