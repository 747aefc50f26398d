package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the Alipay SDK PayTask (billing is not rebuilt; no registry serves it).
 * payV2 never pays: it answers resultStatus "4000" (payment failed), never "9000".
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝不可用");
        return result;
    }
}
