// Stand-in for KProgressHUD's Indeterminate (not served here): a progress view that runs without an end.
package com.kaopiz.kprogresshud;

public interface Indeterminate {
    void setAnimationSpeed(float scale);
}
