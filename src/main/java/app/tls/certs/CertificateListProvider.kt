/*
 * Exposes a fixed certificate list as a no-argument function that returns the same list on every
 * call.
 */
package app.tls.certs

import java.security.cert.Certificate

private class CertificateListProvider(
    private val certificates: List<Certificate>
) : () -> List<Certificate> {

    override operator fun invoke(): List<Certificate> {
        return certificates
    }
}
