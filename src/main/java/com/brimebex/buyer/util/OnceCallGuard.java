package com.brimebex.buyer.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 防止在短时间内多次重复执行同一方法
 */
public class OnceCallGuard {

    private List<ClickGuard> calledMethods = new ArrayList<>();

    public boolean isRapidRepeat(Object key) {
        // With a null key, stack[1] is the caller of this method: a Throwable's trace starts at
        // isRapidRepeat, on Android as on the JVM.
        if (key == null) {
            StackTraceElement[] stack = new Throwable().getStackTrace();
            key = stack[1].getMethodName();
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
