// Stand-in for the ad-plugin SDK's container activity base (com.vivo.adloadsdk.activity.base, not in the source): hosts no plugin activity and finishes.
package com.vivo.adloadsdk.activity.base;

import android.app.Activity;
import android.os.Bundle;

public class ContainerProxyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
