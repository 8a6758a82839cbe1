/*
 * Carries settings for opening a web page: a url, a title, share and payment flags, and a
 * ShareBean created with each instance.
 */
package and.zhima.jiaduobao.index.model;

import java.io.Serializable;

/**
 * 跳转h5时需要传的东西
 *
 */

public class WebBundleBean implements Serializable {

    public boolean isNotShare = true;
    public boolean isBind;
    //判断是否是微信直接支付
    public boolean wxPaySucc = false;
    //分享资料
    public ShareBean shareBean = new ShareBean();
    public String url;
    public String title;


}
