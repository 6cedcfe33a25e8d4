/*
 * Checks HRA_API on Robolectric. Most calls are expected to send one broadcast with a fixed action
 * and extras. The Get/get readers are expected to split a comma-separated string from Settings
 * into a list. The two service calls should answer only after a bound service connects. Each test
 * starts from a fresh HRA_API built by setUp and drives it. It then inspects what Robolectric
 * recorded: broadcasts sent through the application, or the state of the simulated WifiManager,
 * TelephonyManager and ActivityManager.
 */
package cn.synefen.demo2.hralibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.huaruian.server.hraserver.HRAService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HRA_APITest {
    /**
     * Serves both as input to the setters and as the expected parse of the stored string
     * "com.a,com.b".
     */
    private static final ArrayList<String> PKGS = new ArrayList<String>(Arrays.asList("com.a", "com.b"));

    private Application app;
    private HRA_API api;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing the static cache makes getHRA_API build a new instance for this test's
        // application instead of returning one made in an earlier test.
        HRA_API.mHRA_API = null;
        api = HRA_API.getHRA_API(app);
    }

    private List<Intent> sent() {
        // Every intent broadcast through the application since the test began, oldest first.
        return shadowOf(app).getBroadcastIntents();
    }

    private Intent last() {
        // Most recent broadcast; throws IndexOutOfBoundsException if nothing was sent yet.
        return sent().get(sent().size() - 1);
    }

    private void assertActions(String... actions) {
        List<String> got = new ArrayList<String>();
        for (Intent intent : sent()) {
            got.add(intent.getAction());
        }
        // Compares the whole log in order, so an extra, missing or reordered broadcast fails as
        // well as a wrong action.
        assertEquals(Arrays.asList(actions), got);
    }

    private void putSystem(String name, String value) {
        // Writes the raw comma-separated string that the list readers are expected to split.
        Settings.System.putString(app.getContentResolver(), name, value);
    }

    /**
     * Flags 0 makes a third-party app and FLAG_SYSTEM a system app, which is the bit the service
     * filters on.
     */
    private static PackageInfo pkg(String name, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        return info;
    }

    @Test
    public void connectAnswersThroughTheHRAService() throws Exception {
        shadowOf(app.getPackageManager()).installPackage(pkg("com.third", 0));
        shadowOf(app.getPackageManager()).installPackage(pkg("com.system", ApplicationInfo.FLAG_SYSTEM));
        Intent bind = new Intent("cn.huaruian.action.HRAService").setPackage("cn.huaruian.server.hraserver");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("cn.huaruian.server.hraserver", HRAService.class.getName()),
                Robolectric.setupService(HRAService.class).onBind(bind));
        // setUp's instance was created before the binder was registered, so a new one is needed
        // for the bind to reach the service.
        HRA_API.mHRA_API = null;
        HRA_API connected = HRA_API.getHRA_API(app);
        // Repeat calls are expected to return the cached instance.
        assertSame(connected, HRA_API.getHRA_API(app));
        // Until the main looper runs, the connection callback has not fired, so the service-backed
        // calls are expected to give null and -1.
        assertNull(connected.getThirdAppPkgList());
        assertEquals(-1, connected.getIntTest());

        // Runs the queued connection so later calls go through the service's binder.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> third = connected.getThirdAppPkgList();
        // Checked with contains, so other non-system packages on the simulated device don't break
        // the test.
        assertTrue(third.contains("com.third"));
        assertFalse(third.contains("com.system"));
        // The service computes getIntTest as the size of the same third-party list.
        assertEquals(third.size(), connected.getIntTest());
    }

    @Test
    public void systemBarButtonsAreHiddenAndShown() {
        api.setBackGone(app);
        api.setStatusBarVisible(app);
        // Each call sends exactly one broadcast, in call order.
        assertActions("com.hra.hideBack", "com.hra.showStatusBar");
    }

    @Test
    public void keysAreLockedAndFreed() {
        api.setPowerKeyDisable(app);
        api.setVolAddEnable(app);
        api.setStatusBarDropDisable(app);
        assertActions("com.hra.disablePowerKey", "com.hra.enableVolUp", "com.hra.disableDrop");
    }

    @Test
    public void notificationsAreSteered() {
        api.setNotificationIconVisible(app, false);
        // The default is the opposite of the expected value, so a missing extra fails the check;
        // the later extra reads follow the same pattern.
        assertFalse(last().getBooleanExtra("notifyIcon", true));
        api.setNotificationDisable(app);
        assertActions("com.hra.notificationIconVisible", "com.hra.notifyDisable");
    }

    @Test
    public void deviceFeaturesAreSwitched() {
        api.setSDOTGEnable(app);
        // Enabling is expected to send disabled=false, not a separate enable action.
        assertFalse(last().getBooleanExtra("disabled", true));
        api.setSettingOptionGone(app, 3);
        assertFalse(last().getBooleanExtra("isOpen", true));
        // The int argument passes through unchanged as model, with isOpen false.
        assertEquals(3, last().getIntExtra("model", 0));
        api.displayDeveloperOption(app, "hide");
        assertEquals("hide", last().getStringExtra("developer_option_flag"));
        assertActions("com.hra.disableSDandOTG", "com.hra.setting", "com.hra.display_developer-option");
    }

    @Test
    public void ledsAreSet() {
        // Three distinct values show that each argument lands in its own extra: status, frequency,
        // then brightness.
        api.wifiLedIndicator(app, 1, 2, 3);
        assertEquals("com.hra.wifiLedIndicator", last().getAction());
        assertEquals(1, last().getIntExtra("wifi_led_status", 0));
        assertEquals(2, last().getIntExtra("wifi_led_freq", 0));
        assertEquals(3, last().getIntExtra("wifi_led_brightness", 0));
    }

    @Test
    public void installWhiteListIsUpdatedAndRead() {
        api.AddAppInstallWhiteList(app, PKGS);
        assertEquals("com.hra.whitelist_app.update", last().getAction());
        // Flag 0 on the update action marks an addition; the delete call in the next test sends 1
        // on its own action.
        assertEquals(0, last().getIntExtra("flag", -1));
        assertEquals(PKGS, last().getStringArrayListExtra("packageName"));
        putSystem("appWhiteList", "com.a,com.b");
        // The stored "com.a,com.b" reads back as the two-item list in stored order.
        assertEquals(PKGS, api.GetAppInstallWhiteList(app));
    }

    @Test
    public void uninstallProtectionIsUpdatedAndRead() {
        api.DelDisUninstallWhiteList(app, PKGS);
        assertEquals("com.hra.whitelist_disUninstall.update", last().getAction());
        assertEquals(1, last().getIntExtra("flag", -1));
        // This reader takes its string from Settings.Global, while the next reader uses
        // Settings.System.
        Settings.Global.putString(app.getContentResolver(), "appWhiteList_disUninstall", "com.a,com.b");
        assertEquals(PKGS, api.getUninstallWhiteList(app));
        putSystem("appNotUninstallList", "com.a,com.b");
        assertEquals(PKGS, api.GetAppNotUninstallWhiteList(app));
    }

    @Test
    public void appsAreKeptFromRunning() {
        api.ClearDisallowRunAppWhiteList(app);
        assertEquals("com.hra.disallowedrunlist_app.clear", last().getAction());
        putSystem("DisallowedRunAppList", "com.a,com.b");
        assertEquals(PKGS, api.GetDisallowRunAppWhiteList(app));
    }

    @Test
    public void appsAreDisabled() {
        api.setAppDisable(app, PKGS);
        assertEquals("com.hra.setApplicationDisable", last().getAction());
        assertEquals(PKGS, last().getStringArrayListExtra("packageName"));
        putSystem("forbidAppList", "com.a,com.b");
        assertEquals(PKGS, api.getForbidenAppList(app));
    }

    @Test
    public void appsAreKeptAlive() {
        api.setKeepAliveList(app, PKGS);
        assertEquals("com.hra.protectlist_app.update", last().getAction());
        // The keep-alive list goes under appPkgName, not packageName as in the other list setters.
        assertEquals(PKGS, last().getStringArrayListExtra("appPkgName"));
        putSystem("appWhiteList", "com.a,com.b");
        assertEquals(PKGS, api.getAliveList(app));
    }

    @Test
    public void webListsAreSetAndRead() {
        api.setNetworkList(app, false, PKGS);
        assertEquals("com.hra.add_webList", last().getAction());
        assertEquals(PKGS, last().getStringArrayListExtra("webList"));
        // The boolean argument false is expected to arrive as allow_network, with the list under
        // webList.
        assertFalse(last().getBooleanExtra("allow_network", true));
        putSystem("WebBlackList", "com.a,com.b");
        assertEquals(PKGS, api.GetWebBlackList(app));
    }

    @Test
    public void whiteListItemsAreEditedOnTheStoredList() {
        // With no stored list, edits are expected to return null and queries false.
        assertNull(api.addWhiteListItem(app, "a.com"));
        assertNull(api.removeWhiteListItem(app, "a.com"));
        assertFalse(api.queryWhiteListItem(app, "a.com"));

        putSystem("WebWhiteList", "a.com,b.com");
        assertTrue(api.queryWhiteListItem(app, "b.com"));
        assertFalse(api.queryWhiteListItem(app, "c.com"));
        // A new item is appended after the stored order: a.com,b.com plus c.com gives [a.com,
        // b.com, c.com].
        assertEquals(Arrays.asList("a.com", "b.com", "c.com"), api.addWhiteListItem(app, "c.com"));
        // An item already present is not added twice; the list comes back unchanged.
        assertEquals(Arrays.asList("a.com", "b.com"), api.addWhiteListItem(app, "a.com"));
        // Add and remove are expected to return the edited list without storing it: even after
        // c.com was added, this removal still starts from a.com,b.com and leaves [b.com].
        assertEquals(Arrays.asList("b.com"), api.removeWhiteListItem(app, "a.com"));
        // Removing an absent item returns the stored list unchanged.
        assertEquals(Arrays.asList("a.com", "b.com"), api.removeWhiteListItem(app, "c.com"));

        putSystem("WebWhiteList", "mail.a.com");
        // Matching is by whole item, so a.com is not found inside mail.a.com.
        assertFalse(api.queryWhiteListItem(app, "a.com"));
    }

    @Test
    public void unsetListReadsAsOneEmptyItem() {
        // An unset setting is expected to read as a one-element list holding the empty string, not
        // as an empty list.
        assertEquals(Arrays.asList(""), api.GetAllowAppPackageNameList(app));
    }

    @Test
    public void networkRulesPerAppAreSetAndRead() {
        api.setAppAccessNetwork(app, PKGS, true);
        assertEquals("com.hra.appAccessWifiData", last().getAction());
        assertEquals(PKGS, last().getStringArrayListExtra("appAccessPackageName"));
        assertTrue(last().getBooleanExtra("wifiData", false));
        putSystem("DenyAppPackageNameList", "com.a,com.b");
        assertEquals(PKGS, api.GetDenyAppPackageNameList(app));
    }

    @Test
    public void identityIsRead() {
        putSystem("getMacAddress", "00:11:22:33:44:55");
        putSystem("getSNNumber", "SN42");
        assertEquals("00:11:22:33:44:55", api.getWifiMacAddress(app));
        assertEquals("SN42", api.getSNNumber(app));
        String mac = api.getMACaddress(app);
        // The hardware MAC depends on the simulated network interfaces, so the test accepts either
        // no address or six colon-separated hex pairs. It passes mac as the message to show the
        // actual value on failure.
        assertTrue(mac, mac.isEmpty() || mac.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}"));
    }

    @Test
    public void simStatesAreTold() {
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        // Each row holds a SIM state, then the expected hasSIMCard (1 = true), then the expected
        // simCardAvailable. A PIN-locked card counts as present but not usable, and an unknown
        // state counts as absent.
        int[][] cases = {
                {TelephonyManager.SIM_STATE_ABSENT, 0, 0},
                {TelephonyManager.SIM_STATE_UNKNOWN, 0, 0},
                {TelephonyManager.SIM_STATE_PIN_REQUIRED, 1, 0},
                {TelephonyManager.SIM_STATE_READY, 1, 1}};
        for (int[] c : cases) {
            shadowOf(tm).setSimState(c[0]);
            assertEquals(c[1] == 1, api.hasSIMCard(app));
            assertEquals(c[2] == 1, api.simCardAvailable(app));
        }
    }

    @Test
    public void wifiRadioIsOpenedAndClosed() {
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // Starting from off makes the first close check that closing a radio already off keeps it
        // off.
        wifi.setWifiEnabled(false);
        api.closeWiFi();
        assertFalse(wifi.isWifiEnabled());
        api.openWiFi();
        assertTrue(wifi.isWifiEnabled());
        // Opening again while already on is expected to leave it on.
        api.openWiFi();
        assertTrue(wifi.isWifiEnabled());
        api.closeWiFi();
        assertFalse(wifi.isWifiEnabled());
        api.removeWiFiConfiguration(app, "home");
        // Forgetting a network goes out as a broadcast carrying the SSID, not through WifiManager.
        assertEquals("home", last().getStringExtra("ssid"));
    }

    @Test
    public void runningThirdAppsAreListedAndStopped() {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
        // 1000 and 9999 lie below 10000, while 10000 and 10001 are at or above it. Expecting only
        // the last two pins the cut at uid 10000, the first uid Android gives to installed apps.
        int[] uids = {1000, 9999, 10000, 10001};
        for (int uid : uids) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            info.uid = uid;
            // One package per process, named after its uid, so the result shows which processes
            // passed the filter.
            info.pkgList = new String[]{"uid" + uid};
            processes.add(info);
        }
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(processes);
        // The result keeps the order in which the processes were listed.
        assertEquals(Arrays.asList("uid10000", "uid10001"), api.getThirdAppList(app));
        api.forceStopApp(app, "com.a");
        assertEquals("com.hra.forceStopPackage", last().getAction());
        assertEquals("com.a", last().getStringExtra("stop_pkg"));
    }

    @Test
    public void powerTimeAndResetAreSent() {
        api.setDeviceDate(app, 1234L);
        // The long argument passes through unchanged as TIME.
        assertEquals(1234L, last().getLongExtra("TIME", 0));
        api.setDeviceSleeporWakeup(app, true);
        assertTrue(last().getBooleanExtra("power_key", false));
        api.setFactoryReset(app);
        assertActions("com.hra.DateReceiver", "com.hra.setDeviceSleeporWakeup", "com.hra.setFactoryReset");
    }

    @Test
    public void silentInstallUninstallAndScreenShotAreSent() {
        api.silentInstall(app, "/sdcard/a.apk", true);
        assertEquals("/sdcard/a.apk", last().getStringExtra("filePath"));
        // The boolean argument goes out as open, alongside the file path.
        assertTrue(last().getBooleanExtra("open", false));
        api.silentUninstall(app, "com.a");
        assertEquals("com.a", last().getStringExtra("packageName"));
        api.silentScreenShot(app, "/sdcard/s.png");
        assertEquals("/sdcard/s.png", last().getStringExtra("ScreenshotPath"));
        assertActions("com.hra.Silence.install", "com.hra.Silence.uninstall", "com.hra.screenshot");
    }

    @Test
    public void contactsAreSent() {
        api.insertContact(app, "Ann", "123");
        assertEquals("com.hra.insertContact", last().getAction());
        assertEquals("Ann", last().getStringExtra("name"));
        assertEquals("123", last().getStringExtra("number"));
    }

    @Test
    public void defaultAppsAndAdminAreSet() {
        api.setHomeLauncher(app, "com.a", "com.a.Home");
        assertEquals("com.hra.setHomeLauncher", last().getAction());
        assertEquals("com.a", last().getStringExtra("PkgName"));
        // Package and class name go as separate extras, PkgName and ClassName.
        assertEquals("com.a.Home", last().getStringExtra("ClassName"));
        api.SetUsageAccessDetails(app, "com.b", true);
        assertEquals("com.b", last().getStringExtra("usagePkgName"));
        // The package goes out as usagePkgName and the boolean as allow_access.
        assertTrue(last().getBooleanExtra("allow_access", false));
    }
}
