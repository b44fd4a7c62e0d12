// Stand-in for material's TabLayoutMediator under its shrunk name: only the tab-configuration type that
// app.callbacks.CallbackDispatcher declares (it configures no tab).
package com.google.android.material.tabs;

public final class d_2 {
    public interface b_2 {
    }
}
