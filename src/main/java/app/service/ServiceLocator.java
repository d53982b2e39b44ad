package app.service;

import listener.ActivityEventListener;
import listener.ActivityListener;
import listener.ActivityRequestListener;
import listener.ActivityResultListener;
import listener.ClickListener;
import listener.ConfigListener;
import listener.ContextEventListener;
import listener.ContextListener;
import listener.ContextOnlyListener;
import listener.ContextStringListener;
import listener.DataListener;
import listener.DownloadListener2;
import listener.ErrorListener;
import listener.EventTag;
import listener.ExtraListener;
import listener.ListenerTag;
import listener.LoadListener;
import listener.LoaderListener;
import listener.ManagerListener;
import listener.MediaListener2;
import listener.MessageTag;
import listener.NetworkListener;
import listener.OptionListener;
import listener.PermissionListener;
import listener.PlayerListener;
import listener.RequestListener;
import listener.ReportListener;
import listener.ResultListener;
import listener.SessionListener;
import listener.ShareListener;
import listener.StateListener;
import listener.StatsListener;
import listener.StatusListener;
import listener.TokenListener;
import listener.ViewListener;
import listener.ViewResultListener;
import listener.ViewStateListener;
import listener.ViewTouchListener;
import listener.VisibilityListener;
import listener.WebListener;

/**
 * Exposes one shared instance per service interface through static fields, all filled from
 * ServiceProvider.INSTANCE in the static block below. Callers read the fields directly instead of
 * asking the provider each time. The fields are public and not final, so any code may replace one
 * after loading. A replacement is visible to every later reader but is not passed back to the
 * provider.
 */
public class ServiceLocator {

    /**
     * Each field is assigned only once by this class, in the static block, in the order listed
     * there.
     */
    public static LoadListener loadListener;
    public static StatsListener statsListener;
    public static ActivityListener activityListener;
    public static ActivityRequestListener activityRequestListener;
    public static ActivityResultListener activityResultListener;
    public static ShareListener shareListener;
    public static ActivityEventListener activityEventListener;
    public static MediaListener2 mediaListener;
    public static DataListener dataListener;
    public static DownloadListener2 downloadListener;
    public static RequestListener requestListener;
    public static LoaderListener loaderListener;
    public static StatusListener statusListener;
    public static ContextStringListener contextStringListener;
    public static ViewStateListener viewStateListener;
    public static ManagerListener managerListener;
    public static PermissionListener permissionListener;
    public static VisibilityListener visibilityListener;
    public static ContextEventListener contextEventListener;
    public static WebListener webListener;
    public static ReportListener reportListener;
    public static ResultListener resultListener;
    public static StateListener stateListener;
    public static TokenListener tokenListener;
    public static ErrorListener errorListener;
    public static MessageTag messageTag;
    public static ContextListener contextListener;
    public static ContextOnlyListener contextOnlyListener;
    public static ClickListener clickListener;
    public static NetworkListener networkListener;
    public static PlayerListener playerListener;
    public static ConfigListener configListener;
    public static ViewResultListener viewResultListener;
    public static EventTag eventTag;
    public static OptionListener optionListener;
    public static SessionListener sessionListener;
    public static ListenerTag listenerTag;
    public static ViewTouchListener viewTouchListener;
    public static ExtraListener extraListener;
    public static ViewListener viewListener;

    static {
        // INSTANCE is read once and reused for every lookup. If ServiceProvider's own
        // initialization touches ServiceLocator, the class is still being initialized, and fields
        // not yet assigned read as null.
        ServiceProvider serviceProvider = ServiceProvider.INSTANCE;
        // If any get call throws, initialization stops at that line. The first access fails with
        // ExceptionInInitializerError, and every later access fails with NoClassDefFoundError.
        loadListener = serviceProvider.get(LoadListener.class);
        statsListener = serviceProvider.get(StatsListener.class);
        activityListener = serviceProvider.get(ActivityListener.class);
        activityRequestListener = serviceProvider.get(ActivityRequestListener.class);
        activityResultListener = serviceProvider.get(ActivityResultListener.class);
        shareListener = serviceProvider.get(ShareListener.class);
        activityEventListener = serviceProvider.get(ActivityEventListener.class);
        // The key is the exact class object, so MediaListener2 and DownloadListener2 are looked up
        // under their own types, not similarly named ones.
        mediaListener = serviceProvider.get(MediaListener2.class);
        dataListener = serviceProvider.get(DataListener.class);
        downloadListener = serviceProvider.get(DownloadListener2.class);
        requestListener = serviceProvider.get(RequestListener.class);
        loaderListener = serviceProvider.get(LoaderListener.class);
        statusListener = serviceProvider.get(StatusListener.class);
        contextStringListener = serviceProvider.get(ContextStringListener.class);
        viewStateListener = serviceProvider.get(ViewStateListener.class);
        managerListener = serviceProvider.get(ManagerListener.class);
        permissionListener = serviceProvider.get(PermissionListener.class);
        visibilityListener = serviceProvider.get(VisibilityListener.class);
        contextEventListener = serviceProvider.get(ContextEventListener.class);
        webListener = serviceProvider.get(WebListener.class);
        reportListener = serviceProvider.get(ReportListener.class);
        resultListener = serviceProvider.get(ResultListener.class);
        stateListener = serviceProvider.get(StateListener.class);
        tokenListener = serviceProvider.get(TokenListener.class);
        errorListener = serviceProvider.get(ErrorListener.class);
        // Tag types are resolved the same way as listener types.
        messageTag = serviceProvider.get(MessageTag.class);
        contextListener = serviceProvider.get(ContextListener.class);
        contextOnlyListener = serviceProvider.get(ContextOnlyListener.class);
        clickListener = serviceProvider.get(ClickListener.class);
        networkListener = serviceProvider.get(NetworkListener.class);
        playerListener = serviceProvider.get(PlayerListener.class);
        configListener = serviceProvider.get(ConfigListener.class);
        viewResultListener = serviceProvider.get(ViewResultListener.class);
        eventTag = serviceProvider.get(EventTag.class);
        optionListener = serviceProvider.get(OptionListener.class);
        sessionListener = serviceProvider.get(SessionListener.class);
        listenerTag = serviceProvider.get(ListenerTag.class);
        viewTouchListener = serviceProvider.get(ViewTouchListener.class);
        extraListener = serviceProvider.get(ExtraListener.class);
        viewListener = serviceProvider.get(ViewListener.class);
    }
}
