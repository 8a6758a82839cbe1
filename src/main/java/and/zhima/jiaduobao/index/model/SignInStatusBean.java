/*
 * Holds sign-in status: a title and subtitle, a checked flag, a reset time string and a list of
 * per-day rewards.
 */
package and.zhima.jiaduobao.index.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignInStatusBean {


    public String title;

    @SerializedName("sub_title")
    public String subTitle;

    public boolean checked;

    @SerializedName("reset_time")
    public String resetTime;

    @SerializedName("reward_list")
    public List<RewardListBean> rewardList;



    public static class RewardListBean {

        /**
         * Read from the JSON key day.
         */
        @SerializedName("day")
        public int dayX;

        public int reward;

        public boolean checked;

        public String icon;

    }

}
