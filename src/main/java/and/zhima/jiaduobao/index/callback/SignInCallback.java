/*
 * Declares the callback that delivers a sign-in result bean together with a message.
 */
package and.zhima.jiaduobao.index.callback;

import and.zhima.jiaduobao.base.callback.BaseCallback;
import and.zhima.jiaduobao.index.model.SignInBean;

public interface SignInCallback extends BaseCallback {

    void showSignIn(SignInBean signInBean, String msg);
}
