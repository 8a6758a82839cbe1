/*
 * Draws the room's bottom bar and turns taps into command names posted on the shared EventBus; it
 * sends nothing over the network itself. The owner calls setRoomData first. It then drives the
 * panels with setGameState as the game moves on, and calls setFirstCamera when the camera changes
 * so the direction keys map correctly. A countdown Runnable on this view's message queue ticks the
 * seconds shown while playing, and release stops it when the room goes away.
 */
package and.zhima.jiaduobao.live.ui;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.common.config.WebConfig;
import and.zhima.jiaduobao.index.activity.ShareDialogActivity;
import and.zhima.jiaduobao.index.activity.WebViewActivity;
import and.zhima.jiaduobao.index.model.ShareBean;
import and.zhima.jiaduobao.live.activity.LiveBaseActivity;
import and.zhima.jiaduobao.live.ui.dialog.WinPrizeRecordDialog;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import tv.zenlemex.baselib.message.BusEvent;
import tv.zenlemex.baselib.message.EventBus;
import tv.zenlemex.baselib.message.EventPublisher;

/**
 * 直播间底部的游戏面板：开始游戏、游戏中的方向键和下抓、等待，以及详情、中奖纪录、分享、充值
 * <p>
 * States passed to setGameState: -1 machine stopped, 1 ready to play, 2 playing (with the seconds
 * left), 3 starting, 4 another player is playing, 5 and 6 waiting.
 */
public class LiveBottomGame extends RelativeLayout {

    // 娃娃详情页，参数为娃娃 id
    private static final String DOLL_DETAIL_PAGE = "doll&id=%s";

    /**
     * The playing panel: four direction keys, the grab button and its seconds label, visible only
     * in state 2.
     */
    @BindView(R.id.rl_live_bottom_game_ing)
    RelativeLayout rlLiveBottomGameIng;
    @BindView(R.id.iv_live_game_left)
    ImageView ivLiveGameLeft;
    @BindView(R.id.iv_live_game_top)
    ImageView ivLiveGameTop;
    @BindView(R.id.iv_live_game_right)
    ImageView ivLiveGameRight;
    @BindView(R.id.iv_live_game_bottom)
    ImageView ivLiveGameBottom;
    @BindView(R.id.rl_live_game_go)
    RelativeLayout rlLiveGameGo;
    @BindView(R.id.tv_live_game_go_time)
    TextView tvLiveGameGoTime;

    @BindView(R.id.rl_live_bottom_game_waiting)
    RelativeLayout rlLiveBottomGameWaiting;

    @BindView(R.id.iv_live_bottom_game_detail)
    ImageView ivLiveBottomGameDetail;
    @BindView(R.id.iv_live_bottom_game_history)
    ImageView ivLiveBottomGameHistory;
    @BindView(R.id.iv_live_bottom_game_share)
    ImageView ivLiveBottomGameShare;
    @BindView(R.id.iv_live_bottom_game_recharge)
    ImageView ivLiveBottomGameRecharge;

    /**
     * The begin button with its status text and price, hidden in states 2, 5 and 6.
     */
    @BindView(R.id.tv_live_bottom_game_begin_status)
    TextView tvLiveBottomGameBeginStatus;
    @BindView(R.id.tv_live_bottom_game_begin_price)
    TextView tvLiveBottomGameBeginPrice;
    @BindView(R.id.rl_live_bottom_game_begin)
    RelativeLayout rlLiveBottomGameBegin;

    private EventPublisher eventPublisher = EventBus.getInstance();

    /**
     * Set by setRoomData and null until then, so the detail, history and share buttons depend on
     * it having been called.
     */
    private String roomId;
    private String dollId;
    private ShareBean shareBean;

    // 当前显示的是否为正面摄像头；侧面摄像头时方向键要转换
    private boolean firstCamera = true;

    /**
     * The seconds shown on the grab button; written by setGameState and decremented only by
     * countdownTask.
     */
    private int leftSeconds;
    // 游戏倒计时，每秒减一
    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Example: setGameState(2, 3) shows 3 at once, then 2, 1 and 0 one second apart, and
            // after 0 the task does not post itself again.
            leftSeconds--;
            showLeftSeconds();
            if (leftSeconds > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public LiveBottomGame(Context context) {
        this(context, null);
    }

    public LiveBottomGame(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.live_bottom_game_layout, this);
        // Binds the @BindView fields and the @OnClick and @OnTouch handlers; it must run after
        // inflate, because binding looks up the ids in the views just added.
        new LiveBottomGame_ViewBinding(this);
    }

    public void setRoomData(String roomId, String dollId, ShareBean shareBean, long price) {
        this.roomId = roomId;
        this.dollId = dollId;
        this.shareBean = shareBean;
        // The price is passed as a long into the live_price format, so that format needs a
        // placeholder that accepts a long.
        tvLiveBottomGameBeginPrice.setText(String.format(getContext().getString(R.string.live_price), price));
    }

    public void setFirstCamera(boolean firstCamera) {
        this.firstCamera = firstCamera;
    }

    public void setGameState(int state, int seconds) {
        // Cancels any running countdown first, so entering state 2 twice does not leave two ticks
        // running, and leaving state 2 stops the count.
        removeCallbacks(countdownTask);
        // The function icons are hidden while the direction keys are shown.
        int functionVisibility = state == 2 ? GONE : VISIBLE;
        ivLiveBottomGameDetail.setVisibility(functionVisibility);
        ivLiveBottomGameHistory.setVisibility(functionVisibility);
        ivLiveBottomGameShare.setVisibility(functionVisibility);
        ivLiveBottomGameRecharge.setVisibility(functionVisibility);

        // State 2 shows only the playing panel, 5 and 6 only the waiting panel, and every other
        // value, unknown ones included, shows the begin button.
        rlLiveBottomGameIng.setVisibility(state == 2 ? VISIBLE : GONE);
        rlLiveBottomGameWaiting.setVisibility(state == 5 || state == 6 ? VISIBLE : GONE);
        rlLiveBottomGameBegin.setVisibility(state == 2 || state == 5 || state == 6 ? GONE : VISIBLE);
        // While a paid game is starting the button is off, so a second tap cannot pay again. In the
        // other states a tap asks the server, which answers why the machine is not free.
        rlLiveBottomGameBegin.setEnabled(state != 3);

        // Only the begin button's text depends on the state; 2, 5, 6 and unknown values keep the
        // previous text.
        switch (state) {
            case -1:
                tvLiveBottomGameBeginStatus.setText(R.string.live_bottom_game_stop);
                break;
            case 1:
                tvLiveBottomGameBeginStatus.setText(R.string.live_bottom_game_begin);
                break;
            case 2:
                leftSeconds = seconds;
                showLeftSeconds();
                // A start value of 0 or less is shown as it is, and no countdown is scheduled.
                if (leftSeconds > 0) {
                    postDelayed(countdownTask, 1000);
                }
                break;
            case 3:
                tvLiveBottomGameBeginStatus.setText(R.string.live_bottom_game_starting);
                break;
            case 4:
                tvLiveBottomGameBeginStatus.setText(R.string.live_bottom_game_other_playing);
                break;
        }
    }

    private void showLeftSeconds() {
        tvLiveGameGoTime.setText(String.format(getContext().getString(R.string.live_game_go_time), leftSeconds));
    }

    /**
     * 方向键：按下时移动，抬起时停止
     */
    @OnTouch({R.id.iv_live_game_left, R.id.iv_live_game_top, R.id.iv_live_game_right, R.id.iv_live_game_bottom})
    public boolean onTouchClick(View view, MotionEvent event) {
        // ACTION_MOVE is ignored, so sliding off a key keeps moving until the finger lifts or the
        // gesture is cancelled.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The pressed state is set by hand because this listener consumes the touch, so
                // the view's own touch handling never runs to set it.
                view.setPressed(true);
                postEvent(moveCommand(view.getId()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                postEvent("moveStop");
                break;
        }
        // Returning true for every action keeps the rest of the gesture, including the release,
        // coming to this view.
        return true;
    }

    /**
     * The side camera looks at the machine from its right, so on screen up is the machine's left
     * and right is its front.
     */
    private String moveCommand(int viewId) {
        // Example: with the side camera, the right key sends moveForward and the top key sends
        // moveLeft.
        switch (viewId) {
            case R.id.iv_live_game_top:
                return firstCamera ? "moveForward" : "moveLeft";
            case R.id.iv_live_game_bottom:
                return firstCamera ? "moveBackward" : "moveRight";
            case R.id.iv_live_game_left:
                return firstCamera ? "moveLeft" : "moveBackward";
            default:
                // Reached only by the right key, since only the four keys are bound to
                // onTouchClick.
                return firstCamera ? "moveRight" : "moveForward";
        }
    }

    /**
     * 下抓
     */
    @OnClick(R.id.rl_live_game_go)
    public void onGoClick() {
        postEvent("grab");
    }

    /**
     * 开始游戏
     */
    @OnClick(R.id.rl_live_bottom_game_begin)
    public void onBeginClick() {
        // Fires in every visible state except 3, where setGameState disables the button.
        postEvent("initMachine");
    }

    @OnClick({R.id.iv_live_bottom_game_detail, R.id.iv_live_bottom_game_history, R.id.iv_live_bottom_game_share, R.id.iv_live_bottom_game_recharge})
    public void functionClick(View view) {
        switch (view.getId()) {
            case R.id.iv_live_bottom_game_detail:
                // The %s placeholder must survive buildRedirectUrl, because the id is formatted
                // into the URL that method returns; a null dollId becomes the text null.
                WebViewActivity.start(getContext(), String.format(WebConfig.buildRedirectUrl(DOLL_DETAIL_PAGE), dollId));
                break;
            case R.id.iv_live_bottom_game_history:
                // Each tap builds a new dialog, which fetches this room's records itself.
                new WinPrizeRecordDialog(getContext(), roomId).show();
                break;
            case R.id.iv_live_bottom_game_share:
                // A room without share settings opens the share page with its defaults.
                if (shareBean != null) {
                    // The room id is written into the held bean before it is passed on, so the
                    // share page gets the current room.
                    shareBean.roomId = roomId;
                }
                ShareDialogActivity.start(getContext(), shareBean);
                break;
            case R.id.iv_live_bottom_game_recharge:
                // Returning RESULT_OK from the recharge page makes the room refresh the balance.
                WebViewActivity.start((Activity) getContext(), WebConfig.buildRedirectUrl(WebConfig.RECHARGE_PAGE), LiveBaseActivity.REQUEST_CODE_USER_INFO);
                break;
        }
    }

    /**
     * 停止倒计时
     */
    public void release() {
        // Call this when the view is leaving; otherwise a pending tick keeps posting itself every
        // second until it reaches zero.
        removeCallbacks(countdownTask);
    }

    private void postEvent(String eventName) {
        // Every command goes out as a BusEvent that has only a name, with no payload or message.
        eventPublisher.post(new BusEvent(eventName, null, null));
    }
}
