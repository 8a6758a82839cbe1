/*
 * Holds a sign-in result: the checked_days count and a balance.
 */
package and.zhima.jiaduobao.index.model;

import com.google.gson.annotations.SerializedName;

public class SignInBean {

    @SerializedName("checked_days")
    public int day;

    public long balance;
}
