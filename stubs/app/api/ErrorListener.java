// Stand-in for the share/login SDK's mini-program callback type kept by com.torletor.share.bridge.
package app.api;

public interface ErrorListener {
}
