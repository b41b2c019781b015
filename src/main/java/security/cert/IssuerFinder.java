/*
 * Looks up the certificate that signed a given certificate, when known.
 */
package security.cert;

import java.security.cert.X509Certificate;

public interface IssuerFinder {
    X509Certificate findIssuer(X509Certificate x509Certificate);
}
