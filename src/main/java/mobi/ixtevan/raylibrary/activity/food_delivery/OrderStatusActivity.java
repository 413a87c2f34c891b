/*
 * Shows food-order status, with the toolbar title picked by whether an order id came with the
 * intent. An id of 0, the default when the extra is absent, means the full list, so 0 cannot name
 * a single order.
 */
package mobi.ixtevan.raylibrary.activity.food_delivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * The status of the user's food orders, or of one order (ARG_ORDER_ID) when opened from a
 * notification or a recent item.
 */
public class OrderStatusActivity extends RayBaseActivity {

    public static final String ARG_ORDER_ID = "ARG_ORDER_ID";

    private int orderId;

    public static void opedOrderStatus(Context context, int orderId) {
        Intent intent = new Intent(context, OrderStatusActivity.class);
        intent.putExtra(ARG_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        // Defaults to 0 when no id was passed, which selects the "my orders" title below.
        orderId = getIntent().getIntExtra(ARG_ORDER_ID, 0);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_status;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(orderId != 0 ? R.string.order_status : R.string.my_orders), RayToolbar.Type.SUB, true);
    }

    @Override
    public String getGAName() {
        return "Food Delivery - Order Status";
    }
}
