package com.zenviro.zenviro.HelperClasses;

import android.app.ActivityManager;
import android.content.Context;

public class UtilFunctions {
    /**
     * Compares serviceClassName with each running service's full class name; false when nothing
     * matches.
     */
    public static boolean isServiceRunning(String serviceClassName, Context context) {
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClassName.equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
