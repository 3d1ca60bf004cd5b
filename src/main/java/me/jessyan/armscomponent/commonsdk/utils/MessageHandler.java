/*
 * A Handler bound to the main looper that forwards each message to a callback held through a weak
 * reference. Once the page has been garbage collected, messages still in the queue are dropped
 * instead of keeping the page alive.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程消息交给页面处理; 只弱引用页面, 页面销毁后不再回调
 */
public class MessageHandler extends Handler {
    private final WeakReference<HandlerCallback> callback;

    public MessageHandler(HandlerCallback callback) {
        // Names the main looper explicitly, so the handler can be created on any thread and still
        // delivers on the main thread.
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        HandlerCallback target = callback.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }

    public interface HandlerCallback {
        void handleMessage(Message msg);
    }
}
