/*
 * Binds MainActivity's annotated view fields and click handler: the constructor looks up each
 * required id in the source view, casts it and assigns the matching activity field, and unbind
 * undoes all of it. The four clickable views are also kept in private fields so that unbind can
 * detach their listeners. Construction must come after the activity's layout is set, since every
 * lookup is required.
 */
package and.zhima.jiaduobao.index.activity;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.library.bigkoo.convenientbanner.ConvenientBanner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ru.noties.scrollable.ScrollableLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind clears it and uses it to detect a second call.
   */
  private MainActivity target;

  /**
   * This and the next three views are kept only so unbind can remove their click listeners.
   */
  private View viewTopRightSet;

  private View viewBottomRecharge;

  private View viewBottomInfo;

  private View viewBottomBaby;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is
    // missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_main_top_right_set, "field 'ivMainTopRightSet' and method 'onClick'");
    target.ivMainTopRightSet = Utils.castView(view, R.id.iv_main_top_right_set, "field 'ivMainTopRightSet'", ImageView.class);
    viewTopRightSet = view;
    // Debouncing listeners filter rapid repeat taps; all four forward to the same onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlMainTopBar = Utils.findRequiredViewAsType(source, R.id.rl_main_top_bar, "field 'rlMainTopBar'", RelativeLayout.class);
    target.flMainContent = Utils.findRequiredViewAsType(source, R.id.fl_main_content, "field 'flMainContent'", FrameLayout.class);
    target.bannerMain = Utils.findRequiredViewAsType(source, R.id.banner_main, "field 'bannerMain'", ConvenientBanner.class);
    target.tyMainTab = Utils.findRequiredViewAsType(source, R.id.ty_main_tab, "field 'tyMainTab'", TabLayout.class);
    target.vpMainContent = Utils.findRequiredViewAsType(source, R.id.vp_main_content, "field 'vpMainContent'", ViewPager.class);
    target.sryMainList = Utils.findRequiredViewAsType(source, R.id.sry_main_list, "field 'sryMainList'", SmartRefreshLayout.class);
    // rlMainBottomBar is declared as a plain View, so no cast is needed.
    target.rlMainBottomBar = Utils.findRequiredView(source, R.id.rl_main_bottom_bar, "field 'rlMainBottomBar'");
    view = Utils.findRequiredView(source, R.id.iv_main_bottom_recharge, "field 'ivMainBottomRecharge' and method 'onClick'");
    target.ivMainBottomRecharge = Utils.castView(view, R.id.iv_main_bottom_recharge, "field 'ivMainBottomRecharge'", ImageView.class);
    viewBottomRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_bottom_info, "field 'ivMainBottomInfo' and method 'onClick'");
    target.ivMainBottomInfo = Utils.castView(view, R.id.iv_main_bottom_info, "field 'ivMainBottomInfo'", ImageView.class);
    viewBottomInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_bottom_baby, "field 'ivMainBottomBaby' and method 'onClick'");
    target.ivMainBottomBaby = Utils.castView(view, R.id.iv_main_bottom_baby, "field 'ivMainBottomBaby'", ImageView.class);
    viewBottomBaby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMainBottomInfoUnRead = Utils.findRequiredViewAsType(source, R.id.iv_main_bottom_info_unread, "field 'ivMainBottomInfoUnRead'", ImageView.class);
    target.syMainContent = Utils.findRequiredViewAsType(source, R.id.sy_main_content, "field 'syMainContent'", ScrollableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; the kept views then lose
    // their listeners, which held the activity.
    target.ivMainTopRightSet = null;
    target.rlMainTopBar = null;
    target.flMainContent = null;
    target.bannerMain = null;
    target.tyMainTab = null;
    target.vpMainContent = null;
    target.sryMainList = null;
    target.rlMainBottomBar = null;
    target.ivMainBottomRecharge = null;
    target.ivMainBottomInfo = null;
    target.ivMainBottomBaby = null;
    target.ivMainBottomInfoUnRead = null;
    target.syMainContent = null;

    viewTopRightSet.setOnClickListener(null);
    viewTopRightSet = null;
    viewBottomRecharge.setOnClickListener(null);
    viewBottomRecharge = null;
    viewBottomInfo.setOnClickListener(null);
    viewBottomInfo = null;
    viewBottomBaby.setOnClickListener(null);
    viewBottomBaby = null;
  }
}
