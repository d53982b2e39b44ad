/*
 * Declares level-tagged logging, message reporting, tag-value pairs and a flush step.
 */
package listener;

public interface ReportListener {

    void logMessage(String message, String level);

    void reportMessage(String message);

    void flush();

    void putValue(String tag, String value);
}
