/*
 * Lists system messages in a ListView. Each row shows an avatar, a title, HTML content with
 * clickable links and a formatted time. Rows are recycled through the holder stored in each view's
 * tag.
 */
package and.zhima.jiaduobao.index.adapter;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.adapter.BaseListAdapter;
import and.zhima.jiaduobao.common.image.ImageLoader;
import and.zhima.jiaduobao.index.model.SystemInfoBean;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.efeizao.feizao.common.utils.DateUtils;

public class SystemInfoAdapter extends BaseListAdapter<SystemInfoBean> {

    public SystemInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A fresh view is inflated and gets a holder only when no recycled view is offered.
        // Otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_system_info_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        SystemInfoBean systemInfo = getItem(position);
        // Uses the sender's nickname when there is one. Otherwise it falls back to the string
        // resource that the bean's getTitle chooses.
        if (!TextUtils.isEmpty(systemInfo.nickname)) {
            holder.tvSystemInfoTitle.setText(systemInfo.nickname);
        } else {
            holder.tvSystemInfoTitle.setText(context.getString(systemInfo.getTitle()));
        }
        // Up to Android 7.0 the one-argument fromHtml is used. Above that, the flagged overload is
        // used with legacy mode.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {    // 7.0
            holder.tvSystemInfoContent.setText(Html.fromHtml(systemInfo.content));
        } else {
            holder.tvSystemInfoContent.setText(Html.fromHtml(systemInfo.content, Html.FROM_HTML_MODE_LEGACY));
        }
        // A movement method is needed so that links in the parsed HTML respond to taps.
        holder.tvSystemInfoContent.setMovementMethod(new LinkMovementMethod());

        holder.tvSystemInfoTime.setMovementMethod(LinkMovementMethod.getInstance());
        holder.tvSystemInfoTime.setText(DateUtils.formatTime(systemInfo.addTime));

        // The avatar is reloaded on every bind, so a recycled row never keeps the previous
        // message's picture.
        ImageLoader.getInstance().display(context, holder.ivSystemInfoHeadpic, systemInfo.headPic);
        return convertView;
    }

    class Holder {

        @BindView(R.id.iv_system_info_headpic)
        ImageView ivSystemInfoHeadpic;
        @BindView(R.id.tv_system_info_title)
        TextView tvSystemInfoTitle;
        @BindView(R.id.tv_system_info_content)
        TextView tvSystemInfoContent;
        @BindView(R.id.tv_system_info_time)
        TextView tvSystemInfoTime;

        /**
         * Binding through ButterKnife fills the four view fields from the row view passed in.
         */
        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
