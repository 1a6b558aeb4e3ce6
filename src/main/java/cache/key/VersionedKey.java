package cache.key;

import common.ProgressBindingBase;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import hashing.NavigationListener;

/**
 * Scopes a wrapped key by version; two instances match only when both the version and the key are
 * equal.
 */
public final class VersionedKey implements NavigationListener {

    public final int version;
    public final NavigationListener key;

    public VersionedKey(int version, NavigationListener key) {
        this.version = version;
        this.key = key;
    }

    @Override
    public void update(MessageDigest messageDigest) {
        // The key is digested first, then the version as four big-endian bytes; swapping the order
        // changes every digest.
        key.update(messageDigest);
        messageDigest.update(
                ByteBuffer.allocate(Integer.BYTES).putInt(version).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof VersionedKey) {
            VersionedKey other = (VersionedKey) o;
            return version == other.version && key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ProgressBindingBase.hash(version, key);
    }
}
