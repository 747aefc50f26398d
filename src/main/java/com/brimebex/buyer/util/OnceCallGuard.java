package com.brimebex.buyer.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 防止在短时间内多次重复执行同一方法
 */
public class OnceCallGuard {

    private List<ClickGuard> calledMethods = new ArrayList<>();

    public boolean isRapidRepeat(Object key) {
        // With a null key, stack[2] is the caller of this method: [0] is getStackTrace and [1] is
        // isRapidRepeat.
        if (key == null) {
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            key = stack[2].getMethodName();
        }
        for (ClickGuard one : calledMethods) {
            if (one.getKey().equals(key.toString())) {
                return one.isRapidRepeat();
            }
        }

        ClickGuard one = new ClickGuard(key.toString());
        // Entries are never removed, so the list grows by one per distinct key.
        calledMethods.add(one);
        return one.isRapidRepeat();

    }
}
