/*
 * Shows online users as head pictures. Rows are inflated from item_live_person_layout, reused when
 * a convertView is passed, and filled by loading each user's headPic through ImageLoader. The list
 * lives in BaseListAdapter: add and remove edit it in place and refresh, while setUsers and clear
 * go through setData.
 */
package and.zhima.jiaduobao.live.adapter;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.adapter.BaseListAdapter;
import and.zhima.jiaduobao.common.image.ImageLoader;
import and.zhima.jiaduobao.user.model.UserInfoBean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * <p> 直播间在线用户头像列表的适配器
 */
public class LivePersonListAdapter extends BaseListAdapter<UserInfoBean> {

    public LivePersonListAdapter(Context context) {
        super(context);
    }

    /**
     * The adapter's own list; change it only through the methods below so the view is told.
     */
    public List<UserInfoBean> getUsers() {
        return getData();
    }

    public void add(UserInfoBean user, int index) {
        dataList.add(index, user);
        notifyDataSetChanged();
    }

    public void remove(UserInfoBean user) {
        // Removes by object equality, so UserInfoBean's equals decides which entry goes.
        dataList.remove(user);
        notifyDataSetChanged();
    }

    public void setUsers(List<UserInfoBean> newUsers) {
        setData(newUsers);
    }

    public void clear() {
        setData(null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_live_person_layout, parent, false);
        }
        ImageView headView = (ImageView) convertView.findViewById(R.id.iv_item_live_person_headpic);
        ImageLoader.getInstance().display(context, headView, getItem(position).headPic);
        return convertView;
    }
}
