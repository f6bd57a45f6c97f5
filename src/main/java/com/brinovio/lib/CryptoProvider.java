package com.brinovio.lib;

import java.security.Provider;

/**
 * Supplies the seeded SHA1PRNG the key derivation relies on (Android removed its "Crypto"
 * provider); the algorithm itself is the platform's SHA1PRNG implementation.
 */
final class CryptoProvider extends Provider {
    CryptoProvider() {
        super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
        put("SecureRandom.SHA1PRNG", "sun.security.provider.SecureRandom");
        put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
    }
}
