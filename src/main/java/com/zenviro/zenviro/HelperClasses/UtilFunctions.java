package com.zenviro.zenviro.HelperClasses;

import android.app.ActivityManager;
import android.content.Context;

public class UtilFunctions {
    /**
     * Compares str with each running service's full class name; false when nothing matches.
     */
    public static boolean isServiceRunning(String str, Context context) {
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) context.getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
            if (str.equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
