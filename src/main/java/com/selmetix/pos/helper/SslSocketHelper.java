/*
 * Sends one byte message to a host over TLS on a background thread and reports progress and the
 * result through ResultListener status codes. Progress codes are 2000, 2002, 2003 and 2001,
 * failures are 1001, and 1000 carries the response as uppercase hex. The server is checked against
 * a BKS trust store read from a raw resource through the activity, so the four-argument
 * constructor, or a set activity, is needed before sendData. setIpPort can change the target
 * between sends.
 */
package com.selmetix.pos.helper;

import android.app.Activity;

import com.selmetix.pos.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SslSocketHelper {

    /**
     * Each byte is split into its high and low four bits, and each half indexes this table, so
     * 0x3F becomes "3F".
     */
    private final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};


    int dstPort;
    String dstAddress;
    private byte[] outputData;
    /**
     * Used as the password when loading the trust store.
     */
    private char[] keystorepass = "".toCharArray();
    String response = "";
    /**
     * Read timeout in milliseconds, applied to the TLS socket after it is created.
     */
    int timeOut = 60000;
    ResultListener resultListener;
    Activity activity;

    public interface ResultListener {
        public void onMessage(int status, String message);

    }


    public SslSocketHelper(Activity activity, String address, int port, ResultListener listener) {
        this.activity = activity;
        this.dstAddress = address;
        this.dstPort = port;
        resultListener = listener;
    }


    public SslSocketHelper(ResultListener listener) {
        resultListener = listener;
    }

    public void setIpPort(String address, int port) {
        dstAddress = address;
        dstPort = port;
    }

    private String toHexString(byte[] buffer) {
        String string = "";
        char[] hexChars = new char[buffer.length * 2];
        for (int j = 0; j < buffer.length; j++) {
            int v = buffer[j] & 0xFF;
            hexChars[j * 2] = HEX_CHARS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        string = new String(hexChars);
        return string;
    }

    /**
     * Converts only the first size bytes; a negative size yields an empty string instead of
     * throwing.
     */
    private String toHexString(byte[] buffer, int size) {
        String string = "";
        try {
            char[] hexChars = new char[size * 2];
            for (int j = 0; j < size; j++) {
                int v = buffer[j] & 0xFF;
                hexChars[j * 2] = HEX_CHARS[v >>> 4];
                hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
            }
            string = new String(hexChars);
        } catch (java.lang.NegativeArraySizeException e) {
            string = "";
        }
        return string;
    }


    /**
     * Returns at once, and the listener is called from the new thread, never from the caller's.
     * response is shared with that thread and is reset here before it starts.
     */
    public void sendData(byte[] bytes) {
        this.outputData = bytes;
        response = "";
        new Thread(() -> {
            SSLSocket socket = null;
            Socket tSocket = null;
            try {

                resultListener.onMessage(2000, "connecting");
                // The trust store is read through the activity, which the listener-only
                // constructor leaves unset.
                if (activity == null) {
                    resultListener.onMessage(1001, "ارتباط به سرور تراکنش امکان پذیر نیست ");
                    return;
                }
                KeyStore localTrustStore = KeyStore.getInstance("BKS");
                try (InputStream in = activity.getResources().openRawResource(R.raw.public_key)) {
                    localTrustStore.load(in, keystorepass);
                }
                // Builds a socket factory that trusts only certificates in the loaded store.
                SSLSocketFactory sslSocketFactory = new SSLSocketFactory(localTrustStore);
                sslSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                tSocket = new Socket(dstAddress, dstPort);
                // Layers TLS over the connected plain socket; the final true makes closing the TLS
                // socket also close tSocket.
                socket = (SSLSocket) sslSocketFactory.createSocket(tSocket, dstAddress, dstPort, true);
                socket.setSoTimeout(timeOut);
                socket.startHandshake();
                resultListener.onMessage(2002, "sending");
                OutputStream outputStream = socket.getOutputStream();
                outputStream.write(outputData);
                resultListener.onMessage(2003, "receiving");
                InputStream inputstream = socket.getInputStream();
                // One read of at most 512 bytes is taken as the whole reply; a reply of 0x01 0xAB
                // is reported as "01AB".
                byte[] in2 = new byte[512];
                int k = inputstream.read(in2);
                if (k > 0)
                    response = toHexString(Arrays.copyOf(in2, k));
                LazyLog.d("socket result", response);

            } catch (UnknownHostException e) {
                resultListener.onMessage(1001, "ارتباط به سرور تراکنش امکان پذیر نیست ");
            } catch (IOException e) {
                e.printStackTrace();
                resultListener.onMessage(1001, "خطای ورودی ");
            } catch (UnrecoverableKeyException e) {
                e.printStackTrace();
                resultListener.onMessage(1001, "ارتباط به سرور تراکنش امکان پذیر نیست ");
            } catch (CertificateException e) {
                e.printStackTrace();
                resultListener.onMessage(1001, "ارتباط به سرور تراکنش امکان پذیر نیست ");
            } catch (KeyStoreException e) {
                e.printStackTrace();
                resultListener.onMessage(1001, "ارتباط به سرور تراکنش امکان پذیر نیست ");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                resultListener.onMessage(1001, "ارتباط به سرور تراکنش امکان پذیر نیست ");
            } catch (KeyManagementException e) {
                e.printStackTrace();
                resultListener.onMessage(1001, "ارتباط به سرور تراکنش امکان پذیر نیست ");
            } finally {
                if (socket != null) {
                    try {
                        socket.close();
                        resultListener.onMessage(2001, "Disconnected");
                        if (response.length() > 0)
                            resultListener.onMessage(1000, response);
                        else
                            resultListener.onMessage(1001, "خطا در دریافت اطلاعات");
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                } else if (tSocket != null) {
                    try {
                        tSocket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();
    }


}
