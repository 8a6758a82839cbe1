/*
 * Lists one room's win records. The constructor sends the request at once, so the records may
 * arrive before or after show, and the answer returns through the presenter to onWinPrizeRecords.
 * Until then the list is empty and tvEmpty stands in its place.
 */
package and.zhima.jiaduobao.live.ui.dialog;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.dialog.BaseDialog;
import and.zhima.jiaduobao.live.LiveRoomApi;
import and.zhima.jiaduobao.live.adapter.LiveWinListAdapter;
import and.zhima.jiaduobao.live.model.LiveWinBean;
import and.zhima.jiaduobao.live.presenter.WinPrizeRecordPresenter;
import and.zhima.jiaduobao.live.view.WinPrizeRecordView;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 直播间的中奖纪录，创建时请求该房间的纪录
 */
public class WinPrizeRecordDialog extends BaseDialog implements WinPrizeRecordView {

    // Set in initViews, which runs inside the BaseDialog constructor, so they have no initializer.
    private ListView lvRecords;
    private TextView tvEmpty;
    private LiveWinListAdapter adapter;

    private WinPrizeRecordPresenter presenter;

    public WinPrizeRecordDialog(Context context, String roomId) {
        super(context, R.style.base_dialog);
        // presenter is created after super has run initViews, so the views are ready before any
        // answer can reach onWinPrizeRecords.
        presenter = new WinPrizeRecordPresenter(this);
        // Each new dialog makes its own request for the given roomId.
        LiveRoomApi.getWinRecords(context, roomId, new WinPrizeRecordPresenter.WinPrizeRecordCallback(presenter));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_win_record;
    }

    @Override
    protected void initViews() {
        super.initViews();
        lvRecords = (ListView) findViewById(R.id.lv_live_win_dialog_list);
        tvEmpty = (TextView) findViewById(R.id.tv_live_win_dialog_empty);
        adapter = new LiveWinListAdapter(getContext());
        lvRecords.setAdapter(adapter);
        // Shows "loading" until the records arrive, then "no records" or the error.
        lvRecords.setEmptyView(tvEmpty);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        findViewById(R.id.iv_live_win_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onWinPrizeRecords(List<LiveWinBean> records, String msg) {
        if (records != null) {
            // The empty text switches to the no-records message only on success, so an empty list
            // reads as no records rather than as loading.
            tvEmpty.setText(R.string.live_win_dialog_empty);
            adapter.setData(records);
        } else {
            // On failure the list keeps what it had, and the error text is visible only while the
            // list is empty.
            tvEmpty.setText(msg);
        }
    }
}
