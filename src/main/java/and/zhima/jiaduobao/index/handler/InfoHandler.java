/*
 * Routes four home-screen results to a HomeCallback: banner and share info, sign-in status,
 * week/month card and live room info. Each nested callback turns a response into a Message with
 * its own what code and payload, then dispatches it through a weakly held handler. onHandleMessage
 * calls the matching HomeCallback method with the data and a null error, or with null data and the
 * error text. Only InfoCallback has a side effect: it stores the consumer hotline in AppNetConfig.
 */
package and.zhima.jiaduobao.index.handler;

import and.zhima.jiaduobao.base.handler.BaseHandler;
import and.zhima.jiaduobao.common.config.AppNetConfig;
import and.zhima.jiaduobao.index.callback.HomeCallback;
import and.zhima.jiaduobao.index.model.InfoDataBean;
import and.zhima.jiaduobao.index.model.LiveRoomInfoBean;
import and.zhima.jiaduobao.index.model.SignInStatusBean;
import and.zhima.jiaduobao.index.model.http.InfoResultData;
import and.zhima.jiaduobao.index.model.http.LiveInfoResultData;
import and.zhima.jiaduobao.index.model.http.WeekMonthCardData;

import android.os.Message;

import cn.efeizao.feizao.net.http.callback.ResultCallback;

import java.lang.ref.WeakReference;

public class InfoHandler extends BaseHandler<HomeCallback> {

	/**
	 * Each success code n has failure code -n; the values only need to be distinct within this
	 * handler.
	 */
	private static final int whatInfo = 2;
	private static final int whatInfoFail = -2;
	private static final int whatSignInStatus = 3;
	private static final int whatSignInStatusFail = -3;
	private static final int whatWeekMonthCard = 4;
	private static final int whatWeekMonthCardFail = -4;
	private static final int whatLiveInfo = 5;
	private static final int whatLiveInfoFail = -5;

	public InfoHandler(HomeCallback target) {
		super(target);
	}

	@Override
	public void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		switch (msg.what) {
			case whatInfo:
				InfoDataBean info = (InfoDataBean)msg.obj;
				// If the info response had no data, obj is null and the target is not called at
				// all. The other success cases still call the target with null.
				if(info!=null){
					target.showBannersAndShare(info.banners, info.share, info.newMessage,null);
				}
				break;
			case whatInfoFail:
				// On failure newMessage is passed as false, and the error text from msg.obj goes
				// in the last argument.
				target.showBannersAndShare(null, null,false,(String)msg.obj);
				break;
			case whatSignInStatus:
				// A success with a null bean reaches the target as (null, null).
				target.showSignInStatus((SignInStatusBean) msg.obj,null);
				break;
			case whatSignInStatusFail:
				target.showSignInStatus(null,(String)msg.obj);
				break;
			case whatWeekMonthCard:
				target.showWeekMonthCard((WeekMonthCardData) msg.obj,null);
				break;
			case whatWeekMonthCardFail:
				target.showWeekMonthCard(null,(String)msg.obj);
				break;
			case whatLiveInfo:
				target.showLiveRoomInfo((LiveRoomInfoBean) msg.obj,null);
				break;
			case whatLiveInfoFail:
				target.showLiveRoomInfo(null,(String)msg.obj);
				break;
		default:
			break;
		}
	}

	public static class InfoCallback implements ResultCallback {
		/**
		 * Weak, so an unfinished request does not keep the handler alive.
		 */
		private WeakReference<BaseHandler> target;

		public InfoCallback(BaseHandler handler) {
			target = new WeakReference<BaseHandler>(handler);
		}

		@Override
		public void onCallback(boolean isSuccessful, String url, String msg,
				Object data) {
			Message message = Message.obtain();
			if (isSuccessful) {
				message.what = whatInfo;
				InfoResultData infoResult = (InfoResultData) data;
				// With a null result or null data, the message keeps what = whatInfo and obj stays
				// null.
				if (infoResult != null && infoResult.data != null) {
					InfoDataBean info = infoResult.data;
					//设置客服热线
					AppNetConfig.getInstance().consumerHotline(info.consumerHotline);
					// The hotline is stored before dispatch, so it is updated even when the
					// handler is already gone.
					message.obj = info;
				}
			} else {
				message.obj = msg;
				message.what = whatInfoFail;
			}
			if (target.get() != null) {
				target.get().dispatch(message);
			}
		}
	}

	public static class SignInStatusCallback implements ResultCallback {
		private WeakReference<BaseHandler> target;

		public SignInStatusCallback(BaseHandler handler) {
			target = new WeakReference<BaseHandler>(handler);
		}

		@Override
		public void onCallback(boolean isSuccessful, String url, String msg,
				Object data) {
			Message message = Message.obtain();
			if (isSuccessful) {
				message.what = whatSignInStatus;
				SignInStatusBean bean = (SignInStatusBean) data;
				// Assigning only when non-null leaves obj null either way; a null bean still
				// dispatches the success code.
				if (bean != null) {
					message.obj = bean;
				}
			} else {
				message.obj = msg;
				message.what = whatSignInStatusFail;
			}
			if (target.get() != null) {
				target.get().dispatch(message);
			}
		}
	}

	public static class WeekMonthCardCallback implements ResultCallback {
		private WeakReference<BaseHandler> target;

		public WeekMonthCardCallback(BaseHandler handler) {
			target = new WeakReference<BaseHandler>(handler);
		}

		@Override
		public void onCallback(boolean isSuccessful, String url, String msg,
				Object data) {
			Message message = Message.obtain();
			if (isSuccessful) {
				message.what = whatWeekMonthCard;
				WeekMonthCardData bean = (WeekMonthCardData) data;
				if (bean != null) {
					message.obj = bean;
				}
			} else {
				message.what = whatWeekMonthCardFail;
				message.obj = msg;
			}
			if (target.get() != null) {
				target.get().dispatch(message);
			}
		}
	}

	public static class LiveRoomInfoCallback implements ResultCallback {
		private WeakReference<BaseHandler> target;
		public LiveRoomInfoCallback(BaseHandler handler) {
			target = new WeakReference<BaseHandler>(handler);
		}
		@Override
		public void onCallback(boolean isSuccessful, String url, String msg,
							   Object data) {
			Message message = Message.obtain();
			if (isSuccessful) {
				message.what = whatLiveInfo;
				// Only the data field is forwarded, and onHandleMessage reads it as a
				// LiveRoomInfoBean.
				LiveInfoResultData infoResultData = (LiveInfoResultData) data;
				if (infoResultData != null && infoResultData.data != null) {
					message.obj = infoResultData.data;
				}
			} else {
				message.what = whatLiveInfoFail;
				message.obj = msg;
			}
			// A collected handler means the result is silently dropped.
			if (target.get() != null) {
				target.get().dispatch(message);
			}
		}
	}
}
