/*
 * Sends one byte payload over plain TCP or TLS on a background thread and reports progress through
 * ResultListener codes (2000 connecting, 2002 sending, 2003 receiving, 2001 disconnected, 1000
 * reply, 1001 error, 1002 timeout). A CountDownTimer built in the constructor closes the shared
 * socket and reports 1002 when it runs out, and sendData cancels and restarts it around each
 * phase. The reply is read until its two-byte big-endian length prefix is satisfied and stored as
 * hex in the response field. The finally block then checks that prefix against the body to choose
 * 1000 or 1001. Address, port and SSL flag must be set by a constructor or setIpPort before
 * sendData.
 */
package com.selmetix.pos.helper;

import android.os.CountDownTimer;

import com.selmetix.pos.utils.PspUtil;
import com.selmetix.pos.utils.Statics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class SocketHelper {


    /**
     * When true, sendData builds a TLS socket that trusts only the PEM certificate; otherwise it
     * opens a plain Socket.
     */
    boolean useSSL = false;
    String dstAddress;
    int dstPort;
    String response = "";
    /**
     * Used both as the connect timeout and as the timer's total duration, in milliseconds.
     */
    int timeOut = 60000;
    Socket socket = null;

    /**
     * When true, a completed read reports 2001 and leaves response empty, so the finally block
     * ends with 1001 instead of 1000.
     */
    public boolean doFail = false;
    public int delay = 30000;
    ResultListener resultListener;
    CountDownTimer timer;

    public void setIpPort(String dstAddress, int dstPort) {
        this.dstAddress = dstAddress;
        this.dstPort = dstPort;
    }

    public void setIpPort(String dstAddress, int dstPort, boolean useSsl) {
        setIpPort(dstAddress, dstPort);
        this.useSSL = useSsl;
    }

    public void sendData(byte[] outputData) {
        // Cleared so the finally block cannot report a reply left over from an earlier call.
        response = "";
        Thread thread = new Thread(() -> {
            try {
                LazyLog.d("socket init", " ip:" + dstAddress + " port:" + dstPort + " ssl:" + useSSL);
                resultListener.onMessage(2000, "connecting");
                if (useSSL) {
                    // The PEM text is parsed as a single X.509 certificate; a parse failure
                    // surfaces as CertificateException and is rethrown unchecked.
                    String pem = PspUtil.Companion.getSslPEM();
                    CertificateFactory cf = CertificateFactory.getInstance("X.509");
                    X509Certificate caCert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(pem.getBytes()));
                    // Trust only server chains that lead to the certificate from the PEM
                    KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    // load(null, null) initialises an empty keystore, which must happen before any
                    // entry can be set.
                    keyStore.load(null, null);
                    keyStore.setCertificateEntry("ca", caCert);
                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    trustManagerFactory.init(keyStore);
                    TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, trustManagers, new SecureRandom());
                    SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                    socket = (SSLSocket) sslSocketFactory.createSocket();
                } else {
                    socket = new Socket();
                }
                // Blocks for up to timeOut ms; an unreachable or refused host lands in the
                // IOException handler.
                socket.connect(new InetSocketAddress(dstAddress, dstPort), timeOut);
                timer.start();
                resultListener.onMessage(2002, "sending");
                LazyLog.d("Socket Helper", "--------------- SENDING DATA -----------------------");
                timer.cancel();
                timer.start();
                socket.getOutputStream().write(outputData);
                resultListener.onMessage(2003, "receiving");
                LazyLog.d("Socket Helper", "--------------- RECEIVING DATA -----------------------");
                timer.cancel();
                InputStream data = socket.getInputStream();
                // Reads continue until the 2-byte length prefix and the body it announces have
                // arrived, or the stream ends.
                byte[] buffer = new byte[512];
                timer.cancel();
                timer.start();
                ByteArrayOutputStream received = new ByteArrayOutputStream();
                int n;
                // A read returning -1 at end of stream also ends the loop, so a short reply is
                // kept as received.
                while ((n = data.read(buffer)) > 0) {
                    received.write(buffer, 0, n);
                    byte[] got = received.toByteArray();
                    // Example: leading bytes 0x00 0x0A announce a 10-byte body, so the loop stops
                    // once 12 bytes are buffered.
                    if (got.length >= 2 && got.length >= 2 + (((got[0] & 0xFF) << 8) | (got[1] & 0xFF))) break;
                }
                buffer = received.toByteArray();
                int length = buffer.length;
                timer.cancel();

                if(doFail){
                    resultListener.onMessage(2001, "Disconnected");
                    timer.cancel();
                }
                else {
                    if (length > 0) {
                        // Each byte becomes two hex characters, e.g. bytes 00 02 AB CD give
                        // "0002ABCD".
                        response = toHexString(Arrays.copyOf(buffer, length));
                        LazyLog.d("socketHelper response", response);
                    }
                }
            } catch (UnknownHostException e) {
                e.printStackTrace();
                timer.cancel();


            } catch (IOException e) {
                timer.cancel();
                e.printStackTrace();
                //could not reach to the host
            } catch (CertificateException e) {
                // Setup failures in the TLS branch are rethrown unchecked on the worker thread
                // after the finally block has run.
                throw new RuntimeException(e);
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (KeyManagementException e) {
                throw new RuntimeException(e);
            } catch (KeyStoreException e) {
                throw new RuntimeException(e);
            } finally {
                //cancel timer
                timer.cancel();
                // The listener gets no final code while the socket field has never been assigned.
                if (socket != null) {
                    try {
                        socket.close();
                        resultListener.onMessage(2001, "Disconnected");
                        if (response.length() > 0) {
                            try {
                                // Example: "0002ABCD" has prefix "0002" = 2 and remainder "ABCD"
                                // of 4 chars = 2 bytes, so it matches and 1000 is sent. A reply
                                // shorter than 4 characters throws in substring and yields 1001.
                                if (Integer.parseInt(response.substring(0, 4), 16) == (response.substring(4).length() / 2)) {
                                    resultListener.onMessage(1000, response);
                                } else resultListener.onMessage(1001, "خطا در دریافت اطلاعات");
                            } catch (Exception a) {
                                resultListener.onMessage(1001, "خطا در دریافت اطلاعات");
                            }
                        } else resultListener.onMessage(1001, "خطا در دریافت اطلاعات");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
        thread.start();
    }

    //non static hex string method

    private final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Masking with 0xFF keeps bytes 0x80 and above non-negative, so both nibble indexes stay in
     * 0..15; output is uppercase, high nibble first.
     */
    private String toHexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_CHARS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Encodes only the first length bytes; a negative length returns "" through the caught
     * NegativeArraySizeException, and length must not exceed bytes.length.
     */
    private String toHexString(byte[] bytes, int length) {
        try {
            char[] hexChars = new char[length * 2];
            for (int j = 0; j < length; j++) {
                int v = bytes[j] & 0xFF;
                hexChars[j * 2] = HEX_CHARS[v >>> 4];
                hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
            }
            return new String(hexChars);
        } catch (NegativeArraySizeException a) {
            return "";
        }
    }

    /**
     * Leaves the address null and the port 0, so setIpPort must be called before sendData.
     */
    public SocketHelper(ResultListener resultListener) {
        this(null, 0, false, resultListener);
    }

    public SocketHelper(String dstAddress, int dstPort, ResultListener resultListener) {
        // Takes the SSL flag from the shared Statics.ssl setting.
        this(dstAddress, dstPort, Statics.ssl, resultListener);
    }

    /**
     * The Boolean is unboxed into useSSL, so passing null throws NullPointerException.
     */
    public SocketHelper(String dstAddress, int dstPort, Boolean useSsl, ResultListener resultListener) {
        this.dstAddress = dstAddress;
        this.dstPort = dstPort;
        this.useSSL = useSsl;
        this.resultListener = resultListener;
        LazyLog.d("socket init", " ip:" + dstAddress + " port:" + dstPort + " ssl:" + useSSL);
        // Ticks once a second only to log the remaining time; it finishes after timeOut ms unless
        // cancelled.
        timer = new CountDownTimer(timeOut, 1000) {
            public void onTick(long millisUntilFinished) {
                LazyLog.d("socket timer", millisUntilFinished / 1000 + " seconds remain");
            }

            // Closing the socket makes a read or write blocked on the worker thread throw
            // IOException, so the finally block still runs and reports.
            public void onFinish() {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                resultListener.onMessage(1002, "timout");
            }
        };
    }

    /**
     * Receives a numeric status code and its text; sendData's calls arrive on its worker thread.
     */
    public interface ResultListener {
        void onMessage(int code, String result);
    }
}
