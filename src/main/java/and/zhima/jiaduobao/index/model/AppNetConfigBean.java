/*
 * Holds app configuration read by Gson: version and upgrade details, a start page string, and a
 * Cate holding a tag list and a default tag id.
 */
package and.zhima.jiaduobao.index.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppNetConfigBean {

    public String version;

    public long versionCode;

    @SerializedName("upgrade_text")
    public String upgradeText;

    public boolean upgrade;

    @SerializedName("upgrade_type")
    public int upgradeType;

    @SerializedName("upgrade_link")
    public String upgradeLink;

    public Cate cate;

    @SerializedName("start_page")
    public String startPage;




    public class Cate {

        /**
         * The JSON key default is a Java keyword, so SerializedName maps it to defaultTagId.
         */
        @SerializedName("default")
        public int defaultTagId;

        @SerializedName("list")
        public List<TagBean> tagList;

    }



}
