/*
 * Checks that a TLS peer's certificate matches the host being connected to. verify takes the first
 * certificate from the session and passes it to verifyCertificate. That method sends hosts
 * matching the IP pattern to an exact, case-insensitive compare against the certificate's IP
 * address entries, and sends every other host to matchDnsName. matchDnsName lowercases the host
 * and tests it against each DNS name entry through matchWildcardHost, where the strict flag set at
 * construction adds one more rule for wildcard names. getSubjectAltNames is the shared helper that
 * pulls the entries of one type out of the certificate.
 */
package com.vivo.unionsdk.hostname;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptor;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class StrictHostnameVerifier implements HostnameVerifier {
    /**
     * Compiled once, when the class loads, from a string decrypted at that moment, and shared by
     * every instance.
     */
    private static final Pattern IP_ADDRESS_PATTERN;
    /**
     * When true, matchWildcardHost rejects a wildcard name whose characters from index 2 up to,
     * but not including, the last one contain no '.'.
     */
    private final boolean strict;

    static {
        IP_ADDRESS_PATTERN = Pattern.compile(StringDecryptor.decrypt(new byte[]{}, 73));
    }

    public StrictHostnameVerifier(boolean strict) {
        this.strict = strict;
    }

    /**
     * Uses matches(), so the whole input must fit the pattern, not just a prefix.
     */
    public static boolean isIpAddress(String input) {
        return (IP_ADDRESS_PATTERN.matcher(input)).matches();
    }

    /**
     * Needs one IP entry equal to the input, ignoring case; a certificate with no such entries
     * gives false.
     */
    private boolean matchIpAddress(String input, X509Certificate cert) {
        // 7 = iPAddress entries of the subject alternative names
        List<String> list = getSubjectAltNames(cert, 7);

        for (int i = 0; i < list.size(); i++) {
            if (input.equalsIgnoreCase(list.get(i))) {
                return true;
            }
        }

        return false;
    }

    public boolean verifyCertificate(String host, X509Certificate cer) {
        // Only one route is tried: a host that looks like an IP address is never checked against
        // DNS names.
        return isIpAddress(host) ? this.matchIpAddress(host, cer) : this.matchDnsName(host, cer);
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        boolean verified;

        try {
            // Index 0 is the peer's own certificate, and the cast expects it to be X.509; an
            // SSLException, such as an unverified peer, counts as a failed match.
            verified = this.verifyCertificate(host, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException exception) {
            verified = false;
        }

        return verified;
    }

    private boolean matchDnsName(String host, X509Certificate cer) {
        // Hosts with spaces, control characters or non-ASCII characters are rejected before any
        // certificate entry is read.
        if (!isPrintableAscii(host)) {
            return false;
        }

        // Locale.US keeps the lowercasing the same whatever the device's default locale is.
        String input = host.toLowerCase(Locale.US);
        // 2 = dNSName entries of the subject alternative names
        List<String> list = getSubjectAltNames(cer, 2);

        for (int i = 0; i < list.size(); i++) {
            if (this.matchWildcardHost(input, list.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the string value of every entry whose type code equals the given number. It skips
     * null entries, entries with fewer than two items and null values; a certificate with no
     * alternative names, or one that fails to parse, gives an empty list.
     */
    private static List<String> getSubjectAltNames(X509Certificate cer, int dnsDataType) {
        List<String> output = new ArrayList();

        try {
            Collection altNames = cer.getSubjectAlternativeNames();
            if (altNames == null) {
                return Collections.emptyList();
            } else {
                Iterator it = altNames.iterator();

                // The nested loops end only through the return that fires once the iterator runs
                // out.
                while (true) {
                    while (true) {
                        Object entry;
                        do {
                            if (!it.hasNext()) {
                                return output;
                            }

                            entry = it.next();
                        } while (entry == null);

                        // Each entry is a list with the Integer type code at item 0 and the value
                        // at item 1; the casts rely on that shape.
                        List<?> entryList = (List) entry;
                        if (entryList.size() >= 2) {
                            Integer value = (Integer) entryList.get(0);
                            if (value != null && value == dnsDataType) {
                                String content = (String) entryList.get(1);
                                if (content != null) {
                                    output.add(content);
                                }
                            }
                        }
                    }
                }
            }
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    private boolean matchWildcardHost(String host, String domain) {
        // A null or empty host, or one that begins or ends with the decrypted markers, fails at
        // once.
        if (host != null && host.length() != 0 && !host.startsWith(StringDecryptor.decrypt(new byte[]{}, 21)) && !host.endsWith(XorDecoder.decode(new byte[]{}, 22))) {
            // The certificate name gets the same null, empty, prefix and suffix checks as the
            // host.
            if (domain != null && domain.length() != 0 && !domain.startsWith(StringDecryptor.decrypt(new byte[]{}, 168)) && !domain.endsWith(StringDecryptor.decrypt(new byte[]{}, 255))) {
                // A '.' is appended unless the host already ends with the decrypted suffix; the
                // certificate name gets the same treatment just below.
                if (!host.endsWith(StringDecryptor.decrypt(new byte[]{}, 87))) {
                    host = host + '.';
                }

                if (!domain.endsWith(StringDecryptor.decrypt(new byte[]{}, 2))) {
                    domain = domain + '.';
                }

                if (!isPrintableAscii(domain)) {
                    return false;
                } else {
                    domain = domain.toLowerCase(Locale.US);
                    // A name that lacks the decrypted marker must equal the host exactly.
                    if (!domain.contains(XorDecoder.decode(new byte[]{-31}, 203))) {
                        return host.equals(domain);
                    } else if (domain.startsWith(XorDecoder.decode(new byte[]{-37, -11}, 241)) && domain.indexOf(42, 1) == -1) {
                        // A host shorter than the pattern cannot fill the wildcard position.
                        if (host.length() < domain.length()) {
                            return false;
                        } else if (XorDecoder.decode(new byte[]{}, 139).equals(domain)) {
                            return false;
                        } else {
                            if (this.strict) {
                                // For example, a name of length 10 leaves the characters at
                                // indexes 2 to 8; if none of them is a '.', the name is refused in
                                // strict mode.
                                String allowed = domain.substring(2, domain.length() - 1);
                                if (allowed.indexOf(46) < 0) {
                                    return false;
                                }
                            }

                            // Dropping the first character leaves the tail that the host must end
                            // with.
                            String region = domain.substring(1);
                            if (!host.endsWith(region)) {
                                return false;
                            } else {
                                // len is how many host characters stand in for the wildcard, and a
                                // '.' among them fails the match. For example, a host of length 9
                                // and a region of length 7 give len 2, so a '.' at index 0 or 1
                                // rejects the host.
                                int len = host.length() - region.length();
                                return len <= 0 || host.lastIndexOf(46, len - 1) == -1;
                            }
                        }
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Null gives false, and an empty string gives true because no character is checked. Only codes
     * 33 to 126 pass, so a space also fails.
     */
    public static boolean isPrintableAscii(String input) {
        if (input == null) {
            return false;
        } else {
            char[] chars = input.toCharArray();

            for (char ch : chars) {
                if (ch <= 32 || ch >= 127) {
                    return false;
                }
            }

            return true;
        }
    }
}
