/*
 * Loads recommended rooms for a LiveRecommendView. LiveRecommendCallback turns the HTTP result
 * into a Message posted to the presenter. handleMessage then splits a successful LiveRecommendBean
 * into the room list and the total and unused machine counts. A failure reaches the view as a null
 * list with the server message.
 */
package and.zhima.jiaduobao.live.presenter;

import and.zhima.jiaduobao.base.presenter.BasePresenter;
import and.zhima.jiaduobao.live.model.LiveRecommendBean;
import and.zhima.jiaduobao.live.view.LiveRecommendView;

import android.os.Message;

import cn.efeizao.feizao.net.http.callback.ResultCallback;

import java.lang.ref.WeakReference;

/**
 * <p> 房间推荐的数据处理
 */
public class LiveRecommendPresenter extends BasePresenter<LiveRecommendView> {

    private static final int WHAT_RECOMMEND_OK = 1;
    private static final int WHAT_RECOMMEND_FAIL = -1;

    public LiveRecommendPresenter(LiveRecommendView callback) {
        // The base is built without a view, and the view is attached only after the base
        // constructor has run.
        super();
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case WHAT_RECOMMEND_OK: {
                LiveRecommendBean recommendBean = (LiveRecommendBean) msg.obj;
                // A success without a bean changes nothing. The list is delivered only when
                // present, but the machine counts are reported on every success with a bean.
                if (recommendBean == null) break;
                if (recommendBean.liveInfoBeans != null)
                    callback.onRecommendList(recommendBean.liveInfoBeans, null);
                callback.onMachineCount(recommendBean.totalCount, recommendBean.unUseCount);
                break;
            }
            case WHAT_RECOMMEND_FAIL: {
                // A failure reports only on the list path with the message; onMachineCount is not
                // called, so the view gets no new counts.
                callback.onRecommendList(null, (String) msg.obj);
            }
        }
    }

    public static class LiveRecommendCallback implements ResultCallback {

        /**
         * A weak reference keeps a pending request from holding the presenter alive; if the
         * presenter has been collected, the result is dropped.
         */
        private WeakReference<BasePresenter> presenterRef;

        public LiveRecommendCallback(BasePresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onCallback(boolean isSuccess, String code, String msg, Object result) {
            Message message = Message.obtain();
            if (isSuccess) {
                message.what = WHAT_RECOMMEND_OK;
                // A null result leaves obj null, which handleMessage treats as a success with
                // nothing to show.
                LiveRecommendBean bean = (LiveRecommendBean) result;
                if (bean != null) message.obj = bean;
            } else {
                message.what = WHAT_RECOMMEND_FAIL;
                // On failure only the message text is sent, and the code is not passed on.
                message.obj = msg;
            }
            if (presenterRef.get() != null) presenterRef.get().sendMessage(message);
        }
    }
}
