/*
 * Checks that a TLS peer certificate names the host being connected to. verify takes the first
 * peer certificate and passes it to verifyHostname. verifyHostname matches IP literals only
 * against IP-address alternative names, and other hosts against DNS alternative names through
 * matchesHostname. Only when the certificate has no DNS alternative names does it walk the subject
 * distinguished name with a DnTokenizer, rebuilding each attribute value in place, and match the
 * first CN value it reaches.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

/**
 * Verifies server X.509 SSL certificate matches the host name being connected to.
 */
public final class CertificateHostnameVerifier implements HostnameVerifier {
    /**
     * The class holds no instance fields, so this single shared instance can be used by any
     * connection.
     */
    public static final CertificateHostnameVerifier  INSTANCE = new CertificateHostnameVerifier();

    /**
     * These are the general-name tags that getSubjectAlternativeNames reports: 2 for dNSName and 7
     * for iPAddress.
     */
    private static final int ALT_DNS_NAME = 2;
    private static final int ALT_IPA_NAME = 7;

    /**
     * matches() must cover the whole host. The first branch takes anything with a colon between
     * hex digits, such as "::1". The second takes any string of only digits and dots, even one
     * that is not a valid IPv4 address; such hosts never reach the DNS or CN checks.
     */
    public static final Pattern VERIFY_AS_IP_ADDRESS = Pattern.compile(
            "([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    /**
     * Checks the first peer certificate of the session against the host name.
     */
    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // Index 0 is the peer's own certificate. An unverified peer makes getPeerCertificates
            // throw SSLPeerUnverifiedException, a subclass of SSLException, which the catch turns
            // into false.
            Certificate[] certificates = session.getPeerCertificates();
            X509Certificate x509 = (X509Certificate) certificates[0];
            return verifyHostname(host, x509);
        } catch (SSLException e) {
            return false;
        }
    }

    /**
     * Extracts the SubjectAlt names of the requested type from an X509Certificate.
     * Returns an empty list if there aren't any or the certificate can't be parsed.
     *
     * @param cert X.509 certificate
     * @param type Either ALT_DNS_NAME or ALT_IPA_NAME
     */
    public static List<String> getSubjectAltNames(X509Certificate cert, int type) {
        List<String> result = new ArrayList<String>();
        try {
            Collection<List<?>> c = cert.getSubjectAlternativeNames();
            // Null here means the certificate carries no subject alternative name extension at
            // all.
            if (c == null) {
                return Collections.emptyList();
            }
            for (List<?> list : c) {
                // Each entry is a List whose first entry is an Integer (the
                // name type) and whose second entry is the name.
                if ((list == null) || (list.size() < 2)) {
                    continue;
                }
                Integer tag = (Integer) list.get(0);
                if ((tag == null) || (tag.intValue() != type)) {
                    continue;
                }
                // For dNSName and iPAddress entries the JDK supplies the value as a String, so IP
                // addresses are compared as text.
                String name = (String) list.get(1);
                if (name != null) {
                    result.add(name);
                }
            }
        } catch (CertificateParsingException ignored) {
            // An unparseable extension yields no names. For an IP host that means rejection; for a
            // DNS host it sends the check to the CN.
            return Collections.emptyList();
        }
        return result;
    }
    /**
     * Verifies the host name of a certificate, allowing for wildcards and `SubjectAlternativeName`
     * matches, and falling back to the `CommonName` only if there are no DNS alternative names.
     */
    public static boolean verifyHostname(String hostname, X509Certificate certificate) {
        // IP hosts are compared case-insensitively against IP alternative names only; the subject
        // CN is never consulted for them.
        if (VERIFY_AS_IP_ADDRESS.matcher(hostname).matches()) {
            List<String> altNames = getSubjectAltNames(certificate, ALT_IPA_NAME);
            int size = altNames.size();
            for (int i = 0; i < size; i++) {
                if (hostname.equalsIgnoreCase(altNames.get(i))) {
                    return true;
                }
            }
            return false;
        }
        // Lowercased once here, because matchesHostname lowercases only the pattern and expects
        // the host already lowercase.
        hostname = hostname.toLowerCase(Locale.US);
        // hasDns becomes true as soon as any DNS name exists, even one that does not match. A
        // certificate with DNS names that all fail is therefore rejected without looking at the
        // CN.
        boolean hasDns = false;
        for (String altName : getSubjectAltNames(certificate, ALT_DNS_NAME)) {
            hasDns = true;
            if (matchesHostname(hostname, altName)) {
                return true;
            }
        }

        if (!hasDns) {
            // Only check the CN if there were no DNS subjectAltNames
            X500Principal principal = certificate.getSubjectX500Principal();
            // The cursors are reset before parsing. pos reads the input, beg and end bound the
            // value being rebuilt in the same array, and cur remembers where an unquoted value
            // ended before trailing spaces. Each writing branch stores at end and then advances
            // pos, so end never runs ahead of pos and no unread character is overwritten.
            DnTokenizer parser = new DnTokenizer(principal);
            parser.pos = 0;
            parser.beg = 0;
            parser.end = 0;
            parser.cur = 0;
            String dn = parser.dn;
            // toCharArray returns a fresh copy of the DN text, which is what allows values to be
            // rewritten in place.
            parser.chars = dn.toCharArray();
            // A null first type skips the whole walk, and the method returns false.
            String attType = parser.nextAttributeType();
            if (attType != null) {
                // Each pass reads one attribute value and then either decides on it, if the type
                // is CN, or consumes a separator and reads the next type.
                while (parser.pos != parser.length) {
                    String attValue = "";
                    char[] chars = parser.chars;
                    int pos = parser.pos;
                    char ch = chars[pos];
                    switch (ch) {
                        // Quoted value: the text between the quotes is copied with escapes
                        // decoded, and spaces after the closing quote are skipped. For `"foo.com"
                        // ,` the value is foo.com and pos stops on the comma. A DN that ends
                        // before the closing quote is reported through throwIllegalState.
                        case '"':
                            parser.pos++;
                            parser.beg = parser.pos;
                            parser.end = parser.beg;
                            while (true) {
                                if (parser.pos == parser.length) {
                                    ApiResponseHandler.throwIllegalState("Unexpected end of DN: " + dn);
                                    return false;
                                }
                                chars = parser.chars;
                                pos = parser.pos;
                                ch = chars[pos];
                                if (ch == '"') {
                                    parser.pos++;
                                    while (parser.pos < parser.length && parser.chars[parser.pos] == ' ') {
                                        parser.pos++;
                                    }
                                    attValue = new String(parser.chars, parser.beg, parser.end - parser.beg);
                                    break;
                                } else if (ch == '\\') {
                                    chars = parser.chars;
                                    pos = parser.end;
                                    chars[pos] = parser.readEscapedChar();
                                } else {
                                    chars = parser.chars;
                                    pos = parser.end;
                                    chars[pos] = ch;
                                }
                                parser.pos++;
                                parser.end++;
                            }
                            break;

                        // Hex value: fewer than four characters after the '#' is reported at once.
                        // For example, with '#' at pos 3 and length 7 the test 7 >= 7 fails.
                        case '#':
                            if (pos + 4 >= parser.length) {
                                ApiResponseHandler.throwIllegalState("Unexpected end of DN: " + dn);
                                return false;
                            }
                            parser.beg = parser.pos;
                            parser.pos++;
                            while (true) {
                                if (parser.pos == parser.length || parser.chars[parser.pos] == '+' || parser.chars[parser.pos] == ',' || parser.chars[parser.pos] == ';') {
                                    parser.end = parser.pos;
                                    break;
                                }
                                if (parser.chars[parser.pos] == ' ') {
                                    parser.end = parser.pos;
                                    parser.pos++;
                                    while (parser.pos < parser.length && parser.chars[parser.pos] == ' ') {
                                        parser.pos++;
                                    }
                                    break;
                                } else if (parser.chars[parser.pos] >= 'A' && parser.chars[parser.pos] <= 'F') {
                                    chars = parser.chars;
                                    pos = parser.pos;
                                    // Adding 32 lowercases the hex digit in place; for example 'B'
                                    // (66) becomes 'b' (98).
                                    chars[pos] += 32;
                                }
                                parser.pos++;
                            }
                            // hexLen counts the '#' plus the digits, so "#04" (3) fails and
                            // "#0401" (5) passes as two bytes. The value returned is this
                            // '#'-prefixed text, lowercased.
                            int hexLen = parser.end - parser.beg;
                            if (hexLen < 5 || (hexLen & 1) == 0) {
                                ApiResponseHandler.throwIllegalState("Unexpected end of DN: " + dn);
                                return false;
                            }
                            byte[] hexBytes = new byte[hexLen / 2];
                            int p = parser.beg + 1;
                            for (int j = 0; j < hexBytes.length; j++) {
                                hexBytes[j] = (byte) parser.readHexByte(p);
                                p += 2;
                            }
                            attValue = new String(parser.chars, parser.beg, hexLen);
                            break;

                        // A separator where a value should start leaves attValue empty and pos on
                        // the separator. The empty value is matched if the type was CN; otherwise
                        // the separator is consumed below.
                        case ';':
                        case ',':
                        case '+':
                            break;

                        // Unquoted value: characters are copied forward and escapes decoded. At
                        // each run of spaces, cur marks the end before the run and the spaces are
                        // still copied. If a separator or the end of the DN follows the run, the
                        // value ends at cur; otherwise the spaces stay inside it. Example: "CN=foo
                        // bar ,O=x" yields "foo bar".
                        default:
                            parser.beg = parser.pos;
                            parser.end = parser.pos;
                            while (true) {
                                // At the end of the DN with no trailing spaces, the value runs
                                // from beg to end.
                                if (parser.pos >= parser.length) {
                                    attValue = new String(parser.chars, parser.beg, parser.end - parser.beg);
                                    break;
                                }
                                chars = parser.chars;
                                pos = parser.pos;
                                ch = chars[pos];
                                if (ch == ' ') {
                                    parser.cur = parser.end;
                                    parser.pos++;
                                    chars = parser.chars;
                                    pos = parser.end;
                                    parser.end++;
                                    chars[pos] = ' ';
                                    while (parser.pos < parser.length && parser.chars[parser.pos] == ' ') {
                                        chars = parser.chars;
                                        pos = parser.end;
                                        parser.end++;
                                        chars[pos] = ' ';
                                        parser.pos++;
                                    }
                                    if (parser.pos == parser.length || (ch = parser.chars[parser.pos]) == ',' || ch == '+' || ch == ';') {
                                        attValue = new String(parser.chars, parser.beg, parser.cur - parser.beg);
                                        break;
                                    }
                                } else if (ch == ';') {
                                    attValue = new String(parser.chars, parser.beg, parser.end - parser.beg);
                                    break;
                                } else if (ch == '\\') {
                                    chars = parser.chars;
                                    pos = parser.end;
                                    parser.end++;
                                    chars[pos] = parser.readEscapedChar();
                                    parser.pos++;
                                } else if (ch == '+' || ch == ',') {
                                    attValue = new String(parser.chars, parser.beg, parser.end - parser.beg);
                                    break;
                                } else {
                                    chars = parser.chars;
                                    pos = parser.end;
                                    parser.end++;
                                    chars[pos] = ch;
                                    parser.pos++;
                                }
                            }
                            break;
                    }

                    // Only the first CN met decides the result, whatever follows it. The type name
                    // is compared ignoring case, so "CN" and "cn" both count.
                    if ("cn".equalsIgnoreCase(attType)) {
                        return matchesHostname(hostname, attValue);
                    }
                    else {
                        // Running out of DN after a non-CN value means no CN was found, so the
                        // result is false.
                        if (parser.pos >= parser.length) {
                            return false;
                        }
                        ch = parser.chars[parser.pos];
                        // After a value, only ',', ';' or '+' may follow, and a type must come
                        // after it; anything else is reported as a malformed DN.
                        if (ch == ',' || ch == ';' || ch == '+') {
                            parser.pos++;
                            attType = parser.nextAttributeType();
                            if (attType == null) {
                                ApiResponseHandler.throwIllegalState("Malformed DN: " + dn);
                                return false;
                            }
                        } else {
                            ApiResponseHandler.throwIllegalState("Malformed DN: " + dn);
                            return false;
                        }
                    }
                }
            }
        }
        // Reached when DNS names existed but none matched, or when no CN value was read.
        return false;
    }

    /**
     * Returns true if {@code hostname} matches the domain name {@code pattern}.
     *
     * @param hostname the lowercase hostname we want to match
     * @param pattern  domain name pattern from certificate. May be a wildcard pattern such as
     *                 {@code *.android.com}.
     */
    public static boolean matchesHostname(String hostname, String pattern) {
        // Check if the pattern is valid.
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(".")
                || hostname.endsWith("..") || pattern == null || pattern.length() == 0
                || pattern.startsWith(".") || pattern.endsWith("..")) {
            // Empty names, a leading dot or a trailing ".." are rejected outright; for example
            // ".foo.com" or "foo.com..".
            return false;
        }

        // Componentize the name.
        if (!hostname.endsWith(".")) {
            // Adding a trailing dot to both sides makes "foo.com" and "foo.com." compare alike.
            hostname += '.';
        }
        if (!pattern.endsWith(".")) {
            pattern += '.';
        }
        pattern = pattern.toLowerCase(Locale.US);

        if (!pattern.contains("*")) {
            // Not a wildcard pattern -- hostname and pattern must match exactly.
            return hostname.equals(pattern);
        }
        // Wildcard pattern

        // WILDCARD PATTERN RULES:
        // 1. Asterisk (*) is only permitted in the left-most domain name label and must be the
        //    only character in that label (i.e., must match the entire label).
        // 2. Asterisk (*) matches only subdomains, not the domain itself (e.g., "*.foo.com"
        //    matches "www.foo.com" but not "foo.com").
        if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
            // "*.foo.com." passes this test, while "w*.foo.com." and "*.*.com." fail it.
            return false;
        }

        // Optimization: check whether the hostname is long enough before checking which part
        // matches.
        if (hostname.length() < pattern.length()) {
            return false;
        }

        // Left unchecked, a bare "*" (now "*.") would have suffix "." and match any single-label
        // host such as "localhost.".
        if ("*.".equals(pattern)) {
            return false;
        }

        // hostname left of the matching part must not contain any dots.
        String suffix = pattern.substring(1);
        if (!hostname.endsWith(suffix)) {
            return false;
        }
        int suffixStartIndexInHostname = hostname.length() - suffix.length();
        return suffixStartIndexInHostname <= 0 ||
                hostname.lastIndexOf('.', suffixStartIndexInHostname - 1) == -1;
    }
}
