package cache.key;

import java.security.MessageDigest;

import hashing.NavigationListener;

public final class EmptySignature implements NavigationListener {

    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * Adds no bytes, so the digest stays exactly as it was.
     */
    @Override
    public void update(MessageDigest messageDigest) {
        // Do nothing
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
