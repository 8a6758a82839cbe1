/*
 * Callback interface through which a room's info result is delivered to whoever requested it.
 */
package and.zhima.jiaduobao.common.listener;

import and.zhima.jiaduobao.index.model.LiveRoomInfoBean;

/**
 * Receives the room info of one room, requested by its id.
 */
public interface RoomInfoCallback {

    void onRoomInfo(LiveRoomInfoBean roomInfo);
}
