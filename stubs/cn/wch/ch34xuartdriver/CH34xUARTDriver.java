// Stand-in for the CH34x USB-serial driver (a device, no registry serves it): it looks for a
// CH34x chip (USB vendor 0x1A86) among the attached USB devices; with none attached it opens nothing.
package cn.wch.ch34xuartdriver;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class CH34xUARTDriver {
    private static final int VENDOR_ID = 0x1A86;
    private final UsbManager usbManager;
    private final Context context;
    private UsbDevice device;

    public CH34xUARTDriver(UsbManager usbManager, Context context, String permissionAction) {
        this.usbManager = usbManager;
        this.context = context;
    }

    public boolean UsbFeatureSupported() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_HOST);
    }

    public boolean ResumeUsbList() {
        device = null;
        if (usbManager == null) return false;
        for (UsbDevice d : usbManager.getDeviceList().values()) {
            if (d.getVendorId() == VENDOR_ID) device = d;
        }
        return device != null;
    }

    /** The chip's own UART set-up needs the USB transfer the device gives; none without it. */
    public boolean UartInit() {
        return false;
    }

    public boolean SetConfig(int baudRate, byte dataBits, byte stopBits, byte parity, byte flowControl) {
        return false;
    }

    public int WriteData(byte[] data, int length) {
        return -1;
    }

    public int ReadData(byte[] data, int length) {
        return -1;
    }

    public void CloseDevice() {
        device = null;
    }
}
