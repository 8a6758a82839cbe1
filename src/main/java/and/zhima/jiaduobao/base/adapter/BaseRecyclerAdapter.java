/*
 * Shared list storage for RecyclerView adapters; subclasses create and bind the view holders and
 * hold the click listener given at construction.
 */
package and.zhima.jiaduobao.base.adapter;

import and.zhima.jiaduobao.common.listener.ItemClickListener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one list of items. setData replaces the list, addData appends to it;
 * both refresh the view.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected LayoutInflater inflater;
    protected ItemClickListener itemClickListener;
    protected List<T> dataList = new ArrayList<>();

    public BaseRecyclerAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null list (a response without data) leaves the adapter empty.
     */
    public void setData(List<T> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        // A full reset, since the old and new lists may differ anywhere.
        notifyDataSetChanged();
    }

    /**
     * A null list (a response without data) adds nothing.
     */
    public void addData(List<T> data) {
        if (data == null) {
            return;
        }
        // This is the start index of the new block. For example, with 10 items held and 5 added,
        // positions 10 to 14 are notified, so the existing rows are not rebound.
        int start = dataList.size();
        dataList.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public List<T> getData() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
