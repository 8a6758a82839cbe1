/*
 * Base for fragments that create their view from one layout resource and let subclasses fill it in
 * hooks.
 */
package and.zhima.jiaduobao.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. onCreateView inflates the layout, binds the views and runs
 * initEmptyHook and initViews.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken when the view is created, when the fragment is attached to its activity.
        context = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initEmptyHook();
        initViews(savedInstanceState);
        return view;
    }

    protected abstract int getLayoutId();

    protected void initEmptyHook() {
    }

    protected void initViews(Bundle savedInstanceState) {
    }
}
