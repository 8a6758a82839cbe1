/*
 * Builds and sends the home-screen HTTP requests. Each static method resolves an endpoint with
 * NetConfig.buildUrl and wraps the caller's ResultCallback in a TypedCallback. It then puts any
 * query parameters into the request's params map and hands the request to the inherited
 * sendCookieHttps. No method returns a value, so the caller learns the outcome only through the
 * callback it passed in. Only registerDevice does work before sending: it RSA-encrypts its three
 * identifiers with a public key read from the app cache.
 */
package and.zhima.jiaduobao.index;

import and.zhima.jiaduobao.common.config.NetConfig;
import and.zhima.jiaduobao.index.model.BroadcastMessageData;
import and.zhima.jiaduobao.index.model.SignInBean;
import and.zhima.jiaduobao.index.model.SignInStatusBean;
import and.zhima.jiaduobao.index.model.http.ConfigResultData;
import and.zhima.jiaduobao.index.model.http.InfoResultData;
import and.zhima.jiaduobao.index.model.http.InviteUserCodeResultData;
import and.zhima.jiaduobao.index.model.http.LiveListResultData;
import and.zhima.jiaduobao.index.model.http.SystemInfoResultData;
import and.zhima.jiaduobao.index.model.http.WeekMonthCardData;
import and.zhima.jiaduobao.network.http.BusinessUtils;

import android.content.Context;

import cn.efeizao.feizao.net.http.BaseRequest;
import cn.efeizao.feizao.net.http.ParamRequest;
import cn.efeizao.feizao.net.http.UrlRequest;
import cn.efeizao.feizao.net.http.callback.ResultCallback;
import cn.efeizao.feizao.net.http.callback.TypedCallback;

import com.efeizao.feizao.FeizaoApp;
import com.efeizao.feizao.common.Utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Keeps no state of its own; it extends BusinessUtils only to reach sendCookieHttps, which every
 * method here ends by calling.
 */
public class IndexApi extends BusinessUtils {
	/**
	 * 获取客户端配置
	 * 
	 * @param activity
	 * @param callback
	 */
	public static void getConfig(Context activity,
			ResultCallback callback) {
		String url = NetConfig.buildUrl(NetConfig.APP_CONFIG_PATH);
		// Passing ConfigResultData.class lets TypedCallback hand the caller a parsed
		// ConfigResultData rather than raw data.
		BaseRequest urlRequestParams = new UrlRequest(new TypedCallback<ConfigResultData>(
				callback, ConfigResultData.class), url);
		// The platform is sent as a fixed value and is the only parameter of the config request.
		urlRequestParams.params.put("platform", "android");
		sendCookieHttps(activity, urlRequestParams);
	}

	/**
	 * 提交客户端用户设备信息
	 * 
	 * @param context
	 * @param deviceId
	 * @param mac
	 * @param imei
	 * @param callback
	 */
	public static void registerDevice(Context context,
			String deviceId, String mac, String imei,ResultCallback callback) {
		try {
			// The key is looked up in FeizaoApp's cache under "public_key" for each of the three
			// calls, so all three values are encrypted with the same cached key.
			String encryptDeviceId = Utils.rsaEncrypt(
					(String) FeizaoApp.getCacheData("public_key"),
					deviceId);
			String encryptMac = Utils.rsaEncrypt(
					(String) FeizaoApp.getCacheData("public_key"), mac);
			String encryptImei = Utils.rsaEncrypt(
					(String) FeizaoApp.getCacheData("public_key"), imei);

			// Only the encrypted strings go into the parameters, so the raw deviceId, mac and imei
			// never appear in the request.
			Map<String, String> params = new HashMap<String, String>();
			params.put("deviceId", encryptDeviceId);
			params.put("mac", encryptMac);
			params.put("imei", encryptImei);

			String url = NetConfig.buildUrl(NetConfig.REPORT_DEVICE_ID_PATH);
			// No result class is given to TypedCallback here, unlike the requests whose responses
			// are parsed into a typed model.
			BaseRequest urlRequestParams = new UrlRequest(new TypedCallback<>(
					callback), url);
			urlRequestParams.params.putAll(params);
			sendCookieHttps(context, urlRequestParams);
		} catch (NoSuchAlgorithmException e) {
			// Any of these crypto failures only prints a stack trace: no request is sent and the
			// callback is never invoked, so the caller gets no result at all.
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注册Jpush的Registration_id
	 * 
	 * @param activity
	 * @param callback
	 * @param registration_id
	 */
	public static void registerPushId(Context activity,
			ResultCallback callback, String registration_id) {
		String url = NetConfig.buildUrl(NetConfig.REPORT_JPUSH_ID_PATH);

		Map<String, String> params = new HashMap<String, String>();
		// The push registration id is sent as given, with no encryption, unlike the identifiers in
		// registerDevice.
		params.put("registration_id", registration_id);
		BaseRequest urlRequestParams = new UrlRequest(new TypedCallback<>(
				callback), url);
		urlRequestParams.params.putAll(params);
		sendCookieHttps(activity, urlRequestParams);
	}

	/**
	 * 获取直播列表
	 * @param context
	 * @param page 当前页码
	 * @param pageSize 分页大小，为0时取默认值20
	 * @param cateId  分类Id
	 * @param callback
	 */
	public static void getLiveList(Context context, int page,
			int pageSize, int cateId, ResultCallback callback) {
		String url = NetConfig.buildUrl(NetConfig.LIVE_LIST_PATH);
		ParamRequest request = new UrlRequest(
				new TypedCallback<LiveListResultData>(callback, LiveListResultData.class),
				url);
		// Numbers go into the params map as decimal strings because the map only holds strings.
		request.params.put("page", String.valueOf(page));
		request.params.put("cateid", String.valueOf(cateId));
		// A pageSize of 0 means the default of 20, and any other value, negatives included, passes
		// through unchanged. Example: getLiveList(ctx, 2, 0, 5, cb) sends page=2, cateid=5,
		// pagesize=20.
		pageSize = (pageSize == 0) ? 20 : pageSize;
		request.params.put("pagesize", String.valueOf(pageSize));
		sendCookieHttps(context,request);
	}

	/**
	 * 获取Banner、分享信息
	 * @param context
	 * @param callback
	 */
	public static void getInfo(Context context, ResultCallback callback) {
		String url = NetConfig.buildUrl(NetConfig.APP_INDEX_PATH);
		// Sends no parameters; the response is parsed into InfoResultData for the callback.
		sendCookieHttps(context,
				new UrlRequest(new TypedCallback<InfoResultData>(
						callback, InfoResultData.class),url));
	}

	/**
	 * 获取消息箱系统信息列表接口
	 *
	 * @param context
	 * @param page
	 * @param callback
	 */
	public static void getSystemInfo(Context context, int page,
			ResultCallback callback) {
		String url = NetConfig.buildUrl(NetConfig.MAILBOX_LIST_PATH);
		ParamRequest request = new UrlRequest(
				new TypedCallback<SystemInfoResultData>(callback, SystemInfoResultData.class),
				url);
		// Only the page number is sent; the page size is left to the server.
		request.params.put("page", String.valueOf(page));
		sendCookieHttps(context,request);
	}

	/**
	 * 获取邀请码接口
	 * @param context
	 * @param callback
	 */
	public static void getInviteUserCode(Context context, ResultCallback callback) {
		String url = NetConfig.buildUrl(NetConfig.INVITE_EMIT_PATH);
		sendCookieHttps(context, new UrlRequest(
				new TypedCallback<InviteUserCodeResultData>(callback, InviteUserCodeResultData.class),url));
	}

	/**
	 * Sends no parameters; the response is parsed directly into SignInStatusBean rather than into
	 * a wrapper result class.
	 */
	public static void getSignInStatus(Context context, ResultCallback callback) {
		String url = NetConfig.buildUrl(NetConfig.CHECKIN_STATUS_PATH);
		sendCookieHttps(context,
				new UrlRequest(new TypedCallback<SignInStatusBean>(
						callback, SignInStatusBean.class),url));
	}

	/**
	 * Same shape as getSignInStatus, but it calls DAILY_CHECKIN_PATH and parses the response into
	 * SignInBean.
	 */
	public static void getSignIn(Context context, ResultCallback callback) {
		String url = NetConfig.buildUrl(NetConfig.DAILY_CHECKIN_PATH);
		sendCookieHttps(context,
				new UrlRequest(new TypedCallback<SignInBean>(
						callback, SignInBean.class),url));
	}

	/**
	 * 获取广播信息列表
	 * @param context
	 * @param time 时间
	 * @param callback
	 */
	public static void getBroadcastMessages(Context context, long time, ResultCallback callback) {
		String url = NetConfig.buildUrl(NetConfig.APP_NOTIFY_PATH);
		ParamRequest request = new UrlRequest(
				new TypedCallback<BroadcastMessageData>(callback, BroadcastMessageData.class),
				url);
		// The long is sent as its decimal text, e.g. 1500 becomes "1500"; no date formatting is
		// applied.
		request.params.put("time", String.valueOf(time));
		sendCookieHttps(context,request);
	}

	/**
	 * 获取周月卡信息
	 * @param context
	 * @param callback
	 */
	public static void getWeekMonthCard(Context context, ResultCallback callback) {
		// Sends no parameters; the response is parsed into WeekMonthCardData.
		String url = NetConfig.buildUrl(NetConfig.REBATE_STATUS_PATH);
		sendCookieHttps(context,
				new UrlRequest(new TypedCallback<WeekMonthCardData>(
						callback, WeekMonthCardData.class),url));
	}

}
