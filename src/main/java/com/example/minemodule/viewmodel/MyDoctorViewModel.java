/*
 * Runs the "my doctors" screen: a paged list the user can reorder by long-press drag, hide or show
 * entries in, and open for details. The list data lives in `doctors`, which is handed to the
 * adapter, and every change to it is followed by an adapter notify call. The call order matters:
 * initBind supplies the context and binding that all other methods read, initView creates the list
 * and adapter, and initListener needs both. initData then loads page 1. `pageIndex` and
 * `hasNextPage` drive paging, and `startP`/`endP` carry a drag's start and end positions from the
 * long press to the server call.
 */
package com.example.minemodule.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.bumptech.glide.Glide;
import com.obmerel.mlib.bean.MyDoctorBean;
import com.example.minemodule.R;
import com.example.minemodule.Utils.MineUtils;
import com.example.minemodule.adapter.MyDoctorAdapter;
import com.example.minemodule.databinding.MyDoctorDataBinding;
import com.example.minemodule.model.MyDoctorModel;
import com.example.minemodule.ui.MyDoctorActivity;
import com.example.minemodule.view.OnRecyclerItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galvirio.base.base.BaseViewModel;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.LoadingUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.galvirio.base.utils.ToastUtils;
import com.galvirio.base.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDoctorViewModel extends BaseViewModel<MyDoctorModel> {

    /**
     * 1-based page of the latest list request, with 10 rows per page. Load-more raises it, refresh
     * and hide/show reset it to 1, and a failed later page rolls it back.
     */
    int pageIndex = 1;
    int totalCount = 0;
    int totalPageCount = 0;
    /**
     * Copied from each successful response, and checked by load-more before it asks for another
     * page.
     */
    boolean hasNextPage = true;
    /**
     * Adapter position where the current drag began; set on long press and read when the drag
     * ends, both for the server call and to undo the move on failure.
     */
    int startP = 0;
    /**
     * Adapter position where the dragged row was released; set in clearView.
     */
    int endP = 0;
    private Context mContext;
    private MyDoctorDataBinding mBinding;
    private List<MyDoctorBean.DataBean.MyDoctorVOListBean> doctors;
    private MyDoctorAdapter adapter;
    private ItemTouchHelper mItemTouchHelper;

    public MyDoctorViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void createRepository() {
        repository = new MyDoctorModel();
        super.createRepository();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public void initView() {
        doctors = new ArrayList<>();
        // The cast holds because the list was created as an ArrayList on the line above; later
        // changes to `doctors` reach the screen through the notify calls that follow them.
        adapter = new MyDoctorAdapter((ArrayList<MyDoctorBean.DataBean.MyDoctorVOListBean>) doctors, mContext);
        mBinding.slideRv.setAdapter(adapter);
        mBinding.slideRv.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * The loading dialog shown here is dismissed by both callbacks of getDoctorData.
     */
    public void initData() {
        LoadingUtils.getLoadingUtils(mContext).showLoading();
        getDoctorData(pageIndex, 10);
    }

    /**
     * The parameter `pageIndex` shadows the field; onFailure compares the two to tell whether the
     * field still refers to this request.
     */
    public void getDoctorData(int pageIndex, int pageSize) {
        getRepository().getMydoctorList(pageIndex, pageSize, new HttpCallBack<MyDoctorBean>() {
            @Override
            public void onSuccess(MyDoctorBean myDoctorBean, int what) {
                LoadingUtils.getLoadingUtils(mContext).dismissLoading();

                // A response with result false or null data changes nothing, but the refresh and
                // load-more indicators below are still finished so the layout does not stay
                // spinning.
                if (myDoctorBean.isResult() && myDoctorBean.getData() != null) {
                    MyDoctorBean.DataBean dataBean = myDoctorBean.getData();
                    totalCount = dataBean.getTotalCount();
                    totalPageCount = dataBean.getTotalPageCount();
                    hasNextPage = dataBean.isHasNextPage();

                    // Switches between the list and the empty-state layout; the newbie guide is
                    // only attempted when there is at least one doctor to point at.
                    if (dataBean.getTotalCount() == 0) {
                        mBinding.doctorDataLl.setVisibility(View.GONE);
                        mBinding.doctorNullLl.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.doctorDataLl.setVisibility(View.VISIBLE);
                        mBinding.doctorNullLl.setVisibility(View.GONE);
                        guideUI();
                    }

                    // Page 1 replaces the list and later pages append to it.
                    if (pageIndex == 1) {
                        doctors.clear();
                    }
                    // Appending stops once the local count equals the server total. For example,
                    // with a total of 10 and 10 rows already shown, a repeated response adds
                    // nothing.
                    if (doctors.size() != dataBean.getTotalCount()) {
                        doctors.addAll(dataBean.getMyDoctorVOList());
                    }
                    adapter.notifyDataSetChanged();
                }

                mBinding.smartRl.finishRefresh();
                mBinding.smartRl.finishLoadMore();
            }

            @Override
            public void onFailure(String s, int what) {
                LoadingUtils.getLoadingUtils(mContext).dismissLoading();
                // Undoes the increment made by load-more, so the next attempt asks for the same
                // page again. For example, field 2→3, request 3 fails, field goes back to 2. Page
                // 1 failures and requests overtaken by a newer page change are left alone.
                if (pageIndex > 1 && MyDoctorViewModel.this.pageIndex == pageIndex) {
                    MyDoctorViewModel.this.pageIndex--;
                }

                mBinding.smartRl.finishRefresh();
                mBinding.smartRl.finishLoadMore();
            }
        });
    }

    /**
     * Reports a finished drag to the server. The request uses the arguments, while the failure
     * undo uses the `startP`/`endP` fields, which clearView sets to the same values just before
     * calling.
     */
    public void changeDoctor(int startPosition, int endPosition, long orderDoctorId) {
        getRepository().getModifySort(startPosition, endPosition, orderDoctorId, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String response, int what) {
                ALog.e(response);
            }

            @Override
            public void onFailure(String response, int what) {
                // 排序失败，把列表恢复到拖动前的顺序
                if (endP < startP) {
                    for (int i = endP; i < startP; i++) {
                        Collections.swap(doctors, i, i + 1);
                    }
                } else {
                    for (int i = endP; i > startP; i--) {
                        Collections.swap(doctors, i, i - 1);
                    }
                }
                adapter.notifyItemMoved(endP, startP);

                // An error body is parsed as JSON only to show its "msg" text; a body that is not
                // JSON is just printed and no toast appears.
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg"))) {
                            ToastUtils.make()
                                    .setBgColor(mContext.getResources().getColor(R.color.color_99000000))
                                    .setTextColor(mContext.getResources().getColor(R.color.white))
                                    .show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void initListener() {
        // A long press is the only way a drag starts, because isLongPressDragEnabled returns false
        // below.
        mBinding.slideRv.addOnItemTouchListener(new OnRecyclerItemClickListener(mBinding.slideRv) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                CardView cardView = vh.itemView.findViewById(R.id.item_mydoctor_cv);
                // Elevation is raised only when a drag starts, and clearView sets it back to 0.
                if (doctors.get(vh.getAdapterPosition()).isDrag()) {
                    cardView.setCardElevation(UIUtils.dp2px(mContext, 5));
                    startP = vh.getAdapterPosition();
                    mItemTouchHelper.startDrag(vh);
                    //顺便震动一下
                    Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                    // A 70 ms vibration as feedback that the drag has started.
                    vibrator.vibrate(70);
                }
            }
        });

        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                //检测layoutManager是否也是GridLayoutManager以及判断拖拽方向
                //允许上下左右拖动
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    return makeMovementFlags(dragFlags, 0);
                } else {
                    //允许上下拖动
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    return makeMovementFlags(dragFlags, 0);
                }
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                // Moves the dragged item with a chain of adjacent swaps so the rows between shift
                // by one. For example, 0→2 on [A,B,C] swaps (0,1) then (1,2), giving [B,C,A]. This
                // can run several times per drag; the server hears only once, from clearView.
                int startPosition = source.getAdapterPosition();
                long orderDoctorId = doctors.get(startPosition).getDoctorId();
                int endPosition = target.getAdapterPosition();
                if (startPosition < endPosition) {
                    for (int i = startPosition; i < endPosition; i++) {
                        Collections.swap(doctors, i, i + 1);
                    }
                } else {
                    for (int i = startPosition; i > endPosition; i--) {
                        Collections.swap(doctors, i, i - 1);
                    }
                }
                adapter.notifyItemMoved(startPosition, endPosition);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                ALog.e("onSwiped");
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Drag is started by hand in onItemLongClick, after the per-item isDrag check.
                return false;                                   // 长按拖动功能关闭
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return true;                                    // 侧滑功能打开
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                // While a row is dragged or swiped, the RecyclerView is told vertical movement is
                // active and any open slide menu is closed; clearView clears the flag.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    mBinding.slideRv.setmVerticalMoving(true);
                    mBinding.slideRv.closeMenuNow();
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Runs when the gesture ends: restores the card elevation raised on long press,
                // records the final position, and sends the move, even when the row ends where it
                // began.
                CardView cardView = viewHolder.itemView.findViewById(R.id.item_mydoctor_cv);
                cardView.setCardElevation(0);
                endP = viewHolder.getAdapterPosition();
                super.clearView(recyclerView, viewHolder);
                for (int i = 0; i < doctors.size(); i++) {
                }
                mBinding.slideRv.setmVerticalMoving(false);
                // The doctor now at `endP` is the one that was dragged, so its id identifies the
                // moved entry.
                changeDoctor(startP, endP, doctors.get(endP).getDoctorId());
            }
        });

        mItemTouchHelper.attachToRecyclerView(mBinding.slideRv);
        adapter.setAdapterItemChildClick(new MyDoctorAdapter.AdapterItemChildClick() {
            @Override
            public void click(View v, int position) {
                // The show/hide control toggles the entry's visibility on the server. Hiding is
                // refused with a toast when the bean marks this as the last doctor that may stay
                // shown.
                if (v.getId() == R.id.item_mydoctor_show_hidden) {
                    if (doctors.get(position).isShow()) {
                        if (doctors.get(position).isLeftShiftToast()) {
                            ToastUtils.make()
                                    .setBgColor(mContext.getResources().getColor(R.color.color_99000000))
                                    .setTextColor(mContext.getResources().getColor(R.color.white))
                                    .show("已经最后一个了，请至少保留一位医生哦~");
                            return;
                        }
                        LoadingUtils.getLoadingUtils(mContext).showLoading();
                        getRepository().hiddenDoctor(doctors.get(position).getDoctorId(), new HttpCallBack<String>() {
                            @Override
                            public void onSuccess(String jsonStr, int what) {
                                LoadingUtils.getLoadingUtils(mContext).dismissLoading();
                                // After a successful hide, the list is reloaded from page 1 so
                                // order and visibility match the server.
                                pageIndex = 1;
                                getDoctorData(pageIndex, 10);
                            }

                            @Override
                            public void onFailure(String jsonStr, int what) {
                                LoadingUtils.getLoadingUtils(mContext).dismissLoading();
                                if (jsonStr != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonStr);
                                        if (jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg"))) {
                                            ToastUtils.showShort(jsonObject.getString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    } else {
                        LoadingUtils.getLoadingUtils(mContext).showLoading();
                        getRepository().showDoctor(doctors.get(position).getDoctorId(), new HttpCallBack<String>() {
                            @Override
                            public void onSuccess(String s, int i) {
                                LoadingUtils.getLoadingUtils(mContext).dismissLoading();
                                // Same reload from page 1 after a successful show.
                                pageIndex = 1;
                                getDoctorData(pageIndex, 10);
                            }

                            @Override
                            public void onFailure(String s, int i) {
                                LoadingUtils.getLoadingUtils(mContext).dismissLoading();
                            }
                        });
                    }
                } else if (v.getId() == R.id.item_mydoctor) {
                    // The channel picks the detail screen. "general" opens DoctorStudio with
                    // "doctorId", "internal2"/"internal3" open Drug with "doctorId", and any other
                    // value opens Packs with the id under "id". Each route also sends its click
                    // event.
                    String channel = doctors.get(position).getChannel();
                    Bundle mBundle = new Bundle();
                    // `selectIndex` is 1 for every route.
                    mBundle.putInt("selectIndex", 1);
                    ALog.e("devtag channel: " + channel);
                    if (channel.equals("general")) {
                        mBundle.putString("doctorId", doctors.get(position).getDoctorId() + "");
                        MineUtils.push(mContext, "RNImUsers", "DoctorStudio", mBundle);
                        ClickUtils.sendEvent("android_minemodule_mydoctoractivity_doctorstudio", mContext, "跳转到医生工作室");
                    } else if (channel.equals("internal2") || channel.equals("internal3")) {
                        mBundle.putString("doctorId", doctors.get(position).getDoctorId() + "");
                        MineUtils.push(mContext, "RNCartUsers", "Drug", mBundle);
                        ClickUtils.sendEvent("android_minemodule_mydoctoractivity_drug", mContext, "跳转到药品详情");
                    } else {
                        mBundle.putString("id", doctors.get(position).getDoctorId() + "");
                        MineUtils.push(mContext, "RNCartUsers", "Packs", mBundle);
                        ClickUtils.sendEvent("android_minemodule_mydoctoractivity_packs", mContext, "跳转到套餐详情");
                    }
                }
            }
        });

        mBinding.smartRl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the hasNextPage check; a failed fetch of this page
                // is rolled back in getDoctorData.
                pageIndex++;
                if (hasNextPage) {
                    getDoctorData(pageIndex, 10);
                } else {
                    ToastUtils.showShort("已经没有更多数据了");
                    mBinding.smartRl.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh empties the list on screen at once, and page 1 then refills it.
                pageIndex = 1;
                doctors.clear();
                adapter.notifyDataSetChanged();
                getDoctorData(pageIndex, 10);
            }
        });
    }

    /**
     * Must run before initView, initListener and initData, which all read these two fields;
     * guideUI also casts the context to Activity.
     */
    public void initBind(MyDoctorActivity myDoctorActivity, MyDoctorDataBinding mBinding) {
        this.mContext = myDoctorActivity;
        this.mBinding = mBinding;
    }

    public void guideUI() {
        // The guide is tracked per account by adding the stored passport id to the key, so each
        // account sees it once on this device.
        String myGuide = "patient_mine_guide_" + SharedPreferencesUtils.getInstance().getString("account_passportId", "");
        if (!SharedPreferencesUtils.getInstance().getPop_Boolean(myGuide, false)) {
            // alwaysShow(true) leaves showing to the library each time, so the saved preference
            // flag is what limits the guide to once per account.
            NewbieGuide.with((Activity) mContext)
                    .setLabel("homeGuide")
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {
                            ALog.e("NewbieGuide onShowed");
                        }

                        @Override
                        public void onRemoved(Controller controller) {
                            ALog.e("NewbieGuide onRemoved");
                        }
                    })
                    .setOnPageChangedListener(new OnPageChangedListener() {
                        @Override
                        public void onPageChanged(int page) {
                            ALog.e("NewbieGuide onPageChanged");
                        }
                    })
                    .alwaysShow(true)
                    .addGuidePage(GuidePage.newInstance()
                            .setLayoutRes(R.layout.guide_mine_page2, R.id.mine_guide_page2_next)
                            .setEverywhereCancelable(false)
                            .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                @Override
                                public void onLayoutInflated(View view) {
                                    Glide.with(mContext).load(R.mipmap.img_doctor_change).into((ImageView) view.findViewById(R.id.page2_mine_guide_img2));
                                }
                            })
                    )
                    .addGuidePage(GuidePage.newInstance()
                            .setLayoutRes(R.layout.guide_mine_page1, R.id.mine_guide_page2_know)
                            .setEverywhereCancelable(false)
                            .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                @Override
                                public void onLayoutInflated(View view) {
                                    Glide.with(mContext).load(R.mipmap.img_doctor_hide).into((ImageView) view.findViewById(R.id.page1_mine_guide_img2));
                                }
                            })
                    )
                    .show();
            // The flag is saved as soon as the guide is requested, not when the user finishes it,
            // so leaving the guide midway does not bring it back on the next load.
            SharedPreferencesUtils.getInstance().savePop(myGuide, true);
        }
    }
}
