/*
 * Connects a LiveBottomGame view to its child views by id and routes their input back to it. The
 * constructor finds several groups of views: two RelativeLayout containers, four image views named
 * left, top, right and bottom, a go area with its time text, four function icons, and a begin area
 * with status and price text. It stores each one in a field of the target and attaches listeners
 * that call the target's handler methods. The View fields here keep only the views that got a
 * listener, so unbind can detach those listeners after clearing the target's fields. unbind may
 * run once per binding; a second call throws.
 */
package and.zhima.jiaduobao.live.ui;

import and.zhima.jiaduobao.R;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveBottomGame_ViewBinding implements Unbinder {
    /**
     * Holds the target from construction until unbind; null afterwards marks the binding as
     * cleared.
     */
    private LiveBottomGame target;

    /**
     * Views that received a listener, kept so unbind can remove it; views that are only looked up
     * need no copy here.
     */
    private View viewLiveGameLeft;
    private View viewLiveGameTop;
    private View viewLiveGameRight;
    private View viewLiveGameBottom;
    private View viewLiveGameGo;

    private View viewBottomGameDetail;
    private View viewBottomGameHistory;
    private View viewBottomGameShare;
    private View viewBottomGameRecharge;

    private View viewBottomGameBegin;

    /**
     * Uses the target as its own search root, so every id below must be found within the target's
     * own view tree.
     */
    @UiThread
    public LiveBottomGame_ViewBinding(LiveBottomGame target) {
        this(target, target);
    }

    /**
     * Silences the accessibility lint check that setOnTouchListener raises when the view's
     * performClick is not called.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public LiveBottomGame_ViewBinding(final LiveBottomGame target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted description if the id is absent from source
        // or the view is not of the named class, so a layout change shows up at bind time rather
        // than as a null field later.
        target.rlLiveBottomGameIng = Utils.findRequiredViewAsType(source, R.id.rl_live_bottom_game_ing, "field 'rlLiveBottomGameIng'", RelativeLayout.class);
        // Reused for each view that both fills a field and gets a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_live_game_left, "field 'ivLiveGameLeft' and method 'onTouchClick'");
        target.ivLiveGameLeft = Utils.castView(view, R.id.iv_live_game_left, "field 'ivLiveGameLeft'", ImageView.class);
        viewLiveGameLeft = view;
        // Returning the target's result tells Android whether the touch was consumed; returning
        // true on the down event keeps the rest of that gesture coming to this listener.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return target.onTouchClick(view, event);
            }
        });
        // Top, right and bottom follow the same pattern and all share onTouchClick, which has to
        // tell them apart by the view it is passed.
        view = Utils.findRequiredView(source, R.id.iv_live_game_top, "field 'ivLiveGameTop' and method 'onTouchClick'");
        target.ivLiveGameTop = Utils.castView(view, R.id.iv_live_game_top, "field 'ivLiveGameTop'", ImageView.class);
        viewLiveGameTop = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return target.onTouchClick(view, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_game_right, "field 'ivLiveGameRight' and method 'onTouchClick'");
        target.ivLiveGameRight = Utils.castView(view, R.id.iv_live_game_right, "field 'ivLiveGameRight'", ImageView.class);
        viewLiveGameRight = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return target.onTouchClick(view, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_game_bottom, "field 'ivLiveGameBottom' and method 'onTouchClick'");
        target.ivLiveGameBottom = Utils.castView(view, R.id.iv_live_game_bottom, "field 'ivLiveGameBottom'", ImageView.class);
        viewLiveGameBottom = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return target.onTouchClick(view, event);
            }
        });

        // The go area uses a click listener instead, and ButterKnife's debouncing listener ignores
        // further clicks until the current one has been handled.
        view = Utils.findRequiredView(source, R.id.rl_live_game_go, "field 'rlLiveGameGo' and method 'onGoClick'");
        target.rlLiveGameGo = Utils.castView(view, R.id.rl_live_game_go, "field 'rlLiveGameGo'", RelativeLayout.class);
        viewLiveGameGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGoClick();
            }
        });
        // Looked up only for the target's own use; it gets no listener, so no copy is kept here.
        target.tvLiveGameGoTime = Utils.findRequiredViewAsType(source, R.id.tv_live_game_go_time, "field 'tvLiveGameGoTime'", TextView.class);

        target.rlLiveBottomGameWaiting = Utils.findRequiredViewAsType(source, R.id.rl_live_bottom_game_waiting, "field 'rlLiveBottomGameWaiting'", RelativeLayout.class);
        // The four function icons share functionClick, which receives the clicked view to decide
        // what to do.
        view = Utils.findRequiredView(source, R.id.iv_live_bottom_game_detail, "field 'ivLiveBottomGameDetail' and method 'functionClick'");
        target.ivLiveBottomGameDetail = Utils.castView(view, R.id.iv_live_bottom_game_detail, "field 'ivLiveBottomGameDetail'", ImageView.class);
        viewBottomGameDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.functionClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_bottom_game_history, "field 'ivLiveBottomGameHistory' and method 'functionClick'");
        target.ivLiveBottomGameHistory = Utils.castView(view, R.id.iv_live_bottom_game_history, "field 'ivLiveBottomGameHistory'", ImageView.class);
        viewBottomGameHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.functionClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_bottom_game_share, "field 'ivLiveBottomGameShare' and method 'functionClick'");
        target.ivLiveBottomGameShare = Utils.castView(view, R.id.iv_live_bottom_game_share, "field 'ivLiveBottomGameShare'", ImageView.class);
        viewBottomGameShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.functionClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_bottom_game_recharge, "field 'ivLiveBottomGameRecharge' and method 'functionClick'");
        target.ivLiveBottomGameRecharge = Utils.castView(view, R.id.iv_live_bottom_game_recharge, "field 'ivLiveBottomGameRecharge'", ImageView.class);
        viewBottomGameRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.functionClick(view);
            }
        });
        // Status and price texts are plain lookups with no listener.
        target.tvLiveBottomGameBeginStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_bottom_game_begin_status, "field 'tvLiveBottomGameBeginStatus'", TextView.class);
        target.tvLiveBottomGameBeginPrice = Utils.findRequiredViewAsType(source, R.id.tv_live_bottom_game_begin_price, "field 'tvLiveBottomGameBeginPrice'", TextView.class);
        // The begin area calls onBeginClick without passing the view, because it is the only view
        // wired to that method.
        view = Utils.findRequiredView(source, R.id.rl_live_bottom_game_begin, "field 'rlLiveBottomGameBegin' and method 'onBeginClick'");
        target.rlLiveBottomGameBegin = Utils.castView(view, R.id.rl_live_bottom_game_begin, "field 'rlLiveBottomGameBegin'", RelativeLayout.class);
        viewBottomGameBegin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBeginClick();
            }
        });
    }

    /**
     * Subclasses overriding unbind must call this so the target's fields and these listeners are
     * still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Clearing this.target before any other work means a repeated call hits the null check and
        // throws instead of clearing twice.
        LiveBottomGame target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields drops its references to these views once unbound.
        target.rlLiveBottomGameIng = null;
        target.ivLiveGameLeft = null;
        target.ivLiveGameTop = null;
        target.ivLiveGameRight = null;
        target.ivLiveGameBottom = null;

        target.rlLiveGameGo = null;
        target.tvLiveGameGoTime = null;

        target.rlLiveBottomGameWaiting = null;
        target.ivLiveBottomGameDetail = null;
        target.ivLiveBottomGameHistory = null;
        target.ivLiveBottomGameShare = null;
        target.ivLiveBottomGameRecharge = null;
        target.tvLiveBottomGameBeginStatus = null;
        target.tvLiveBottomGameBeginPrice = null;
        target.rlLiveBottomGameBegin = null;

        // Listeners are removed before the views are forgotten, because each anonymous listener
        // captures target and would otherwise keep calling it from views that outlive the binding.
        viewLiveGameLeft.setOnTouchListener(null);
        viewLiveGameLeft = null;
        viewLiveGameTop.setOnTouchListener(null);
        viewLiveGameTop = null;
        viewLiveGameRight.setOnTouchListener(null);
        viewLiveGameRight = null;
        viewLiveGameBottom.setOnTouchListener(null);
        viewLiveGameBottom = null;

        viewLiveGameGo.setOnClickListener(null);
        viewLiveGameGo = null;

        viewBottomGameDetail.setOnClickListener(null);
        viewBottomGameDetail = null;
        viewBottomGameHistory.setOnClickListener(null);
        viewBottomGameHistory = null;
        viewBottomGameShare.setOnClickListener(null);
        viewBottomGameShare = null;
        viewBottomGameRecharge.setOnClickListener(null);
        viewBottomGameRecharge = null;
        viewBottomGameBegin.setOnClickListener(null);
        viewBottomGameBegin = null;
    }
}
