/*
 * Tracks named wall-clock timers in one static map from identifier to start time and duration in
 * milliseconds. Starting a timer with an existing identifier restarts it, and expired entries are
 * removed only when isTimerGoing finds them.
 */
package syrizo.roleplayassist.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TimerManager {

    private static class TimerInfo {
        long startTime;
        long duration;

        public TimerInfo(long startTime, long duration) {
            this.startTime = startTime;
            this.duration = duration;
        }
    }

    private static Map<String, TimerInfo> timers = new HashMap<>();

    public static void initializeTimer(String identifier, long duration) {
        timers.put(identifier, new TimerInfo(System.currentTimeMillis(), duration));
    }

    public static void deleteTimer(String identifier) {
        timers.remove(identifier);
    }

    /**
     * Removes every timer whose identifier begins with the given prefix; an empty prefix clears
     * all timers.
     */
    public static void deleteTimers(String startingIdentifier) {
        Iterator<Map.Entry<String, TimerInfo>> iterator = timers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, TimerInfo> entry = iterator.next();
            if (entry.getKey().startsWith(startingIdentifier)) {
                iterator.remove();
            }
        }
    }

    public static boolean isTimerGoing(String identifier) {
        TimerInfo timerInfo = timers.get(identifier);
        if (timerInfo == null) {return false;}
        long currentTime = System.currentTimeMillis();
        // The bound is inclusive: a 1000 ms timer started at time t still reports true at t+1000
        // and is dropped at t+1001.
        if (currentTime - timerInfo.startTime <= timerInfo.duration) {return true;}
        else {
            timers.remove(identifier);
            return false;
        }
    }
}
