/*
 * Gathers the event list a camera sends in several packets for one requested time range. start
 * resets shared state, runs EventResponseTask on a cached pool and arms a 60 s timeout;
 * receivePacket queues raw packets from another thread. The task drains the queue, skips repeated
 * packet ids, parses 12-byte records, keeps those inside the range and, once a packet with data[1]
 * equal to 1 arrives, sorts the list, cancels the timeout and reports through IEventListCallBack.
 * If the timeout fires first, it reports a copy of what was gathered with both flags true. The
 * volatile receiving flag is shared by start, stop, the timeout and the task loop.
 */
package com.briririo.cameramodule.camera;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.briririo.cameramodule.callback.IEventListCallBack;
import com.briririo.cameramodule.resp.EventPosinfo;
import com.briririo.cameramodule.util.CalendarUtil;
import com.briririo.util.log.ViseLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class EventReceiveTask {

    private BlockingQueue<byte[]> packetQueue;
    private ExecutorService executor;
    /**
     * Ids of packets already parsed in the current request, used to drop resent packets.
     */
    private List<Integer> receivedIds;
    private volatile boolean receiving;
    /**
     * startTime and endTime are in seconds, matching the record times compared against them.
     */
    private long startTime;
    private long endTime;
    private IEventListCallBack callback;
    @SuppressLint("HandlerLeak")
    private Handler timeoutHandler;
    /**
     * Delay before the timeout reports partial results.
     */
    private final int timeoutMillis = 60000;
    private List<EventPosinfo> events = new ArrayList<>();
    private TimeZone timeZone;

    /**
     * Builds a label for log lines only; an unmatched type keeps the default text plus the numeric
     * type.
     */
    private String eventTypeName(int eventType) {
        String eventTitle = "空白事件";
        if (IOContolRef.APP_NOTIFICATION_RESP.EVENT_PROPERTY_MOTIOM == eventType) {
            eventTitle = "动作事件";
        } else if (IOContolRef.APP_NOTIFICATION_RESP.EVENT_PROPERTY_PIR == eventType) {
            eventTitle = "PIR事件";
        } else if (IOContolRef.APP_NOTIFICATION_RESP.EVENT_PROPERTY_SOUND == eventType) {
            eventTitle = "声音事件";
        } else if (IOContolRef.APP_NOTIFICATION_RESP.EVENT_PROPERTY_DOOR == eventType) {
            eventTitle = "门磁事件";
        } else if (IOContolRef.APP_NOTIFICATION_RESP.EVENT_PROPERTY_FULL == eventType) {
            eventTitle = "全时录像";
        }
        return eventTitle + " type : " + eventType;
    }

    public EventReceiveTask() {
        packetQueue = new LinkedBlockingQueue<byte[]>();
        executor = Executors.newCachedThreadPool();
        receivedIds = new CopyOnWriteArrayList<Integer>();
        // Handler() binds to the constructing thread's Looper, so that thread must have one and
        // the timeout Runnable runs there.
        timeoutHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Cancels the pending timeout; the task loop ends at its next check of receiving.
     */
    public void stop() {
        timeoutHandler.removeCallbacksAndMessages(null);
        receiving = false;
    }

    /**
     * startTime and endTime bound every accepted record; endTime + 1 is allowed and later clamped
     * to endTime.
     */
    public void start(long startTime, long endTime, TimeZone timeZone, IEventListCallBack callback) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.callback = callback;
        this.timeZone = timeZone;

        // Clears the queue and seen ids and replaces the list before the task is created, so the
        // new task binds to the fresh list and earlier packets or ids do not leak into this
        // request.
        packetQueue.clear();
        receivedIds.clear();
        events = new ArrayList<>();

        receiving = true;
        executor.execute(new EventResponseTask());
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }

        // Timeout report: receiving is cleared and a copy of the list is passed with both flags
        // true.
        timeoutHandler.postDelayed(new Runnable() {
            public void run() {
                receiving = false;
                ViseLog.i("Event List request timeout");
                List<EventPosinfo> result;
                synchronized (events) {
                    result = new ArrayList<>(events);
                }
                EventReceiveTask.this.callback.eventListResp(result, true, true);
            }
        }, timeoutMillis);
    }

    public void receivePacket(byte[] data) {
        packetQueue.add(data);
    }

    public boolean isRunning() {
        return receiving;
    }

    private class EventResponseTask implements Runnable {
        /**
         * Binds to the list present when the task is created, so a later start replacing the field
         * leaves this task's list unchanged.
         */
        private final List<EventPosinfo> events = EventReceiveTask.this.events;

        @Override
        public void run() {
            // Polls the queue without blocking until receiving is cleared by stop, the timeout or
            // the final packet.
            while (receiving) {
                byte eventId;
                try {
                    if (packetQueue.isEmpty()) {
                        continue;
                    }
                    byte[] data = packetQueue.remove();
                    eventId = data[0];
                    if (receivedIds.contains((int) eventId)) {
                        ViseLog.i("重复事件包，丢弃 ： " + eventId);
                        continue;
                    } else {
                        receivedIds.add((int) eventId);
                        ViseLog.i("正在接受第：" + eventId + " 个 包");
                    }
                    // Header layout: byte 0 packet id, byte 1 end marker, byte 2 record count,
                    // byte 3 more-data flag, a short at offset 4 with the zone offset in minutes,
                    // records from offset 8.
                    byte maxIndex = data[1];
                    byte pakCount = data[2];
                    byte hasNext = data[3];
                    TimeZone zone;
                    int timeZoneOffset;
                    short mEventOffset = ByteArrayConverter.readShort(data, 4);
                    // Offsets in whole hours are used: 480 gives 28800 s. Others, such as 330,
                    // fall back to the zone passed to start.
                    if ((mEventOffset % 60) == 0) {
                        zone = CalendarUtil.getTimeZone(mEventOffset * 60);
                        timeZoneOffset = mEventOffset * 60;
                    } else {
                        ViseLog.e("事件列表时区 mEventOffset = " + mEventOffset + " 设备时区:" + (EventReceiveTask.this.timeZone.getRawOffset() / 1000));
                        zone = EventReceiveTask.this.timeZone;
                        timeZoneOffset = EventReceiveTask.this.timeZone.getRawOffset() / 1000;
                    }
                    // Record i starts at 8 + 12*i: start time at +0, end time at +4, event type at
                    // +8; for i = 2 that is offsets 32, 36 and 40.
                    for (int i = 0; i < pakCount; ++i) {
                        EventPosinfo posinfo = new EventPosinfo();
                        long starttime = ByteArrayConverter.readUnsignedInt(data, 8 + i * 12);
                        long endtime = ByteArrayConverter.readUnsignedInt(data, 12 + i * 12);
                        // Kept only when both times lie in [startTime, endTime + 1], start
                        // precedes end and both are positive.
                        if (starttime >= startTime && starttime <= (endTime + 1)) {
                            if (endtime >= startTime && endtime <= endTime + 1) {
                                if (starttime < endtime && starttime > 0 && endtime > 0) {
                                    byte eventproperty = data[16 + i * 12];
                                    ViseLog.e("TimeZone: " + timeZoneOffset + " starttime: " + CalendarUtil.getDateByMillis(zone, starttime * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")) +
                                            " endtime: " + CalendarUtil.getDateByMillis(zone, endtime * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")) + "  事件类型 ： " + eventTypeName(eventproperty));

                                    Calendar calendar = CalendarUtil.getInstance(zone);
                                    calendar.setTimeInMillis(starttime * 1000);
                                    // Seconds since local midnight in the chosen zone: 13:05:10
                                    // gives 13*3600 + 5*60 + 10 = 47110.
                                    int starttimeInSecond = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
                                    // An end exactly one second past the range is pulled back to
                                    // endTime before its seconds-of-day are computed.
                                    if (endtime == endTime + 1) {
                                        endtime = endtime - 1;
                                    }
                                    calendar.setTimeInMillis(endtime * 1000);
                                    int endTimeInSecond = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
                                    posinfo.setStstarttime(starttime);
                                    posinfo.setStendtime(endtime);
                                    posinfo.setEndTimeInSecond(endTimeInSecond);
                                    posinfo.setStartTimeInSecond(starttimeInSecond);
                                    posinfo.setEventproperty(eventproperty);
                                    posinfo.setmEventOffest(timeZoneOffset);
                                    synchronized (events) {
                                        events.add(posinfo);
                                    }
                                } else {
                                    ViseLog.e("过滤不符合时间的记录 starttime: " + CalendarUtil.getDateByMillis(zone, endtime * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                                }
                            } else {
                                ViseLog.e("过滤不符合时间的记录 endTime: " + CalendarUtil.getDateByMillis(zone, endtime * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                            }
                        } else {
                            ViseLog.e("过滤不符合时间的记录 starttime: " + CalendarUtil.getDateByMillis(zone, starttime * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                        }
                    }
                    // Only the packet whose end marker is 1 finishes the request; records from
                    // other packets are kept and the loop goes on.
                    if (maxIndex != 1) {
                        continue;
                    }
                    synchronized (events) {
                        Collections.sort(events);
                    }
                    ViseLog.i("查询结束，返回总个数: " + events.size());
                    if (!events.isEmpty()) {
                        ViseLog.i("最开始时间: " + CalendarUtil.getDateByMillis(EventReceiveTask.this.timeZone, events.get(0).getStstarttime() * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                        ViseLog.i("最结尾时间: " + CalendarUtil.getDateByMillis(EventReceiveTask.this.timeZone, events.get(events.size() - 1).getStendtime() * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                    }
                    // Cancelling first keeps the timeout from reporting a second time; the
                    // callback gets the list itself, where the timeout passes a copy.
                    timeoutHandler.removeCallbacksAndMessages(null);
                    if (callback != null) {
                        callback.eventListResp(events, hasNext == 1, false);
                    }
                    receiving = false;
                    break;
                } catch (Exception e) {
                    ViseLog.e(e.getMessage());
                }
            }
        }
    }
}
