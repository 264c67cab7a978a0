// Stand-in for the Facebook SDK's app event logger: keeps every logged event (name, value,
// parameters) in a static list that tests can read and clear.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class AppEventsLogger {

    /** One logged event. */
    public static final class LoggedEvent {

        private final String name;
        private final double valueToSum;
        private final Bundle parameters;

        LoggedEvent(String name, double valueToSum, Bundle parameters) {
            this.name = name;
            this.valueToSum = valueToSum;
            this.parameters = parameters;
        }

        public String getName() {
            return name;
        }

        public double getValueToSum() {
            return valueToSum;
        }

        /** A copy of the parameters as logged; null if none were given. */
        public Bundle getParameters() {
            return parameters;
        }
    }

    private static final List<LoggedEvent> LOGGED = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Bundle copy = parameters == null ? null : new Bundle(parameters);
        synchronized (LOGGED) {
            LOGGED.add(new LoggedEvent(eventName, valueToSum, copy));
        }
    }

    public static List<LoggedEvent> getLoggedEvents() {
        synchronized (LOGGED) {
            return new ArrayList<>(LOGGED);
        }
    }

    public static void clear() {
        synchronized (LOGGED) {
            LOGGED.clear();
        }
    }
}
