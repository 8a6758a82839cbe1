/*
 * Holds the item list that a ListView adapter subclass renders; subclasses supply getView and read
 * items through getItem.
 */
package and.zhima.jiaduobao.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over one list of items. setData replaces the list, addData appends to it; both
 * refresh the view.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Never null; the same list instance lasts for the adapter's life and getData hands it out, so
     * a change made through it shows only after a notify.
     */
    protected List<T> dataList = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null list (a response without data) leaves the adapter empty.
     */
    public void setData(List<T> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * A null list (a response without data) adds nothing.
     */
    public void addData(List<T> data) {
        if (data == null) {
            return;
        }
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData or appends.
        return position;
    }
}
