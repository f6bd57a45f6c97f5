/*
 * Runnable that calls onSucceed on the caller callback reached through the PublishCallback and its
 * PublishTask.
 */
package com.qualerix.mobile.lib.xbase.channel;

/**
 * 消息推送成功的异步执行任务类
 *
 */

final class PublishSuccessTask implements Runnable {
    final PublishCallback publishCallback;

    PublishSuccessTask(PublishCallback publishCallback) {
        this.publishCallback = publishCallback;
    }

    @Override
    public final void run() {
        // No null check here; PublishCallback only posts this task after confirming the callback
        // is non-null.
        publishCallback.publishTask.callback.onSucceed();
    }

}
