// Stand-in for LoadSir's Transport (not served here): lets the caller adjust a state view before it is shown.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
