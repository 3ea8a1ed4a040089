/*
 * Declares an empty view interface that adds nothing beyond the base view.
 */
package com.renrotra.module_mine.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;

/**
 * @ClassName UserFeedbackContract
 */
public class UserFeedbackContract {
    public interface UserFeedbackView extends BaseMvpContract.IVIew{

    }
}
