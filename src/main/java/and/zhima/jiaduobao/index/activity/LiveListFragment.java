/*
 * Shows one type of live machine room list in a RecyclerView and pages through it. initViews wires
 * the adapter and LiveListHandler and makes the first refresh. refresh and loadMore set the page
 * and request it through IndexApi, and showLiveInfo takes the result, replacing or appending
 * adapter data and setting the loading layout's state. Tapping an item opens the room or shows a
 * stopped-machine toast. The scroll delegate methods let an outer scrollable layout ask this list
 * whether it can scroll and pass it leftover fling distance.
 */
package and.zhima.jiaduobao.index.activity;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.fragment.BaseFragment;
import and.zhima.jiaduobao.common.listener.ItemClickListener;
import and.zhima.jiaduobao.common.widget.SuperLoadingLayout;
import and.zhima.jiaduobao.index.IndexApi;
import and.zhima.jiaduobao.index.adapter.LiveListAdapter;
import and.zhima.jiaduobao.index.callback.LiveInfoCallback;
import and.zhima.jiaduobao.index.handler.LiveListHandler;
import and.zhima.jiaduobao.index.model.LiveInfoBean;
import and.zhima.jiaduobao.index.model.ShareBean;
import and.zhima.jiaduobao.library.operator.OperationHelper;
import and.zhima.jiaduobao.live.activity.LiveMediaPlayerActivity;
import and.zhima.jiaduobao.live.model.LiveIntentRoomInfoBean;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.efeizao.feizao.FeizaoApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnFlingOverListener;

import tv.zenlemex.baselib.utils.ToastUtils;

public class LiveListFragment extends BaseFragment implements ItemClickListener, LiveInfoCallback,
        CanScrollVerticallyDelegate, OnFlingOverListener {
    @BindView(R.id.rlv_live_list)
    RecyclerView rlvLiveList;
    @BindView(R.id.sly_live_list)
    SuperLoadingLayout slyLiveList;

    private LiveListAdapter adapter;
    private LiveListHandler presenter;
    /**
     * Handed to each room opened from this list; stays null unless setShareBeans is called.
     */
    private List<ShareBean> shareBeans;
    /**
     * Copy of the adapter's data, reset after every result so click positions index into the rows
     * on screen.
     */
    private List<LiveInfoBean> liveInfos;
    /**
     * Page to request next; refresh sets it to 0, loadMore advances it, and a failed result rolls
     * it back.
     */
    private int page = 0;
    /**
     * Last page of the list shown, so a failed refresh keeps paging after the pages still listed.
     */
    private int shownPage = 0;
    /**
     * Must be set through setLiveType before initViews, since the first refresh already sends it.
     */
    private int liveType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected void initEmptyHook() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adapter = new LiveListAdapter(getContext(), this);
        presenter = new LiveListHandler(this);

        rlvLiveList.setAdapter(adapter);
        // The loading layout's reload action retries from page 0.
        slyLiveList.setOnReloadListener(new SuperLoadingLayout.OnReloadListener() {
            @Override
            public void onReload() {
                refresh();
            }
        });
        refresh();
    }

    public void refresh() {
        page = 0;
        requestData();

    }

    public void loadMore() {
        // Incremented before the request; showLiveInfo undoes the step if the request fails.
        page++;
        requestData();
    }

    private void requestData() {
        IndexApi.getLiveList(context, page, 0, liveType, new LiveListHandler.LiveListCallback(presenter));
    }

    public LiveListFragment setLiveType(int type) {
        this.liveType = type;
        return this;
    }

    public void setShareBeans(List<ShareBean> shareBeans) {
        this.shareBeans = shareBeans;
    }

    @Override
    public void onItemClick(View v, int position, Object tag) {
        LiveInfoBean liveInfoBean = liveInfos.get(position);

        LiveIntentRoomInfoBean liveIntentRoomInfoBean = new LiveIntentRoomInfoBean();
        liveIntentRoomInfoBean.shareBeans = shareBeans;
        liveIntentRoomInfoBean.liveInfoBean = liveInfoBean;

        // Free and in-use machines both enter the room, logging an event with the room id; a
        // stopped machine shows a toast; any other status does nothing.
        switch (liveInfoBean.machine.status) {
            case LiveInfoBean.LIVE_STATUS_FREEDOM:
            case LiveInfoBean.LIVE_STATUS_USING:
                //进入房间
                Map<String, String> params = new HashMap<String, String>();
                params.put("roomId", liveInfoBean.rid);
                OperationHelper.onEvent(FeizaoApp.mContext, "ClickDollMachineEnterRoom", params);
                LiveMediaPlayerActivity.launch(context, liveIntentRoomInfoBean);
                break;
            case LiveInfoBean.LIVE_STATUS_STOP:
                ToastUtils.show(FeizaoApp.mContext, R.string.index_machine_stop_tip);
                break;
        }
    }

    @Override
    public void showLiveInfo(List<LiveInfoBean> liveInfos, String message) {
        // A non-empty message counts as a failed request. Example: if page 2 fails, page drops
        // back to 1, so the next loadMore asks for page 2 again. Page 0 never goes negative: a
        // failed refresh goes back to the last page shown.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(FeizaoApp.mContext, message);
            if (page > 0) {
                page--;
            } else {
                page = shownPage;
            }
            // After a failure, an empty adapter gets state 2, while a list that has items gets
            // state 3 so the earlier pages stay visible.
            if (adapter.getItemCount() <= 0) {
                slyLiveList.setLoadState(2);
            } else {
                slyLiveList.setLoadState(3);
            }
        } else {
            // Page 0 replaces the list and later pages append; shownPage then records the page
            // that succeeded.
            if (page == 0) {
                adapter.setData(liveInfos);
            } else {
                adapter.addData(liveInfos);
            }
            shownPage = page;
            // A successful result that leaves the list empty gets state 1.
            if (adapter.getItemCount() == 0) {
                slyLiveList.setLoadState(1);
            } else {
                slyLiveList.setLoadState(3);
            }
        }

        this.liveInfos = adapter.getData();
    }

    @Override
    public void onEvent(Object obj) {
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false once the view is unbound, because unbind nulls rlvLiveList.
        return rlvLiveList != null && rlvLiveList.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int offset, long duration) {
        if (rlvLiveList != null) {
            // Scrolls the list by the fling distance the outer layout could not use.
            rlvLiveList.smoothScrollBy(0, offset);
        }
    }
}
