/*
 * Checks whether a host name or IP address is covered by a certificate's subject alternative
 * names. IP literals are compared case-insensitively against IP entries. Other names are
 * lower-cased, made absolute with a trailing dot and compared against each DNS entry, either
 * exactly or through one leading wildcard label. The session check applies this to the peer's
 * first certificate.
 */
package security.cert;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;

public final class HostnameMatcher implements HostnameVerifier {

    public static final HostnameMatcher INSTANCE = new HostnameMatcher();

    // Subject alternative name types: 7 is an IP address, 2 is a DNS name.
    public static ArrayList getAllSubjectAltNames(X509Certificate certificate) {
        // IP entries come first in the combined list, then DNS names.
        List subjectAltNames = getSubjectAltNames(certificate, 7);
        List subjectAltNames2 = getSubjectAltNames(certificate, 2);
        ArrayList arrayList = new ArrayList(subjectAltNames.size() + subjectAltNames2.size());
        arrayList.addAll(subjectAltNames);
        arrayList.addAll(subjectAltNames2);
        return arrayList;
    }

    /**
     * Keeps the string value of each entry whose type tag equals i, skipping malformed or null
     * entries. A certificate that fails to parse or has no such extension yields an empty list.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate, int i) {
        Collection<List<?>> subjectAlternativeNames;
        ArrayList<String> result = new ArrayList<>();
        try {
            subjectAlternativeNames = certificate.getSubjectAlternativeNames();
        } catch (CertificateParsingException unused) {
            return Collections.emptyList();
        }
        if (subjectAlternativeNames == null) {
            return Collections.emptyList();
        }
        for (List<?> list : subjectAlternativeNames) {
            if (list != null && list.size() >= 2) {
                Integer num = (Integer) list.get(0);
                if (num != null && num.intValue() == i) {
                    String str = (String) list.get(1);
                    if (str != null) {
                    	result.add(str);
                    }
                }
            }
        }
        return result;
    }

    public static boolean verify(String str, X509Certificate x509Certificate) {
        if (Util.canParseAsIpAddress(str)) {
            List subjectAltNames2 = getSubjectAltNames(x509Certificate, 7);
            int size = subjectAltNames2.size();
            for (int i = 0; i < size; i++) {
                if (str.equalsIgnoreCase((String) subjectAltNames2.get(i))) {
                    return true;
                }
            }
        } else {
            String lowerCase = str.toLowerCase(Locale.US);
            for (String str2 : getSubjectAltNames(x509Certificate, 2)) {
                // A name that is empty, starts with a dot or ends with two dots is never matched.
                // A trailing dot is appended so that 'a.com' and 'a.com.' compare equal.
                if (lowerCase != null && lowerCase.length() != 0 && !lowerCase.startsWith(".") && !lowerCase.endsWith("..") && str2 != null && str2.length() != 0 && !str2.startsWith(".") && !str2.endsWith("..")) {
                    if (!lowerCase.endsWith(".")) {
                        lowerCase = lowerCase + '.';
                    }
                    if (!str2.endsWith(".")) {
                        str2 = str2 + '.';
                    }
                    String lowerCase2 = str2.toLowerCase(Locale.US);
                    if (!lowerCase2.contains("*")) {
                        if (lowerCase.equals(lowerCase2)) {
                            return true;
                        }
                    } else if (lowerCase2.startsWith("*.") && lowerCase2.indexOf(42, 1) == -1 && lowerCase.length() >= lowerCase2.length() && !"*.".equals(lowerCase2)) {
                        String substring = lowerCase2.substring(1);
                        if (lowerCase.endsWith(substring)) {
                            int length = lowerCase.length() - substring.length();
                            if (length <= 0 || lowerCase.lastIndexOf(46, length - 1) == -1) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        try {
            // Any SSLException while fetching the peer certificates is reported as no match.
            return verify(str, (X509Certificate) sSLSession.getPeerCertificates()[0]);
        } catch (SSLException unused) {
            return false;
        }
    }
}
