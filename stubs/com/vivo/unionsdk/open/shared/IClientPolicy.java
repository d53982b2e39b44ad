// Stand-in for the union pay/login SDK's client factory (com.vivo.unionsdk.open.shared, not in the source).
package com.vivo.unionsdk.open.shared;

import android.content.Context;
import android.util.SparseArray;

public interface IClientPolicy {
    ISdkClient createClient(Context context, String name, SparseArray<ActivityInfo> activities, int fromClient);

    ISdkClient createDegradeClient(Context context);
}
