/*
 * Turns a page of alarm records into a flat list of section entries for a sectioned list: a header
 * per day, then that day's records. Both public entry points first call refreshDateCounts, which
 * clears or continues the output list and rebuilds the caller's date-to-count map. They then walk
 * that map in its iteration order and take records from the input list in sequence. When a page is
 * appended and its first day was counted on the previous page, no new header is written, so the
 * day continues under the old header.
 */
package com.melteren.watermeter.util;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.melteren.watermeter.family.device.activity.product.bean.BaseAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.family.device.activity.product.bean.SmartLockSection;
import com.melteren.watermeter.family.device.activity.product.bean.UnlockRecord;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AlarmSectionGrouper {

    /**
     * Position of a record within its day's run, stamped on the bean by regroupAlarms: alone,
     * first, between, or last.
     */
    private static final int TYPE_SINGLE = 0;
    private static final int TYPE_FIRST = 1;
    private static final int TYPE_MIDDLE = 2;
    private static final int TYPE_LAST = 3;

    private static AlarmSectionGrouper INSTANCE = new AlarmSectionGrouper();

    private AlarmSectionGrouper() {
    }

    public static AlarmSectionGrouper getInstance() {
        return INSTANCE;
    }

    /**
     * Records are consumed in list order, so the map must yield days in the order the records
     * appear, and each day's records must be adjacent. M must be SmartLockSection and every T an
     * UnlockRecord, or the record cast throws ClassCastException.
     */
    public <T extends BaseAlarmBean, M extends SectionEntity<T>>
    void groupAlarms(List<T> alarmList, List<M> mList,
                     Map<String, Integer> dateCountMap,
                     boolean append) {
        if (alarmList == null || alarmList.size() == 0)
            return;

        String outOfData = refreshDateCounts(alarmList, mList, dateCountMap, append);

        int index = 0;

        for (Map.Entry<String, Integer> entry : dateCountMap.entrySet()) {
            String date = entry.getKey();
            Integer count = entry.getValue();
            if (count == null || count == 0)
                continue;
            // A null date gets no header, but its records are still added.
            if (date != null && !date.equals(outOfData)) {
                // 每天插入一个分组头，接着上一页同一天的除外
                mList.add((M) new SmartLockSection(true, "", date, DateUtils.weekdayName(date)));
            }
            for (int i = 0; i < count; i++) {
                if (index < alarmList.size()) {
                    T t = alarmList.get(index);

                    mList.add((M) new SmartLockSection((UnlockRecord) t));

                    index++;
                }
            }
        }
    }


    /**
     * Same pass as groupAlarms, but it emits MySection entries and stamps each record with a TYPE_
     * position so one day's records can be drawn as a connected run.
     */
    public <T extends BaseAlarmBean, M extends SectionEntity>
    void regroupAlarms(List<T> alarmList, List<M> mList,
                       Map<String, Integer> dateCountMap,
                       boolean append) {
        if (alarmList == null || alarmList.size() == 0)
            return;

        String outOfData = refreshDateCounts(alarmList, mList, dateCountMap, append);

        buildSections(alarmList, mList, dateCountMap, outOfData);
    }

    private <T extends BaseAlarmBean, M extends SectionEntity<T>>
    void buildSections(List<T> alarmList, List<M> mList,
                       Map<String, Integer> dateCountMap, String outOfData) {

        int j = 0;

        for (Iterator iterator = dateCountMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String date = (String) entry.getKey();
            Integer count = (Integer) entry.getValue();
            // Unlike groupAlarms, entries with a null date are skipped without consuming records;
            // the day's first record is then taken with no bounds check.
            if (date == null || count == null || count == 0)
                continue;
            T firstAlarm = alarmList.get(j++);

            // 本页第一天的数据和末页数据同一天的处理方式
            if (date.equals(outOfData)) {
                // Continuing day: no header and no TYPE_FIRST, because the run started on the
                // previous page. Every record is middle except the last, so count 2 gives middle,
                // last, and count 1 gives just last.
                int i, k = 0;
                for (i = 0, k = j; i < count; i++) {
                    T alarm;
                    if (i == 0 || k < alarmList.size()) {
                        if (i == 0) {
                            alarm = firstAlarm;
                        } else {
                            alarm = alarmList.get(k++);
                        }
                        if (i == count - 1) {
                            alarm.setType(TYPE_LAST);
                        } else {
                            alarm.setType(TYPE_MIDDLE);
                        }
                        mList.add((M) new MySection(alarm));
                    }
                }
                // Moves the read position past this day's records so the next day starts at the
                // right index.
                j = k;
            } else {
                mList.add((M) new MySection(true, date));
                if (count == 1) {
                    firstAlarm.setType(TYPE_SINGLE);
                    mList.add((M) new MySection(firstAlarm));
                } else {
                    firstAlarm.setType(TYPE_FIRST);
                    mList.add((M) new MySection(firstAlarm));
                    for (int i = 1; i < count; i++) {
                        if (j < alarmList.size()) {
                            T alarm = alarmList.get(j++);
                            if (i == count - 1) {
                                alarm.setType(TYPE_LAST);
                            } else {
                                alarm.setType(TYPE_MIDDLE);
                            }
                            mList.add((M) new MySection(alarm));
                        }
                    }
                }
            }
        }
    }

    private <T extends BaseAlarmBean, M extends SectionEntity>
    String refreshDateCounts(List<T> alarmList,
                             List<M> mList, Map<String, Integer> dateCountMap, boolean append) {
        String outOfData = null;

        if (!append) {
            mList.clear();
        } else {
            // The first 10 characters of the alarm time are the day key, and shorter strings
            // throw. The map still holds the previous page's counts here because it is cleared
            // only below.
            String date = alarmList.get(0).getAlarmTime().substring(0, 10);
            Integer count = dateCountMap.get(date);
            if (count != null) {
                // 取中间页面的最后一天与新读入数据的首天的日期信息
                outOfData = date;

                // Expects mList to end with a record entry, not a header. The old tail is retyped
                // because its day now goes on: a lone record (count 1, SINGLE) becomes FIRST, and
                // a closing LAST becomes MIDDLE.
                M m = mList.get(mList.size() - 1);
                if (count == 1) {
                    ((BaseAlarmBean) m.t).setType(TYPE_FIRST);
                } else {
                    ((BaseAlarmBean) m.t).setType(TYPE_MIDDLE);
                }
            }
        }

        // Counts cover only this page. For example, records on days A, A, B give A=2, B=1.
        dateCountMap.clear();

        for (T data : alarmList) {
            String key = data.getAlarmTime().substring(0, 10);
            Integer count = dateCountMap.get(key);
            if (count == null) {
                dateCountMap.put(key, 1);
            } else {
                dateCountMap.put(key, count + 1);
            }
        }
        return outOfData;
    }

}
