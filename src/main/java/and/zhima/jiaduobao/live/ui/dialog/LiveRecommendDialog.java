/*
 * Shows a three-column grid of rooms recommended for one machine, along with the machine totals.
 * The caller chains setMachineId after construction to start the list request, and the answer
 * comes back through the LiveRecommendView methods. Tapping a room fetches its full info through
 * roomPresenter. onRoomInfo then starts LiveMediaPlayerActivity with that info and closes the
 * dialog.
 */
package and.zhima.jiaduobao.live.ui.dialog;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.dialog.BaseDialog;
import and.zhima.jiaduobao.common.listener.ItemClickListener;
import and.zhima.jiaduobao.common.listener.RoomInfoCallback;
import and.zhima.jiaduobao.index.model.LiveInfoBean;
import and.zhima.jiaduobao.index.model.LiveRoomInfoBean;
import and.zhima.jiaduobao.live.LiveRoomApi;
import and.zhima.jiaduobao.live.activity.LiveMediaPlayerActivity;
import and.zhima.jiaduobao.live.adapter.LiveRecommendAdapter;
import and.zhima.jiaduobao.live.model.LiveIntentRoomInfoBean;
import and.zhima.jiaduobao.live.presenter.LiveRecommendPresenter;
import and.zhima.jiaduobao.live.presenter.LiveRoomPresenter;
import and.zhima.jiaduobao.live.view.LiveRecommendView;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tv.zenlemex.baselib.utils.ToastUtils;

/**
 * <p> 推荐的直播间。点击一个房间时先请求它的房间信息，再进入该房间（当前页面通过 onNewIntent 切换房间）
 */
public class LiveRecommendDialog extends BaseDialog implements LiveRecommendView, ItemClickListener, RoomInfoCallback {

    // Set in initViews, which runs inside the BaseDialog constructor, so they have no initializer.
    private RecyclerView rvRecommend;
    private TextView tvMachineCount;
    private LiveRecommendAdapter adapter;

    /**
     * Both presenters are created after super returns, so they are still null while initViews and
     * initListeners run.
     */
    private LiveRecommendPresenter recommendPresenter;
    private LiveRoomPresenter roomPresenter;

    public LiveRecommendDialog(Context context) {
        super(context, R.style.base_dialog);
        recommendPresenter = new LiveRecommendPresenter(this);
        roomPresenter = new LiveRoomPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_recommend;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rvRecommend = (RecyclerView) findViewById(R.id.rv_live_recommend_list);
        tvMachineCount = (TextView) findViewById(R.id.tv_live_recommend_machine_count);
        rvRecommend.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // onItemClick expects each tag the adapter reports to be the tapped room's LiveInfoBean.
        adapter = new LiveRecommendAdapter(getContext(), this);
        rvRecommend.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        findViewById(R.id.iv_live_recommend_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 请求与该娃娃机相关的推荐房间
     */
    public LiveRecommendDialog setMachineId(String machineId) {
        // Nothing is fetched until this is called. It returns this so it can be chained, as in new
        // LiveRecommendDialog(context).setMachineId(id).show().
        LiveRoomApi.getRecommendList(getContext(), machineId, new LiveRecommendPresenter.LiveRecommendCallback(recommendPresenter));
        return this;
    }

    @Override
    public void onRecommendList(List<LiveInfoBean> liveInfoBeans, String msg) {
        // A null list means failure, and only the message is shown, so the grid keeps what it had;
        // an empty list still goes to the adapter.
        if (liveInfoBeans != null) {
            adapter.setData(liveInfoBeans);
        } else {
            ToastUtils.show(getContext(), msg);
        }
    }

    @Override
    public void onMachineCount(int totalCount, int unUseCount) {
        // Both counts go into the live_recommend_machine_count format in the order total, then
        // idle.
        tvMachineCount.setText(String.format(getContext().getString(R.string.live_recommend_machine_count), totalCount, unUseCount));
    }

    @Override
    public void onItemClick(View v, int position, Object tag) {
        LiveInfoBean liveInfoBean = (LiveInfoBean) tag;
        // Only rid is sent here; the full room info needed to enter comes back in onRoomInfo.
        LiveRoomApi.getLiveRoomInfo(getContext(), liveInfoBean.rid, new LiveRoomPresenter.LiveInfoCallback(roomPresenter));
    }

    @Override
    public void onRoomInfo(LiveRoomInfoBean roomInfo) {
        // The presenter passes null when the answer had no room.
        if (roomInfo == null) {
            return;
        }
        LiveIntentRoomInfoBean intentRoomInfo = new LiveIntentRoomInfoBean();
        // castLiveInfoBean replaces the bean created by LiveIntentRoomInfoBean's initializer.
        intentRoomInfo.liveInfoBean = roomInfo.castLiveInfoBean();
        intentRoomInfo.shareBeans = roomInfo.share;
        LiveMediaPlayerActivity.launch(getContext(), intentRoomInfo);
        // The dialog closes only after the launch, and stays open when the answer had no room.
        dismiss();
    }
}
