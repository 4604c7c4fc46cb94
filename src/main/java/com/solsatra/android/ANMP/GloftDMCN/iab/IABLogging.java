/*
 * Keeps a table of LogEvent objects keyed by tag. startEvent creates each event with an increasing
 * numeric id, and the other methods update, stop, finish, read or remove it by tag. Every lookup
 * skips a null, empty or unknown tag, so those calls do nothing or return a default: 0.0, -1 or an
 * empty string. LogInfo forwards non-empty messages to InAppBilling.sendLog.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

import android.text.TextUtils;

import java.util.Hashtable;

import org.json.JSONObject;

public class IABLogging {
    private static IABLogging instance;

    /**
     * Incremented before use, so the first event gets 100001 and later ones count up from there.
     */
    private int nextId = 100000;
    private Hashtable loggers = new Hashtable();
    
    private static void LogInfo(int level, int instance, String message)
    {
        try
        {
            JSONObject output = new JSONObject();

            // A null or empty message returns before anything is sent.
            if (TextUtils.isEmpty(message))
                return;

            // Any exception thrown by sendLog is caught and dropped.
            InAppBilling.sendLog(9, level, instance, message);

        } catch (Exception e) {
            
        }
    }
    private void stopEvent(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (loggers.containsKey(tag)) {
                ((LogEvent)loggers.get(tag)).stop();
            }
        }
    }
    private void setEventTag(String tag, String tag0) {
        if (!TextUtils.isEmpty(tag0)) {
            if (loggers.containsKey(tag0)) {
                ((LogEvent)loggers.get(tag0)).setTag(tag);
            }
        }
    }
    private void startEvent(String s1, String s2, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            // Reusing a tag replaces the earlier event with a new one that has a fresh id.
            nextId = nextId + 1;
            loggers.put(tag, new LogEvent(this,nextId, tag, s1, s2));
        }
    }
    
    private double getEventTotal(String tag) {
        double total = 0.0;
        if (!TextUtils.isEmpty(tag)) {
            if (loggers.containsKey(tag)) {
                LogEvent event = (LogEvent)loggers.get(tag);
                // Reading the total stops the event first, as a side effect.
                event.stop();
                total = event.total;
            }
        }
        return total;
    }
    
    private void setEventField(String s1, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (loggers.containsKey(tag)) {
                LogEvent event = (LogEvent)loggers.get(tag);
                // The attribute key is taken from the event's own fieldKey.
                event.addAttribute(event.fieldKey, s1);
            }
        }
    }
    
    private void addEventAttribute(String key, String value, String  tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (loggers.containsKey(tag)) {
                ((LogEvent)loggers.get(tag)).addAttribute(key, value);
            }
        }
    }
    
    private long getEventDuration(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (loggers.containsKey(tag)) {
                return ((LogEvent)loggers.get(tag)).getDuration();
            }
        }
        // -1 signals a missing or unknown tag, as distinct from a real duration.
        return -1;
    }
    
    private void setEventHeader(String s1, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (loggers.containsKey(tag)) {
                LogEvent event = (LogEvent)loggers.get(tag);
                // Same as setEventField, but keyed by the event's headerKey.
                event.addAttribute(event.headerKey, s1);
            }
        }
    }
    
    private void setEventDetail(String key, String value, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (loggers.containsKey(tag)) {
                ((LogEvent)loggers.get(tag)).addDetail(key, value);
            }
        }
    }
    
    private void removeEvent(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (loggers.containsKey(tag)) {
                // Only removes the event from the table; it is neither stopped nor finished first.
                loggers.remove(tag);
            }
        }
    }
    
    private void setEventExtra(String key, String value ,String tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (loggers.containsKey(tag)) {
                ((LogEvent)loggers.get(tag)).addExtra(key, value);
            }
        }
    }
    
    private String finishEvent(String tag) {
        String eventStr = "";
        if (!TextUtils.isEmpty(tag)) {

            if (loggers.containsKey(tag)) {
                LogEvent event = (LogEvent) loggers.get(tag);
                // The event is finished before its result is read; a missing tag returns "".
                event.finish();                            
                eventStr = event.getResult();
            }
            
        }
        return eventStr;
    }
    
    private String getEventSummary(String s1) {
        if (!TextUtils.isEmpty(s1)) {
            if (loggers.containsKey(s1)) {               
                return ((LogEvent)loggers.get(s1)).getSummary();
            }
        }
        return "";
    }
    public static IABLogging getInstance() {

        // Created on first use and then shared by all callers of getInstance.
        if (instance == null) {
            instance = new IABLogging();
        }

        return instance;
    }

}
