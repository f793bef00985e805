/*
 * Holds a shared list of KMS clients and hands out the first one that reports itself as supported.
 */
package app.ads2;

import java.security.GeneralSecurityException;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KmsClientRegistry {
    public static final CopyOnWriteArrayList<KmsClient> clients = new CopyOnWriteArrayList<>();

    public static KmsClient getClient(String keyUri) throws GeneralSecurityException {
        // Iteration walks a snapshot of the copy-on-write list, so clients added during the loop
        // are not seen. The URI appears only in the error message, where null is written as
        // "null".
        for (KmsClient client : clients) {
            if (client.isSupported()) {
                return client;
            }
        }
        String uri = String.valueOf(keyUri);
        throw new GeneralSecurityException(uri.length() != 0 ? "No KMS client does support: ".concat(uri) : new String("No KMS client does support: "));
    }
}
