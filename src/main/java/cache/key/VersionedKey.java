/*
 * Pairs a Glide Key with an int version, so a different version changes both the disk cache digest
 * and equality against other VersionedKey instances.
 */
package cache.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;

public final class VersionedKey implements Key {

    public final int version;
    public final Key key;

    public VersionedKey(int version, Key key) {
        this.version = version;
        this.key = key;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
        // The version is appended as 4 big-endian bytes after the wrapped key's bytes; for
        // example, version 2 adds 00 00 00 02, so the same key with versions 1 and 2 gives
        // different digests.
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
        return Objects.hash(version, key);
    }
}
