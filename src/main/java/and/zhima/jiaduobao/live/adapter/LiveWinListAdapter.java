/*
 * Fills a list of prize wins in a live room, one row per LiveWinBean showing the avatar, nickname
 * and formatted win time. Rows use the view-holder pattern: a new row is inflated and its holder
 * stored as the view tag. A recycled row reuses the holder from its tag, so its views are not
 * looked up again.
 */
package and.zhima.jiaduobao.live.adapter;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.adapter.BaseListAdapter;
import and.zhima.jiaduobao.common.image.ImageLoader;
import and.zhima.jiaduobao.live.model.LiveWinBean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.efeizao.feizao.common.utils.DateUtils;

/**
 * <p> 直播间中奖纪录列表的适配器
 */
public class LiveWinListAdapter extends BaseListAdapter<LiveWinBean> {

    public LiveWinListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_live_win_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();
        LiveWinBean item = getItem(position);
        ImageLoader.getInstance().display(context, viewHolder.ivLiveWinDialogHeapic, item.headPic);
        // addTime is turned into display text by DateUtils.formatTime. All three views are set on
        // every call, so a recycled row keeps nothing from its previous item.
        viewHolder.tvLiveWinDialogTime.setText(DateUtils.formatTime(item.addTime));
        viewHolder.tvLiveWinDialogNickname.setText(item.nickname);
        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.iv_live_win_dialog_heapic)
        ImageView ivLiveWinDialogHeapic;

        @BindView(R.id.tv_live_win_dialog_nickname)
        TextView tvLiveWinDialogNickname;

        @BindView(R.id.tv_live_win_dialog_time)
        TextView tvLiveWinDialogTime;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
