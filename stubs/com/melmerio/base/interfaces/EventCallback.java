// Stand-in for the card terminal's vendor SDK (a device that can't be had here): event sink type.
package com.melmerio.base.interfaces;

public interface EventCallback {
}
