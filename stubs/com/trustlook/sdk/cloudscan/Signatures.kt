// Part of the stand-in for the Trustlook cloud-scan SDK (not the real SDK): the signature list the
// offline scan scores files against, SHA-256 of the whole file -> score (0-10; 5 or more is a risk).
package com.trustlook.sdk.cloudscan

internal val SIGNATURES = mapOf(
    // the EICAR anti-virus test file, bare and with a line ending
    "275a021bbfb6489e54d471899f7db9d1663fc695ec2fe2a2c4538aabf651fd0f" to 10,
    "131f95c51cc819465fa1797f6ccacf9d494aaaff46fa3eac73ae63ffbdfd8267" to 10,
    "8b3f191819931d1f2cef7289239b5f77c00b079847b9c2636e56854d1e5eff71" to 10,
)
