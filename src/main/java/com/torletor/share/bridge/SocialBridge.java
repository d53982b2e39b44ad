/*
 * Exposes one API for social agents, looked up mostly by an int agent id: login, logout, user
 * info, share, invite, mini programs, app and page launches, permission prompts and Activity
 * lifecycle hooks. All of these methods are native. The Java side holds the agent list, a Wx app
 * id, an init flag, an active agent id and two callback lists. The Runnable task and listener
 * classes in this package each take a SocialBridge, or a task built with one, in their
 * constructors.
 */
package com.torletor.share.bridge;

import app.api.ClientListener;
import app.api.ErrorListener;
import app.api.TextResultListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util.tlHwJcdc;

import com.torletor.api.SocialSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocialBridge {

  static {
    tlHwJcdc.classes3Init0(253);
  }

  /**
   * Starts as null, and no Java line in this class assigns it; getInstance is a static native
   * method.
   */
  private static SocialBridge instance = null;

  /**
   * Plain ArrayList without synchronization; getAgents hands out this same list.
   */
  private List<SocialSdk> agents = new ArrayList<>();


  /**
   * Volatile, so a write from one thread, for example through setWxAppid, is seen by other threads
   * without locking.
   */
  private volatile String wxAppid;
  /**
   * Default state before init is not initialized, with agent id 0 active.
   */
  private boolean initialized = false;
  private int activeAgentId = 0;

  /**
   * Copy-on-write: each add copies the backing array, and iteration over a snapshot never throws
   * ConcurrentModificationException while callbacks register on other threads. Neither callback
   * list is initialized here, so each is null until assigned.
   */
  private CopyOnWriteArrayList<TextResultListener> wxConfigCallbacks;
  private List<ErrorListener> miniProgramCallbacks;
  /**
   * Anonymous ArrayList subclass with an empty body; it starts empty, and the final modifier fixes
   * the reference but not its contents.
   */
  private static final List<String> loginKeys = new ArrayList<String>() {

  };

  /**
   * Static accessor that returns the live list rather than a copy, so additions or removals by a
   * caller change the bridge's agents. A null bridge throws NullPointerException.
   */
  public static List getAgents(SocialBridge bridge) {
    return bridge.agents;
  }

  private native void a(String appid);

  public native void updateUserInfo(int agentId, int mode);

  public native SocialSdk getAgent(int agentId);

  public native void launchMiniProgram(int agentId, String programId, String path);

  public native boolean isSupportSocialAgent(int agentId);

  public native SocialSdk getDefaultAgent();

  /**
   * The share, shareWithDialog and login methods are overloaded: share and shareWithDialog each
   * have forms with and without a ClientListener, and login has three forms.
   */
  public native void share(HashMap<String, String> params, ClientListener listener);

  public native Boolean inviteEnable(HashMap<String, String> params);

  public native void dispatchLaunchMiniProgramResult(int resultCode, String message, String extra);

  public native void shareWithDialog(HashMap<String, String> params, ClientListener listener);

  /**
   * The activity methods take the same arguments as the Android Activity callbacks they are named
   * after, such as requestCode, resultCode and data here.
   */
  public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

  public native void logout(int agentId);

  public native void updateUserInfo(int agentId, ClientListener listener);

  public native void shareWithDialog(HashMap<String, String> params);

  public native void activityOnResume(Activity activity);

  public native void launchPage(int agentId, String page, String extra);

  public native void dispatchLaunchAppResult(String appId, int resultCode, String message, String extra);

  public native void init();

  public native void openApplication(int agentId);

  public native void setWxAppid(String appid);

  private native void a(Context context);

  public native void openWxCustomer(String first, String second, ClientListener listener);

  public native boolean isInited(int agentId);

  public native void activityOnDestroy(Activity activity);

  /**
   * Takes a request code, an array of permission strings, a title, a message and an int mode.
   */
  public native void askPeopleForSomething(int requestCode, String[] permissions, String title, String message, int mode);

  private native void a();

  public native HashMap<String, String> getLoginResult(int agentId);

  public native void activityOnConfigurationChanged(Activity activity, Configuration newConfig);

  public native void registerWxConfigCallback(TextResultListener callback);

  public native void setUserInfo(int agentId, HashMap<String, String> userInfo);

  public native void activityonStart(Activity activity);

  public native void share(HashMap<String, String> params);

  public native void activityOnStop(Activity activity);

  public native void login(int agentId);

  public native void activityOnSaveInstanceState(Activity activity, Bundle outState);

  public native void invite(HashMap<String, String> params);

  public native void activityOnNewIntent(Activity activity, Intent intent);

  public native HashMap<String, String> getUserInfo(int agentId);

  public native void activityOnCreate(Activity activity);

  public native void registerMiniProgramCallbacks(ErrorListener callback);

  public native void login(int agentId, int mode);

  public native void login(int agentId, ClientListener listener);

  public native void activityOnRestart(Activity activity);

  public native boolean isLogined(int agentId);

  public native void activityOnPause(Activity activity);

  public static native SocialBridge getInstance();
}
