/*
 * Process-wide event bus keyed by tag. register hands each caller its own PublishSubject under the
 * tag. post pushes a value to every subject under that tag, on the calling thread. unregister
 * drops one subject, and drops the tag once it has none left. A post to a tag with no subscribers
 * goes nowhere.
 */
package com.garbedor.library.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 事件总线: post(tag, content) 发给该tag下所有register返回的Observable
 */
public class RxBus {
    private static final RxBus instance = new RxBus();
    private final Map<Object, List<PublishSubject<Object>>> subjects = new ConcurrentHashMap<>();

    public static RxBus get() {
        return instance;
    }

    public <T> Observable<T> register(Object tag, Class<T> clazz) {
        List<PublishSubject<Object>> list = subjects.get(tag);
        if (list == null) {
            // Looking again inside the lock stops two threads registering the same new tag from
            // each putting a list, which would lose one of them.
            synchronized (subjects) {
                list = subjects.get(tag);
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    subjects.put(tag, list);
                }
            }
        }
        PublishSubject<Object> subject = PublishSubject.create();
        list.add(subject);
        // The returned Observable is the subject itself, which is why unregister can find it with
        // list.remove.
        return (Observable<T>) (Observable) subject;
    }

    public void unregister(Object tag, Observable observable) {
        List<PublishSubject<Object>> list = subjects.get(tag);
        if (list != null) {
            list.remove(observable);
            if (list.isEmpty()) {
                subjects.remove(tag);
            }
        }
    }

    public void post(Object tag, Object content) {
        List<PublishSubject<Object>> list = subjects.get(tag);
        if (list != null) {
            // CopyOnWriteArrayList iterates over a snapshot, so subscribers may register or
            // unregister while a post is running.
            for (PublishSubject<Object> subject : list) {
                subject.onNext(content);
            }
        }
    }
}
