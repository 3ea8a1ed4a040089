/*
 * Declares a view interface with one callback that receives a list of configuration entries inside
 * the common response wrapper.
 */
package com.renrotra.module_mine.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.login.ConfigResponse;

import java.util.List;

/**
 * @ClassName BaseWebContract
 */
public class BaseWebContract {
    public interface BaseWebView extends BaseMvpContract.IVIew{
        void showConfig(BaseResponse<List<ConfigResponse>> configRsesponse);
    }
}
