/*
 * Task callback that also issues async requests to start and stop tracking and to query a
 * timestamp.
 */
package app.video.view;

import app.ads.sdk.adapter.core.task.AsyncTask;
import app.ads.sdk.adapter.core.task.TaskCallback;

public interface PlaybackTracker extends TaskCallback {
    AsyncTask<Void> requestStart();
    AsyncTask<Void> requestStop();
    AsyncTask<Long> queryTimestamp();
}
