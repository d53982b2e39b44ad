// Stand-in for the share/login SDK's WeChat-config callback type kept by com.torletor.share.bridge.
package app.api;

public interface TextResultListener {
}
