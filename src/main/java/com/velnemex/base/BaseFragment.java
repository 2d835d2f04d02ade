/*
 * Fragment base that inflates the subclass's layout and then calls init, with inflate and context
 * already set. findViewById searches only that inflated view, so it works from init onward and
 * throws if called before onCreateView has run.
 */
package com.velnemex.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 碎片基类：加载 getLayoutId() 到 inflate 后调用 init()
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected View inflate;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Takes the host activity at the moment the view is created.
        context = getActivity();
        // With attachToRoot false, the framework adds the returned view to the container itself.
        inflate = inflater.inflate(getLayoutId(), container, false);
        init();
        return inflate;
    }

    public View findViewById(int id) {
        return inflate.findViewById(id);
    }

    /**
     * Searches the root it is given, not inflate, so it also works for views outside the
     * fragment's layout.
     */
    public SwipeRefreshLayout initSwipe(View root, int id) {
        SwipeRefreshLayout swipe = root.findViewById(id);
        swipe.setColorSchemeResources(R.color.login_blue);
        return swipe;
    }
}
