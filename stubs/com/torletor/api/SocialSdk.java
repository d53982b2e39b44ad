// Stand-in for the share/login SDK's agent type that com.torletor.share.bridge dispatches to.
package com.torletor.api;

public interface SocialSdk {
}
