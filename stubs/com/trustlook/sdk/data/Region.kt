// A stand-in for the Trustlook cloud-scan SDK's Region (not the real SDK): the scan runs offline,
// so the region only mirrors the callers' setting.
package com.trustlook.sdk.data

enum class Region { INTL }
