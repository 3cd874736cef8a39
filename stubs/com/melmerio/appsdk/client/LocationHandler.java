// Stand-in for the card terminal's vendor SDK (a device that can't be had here): the location
// service. Its fix is the one the driver sets with setLocation; a request made while none is set
// waits for one until its time-out, then fails with ERR_TIMEOUT. There is no geocoder on the
// terminal, so address, province, city and district are null.
package com.melmerio.appsdk.client;

import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IAidlLocationCallbackAIDL;

public class LocationHandler {
    public static final int ERR_NOT_STARTED = -1;
    public static final int ERR_TIMEOUT = -2;

    private static double[] position;
    private boolean started;
    private int result = ERR_NOT_STARTED;
    private double[] lastFix;
    private String coordinateType = "wgs84";

    /** Driver: the position the terminal's receiver will report from now on. */
    public static synchronized void setLocation(double latitude, double longitude) {
        position = new double[]{latitude, longitude};
        LocationHandler.class.notifyAll();
    }

    /** Driver: the receiver loses its fix. */
    public static synchronized void clearLocation() {
        position = null;
    }

    private static synchronized double[] awaitPosition(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            while (position == null && System.currentTimeMillis() < end)
                LocationHandler.class.wait(Math.max(1, end - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return position;
    }

    public boolean SetLocationType_Api(int mode) throws RemoteException {
        return true;
    }

    public int LocationStart_Api() throws RemoteException {
        started = true;
        return 0;
    }

    public void LocationStop_Api() throws RemoteException {
        started = false;
    }

    /** Waits up to timeoutSeconds for a fix. */
    public boolean LocationLoc_Api(int timeoutSeconds) throws RemoteException {
        if (!started) {
            result = ERR_NOT_STARTED;
            return false;
        }
        lastFix = awaitPosition(timeoutSeconds * 1000L);
        result = lastFix != null ? 0 : ERR_TIMEOUT;
        return lastFix != null;
    }

    public int LocationResult_Api() throws RemoteException {
        return result;
    }

    /** 0 without a fix. */
    public double LocationGetLat_Api() throws RemoteException {
        return lastFix != null ? lastFix[0] : 0;
    }

    public double LocationGetLng_Api() throws RemoteException {
        return lastFix != null ? lastFix[1] : 0;
    }

    public String LocationGetErrInfo_Api() throws RemoteException {
        return result == 0 ? "" : result == ERR_TIMEOUT ? "timeout" : "not started";
    }

    public String LocationGetAddress_Api() throws RemoteException {
        return null;
    }

    public String LocationGetProvince_Api() throws RemoteException {
        return null;
    }

    public String LocationGetCity_Api() throws RemoteException {
        return null;
    }

    public String LocationGetDistrict_Api() throws RemoteException {
        return null;
    }

    public void LocationGetLocInfo_Api(Bundle bundle) throws RemoteException {
    }

    public String LocationGetCoorType_Api() throws RemoteException {
        return coordinateType;
    }

    public void LocationSetCoorType_Api(String coorType) throws RemoteException {
        coordinateType = coorType;
    }

    public void LocationClrBuff_Api() throws RemoteException {
        lastFix = null;
    }

    /** Great-circle distance in metres. */
    public double LocationCalDistance_Api(double lat1, double lng1, double lat2, double lng2) throws RemoteException {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** Answers at once with the current fix, or ERR_TIMEOUT without one. */
    public void getLocationInfo(Bundle bundle, IAidlLocationCallbackAIDL callback) throws RemoteException {
        double[] fix = awaitPosition(0);
        if (fix == null) {
            callback.onError(ERR_TIMEOUT, "timeout");
            return;
        }
        Bundle out = new Bundle();
        out.putDouble("latitude", fix[0]);
        out.putDouble("longitude", fix[1]);
        callback.onSuccess(out);
    }
}
