// Stand-in for the union pay/login SDK's built-in client factory (not in the source): makes the default client and hands the activities seen so far to the foreground tracker.
package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;
import android.util.SparseArray;
import com.vivo.unionsdk.activity.ActivityStateManager;
import com.vivo.unionsdk.client.DefaultSdkClient;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;

public class ClientPolicyImpl implements IClientPolicy {
    @Override
    public ISdkClient createClient(Context context, String name, SparseArray<ActivityInfo> activities, int fromClient) {
        ActivityStateManager.getInstance().initTracker(context, activities);
        return new DefaultSdkClient();
    }

    @Override
    public ISdkClient createDegradeClient(Context context) {
        return new DefaultSdkClient();
    }
}
