/*
 * Passes the sign-in result to a SignInCallback. SignInRequestCallback builds a success Message
 * with the SignInBean, or a failure Message with the error text. onHandleMessage then calls
 * showSignIn with one of them and null for the other.
 */
package and.zhima.jiaduobao.index.handler;

import and.zhima.jiaduobao.base.handler.BaseHandler;
import and.zhima.jiaduobao.index.callback.SignInCallback;
import and.zhima.jiaduobao.index.model.SignInBean;

import android.os.Message;

import cn.efeizao.feizao.net.http.callback.ResultCallback;

import java.lang.ref.WeakReference;

public class SignInHandler extends BaseHandler<SignInCallback> {

	private static final int whatSuccess = 1;
	private static final int whatFailure = -1;

	public SignInHandler(SignInCallback target) {
		super(target);
	}

	@Override
	public void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		switch (msg.what) {
		case whatFailure:
			target.showSignIn(null, (String) msg.obj);
			break;
		case whatSuccess:
			// A success with a null bean gives showSignIn(null, null).
			target.showSignIn((SignInBean)msg.obj, null);
			break;
		default:
			break;
		}
	}

	public static class SignInRequestCallback implements ResultCallback {
		private WeakReference<BaseHandler> target;

		public SignInRequestCallback(BaseHandler handler) {
			target = new WeakReference<BaseHandler>(handler);
		}

		@Override
		public void onCallback(boolean isSuccessful, String url, String msg,
				Object data) {
			
			Message message = Message.obtain();
			if (isSuccessful) {
				message.what = whatSuccess;
				SignInBean bean  = (SignInBean)data;
				if(bean!=null){
					message.obj = bean;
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
