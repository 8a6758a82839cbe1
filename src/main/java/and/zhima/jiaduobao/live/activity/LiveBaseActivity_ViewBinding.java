/*
 * Wires LiveBaseActivity's view fields to views looked up by resource id under a root view, and
 * later undoes that wiring. The constructor runs on the UI thread, looks up each required view,
 * casts it to the field's declared type and stores it on the target. The online-count text view
 * also gets a long-press listener that forwards to the activity. unbind may run only once after
 * binding: it nulls every bound field, detaches that listener and drops this object's own
 * references.
 */
package and.zhima.jiaduobao.live.activity;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.live.danmu.DanmuBase.BroadcastDanmakuChannel;
import and.zhima.jiaduobao.live.ui.CameraPreviewRelativeView;
import and.zhima.jiaduobao.live.ui.LiveBottomGame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.efeizao.feizao.ui.HorizontalListView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import pl.droidsonroids.gif.GifImageView;

public class LiveBaseActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views. The constructor sets it and unbind nulls it, so a null value
   * marks the bindings as cleared and makes a second unbind throw.
   */
  private LiveBaseActivity target;

  /**
   * Kept apart from the cast field because unbind still needs this view to remove the long-press
   * listener after the activity's field has been nulled.
   */
  private View viewOnlineNum;

  /**
   * Uses the window's decor view as the root, so ids anywhere in the activity's content can be
   * found. The content must already be set, or the required lookups throw.
   */
  @UiThread
  public LiveBaseActivity_ViewBinding(LiveBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveBaseActivity_ViewBinding(final LiveBaseActivity target, View source) {
    this.target = target;

    target.ivLiveUserHeadpic = Utils.findRequiredViewAsType(source, R.id.iv_live_user_headpic, "field 'ivLiveUserHeadpic'", ImageView.class);
    target.rlLiveUserHeadpic = Utils.findRequiredViewAsType(source, R.id.rl_live_user_headpic, "field 'rlLiveUserHeadpic'", RelativeLayout.class);
    target.tvLiveTopUserBalance = Utils.findRequiredViewAsType(source, R.id.tv_live_top_user_balance, "field 'tvLiveTopUserBalance'", TextView.class);
    target.tvLiveTopUserName = Utils.findRequiredViewAsType(source, R.id.tv_live_top_user_name, "field 'tvLiveTopUserName'", TextView.class);
    // Fetched untyped first so the same view can be cast into tvLiveTopOnlineNum and also carry
    // the listener. The description names both uses.
    viewOnlineNum = Utils.findRequiredView(source, R.id.tv_live_top_online_num, "field 'tvLiveTopOnlineNum' and method 'debugMachine'");
    target.tvLiveTopOnlineNum = Utils.castView(viewOnlineNum, R.id.tv_live_top_online_num, "field 'tvLiveTopOnlineNum'", TextView.class);
    // The long-press result is whatever debugMachine returns; returning true tells Android the
    // press was consumed, so no click follows it.
    viewOnlineNum.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.debugMachine();
      }
    });
    target.rlLiveTopInfo = Utils.findRequiredViewAsType(source, R.id.rl_live_top_info, "field 'rlLiveTopInfo'", RelativeLayout.class);
    target.rlLiveTopInfoAll = Utils.findRequiredViewAsType(source, R.id.rl_live_top_info_all, "field 'rlLiveTopInfoAll'", RelativeLayout.class);
    target.hlvPersonList = Utils.findRequiredViewAsType(source, R.id.hlv_person_list, "field 'hlvPersonList'", HorizontalListView.class);
    target.rlLivePerson = Utils.findRequiredViewAsType(source, R.id.rl_live_person, "field 'rlLivePerson'", RelativeLayout.class);
    target.ivLiveClose = Utils.findRequiredViewAsType(source, R.id.iv_live_close, "field 'ivLiveClose'", ImageView.class);
    target.rlLiveTop = Utils.findRequiredViewAsType(source, R.id.rl_live_top, "field 'rlLiveTop'", RelativeLayout.class);
    target.mTxLiveVideoView = Utils.findRequiredViewAsType(source, R.id.tx_live_video_view, "field 'mTxLiveVideoView'", TXCloudVideoView.class);
    target.tvLiveNoPlaying = Utils.findRequiredViewAsType(source, R.id.tv_live_no_playing, "field 'tvLiveNoPlaying'", TextView.class);
    target.ivLivePlayingLoading = Utils.findRequiredViewAsType(source, R.id.iv_live_playing_loading, "field 'ivLivePlayingLoading'", ImageView.class);
    target.givLivePlayingLoading = Utils.findRequiredViewAsType(source, R.id.giv_live_playing_loading, "field 'givLivePlayingLoading'", GifImageView.class);
    target.rlLivePlayingLoading = Utils.findRequiredViewAsType(source, R.id.rl_live_playing_loading, "field 'rlLivePlayingLoading'", RelativeLayout.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_live_camera, "field 'ivCamera'", ImageView.class);
    target.svLiveVideo = Utils.findRequiredViewAsType(source, R.id.sv_live_video, "field 'svLiveVideo'", ScrollView.class);
    target.tvLiveRecomend = Utils.findRequiredViewAsType(source, R.id.tv_live_recommend, "field 'tvLiveRecomend'", TextView.class);
    target.broadcastDanmuA = Utils.findRequiredViewAsType(source, R.id.broadcastDanmuA, "field 'broadcastDanmuA'", BroadcastDanmakuChannel.class);
    target.broadcastDanmuB = Utils.findRequiredViewAsType(source, R.id.broadcastDanmuB, "field 'broadcastDanmuB'", BroadcastDanmakuChannel.class);
    target.rlLiveMiddle = Utils.findRequiredViewAsType(source, R.id.rl_live_middle, "field 'rlLiveMiddle'", RelativeLayout.class);
    target.liveBottomGame = Utils.findRequiredViewAsType(source, R.id.live_bottom_game, "field 'liveBottomGame'", LiveBottomGame.class);
    target.ivLiveGameStatusHeadpicIng = Utils.findRequiredViewAsType(source, R.id.iv_live_game_status_headpic_ing, "field 'ivLiveGameStatusHeadpicIng'", ImageView.class);
    target.tvLiveGameStatusNicknameIng = Utils.findRequiredViewAsType(source, R.id.tv_live_game_status_nickname_ing, "field 'tvLiveGameStatusNicknameIng'", TextView.class);
    target.rlLiveGameStatusIng = Utils.findRequiredViewAsType(source, R.id.rl_live_game_status_ing, "field 'rlLiveGameStatusIng'", RelativeLayout.class);
    target.playMainLayout = Utils.findRequiredViewAsType(source, R.id.cpr_live_main, "field 'playMainLayout'", CameraPreviewRelativeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBaseActivity target = this.target;
    // Fails fast on a repeated unbind, since target is the only record of whether bindings are
    // still in place.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled; the local copy keeps the activity reachable for the
    // rest of this method.
    this.target = null;

    // After this, activity code that reads any of these fields sees null.
    target.ivLiveUserHeadpic = null;
    target.rlLiveUserHeadpic = null;
    target.tvLiveTopUserBalance = null;
    target.tvLiveTopUserName = null;
    target.tvLiveTopOnlineNum = null;
    target.rlLiveTopInfo = null;
    target.rlLiveTopInfoAll = null;
    target.hlvPersonList = null;
    target.rlLivePerson = null;
    target.ivLiveClose = null;
    target.rlLiveTop = null;
    target.mTxLiveVideoView = null;
    target.tvLiveNoPlaying = null;
    target.ivLivePlayingLoading = null;
    target.givLivePlayingLoading = null;
    target.rlLivePlayingLoading = null;
    target.ivCamera = null;
    target.svLiveVideo = null;
    target.tvLiveRecomend = null;
    target.broadcastDanmuA = null;
    target.broadcastDanmuB = null;
    target.rlLiveMiddle = null;
    target.liveBottomGame = null;
    target.ivLiveGameStatusHeadpicIng = null;
    target.tvLiveGameStatusNicknameIng = null;
    target.rlLiveGameStatusIng = null;
    target.playMainLayout = null;

    // Removes the anonymous listener, which holds the activity, before the view reference itself
    // is dropped.
    viewOnlineNum.setOnLongClickListener(null);
    viewOnlineNum = null;
  }
}
