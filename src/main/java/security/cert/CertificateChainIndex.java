/*
 * Indexes certificates by subject name so an issuer can be looked up by the issuer name of the
 * certificate being checked. Certificates sharing a subject go into one insertion-ordered set, so
 * equal duplicates collapse. Equality and hash code follow the whole map.
 */
package security.cert;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateChainIndex implements IssuerFinder {
    public final LinkedHashMap certsByPrincipal;

    public CertificateChainIndex(X509Certificate... certificates) {
        LinkedHashMap map = new LinkedHashMap();
        for (X509Certificate certificate : certificates) {
            X500Principal subjectX500Principal = certificate.getSubjectX500Principal();
            Set set = (Set) map.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet(1);
                map.put(subjectX500Principal, set);
            }
            set.add(certificate);
        }
        this.certsByPrincipal = map;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CertificateChainIndex) || !((CertificateChainIndex) other).certsByPrincipal.equals(this.certsByPrincipal)) {
            return false;
        }
        return true;
    }

    @Override
    public final X509Certificate findIssuer(X509Certificate certificate) {
        // A name match alone is not enough: candidates are tried in insertion order and the first
        // whose public key verifies the signature wins. The result is null when no name matches or
        // no key verifies.
        Set set = (Set) this.certsByPrincipal.get(certificate.getIssuerX500Principal());
        if (set == null) {
            return null;
        }
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            X509Certificate certificate2 = (X509Certificate) iterator.next();
            PublicKey publicKey = certificate2.getPublicKey();
            try {
                certificate.verify(publicKey);
                return certificate2;
            } catch (Exception unused) {
            }
        }
        return null;
    }

    @Override
    public final int hashCode() {
        return this.certsByPrincipal.hashCode();
    }
}
