/*
 * Shows live rooms as a RecyclerView list. Each row has a cover with rounded top corners, a title,
 * a price and a status badge. A tap is forwarded to the ItemClickListener passed in through the
 * base class, along with the row's LiveInfoBean.
 */
package and.zhima.jiaduobao.index.adapter;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.adapter.BaseRecyclerAdapter;
import and.zhima.jiaduobao.common.image.ImageLoader;
import and.zhima.jiaduobao.common.listener.ItemClickListener;
import and.zhima.jiaduobao.index.model.LiveInfoBean;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.efeizao.feizao.FeizaoApp;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LiveListAdapter extends BaseRecyclerAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, so the cast to Holder holds for all rows.
        bindHolder((Holder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public LiveListAdapter(Context context, ItemClickListener listener) {
        super(context, listener);
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        // Inflates the row without a parent view, and Holder then binds its views through
        // ButterKnife.
        View view = inflater.inflate(R.layout.item_live_list_layout, null);
        return new Holder(view);
    }

    public void bindHolder(Holder holder, final int position) {
        // Assumes every item in the base data list is a LiveInfoBean with non-null machine and
        // doll objects.
        final LiveInfoBean liveInfo = (LiveInfoBean) getData().get(position);
        // Loads the machine cover with the mini loading icon as placeholder and error image, using
        // a radius of 14 on the top corners only.
        ImageLoader.getInstance().display(FeizaoApp.mContext, holder.ivLiveListHeadpic, liveInfo.machine.cover, R.drawable.icon_loading_mini, R.drawable.icon_loading_mini, 14, RoundedCornersTransformation.CornerType.TOP);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and bean are captured at bind time, so the click reports the values
                // from the last bind of this holder.
                itemClickListener.onItemClick(v, position, liveInfo);
            }
        });
        holder.tvLiveListName.setText(liveInfo.title);
        // Fills the live_price format string with the doll's coin price.
        holder.tvLiveListPrice.setText(String.format(context.getString(R.string.live_price), liveInfo.doll.coin_price));
        // Any status that is not USING or STOP falls through to the free badge, so unknown values
        // show as free.
        switch (liveInfo.machine.status) {
            case LiveInfoBean.LIVE_STATUS_USING:
                holder.tvLiveListStatus.setText(R.string.live_status_using);
                holder.tvLiveListStatus.setBackgroundResource(R.drawable.bg_live_status_using);
                break;
            case LiveInfoBean.LIVE_STATUS_STOP:
                holder.tvLiveListStatus.setText(R.string.live_status_stop);
                holder.tvLiveListStatus.setBackgroundResource(R.drawable.bg_live_status_stop);
                break;
            default:
                holder.tvLiveListStatus.setText(R.string.live_status_freedom);
                holder.tvLiveListStatus.setBackgroundResource(R.drawable.bg_live_status_freedom);
                break;
        }
    }

    /**
     * Non-static inner class, so every holder keeps a reference to its adapter.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_live_list_headpic)
        ImageView ivLiveListHeadpic;
        @BindView(R.id.tv_live_list_status)
        TextView tvLiveListStatus;
        @BindView(R.id.tv_live_list_name)
        TextView tvLiveListName;
        @BindView(R.id.tv_live_list_price)
        TextView tvLiveListPrice;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
