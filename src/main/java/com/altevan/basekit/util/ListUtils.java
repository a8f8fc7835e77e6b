/*
 * Treats a null list as empty, so callers can test or size a list without their own null check.
 */
package com.altevan.basekit.util;

import java.util.List;

/**
 * Null-safe list checks.
 */
public class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
