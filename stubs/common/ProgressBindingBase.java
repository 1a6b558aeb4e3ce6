// Stand-in for Glide's hash helper under the shrunk name this tree uses (not the real library).
package common;

import java.util.Objects;

public final class ProgressBindingBase {
    private ProgressBindingBase() {}

    public static int hash(int value, Object object) {
        return Objects.hash(value, object);
    }
}
