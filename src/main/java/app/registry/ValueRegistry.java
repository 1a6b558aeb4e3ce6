/*
 * Holds one public static raw HashMap, shared by every user of the class.
 */
package app.registry;

import java.util.HashMap;

public abstract class ValueRegistry {
    public static final HashMap entries = new HashMap();
}
