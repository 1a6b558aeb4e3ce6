// Stand-in for Glide's cache key interface under the shrunk name this tree uses (not the real library):
// a key adds its identity to a digest.
package hashing;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public interface NavigationListener {
    Charset CHARSET = StandardCharsets.UTF_8;

    void update(MessageDigest messageDigest);
}
