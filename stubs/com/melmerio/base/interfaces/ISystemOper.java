// Stand-in for the card terminal's vendor SDK (a device that can't be had here): system update result listener.
package com.melmerio.base.interfaces;

public interface ISystemOper {
    void updateAndroidResult(String path, int result);
}
