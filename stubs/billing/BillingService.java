// Stand-in for the billing service (not rebuilt here): it takes each payment request and always
// answers unpaid, with a message. Only test code replaces it with one that answers paid.
package billing;

import android.content.Context;

public class BillingService {
    /** The service that pay requests go to. */
    public static BillingService instance = new BillingService();

    public interface PayCallback {
        void onPayResult(boolean paid, String message);
    }

    public void pay(Context context, String productCode, String productName, int priceFen, PayCallback callback) {
        callback.onPayResult(false, "支付未完成：" + productName);
    }
}
