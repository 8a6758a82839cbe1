/*
 * Passes the live list result to a LiveInfoCallback. LiveListCallback turns the response into a
 * success Message carrying the list, or a failure Message carrying the error text. It dispatches
 * that Message to a weakly held handler, whose onHandleMessage calls showLiveInfo.
 */
package and.zhima.jiaduobao.index.handler;

import and.zhima.jiaduobao.base.handler.BaseHandler;
import and.zhima.jiaduobao.index.callback.LiveInfoCallback;
import and.zhima.jiaduobao.index.model.http.LiveListResultData;

import android.os.Message;

import cn.efeizao.feizao.net.http.callback.ResultCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public class LiveListHandler extends BaseHandler<LiveInfoCallback> {

	private static final int whatSuccess = 1;
	private static final int whatFailure = -1;

	public LiveListHandler(LiveInfoCallback target) {
		super(target);
	}

	@Override
	public void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		switch (msg.what) {
		case whatSuccess:
			// The list is passed as a raw List. A success without data arrives as
			// showLiveInfo(null, null).
			target.showLiveInfo((List) msg.obj, null);
			break;
		case whatFailure:
			target.showLiveInfo(null, (String) msg.obj);
			break;
		default:
			break;
		}
	}

	public static class LiveListCallback implements ResultCallback {
		private WeakReference<BaseHandler> target;

		public LiveListCallback(BaseHandler handler) {
			target = new WeakReference<BaseHandler>(handler);
		}

		@Override
		public void onCallback(boolean isSuccessful, String url, String msg,
				Object data) {
			Message message = Message.obtain();
			if (isSuccessful) {
				message.what = whatSuccess;
				LiveListResultData result = (LiveListResultData) data;
				// A missing result or missing data leaves obj null but still reports success.
				if (result != null && result.data != null) {
					message.obj = result.data;
				}
			} else {
				message.what = whatFailure;
				message.obj = msg;
			}
			if (target.get() != null) {
				target.get().dispatch(message);
			}
		}

	}

}
