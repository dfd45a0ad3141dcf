/*
 * Adds and removes events in the system calendar through the calendar content provider. addEvent
 * first gets a calendar id from getOrCreateCalendarId, which takes the first row of the calendars
 * table. If that table is empty, it inserts a local calendar in sync-adapter mode and queries
 * again. addEvent then inserts a ten-minute event and a five-minute alert reminder for it.
 * deleteEventsByTitle scans every event row and deletes each one whose title equals the given
 * text. Provider errors are logged and reported as false or -1 rather than thrown.
 */
package com.zaltatro.android.child.helper;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.zaltatro.common.utils.KGLog;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日历实现工具类
 */
public class CalendarHelper {

    /**
     * Raw content URIs for the calendars, events and reminders tables, parsed again at each use.
     */
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";

    /**
     * Values written into a newly created calendar; the account name and type are also sent as
     * query parameters on the insert URI, so the two must match.
     */
    private static String calendarName = "示例日历";
    private static String accountName = "示例日历";
    private static String accountType = "示例日历";
    private static String displayName = "示例日历";


    /**
     * 如果有已经存在的日历就获取，没有就创建一个
     *
     * @param context 上下文
     * @return 当前账户的ID
     */
    private static int getOrCreateCalendarId(Context context) {

        // This is the id of the first calendar row on the device, which need not be the calendar
        // created by insertCalendar.
        int id = queryCalendarId(context);
        if (id >= 0)
            return id;

        //负数表示插入失败
        if (insertCalendar(context) >= 0)
            return queryCalendarId(context);

        // Reached when insertCalendar returned -1 (null URI or exception).
        return -1;
    }

    /**
     * 获取日历ID
     *
     * @param context 上下文
     * @return ID
     */
    private static int queryCalendarId(Context context) {

        Cursor cursor = null;
        try {

            // No projection or selection, so all columns of all calendars are read and only the
            // first row is used.
            cursor = context.getContentResolver().query(Uri.parse(calendarsUri), null, null, null, null);
            if (cursor != null) {

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
                }
            }
        } catch (Exception e) {
            KGLog.e(e);
        } finally {
            // Closing in finally also covers the early return from inside the try.
            if (cursor != null)
                cursor.close();
        }

        // -1 means a null cursor, an empty calendars table or an exception.
        return -1;
    }

    /**
     * 创建一个新的用户日历
     *
     * @param context 上下文
     */
    private static long insertCalendar(Context context) {

        // The new calendar takes the device's default zone, while events get a fixed zone in
        // addEvent.
        TimeZone timeZone = TimeZone.getDefault();

        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, calendarName);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName);
        // Visible, owner access and event syncing turned on so events added later appear to the
        // user.
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);


        // The provider only lets a sync adapter create calendars, so the URI carries
        // CALLER_IS_SYNCADAPTER=true plus the same account name and type as the values.
        Uri calendarUri = Uri.parse(calendarsUri);
        calendarUri = calendarUri.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true").appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName).appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType).build();

        try {

            Uri uri = context.getContentResolver().insert(calendarUri, value);
            // parseId reads the new row id from the last path segment of the returned URI.
            if (uri != null)
                return ContentUris.parseId(uri);

        } catch (Exception e) {
            KGLog.e(e);
        }

        // -1 is the failure value that getOrCreateCalendarId tests with >= 0.
        return -1;
    }

    /**
     * 往系统日历添加事件
     *
     * @param context     上下文
     * @param title       主标题
     * @param description 事件描述
     * @param startTime   开始时间，以毫秒为单位
     *
     * @return true 表示成功
     */
    public static boolean addEvent(Context context, String title, String description, long startTime) {

        if (context == null)
            return false;

        // This may create a calendar as a side effect even if the event insert later fails.
        int id = getOrCreateCalendarId(context);
        if (id < 0)
            return false;

        //设置开始时间
        Calendar calendar = Calendar.getInstance();
        // Passing through Calendar gives back the same instant, so startTimeUTC equals startTime.
        calendar.setTimeInMillis(startTime);
        Date start = calendar.getTime();
        long startTimeUTC = start.getTime();

        //加10分钟
        calendar.setTimeInMillis(startTime + 10 * 60 * 1000);
        // The end time is start plus 600000 ms: for startTime 1,000,000 the end is 1,600,000.
        Date end = calendar.getTime();
        long endTimeUTC = end.getTime();

        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DESCRIPTION, description);
        values.put(CalendarContract.Events.CALENDAR_ID, id);

        values.put(CalendarContract.Events.DTSTART, startTimeUTC);
        values.put(CalendarContract.Events.DTEND, endTimeUTC);
        // HAS_ALARM is set because a reminder row is inserted for this event below.
        values.put(CalendarContract.Events.HAS_ALARM, 1);
        // The zone is fixed rather than taken from the device, unlike the calendar's own zone.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");

        try {

            //插入事件
            Uri insertUri = context.getContentResolver().insert(Uri.parse(eventsUri), values);
            // A null URI means the event was not stored, so no reminder is attempted.
            if (insertUri == null)
                return false;

            //插入提醒
            ContentValues remindValues = new ContentValues();
            // The new event's id links the reminder row to the event.
            long eventId = ContentUris.parseId(insertUri);
            remindValues.put(CalendarContract.Reminders.EVENT_ID, eventId);
            remindValues.put(CalendarContract.Reminders.MINUTES, 5);//提前5分钟
            remindValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // True is returned only if both rows were inserted; if the reminder insert fails, the
            // event already stored remains and false is returned.
            Uri remindUri = context.getContentResolver().insert(Uri.parse(remindersUri), remindValues);

            if (remindUri != null)
                return true;

        } catch (Exception e) {
            KGLog.e(e);
        }
        return false;

    }

    /**
     * 根据事件主题来删除信息
     *
     * @param context 上下文
     * @param title   事件主题
     * @return 是否删除成功
     */
    public static boolean deleteEventsByTitle(Context context, String title) {

        if (context == null)
            return false;

        Cursor cursor = null;
        try {

            // All events in all calendars are scanned, not only those in the calendar used by
            // addEvent.
            cursor = context.getContentResolver().query(Uri.parse(eventsUri), null, null, null, null);
            if (cursor == null)
                return false;

            // An empty events table counts as success.
            if (cursor.getCount() <= 0)
                return true;

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                int index = cursor.getColumnIndex(CalendarContract.Events.TITLE);
                String calTitle = cursor.getString(index);

                // A null or empty title matches no row, so nothing is deleted and true is
                // returned.
                if (!TextUtils.isEmpty(title) && title.equals(calTitle)) {

                    int eventId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID));
                    // Each matching event is deleted by its own id URI.
                    Uri uri = ContentUris.withAppendedId(Uri.parse(eventsUri), eventId);

                    //返回删除的行数
                    int error = context.getContentResolver().delete(uri, null, null);
                    // delete returns the number of rows removed; only -1 is treated as failure, so
                    // zero rows deleted still continues.
                    if (error == -1) {
                        return false;
                    }
                }

                cursor.moveToNext();
            }
        } catch (Exception e) {
            KGLog.e(e);
            // An exception returns false, but deletions made before it are kept.
            return false;
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return true;
    }
}
