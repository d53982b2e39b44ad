/*
 * A Reporter that can also close a video identified by a type string.
 */
package app.ads.card;

import ads.sdk.media.lib.core.report.Reporter;

public interface ReportInfo extends Reporter {
    void closeVideo(String type);
}
