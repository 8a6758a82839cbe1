/*
 * Delivers the invite code result to a StringPairCallback. InviteUserCodeCallback wraps the
 * response in a Message for a weakly held handler. onHandleMessage then calls onValues with the
 * code and a null error, or with null and the error text.
 */
package and.zhima.jiaduobao.index.handler;

import and.zhima.jiaduobao.base.handler.BaseHandler;
import and.zhima.jiaduobao.index.callback.StringPairCallback;
import and.zhima.jiaduobao.index.model.InviteUserCodeBean;
import and.zhima.jiaduobao.index.model.http.InviteUserCodeResultData;

import android.os.Message;

import cn.efeizao.feizao.net.http.callback.ResultCallback;

import java.lang.ref.WeakReference;

/**
 * 获取邀请码handler
 *
 */
public class InviteUserCodeHandler extends BaseHandler<StringPairCallback> {

	private static final int whatSuccess = 1;
	private static final int whatFailure = -1;

	public InviteUserCodeHandler(StringPairCallback target) {
		super(target);
	}

	@Override
	public void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		switch (msg.what) {
		case whatFailure:
			target.onValues(null, (String) msg.obj);
			break;
		case whatSuccess:
			InviteUserCodeBean data = (InviteUserCodeBean) msg.obj;
			// A success without data never reaches the target, so the caller gets no call at all.
			if (data != null) {
				target.onValues(data.code, null);
			}
			break;

		default:
			break;
		}
	}

	public static class InviteUserCodeCallback implements ResultCallback {
		private WeakReference<BaseHandler> target;

		public InviteUserCodeCallback(BaseHandler handler) {
			target = new WeakReference<BaseHandler>(handler);
		}

		@Override
		public void onCallback(boolean isSuccessful, String url, String msg,
				Object data) {
			Message message = Message.obtain();
			if (isSuccessful) {
				message.what = whatSuccess;
				InviteUserCodeResultData result = (InviteUserCodeResultData) data;
				// Only the result is checked; a result with null data also leaves obj null, which
				// the handler then skips.
				if (result != null) {
					message.obj = result.data;
				}
			} else {
				message.what = whatFailure;
				message.obj = msg;
			}
			// If the handler has been collected, the result is dropped.
			if (target.get() != null) {
				target.get().dispatch(message);
			}
		}

	}

}
