/*
 * Forwards video playback events to one replaceable delegate. Each forwarding method checks the
 * delegate for null, so events that arrive before setListener are dropped. An exception from the
 * delegate is logged at debug level with its message and does not reach the player.
 */
package com.vivo.mobilead.unified.base.listener;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.util.VOpenLog;

/**
 * 媒体播放回调接口代理
 * 功能：在每个回调外增加try-catch，捕获被代理接口抛出的异常
 */
public class MediaListenerProxy implements com.vivo.mobilead.unified.base.callback.MediaListener {


    /**
     * Public, so it can be swapped by direct assignment as well as through setListener. The new
     * value applies to the next event.
     */
    public com.vivo.mobilead.unified.base.callback.MediaListener listener;

    /**
     * Passing null stops all forwarding without raising errors.
     */
    public void setListener(com.vivo.mobilead.unified.base.callback.MediaListener listener) {
        this.listener = listener;
    }

    /**
     * 当广告有视频流时，video缓冲完毕后调用 {@link MediaListener#onVideoCached()}
     */
    @Override
    public void onVideoCached() {
        // The null check sits inside the try, and only Exception subclasses are caught, so an
        // Error thrown by the delegate still propagates.
        try {
            if (listener != null) {
                listener.onVideoCached();
            }
        } catch (Exception e) {
            // Appending "" turns a null exception message into the text "null", so the log call
            // always gets a non-null string.
            VOpenLog.d(XorDecoder.decode(new byte[]{}, 18),
                    e.getMessage() + "");
        }
    }

    /**
     * Progress updates end here and never reach the delegate.
     */
    public void onProgress(long currentPosition, long duration) {
        // no implement
    }

    /**
     * 视频播放完成后调用 {@link MediaListener#onVideoCompletion()}
     */
    @Override
    public void onVideoCompletion() {
        try {
            if (listener != null) {
                listener.onVideoCompletion();
            }
        } catch (Exception e) {
            VOpenLog.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 65),
                    e.getMessage() + "");
        }
    }

    /**
     * 当广告有视频流时，视频缓存或播放过程中异常时调用
     *
     * @param error 错误信息
     */
    @Override
    public void onVideoError(VivoAdError error) {
        try {
            if (listener != null) {
                // The error object is passed through as received, null included.
                listener.onVideoError(error);
            }
        } catch (Exception e) {
            VOpenLog.d(XorDecoder.decode(new byte[]{}, 87),
                    e.getMessage() + "");
        }
    }

    /**
     * 广告视频暂停播放调用 {@link MediaListener#onVideoPause()}
     */
    @Override
    public void onVideoPause() {
        try {
            if (listener != null) {
                listener.onVideoPause();
            }
        } catch (Exception e) {
            VOpenLog.d(XorDecoder.decode(new byte[]{}, 182),
                    e.getMessage() + "");
        }
    }

    /**
     * 广告开始播放的调用 {@link MediaListener#onVideoPlay()}
     */
    @Override
    public void onVideoPlay() {
        try {
            if (listener != null) {
                listener.onVideoPlay();
            }
        } catch (Exception e) {
            VOpenLog.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 174),
                    e.getMessage() + "");
        }
    }

    /**
     * 当广告有视频流时，video开始播放时调用 {@link MediaListener#onVideoStart()}
     */
    @Override
    public void onVideoStart() {
        try {
            if (listener != null) {
                listener.onVideoStart();
            }
        } catch (Exception e) {
            VOpenLog.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 45),
                    e.getMessage() + "");
        }
    }
}
