/*
 * Reports whether a call comes within one second of the last accepted call; key is only stored and
 * returned.
 */
package com.brimebex.buyer.util;

import java.util.Calendar;

public class ClickGuard {

    /**
     * 限制键
     */
    private String key;

    private long lastTime = 0;

    public ClickGuard(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * 减少多次及快速地点击
     * @return 是否为一秒内的重复点击
     */
    public boolean isRapidRepeat() {
        Calendar calendar = Calendar.getInstance();
        long time = calendar.getTimeInMillis();
        // lastTime moves only when a click is accepted, so clicks at t, t+600 and t+1100 ms return
        // false, true, false.
        if ((time - lastTime) > 1000L) {
            lastTime = time;
            return false;
        }
        return true;
    }
}
