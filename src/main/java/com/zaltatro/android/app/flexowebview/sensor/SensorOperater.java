/*
 * Process-wide singleton that registers sensor listeners on the system SensorManager, taken from
 * the application context. registerListener first checks PermissionGate, then attaches the
 * listener to the first sensor of the requested type at the fastest delay. unregisterListener
 * removes the listener from every sensor it was registered on.
 */
package com.zaltatro.android.app.flexowebview.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.framework.permission.PermissionGate;
import com.tencent.qmethod.pandoraex.monitor.SensorMonitor;

import java.util.List;

public class SensorOperater {

    private static volatile SensorOperater mOperater;

    /**
     * Created lazily on first access and kept for the life of the process.
     */
    public static SensorOperater getInstance(){
        if(mOperater == null){
            mOperater = new SensorOperater();
        }
        return mOperater;
    }

    private Context mContext;
    private SensorManager mSensorManager;
    private SensorOperater(){
        mContext = KGApplication.getContext();
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Returns false when the gate denies access or the device has no sensor of this type, and true
     * once the listener is registered.
     */
    public boolean registerListener(SensorEventListener listener, int type) {
    	if(!PermissionGate.isAllowed()){
    	    return false;
    	}

        List<Sensor> list = SensorMonitor.getSensorList(mSensorManager, type);
        if(list != null && list.size() > 0){
            // Only the first sensor of the type is used; any others in the list are ignored.
            Sensor sensor = list.get(0);
            SensorMonitor.registerListener(mSensorManager, listener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
            return true;
        }

        return false;
    }

    public void unregisterListener(SensorEventListener listener) {
        mSensorManager.unregisterListener(listener);
    }
}
