/*
 * Binds one commodity row inside a group. It shows the image, a stock or store status label, an Rx
 * badge, either the name and spec or a package's gifts and contents, the price, a quantity
 * stepper, a check box, and a swipe-to-reveal delete button. Each user action becomes a
 * MessageEvent posted on the default EventBus with the group position (set by the parent through
 * setPosition) and the row's adapter position. Delete is the exception: it goes through the
 * OnDeleteClickLister callback. Swipe state is kept in two places: the local list of open row
 * positions, used to restore the offset when a row is bound again, and the static
 * DruglistFragment.viewEntity, which lets only one row across all groups stay open.
 */
package com.renvavan.patientdrug.adapter;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.UIUtils;
import com.renvavan.patientdrug.R;
import com.renvavan.patientdrug.entity.DrugEntity;
import com.renvavan.patientdrug.entity.DrugPackEntity;
import com.renvavan.patientdrug.entity.MessageEvent;
import com.renvavan.patientdrug.entity.O2oCartVOSEntity;
import com.renvavan.patientdrug.entity.ViewEntity;
import com.renvavan.patientdrug.ui.fragment.DruglistFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DrugInfoAdapter extends BaseQuickAdapter<DrugEntity.CommodityListBean, BaseViewHolder> {

    private OnDeleteClickLister mDeleteClickListener;
    private SpecAdapter specAdapter;
    /**
     * Adapter positions, stored as decimal strings, of rows currently swiped open.
     */
    private List<String> list = new ArrayList<>();
    /**
     * 102 selects the store-group status rules; any other value uses the plain stock rules.
     */
    private int mItemType;
    /**
     * The parent group entry, cast to O2oCartVOSEntity when the item type is 102.
     */
    private DrugEntity drugEntity;
    /**
     * The parent group's position in the outer list; it is 0 until setPosition is called.
     */
    private int position;

    public DrugInfoAdapter(int layoutResId, List<DrugEntity.CommodityListBean> data, int itemType, DrugEntity item) {
        super(layoutResId, data);
        mItemType = itemType;
        this.drugEntity = item;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DrugEntity.CommodityListBean item) {
        ImageView drugImg = helper.getView(R.id.drug_img);
        Glide.with(mContext).load(item.getImageUrl()).transform(new CenterCrop()).into(drugImg);
        // For store groups, group-wide states override per-row stock: a delivery scope of 2 (out
        // of range) wins first, then a business scope of 2 (store resting). Only when neither
        // applies are the stock rules below used.
        if (mItemType == 102) {//O2O门店
            O2oCartVOSEntity o2oCartVOSEntity = (O2oCartVOSEntity) drugEntity;
            if (o2oCartVOSEntity.getDeliveryScope() == 2) {
                //超出配送范围状态
                helper.setVisible(R.id.tv_drug_status, true);
                helper.setText(R.id.tv_drug_status,"超出配送范围");
                helper.setVisible(R.id.tv_sold_out, false);
            } else {
                if (o2oCartVOSEntity.getBusinessScope() == 2) {
                    //药店休息标记
                    helper.setVisible(R.id.tv_drug_status, true);
                    helper.setText(R.id.tv_drug_status,"店铺休息");
                    helper.setVisible(R.id.tv_sold_out, false);
                } else {
                    //售罄
                    if (!item.isSoldOut() && !TextUtils.isEmpty(item.getInventoryQuantity())) {
                        helper.setVisible(R.id.tv_sold_out, false);
                        // Stock ladder: added above inventory means insufficient stock; otherwise
                        // inventory under 10 means low stock; otherwise an unpublished item is
                        // shown as delisted. For example, inventory "8" and added "3" give 3>8
                        // false, then 8<10 true, so the label reads low stock.
                        if (Integer.parseInt(item.getAddedQuantity()) > Integer.parseInt(item.getInventoryQuantity())) {
                            //库存不足
                            helper.setVisible(R.id.tv_drug_status, true);
                            helper.setText(R.id.tv_drug_status, "库存不足");
                        } else {
                            if (Integer.parseInt(item.getInventoryQuantity()) < 10) {
                                //库存告急
                                helper.setVisible(R.id.tv_drug_status, true);
                                helper.setText(R.id.tv_drug_status, "库存告急");
                            } else {
                                if (!item.isPublished()) {//已下架
                                    helper.setVisible(R.id.tv_drug_status, true);
                                    helper.setText(R.id.tv_drug_status, "已下架");

                                } else {
                                    helper.setVisible(R.id.tv_drug_status, false);
                                    helper.setText(R.id.tv_drug_status, "");
                                }
                            }
                        }
                    } else {
                        helper.setVisible(R.id.tv_sold_out, true);
                        helper.setVisible(R.id.tv_drug_status, false);
                        helper.setText(R.id.tv_drug_status, "");

                    }
                }
            }
        } else {
            // Non-store rows use the same sold-out test and stock ladder, just without the
            // group-wide states in front.
            if (item.isSoldOut() || TextUtils.isEmpty(item.getInventoryQuantity())) {
                helper.setVisible(R.id.tv_sold_out, true);
                helper.setVisible(R.id.tv_drug_status, false);
                helper.setText(R.id.tv_drug_status, "");
            } else {
                helper.setVisible(R.id.tv_sold_out, false);
                if (Integer.parseInt(item.getAddedQuantity()) > Integer.parseInt(item.getInventoryQuantity())) {
                    //库存不足
                    helper.setVisible(R.id.tv_drug_status, true);
                    helper.setText(R.id.tv_drug_status, "库存不足");
                } else {
                    if (Integer.parseInt(item.getInventoryQuantity()) < 10) {
                        //库存告急
                        helper.setVisible(R.id.tv_drug_status, true);
                        helper.setText(R.id.tv_drug_status, "库存告急");
                    } else {
                        if (!item.isPublished()) {//已下架
                            helper.setVisible(R.id.tv_drug_status, true);
                            helper.setText(R.id.tv_drug_status, "已下架");

                        } else {
                            helper.setVisible(R.id.tv_drug_status, false);
                            helper.setText(R.id.tv_drug_status, "");
                        }
                    }
                }
            }
        }

        boolean isShowRx = false;
        // A package shows the Rx badge if any member drug is Rx. A null or empty member list shows
        // no badge.
        if ("packet".equals(item.getCommodityType())) {//如果是组装方药品类型
            List<DrugPackEntity> drugList = item.getDrugList();
            if (null == drugList || drugList.size() <= 0) {
                isShowRx = false;
            } else {
                for (DrugPackEntity drugPackEntity : drugList) {
                    if (drugPackEntity.isRx()) {//Rx处理：包裹组内如果有Rx，那么这个组合的是一件Rx处方药
                        isShowRx = true;
                        break;
                    }
                }
            }

        } else {//不是组裹方药品
            isShowRx = item.isRx();
        }

        helper.setVisible(R.id.iv_rx, isShowRx);

        // "drug" and "PT" rows show a spec line, and "PT" falls back to plain "x1" when the spec
        // is blank. Every other commodity type is rendered as a package with gift text and a
        // member list.
        if ("drug".equals(item.getCommodityType())) {//如果是药品类型
            helper.setText(R.id.item_name, item.getName());
            helper.setText(R.id.item_spec, "规格：" + item.getSpec() + "x1");
            helper.setVisible(R.id.item_spec, true);
            helper.setVisible(R.id.item_articleQuantity, false);
            helper.setVisible(R.id.spec_rv, false);
        } else if ("PT".equals(item.getCommodityType())) {//如果是普通商品类型
            helper.setText(R.id.item_name, item.getName());
            helper.setText(R.id.item_spec, !TextUtils.isEmpty(item.getSpec())?"规格：" + item.getSpec() + "x1":"x1");
            helper.setVisible(R.id.item_spec, true);
            helper.setVisible(R.id.item_articleQuantity, false);
            helper.setVisible(R.id.spec_rv, false);
        } else {//如果是组装方药品类型
            helper.setText(R.id.item_name, item.getName());
            helper.setVisible(R.id.item_spec, false);
            helper.setVisible(R.id.item_articleQuantity, true);

            // The gift text joins the inquiry and article parts, and each part appears only when
            // its count parses above 0. For example, inquiry "2" and article "0" give just the
            // inquiry part ending in a space. Integer.valueOf throws if a count is non-numeric.
            String inquiry = "";
            //赠送：免费问诊
            if (item.getInquiryQuantity() != null && item.getInquiryQuantity().length() > 0) {
                if (Integer.valueOf(item.getInquiryQuantity()) > 0) {//问诊数量，不能小于等于0
                    inquiry = "赠送：免费问诊 x" + item.getInquiryQuantity() + " ";
                }

            }
            String article = "";
            //赠送：患教文章
            if (item.getArticleQuantity() != null && item.getArticleQuantity().length() > 0) {
                if (Integer.valueOf(item.getArticleQuantity()) > 0) {//文章数量，不能小于等于0
                    article = "赠送：患教文章 x" + item.getArticleQuantity() + " ";
                }

            }

            String result = inquiry + article;
            if (!TextUtils.isEmpty(result)) {
                helper.setVisible(R.id.item_articleQuantity, true);
                helper.setText(R.id.item_articleQuantity, result);
            } else {
                helper.setVisible(R.id.item_articleQuantity, false);
            }

            //组装方药品列表
            RecyclerView recyclerView = helper.getView(R.id.spec_rv);
            // A member list is rebuilt on each bind. Its click reports this row's adapter position
            // and the group position; the index within the package (childPos) is not forwarded.
            specAdapter = new SpecAdapter(mContext, item.getDrugList());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setInitialPrefetchItemCount(4);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(specAdapter);
            specAdapter.setListener(new SpecAdapter.SpecListener() {
                @Override
                public void onClick(int childPos) {//包裹组内药品的childPosition
                    MessageEvent messageEvent = new MessageEvent("childClick");
                    messageEvent.setChildPosition(helper.getAdapterPosition());
                    messageEvent.setPosition(DrugInfoAdapter.this.position);
                    EventBus.getDefault().post(messageEvent);
                }
            });
        }

        // The price is formatted to two decimals with a leading zero restored; see getPrice.
        helper.setText(R.id.item_price, "¥" + getPrice(item.getPrice()));

        helper.setOnClickListener(R.id.ll_drug_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击药品内容
                MessageEvent messageEvent = new MessageEvent("childClick");
                messageEvent.setChildPosition(helper.getAdapterPosition());
                messageEvent.setPosition(position);
                EventBus.getDefault().post(messageEvent);
            }
        });


        final TextView delete = helper.getView(R.id.tv_delete);
        // The tag holds the position from the latest bind. The listener is attached only once per
        // view and reads the tag when tapped, so a recycled view reports its current row without
        // stacking listeners.
        delete.setTag(helper.getAdapterPosition());
        if (!delete.hasOnClickListeners()) {
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                    }
                }
            });
        }


        // This restores the swiped-open offset for rows recorded in the list when their view is
        // bound again.
        if (list.contains("" + helper.getAdapterPosition())) {
            helper.itemView.scrollTo(delete.getWidth(), 0);
        } else {
            helper.itemView.scrollTo(0, 0);
        }
        RelativeLayout relativeLayout = helper.getView(R.id.item_relative);
        // The content is sized to the fragment's static width minus 39dp, so the delete button
        // sits just past the right edge inside the HorizontalScrollView.
        relativeLayout.getLayoutParams().width = DruglistFragment.width - UIUtils.dp2px(mContext, 39);
        final HorizontalScrollView horizontalScrollView = (HorizontalScrollView) helper.getView(R.id.hsv);

        horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger lift, the row snaps open if it was dragged at least half of the button
                // width plus 20px, and closes otherwise. For example, a 120px button gives 140, so
                // the threshold is 70: a scrollX of 80 opens the row to 140, and 50 closes it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int scrollX = horizontalScrollView.getScrollX(); //获取滑动距离
                    int scrollWidth = delete.getWidth() + 20;//删除按钮宽度加边距
                    if (scrollX >= scrollWidth / 2) {
                        helper.itemView.scrollTo(scrollWidth, 0);
                        if (!list.contains("" + helper.getAdapterPosition())) {
                            list.add("" + helper.getAdapterPosition());
                        }
                        // Rows are keyed by the commodity id combined with the group position. If
                        // a different row is recorded as open, it is closed after 200ms and this
                        // row becomes the recorded one.
                        if (DruglistFragment.viewEntity != null && DruglistFragment.viewEntity.getMoveView() != null && !DruglistFragment.viewEntity.getCommodityId().equals(item.getCommodityId() + position)) {
                            final View view = DruglistFragment.viewEntity.getMoveView();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    view.scrollTo(0, 0);
                                }
                            }, 200);
                            DruglistFragment.viewEntity.setCommodityId(item.getCommodityId() + position);
                            DruglistFragment.viewEntity.setMoveView(helper.itemView);
                        }
                        // When no row is recorded yet, tracking starts with this row.
                        if (DruglistFragment.viewEntity == null || DruglistFragment.viewEntity.getMoveView() == null) {
                            DruglistFragment.viewEntity = new ViewEntity();
                            DruglistFragment.viewEntity.setMoveView(helper.itemView);
                            DruglistFragment.viewEntity.setCommodityId(item.getCommodityId() + position);
                        }
                    } else {
                        helper.itemView.scrollTo(0, 0);
                        if (list.contains("" + helper.getAdapterPosition())) {
                            list.remove("" + helper.getAdapterPosition());
                        }
                        // The shared record is cleared only when the row being closed is the
                        // recorded one.
                        if (DruglistFragment.viewEntity != null && DruglistFragment.viewEntity.getCommodityId() != null && DruglistFragment.viewEntity.getCommodityId().equals(item.getCommodityId() + position)) {
                            DruglistFragment.viewEntity = null;
                        }
                    }
                }
                // Returning false lets the HorizontalScrollView still handle the touch and do its
                // own scrolling.
                return false;
            }
        });


        final EditText itemNumEdt = helper.getView(R.id.item_num_edt);
        // The watcher is stored in a view tag keyed by the field's id, so the previous bind's
        // watcher can be removed first. Without that, a recycled field would also run watchers
        // holding older items.
        Object oldNumWatcher = itemNumEdt.getTag(R.id.item_num_edt);
        if (oldNumWatcher instanceof TextWatcher) {
            itemNumEdt.removeTextChangedListener((TextWatcher) oldNumWatcher);
        }
        TextWatcher numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher only updates the stepper icons, plus a clamp. Text that is empty or
                // below 1 leaves the icons unchanged. Text above the inventory is reset to the
                // inventory, which fires the watcher again and reaches the equal branch. For
                // example, inventory "5" and typed "7" become "5", and the icons change to plus1
                // and reduce2.
                int length = 0;
                if (s.toString().length() > 0) {
                    length = Integer.parseInt(s.toString());
                } else {
                    length = 0;
                }
                if (length < 1) {
                    return;
                }
                if (length == 1) {//最小值问题
                    helper.setImageResource(R.id.num_add_iv, R.mipmap.plus2);
                    helper.setImageResource(R.id.num_reduce_iv, R.mipmap.reduce1);
                } else {
                    if (TextUtils.isEmpty(item.getInventoryQuantity())) {
                        helper.setImageResource(R.id.num_add_iv, R.mipmap.plus2);
                        helper.setImageResource(R.id.num_reduce_iv, R.mipmap.reduce2);
                    } else if (length > Integer.parseInt(item.getInventoryQuantity())) {//最大值问题
                        helper.setText(R.id.item_num_edt, item.getInventoryQuantity());
                    } else {
                        if (length == Integer.parseInt(item.getInventoryQuantity())) {//最大值前一位问题
                            helper.setImageResource(R.id.num_add_iv, R.mipmap.plus1);
                            helper.setImageResource(R.id.num_reduce_iv, R.mipmap.reduce2);
                        } else {//恢复默认值
                            helper.setImageResource(R.id.num_add_iv, R.mipmap.plus2);
                            helper.setImageResource(R.id.num_reduce_iv, R.mipmap.reduce2);
                        }
                    }
                }

            }
        };
        itemNumEdt.addTextChangedListener(numWatcher);
        itemNumEdt.setTag(R.id.item_num_edt, numWatcher);

        // The text is set after the watcher is attached, so the icons reflect the bound quantity
        // straight away.
        helper.setText(R.id.item_num_edt, item.getAddedQuantity());

        helper.getView(R.id.item_num_edt).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When focus is lost, an unchanged value posts nothing. Blank text becomes "1"
                // before the quantity event is posted.
                if (!hasFocus) {//失去焦点
                    ALog.e("oakkk", "失去焦点： " + position + " ==> " + helper.getAdapterPosition() + " ==> " + itemNumEdt.getText().toString());

                    if (item.getAddedQuantity().equals(itemNumEdt.getText().toString())) {
                        return;
                    }

                    ClickUtils.sendEvent("android_druglistmodule_druglistfragment_quantityChange", mContext, "药品数量改变");
                    if (TextUtils.isEmpty(itemNumEdt.getText().toString())) {
                        itemNumEdt.setText("1");
                    }

                    MessageEvent messageEvent = new MessageEvent("childQuantityChange");
                    messageEvent.setQuantity(Integer.parseInt(itemNumEdt.getText().toString()));
                    messageEvent.setChildPosition(helper.getAdapterPosition());
                    messageEvent.setPosition(position);
                    EventBus.getDefault().post(messageEvent);


                }
            }
        });


        // The check icon mirrors the item's checked flag. Tapping posts the toggled value, and the
        // subscriber changes the data.
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.choice_iv, R.mipmap.checked);
        } else {
            helper.setBackgroundRes(R.id.choice_iv, R.mipmap.uncheck);
        }

        helper.setOnClickListener(R.id.choice_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent messageEvent = new MessageEvent("childChoice");
                messageEvent.setAllChoice(!item.isChecked());
                messageEvent.setChildPosition(helper.getAdapterPosition());
                messageEvent.setPosition(position);
                EventBus.getDefault().post(messageEvent);
            }
        });

        helper.setOnClickListener(R.id.num_reduce_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//减
                // The field is updated before its text is read, so the watcher's clamp has already
                // run when the event takes the quantity.
                addOrReduceNum(itemNumEdt, 0);
                ClickUtils.sendEvent("android_druglistmodule_druglistfragment_quantityReduce", mContext, "药品数量改变-减");
                if (TextUtils.isEmpty(itemNumEdt.getText().toString())) {
                    itemNumEdt.setText("1");
                }
                MessageEvent messageEvent = new MessageEvent("childQuantityChange");
                messageEvent.setQuantity(Integer.parseInt(itemNumEdt.getText().toString()));
                messageEvent.setChildPosition(helper.getAdapterPosition());
                messageEvent.setPosition(position);
                EventBus.getDefault().post(messageEvent);
            }
        });

        helper.setOnClickListener(R.id.num_add_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//加
                // Adding has no cap here. The watcher clamps the text to the inventory first. For
                // example, inventory 5 at text "5" becomes "6", then "5", so the event carries 5.
                addOrReduceNum(itemNumEdt, 1);
                ClickUtils.sendEvent("android_druglistmodule_druglistfragment_quantityAdd", mContext, "药品数量改变-加");
                if (TextUtils.isEmpty(itemNumEdt.getText().toString())) {
                    itemNumEdt.setText("1");
                }
                MessageEvent messageEvent = new MessageEvent("childQuantityChange");
                messageEvent.setQuantity(Integer.parseInt(itemNumEdt.getText().toString()));
                messageEvent.setChildPosition(helper.getAdapterPosition());
                messageEvent.setPosition(position);
                EventBus.getDefault().post(messageEvent);
            }
        });

    }

    /**
     * Type 0 decrements but never below 1; any other type increments. Empty text counts as 0.
     * Setting the text fires the row's watcher.
     */
    private void addOrReduceNum(EditText itemNumEdt, int type) {
        int length = 0;
        if (itemNumEdt.getText().toString().length() > 0) {//获取文本框的值
            length = Integer.parseInt(itemNumEdt.getText().toString());
        } else {
            length = 0;
        }
        if (type == 0) {//减
            if (length > 1) {
                length--;
            }
            itemNumEdt.setText("" + length);
        } else {//加
            length++;
            itemNumEdt.setText("" + length);
        }


    }

    /**
     * DecimalFormat(".00") gives no leading zero for values under 1, so 0.5 formats as ".50" and
     * becomes "0.50", while 12.3 gives "12.30". Float.parseFloat throws on null or non-numeric
     * input.
     */
    private String getPrice(String s) {
        float price = Float.parseFloat(s);
        String s1 = new DecimalFormat(".00").format(price);
        if (s1.substring(0, 1).equals(".")) {//如果是以"."开头
            s1 = "0" + s1;
        }
        return s1;
    }


    //设置删除按钮事件的回调
    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        // Only one listener is held, and each call replaces it; DrugAdapter sets it again on every
        // group bind.
        this.mDeleteClickListener = listener;
    }


    public interface OnDeleteClickLister {
        /**
         * The position is the row's adapter position, taken from the delete button's tag.
         */
        void onDeleteClick(View v, int position);
    }

    /**
     * This returns the parent group's position, not a row position.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
