// Stand-in for the outside ad SDK's activity delegate interface (outside SDK, not in the source).
package com.qq.e.comm.pi;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface ACTD {
    void onCreate(Bundle data);
    void onStart();
    void onRestart();
    void onPostCreate(Bundle data);
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
    void onSaveInstanceState(Bundle data);
    void onConfigurationChanged(Configuration configuration);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onNewIntent(Intent intent);
}
