/*
 * Declares one view callback that receives an error flag, a list of charge records and whether the
 * list is the last page.
 */
package com.renrotra.module_mine.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;
import com.renrotra.net.http.response.mine.ChargeHistoryResponse;

import java.util.List;

/**
 * @ClassName ChargeHistoryContract
 */
public class ChargeHistoryContract {
    public interface ChargeHistoryView extends BaseMvpContract.IVIew{
        void showChargeHistory(boolean isError, List<ChargeHistoryResponse.RecordsDTO> list,boolean isLastPage);
    }
}
