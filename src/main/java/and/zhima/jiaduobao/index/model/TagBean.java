/*
 * Holds a tag id and name, either built through the constructor or read by Gson from the keys id
 * and name.
 */
package and.zhima.jiaduobao.index.model;

import com.google.gson.annotations.SerializedName;

public class TagBean {


    public TagBean(int id, String name) {
        this.tagId = id;
        this.tagName = name;
    }

    @SerializedName("id")
    public int tagId;
    @SerializedName("name")
    public String tagName;
}
