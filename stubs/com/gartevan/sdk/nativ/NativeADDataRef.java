// Stand-in for the com.gartevan.sdk ad SDK (not rebuilt here): a native ad given as data.
package com.gartevan.sdk.nativ;

public interface NativeADDataRef {
}
