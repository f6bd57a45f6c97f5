package com.briririo.cameramodule.callback;

import com.briririo.cameramodule.resp.EventPosinfo;

import java.util.List;

/**
 * 事件查询接口
 */
public interface IEventListCallBack {


    //isOk:查询是否成功、moreEvent:是否有更多事件
    void eventListResp(List<EventPosinfo> eventPosinfos, boolean isOk, boolean moreEvent);

}
