/*
 * One machine with its ids, cover image and status code.
 */
package and.zhima.jiaduobao.live.model;

import java.io.Serializable;

/**
 * 娃娃机。status: 0 空闲，1 使用中，10 停用
 */
public class MachineBean implements Serializable {

    public String id;

    public String deviceId;

    public int status;

    public String cover;
}
