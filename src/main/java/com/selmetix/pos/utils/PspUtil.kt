/*
 * Holds fixed settings and two helper functions in a companion object, so callers read them as
 * PspUtil members without creating an instance. Nothing here holds mutable state: every value is a
 * read-only val set when the class loads, and both functions compute their result from their
 * arguments alone.
 */
package com.selmetix.pos.utils

class PspUtil {
    companion object{
        /**
         * These are read-only flags and numeric settings, and nothing in this class gives the
         * numbers a meaning, so check their callers before changing them.
         */
        val billAdvice = false
        val hasMac = false
        val dataKeyType = 1
        val billPaymentType = 2
        /**
         * A PEM certificate built by joining base64 lines, each ending in a newline, between the
         * BEGIN and END markers, and kept as one string with its line breaks in place.
         */
        val sslPEM = "-----BEGIN CERTIFICATE-----\n" +
                "MIID+zCCAuOgAwIBAgIUJEhKh/AZ6dqsgBWNS7Lto3YMf3owDQYJKoZIhvcNAQEL\n" +
                "BQAwgYwxCzAJBgNVBAYTAklSMQ8wDQYDVQQIDAZUZWhyYW4xDzANBgNVBAcMBlRl\n" +
                "aHJhbjEOMAwGA1UECgwFS0lDQ0MxCzAJBgNVBAsMAklUMRYwFAYDVQQDDA1tLnlv\n" +
                "dXNlZnphZGVoMSYwJAYJKoZIhvcNAQkBFhdtLnlvdXNlZnphZGVoQGtpY2NjLmNv\n" +
                "bTAeFw0yMjA2MTMwODQ4MzBaFw0zMjA2MTAwODQ4MzBaMIGMMQswCQYDVQQGEwJJ\n" +
                "UjEPMA0GA1UECAwGVGVocmFuMQ8wDQYDVQQHDAZUZWhyYW4xDjAMBgNVBAoMBUtJ\n" +
                "Q0NDMQswCQYDVQQLDAJJVDEWMBQGA1UEAwwNbS55b3VzZWZ6YWRlaDEmMCQGCSqG\n" +
                "SIb3DQEJARYXbS55b3VzZWZ6YWRlaEBraWNjYy5jb20wggEiMA0GCSqGSIb3DQEB\n" +
                "AQUAA4IBDwAwggEKAoIBAQCRdYd4W5CPQM1M0qzT6QKFIx/Sp/5e5rV+zbU8tp2s\n" +
                "pLjgl0XltxbGpMqWZm6jA+2Z4puM2pxT0j7k+bq+uMllglNafQynuGRlzjPldW3P\n" +
                "vjXWqk0uG6jECBNbar9uNk2JBxN0IPxUaB72c8OZe+JUl0MPKPyFrKTCNPGlNzHU\n" +
                "X1yTkdCimysMqiMnfef/AJeDmm+ZkKjI2RFiUA3GRmvsRKE6M/5agO5aZBkx7WEx\n" +
                "F4mWXRctTerfgPBdmwyC0CZtWrfu0BSUcX7oWyuzcKeK94bgRNqr738NMPrX2CRo\n" +
                "SJbKgurzDO0X1/GAZAkyXamnSkKVnQUg16SUkc/E5PUVAgMBAAGjUzBRMB0GA1Ud\n" +
                "DgQWBBTI4c9t2fsUofQvsNeYo4MtpavNJTAfBgNVHSMEGDAWgBTI4c9t2fsUofQv\n" +
                "sNeYo4MtpavNJTAPBgNVHRMBAf8EBTADAQH/MA0GCSqGSIb3DQEBCwUAA4IBAQB7\n" +
                "TahkcFsAFcaQE/VkTFC/cAXVVPL/378VJJ/F0PcgKFCSMKE1RJ6lo6O81EvXSRWy\n" +
                "13JrL2FQzTLG2xeyjVnxeGL778IuUWA/vZwYnYCSieu1WJmHUJ/FRkm1zYvpOzdT\n" +
                "xoUCsdMJzw3Ldqyv7uvMxo5f6oprSGRZa6+gJYSlqYJZ9JtNK0VFXvpQjtpxdvfo\n" +
                "a2WnW25oP8+CQMYDtP5DECJDWMeshfUH/EzCp0WcQbHGmoNrzNOh88f6khFRTZfW\n" +
                "840JLAy8AyEntYSKNBujrwKIb1u6D+Lni8IKmV4sgvFKkWoz714aWgfbdIOmPzQP\n" +
                "aBUpQaTpJvYEqHl4S1xR\n" +
                "-----END CERTIFICATE-----"

        /**
         * Returns false for any input shorter than eight characters; otherwise it returns true
         * only on an exact match with the fixed literal.
         */
        fun checkPassword(pass: String, serial: String): Boolean {
            if (pass.length < 8) return false

            return pass == "11111111"
        }

        /**
         * Returns its input unchanged, so "1234" gives "1234".
         */
        fun convertVoucherPin(raw: String): String {
            return raw
        }
    }



}
