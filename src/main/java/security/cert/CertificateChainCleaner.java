/*
 * Rebuilds a peer's certificate chain from the leaf upward, preferring issuers the IssuerFinder
 * knows and falling back to certificates the peer sent. Each step takes the last certificate kept,
 * finds what signed it and appends that. The walk ends at a self-signed trusted issuer, or when
 * nothing more turns up after at least one trusted issuer was met. Two cleaners are equal when
 * their finders are equal.
 */
package security.cert;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertificateChainCleaner extends okhttp3.internal.tls.CertificateChainCleaner {

    public final IssuerFinder issuerFinder;

    public CertificateChainCleaner(IssuerFinder issuerFinder) {
        this.issuerFinder = issuerFinder;
    }

    @Override
    public final List clean(List chain, String hostname) throws SSLPeerUnverifiedException {
        ArrayDeque queue = new ArrayDeque(chain);
        ArrayList result = new ArrayList();
        // The first presented certificate is the leaf and heads the result, so an empty chain
        // makes removeFirst throw NoSuchElementException.
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        // Walk up the chain at most 9 steps.
        for (int i = 0; i < 9; i++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
            X509Certificate signingCert = issuerFinder.findIssuer(toVerify);
            if (signingCert != null) {
                // Skips a trusted issuer that is the leaf itself, so the leaf is not listed twice.
                if (result.size() > 1 || !toVerify.equals(signingCert)) {
                    result.add(signingCert);
                }
                if (isSelfSigned(signingCert)) {
                    return result;
                }
                foundTrustedCertificate = true;
            } else {
                // No known issuer: take the first remaining presented certificate that signed
                // toVerify, removing it from the queue so it cannot be used again.
                Iterator iterator = queue.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        X509Certificate signingCert2 = (X509Certificate) iterator.next();
                        if (verifySignature(toVerify, signingCert2)) {
                            iterator.remove();
                            result.add(signingCert2);
                            break;
                        }
                    } else {
                        // Running out of candidates is an error only if no trusted issuer has been
                        // reached yet; otherwise the partial chain is returned.
                        if (!foundTrustedCertificate) {
                            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
                        }
                        return result;
                    }
                }
            }
        }
        // Reached after nine steps without a self-signed issuer or a dead end.
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    private boolean verifySignature(X509Certificate toVerify, X509Certificate signingCert) {
        if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
            return false;
        }
        try {
            toVerify.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException unused) {
            return false;
        }
    }

    /**
     * Self-signed means issuer and subject names match and the certificate's own key verifies its
     * signature.
     */
    private boolean isSelfSigned(X509Certificate cert) {
        if (!cert.getIssuerDN().equals(cert.getSubjectDN())) {
            return false;
        }
        try {
            cert.verify(cert.getPublicKey());
            return true;
        } catch (GeneralSecurityException unused) {
            return false;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CertificateChainCleaner) || !((CertificateChainCleaner) other).issuerFinder.equals(this.issuerFinder)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.issuerFinder.hashCode();
    }
}
