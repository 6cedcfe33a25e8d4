/*
 * Turns requests from an app into device-control commands for a companion system service, and
 * reads back the lists that service keeps. Almost every method builds an implicit broadcast Intent
 * with a fixed action string and a few extras, then sends it through the caller's Context. No
 * reply comes back, and nothing here knows whether a receiver acted. The list getters read
 * comma-separated strings straight from Settings.System or Settings.Global and split them into new
 * ArrayLists. The one instance is created through getHRA_API, which also captures a WifiManager
 * for openWiFi and closeWiFi and starts an asynchronous bind to an AIDL service. mStub stays null
 * until onServiceConnected runs, so the two remote getters return null or -1 before then.
 */
package cn.synefen.demo2.hralibrary;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.huaruian.interfaces.IHRAAidlInterface;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The instance holds only two pieces of state, mWifiManager and mStub. Every broadcast method is
 * independent of the others and can be called in any order once an instance exists.
 */
public class HRA_API {
    /**
     * Process-wide instance, created lazily by getHRA_API and never reset in this class. Being
     * public and non-final, it can also be read or replaced directly by other code.
     */
    public static HRA_API mHRA_API = null;
    /**
     * Set once in the constructor from the first Context passed to getHRA_API. openWiFi and
     * closeWiFi dereference it without a null check.
     */
    private WifiManager mWifiManager = null;

    /**
     * getSystemService(Class) used below exists only from API level 23. The annotation tells lint
     * about that requirement and adds no runtime check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private HRA_API(Context context) {
        Log.v("HRA_API", "HRA_API()");

        // Resolved from the context given to the first getHRA_API call and kept for the instance's
        // whole life. Later callers' contexts are never used for Wi-Fi.
        mWifiManager = context.getSystemService(WifiManager.class);
        // bind the HRA service
        Intent intent = new Intent();
        // The action and the explicit package together identify the service. The platform rejects
        // implicit intents for bindService, so setPackage is what makes this bind acceptable.
        intent.setAction("cn.huaruian.action.HRAService");
        intent.setPackage("cn.huaruian.server.hraserver");
        // Binds through the application context, so the connection is not tied to the lifetime of
        // an Activity passed in. BIND_AUTO_CREATE starts the service if it is not running. The
        // result arrives later through serviceConnection. The boolean returned by bindService is
        // not checked, so a refused bind simply leaves mStub null.
        context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Only the first call's context creates the instance and binds the service. Later calls ignore
     * their argument and return the same object, even if they pass a different context.
     */
    public static HRA_API getHRA_API(Context context) {
        if (mHRA_API == null){
            mHRA_API = new HRA_API(context);
        }
        return mHRA_API;
    }

    /**
     * Sends a bare action with no extras. sendBroadcast returns at once, before any receiver runs,
     * so the caller learns nothing about the outcome. Every Gone/Visible pair below has this
     * shape, and each pair differs only in its two action strings.
     */
    public void setHomeGone(Context context){
        Log.v("HRA_API", "setHomeGone");
        Intent intent = new Intent();
        intent.setAction("com.hra.hideHome");
        context.sendBroadcast(intent);
    }

    public void setHomeVisible(Context context){
        Log.v("HRA_API", "setHomeVisible");
        Intent intent = new Intent();
        intent.setAction("com.hra.showHome");
        context.sendBroadcast(intent);
    }

    public void setBackGone(Context context){
        Log.v("HRA_API", "setBackGone");
        Intent intent = new Intent();
        intent.setAction("com.hra.hideBack");
        context.sendBroadcast(intent);
    }

    public void setBackVisible(Context context){
        Log.v("HRA_API", "setBackVisible");
        Intent intent = new Intent();
        intent.setAction("com.hra.showBack");
        context.sendBroadcast(intent);
    }

    public void setRecentGone(Context context){
        Log.v("HRA_API", "setRecentGone");
        Intent intent = new Intent();
        intent.setAction("com.hra.hideRecent");
        context.sendBroadcast(intent);
    }

    public void setRecentVisible(Context context){
        Log.v("HRA_API", "setRecentVisible");
        Intent intent = new Intent();
        intent.setAction("com.hra.showRecent");
        context.sendBroadcast(intent);
    }

    /**
     * This visibility pair names its actions VolAdd and VolSub. The Disable/Enable volume pair
     * further down uses VolUp and VolDown instead, so a receiver sees different action names for
     * the two kinds of volume request.
     */
    public void setVolAddGone(Context context){
        Log.v("HRA_API", "setVolAddGone");
        Intent intent = new Intent();
        intent.setAction("com.hra.hideVolAdd");
        context.sendBroadcast(intent);
    }

    public void setVolAddVisible(Context context){
        Log.v("HRA_API", "setVolAddVisible");
        Intent intent = new Intent();
        intent.setAction("com.hra.showVolAdd");
        context.sendBroadcast(intent);
    }

    public void setVolSubGone(Context context){
        Log.v("HRA_API", "setVolSubGone");
        Intent intent = new Intent();
        intent.setAction("com.hra.hideVolSub");
        context.sendBroadcast(intent);
    }

    public void setVolSubVisible(Context context){
        Log.v("HRA_API", "setVolSubVisible");
        Intent intent = new Intent();
        intent.setAction("com.hra.showVolSub");
        context.sendBroadcast(intent);
    }

    public void setScreenShotGone(Context context){
        Log.v("HRA_API", "setScreenShotGone");
        Intent intent = new Intent();
        intent.setAction("com.hra.hideScreenShot");
        context.sendBroadcast(intent);
    }

    public void setScreenShotVisible(Context context){
        Log.v("HRA_API", "setScreenShotVisible");
        Intent intent = new Intent();
        intent.setAction("com.hra.showScreenShot");
        context.sendBroadcast(intent);
    }

    /**
     * The status bar has its own Gone/Visible pair. The separate setStatusBarDrop pair below sends
     * the disableDrop and enableDrop actions.
     */
    public void setStatusBarGone(Context context){
        Log.v("HRA_API", "setStatusBarGone");
        Intent intent = new Intent();
        intent.setAction("com.hra.hideStatusBar");
        context.sendBroadcast(intent);
    }

    public void setStatusBarVisible(Context context){
        Log.v("HRA_API", "setStatusBarVisible");
        Intent intent = new Intent();
        intent.setAction("com.hra.showStatusBar");
        context.sendBroadcast(intent);
    }

    /**
     * The Disable/Enable pairs use actions distinct from every Gone/Visible action above. Hiding a
     * key and disabling it therefore arrive at the receiver as separate requests, and each must be
     * undone by its own counterpart.
     */
    public void setPowerKeyDisable(Context context){
        Log.v("HRA_API", "setPowerKeyDisable");
        Intent intent = new Intent();
        intent.setAction("com.hra.disablePowerKey");
        context.sendBroadcast(intent);
    }

    public void setPowerKeyEnable(Context context){
        Log.v("HRA_API", "setPowerKeyEnable");
        Intent intent = new Intent();
        intent.setAction("com.hra.enablePowerKey");
        context.sendBroadcast(intent);
    }

    public void setHomeDisable(Context context){
        Log.v("HRA_API", "setHomeDisable");
        Intent intent = new Intent();
        intent.setAction("com.hra.disableHome");
        context.sendBroadcast(intent);
    }

    public void setHomeEnable(Context context){
        Log.v("HRA_API", "setHomeEnable");
        Intent intent = new Intent();
        intent.setAction("com.hra.enableHome");
        context.sendBroadcast(intent);
    }

    public void setBackDisable(Context context){
        Log.v("HRA_API", "setBackDisable");
        Intent intent = new Intent();
        intent.setAction("com.hra.disableBack");
        context.sendBroadcast(intent);
    }

    public void setBackEnable(Context context){
        Log.v("HRA_API", "setBackEnable");
        Intent intent = new Intent();
        intent.setAction("com.hra.enableBack");
        context.sendBroadcast(intent);
    }

    public void setRecentDisable(Context context){
        Log.v("HRA_API", "setRecentDisable");
        Intent intent = new Intent();
        intent.setAction("com.hra.disableRecent");
        context.sendBroadcast(intent);
    }

    public void setRecentEnable(Context context){
        Log.v("HRA_API", "setRecentEnable");
        Intent intent = new Intent();
        intent.setAction("com.hra.enableRecent");
        context.sendBroadcast(intent);
    }

    /**
     * These volume actions say VolUp and VolDown, unlike the hideVolAdd and showVolAdd actions
     * sent by the visibility methods.
     */
    public void setVolAddDisable(Context context){
        Log.v("HRA_API", "setVolAddDisable");
        Intent intent = new Intent();
        intent.setAction("com.hra.disableVolUp");
        context.sendBroadcast(intent);
    }

    public void setVolAddEnable(Context context){
        Log.v("HRA_API", "setVolAddEnable");
        Intent intent = new Intent();
        intent.setAction("com.hra.enableVolUp");
        context.sendBroadcast(intent);
    }

    public void setVolSubDisable(Context context){
        Log.v("HRA_API", "setVolSubDisable");
        Intent intent = new Intent();
        intent.setAction("com.hra.disableVolDown");
        context.sendBroadcast(intent);
    }

    public void setVolSubEnable(Context context){
        Log.v("HRA_API", "setVolSubEnable");
        Intent intent = new Intent();
        intent.setAction("com.hra.enableVolDown");
        context.sendBroadcast(intent);
    }

    public void setScreenShotDisable(Context context){
        Log.v("HRA_API", "setScreenShotDisable");
        Intent intent = new Intent();
        intent.setAction("com.hra.disableScreenShot");
        context.sendBroadcast(intent);
    }

    public void setScreenShotEnable(Context context){
        Log.v("HRA_API", "setScreenShotEnable");
        Intent intent = new Intent();
        intent.setAction("com.hra.enableScreenShot");
        context.sendBroadcast(intent);
    }

    public void setStatusBarDropDisable(Context context){
        Log.v("HRA_API", "setStatusBarDropDisable");
        Intent intent = new Intent();
        intent.setAction("com.hra.disableDrop");
        context.sendBroadcast(intent);
    }

    public void setStatusBarDropEnable(Context context){
        Log.v("HRA_API", "setStatusBarDropEnable");
        Intent intent = new Intent();
        intent.setAction("com.hra.enableDrop");
        context.sendBroadcast(intent);
    }

    /**
     * Unlike the paired methods, one action covers both states. The boolean extra notifyIcon
     * carries the wanted state, so true and false travel through this single intent.
     */
    public void setNotificationIconVisible(Context context, boolean visible){
        Log.v("HRA_API", "setNotificationIconVisible");
        Intent intent = new Intent();
        intent.setAction("com.hra.notificationIconVisible");
        intent.putExtra("notifyIcon", visible);
        context.sendBroadcast(intent);
    }

    /**
     * The MTP, ADB and Bluetooth pairs use close and open action names. The camera pair uses
     * CameraDisable and CameraAllow.
     */
    public void setMTPDisable(Context context){
        Log.v("HRA_API", "setMTPDisable");
        Intent intent = new Intent();
        intent.setAction("com.hra.closeUSB");
        context.sendBroadcast(intent);
    }

    public void setMTPEnable(Context context){
        Log.v("HRA_API", "setMTPEnable");
        Intent intent = new Intent();
        intent.setAction("com.hra.openUSB");
        context.sendBroadcast(intent);
    }

    public void setADBDisable(Context context){
        Log.v("HRA_API", "setADBDisable");
        Intent intent = new Intent();
        intent.setAction("com.hra.closeADB");
        context.sendBroadcast(intent);
    }

    public void setADBEnable(Context context){
        Log.v("HRA_API", "setADBEnable");
        Intent intent = new Intent();
        intent.setAction("com.hra.openADB");
        context.sendBroadcast(intent);
    }

    public void setBluetoothDisable(Context context){
        Log.v("HRA_API", "setBluetoothDisable");
        Intent intent = new Intent();
        intent.setAction("com.hra.closeBluetooth");
        context.sendBroadcast(intent);
    }

    public void setBluetoothEnable(Context context){
        Log.v("HRA_API", "setBluetoothEnable");
        Intent intent = new Intent();
        intent.setAction("com.hra.openBluetooth");
        context.sendBroadcast(intent);
    }

    public void setCameraDisable(Context context){
        Log.v("HRA_API", "setCameraDisable");
        Intent intent = new Intent();
        intent.setAction("com.hra.CameraDisable");
        context.sendBroadcast(intent);
    }

    public void setCameraEnable(Context context){
        Log.v("HRA_API", "setCameraEnable");
        Intent intent = new Intent();
        intent.setAction("com.hra.CameraAllow");
        context.sendBroadcast(intent);
    }

    /**
     * Each list has one update action, and the int extra flag selects the operation: the Add
     * method sends 0 and the Del method sends 1. Intent has no putExtra overload for ArrayList, so
     * the list goes through the Serializable overload under the key packageName.
     */
    public void AddAppInstallWhiteList(Context context, ArrayList<String> packageName){
        Log.v("HRA_API", "AddAppInstallWhiteList");
        Intent intent = new Intent();
        intent.setAction("com.hra.whitelist_app.update");
        intent.putExtra("flag", 0);
        intent.putExtra("packageName", packageName);
        context.sendBroadcast(intent);
    }

    public void DelAppInstallWhiteList(Context context, ArrayList<String> packageName){
        Log.v("HRA_API", "DelAppInstallWhiteList");
        Intent intent = new Intent();
        intent.setAction("com.hra.whitelist_app.update");
        intent.putExtra("flag", 1);
        intent.putExtra("packageName", packageName);
        context.sendBroadcast(intent);
    }

    /**
     * Clearing uses its own .clear action with no extras, rather than a third flag value on the
     * update action.
     */
    public void ClearAppInstallWhiteList(Context context){
        Log.v("HRA_API", "ClearAppInstallWhiteList");
        Intent intent = new Intent();
        intent.setAction("com.hra.whitelist_app.clear");
        context.sendBroadcast(intent);
    }

    /**
     * Same flag convention as the install whitelist, on the disUninstall action.
     * AddAppUninstallBlackList further down sends exactly this action and flag.
     */
    public void AddDisUninstallWhiteList(Context context, ArrayList<String> packageName){
        Log.v("HRA_API", "AddDisUninstallWhiteList");
        Intent intent = new Intent();
        intent.setAction("com.hra.whitelist_disUninstall.update");
        intent.putExtra("flag", 0);
        intent.putExtra("packageName", packageName);
        context.sendBroadcast(intent);
    }

    public void DelDisUninstallWhiteList(Context context, ArrayList<String> packageName){
        Log.v("HRA_API", "DelDisUninstallWhiteList");
        Intent intent = new Intent();
        intent.setAction("com.hra.whitelist_disUninstall.update");
        intent.putExtra("flag", 1);
        intent.putExtra("packageName", packageName);
        context.sendBroadcast(intent);
    }

    public void ClearDisUninstallWhiteList(Context context){
        Log.v("HRA_API", "ClearDisUninstallWhiteList");
        Intent intent = new Intent();
        intent.setAction("com.hra.whitelist_disUninstall.clear");
        context.sendBroadcast(intent);
    }

    /**
     * Reads Settings.Global, while most getters here read Settings.System. It uses the same key
     * and steps as GetAppUnInstallWhiteList, so the two return equal lists.
     */
    public ArrayList<String> getUninstallWhiteList(Context context){
        Log.v("HRA_API", "getDisUninstallWhiteList");
        String appList = Settings.Global.getString(context.getContentResolver(), "appWhiteList_disUninstall");
        // Settings returns null for a missing key. Replacing it with an empty string lets split
        // run without a null check.
        if (appList == null) {
            appList = "";
        }
        // The empty string splits into one empty element, so an absent key yields [""] rather than
        // an empty list. Trailing empty pieces are dropped, so "a,b," gives [a, b], while ",a"
        // gives ["", a].
        String[] items = appList.split(",");
        ArrayList<String> app = new ArrayList<String>();
        // Copies each element into a new mutable ArrayList. Callers may add or remove entries
        // without touching the stored setting, which changes only through a broadcast.
        for (int k = 0; k < items.length; k++) {
            app.add(items[k]);
        }
        Log.v("HRA_API", "appList = " + appList);
        return app;
    }

    /**
     * Third add/delete/clear group, on the protectapp_uninstall actions with the same 0/1 flag.
     * GetAppNotUninstallWhiteList reads the System key appNotUninstallList.
     */
    public void AddAppNotUninstallWhiteList(Context context, ArrayList<String> packageName){
        Log.v("HRA_API", "AddAppNotUninstall");
        Intent intent = new Intent();
        intent.setAction("com.hra.protectapp_uninstall.update");
        intent.putExtra("flag", 0);
        intent.putExtra("packageName", packageName);
        context.sendBroadcast(intent);
    }

    public void DelAppNotUninstallWhiteList(Context context, ArrayList<String> packageName){
        Log.v("HRA_API", "DelAppNotUninstall");
        Intent intent = new Intent();
        intent.setAction("com.hra.protectapp_uninstall.update");
        intent.putExtra("flag", 1);
        intent.putExtra("packageName", packageName);
        context.sendBroadcast(intent);
    }

    public void ClearAppNotUninstallWhiteList(Context context){
        Log.v("HRA_API", "ClearAppNotUninstall");
        Intent intent = new Intent();
        intent.setAction("com.hra.protectapp_uninstall.clear");
        context.sendBroadcast(intent);
    }

    /**
     * Fourth add/delete/clear group, on the disallowedrunlist_app actions with the same flag
     * convention. GetDisallowRunAppWhiteList reads the System key DisallowedRunAppList.
     */
    public void AddDisallowRunAppWhiteList(Context context, ArrayList<String> packageName){
        Log.v("HRA_API", "AddDisallowRunApp");
        Intent intent = new Intent();
        intent.setAction("com.hra.disallowedrunlist_app.update");
        intent.putExtra("flag", 0);
        intent.putExtra("packageName", packageName);
        context.sendBroadcast(intent);
    }

    public void DelDisallowRunAppWhiteList(Context context, ArrayList<String> packageName){
        Log.v("HRA_API", "DelDisallowRunApp");
        Intent intent = new Intent();
        intent.setAction("com.hra.disallowedrunlist_app.update");
        intent.putExtra("flag", 1);
        intent.putExtra("packageName", packageName);
        context.sendBroadcast(intent);
    }

    public void ClearDisallowRunAppWhiteList(Context context){
        Log.v("HRA_API", "ClearDisallowRunApp");
        Intent intent = new Intent();
        intent.setAction("com.hra.disallowedrunlist_app.clear");
        context.sendBroadcast(intent);
    }

    /**
     * Same null-to-empty, split and copy steps as the other getters. An absent key again yields
     * one empty element.
     */
    public ArrayList<String> GetDisallowRunAppWhiteList(Context context){

        Log.v("HRA_API", "GetDisallowRunAppWhiteList");
        String appList = Settings.System.getString(context.getContentResolver(), "DisallowedRunAppList");
        if (appList == null) {
            appList = "";
        }
        String[] items = appList.split(",");
        ArrayList<String> app = new ArrayList<String>();
        for (int k = 0; k < items.length; k++) {
            app.add(items[k]);
        }
        Log.v("HRA_API", "getDisallowRunAppWhiteList ==: " + appList);
        return app;
    }

    public ArrayList<String> GetAppNotUninstallWhiteList(Context context){

        Log.v("HRA_API", "GetAppNotUninstallWhiteList");
        String appList = Settings.System.getString(context.getContentResolver(), "appNotUninstallList");
        if (appList == null) {
            appList = "";
        }
        String[] items = appList.split(",");
        ArrayList<String> app = new ArrayList<String>();
        for (int k = 0; k < items.length; k++) {
            app.add(items[k]);
        }
        Log.v("HRA_API", "getAppNotUninstallWhiteList ==: " + appList);
        return app;
    }

    /**
     * Reads the System key appWhiteList, the same key getAliveList reads, so both return equal
     * lists for the same settings state.
     */
    public ArrayList<String> GetAppInstallWhiteList(Context context){
        Log.v("HRA_API", "GetAppInstallWhiteList");
        String appList = Settings.System.getString(context.getContentResolver(), "appWhiteList");
        if (appList == null) {
            appList = "";
        }
        String[] items = appList.split(",");
        ArrayList<String> app = new ArrayList<String>();
        for (int k = 0; k < items.length; k++) {
            app.add(items[k]);
        }
        Log.v("HRA_API", "appList = " + appList);
        return app;
    }

    /**
     * Same Global key and steps as getUninstallWhiteList.
     */
    public ArrayList<String> GetAppUnInstallWhiteList(Context context){
        Log.v("HRA_API", "GetAppUnInstallWhiteList");
        String appList = Settings.Global.getString(context.getContentResolver(), "appWhiteList_disUninstall");
        if (appList == null) {
            appList = "";
        }
        String[] items = appList.split(",");
        ArrayList<String> app = new ArrayList<String>();
        for (int k = 0; k < items.length; k++) {
            app.add(items[k]);
        }
        Log.v("HRA_API", "appList = " + appList);
        return app;
    }

    /**
     * Sends exactly the action, flag and extra of AddDisUninstallWhiteList, and only the log text
     * differs. A receiver cannot tell which of the two methods was called. The Del and Clear
     * methods below mirror their DisUninstall counterparts in the same way.
     */
    public void AddAppUninstallBlackList(Context context, ArrayList<String> packageName){
        Log.v("HRA_API", "AddAppUninstallBlackList");
        Intent intent = new Intent();
        intent.setAction("com.hra.whitelist_disUninstall.update");
        intent.putExtra("flag", 0);
        intent.putExtra("packageName", packageName);
        context.sendBroadcast(intent);
    }

    public void DelAppUninstallBlackList(Context context, ArrayList<String> packageName){
        Log.v("HRA_API", "DelAppUninstallBlackList");
        Intent intent = new Intent();
        intent.setAction("com.hra.whitelist_disUninstall.update");
        intent.putExtra("flag", 1);
        intent.putExtra("packageName", packageName);
        context.sendBroadcast(intent);
    }

    public void ClearAppUninstallBlackList(Context context){
        Log.v("HRA_API", "ClearAppUninstallBlackList");
        Intent intent = new Intent();
        intent.setAction("com.hra.whitelist_disUninstall.clear");
        context.sendBroadcast(intent);
    }

    /**
     * The whole package list goes in one intent under packageName. setAppEnable uses the same
     * extra with its own action, so disabling and enabling can each cover many packages in one
     * call.
     */
    public void setAppDisable(Context context, ArrayList<String> packageName){
        Log.v("HRA_API", "setAppDisable");
        Intent intent = new Intent();
        intent.setAction("com.hra.setApplicationDisable");
        intent.putExtra("packageName", packageName);
        context.sendBroadcast(intent);
    }

    public void setAppEnable(Context context, ArrayList<String> packageName){
        Log.v("HRA_API", "setAppEnable");
        Intent intent = new Intent();
        intent.setAction("com.hra.setApplicationEnable");
        intent.putExtra("packageName", packageName);
        context.sendBroadcast(intent);
    }

    /**
     * Reads the System key forbidAppList. The log prints the parsed list, and [""] prints as [],
     * exactly like an empty list, so the log cannot show whether the key was absent.
     */
    public ArrayList<String> getForbidenAppList(Context context){
        Log.v("HRA_API", "getForbidenAppList");
        String forbidenList = Settings.System.getString(context.getContentResolver(), "forbidAppList");
        if (forbidenList == null) {
            forbidenList = "";
        }
        String[] items = forbidenList.split(",");
        ArrayList<String> forbid = new ArrayList<String>();
        for (int k = 0; k < items.length; k++) {
            forbid.add(items[k]);
        }
        Log.v("HRA_API", "forbid = " + forbid);
        return forbid;
    }

    /**
     * The notification pair uses the notifyDisable and notifyAllow actions.
     */
    public void setNotificationDisable(Context context){
        Log.v("HRA_API", "setNotificationDisable");
        Intent intent = new Intent();
        intent.setAction("com.hra.notifyDisable");
        context.sendBroadcast(intent);
    }

    public void setNotificationEnable(Context context){
        Log.v("HRA_API", "setNotificationEnable");
        Intent intent = new Intent();
        intent.setAction("com.hra.notifyAllow");
        context.sendBroadcast(intent);
    }

    /**
     * Shutdown and reboot are fire-and-forget like the rest. The method returns immediately, and
     * whether the device acts depends entirely on the receiver.
     */
    public void setDeviceShutDown(Context context){
        Log.v("HRA_API", "setDeviceShutDown");
        Intent intent = new Intent();
        intent.setAction("com.hra.shutdown");
        context.sendBroadcast(intent);
    }

    public void setDeviceReboot(Context context){
        Log.v("HRA_API", "setDeviceReboot");
        Intent intent = new Intent();
        intent.setAction("com.hra.reboot");
        context.sendBroadcast(intent);
    }

    /**
     * Shares the action com.hra.setting with setSettingOptionGone and setSettingOptionVisible. It
     * sends only the boolean extra enable, without isOpen or model, so these requests differ only
     * in which extras they carry.
     */
    public void setSettingFunction(Context context, boolean enable){
        Log.v("HRA_API", "silentInstall");
        Intent intent = new Intent();
        intent.setAction("com.hra.setting");
        intent.putExtra("enable", enable);
        context.sendBroadcast(intent);
    }

    /**
     * The phone and messaging pairs send separate disable and enable actions with no extras.
     */
    public void disablePhone(Context context){
        Log.v("HRA_API", "silentInstall");
        Intent intent = new Intent();
        intent.setAction("com.hra.disablephone");
        context.sendBroadcast(intent);
    }

    public void enablePhone(Context context){
        Log.v("HRA_API", "silentInstall");
        Intent intent = new Intent();
        intent.setAction("com.hra.enablephone");
        context.sendBroadcast(intent);
    }

    public void disableMms(Context context){
        Log.v("HRA_API", "silentInstall");
        Intent intent = new Intent();
        intent.setAction("com.hra.disablemms");
        context.sendBroadcast(intent);
    }

    public void enableMms(Context context){
        Log.v("HRA_API", "silentInstall");
        Intent intent = new Intent();
        intent.setAction("com.hra.enablemms");
        context.sendBroadcast(intent);
    }

    /**
     * Counts every state other than ABSENT and UNKNOWN as a present card. A PIN-locked, PUK-locked
     * or not-ready card returns true here, while simCardAvailable returns false for it.
     */
    public boolean hasSIMCard(Context context) {
        TelephonyManager tm = (TelephonyManager)context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        int simState = tm.getSimState();
        Log.d("hasSIMCard", "simState=" + simState);
        if(simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN)
            return false;
        return true;
    }

    /**
     * True only for SIM_STATE_READY, which makes it the stricter of the two SIM checks.
     */
    public boolean simCardAvailable(Context context) {
        TelephonyManager tm = (TelephonyManager)context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        int simState = tm.getSimState();
        Log.d("simCardAvailable", "simState=" + simState);
        if(simState == TelephonyManager.SIM_STATE_READY)
            return true;
        return false;
    }

    /**
     * GPSON and GPSOFF form one action pair, and enableGPS and disableGPS (sent by setGpsEnable
     * and setGpsDisable) form another. Nothing here links them, so the two pairs are independent
     * requests to the receiver.
     */
    public void setGpsOn(Context context){
        Log.v("HRA_API", "silentInstall");
        Intent intent = new Intent();
        intent.setAction("com.hra.GPSON");
        context.sendBroadcast(intent);
    }

    public void setGpsOff(Context context){
        Log.v("HRA_API", "silentInstall");
        Intent intent = new Intent();
        intent.setAction("com.hra.GPSOFF");
        context.sendBroadcast(intent);
    }

    public void setGpsEnable(Context context){
        Log.v("HRA_API", "enableGPS");
        Intent intent = new Intent();
        intent.setAction("com.hra.enableGPS");
        context.sendBroadcast(intent);
    }

    public void setGpsDisable(Context context){
        Log.v("HRA_API", "disableGPS");
        Intent intent = new Intent();
        intent.setAction("com.hra.disableGPS");
        context.sendBroadcast(intent);
    }

    /**
     * Sends the APK path as a string, not the file contents, together with the boolean open flag.
     * No install result comes back to the caller.
     */
    public void silentInstall(Context context, String path, boolean autoLaunch){
        Log.v("HRA_API", "silentInstall");
        Intent intent = new Intent();
        intent.setAction("com.hra.Silence.install");
        intent.putExtra("filePath", path);
        intent.putExtra("open", autoLaunch);
        context.sendBroadcast(intent);
    }

    /**
     * Sends a single package name as a String under packageName. The list-based methods use the
     * same key for an ArrayList.
     */
    public void silentUninstall(Context context, String pkgName){
        Log.v("HRA_API", "silentUninstall");
        Intent intent = new Intent();
        intent.setAction("com.hra.Silence.uninstall");
        intent.putExtra("packageName", pkgName);
        context.sendBroadcast(intent);
    }

    /**
     * Both SD/OTG methods send the action disableSDandOTG. Only the boolean extra disabled tells
     * them apart: true here, false in setSDOTGEnable.
     */
    public void setSDOTGDisable(Context context){
        Log.v("HRA_API", "setSDOTGDisable");
        Intent intent = new Intent();
        intent.setAction("com.hra.disableSDandOTG");
        intent.putExtra("disabled", true);
        context.sendBroadcast(intent);
    }

    public void setSDOTGEnable(Context context){
        Log.v("HRA_API", "setSDOTGEnable");
        Intent intent = new Intent();
        intent.setAction("com.hra.disableSDandOTG");
        intent.putExtra("disabled", false);
        context.sendBroadcast(intent);
    }

    /**
     * The int item is passed unchanged as model, and its meaning is fixed by the receiver. isOpen
     * is false here and true in setSettingOptionVisible, on the same action as setSettingFunction.
     */
    public void setSettingOptionGone(Context context, int item){
        Log.v("HRA_API", "setSettingOptionGone");
        Intent intent = new Intent();
        intent.setAction("com.hra.setting");
        intent.putExtra("isOpen", false);
        intent.putExtra("model", item);
        context.sendBroadcast(intent);
    }

    public void setSettingOptionVisible(Context context, int item){
        Log.v("HRA_API", "setSettingOptionVisible");
        Intent intent = new Intent();
        intent.setAction("com.hra.setting");
        intent.putExtra("isOpen", true);
        intent.putExtra("model", item);
        context.sendBroadcast(intent);
    }

    /**
     * The path string is sent as given under ScreenshotPath. No completion signal returns, so
     * nothing here shows when or whether a file appears there.
     */
    public void silentScreenShot(Context context, String ScreenshotPath){
        Log.v("HRA_API", "setSettingOptionVisible");
        Intent intent = new Intent();
        intent.setAction("com.hra.screenshot");
        intent.putExtra("ScreenshotPath", ScreenshotPath);
        context.sendBroadcast(intent);
    }

    /**
     * Package and receiver class travel as two strings under pkgname and receiverName.
     * setHomeLauncher spells its keys PkgName and ClassName, so the keys are not interchangeable.
     */
    public void setDeviceAdministrators(Context context, String packageName, String className){
        Log.v("HRA_API", "setDeviceAdministrators");
        Intent intent = new Intent();
        intent.setAction("com.hra.Device");
        intent.putExtra("pkgname", packageName);
        intent.putExtra("receiverName", className);
        context.sendBroadcast(intent);
    }

    public void setHomeLauncher(Context context, String packageName, String ClassName){
        Log.v("HRA_API", "setHomeLauncher");
        Intent intent = new Intent();
        intent.setAction("com.hra.setHomeLauncher");
        intent.putExtra("PkgName", packageName);
        intent.putExtra("ClassName", ClassName);
        context.sendBroadcast(intent);
    }

    /**
     * Sends a bare clear action. It does not repeat the package or class given to setHomeLauncher.
     */
    public void ClearHomeLauncher(Context context){
        Log.v("HRA_API", "ClearHomeLauncher");
        Intent intent = new Intent();
        intent.setAction("com.hra.clearHomeLauncher");
        context.sendBroadcast(intent);
    }

    /**
     * One call sets access for one package. The boolean allow_access carries grant or revoke on
     * the same action.
     */
    public void SetUsageAccessDetails(Context context, String packageName, boolean allow){
        Log.v("HRA_API", "SetUsageAccessDetails");
        Intent intent = new Intent();
        intent.setAction("com.hra.setUsageAccessDetails");
        intent.putExtra("usagePkgName", packageName);
        intent.putExtra("allow_access", allow);
        context.sendBroadcast(intent);
    }

    public void setDefaultBrowser(Context context, String packageName){
        Log.v("HRA_API", "setDefaultBrowser");
        Intent intent = new Intent();
        intent.setAction("com.hra.setDefaultBrowser");
        intent.putExtra("PkgName", packageName);
        context.sendBroadcast(intent);
    }

    /**
     * Both Wi-Fi advanced methods send com.hra.WifiReceiver and differ only in the boolean extra
     * WIFI.
     */
    public void setWifiAdvanceDisable(Context context){
        Log.v("HRA_API", "setWifiAdvanceDisable");
        Intent intent = new Intent();
        intent.setAction("com.hra.WifiReceiver");
        intent.putExtra("WIFI", false);
        context.sendBroadcast(intent);
    }

    public void setWifiAdvanceEnable(Context context){
        Log.v("HRA_API", "setWifiAdvanceEnable");
        Intent intent = new Intent();
        intent.setAction("com.hra.WifiReceiver");
        intent.putExtra("WIFI", true);
        context.sendBroadcast(intent);
    }

    /**
     * dateTime is put unchanged as the long extra TIME. This method neither converts nor checks
     * it.
     */
    public void setDeviceDate(Context context, long dateTime){
        Log.v("HRA_API", "setDeviceDate");
        Intent intent = new Intent();
        intent.setAction("com.hra.DateReceiver");
        intent.putExtra("TIME", dateTime);
        context.sendBroadcast(intent);
    }

    /**
     * Always sends PASSWORD as true. No method in this class sends false on this action.
     */
    public void ClearLockScreen(Context context){
        Log.v("HRA_API", "ClearLockScreen");
        Intent intent = new Intent();
        intent.setAction("com.hra.lockscreenDisable");
        intent.putExtra("PASSWORD", true);
        context.sendBroadcast(intent);
    }

    /**
     * Opens the named file and reads all of it as text through loadReaderAsString. Any exception
     * from opening or reading propagates to the caller, getMACaddress, which catches it.
     */
    private static String loadFileAsString(String fileName) throws Exception {
        FileReader reader = new FileReader(fileName);
        String text = loadReaderAsString(reader);
        reader.close();
        return text;
    }

    /**
     * Reads 4096-character chunks until read returns -1 at end of stream. A read may fill only
     * part of the buffer, so only readLength characters are appended each time. For example, a
     * 5000-character file appends 4096, then 904, then stops.
     */
    private static String loadReaderAsString(Reader reader) throws Exception {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        int readLength = reader.read(buffer);
        while (readLength >= 0) {
            builder.append(buffer, 0, readLength);
            readLength = reader.read(buffer);
        }
        return builder.toString();
    }

    /**
     * Returns the raw System setting getMacAddress, or null when that key is absent. Unlike
     * getMACaddress, it never reads a network interface.
     */
    public String getWifiMacAddress(Context context) {
        Log.v("HRA_API", "MacAddress");
        return Settings.System.getString(context.getContentResolver(), "getMacAddress");
    }

    /**
     * Uses putStringArrayListExtra under appPkgName, unlike the whitelist methods, which use
     * putExtra under packageName.
     */
    public void setKeepAliveList(Context context,ArrayList<String> pkgList){
        Log.v("HRA_API", "com.hra.protectlist_app.update");
        Intent intent = new Intent("com.hra.protectlist_app.update");
        intent.putStringArrayListExtra("appPkgName", pkgList);
        context.sendBroadcast(intent);
    }

    /**
     * Sends the package list along with the clear action, under the same key as setKeepAliveList.
     */
    public void clearKeepAliveList(Context context,ArrayList<String> pkgList){
        Log.v("HRA_API", "com.hra.protectlist_app.clear");
        Intent intent = new Intent("com.hra.protectlist_app.clear");
        intent.putStringArrayListExtra("appPkgName",pkgList);
        context.sendBroadcast(intent);
    }

    public void setMobileDataConnectDisable(Context context){
        Log.v("HRA_API", "com.hra.disabledataconnect");
        Intent intent = new Intent("com.hra.disabledataconnect");
        context.sendBroadcast(intent);
    }

    public void setMobileDataConnectEnable(Context context){
        Log.v("HRA_API", "com.hra.enabledataconnect");
        Intent intent = new Intent("com.hra.enabledataconnect");
        context.sendBroadcast(intent);
    }

    /**
     * Reads the System key appWhiteList, the same key as GetAppInstallWhiteList, with the same
     * parsing and the same [""] result for an absent key.
     */
    public ArrayList<String> getAliveList(Context context){
        Log.v("HRA_API", "getAliveList");
        String aliveList = Settings.System.getString(context.getContentResolver(), "appWhiteList");
        if (aliveList == null) {
            aliveList = "";
        }
        String[] items = aliveList.split(",");
        ArrayList<String> alive = new ArrayList<String>();
        for (int k = 0; k < items.length; k++) {
            alive.add(items[k]);
        }
        Log.v("HRA_API", "getAliveList = " + aliveList);
        return alive;
    }

    public void removeWiFiConfiguration(Context context, String ssid){
        Log.v("HRA_API", "remove SSID");
        Intent intent = new Intent();
        intent.setAction("com.hra.removeSSID");
        intent.putExtra("ssid",ssid);
        context.sendBroadcast(intent);
    }

    /**
     * Tries two sources in order. First it takes the first line printed by running cat on the
     * wlan0 address file, trimmed. If that yields nothing, it reads the eth0 address file
     * directly, upper-cases it and cuts it to 17 characters, the length of six two-digit hex pairs
     * joined by five colons. Only the eth0 result is upper-cased. Returns "" when both sources
     * fail.
     */
    public String getMACaddress(Context context){
        Log.v("HRA_API", "MacAddress");
        String macSerial = "";
        String line = "";

        try {
            // Runtime.exec starts cat as a child process. A failure to start or read it lands in
            // the catch below and leaves macSerial as "".
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // line starts as "", so the loop body runs at least once. It stops at the first
            // non-null line, or when readLine returns null at end of output, in which case
            // macSerial stays "".
            for (; null != line; ) {
                line = input.readLine();
                if (line != null) {
                    macSerial = line.trim();// 去空格
                    break;
                }
            }
            input.close();
            // Ends the child process after its first line has been taken.
            pp.destroy();
        } catch (Exception ex) {
            Log.e("----->NetInfoManager", "getMacAddress:" + ex.toString());
        }

        // macSerial is only ever "" or a trimmed line, so this test decides the fallback. A blank
        // first line also triggers it.
        if (macSerial == null || "".equals(macSerial)) {
            try {
                // Upper-casing runs before the cut. For example, "aa:bb:cc:dd:ee:ff\n" becomes
                // "AA:BB:CC:DD:EE:FF", dropping the newline. Text shorter than 17 characters makes
                // substring throw. That is caught below, and the method then returns the empty
                // macSerial.
                return loadFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("----->NetInfoManager", "getMacAddress:" + e.toString());
            }
        }
        Log.v("HRA_API", "MacAddress: " + macSerial);
        return macSerial;
    }

    /**
     * Returns the System key getSNNumber as stored, or null if absent.
     */
    public String getSNNumber(Context context){
        Log.v("HRA_API", "SNNumber");
        return Settings.System.getString(context.getContentResolver(), "getSNNumber");
    }

    /**
     * Acts directly through the WifiManager captured at construction instead of broadcasting. It
     * checks the current state first, so nothing is requested when Wi-Fi is already on. The
     * boolean returned by setWifiEnabled is ignored, so a refused request goes unreported.
     */
    public void openWiFi(){

        Log.d("HRA_API","wiFi is enable?:" + mWifiManager.isWifiEnabled());
        if(!mWifiManager.isWifiEnabled()){
            Log.d("HRA_API","open WiFi");
            mWifiManager.setWifiEnabled(true);
        }
    }

    /**
     * Mirror of openWiFi: it requests a change only when Wi-Fi is currently enabled, and likewise
     * ignores the result.
     */
    public void closeWiFi(){
        Log.d("HRA_API","wiFi is enable?:" + mWifiManager.isWifiEnabled());
        if(mWifiManager.isWifiEnabled()){
            Log.d("HRA_API","close WiFi");
            mWifiManager.setWifiEnabled(false);
        }
    }

    public void setFactoryReset(Context context) {
        Log.v("HRA_API", "setFactoryReset");
        Intent intent = new Intent("com.hra.setFactoryReset");
        context.sendBroadcast(intent);
    }

    /**
     * Sends the whole list under whiteList with the add_whiteList action. It does not merge with
     * the stored list here, so an edited copy must first be built, for example with
     * addWhiteListItem or removeWhiteListItem.
     */
    public void setNetworkWhiteList(Context context, ArrayList<String> whiteList) {
        Log.v("HRA_API", "setNetworkWhiteList");
        Intent intent = new Intent("com.hra.add_whiteList");
        intent.putStringArrayListExtra("whiteList",whiteList);
        context.sendBroadcast(intent);
    }

    /**
     * One action, add_webList, carries both the list under webList and the boolean allow_network.
     * The list parameter is named whiteList whichever value allow has.
     */
    public void  setNetworkList(Context context,  boolean allow ,ArrayList<String> whiteList) {
        Log.v("HRA_API", "setNetworkList");
        Intent intent = new Intent("com.hra.add_webList");
        intent.putStringArrayListExtra("webList",whiteList);
        intent.putExtra("allow_network",allow);
        context.sendBroadcast(intent);
    }

    /**
     * Same parsing as the app-list getters, on the System key WebWhiteList. queryWhiteListItem,
     * removeWhiteListItem and addWhiteListItem read this same key.
     */
    public ArrayList<String> GetWebWhiteList(Context context){
        Log.v("HRA_API", "GetWebWhiteList");
        String webList = Settings.System.getString(context.getContentResolver(), "WebWhiteList");
        if (webList == null) {
            webList = "";
        }
        String[] items = webList.split(",");
        ArrayList<String> web = new ArrayList<String>();
        for (int k = 0; k < items.length; k++) {
            web.add(items[k]);
        }
        Log.v("HRA_API", "webList = " + webList);
        return web;
    }

    /**
     * Same steps on the System key WebBlackList, which clearNetworkBlackList targets by broadcast.
     */
    public ArrayList<String> GetWebBlackList(Context context){
        Log.v("HRA_API", "GetWebBlackList");
        String webList = Settings.System.getString(context.getContentResolver(), "WebBlackList");
        if (webList == null) {
            webList = "";
        }
        String[] items = webList.split(",");
        ArrayList<String> web = new ArrayList<String>();
        for (int k = 0; k < items.length; k++) {
            web.add(items[k]);
        }
        Log.v("HRA_API", "webList = " + webList);
        return web;
    }

    public void setInstallNonMarketApp(Context context, boolean allow) {
        Log.v("HRA_API", "setInstallNonMarketApp");
        Intent intent = new Intent("com.hra.defaultsMarket");
        intent.putExtra("marketApps", allow);
        context.sendBroadcast(intent);
    }

    /**
     * Sends the package list under appPkgName, the same key as the keep-alive methods, on the
     * addUidAppList action.
     */
    public void setUidToAppList(Context context, ArrayList<String> pkgList) {
        Log.v("HRA_API", "setUidToAppList");
        Intent intent = new Intent("com.hra.addUidAppList");
        intent.putStringArrayListExtra("appPkgName", pkgList);
        context.sendBroadcast(intent);
    }

    public void clearUidAppList(Context context){
        Log.v("HRA_API", "clearUidAppList");
        Intent intent = new Intent("com.hra.clearUidAppList");
        context.sendBroadcast(intent);
    }

    /**
     * Reads the System key appRulePackageNameList, with the same null-to-empty, split and copy
     * steps.
     */
    public ArrayList<String> getAppRulePackageList(Context context){
        Log.v("HRA_API", "GetWebWhiteList");
        String appRuleList = Settings.System.getString(context.getContentResolver(), "appRulePackageNameList");
        if (appRuleList == null) {
            appRuleList = "";
        }
        String[] items = appRuleList.split(",");
        ArrayList<String> appRule = new ArrayList<String>();
        for (int k = 0; k < items.length; k++) {
            appRule.add(items[k]);
        }
        Log.v("HRA_API", "webList = " + appRuleList);
        return appRule;
    }

    /**
     * The boolean wifiData applies to every package in the list at once. A mix of allowed and
     * denied packages therefore needs one call per boolean value.
     */
    public void setAppAccessNetwork(Context context, ArrayList<String> pkg, boolean allow){
        Log.v("HRA_API", "setAppAccessNetwork");
        Intent intent = new Intent("com.hra.appAccessWifiData");
        intent.putStringArrayListExtra("appAccessPackageName", pkg);
        intent.putExtra("wifiData", allow);
        context.sendBroadcast(intent);
    }

    /**
     * Logs both the raw string and the parsed list. For an absent key both print as empty,
     * although the list holds one empty element.
     */
    public ArrayList<String> GetDenyAppPackageNameList(Context context){
        Log.v("HRA_API", "GetDenyPackageNameList");
        String appList = Settings.System.getString(context.getContentResolver(), "DenyAppPackageNameList");
        if (appList == null) {
            appList = "";
        }
        String[] items = appList.split(",");
        ArrayList<String> app = new ArrayList<String>();
        for (int k = 0; k < items.length; k++) {
            app.add(items[k]);
        }
        Log.v("HRA_API", "appList = " + appList);
        Log.v("HRA_API", "app = " + app);
        return app;
    }

    /**
     * Same steps on the System key AllowAppPackageNameList, with the same two log lines.
     */
    public ArrayList<String> GetAllowAppPackageNameList(Context context){
        Log.v("HRA_API", "AllowAppPackageNameList");
        String appList = Settings.System.getString(context.getContentResolver(), "AllowAppPackageNameList");
        if (appList == null) {
            appList = "";
        }
        String[] items = appList.split(",");
        ArrayList<String> app = new ArrayList<String>();
        for (int k = 0; k < items.length; k++) {
            app.add(items[k]);
        }
        Log.v("HRA_API", "appList = " + appList);
        Log.v("HRA_API", "app = " + app);
        return app;
    }

    /**
     * Exact, case-sensitive match against the comma-split entries, with no trimming. For example,
     * with WebWhiteList "a.com, b.com", querying "b.com" returns false because the stored entry is
     * " b.com". Returns false when the key is absent.
     */
    public boolean  queryWhiteListItem(Context context,String domainIpNet) {
        Log.v("HRA_API", "queryWhiteListItem");
        String ipList = Settings.System.getString(context.getContentResolver(), "WebWhiteList");
        if(ipList != null && Arrays.asList(ipList.split(",")).contains(domainIpNet)){
            return true;
        }
        return false;
    }

    /**
     * Works only on a fresh copy. It neither writes the setting nor broadcasts, so the stored list
     * is unchanged until the caller sends the result. Returns null, not an empty list, when the
     * key is absent.
     */
    public ArrayList<String> removeWhiteListItem(Context context,String domainIpNet) {
        Log.v("HRA_API", "removeWhiteListItem");
        String whiteList = Settings.System.getString(context.getContentResolver(), "WebWhiteList");
        if(whiteList != null){
            String[] items = whiteList.split(",");
            ArrayList<String> web = new ArrayList<String>();
            for (int k = 0; k < items.length; k++) {
                web.add(items[k]);
                Log.v("HRA_API", "webList = " + items[k]);
            }
            // ArrayList.remove(Object) drops only the first equal entry. For example, from
            // "a,b,a", removing "a" returns [b, a].
            if(web.contains(domainIpNet)){
                web.remove(domainIpNet);
            }
            return web;
        }else {
            return null;
        }
    }

    /**
     * Copy-then-add counterpart of removeWhiteListItem: it appends domainIpNet at the end only
     * when no equal entry exists, and likewise writes nothing back. For example, stored "a,b" plus
     * "c" gives [a, b, c], while plus "a" gives [a, b]. An absent key returns null instead of a
     * one-item list.
     */
    public ArrayList<String> addWhiteListItem(Context context,String domainIpNet) {
        Log.v("HRA_API", "addWhiteListItem");
        String whiteList = Settings.System.getString(context.getContentResolver(), "WebWhiteList");

        if(whiteList != null){
            String[] items = whiteList.split(",");
            ArrayList<String> web = new ArrayList<String>();
            for (int k = 0; k < items.length; k++) {
                web.add(items[k]);
            }
            if(!web.contains(domainIpNet)){
                web.add(domainIpNet);
            }
            Log.v("HRA_API", "webList = " + web);
            return web;
        }else {
            return null;
        }
    }

    /**
     * Clearing the white and black network lists uses two separate bare actions.
     */
    public void  clearNetworkWhiteList(Context context){
        Log.v("HRA_API", "clearNetworkWhiteList");
        Intent intent = new Intent("com.hra.clear_whiteList");
        context.sendBroadcast(intent);
    }

    public void  clearNetworkBlackList(Context context){
        Log.v("HRA_API", "clearNetworkBlackList");
        Intent intent = new Intent("com.hra.clear_blackList");
        context.sendBroadcast(intent);
    }

    /**
     * Enable and disable use different actions, yet both carry a boolean under allow, so the
     * receiver gets both the action and the flag.
     */
    public void  setEnableGlobalNetwork(Context context,boolean allow){
        Log.v("HRA_API", "setEnableGlobalNetwork");
        Intent intent = new Intent("com.hra.setEnableGlobalNetwork");
        intent.putExtra("allow",allow);
        context.sendBroadcast(intent);
    }

    public void  setDisableGlobalNetwork(Context context,boolean allow){
        Log.v("HRA_API", "setDisableGlobalNetwork");
        Intent intent = new Intent("com.hra.setDisableGlobalNetwork");
        intent.putExtra("allow",allow);
        context.sendBroadcast(intent);
    }

    /**
     * One action whose boolean extra power_key carries the wanted state for both directions.
     */
    public void setDeviceSleeporWakeup(Context context, boolean on) {
        Log.v("HRA_API", "setDeviceSleeporWakeup");
        Intent intent = new Intent("com.hra.setDeviceSleeporWakeup");
        intent.putExtra("power_key", on);
        context.sendBroadcast(intent);
    }

    /**
     * Runs locally instead of broadcasting. It lists running processes, skips those whose uid is
     * below Process.FIRST_APPLICATION_UID, and collects every package name loaded in each
     * remaining process. A package present in two processes appears twice, and the order follows
     * the process list.
     */
    public List<String> getThirdAppList(Context context){
        Log.v("HRA_API", "getThirdAppList");
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
        List<String> runningPkgList = new ArrayList<String>();

        Log.d("xxxxx","processList.size: " + processList.size());

        for (ActivityManager.RunningAppProcessInfo appProcess : processList) {
            Log.d("xxxxx","processList.uid: " + appProcess.uid);
            // uids below FIRST_APPLICATION_UID are reserved for the system, so those processes are
            // skipped before their package lists are read.
            if(appProcess.uid < android.os.Process.FIRST_APPLICATION_UID){
                continue;
            }
            String[] pkgNameList = appProcess.pkgList;
            for(int i = 0; i < pkgNameList.length; i++){
                String pkgName = pkgNameList[i];
                Log.d("xxxxx","pkgName: " + pkgName);
                runningPkgList.add(pkgName);
            }
        }
        return  runningPkgList;
    }

    /**
     * The package name goes under stop_pkg. This method does not wait for or confirm the stop.
     */
    public void forceStopApp(Context context, String pkg){
        Log.v("HRA_API", "forceStopApp");
        Intent intent = new Intent("com.hra.forceStopPackage");
        intent.putExtra("stop_pkg", pkg);
        context.sendBroadcast(intent);
    }

    /**
     * Mount and unmount have their own actions with no extras. setSDOTGDisable and setSDOTGEnable
     * instead share one action and a boolean.
     */
    public void mountSDAndOTG(Context context){
        Log.v("HRA_API", "mountSDAndOTG");
        Intent intent = new Intent("com.hra.mountSD");
        context.sendBroadcast(intent);
    }
    public void unmountSDAndOTG(Context context){
        Log.v("HRA_API", "unmountSDAndOTG");
        Intent intent = new Intent("com.hra.unmountSD");
        context.sendBroadcast(intent);
    }

    /**
     * Name and number travel as plain strings. This method does not validate the number format.
     */
    public void insertContact(Context context, String name, String number){
        Log.v("HRA_API", "insertContact");
        Intent intent = new Intent("com.hra.insertContact");
        intent.putExtra("name", name);
        intent.putExtra("number", number);
        context.sendBroadcast(intent);
    }

    /**
     * queryContact is void and sends only the name, so this class receives no query result.
     */
    public void queryContact(Context context, String name){
        Log.v("HRA_API", "queryContact");
        Intent intent = new Intent("com.hra.queryContact");
        intent.putExtra("name", name);
        context.sendBroadcast(intent);
    }

    /**
     * Deletes by name only, sent under the same name extra that queryContact uses.
     */
    public void deleteContact(Context context, String name){
        Log.v("HRA_API", "queryContact");
        Intent intent = new Intent("com.hra.deleteContact");
        intent.putExtra("name", name);
        context.sendBroadcast(intent);
    }

    public void ledsIndicatorControl(Context context,boolean enable) {
        Log.v("HRA_API", "ledsIndicatorControl");
        Intent intent = new Intent("com.hra.ledsIndicatorControl");
        intent.putExtra("leds_control_enable",enable);
        context.sendBroadcast(intent);
    }

    /**
     * The three ints go unchanged under wifi_led_status, wifi_led_freq and wifi_led_brightness.
     * This method checks no range. yktLedIndicatorContext has the same shape with ykt_-prefixed
     * keys.
     */
    public void wifiLedIndicator(Context context,int status,int freq,int brightness) {
        Log.v("HRA_API", "wifiLedIndicator");
        Intent intent = new Intent("com.hra.wifiLedIndicator");
        intent.putExtra("wifi_led_status",status);
        intent.putExtra("wifi_led_freq",freq);
        intent.putExtra("wifi_led_brightness",brightness);
        context.sendBroadcast(intent);
    }

    public void yktLedIndicatorContext(Context context,int status,int freq,int brightness) {
        Log.v("HRA_API", "queryContact");
        Intent intent = new Intent("com.hra.yktLedIndicator");
        intent.putExtra("ykt_led_status",status);
        intent.putExtra("ykt_led_freq",freq);
        intent.putExtra("ykt_led_brightness",brightness);
        context.sendBroadcast(intent);
    }

    /**
     * The flag travels as a String, not a boolean, under reset_option_flag. displayDeveloperOption
     * has the same shape with developer_option_flag.
     */
    public void displayResetOption(Context context,String display) {
        Log.v("HRA_API", "displayResetOption");
        Intent intent = new Intent("com.hra.display_reset-option");
        intent.putExtra("reset_option_flag",display);
        context.sendBroadcast(intent);
    }

    public void displayDeveloperOption(Context context, String display) {
        Log.v("HRA_API", "displayDeveloperOption");
        Intent intent = new Intent("com.hra.display_developer-option");
        intent.putExtra("developer_option_flag",display);
        context.sendBroadcast(intent);
    }

    /**
     * Binder proxy for the bound service. It is null until onServiceConnected assigns it, and
     * package-private rather than private.
     */
    IHRAAidlInterface mStub;

    /**
     * Returns null both before the binding completes and whenever the service itself returns null,
     * so callers cannot tell the two cases apart. onServiceConnected is delivered later on the
     * main thread, so a call made in the same main-thread step that first called getHRA_API always
     * sees null.
     */
    public List<String> getThirdAppPkgList() throws RemoteException {
        if (mStub != null) {
            return mStub.getThirdAppPkgList();
        }
        return null;
    }

    /**
     * Returns -1 when no proxy exists yet. A genuine -1 from the service looks the same to the
     * caller.
     */
    public int getIntTest() throws RemoteException {
        if (mStub != null) {
            return mStub.getIntTest();
        }
        return -1;
    }

    /**
     * Field initializers run before the constructor body, so this object already exists when the
     * constructor passes it to bindService.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface returns null for a null binder. Otherwise it returns a proxy, or the
            // local object when the service runs in this process.
            mStub = IHRAAidlInterface.Stub.asInterface(service);
            if (mStub == null) {
                Log.e("HRA_API", "the mStub is null");
            } else {
                try {
                    // Calls both remote methods once, right after connecting, and discards the
                    // results. A RemoteException here is only printed, and mStub stays assigned.
                    mStub.getThirdAppPkgList();
                    mStub.getIntTest();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        // Does nothing, so mStub keeps the last proxy after the service goes away. Later calls
        // through it then throw RemoteException instead of returning null or -1. If the platform
        // restarts the service, onServiceConnected runs again and replaces the proxy.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
}
