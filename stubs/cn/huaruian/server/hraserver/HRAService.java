// Stand-in for the device firmware's HRA service (action cn.huaruian.action.HRAService), which can't be
// had here: it answers the library's two calls from this device's PackageManager. Test source only.
package cn.huaruian.server.hraserver;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import cn.huaruian.interfaces.IHRAAidlInterface;

import java.util.ArrayList;
import java.util.List;

public class HRAService extends Service {
    private final IHRAAidlInterface.Stub mBinder = new IHRAAidlInterface.Stub() {
        @Override
        public List<String> getThirdAppPkgList() {
            List<String> pkgList = new ArrayList<String>();
            for (PackageInfo info : getPackageManager().getInstalledPackages(0)) {
                if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    pkgList.add(info.packageName);
                }
            }
            return pkgList;
        }

        @Override
        public int getIntTest() {
            return getThirdAppPkgList().size();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
