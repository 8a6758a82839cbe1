/*
 * An AdapterView with no scrolling or selection. Each layout pass removes all children and asks
 * the adapter for every position again, passing the old child at the same index as convertView.
 * The results are placed left to right at full height. The DataSetObserver registered in
 * setAdapter turns any adapter change into a new layout pass.
 */
package com.efeizao.feizao.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向排列的列表：adapter 的每一项从左到右依次排开，高度与本控件相同
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first, so its changes no longer trigger layouts of this
        // view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The current children are handed back to the adapter as convert views, by position.
        List<View> oldViews = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            oldViews.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }

        int height = bottom - top;
        int x = 0;
        // Every position is built and laid out, even those past the right edge; those are placed
        // outside the view's bounds.
        for (int position = 0; position < adapter.getCount(); position++) {
            View convertView = position < oldViews.size() ? oldViews.get(position) : null;
            View child = adapter.getView(position, convertView, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // removeAllViewsInLayout and addViewInLayout change the children without requesting
            // another layout, so a pass does not schedule itself again.
            addViewInLayout(child, -1, params, true);

            // A fixed width is measured exactly. WRAP_CONTENT and MATCH_PARENT are both negative
            // and get UNSPECIFIED, so the child takes its own width, while the height is always
            // this view's. E.g. widths 100, 60 and 80 give left edges 0, 100 and 160.
            int widthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
    }
}
