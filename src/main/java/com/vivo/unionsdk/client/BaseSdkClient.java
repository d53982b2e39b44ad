/*
 * Sets up the SDK client and provides the behaviour its subclasses share. initSdk loads configInfo
 * from the caller's map, sets the running mode, and checks that it runs on the main looper of the
 * configured main process. Only in that process does it set up channel info, config sync, device
 * info and the verification id. It then installs hooks whose completion task loads modules and
 * reports that init has finished. ActivityStateManager moves to 1 after the main-thread setup, to
 * 2 after module loading, and to 3 then 4 on login registration. doCall routes generic calls
 * through a handler built for each call, and several operations here are empty.
 */
package com.vivo.unionsdk.client;

import app.crypto.text.runtime.codec.StringDecoder;
import app.crypto.text.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.SdkInitializer;
import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.config.ConfigSyncManager;
import com.vivo.unionsdk.control.SdkStarter;
import com.vivo.unionsdk.control.VerifyManager;
import com.vivo.unionsdk.activity.ActivityStateManager;
import com.vivo.unionsdk.call.handler.HandlerFactory;
import com.vivo.unionsdk.startup.ModuleLoader;
import com.vivo.unionsdk.dynamic.client.hook.HookInstaller;
import com.vivo.unionsdk.dynamic.client.internal.InternalClientHolder;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSdkClient implements ISdkClient {
    /**
     * Filled by initSdk through fromMap and shared with subclasses; DefaultSdkClient hands this
     * same instance to its controller.
     */
    public VivoConfigInfo configInfo = new VivoConfigInfo();
    /**
     * 进程不一致
     */
    public boolean notMainProcess;

    /**
     * 判断是否需要在主进程
     */
    private boolean checkProcessName(Context context,
                                        String id,
                                        VivoConfigInfo configInfo) {
        // Looper.myLooper() is null on a thread without a looper, so such a thread also differs
        // from the main looper and throws.
        Looper looper = Looper.myLooper();
        if (looper != context.getMainLooper()) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 38));
        }
        // A null or empty id is rejected before any process check, so no SDK setup happens.
        if (TextUtils.isEmpty(id)) {
            throw new IllegalArgumentException(StringDecryptor.decode(new byte[]{}, 144));
        }
        //判断是否需要在主进程
        String mainProcessName = configInfo.getProcessName();
        // With no configured name, the package name is used, which is the default process name of
        // an app's main process.
        if (TextUtils.isEmpty(mainProcessName)) {
            mainProcessName = context.getPackageName();
        }
        // An app type of -1 is replaced by 1 here. initSdk calls setRunningMode before this
        // method, so that call still receives the value from the map.
        if (configInfo.getAppType() == -1) {
            configInfo.setAppType(1);
        }
        String currentProcessNameNew =  Helpers.getCurrentProcessNameNew(context);
        String LogTips = StringDecoder.decode(new byte[]{}, 45) + mainProcessName + StringDecryptor.decode(new byte[]{}, 93) + currentProcessNameNew;
        LOG.d(StringDecryptor.decode(new byte[]{}, 168),LogTips);
        // Example: main "com.game" against current "com.game:push" sets notMainProcess and returns
        // false. The flag is only ever set to true here, never back to false.
        if (!mainProcessName.equals(currentProcessNameNew)) {
            notMainProcess = true;
            return false;
        }
        return true;
    }

    @Override
    public void initSdk(final Context context, final String id, final Map<String,String> params, final SdkInitCallback sdkCallback, InitCallback callback) {
        // params must be non-null, because the hook install step below also reads from it.
        configInfo.fromMap(params);
        configInfo.setInitCallback(callback);
        SdkStarter.getInstance().setRunningMode(configInfo.isPassPrivacy(),configInfo.getAppType());
        // The boolean result is not used; initSdk reads the outcome through notMainProcess.
        // Exceptions thrown by the check reach the caller before any setup.
        checkProcessName(context,id,configInfo);
        //只在主进程执行sdk初始化逻辑
        if (notMainProcess) {
            return;
        }
        // The steps from here to setState(1) run in order on the calling main thread.
        Wave.init();
        SdkInitializer.init(context);
        ChannelInfoManager.getInstance().init(context);
        ConfigSyncManager.getInstance().init(context);
        // Comes after ConfigSyncManager.init, whose manager it uses to request a config update.
        initDeviceInfo(context);
        VerifyManager.getInstance().setOpenId(id);
        ActivityStateManager.getInstance().setState(1);
        /*******上面逻辑在主线程执行完毕**********/

        HookInstaller.install(context, params.get(StringDecoder.decode(new byte[]{}, 63)), new SafetyTask() {
            @Override
            public void doTask() {
                LOG.d(StringDecoder.decode(new byte[]{}, 156), StringDecryptor.decode(new byte[]{}, 18));
                ModuleLoader.loadModules(InternalClientHolder.get(), params);
                ActivityStateManager.getInstance().setState(2);
                sdkCallback.onInitFinished();
            }
        });

    }

    /**
     * Picks a config key that depends on whether the device is a vivo phone. On each config
     * refresh, it stores a boolean under that same key in ChannelStore. An empty config value
     * stores false. Otherwise the value is true when the config text contains either a fixed
     * marker or Device.getProductName(), for example a product list that names this device.
     */
    private void initDeviceInfo(Context context) {
        //判断厂商类型sp属性
        final String key = Helpers.isVivoMobile()
                ? StringDecryptor.decode(new byte[]{}, 84) : StringDecryptor.decode(new byte[]{}, 245);

        ConfigSyncManager.getInstance().checkForUpdate(context.getPackageName(), new ConfigSyncManager.RefreshListener() {
            @Override
            public void onRefresh() {
                boolean isVivoDevice = false;
                String value = ConfigSyncManager.getInstance().getConfigValue(key,"");
                if (!TextUtils.isEmpty(value)) {
                    isVivoDevice = value.contains(StringDecryptor.decode(new byte[]{}, 170)) || value.contains(Device.getProductName());
                }
                ChannelStore.getInstance(context).putBoolean(key, isVivoDevice);
            }
        });
    }


    @Override
    public void doCall(SdkCall call) {
        // A new handler is chosen for each call and receives this client, so subclass overrides
        // are what the handler reaches.
        HandlerFactory.createHandler(call).handle(this, call);
    }

    @Override
    public String getVersion() {
        return StringDecoder.decode(new byte[]{}, 15);
    }

    @Override
    public void doAuthentication(AuthenticCallback callback, Activity activity,
                                 String id) {
        // Only forwards the request; all verification state lives in VerifyManager.
        VerifyManager.getInstance().startVerify(callback, activity, id);
    }

    @Override
    public void registerLoginInfo(Activity activity, String openId, String ssoid,
                                  String verifyInfo, String verifyKey) {
        // Only a state of 2 or lower is advanced. It passes through 3 and ends at 4, so state 2
        // becomes 4, while a state already at 3 or 4 stays unchanged.
        if (ActivityStateManager.getInstance().getState() <= 2) {
            ActivityStateManager.getInstance().setState(3);
            ActivityStateManager.getInstance().setState(4);
        }
    }

    @Override
    public void onPrivacyAgreed(Context context) {
        SdkStarter.getInstance().start(context);
    }

    @Override
    public void getChannelInfo(final ChannelInfoCallback callback) {
        ChannelInfoManager.getInstance().registerCallback(callback);
    }

    @Override
    public void jumpGameCenter(Activity activity) {
        // Builds five extra entries, two of which carry this activity's package name, then jumps
        // to the game center with a fixed target and the package name.
        HashMap<String, String> extendMap = new HashMap<>();
        extendMap.put(StringDecoder.decode(new byte[]{}, 119), StringDecryptor.decode(new byte[]{}, 52));
        String packageName = activity.getPackageName();
        extendMap.put(StringDecryptor.decode(new byte[]{}, 99), packageName);
        String packageNameForExtra = activity.getPackageName();
        extendMap.put(StringDecryptor.decode(new byte[]{}, 242), packageNameForExtra);
        extendMap.put(StringDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 11));
        extendMap.put(StringDecoder.decode(new byte[]{}, 192), StringDecryptor.decode(new byte[]{}, 234));
        String packageNameForJump = activity.getPackageName();
        JumpUtils.jumpToGameCenter(activity, StringDecoder.decode(new byte[]{}, 186), packageNameForJump, extendMap);
    }

    @Override
    public void onCrash(Throwable throwable) {
        // Every crash passed in is forwarded to CrashReporter with the flag set to true.
        CrashReporter.getInstance().report(throwable,true);
    }


    /**
     * This and the following overrides do nothing here, so callers get no effect or callback
     * unless a subclass overrides them.
     */
    @Override
    public void gameVibrate(int duration) {
    }

    @Override
    public void cancelVibrate() {
    }

    @Override
    public void showCoolLight(int mode) {
    }

    @Override
    public void sendCommand(Context context, String cmd, String extra, VivoCallback callback) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo info, VivoPayCallback callback) {

    }

    @Override
    public void reportRoleInfo(VivoRoleInfo info) {

    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo info, VivoPayCallback callback) {

    }
    @Override
    public void paySign(Activity activity, SignPayInfo info, SignPayResultCallback callback) {

    }
}
