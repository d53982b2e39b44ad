/*
 * Buffers reflective calls in a bounded queue until an SDK client is set, then drains them one at
 * a time through ThreadUtils.runOnUiThread. init stores the client, schedules the client's initSdk
 * on the UI thread and starts draining. enqueue adds a task and starts draining as well. Each
 * drain step polls at most one task, runs it, and schedules the next step, until the queue is
 * empty.
 */
package com.vivo.unionsdk.sdk.dispatch;

import android.content.Context;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 队列 + 单线程调度
 */
public class SdkTaskQueue {

    /**
     * Capacity is 100. offer returns false when the queue is full, and that task is then dropped
     * without notice.
     */
    private ArrayBlockingQueue<InvokeTask> queue = new ArrayBlockingQueue<>(100);
    /**
     * Stays null until init. While it is null, dispatchNext returns at once, so enqueued tasks
     * wait in the queue.
     */
    private ISdkClient sdkClient;

    public void init(ISdkClient sdkClient, Context ctx, String appId,
                     Map<String, String> params,
                     SdkInitCallback runnable,
                     InitCallback requestPayInfoRunnable) {
        this.sdkClient = sdkClient;
        initSdk2(ctx, appId, params, runnable, requestPayInfoRunnable);
        // Starts draining the tasks that were enqueued before the client existed.
        dispatchNext();
    }

    private void initSdk2(final Context ctx, final String appId,
                          final Map<String, String> params,
                          final SdkInitCallback sdkCb,
                          final InitCallback payCb) {
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                try {
                    byte[] bs = new byte[21];
                    bs[0] = 53;
                    bs[1] = 112;
                    bs[2] = 98;
                    bs[3] = 47;
                    bs[4] = 117;
                    bs[5] = 57;
                    bs[6] = 75;
                    bs[7] = 104;
                    bs[8] = 48;
                    bs[9] = 98;
                    bs[10] = 68;
                    bs[11] = 69;
                    bs[12] = 112;
                    bs[13] = 56;
                    bs[14] = 43;
                    bs[15] = 113;
                    bs[16] = 50;
                    bs[17] = 65;
                    bs[18] = 61;
                    bs[19] = 61;
                    bs[20] = 10;
                    LOG.d(StringDecryptorKt.decryptFromBase64(bs, 167),
                            XorDecoder.decode(new byte[]{}, 40));
                    // Any failure in initSdk is logged and passed to the proxy client's onCrash
                    // instead of propagating out of the UI task.
                    sdkClient.initSdk(ctx, appId, params, sdkCb, payCb);
                } catch (Throwable t) {
                    String tag2 = StringDecryptorKt.decryptFromBase64(new byte[]{}, 222);
                    String msg2 = XorDecoder.decode(new byte[]{}, 141);
                    LOG.e(tag2, msg2);
                    SdkManager.getInstance().getProxyClient().onCrash(t);
                }
            }
        });
    }

    public void enqueue(InvokeTask task) {
        // offer never blocks the caller, unlike put.
        queue.offer(task);
        dispatchNext();
    }

    private void dispatchNext() {
        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 81), StringDecryptorKt.decryptFromBase64(new byte[]{}, 88));
        // This check is the only exit from the self-rescheduling chain in doTask.
        if (queue.isEmpty() || sdkClient == null) return;
        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 209), XorDecoder.decode(new byte[]{}, 48));
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                // Checked again because several chains can be pending at once, for example after
                // two quick enqueue calls, and another chain may already have taken the last task.
                if (!queue.isEmpty()) {
                    InvokeTask task = queue.poll();
                    task.invoke(sdkClient); // 反射执行客户端方法
                }
                // Rescheduled even when nothing was polled; the chain stops only at the empty
                // check in dispatchNext.
                dispatchNext();
            }
        });
    }
}
