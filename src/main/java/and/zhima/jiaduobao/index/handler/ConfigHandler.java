/*
 * Handles two request results on the handler's thread. ConfigCallback applies a fetched client
 * config to AppNetConfig on the callback's own thread, then dispatches the start page.
 * ReportDeviceCallback dispatches only whether the device report succeeded. Both callbacks hold
 * the handler weakly and post a Message whose what code onHandleMessage switches on.
 */
package and.zhima.jiaduobao.index.handler;

import and.zhima.jiaduobao.base.handler.BaseHandler;
import and.zhima.jiaduobao.common.config.AppLocalConfig;
import and.zhima.jiaduobao.common.config.AppNetConfig;
import and.zhima.jiaduobao.index.callback.TextCallback;
import and.zhima.jiaduobao.index.model.http.ConfigResultData;

import android.os.Message;

import cn.efeizao.feizao.net.http.callback.ResultCallback;

import java.lang.ref.WeakReference;

public class ConfigHandler extends BaseHandler {

	/**
	 * Each success code has its negative as the failure code; the values only need to be distinct
	 * within this handler's switch.
	 */
	private static final int whatReport = 2;
	private static final int whatReportFail = -2;
	private static final int whatConfig = 1;
	private static final int whatConfigFail = -1;

	public ConfigHandler() {
	}
	
	public ConfigHandler(Object conf) {
		super(conf);
	}

	@Override
	public void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		// A successful device report marks device info as reported. A config result was already
		// applied in ConfigCallback; its start page goes on to the target. Failures are ignored.
		switch (msg.what) {
		// A success without config data leaves obj null, so onMessage then receives null.
		case whatConfig:
			((TextCallback) target).onMessage((String) msg.obj);
			break;
		case whatReport:
			AppLocalConfig.getInstance().updateReportDeviceInfoStatus(true);
			break;
		default:
			break;
		}
	}

	public static class ConfigCallback implements ResultCallback {
		/**
		 * Held weakly so that a pending request does not keep the handler, and whatever it
		 * references, alive.
		 */
		private WeakReference<BaseHandler> target;

		public ConfigCallback(BaseHandler handler) {
			target = new WeakReference<BaseHandler>(handler);
		}

		@Override
		public void onCallback(boolean isSuccessful, String url, String msg,
				Object data) {
			// Message.obtain reuses a pooled Message instead of allocating a new one.
			Message message = Message.obtain();
			if (isSuccessful) {
				message.what = whatConfig;

				ConfigResultData config = (ConfigResultData) data;
				if (config != null && config.data != null) {
					// 版本号去掉点后转为数字
					String versionName = config.data.version.replace(".", "");
					// Dots are stripped and the rest is parsed as a number, e.g. version "2.3.1"
					// gives "231" and versionCode 231. The version must hold only digits and dots,
					// or parseLong throws.
					config.data.versionCode = Long.parseLong(versionName);
					// 更新AppNetConfig实体类数据
					AppNetConfig.getInstance().updateInfo(config.data);
					// The start page is the payload, handed to the target's onMessage.
					message.obj = config.data.startPage;
				}
			} else {
				message.what = whatConfigFail;
			}
			// If the handler has already been collected, the result is dropped. The config has
			// still been applied to AppNetConfig above.
			if (target.get() != null) {
				target.get().dispatch(message);
			}
		}
	}

	public static class ReportDeviceCallback implements ResultCallback {
		private WeakReference<BaseHandler> target;

		public ReportDeviceCallback(BaseHandler handler) {
			target = new WeakReference<BaseHandler>(handler);
		}

		@Override
		public void onCallback(boolean isSuccessful, String url, String msg,
				Object data) {
			// The response data is ignored here; only the success flag decides the code.
			Message message = Message.obtain();
			if (isSuccessful) {
				message.what = whatReport;
			} else {
				message.what = whatReportFail;
			}
			if (target.get() != null) {
				target.get().dispatch(message);
			}
		}
	}
}
