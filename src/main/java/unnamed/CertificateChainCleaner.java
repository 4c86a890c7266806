/*
 * Trims a certificate chain to its leading run in which each certificate is signed by the one
 * after it, then appends an issuer from the trust-anchor index when one is found. clean walks the
 * array with isSignedBy, records whether any trust anchor was seen, and returns the trimmed chain
 * or throws. The input needs at least one element, since the first certificate is read before any
 * check.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.LinkedList;

final class CertificateChainCleaner {
    public static X509Certificate[] clean(X509Certificate[] certificates, TrustAnchorIndex trustAnchorIndex) throws CertificateException {
        LinkedList list = new LinkedList();
        boolean z = trustAnchorIndex.isTrustAnchor(certificates[0]);
        list.add(certificates[0]);
        int i = 1;
        for (int i2 = 1; i2 < certificates.length; i2++) {
            // certificates[i2] is passed as the issuer, so this checks that the previous
            // certificate was signed by this one.
            if (!isSignedBy(certificates[i2], certificates[i2 - 1])) {
                break;
            }
            if (trustAnchorIndex.isTrustAnchor(certificates[i2])) {
                z = true;
            }
            list.add(certificates[i2]);
            // i ends as the length of the verified prefix; for four certificates where the third
            // did not sign the second, the loop stops with i = 2 and findIssuer looks at
            // certificates[1].
            i = i2 + 1;
        }
        X509Certificate issuer = trustAnchorIndex.findIssuer(certificates[i - 1]);
        if (issuer != null) {
            list.add(issuer);
            z = true;
        }
        // Throws unless a trust anchor lies in the signed prefix or an issuer was found; a
        // certificate after the break does not count.
        if (z) {
            return (X509Certificate[]) list.toArray(new X509Certificate[list.size()]);
        }
        throw new CertificateException("Didn't find a trust anchor in chain cleanup!");
    }

    /**
     * True only when the issuer's subject name equals the certificate's issuer name and the
     * signature verifies with the issuer's public key; any GeneralSecurityException gives false.
     */
    private static boolean isSignedBy(X509Certificate issuerCertificate, X509Certificate certificate) {
        if (!issuerCertificate.getSubjectX500Principal().equals(certificate.getIssuerX500Principal())) {
            return false;
        }
        try {
            certificate.verify(issuerCertificate.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }
}
