/*
 * Passes the mailbox system info list to a SystemInfoCallback. SystemInfoRequestCallback builds a
 * Message holding the list or the error text and dispatches it to a weakly held handler.
 * onHandleMessage then calls showSystemInfo with that value and null in the other slot.
 */
package and.zhima.jiaduobao.index.handler;

import and.zhima.jiaduobao.base.handler.BaseHandler;
import and.zhima.jiaduobao.index.callback.SystemInfoCallback;
import and.zhima.jiaduobao.index.model.http.SystemInfoResultData;

import android.os.Message;

import cn.efeizao.feizao.net.http.callback.ResultCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public class SystemInfoHandler extends BaseHandler<SystemInfoCallback> {

	/**
	 * Codes 2 and -2 are matched only by this handler's own switch.
	 */
	private static final int whatSuccess = 2;
	private static final int whatFailure = -2;

	public SystemInfoHandler(SystemInfoCallback target) {
		super(target);
	}

	@Override
	public void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		switch (msg.what) {
		case whatSuccess:
			target.showSystemInfo((List) msg.obj, null);
			break;
		case whatFailure:
			target.showSystemInfo(null, (String) msg.obj);
			break;
		default:
			break;
		}
	}

	public static class SystemInfoRequestCallback implements ResultCallback {
		/**
		 * Unlike in the other callbacks, the weak reference is public, so outside code can read or
		 * replace it.
		 */
		public WeakReference<BaseHandler> target;

		public SystemInfoRequestCallback(BaseHandler handler) {
			target = new WeakReference<BaseHandler>(handler);
		}

		@Override
		public void onCallback(boolean isSuccessful, String url, String msg,
				Object data) {
			Message message = Message.obtain();
			if (isSuccessful) {
				message.what = whatSuccess;
				SystemInfoResultData result = (SystemInfoResultData) data;
				// A missing result or missing data still reports success, with a null list.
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
