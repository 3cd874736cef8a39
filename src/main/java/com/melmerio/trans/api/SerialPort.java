/*
 * Static front end to the SDK's serial port handler. Each call fetches the handler from SdkApi,
 * passes its arguments through and returns the handler's int result, or -1 when the remote call
 * throws a RemoteException. The constants give port numbers, result codes and baud rates as plain
 * ints, and each baud constant equals the rate it names.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

import java.io.IOException;

public class SerialPort {
  /**
   * Port numbers for the first argument of open_Api.
   */
  public static final int PORT_NUM_TTYHSL0 = 0;
  public static final int PORT_NUM_GSMPORT = 1;

  /**
   * The -1 that every catch block below returns is the same number as SERIAL_UN_OPEN.
   */
  public static final int SERIAL_RESULT_OK = 0;
  public static final int SERIAL_UN_OPEN = -1;
  public static final int SERIAL_ERROR_OPEN = -2;
  public static final int SERIAL_ERROR_BAUDRATE = -3;
  public static final int SERIAL_ERROR_READ = -4;
  public static final int SERIAL_ERROR_WRITE = -5;
  public static final int SERIAL_ERROR_SETTING = -6;
  public static final int SERIAL_INVALID_RESOURCE = -7;
  public static final int SERIAL_INVALID_FILE = -8;
  public static final int SERIAL_ERROR_CRC = -9;
  public static final int SERIAL_ERROR_TIMEOUT = -10;
  public static final int SERIAL_ERROR_EMPTY = -11;
  public static final int PARAM_ERROR = -100;

  /**
   * Each value is the bit rate itself, e.g. B9600 is 9600, for use as the baudRate argument of
   * open_Api.
   */
  public static final int B0 = 0;
  public static final int B50 = 50;
  public static final int B75 = 75;
  public static final int B110 = 110;
  public static final int B150 = 150;
  public static final int B200 = 200;
  public static final int B300 = 300;
  public static final int B600 = 600;
  public static final int B1200 = 1200;
  public static final int B1800 = 1800;
  public static final int B2400 = 2400;
  public static final int B4800 = 4800;
  public static final int B9600 = 9600;
  public static final int B19200 = 19200;
  public static final int B38400 = 38400;
  public static final int B57600 = 57600;
  public static final int B115200 = 115200;
  public static final int B230400 = 230400;
  public static final int B460800 = 460800;
  public static final int B500000 = 500000;
  public static final int B576000 = 576000;
  public static final int B921600 = 921600;
  public static final int B1000000 = 1000000;
  public static final int B1152000 = 1152000;
  public static final int B1500000 = 1500000;
  public static final int B2000000 = 2000000;
  public static final int B2500000 = 2500000;
  public static final int B3000000 = 3000000;
  public static final int B3500000 = 3500000;
  public static final int B4000000 = 4000000;

  /**
   * No checks are made here; port and baud rate reach the handler exactly as given.
   */
  public static int open_Api(int port, int baudRate) {
    try {
     return SdkApi.getInstance().getSerialPortHandler().open_Api(port, baudRate);
    }catch (RemoteException e){
      e.printStackTrace();
      return -1;
    }
  }

  public static int write_Api(byte[] bts) throws IOException {
    // Sends the whole array with offset 0 and length bts.length. A null array throws
    // NullPointerException before any remote call is made.
    return write_Api(bts, 0, bts.length);
  }

  public static int write_Api(byte[] bts, int offset, int len) {
    try {
      return SdkApi.getInstance().getSerialPortHandler().write_Api(bts, offset, len);
    }catch (RemoteException e){
      e.printStackTrace();
      return -1;
    }
  }

  public static int available_Api() {
    // A timeout of 0 is passed when the caller gives none.
    return available_Api(0);
  }

  public static int available_Api(int timeout) {
    try {
      return SdkApi.getInstance().getSerialPortHandler().available_Api(timeout);
    }catch (RemoteException e){
      e.printStackTrace();
      return -1;
    }
  }

  public static int read_Api(byte[] bts) throws IOException {
    // Reads into the array from index 0 up to its length; the count returned comes from the
    // handler.
    return read_Api(bts, 0, bts.length);
  }

  public static int read_Api(byte[] bts, int offset, int len) {
    try {
      return SdkApi.getInstance().getSerialPortHandler().read_Api(bts, offset, len);
    }catch (RemoteException e){
      e.printStackTrace();
      return -1;
    }
  }

  public static int close_Api() {
    try {
      // Any status from the handler is returned unchanged; only a RemoteException maps to -1.
      return SdkApi.getInstance().getSerialPortHandler().close_Api();
    }catch (RemoteException e){
      e.printStackTrace();
      return -1;
    }
  }
}
