/*
 * Declares reset() and update(), which implementers must both provide.
 */
package com.renrotra.common.base;

public interface IBaseState {
    void reset();

    void update();
}
