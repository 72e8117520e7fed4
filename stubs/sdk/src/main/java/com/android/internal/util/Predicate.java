/*
 * Stand-in for a platform interface that Android removed in API 30 and Fresco 0.9.0 (its memory caches)
 * still uses; Robolectric runs SDK 35 here. On older platforms the platform's own copy is loaded instead.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
