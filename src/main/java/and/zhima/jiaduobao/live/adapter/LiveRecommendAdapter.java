/*
 * Shows recommended live rooms in a RecyclerView. onCreateViewHolder inflates a row and binds its
 * views, and onBindViewHolder fills the rounded cover image and a status label from the
 * LiveInfoBean at that position. A click on a row reports the row's view, position and bean to the
 * ItemClickListener passed in. The data list, inflater, context and listener come from
 * BaseRecyclerAdapter.
 */
package and.zhima.jiaduobao.live.adapter;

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

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * <p>
 * 推荐直播间的适配器
 */
public class LiveRecommendAdapter extends BaseRecyclerAdapter<LiveRecommendAdapter.LiveRecommendViewHolder, LiveInfoBean> {

    public LiveRecommendAdapter(Context context, ItemClickListener itemCallback) {
        super(context, itemCallback);
    }

    @Override
    public LiveRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the XML root's layout params are not resolved against
        // the RecyclerView.
        View itemView = inflater.inflate(R.layout.item_live_recommend_layout, null);
        return new LiveRecommendViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LiveRecommendViewHolder holder, int position) {
        LiveInfoBean bean = dataList.get(position);
        // The logo is drawn with all four corners rounded to radius 15.
        ImageLoader.getInstance().loadRoundImage(context, holder.ivItemLiveRecommendHeadpic, bean.logo, 15, RoundedCornersTransformation.CornerType.ALL);
        // bean.machine must be non-null here. Its status picks one of three text and background
        // pairs, and any status that is neither using nor stopped, unknown values included, gets
        // the free style.
        switch (bean.machine.status) {
            case LiveInfoBean.LIVE_STATUS_USING:
                holder.tvItemLiveRecommendStatus.setText(R.string.live_status_using);
                holder.tvItemLiveRecommendStatus.setBackgroundResource(R.drawable.bg_live_status_using);
                break;
            case LiveInfoBean.LIVE_STATUS_STOP:
                holder.tvItemLiveRecommendStatus.setText(R.string.live_status_stop);
                holder.tvItemLiveRecommendStatus.setBackgroundResource(R.drawable.bg_live_status_stop);
                break;
            default:
                holder.tvItemLiveRecommendStatus.setText(R.string.live_status_freedom);
                holder.tvItemLiveRecommendStatus.setBackgroundResource(R.drawable.bg_live_status_freedom);
                break;
        }
    }

    class LiveRecommendViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_live_recommend_headpic)
        ImageView ivItemLiveRecommendHeadpic;

        @BindView(R.id.tv_item_live_recommend_status)
        TextView tvItemLiveRecommendStatus;

        public LiveRecommendViewHolder(View itemView) {
            super(itemView);
            // Binding must happen before onBindViewHolder reads the two view fields.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getAdapterPosition is read at click time, so it follows inserts and
                        // removals made after the row was bound, and the listener gets the bean at
                        // that current position.
                        itemClickListener.onItemClick(itemView, getAdapterPosition(), getData().get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
