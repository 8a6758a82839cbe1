/*
 * Message-center list of system messages with pull-down refresh and pull-up paging. Requests go
 * through IndexApi.getSystemInfo with a SystemInfoHandler callback that wraps infoPresenter.
 * Results arrive in showSystemInfo, which replaces the list for page 0 and appends for later
 * pages. pageIndex is the last page requested: it moves forward before a request and is rolled
 * back on failure using shownPageIndex. The LoadingProgress view switches between loading, error,
 * empty and content states, and tapping it reloads from page 0.
 */
package and.zhima.jiaduobao.index.activity;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.activity.BaseFragmentActivity;
import and.zhima.jiaduobao.index.IndexApi;
import and.zhima.jiaduobao.index.adapter.SystemInfoAdapter;
import and.zhima.jiaduobao.index.callback.SystemInfoCallback;
import and.zhima.jiaduobao.index.handler.SystemInfoHandler;
import and.zhima.jiaduobao.index.model.SystemInfoBean;
import and.zhima.jiaduobao.library.handmark.pulltorefresh.library.PullToRefreshBase;
import and.zhima.jiaduobao.library.handmark.pulltorefresh.library.PullToRefreshListView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.efeizao.feizao.FeizaoApp;
import com.efeizao.feizao.ui.LoadingProgress;

import java.util.List;

import tv.zenlemex.baselib.utils.ToastUtils;

/**
 * 系统消息列表
 *
 */
public class SystemInfoActivity extends BaseFragmentActivity implements SystemInfoCallback,
        PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {

    @BindView(R.id.ptr_info_listview)
    PullToRefreshListView ptrInfoListview;
    @BindView(R.id.progress)
    LoadingProgress progress;

    private SystemInfoAdapter infoAdapter;
    /**
     * Built in initData from this activity, which it calls back through SystemInfoCallback. Each
     * request wraps it in a new SystemInfoRequestCallback.
     */
    SystemInfoHandler infoPresenter;
    /**
     * Page of the request in flight or last requested. Page 0 means a full reload.
     */
    int pageIndex = 0;
    /**
     * Last page of the list shown, so a failed refresh keeps paging after the pages still listed.
     */
    private int shownPageIndex = 0;
    private List<SystemInfoBean> infoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // BOTH turns on pull-down and pull-up, which map to onPullDownToRefresh and
        // onPullUpToRefresh.
        ptrInfoListview.setMode(PullToRefreshBase.Mode.BOTH);
        progress.showLoading(getString(R.string.a_progress_loading));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        infoPresenter = new SystemInfoHandler(this);
        infoAdapter = new SystemInfoAdapter(this);
        ptrInfoListview.setAdapter(infoAdapter);
        // The first load asks for page 0 while the loading state set in initViews is showing.
        IndexApi.getSystemInfo(this, pageIndex, new SystemInfoHandler.SystemInfoRequestCallback(infoPresenter));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        ptrInfoListview.setOnItemClickListener(this);
        ptrInfoListview.setOnRefreshListener(this);
        progress.setProgressClickListener(new LoadingProgress.OnProgressClickListener() {
            @Override
            public void onProgressClick(View view) {
                progress.showLoading(getString(R.string.a_progress_loading));
                // Retrying from the error state starts again at page 0.
                pageIndex = 0;
                IndexApi.getSystemInfo(context, pageIndex, new SystemInfoHandler.SystemInfoRequestCallback(infoPresenter));
            }

            @Override
            public void onProgressEmptyClick(View view) {

            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleView.setText(R.string.message_center);
    }

    @OnClick(R.id.top_left)
    void onBackClick() {
        finish();
    }

    // 下拉刷新：从第一页重新加载
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageIndex = 0;
        IndexApi.getSystemInfo(this, pageIndex, new SystemInfoHandler.SystemInfoRequestCallback(infoPresenter));
    }

    // 上拉加载：请求下一页
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Incremented before the request, and showSystemInfo undoes it if the request fails.
        pageIndex++;
        IndexApi.getSystemInfo(this, pageIndex, new SystemInfoHandler.SystemInfoRequestCallback(infoPresenter));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void showSystemInfo(List<SystemInfoBean> infoList, String error) {
        ptrInfoListview.onRefreshComplete();
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.show(FeizaoApp.mContext, error);
            // Never drops below 0. A failed refresh goes back to the last page shown.
            if (pageIndex > 0) {
                // Example: pages 0 to 2 are shown, a pull-up asks for page 3 and fails, so
                // pageIndex returns to 2.
                pageIndex --;
            } else {
                // Example: pages 0 to 2 are shown, a pull-down asks for page 0 and fails, so
                // pageIndex becomes 2. The next pull-up then asks for page 3, which matches the
                // rows still on screen.
                pageIndex = shownPageIndex;
            }

            // The error screen appears only when no rows are loaded. Otherwise the existing rows
            // stay visible.
            if (infoAdapter.isEmpty()) {
                progress.showError(getString(R.string.a_loading_failed), 0);
            } else {
                progress.showContent();
            }
        } else {
            if (pageIndex == 0) {
                // Page 0 replaces all rows, and later pages are appended.
                infoAdapter.setData(infoList);
            } else {
                infoAdapter.addData(infoList);
            }
            // Set only on success, so it records the last page whose rows are on screen.
            shownPageIndex = pageIndex;

            // The empty state is judged on the adapter's total count, so an empty later page keeps
            // the earlier rows showing as content.
            if (infoAdapter.getCount() == 0) {
                progress.showEmpty(context.getString(R.string.message_empty_tip), R.drawable.icon_empty);
            } else {
                progress.showContent();
            }
        }

        this.infoList = infoAdapter.getData();
    }

    @Override
    public void onEvent(Object result) {

    }

    /**
     * Opens the message list from any context, with no extras.
     */
    public static void start(Context form) {
        form.startActivity(new Intent(form, SystemInfoActivity.class));
    }
}
