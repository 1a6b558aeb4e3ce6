// A stand-in for the Trustlook Wi-Fi SDK's WifiItem (not the real SDK): one security check and its
// result, isSafe -1 not checked yet, 0 safe, 1 at risk, or a scan error code.
package com.trustlook.wifisdk.wifiscan;

import java.util.Objects;

public class WifiItem {
    private final WifiItemName name;
    private int isSafe;

    public WifiItem(WifiItemName name, int isSafe) {
        this.name = name;
        this.isSafe = isSafe;
    }

    public WifiItemName getName() { return name; }

    public int getIsSafe() { return isSafe; }

    public void setIsSafe(int isSafe) { this.isSafe = isSafe; }

    @Override
    public boolean equals(Object o) {
        return o instanceof WifiItem && ((WifiItem) o).name == name && ((WifiItem) o).isSafe == isSafe;
    }

    @Override
    public int hashCode() { return Objects.hash(name, isSafe); }
}
