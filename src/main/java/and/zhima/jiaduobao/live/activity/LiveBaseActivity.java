/*
 * Runs a live room screen that shows the room's video, the online user list, scrolling result
 * messages and the game controls, and keeps them in step with a WebSocket feed. Setup fetches the
 * room's game status over HTTP first, and the socket and its heartbeat start only once
 * onGameStatus has that reply. Socket callbacks change the views through runOnUiThread, or through
 * handler messages handled in handleMessage. Bus events named in eventNames are sent on as socket
 * commands, except "initMachine", which first goes through an HTTP start-game request guarded by
 * initMachineSent. Subclasses fill in the empty playStream, showLoading and resumeLivePlayback
 * hooks.
 */
package and.zhima.jiaduobao.live.activity;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.activity.BaseFragmentActivity;
import and.zhima.jiaduobao.common.config.UserInfoConfig;
import and.zhima.jiaduobao.common.config.NetConfig;
import and.zhima.jiaduobao.common.config.WebConfig;
import and.zhima.jiaduobao.common.image.ImageLoader;
import and.zhima.jiaduobao.index.activity.ShareDialogActivity;
import and.zhima.jiaduobao.index.activity.WebViewActivity;
import and.zhima.jiaduobao.index.model.ShareBean;
import and.zhima.jiaduobao.library.operator.OperationHelper;
import and.zhima.jiaduobao.live.LiveRoomApi;
import and.zhima.jiaduobao.live.LiveSoundManager;
import and.zhima.jiaduobao.live.adapter.LivePersonListAdapter;
import and.zhima.jiaduobao.live.danmu.DanmuBase.BroadcastDanmakuChannel;
import and.zhima.jiaduobao.live.danmu.DanmuBase.DanmakuManager;
import and.zhima.jiaduobao.live.danmu.DanmuBase.GrabResultDanmaku;
import and.zhima.jiaduobao.live.listener.LiveRoomListener;
import and.zhima.jiaduobao.live.model.GrabEndBean;
import and.zhima.jiaduobao.live.model.GrabEndResultBean;
import and.zhima.jiaduobao.live.model.LiveGameStatusBean;
import and.zhima.jiaduobao.live.model.LiveIntentRoomInfoBean;
import and.zhima.jiaduobao.live.model.OnInitSuccBean;
import and.zhima.jiaduobao.live.model.OnLoginBean;
import and.zhima.jiaduobao.live.model.OnLogoutBean;
import and.zhima.jiaduobao.live.model.OnMachineStatusBean;
import and.zhima.jiaduobao.live.model.OnStartGameResultBean;
import and.zhima.jiaduobao.live.model.StartGameBean;
import and.zhima.jiaduobao.live.presenter.LiveGamePresenter;
import and.zhima.jiaduobao.live.ui.CameraPreviewRelativeView;
import and.zhima.jiaduobao.live.ui.LiveBottomGame;
import and.zhima.jiaduobao.live.ui.dialog.GrabResultFailDialog;
import and.zhima.jiaduobao.live.ui.dialog.GrabResultSuccDialog;
import and.zhima.jiaduobao.live.ui.dialog.LiveRecommendDialog;
import and.zhima.jiaduobao.live.ui.dialog.UnderBalanceDialog;
import and.zhima.jiaduobao.network.websocket.WebSocketLiveEngine;
import and.zhima.jiaduobao.network.websocket.live.WebSocketLiveHandler;
import and.zhima.jiaduobao.receiver.ConnectionChangeReceiver;
import and.zhima.jiaduobao.service.BackAudioService;
import and.zhima.jiaduobao.user.UserAccountApi;
import and.zhima.jiaduobao.user.callback.UserInfoCallback;
import and.zhima.jiaduobao.user.model.UserInfoBean;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.efeizao.feizao.FeizaoApp;
import com.efeizao.feizao.common.Utils;
import com.efeizao.feizao.tools.log.LogUtils;
import com.efeizao.feizao.ui.HorizontalListView;
import com.lonzh.lib.network.HttpSession;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

import tv.zenlemex.baselib.message.BusEvent;
import tv.zenlemex.baselib.message.EventBus;
import tv.zenlemex.baselib.message.EventPublisher;
import tv.zenlemex.baselib.message.MessageListener;
import tv.zenlemex.baselib.utils.ToastUtils;

/**
 * Implements LiveRoomListener for socket callbacks, View.OnClickListener for the close, camera and
 * recommend views, and MessageListener for the bus events registered in initData.
 */
public class LiveBaseActivity extends BaseFragmentActivity implements LiveRoomListener, View.OnClickListener, MessageListener {
    /**
     * Passed to WebViewActivity.start from the under-balance recharge button. When that page
     * returns RESULT_OK with this code, onActivityResult fetches the user info again so the shown
     * balance can refresh.
     */
    public static final int REQUEST_CODE_USER_INFO = 0x01;

    /**
     * The four values below are message what codes that socket callbacks post and handleMessage
     * handles. Each fail or logout value is the negative of its success or login value, so all
     * four stay distinct.
     */
    public static final int MSG_INIT_SUCCESS = 0x02;
    public static final int MSG_INIT_FAIL = -0x02;
    public static final int MSG_LOGIN = 0x03;
    public static final int MSG_LOGOUT = -0x03;

    /**
     * Intent extra key for the serialized LiveIntentRoomInfoBean, which initData and onNewIntent
     * read.
     */
    public static final String EXTRA_ROOM_INFO = "bundle_room_info";
    // event
    protected final String[] eventNames = new String[]{"moveForward", "moveBackward", "moveLeft", "moveRight", "moveStop", "grab", "initMachine", "dropOccupyGame"};
    /**
     * The shared EventBus instance, registered for eventNames in initData. onDestroy unregisters
     * it and sets it to null so no bus event reaches a destroyed page.
     */
    protected EventPublisher eventPublisher;

    /**
     * Built once in initData. startEngine, connectSocket and the delayed restart in onClose start
     * it with a fresh buildSocketUrl(), and stopEngine closes it.
     */
    protected WebSocketLiveEngine socketEngine;
    /**
     * Copied from roomInfo.liveInfoBean.rid and changed only by onNewIntent. It stays null when
     * the intent has no room extra. Every LiveRoomApi call and the socket URL use it.
     */
    protected String roomId;
    protected LiveIntentRoomInfoBean roomInfo;
    protected List<ShareBean> shareBeans;
    /**
     * These share configs are filled by initShareBeans, one per share type. Each stays null when
     * the room's list has no entry of its type, which is why every share click falls back to
     * shareBeanDefault.
     */
    protected ShareBean shareBeanSuccess;
    protected ShareBean shareBeanDefault;
    protected ShareBean shareBeanRoom;
    protected ShareBean shareBeanFail;
    protected ShareBean shareBeanInvite;

    /**
     * Online count shown at the top. onGameStatus adds the server's count, each new MSG_LOGIN adds
     * 1, and each matched MSG_LOGOUT subtracts 1. reloadRoom sets it back to 0. Example: a status
     * count of 5 followed by one new login shows 6.
     */
    private volatile long onlineCount;

    /**
     * Binding is asynchronous, so backAudioService stays null until onServiceConnected runs and
     * becomes null again on disconnect. Every play or stop call checks it for null first.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            backAudioService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            backAudioService = ((BackAudioService.LocalBinder) service).getService();
        }
    };
    protected BackAudioService backAudioService;

    @BindView(R.id.tx_live_video_view)
    TXCloudVideoView mTxLiveVideoView;
    @BindView(R.id.cpr_live_main)
    CameraPreviewRelativeView playMainLayout;

    /**
     * initListeners consumes every touch on this scroll view, so the user cannot scroll the
     * oversized video.
     */
    @BindView(R.id.sv_live_video)
    ScrollView svLiveVideo;
    @BindView(R.id.giv_live_playing_loading)
    GifImageView givLivePlayingLoading;
    @BindView(R.id.rl_live_playing_loading)
    RelativeLayout rlLivePlayingLoading;
    @BindView(R.id.iv_live_playing_loading)
    ImageView ivLivePlayingLoading;
    @BindView(R.id.tv_live_no_playing)
    TextView tvLiveNoPlaying;
    @BindView(R.id.tv_live_recommend)
    TextView tvLiveRecomend;

    @BindView(R.id.iv_live_close)
    ImageView ivLiveClose;
    @BindView(R.id.tv_live_top_user_name)
    TextView tvLiveTopUserName;
    @BindView(R.id.tv_live_top_user_balance)
    TextView tvLiveTopUserBalance;
    @BindView(R.id.rl_live_top)
    RelativeLayout rlLiveTop;
    @BindView(R.id.tv_live_top_online_num)
    TextView tvLiveTopOnlineNum;
    @BindView(R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;
    @BindView(R.id.rl_live_top_info_all)
    RelativeLayout rlLiveTopInfoAll;
    @BindView(R.id.iv_live_camera)
    ImageView ivCamera;

    @BindView(R.id.rl_live_person)
    RelativeLayout rlLivePerson;
    @BindView(R.id.rl_live_middle)
    RelativeLayout rlLiveMiddle;

    @BindView(R.id.rl_live_user_headpic)
    RelativeLayout rlLiveUserHeadpic;
    @BindView(R.id.iv_live_user_headpic)
    ImageView ivLiveUserHeadpic;

    @BindView(R.id.rl_live_game_status_ing)
    RelativeLayout rlLiveGameStatusIng;
    @BindView(R.id.iv_live_game_status_headpic_ing)
    ImageView ivLiveGameStatusHeadpicIng;
    @BindView(R.id.tv_live_game_status_nickname_ing)
    TextView tvLiveGameStatusNicknameIng;
    @BindView(R.id.hlv_person_list)
    HorizontalListView hlvPersonList;
    /**
     * Created in initRoom. handleMessage and onGameStatus call it without a null check, so they
     * depend on initRoom having run.
     */
    private LivePersonListAdapter personAdapter;

    @BindView(R.id.live_bottom_game)
    LiveBottomGame liveBottomGame;

    // 弹幕
    @BindView(R.id.broadcastDanmuA)
    BroadcastDanmakuChannel broadcastDanmuA;
    @BindView(R.id.broadcastDanmuB)
    BroadcastDanmakuChannel broadcastDanmuB;
    /**
     * Result messages from addDanmaku are shown on the two broadcast channels added in initData.
     * reloadRoom and onDestroy release it.
     */
    protected DanmakuManager danmakuManager;
    //抓取失败的对话框
    private GrabResultFailDialog grabFailDialog;
    //抓取成功的对话框
    private GrabResultSuccDialog grabSuccDialog;
    private UnderBalanceDialog underBalanceDialog;
    //推荐的对话框
    private LiveRecommendDialog recommendDialog;
    //是否显示推荐按钮
    private boolean recommendShown = false;

    /**
     * Handed to the LiveRoomApi and UserAccountApi callbacks built here. onDestroy unregisters it.
     */
    protected LiveGamePresenter gamePresenter;

    protected ConnectionChangeReceiver connectionReceiver;
    /**
     * Set when the connectivity receiver reports no network, and cleared by connectSocket.
     * isServerBusy reads it, and onClose uses that to stop automatic reconnects while offline.
     */
    protected boolean serverBusy = false;
    protected boolean connectStarted = false;
    /**
     * Fires the three-minute heartbeat. stopEngine cancels it and sets it to null, and startEngine
     * creates it only when it is null.
     */
    private Timer heartbeatTimer;
    // 状态
    private boolean connectionClosed = false;
    protected boolean autoConnect = true;

    /**
     * Measured height of rlLiveMiddle, recorded by the layout listener in setupVideoLayout. The
     * video view is sized to twice this value.
     */
    protected float middleHeight; // 中间距离的高度
    protected boolean firstCamera = true; // 是否显示正面的摄像头，false 为侧面
    protected boolean isClosing = false; // 页面已调用 finish，正在关闭
    protected LiveSoundManager lifecycleHelper = LiveSoundManager.getInstance(); // 随页面 onPause/onResume 暂停和恢复背景音乐
    /**
     * Set by sendInitMachine and cleared at the end of onStartGameResult. While it is set, further
     * "initMachine" requests are dropped, so only one start-game request is in flight at a time.
     */
    private boolean initMachineSent = false;// 判断开始游戏做防护 只能由自己发送


    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        eventPublisher = EventBus.getInstance();
        eventPublisher.register(eventNames, this);

        // Without the extra, roomInfo and roomId stay null. initRoom then skips all room-specific
        // setup but still sends the status request.
        roomInfo = (LiveIntentRoomInfoBean) getIntent().getSerializableExtra(EXTRA_ROOM_INFO);
        if (roomInfo != null) {
            roomId = roomInfo.liveInfoBean.rid;
        }
        // mvp手法
        gamePresenter = new LiveGamePresenter(this);

        danmakuManager = new DanmakuManager();
        danmakuManager.addChannel(broadcastDanmuA);
        danmakuManager.addChannel(broadcastDanmuB);

        // The handler gets this activity, which is the LiveRoomListener whose callbacks below
        // react to socket traffic.
        WebSocketLiveHandler handler = new WebSocketLiveHandler(this);
        socketEngine = new WebSocketLiveEngine.Builder(handler).build();

        registerConnectionReceiver();
        initRoom();// 里面包括请游戏状态接口
        // 背景音乐
        Intent startServiceIntent = new Intent(this, BackAudioService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. The binder arrives later in
        // serviceConnection, not during this call.
        bindService(startServiceIntent, serviceConnection, BIND_AUTO_CREATE);
        LiveSoundManager.getInstance().playBgm();

        setupVideoLayout();
    }

    /**
     * Waits for a layout pass so rlLiveMiddle has a measured height. It then makes the video view
     * twice that tall, so a middle area of 600px gives a 1200px video. The listener is removed on
     * API 16 and above because setLayoutParams asks for another layout, and that would run this
     * body again. Below API 16 it is not removed, so the body runs on every layout pass.
     */
    private void setupVideoLayout() {
        ViewTreeObserver vto = getWindow().getDecorView().getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = rlLiveMiddle.getMeasuredHeight();
                middleHeight = height;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                ViewGroup.LayoutParams lp = mTxLiveVideoView.getLayoutParams();
                lp.height = height * 2;
                mTxLiveVideoView.setLayoutParams(lp);
                LogUtils.d("onLayoutListener", "height:" + height + " lp.height" + lp.height);

                mTxLiveVideoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                    @Override
                    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                        // Uses the captured lp.height rather than the height parameter, so the
                        // texture buffer always has the doubled height whatever size the view
                        // reports.
                        surface.setDefaultBufferSize(width, lp.height);
                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                        surface.setDefaultBufferSize(width, lp.height);
                    }

                    @Override
                    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                        return false;
                    }

                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                    }
                });
            }
        });
    }

    protected void initRoom() {
        // showLoading is a subclass hook. The status request below is asynchronous, and
        // onGameStatus later handles its result and starts the socket.
        showLoading();
        personAdapter = new LivePersonListAdapter(context);
        hlvPersonList.setAdapter(personAdapter);

        LiveRoomApi.getGameStatus(context, roomId, new LiveGamePresenter.LiveGameStatusCallback(gamePresenter));
        if (roomInfo != null) {
            tvLiveTopUserBalance.setText(String.format(getString(R.string.live_top_user_balance), UserInfoConfig.getInstance().balance));
            // 初始化头像
            if (!TextUtils.isDigitsOnly(roomInfo.liveInfoBean.logo)) {
                ImageLoader.getInstance().display(this, ivLiveUserHeadpic, UserInfoConfig.getInstance().head_pic);
            }
            tvLiveTopUserName.setText(UserInfoConfig.getInstance().nickname);

            initShareBeans();
            // The control-panel share config comes first, then the default one. The result is null
            // when the room has neither.
            ShareBean shareBean = shareBeanRoom != null ? shareBeanRoom : shareBeanDefault;
            liveBottomGame.setRoomData(roomId, roomInfo.liveInfoBean.doll.id, shareBean, roomInfo.liveInfoBean.doll.coin_price);
        }
    }

    /**
     * Reads roomInfo.shareBeans and keeps one bean per known type. If a type appears twice, the
     * later entry wins. Each kept bean is changed in place with shareDialog set to "true". An
     * empty or null list returns at once and leaves the fields as they were.
     */
    private void initShareBeans() {
        // 分享
        shareBeans = roomInfo.shareBeans;
        if (shareBeans == null || shareBeans.isEmpty()) {
            return;
        }
        for (ShareBean shareBean : shareBeans) {
            if (ShareBean.SHARE_TYPE_CONTROL_PANEL == shareBean.type) {
                shareBeanRoom = shareBean;
                shareBeanRoom.shareDialog = "true";
            } else if (ShareBean.SHARE_TYPE_DEFAULT == shareBean.type) {
                shareBeanDefault = shareBean;
                shareBeanDefault.shareDialog = "true";
            } else if (ShareBean.SHARE_TYPE_CLAW_SUCCESS == shareBean.type) {
                shareBeanSuccess = shareBean;
                shareBeanSuccess.shareDialog = "true";
            } else if (ShareBean.SHARE_TYPE_CLAW_FAILED == shareBean.type) {
                shareBeanFail = shareBean;
                shareBeanFail.shareDialog = "true";
            } else if (ShareBean.SHARE_TYPE_BALANCE == shareBean.type) {
                shareBeanInvite = shareBean;
                shareBeanInvite.shareDialog = "true";
            }
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        ivLiveClose.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
        tvLiveRecomend.setOnClickListener(this);

        svLiveVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch event, so the scroll view never scrolls.
                return true;
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // roomInfo must already be set here, because its rid is read without a null check.
            String oldRoomId = roomInfo.liveInfoBean.rid;
            LiveIntentRoomInfoBean newRoomInfo = (LiveIntentRoomInfoBean) intent.getSerializableExtra(EXTRA_ROOM_INFO);
            // An intent without room info, or one for the room already shown, is ignored. Only a
            // different rid switches rooms.
            if (newRoomInfo == null || oldRoomId.equals(newRoomInfo.liveInfoBean.rid)) {
                return;
            }

            roomId = newRoomInfo.liveInfoBean.rid;
            roomInfo = newRoomInfo;
            initShareBeans();

            // roomId, roomInfo and the share beans are updated before reloadRoom, because
            // reloadRoom passes them to liveBottomGame and to the status request.
            reloadRoom();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(serviceConnection);

        gamePresenter.unregister();

        if (eventPublisher != null) {
            eventPublisher.unregister(eventNames, this);
            eventPublisher = null;
        }
        unregisterConnectionReceiver();
        stopEngine();
        danmakuManager.release();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Setting handler to null matters because onClose checks for it. A close callback that
            // arrives after destroy then schedules no reconnect.
            handler = null;
        }

        liveBottomGame.release();
        dismissDialogs();

        LiveSoundManager.getInstance().release();
    }

    @Override
    public void finish() {
        // Set before super.finish so that code running while the page closes can check it.
        isClosing = true;
        super.finish();
    }

    /**
     * Clears the old room's state before loading the new one. Pending handler work, including a
     * delayed reconnect from onClose, is dropped first so it cannot start the old socket.
     * stopEngine sets connectionClosed, so the connectSocket call at the end does not start the
     * socket but does run resumeLivePlayback. The socket actually restarts when the new status
     * reply reaches onGameStatus and calls startEngine.
     */
    protected void reloadRoom() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // 数据
        stopEngine();
        danmakuManager.release();

        handler.removeCallbacksAndMessages(null);

        if (personAdapter != null) {
            personAdapter.clear();
        }
        // Reset so that onGameStatus for the new room adds its count to 0, not to the old room's
        // total.
        onlineCount = 0;

        recommendShown = false;
        // Dialogs are set to null here, so the next show builds them again with the new room's
        // machine id and head picture.
        dismissDialogs();

        ShareBean shareBean = shareBeanRoom != null ? shareBeanRoom : shareBeanDefault;
        liveBottomGame.setRoomData(roomId, roomInfo.liveInfoBean.doll.id, shareBean, roomInfo.liveInfoBean.doll.coin_price);
        // 按钮
        tvLiveRecomend.setVisibility(View.GONE);

        LiveRoomApi.getGameStatus(this, roomId, new LiveGamePresenter.LiveGameStatusCallback(gamePresenter));
        connectSocket();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for REQUEST_CODE_USER_INFO does anything. Other codes and
        // cancelled results are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_USER_INFO:
                        UserAccountApi.getUserInfo(context, null, new UserInfoCallback(gamePresenter));
                        break;
                }
                break;
        }
    }

    /**
     * 网络
     */
    private void registerConnectionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectionReceiver = new ConnectionChangeReceiver();
        connectionReceiver.setConnectionCallback(new ConnectionChangeReceiver.ConnectionCallback() {
            @Override
            public void onWifiConnected() {
                LogUtils.d(TAG, "ConnectionChangeReceiver wifiConnected");
                connectSocket();
            }

            @Override
            public void onNoConnected() {
                LogUtils.d(TAG, "ConnectionChangeReceiver noConnected");
                ToastUtils.showLong(FeizaoApp.mContext, getString(R.string.network_server_busy));
                serverBusy = true;
                connectStarted = false;
            }

            @Override
            public void onGprsConnected() {
                LogUtils.d(TAG, "ConnectionChangeReceiver gprsConnected");
                ToastUtils.showLong(FeizaoApp.mContext, R.string.network_2G_msg_2);
                connectSocket();
            }
        });
        registerReceiver(connectionReceiver, filter);
    }

    private void unregisterConnectionReceiver() {
        if (connectionReceiver != null) {
            unregisterReceiver(connectionReceiver);
        }
    }

    /**
     * Starts the socket only if stopEngine has not closed it, and does not create the heartbeat
     * timer. Playback resume and clearing serverBusy happen either way.
     */
    protected void connectSocket() {
        if (!connectionClosed) {
            socketEngine.start(buildSocketUrl());
        }
        resumeLivePlayback();
        serverBusy = false;
        connectStarted = true;
    }

    /**
     * When it returns true it also shows the busy toast, so each call doubles as a user notice.
     */
    public boolean isServerBusy() {
        if (serverBusy) {
            ToastUtils.showLong(FeizaoApp.mContext, R.string.network_server_busy);
            return true;
        }
        return false;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_INIT_FAIL:
                liveBottomGame.setGameState(1, 0);
                setGameStatus(false, false, null);
                break;
            case MSG_INIT_SUCCESS:
                if (backAudioService != null) {
                    backAudioService.play();
                }
                OnInitSuccBean initSuccBean = (OnInitSuccBean) msg.obj;
                int leftTime = initSuccBean.leftTime;
                long balance = initSuccBean.balance;
                setGameStatus(true, true, null);
                liveBottomGame.setGameState(2, leftTime);
                tvLiveTopUserBalance.setText(String.format(getString(R.string.live_top_user_balance), balance));
                break;
            case MSG_LOGIN:
                UserInfoBean bean = (UserInfoBean) msg.obj;
                // Skips users already in the list, found with equals, so a repeated login neither
                // adds a second entry nor raises the count.
                boolean inList = false;
                for (UserInfoBean userInfoBean : personAdapter.getUsers()) {
                    if (userInfoBean.equals(bean)) {
                        inList = true;
                        break;
                    }
                }
                if (!inList) {
                    onlineCount++;
                    personAdapter.add(bean, 0);

                    String text = String.valueOf(onlineCount);
                    SpannableString spannableString = new SpannableString(text);
                    // AbsoluteSizeSpan(36) enlarges only the number, and the localized label is
                    // appended after it at normal size.
                    spannableString.setSpan(new AbsoluteSizeSpan(36), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLiveTopOnlineNum.setText(new SpannableStringBuilder(spannableString).append(getString(R.string.live_top_online_num)));

                    ViewGroup.LayoutParams params = hlvPersonList.getLayoutParams();
                    // The list is 31dp wide per user. For example, 3 users give dip2px(31) × 3.
                    params.width = Utils.dip2px(context, 31) * personAdapter.getCount();
                    hlvPersonList.setLayoutParams(params);
                }
                break;
            case MSG_LOGOUT:
                OnLogoutBean logoutBean = (OnLogoutBean) msg.obj;
                // Only a logout that matches a listed user lowers the count. An unknown user
                // changes nothing.
                for (UserInfoBean userInfoBean : personAdapter.getUsers()) {
                    if (logoutBean.equals(userInfoBean)) {
                        onlineCount--;
                        personAdapter.remove(userInfoBean);

                        String text = String.valueOf(onlineCount);
                        SpannableString spannableString = new SpannableString(text);
                        spannableString.setSpan(new AbsoluteSizeSpan(36), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvLiveTopOnlineNum.setText(new SpannableStringBuilder(spannableString).append(getString(R.string.live_top_online_num)));

                        ViewGroup.LayoutParams params = hlvPersonList.getLayoutParams();
                        params.width = Utils.dip2px(context, 31) * personAdapter.getCount();
                        hlvPersonList.setLayoutParams(params);
                        // The loop ends right after the removal, so iteration does not continue
                        // over the changed list.
                        break;
                    }
                }
                break;
        }
    }

    protected void startEngine() {
        // Clearing the flag first lets connectSocket and onClose start the socket again later.
        connectionClosed = false;

        socketEngine.start(buildSocketUrl());
        // The timer is created once per engine run, so repeated calls do not add heartbeats. It
        // waits 180000 ms and then sends every 180000 ms on the Timer's own thread.
        if (heartbeatTimer == null) {
            heartbeatTimer = new Timer();
            heartbeatTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    socketEngine.sendHeartBeat();
                }
            }, 1000 * 60 * 3, 1000 * 60 * 3);
        }
    }

    protected void stopEngine() {
        // Setting this flag blocks connectSocket and the onClose reconnect until startEngine runs
        // again.
        connectionClosed = true;
        socketEngine.close();
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            // a cancelled Timer cannot be reused, so startEngine must create a new one
            heartbeatTimer = null;
        }
    }

    /**
     * Builds the socket URL from the HTTP session cookies. A missing PHPSESSID becomes an empty
     * string and a missing uid becomes "-1". The format receives host, port, session, uid and
     * roomId in that order.
     */
    private String buildSocketUrl() {
        String phpSession = HttpSession.getInstance(context).getCookie("PHPSESSID");
        String uid = HttpSession.getInstance(context).getCookie("uid");
        if (phpSession == null) {
            phpSession = "";
        }
        if (uid == null) {
            uid = "-1";
        }
        return String.format(NetConfig.WS_URL_FORMAT, NetConfig.IM_HOST, NetConfig.IM_PORT, phpSession, uid, roomId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_live_recommend:
                // 显示推荐对话框
                showRecommend();
                break;
            case R.id.iv_live_close:
                onBackPressed();
                break;
        }
    }

    @OnLongClick(R.id.cpr_live_main)
    public boolean debugMachine() {
        if (roomInfo != null && roomInfo.liveInfoBean.machine != null) {
            ToastUtils.show(FeizaoApp.mContext, " 房间号：" + roomId + "设备ID：" + roomInfo.liveInfoBean.machine.deviceId);
        }
        return true;
    }

    @Override
    public void onMessage(BusEvent event) {
        // "initMachine" is held back from the socket and goes through the HTTP start-game request.
        // onStartGameResult sends it to the socket only when that request succeeds. Every other
        // registered name is sent as the socket command of the same name.
        if ("initMachine".equals(event.name)) {
            sendInitMachine();
        } else {
            LogUtils.d("WebSocket", event.name);
            socketEngine.sendCommand(event.name);
        }
    }

    /**
     * The first call sets the flag and sends the request. Calls made before onStartGameResult
     * clears it are dropped.
     */
    private void sendInitMachine() {
        // 拦截
        if (!initMachineSent) {
            initMachineSent = true;
            LiveRoomApi.startGame(this, roomId, new LiveGamePresenter.StartGameCallback(gamePresenter));
        }
    }

    /**
     * If the success dialog is already showing, it is dismissed and the same instance is shown
     * again with a new countdown. Otherwise a new one is built. The share button picks the success
     * share config or falls back to the default one, stamps it with roomId, and sends
     * "dropOccupyGame" on the socket.
     */
    private void showGrabSuccess(GrabEndBean bean) {
        if (grabSuccDialog != null && grabSuccDialog.isShowing()) {
            grabSuccDialog.dismiss();
        } else {
            grabSuccDialog = new GrabResultSuccDialog(this).setContent(bean.toyName).
                    setHeadPic(roomInfo.liveInfoBean.logo).setShareListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> params = new HashMap<>();
                    params.put("roomId", roomId);
                    com.umeng.analytics.MobclickAgent.onEvent(FeizaoApp.mContext, "ClickShareButtonOfGrabSuccessPanel", params);
                    OperationHelper.onEvent(FeizaoApp.mContext, "ClickShareButtonOfGrabSuccessPanel", params);
                    if (shareBeanSuccess == null) {
                        // 抓取成功默认分享
                        if (shareBeanDefault != null) {
                            shareBeanDefault.roomId = roomId;
                        }
                        ShareDialogActivity.start(context, shareBeanDefault);
                    } else {
                        // 有分享配置优先走分享配置的
                        shareBeanSuccess.roomId = roomId;
                        ShareDialogActivity.start(context, shareBeanSuccess);
                    }
                    socketEngine.sendCommand("dropOccupyGame");
                    grabSuccDialog.dismiss();
                }
            });
        }

        // In mode 1 the retry countdown is 0. Otherwise it is the server's waitTime, so mode 2
        // with waitTime 10 gives 10.
        long retryTime = bean.mode == 1 ? 0 : bean.waitTime;
        grabSuccDialog.showRetryCountdown(retryTime, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying goes through sendInitMachine, so it obeys the same
                // one-request-at-a-time guard as the play button.
                sendInitMachine();

                grabSuccDialog.dismiss();
                OperationHelper.onEvent(FeizaoApp.mContext, "ClickTryAgainButtonOfGrabSuccessPanel");
            }
        });
        grabSuccDialog.show();
    }

    /**
     * Same flow as showGrabSuccess but for a failed grab: the help button shares the failure
     * config, falling back to the default one, and then sends "dropOccupyGame".
     */
    private void showGrabFail(GrabEndBean bean) {
        if (grabFailDialog != null && grabFailDialog.isShowing()) {
            grabFailDialog.dismiss();
        } else {
            grabFailDialog = new GrabResultFailDialog(this).setHelpListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> params = new HashMap<>();
                    params.put("roomId", roomId);
                    com.umeng.analytics.MobclickAgent.onEvent(FeizaoApp.mContext, "ClickShareButtonOfGrabFailurePanel", params);
                    OperationHelper.onEvent(FeizaoApp.mContext, "ClickShareButtonOfGrabFailurePanel");

                    if (shareBeanFail == null) {
                        if (shareBeanDefault != null) {
                            shareBeanDefault.roomId = roomId;
                        }
                        ShareDialogActivity.start(context, shareBeanDefault);
                    } else {
                        shareBeanFail.roomId = roomId;
                        ShareDialogActivity.start(context, shareBeanFail);
                    }
                    socketEngine.sendCommand("dropOccupyGame");
                    grabFailDialog.dismiss();
                }
            });
        }

        long retryTime = bean.mode == 1 ? 0 : bean.waitTime;
        grabFailDialog.showRetryCountdown(retryTime, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInitMachine();

                grabFailDialog.dismiss();
                OperationHelper.onEvent(FeizaoApp.mContext, "ClickTryAgainButtonOfGrabFailurePanel");
            }
        });
        grabFailDialog.show();
    }

    private void showUnderBalance() {
        // Built once and reused, after being dismissed, on later calls. The recharge button opens
        // the recharge page with REQUEST_CODE_USER_INFO, so returning from it refreshes the
        // balance.
        if (underBalanceDialog == null) {
            underBalanceDialog = new UnderBalanceDialog(this).setRechargeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> params = new HashMap<>();
                    params.put("roomId", roomId);
                    OperationHelper.onEvent(FeizaoApp.mContext, "ClickRechargeButtonOfInsufficientBalancePanelInRoom", params);

                    WebViewActivity.start(LiveBaseActivity.this, WebConfig.buildRedirectUrl(WebConfig.RECHARGE_PAGE), REQUEST_CODE_USER_INFO);
                    underBalanceDialog.dismiss();
                }
            }).setShareListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> params = new HashMap<>();
                    params.put("roomId", roomId);
                    OperationHelper.onEvent(FeizaoApp.mContext, "ClickShareButtonOfInsufficientBalancePanel", params);

                    // Like the failure panel, this falls back to the default share config.
                    ShareBean shareBean = shareBeanFail != null ? shareBeanFail : shareBeanDefault;
                    if (shareBean != null) {
                        shareBean.roomId = roomId;
                    }
                    ShareDialogActivity.start(context, shareBean);
                    underBalanceDialog.dismiss();
                }
            });
            // Neither a touch outside the dialog nor the back key closes it, so the user has to
            // pick recharge or share.
            underBalanceDialog.setCanceledOnTouchOutside(false);
            underBalanceDialog.setCancelable(false);
        } else {
            underBalanceDialog.dismiss();
        }
        underBalanceDialog.show();
    }

    private void showRecommend() {
        // Built once with the current room's machine id. dismissDialogs sets it to null, so a room
        // switch builds it again.
        if (recommendDialog == null) {
            recommendDialog = new LiveRecommendDialog(this).setMachineId(roomInfo.liveInfoBean.machine.id);
        } else {
            recommendDialog.dismiss();
        }
        recommendDialog.show();
    }

    /**
     * Dismisses and sets to null all four dialogs, so the next show creates fresh ones for the
     * current room.
     */
    private void dismissDialogs() {
        if (grabSuccDialog != null) {
            grabSuccDialog.dismiss();
            grabSuccDialog = null;
        }

        if (grabFailDialog != null) {
            grabFailDialog.dismiss();
            grabFailDialog = null;
        }

        if (underBalanceDialog != null) {
            underBalanceDialog.dismiss();
            underBalanceDialog = null;
        }

        if (recommendDialog != null) {
            recommendDialog.dismiss();
            recommendDialog = null;
        }
    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onError(String errorCode, String errorMsg, String reconnectTime) {

    }

    @Override
    public void onClose(int errorCode, String noReconnectReason) {
        // Schedules a restart after 2000 ms unless the close code is 1, the network is marked
        // busy, stopEngine closed the engine, or onDestroy removed the handler. Because of the &&
        // short-circuit, the busy toast can only appear for a code other than 1. Example: code
        // 1006 while online with the engine running restarts the socket 2s later.
        if (errorCode != 1 && !isServerBusy() && !connectionClosed && handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (socketEngine != null) {
                        socketEngine.start(buildSocketUrl());
                    }
                }
            }, 2000);
        }
    }

    @Override
    public void onLogin(OnLoginBean bean) {
        LogUtils.i("WebSocket", "onLogin");
        // 用户登陆 和下线消息 增加 减少 在线列表
        UserInfoBean userInfoBean = new UserInfoBean(bean.uid, bean.nickname, bean.headpic);
        Message message = Message.obtain();
        message.what = MSG_LOGIN;
        message.obj = userInfoBean;
        sendMessage(message);
    }

    @Override
    public void onLogout(OnLogoutBean bean) {
        LogUtils.i("WebSocket", "onLogout");
        Message message = Message.obtain();
        message.what = MSG_LOGOUT;
        message.obj = bean;
        sendMessage(message);
    }

    @Override
    public void cantUse(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                liveBottomGame.setGameState(1, 0);
                setGameStatus(false, false, null);
            }
        });

    }

    @Override
    public void initSuccess(OnInitSuccBean bean) {
        OperationHelper.onEvent(FeizaoApp.mContext, "SuccessfulOperation");
        LogUtils.i("WebSocket", "initSuccess");
        Message message = Message.obtain();
        message.what = MSG_INIT_SUCCESS;
        message.obj = bean;
        sendMessage(message);
    }

    @Override
    public void initFail(final String msg) {
        LogUtils.i("WebSocket", "initFail");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(context, msg);
                liveBottomGame.setGameState(1, 0);
            }
        });

    }

    @Override
    public void onGaming(final int time) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A positive time shows the page's own status panel and passes the remaining time
                // on. Zero or a negative time resets the game views.
                if (time > 0) {
                    if (backAudioService != null) {
                        backAudioService.play();
                    }
                    setGameStatus(true, true, null);
                    liveBottomGame.setGameState(2, time);
                } else {
                    liveBottomGame.setGameState(1, 0);
                    setGameStatus(false, false, null);
                }
            }
        });
    }

    @Override
    public void onGrabEnd(final GrabEndBean bean) {
        LogUtils.i("WebSocket", "onGrabEnd");
        // 暂停背景
        if (backAudioService != null) {
            backAudioService.stop();
        }

        liveBottomGame.setGameState(1, 0);
        setGameStatus(false, false, null);

        if (bean.grabNum > 0) {
            OperationHelper.onEvent(FeizaoApp.mContext, "GrabDollSuccess");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LiveSoundManager.getInstance().playEffect("succ", false);
                }
            });
            showGrabSuccess(bean);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LiveSoundManager.getInstance().playEffect("fail", false);
                }
            });
            showGrabFail(bean);
        }
    }

    @Override
    public void onGrabEndResult(final GrabEndResultBean bean) {
        LogUtils.i("WebSocket", "onGrabEndResult");
        GrabResultDanmaku bodyText = new GrabResultDanmaku(bean);
        danmakuManager.addDanmaku(bodyText);
        if (!bean.uid.equals(UserInfoConfig.getInstance().uid)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (1 == bean.mode) {
                        tvLiveRecomend.setVisibility(View.GONE);
                        liveBottomGame.setGameState(1, 0);
                        setGameStatus(false, false, null);
                    }
                }
            });
        }
    }

    @Override
    public void onStartGame(final OnStartGameResultBean bean) {// 开始游戏
        if (!bean.uid.equals(UserInfoConfig.getInstance().uid)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (recommendShown) {
                        tvLiveRecomend.setVisibility(View.VISIBLE);
                    }

                    liveBottomGame.setGameState(4, 0);
                    setGameStatus(true, false, new UserInfoBean(bean.uid, bean.nickname, bean.headPic));
                }
            });
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("roomId", roomId);
            OperationHelper.onEvent(FeizaoApp.mContext, "SuccessfulOperation", params);
        }
    }

    @Override
    public void onDropOccupyGame() {
        //  放弃抓 走的协议
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvLiveRecomend.setVisibility(View.GONE);
                liveBottomGame.setGameState(1, 0);
                setGameStatus(false, false, null);
            }
        });
    }

    @Override
    public void onMachineStatus(final OnMachineStatusBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleMachineStatus(bean);
            }
        });
    }

    private void handleMachineStatus(OnMachineStatusBean bean) {
        // Statuses 1 and 4 compare bean.uid with the current user. For another user they request
        // that user's info, and onUserInfo shows it in the status panel. Status 4 chooses between
        // two bottom states by extra.islist. Any status outside 0 to 4 changes nothing.
        switch (bean.status) {
            case 0:
                setGameStatus(false, false, null);
                if (recommendShown) {
                    tvLiveRecomend.setVisibility(View.VISIBLE);
                }
                liveBottomGame.setGameState(-1, 0);
                break;
            case 1:
                if (UserInfoConfig.getInstance().uid.equals(bean.uid)) {
                    setGameStatus(true, true, null);
                    liveBottomGame.setGameState(2, bean.leftTime);
                    tvLiveRecomend.setVisibility(View.GONE);
                } else {
                    UserAccountApi.getUserInfo(context, bean.uid, new UserInfoCallback(gamePresenter));
                    liveBottomGame.setGameState(4, 0);
                    if (recommendShown) {
                        tvLiveRecomend.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
                setGameStatus(false, false, null);
                liveBottomGame.setGameState(1, 0);
                tvLiveRecomend.setVisibility(View.GONE);
                break;
            case 3:
                UserAccountApi.getUserInfo(context, bean.uid, new UserInfoCallback(gamePresenter));
                liveBottomGame.setGameState(4, 0);
                if (recommendShown) {
                    tvLiveRecomend.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if (UserInfoConfig.getInstance().uid.equals(bean.uid)) {
                    setGameStatus(false, false, null);
                    liveBottomGame.setGameState(1, 0);
                } else {
                    if (1 == bean.extra.islist) {
                        setGameStatus(false, false, null);
                        liveBottomGame.setGameState(6, 0);
                    } else {
                        setGameStatus(false, false, null);
                        liveBottomGame.setGameState(5, 0);
                    }
                    UserAccountApi.getUserInfo(context, bean.uid, new UserInfoCallback(gamePresenter));
                    if (recommendShown) {
                        tvLiveRecomend.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void onStartGameResult(final StartGameBean bean, String code, String msg) {
        // 开始游戏
        if (bean != null) {
            tvLiveTopUserBalance.setText(String.format(getString(R.string.live_top_user_balance), bean.balance));
            UserInfoConfig.getInstance().updateBalance(bean.balance);
            socketEngine.sendCommand("initMachine");
            liveBottomGame.setGameState(3, 0);
            playStream(bean.gameStreamA);
        } else {
            if (LiveGamePresenter.CODE_UNDER_BALANCE.equals(code)) {
                // 34：余额不足  档余额不足时，点击我要玩弹出余额不足对话框
                showUnderBalance();
            } else if (LiveGamePresenter.CODE_MACHINE_STOPPED.equals(code)) {
                liveBottomGame.setGameState(-1, 0);
                setGameStatus(false, false, null);
                if (recommendShown) {
                    tvLiveRecomend.setVisibility(View.VISIBLE);
                }
                ToastUtils.show(FeizaoApp.mContext, msg);
            } else if (LiveGamePresenter.CODE_OTHER_PLAYING.equals(code)) {
                if (recommendShown) {
                    tvLiveRecomend.setVisibility(View.VISIBLE);
                }
                liveBottomGame.setGameState(4, 0);
                ToastUtils.show(FeizaoApp.mContext, msg);
            } else {
                ToastUtils.show(FeizaoApp.mContext, msg);
            }
        }
        // 无论对错放开限制
        initMachineSent = false;
    }

    /**
     * Subclass hook that gets the game stream address from onStartGameResult and from onGameStatus
     * when a game is running.
     */
    protected void playStream(String url) {

    }

    /**
     * 显示视频加载中的画面，进房间时调用
     */
    protected void showLoading() {
    }

    /**
     * 网络恢复时恢复已中断的视频播放
     */
    protected void resumeLivePlayback() {
    }

    @Override
    public void onGameStatus(LiveGameStatusBean bean, String msg) {
        // 获取直播间游戏中的状态
        if (bean != null) {
            recommendShown = bean.isRecommendShowFlag;
            // Adds the count rather than replacing it, so logins already counted since reloadRoom
            // or initRoom are kept.
            onlineCount += bean.onlineCount;
            String text = String.valueOf(onlineCount);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new AbsoluteSizeSpan(36), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvLiveTopOnlineNum.setText(new SpannableStringBuilder(spannableString).append(getString(R.string.live_top_online_num)));

            tvLiveTopUserBalance.setText(String.format(getString(R.string.live_top_user_balance), bean.balance));
            UserInfoConfig.getInstance().updateBalance(bean.balance);

            // 玩家列表数据保存
            if (personAdapter.getUsers().size() > 0) {
                bean.users.addAll(personAdapter.getUsers());
                for (int i = 0; i < bean.users.size(); i++) {
                    for (int j = i + 1; j < bean.users.size(); j++) {
                        if (bean.users.get(i).equals(bean.users.get(j))) {
                            bean.users.remove(j);
                            j--;
                        }
                    }
                }
            }

            personAdapter.setUsers(bean.users);

            ViewGroup.LayoutParams params = hlvPersonList.getLayoutParams();
            params.width = Utils.dip2px(context, 31) * personAdapter.getCount();
            hlvPersonList.setLayoutParams(params);

            // 是否正在游戏
            if (bean.inGame) {
                if (recommendShown && UserInfoConfig.getInstance().isSelf(bean.inGameUid)) {
                    tvLiveRecomend.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(bean.gameStreamA)) {
                    playStream(bean.gameStreamA);
                }
            }
            // A machine status of 10 only shows the recommend button, when it is enabled.
            if (10 == bean.machineStatus) {
                if (recommendShown) {
                    tvLiveRecomend.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ToastUtils.show(FeizaoApp.mContext, msg);
        }

        // 数据请求完成之后再初始化请求
        startEngine();
    }

    /**
     * A false isShown hides the panel. When isShown is true and isMe is false, bean must be
     * non-null because its nickname and headPic are read. Every caller that passes isMe false with
     * isShown true supplies one.
     */
    public void setGameStatus(boolean isShown, boolean isMe, UserInfoBean bean) {
        if (isShown) {
            rlLiveGameStatusIng.setVisibility(View.VISIBLE);
            if (isMe) {
                ivLiveGameStatusHeadpicIng.setVisibility(View.GONE);
                tvLiveGameStatusNicknameIng.setText(R.string.live_game_status_ing);
            } else {
                ivLiveGameStatusHeadpicIng.setVisibility(View.VISIBLE);
                tvLiveGameStatusNicknameIng.setText(bean.nickname + getString(R.string.live_game_status_ing));
                ImageLoader.getInstance().display(context, ivLiveGameStatusHeadpicIng, bean.headPic);
            }
        } else {
            rlLiveGameStatusIng.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserInfo(UserInfoBean bean, String msg) {
        if (bean != null) {
            if (UserInfoConfig.getInstance().isSelf(bean.uid)) {
                UserInfoConfig.getInstance().updateUserInfo(bean);
                tvLiveTopUserBalance.setText(String.format(getString(R.string.live_top_user_balance), UserInfoConfig.getInstance().balance));
            } else {
                setGameStatus(true, false, bean);
            }
        } else {
            ToastUtils.show(FeizaoApp.mContext, msg);
        }
    }

    @Override
    public void onEvent(Object model) {

    }

}
