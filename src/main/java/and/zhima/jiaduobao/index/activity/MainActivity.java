/*
 * Hosts the home screen: a banner carousel above a tab strip whose ViewPager shows one list
 * fragment per category tag, with pull-to-refresh, bottom shortcut buttons and a chain of startup
 * dialogs. Tags come from the shared network config, or a single tag 0 when there is none, and the
 * tags list is indexed by tab and page position in both selection listeners. initData checks for
 * an upgrade, builds the InfoHandler presenter, binds the broadcast service and fires the info and
 * sign-in requests, whose results arrive through the HomeCallback methods below. Every sign-in
 * branch ends by requesting the week/month cards; the dialog branch waits until the sign-in dialog
 * is dismissed.
 */
package and.zhima.jiaduobao.index.activity;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.activity.BaseFragmentActivity;
import and.zhima.jiaduobao.base.dialog.BaseDialog;
import and.zhima.jiaduobao.common.config.AppLocalConfig;
import and.zhima.jiaduobao.common.config.AppNetConfig;
import and.zhima.jiaduobao.common.config.WebConfig;
import and.zhima.jiaduobao.index.IndexApi;
import and.zhima.jiaduobao.index.adapter.FragmentMainAdapter;
import and.zhima.jiaduobao.index.callback.HomeCallback;
import and.zhima.jiaduobao.index.handler.InfoHandler;
import and.zhima.jiaduobao.index.model.AppNetConfigBean;
import and.zhima.jiaduobao.index.model.InfoDataBean;
import and.zhima.jiaduobao.index.model.LiveRoomInfoBean;
import and.zhima.jiaduobao.index.model.ShareBean;
import and.zhima.jiaduobao.index.model.SignInStatusBean;
import and.zhima.jiaduobao.index.model.TagBean;
import and.zhima.jiaduobao.index.model.WeekMonthBean;
import and.zhima.jiaduobao.index.model.http.WeekMonthCardData;
import and.zhima.jiaduobao.index.ui.dialog.ConfirmDialgBuilder;
import and.zhima.jiaduobao.index.ui.dialog.SignInDialog;
import and.zhima.jiaduobao.index.ui.dialog.WeekAndMonthCardDialog;
import and.zhima.jiaduobao.library.bigkoo.convenientbanner.ConvenientBanner;
import and.zhima.jiaduobao.library.bigkoo.convenientbanner.holder.BannerImageHolder;
import and.zhima.jiaduobao.library.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import and.zhima.jiaduobao.library.bigkoo.convenientbanner.listener.OnItemClickListener;
import and.zhima.jiaduobao.library.operator.OperationHelper;
import and.zhima.jiaduobao.live.LiveRoomApi;
import and.zhima.jiaduobao.live.activity.LiveMediaPlayerActivity;
import and.zhima.jiaduobao.live.model.LiveIntentRoomInfoBean;
import and.zhima.jiaduobao.service.BroadcastMessageService;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.efeizao.feizao.FeizaoApp;
import com.efeizao.feizao.common.Utils;
import com.efeizao.feizao.core.util.DateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnFlingOverListener;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

import tv.zenlemex.baselib.utils.ToastUtils;

public class MainActivity extends BaseFragmentActivity implements HomeCallback, OnItemClickListener {

    /**
     * Auto-turn period of the banner carousel in milliseconds, passed to startTurning.
     */
    private static final int BANNER_INTERVAL = 3000;
    @BindView(R.id.iv_main_top_right_set)
    ImageView ivMainTopRightSet;
    @BindView(R.id.rl_main_top_bar)
    RelativeLayout rlMainTopBar;
    @BindView(R.id.fl_main_content)
    FrameLayout flMainContent;
    @BindView(R.id.banner_main)
    ConvenientBanner<InfoDataBean.Banner> bannerMain;
    @BindView(R.id.ty_main_tab)
    TabLayout tyMainTab;
    @BindView(R.id.vp_main_content)
    ViewPager vpMainContent;
    @BindView(R.id.sry_main_list)
    SmartRefreshLayout sryMainList;
    @BindView(R.id.rl_main_bottom_bar)
    View rlMainBottomBar;
    @BindView(R.id.iv_main_bottom_recharge)
    ImageView ivMainBottomRecharge;
    @BindView(R.id.iv_main_bottom_info)
    ImageView ivMainBottomInfo;
    @BindView(R.id.iv_main_bottom_baby)
    ImageView ivMainBottomBaby;
    @BindView(R.id.iv_main_bottom_info_unread)
    ImageView ivMainBottomInfoUnRead;
    @BindView(R.id.sy_main_content)
    ScrollableLayout syMainContent;
    private FragmentMainAdapter fragmentAdapter;
    private Dialog upgradeDialog;
    private BaseDialog signInDialog;
    private BaseDialog cardDialog;
    private InfoHandler presenter;

    /**
     * Banners from the latest successful info response; onItemClick indexes this list by carousel
     * position, so it is null until one arrives.
     */
    private List<InfoDataBean.Banner> banners;
    /**
     * Share entries from the latest info response, also handed to the fragment adapter.
     */
    private List<ShareBean> shares;

    private AppNetConfigBean.Cate cate;
    /**
     * One tag per tab, in tab and page order; replaced by the config list when a config exists,
     * otherwise filled with the single "all" tag.
     */
    private List<TagBean> tags = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_game;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // banner 自定义指示器
        bannerMain.setPageIndicator(new int[]{R.drawable.icon_circle_focus_on, R.drawable.icon_circle_focus_off}).startTurning
                (BANNER_INTERVAL);
        // Banner height keeps a 442:1080 ratio to the screen width minus 16dp; e.g. a 1080 px wide
        // screen where 16dp converts to 48 px gives (1080 - 48) * 442 / 1080 = 422 px after
        // integer division.
        ViewGroup.LayoutParams params = bannerMain.getLayoutParams();
        params.height = (FeizaoApp.metrics.widthPixels - Utils.dip2px(this, 16)) * 442 / 1080;
        bannerMain.setLayoutParams(params);

        setupTabs();
    }

    /**
     * Builds one tab per tag and wires tabs, pager and adapter together; selectIndex stays 0 when
     * no tag matches the config's default tag id.
     */
    private void setupTabs() {
        int selectIndex = 0;
        cate = AppNetConfig.getInstance().cate;
        if (cate != null) {
            for (int i = 0; i < cate.tagList.size(); i++) {
                TagBean tagBean = cate.tagList.get(i);
                tyMainTab.addTab(tyMainTab.newTab().setText(tagBean.tagName).setTag(tagBean.tagId));
                if (tagBean.tagId == cate.defaultTagId) {
                    selectIndex = i;
                }
            }
            tags = cate.tagList;
        } else {
            // Without a config, a single tab tagged 0 is added along with a matching TagBean, so
            // tags has the same length as the tab strip and position lookups stay in range.
            tyMainTab.addTab(tyMainTab.newTab().setText(R.string.index_live_tag_all).setTag((Object) 0));
            tags.add(new TagBean(0, getString(R.string.index_live_tag_all)));
        }

        // Up to five tags share the strip's width; six or more make the strip scroll horizontally.
        tyMainTab.setTabMode(tags.size() <= 5 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tyMainTab.setupWithViewPager(vpMainContent);

        syMainContent.setDraggableView(tyMainTab);

        fragmentAdapter = new FragmentMainAdapter(getSupportFragmentManager());
        fragmentAdapter.setTags(tags);
        vpMainContent.setAdapter(fragmentAdapter);
        // An offscreen limit equal to the tab count keeps every category's fragment attached while
        // paging instead of letting the pager drop distant pages.
        vpMainContent.setOffscreenPageLimit(tyMainTab.getTabCount());
        // Both the tab and the page are moved to the default index so they start in agreement.
        tyMainTab.getTabAt(selectIndex).select();
        vpMainContent.setCurrentItem(selectIndex);
    }

    /**
     * Shows an upgrade dialog only when the configured versionCode is higher than the installed
     * one; the config's upgrade flag decides whether a cancel button is offered, and both confirm
     * buttons open upgradeLink in the web view.
     */
    private void checkUpgrade() {
        // 存在更新
        if (AppNetConfig.getInstance().versionCode > Utils.getVersionCode(this)) {
            Spanned upgradeText = new SpannableStringBuilder("");
            // API 25 and above use the flag overload so CSS colors in the upgrade text are
            // honored; older versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= 25) {
                upgradeText = Html.fromHtml(AppNetConfig.getInstance().upgradeText, Html
                        .FROM_HTML_OPTION_USE_CSS_COLORS);
            } else {
                upgradeText = Html.fromHtml(AppNetConfig.getInstance().upgradeText);
            }
            // 是否强制更新
            if (AppNetConfig.getInstance().upgrade) {
                upgradeDialog = ConfirmDialgBuilder.showConfirm(this, upgradeText,
                        getString(R.string
                                .determine), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                WebViewActivity.start(context, AppNetConfig.getInstance()
                                        .upgradeLink);
                            }
                        }, null, null);
            } else {
                upgradeDialog = ConfirmDialgBuilder.showConfirm(this, upgradeText,
                        getString(R.string
                                .determine), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                WebViewActivity.start(context, AppNetConfig.getInstance()
                                        .upgradeLink);
                            }
                        }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        checkUpgrade();

        // The presenter has to exist before loadHomeData runs, because every request callback is
        // built around it.
        presenter = new InfoHandler(this);
        // BIND_AUTO_CREATE starts the service if needed; broadcastService is filled in
        // asynchronously by serviceConnection, and onDestroy unbinds it.
        bindService(new Intent(this, BroadcastMessageService.class), serviceConnection, BIND_AUTO_CREATE);

        loadHomeData();
    }

    /**
     * Requests banner/share info and sign-in status together; it is rerun on every refresh and
     * load-more, so the header data is reloaded with the list.
     */
    private void loadHomeData() {

        IndexApi.getInfo(this, new InfoHandler.InfoCallback(presenter));
        IndexApi.getSignInStatus(this, new InfoHandler.SignInStatusCallback(presenter));
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        bannerMain.setOnItemClickListener(this);
        // The tab and page listeners each move the other view to the same position and log the
        // category event for the tag at that position.
        tyMainTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpMainContent.setCurrentItem(tab.getPosition());
                int tagId = tags.get(tab.getPosition()).tagId;
                trackCategoryClick(tagId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        vpMainContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tyMainTab.getTabAt(position).select();
                trackCategoryClick(tags.get(position).tagId);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both gestures forward to the fragment the adapter returns for the current page and then
        // reload the home data; showBannersAndShare stops both indicators.
        sryMainList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 请求数据
                LiveListFragment fragment = fragmentAdapter.createFragment(vpMainContent.getCurrentItem());
                fragment.loadMore();

                loadHomeData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 请求数据
                LiveListFragment fragment = fragmentAdapter.createFragment(vpMainContent.getCurrentItem());
                fragment.refresh();

                loadHomeData();
            }
        });

        // The outer scrollable layout asks the current page's list whether it can still scroll;
        // with no fragment the answer is false.
        syMainContent.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                LiveListFragment fragment = fragmentAdapter.createFragment(vpMainContent.getCurrentItem());
                return fragment != null && fragment.canScrollVertically(direction);
            }
        });
        // Passes the fling-over distance and duration on to the current page's list, if one
        // exists.
        syMainContent.setOnFlingOverListener(new OnFlingOverListener() {
            @Override
            public void onFlingOver(int y, long duration) {
                LiveListFragment fragment = fragmentAdapter.createFragment(vpMainContent.getCurrentItem());
                if (fragment != null) {
                    fragment.onFlingOver(y, duration);
                }
            }
        });
        syMainContent.addOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y, int oldY, int maxY) {
                // Below maxY the banner fades and moves at half the scroll speed while the tab
                // stays put; past maxY the tab is shifted down by the overshoot. E.g. maxY 400 and
                // y 200 give alpha 0.5 and a banner offset of 100; y 450 gives a tab offset of 50.
                float dY = y < maxY ? 0 : y - maxY;
                tyMainTab.setTranslationY(dY);
                bannerMain.setAlpha(1 - ((float) y) / maxY);
                bannerMain.setTranslationY(y / 2);
            }
        });
    }

    /**
     * Handles the four click-bound views wired by the view binding; any other id falls to default
     * and does nothing.
     */
    @OnClick({ R.id.iv_main_top_right_set, R.id.iv_main_bottom_recharge, R.id
            .iv_main_bottom_baby, R.id.iv_main_bottom_info })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_main_top_right_set:
                SettingActivity.start(this);
                break;
            case R.id.iv_main_bottom_recharge:
                OperationHelper.onEvent(FeizaoApp.mContext, "ClickRechargeCenterButtonOfHome");
                WebViewActivity.start(context, WebConfig.buildRedirectUrl(WebConfig.RECHARGE_PAGE));
                break;

            case R.id.iv_main_bottom_info:
                // The unread dot is hidden on tap, before the message screen opens; the next info
                // response may show it again.
                ivMainBottomInfoUnRead.setVisibility(View.GONE);
                SystemInfoActivity.start(this);
                break;

            case R.id.iv_main_bottom_baby:
                OperationHelper.onEvent(FeizaoApp.mContext, "ClickMyDollButton");
                WebViewActivity.start(this, WebConfig.buildRedirectUrl(WebConfig.MY_DOLL_PAGE));
                break;

            default:
                break;
        }
    }

    /**
     * Service instance taken from the binder; null before the connection is made and after a
     * disconnect.
     */
    protected BroadcastMessageService broadcastService;
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            broadcastService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            broadcastService = ((BroadcastMessageService.LocalBinder) service).getService();
        }

    };

    /**
     * Maps tag ids 0 to 4 to analytics event names; any other id sends an empty event name.
     */
    private void trackCategoryClick(int tagId) {
        String eventString = "";

        switch (tagId) {
            case 0:
                eventString = "ClickAllProductButtonOfCategoryNavigation";
                break;
            case 1:
                eventString = "ClickNewProductButtonOfCategoryNavigation";
                break;
            case 2:
                eventString = "ClickDiscountedProductButtonOfCategoryNavigation";
                break;
            case 3:
                eventString = "ClickPopularProductButtonOfCategoryNavigation";
                break;
            case 4:
                eventString = "ClickPraticalProductButtonOfCategoryNavigation";
                break;
            default:
                break;
        }

        OperationHelper.onEvent(FeizaoApp.mContext, eventString);
    }

    /**
     * Set by the first back press and cleared by a timer two seconds later; a second press while
     * it is set exits.
     */
    private boolean exitPending = false;

    @Override
    public void onBackPressed() {
        if (!exitPending) {
            ToastUtils.show(FeizaoApp.mContext, R.string.index_exit_app_tip);
            exitPending = true;
            // One-shot Timer that cancels itself after resetting the flag, so its thread does not
            // linger.
            final Timer exit = new Timer();
            exit.schedule(new TimerTask() {

                @Override
                public void run() {
                    exitPending = false;
                    exit.cancel();
                }

            }, 2000);
        } else {
            // finish followed by System.exit ends the whole process, not just this screen.
            finish();
            System.exit(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEvent(Object object) {
    }

    /**
     * position indexes the list last stored by showBannersAndShare. Only a "room" action from
     * redirect triggers the room info request, which is answered through LiveRoomInfoCallback.
     */
    @Override
    public void onItemClick(int position) {
        OperationHelper.onEvent(FeizaoApp.mContext, "ClickBanner");
        InfoDataBean.Banner banner = this.banners.get(position);
        String action = banner.redirect(this);
        if (!TextUtils.isEmpty(action) && InfoDataBean.Banner.TYPE_ROOM.equals(action)) {
            // 请求房间信息
            LiveRoomApi.getLiveRoomInfo(this, banner.redirectInfo, new InfoHandler.LiveRoomInfoCallback(presenter));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the service bound in initData, then dismisses any dialog still held so that it
        // does not outlive the window.
        unbindService(serviceConnection);

        if (null != signInDialog) {
            this.signInDialog.dismiss();
            this.signInDialog = null;
        }
        if (null != upgradeDialog) {
            this.upgradeDialog.dismiss();
            this.upgradeDialog = null;
        }
        if (null != cardDialog) {
            this.cardDialog.dismiss();
            this.cardDialog = null;
        }
    }

    /**
     * Opens the home screen and finishes the caller, so pressing back here does not return to it.
     */
    public static void start(Activity from) {
        from.startActivity(new Intent(from, MainActivity.class));
        from.finish();
    }

    /**
     * Both refresh indicators stop on every response. An error shows a toast and leaves the
     * banners as they were, while shares and the unread dot are updated either way. An empty
     * banner list hides the carousel but still replaces banners.
     */
    @Override
    public void showBannersAndShare(List<InfoDataBean.Banner> banners, List<ShareBean> shares, boolean
            existChatMessages, final String errMsg) {
        sryMainList.finishRefresh();
        sryMainList.finishLoadMore();
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils.show(FeizaoApp.mContext, errMsg);
        } else {
            if (banners != null) {
                bannerMain.setVisibility(banners.size() > 0 ? View.VISIBLE : View.GONE);
                this.banners = banners;
                bannerMain.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerImageHolder();
                    }
                }, banners);
            } else {
                bannerMain.setVisibility(View.GONE);
            }
        }
        this.shares = shares;
        ivMainBottomInfoUnRead.setVisibility(existChatMessages ? View.VISIBLE : View.GONE);
        this.fragmentAdapter.setShares(shares);
    }

    /**
     * A sign-in dialog appears only when the status is unchecked and its reset time, parsed as
     * yyyy-MM-dd HH:mm:ss, is later than the locally stored close time. Otherwise the card request
     * is sent at once.
     */
    @Override
    public void showSignInStatus(SignInStatusBean status, final String errMsg) {
        if (status != null) {
            long resetTimeMillis = DateUtil.toMillis(status.resetTime, "yyyy-MM-dd HH:mm:ss");
            if (!status.checked && resetTimeMillis > AppLocalConfig.getInstance().signInCloseTime) {
                signInDialog = new SignInDialog(this).setStatus(status);
                signInDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        IndexApi.getWeekMonthCard(MainActivity.this, new InfoHandler.WeekMonthCardCallback(MainActivity
                                .this.presenter));
                    }
                });
                signInDialog.show();
            } else {
                IndexApi.getWeekMonthCard(this, new InfoHandler.WeekMonthCardCallback(this.presenter));
            }
        } else {
            // On failure the error is shown, but the card request still goes ahead.
            ToastUtils.show(context, errMsg);
            IndexApi.getWeekMonthCard(this, new InfoHandler.WeekMonthCardCallback(presenter));
        }
    }

    /**
     * A card is shown only if its lastestTime is newer than the time stored for its type, and that
     * newer time is saved at once. E.g. with stored week time T, a week card at T+1 is shown and
     * T+1 is saved; the same card on the next call is skipped. Cards of neither type are ignored,
     * and no dialog opens when none pass.
     */
    @Override
    public void showWeekMonthCard(WeekMonthCardData data, String errMsg) {
        if (data == null || data.data == null || data.data.size() <= 0) {
            ToastUtils.show(FeizaoApp.mContext, errMsg);
            return;
        }

        List<WeekMonthBean> showList = new ArrayList<WeekMonthBean>();
        for (WeekMonthBean weekMonthBean : data.data) {
            if (WeekMonthBean.CARD_TYPE_WEEK == weekMonthBean.cardType && DateUtil.toMillis(weekMonthBean.lastestTime, DateUtil.TIME_FORMAT)
                    > AppNetConfig.getInstance().weekLastestTime) {
                AppNetConfig.getInstance().weekLastestTime(DateUtil.toMillis(weekMonthBean.lastestTime, DateUtil.TIME_FORMAT));
                showList.add(weekMonthBean);
            } else if (WeekMonthBean.CARD_TYPE_MONTH == weekMonthBean.cardType && DateUtil.toMillis(weekMonthBean.lastestTime, DateUtil.TIME_FORMAT)
                    > AppNetConfig.getInstance().monthLastestTime) {
                AppNetConfig.getInstance().monthLastestTime(DateUtil.toMillis(weekMonthBean.lastestTime, DateUtil.TIME_FORMAT));
                showList.add(weekMonthBean);
            }
        }
        if (showList.size() > 0) {
            cardDialog = new WeekAndMonthCardDialog(context).setCardList(showList);
            cardDialog.show();
        }
    }

    /**
     * Packs the room info and its share list into the intent bean; the player is launched from the
     * current top activity rather than from this one, and a null room only shows errMsg.
     */
    @Override
    public void showLiveRoomInfo(LiveRoomInfoBean roomInfo, String errMsg) {
        if (roomInfo != null) {
            LiveIntentRoomInfoBean liveIntentRoomInfoBean = new LiveIntentRoomInfoBean();
            liveIntentRoomInfoBean.liveInfoBean = roomInfo.castLiveInfoBean();
            liveIntentRoomInfoBean.shareBeans = roomInfo.share;
            LiveMediaPlayerActivity.launch(FeizaoApp.getTopActivity().get(), liveIntentRoomInfoBean);
        } else {
            ToastUtils.show(FeizaoApp.mContext, errMsg);
        }
    }
}
