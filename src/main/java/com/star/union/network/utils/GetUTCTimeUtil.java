package com.star.union.network.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GetUTCTimeUtil {

    /**
     * finishAt is in epoch seconds, like the ts of the requests; e.g. 1766059200 gives
     * "2025-12-18 12:00:00 UTC".
     */
    public static String getUTCTimeStr(long finishAt) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(finishAt * 1000)) + " UTC";
    }
}
