package and.zhima.jiaduobao.live.adapter;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.common.image.ImageLoader;
import and.zhima.jiaduobao.user.model.UserInfoBean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 直播间在线用户头像列表的适配器
 */
public class LivePersonListAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<UserInfoBean> users = new ArrayList<>();

    public LivePersonListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The adapter's own list; change it only through the methods below so the view is told.
     */
    public List<UserInfoBean> getUsers() {
        return users;
    }

    public void add(UserInfoBean user, int index) {
        users.add(index, user);
        notifyDataSetChanged();
    }

    public void remove(UserInfoBean user) {
        users.remove(user);
        notifyDataSetChanged();
    }

    public void setUsers(List<UserInfoBean> newUsers) {
        users.clear();
        users.addAll(newUsers);
        notifyDataSetChanged();
    }

    public void clear() {
        users.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public UserInfoBean getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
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
