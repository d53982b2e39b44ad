/*
 * Exposes error, duration and seek events as AsyncTask handles carrying AdError or Long values,
 * plus no-argument triggers for start, stop, pause, resume and completion.
 */
package ads.sdk.media.lib.core.callback.event;

import app.ads.sdk.adapter.core.task.AsyncTask;
import app.ads.sdk.adapter.core.task.TaskCallback;

public interface PlaybackController extends TaskCallback {
    AsyncTask<AdError> errorEvent();

    AsyncTask<Long> durationEvent();

    AsyncTask<Long> seekEvent();

    EventTrigger onStart();

    EventTrigger onStop();

    EventTrigger onPause();

    EventTrigger onResume();

    EventTrigger onComplete();
}
