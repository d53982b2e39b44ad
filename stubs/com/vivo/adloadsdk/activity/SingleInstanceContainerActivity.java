// Stand-in for the ad-plugin SDK's SingleInstance container activity (com.vivo.adloadsdk.activity, not in the source).
package com.vivo.adloadsdk.activity;

import com.vivo.adloadsdk.activity.base.ContainerProxyActivity;

public class SingleInstanceContainerActivity extends ContainerProxyActivity {
}
