/*
 * Binds repurchase drugs into rows showing the image, name, specification and price, plus an
 * optional gift line. It also registers the quick-action button so its taps reach the adapter's
 * item child click listener.
 */
package com.example.homemodule.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.homemodule.R;
import com.example.homemodule.model.bean.ReBuyEntity;

import java.util.List;

public class DrugListAdapter extends BaseQuickAdapter<ReBuyEntity.DataBean, BaseViewHolder>  {

    public DrugListAdapter(List<ReBuyEntity.DataBean> data) {
        super(R.layout.item_drug_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReBuyEntity.DataBean item) {
        // Registers the quick-action button so taps on it are passed to the adapter's item child
        // click listener.
        helper.addOnClickListener(R.id.rebuy_alert_fast);
        Glide.with(mContext).load(item.getDrugUrl()).into((ImageView) helper.getView(R.id.drug_img));
        helper.setText(R.id.rebug_alert_name, item.getCommodityName());
        helper.setText(R.id.rebug_alert_spec, item.getSpec());
        helper.setText(R.id.rebug_alert_price, "￥" + item.getPrice());
        // The gift text is built from two counts. With 2 articles and 1 inquiry it holds both
        // phrases, separated by two tabs. Inquiries alone start with the tabs. If both counts are
        // 0, the string stays empty and the line is hidden.
        String s = "";
        if (item.getArticleQuantity() > 0) {
            s = "赠送：多媒体患教X" + item.getArticleQuantity();
            helper.setVisible(R.id.rebug_alert_articl,true);
        }
        if (item.getInquiryQuantity() > 0) {
            s += "\t\t赠送：免费问诊X" + item.getInquiryQuantity();
        }
        // Visibility is always set here, one way or the other, so a recycled row never keeps gift
        // text from an earlier item.
        if (!TextUtils.isEmpty(s)) {
            helper.setText(R.id.rebug_alert_articl, s);
            helper.setVisible(R.id.rebug_alert_articl,true);
        }else {
            helper.setVisible(R.id.rebug_alert_articl,false);
        }
    }
}
