// Stand-in for the it.sauronsoftware Base64 library (no registry serves it): hands on to java.util.Base64.
package it.sauronsoftware.base64;

public class Base64 {
    public static byte[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }

    /** Line breaks in the input are skipped. */
    public static byte[] decode(byte[] data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}
