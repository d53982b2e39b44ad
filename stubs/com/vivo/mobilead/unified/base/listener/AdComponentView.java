// Stand-in for the ad SDK's ad component marker interface (not in the source).
package com.vivo.mobilead.unified.base.listener;

public interface AdComponentView {
}
