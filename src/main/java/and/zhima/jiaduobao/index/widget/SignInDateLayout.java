/*
 * Compound view that inflates its own layout and fills it from one reward entry of the sign-in
 * status.
 */
package and.zhima.jiaduobao.index.widget;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.common.image.ImageLoader;
import and.zhima.jiaduobao.index.model.SignInStatusBean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One day of the sign-in week: the day, its reward icon and coins, and a mark once signed.
 */
public class SignInDateLayout extends LinearLayout {

    private TextView tvDay;
    private ImageView ivIcon;
    private TextView tvReward;
    private TextView tvSigned;

    public SignInDateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_signin_date, this, true);
        tvDay = (TextView) findViewById(R.id.tv_signin_date_day);
        ivIcon = (ImageView) findViewById(R.id.iv_signin_date_icon);
        tvReward = (TextView) findViewById(R.id.tv_signin_date_reward);
        tvSigned = (TextView) findViewById(R.id.tv_signin_date_signed);
    }

    public void bindReward(SignInStatusBean.RewardListBean reward) {
        // dayX and reward fill the format arguments of their two string resources.
        tvDay.setText(getContext().getString(R.string.index_signin_date_day, reward.dayX));
        tvReward.setText(getContext().getString(R.string.index_signin_date_reward, reward.reward));
        ImageLoader.getInstance().display(getContext(), ivIcon, reward.icon);
        // This only sets, never clears: binding an unchecked reward leaves an earlier mark in
        // place.
        if (reward.checked) {
            markSigned();
        }
    }

    public void markSigned() {
        // setSelected also passes the selected state down to the children, so their state-list
        // drawables switch together.
        setSelected(true);
        tvSigned.setVisibility(View.VISIBLE);
    }
}
