/*
 * Key names for intent extras passed between screens, plus address-editing mode values. The sender
 * and the receiver must use the same key. For example, MainActivity puts an order number under
 * INTENT_ORDER_NO and a URL under INTENT_WEB_URL.
 */
package com.elvidex.tongduimall;

public interface Constants {
    /**
     * -------------------------------传值intent key名-------------------------------------------------------------
     **/

    String INTENT_CART_IDS = "cart_ids";

    String INTENT_SHOP_PARAM = "shop_param";

    String INTENT_SKU_ID = "sku_id";

    String INTENT_SHOP_ID = "shop_id";

    String INTENT_COUPON_LIST = "coupon_list";

    String INTENT_COUPON_SEL_LIST = "discount_list";

    String INTENT_PAY_TYPE = "pay_type";

    String INTENT_ORDER_PRICE = "order_price";

    String INTENT_ORDER_NO = "order_no";

    String INTENT_PRODUCT_NAME = "product_name";

    String INTENT_PRODUCT_IMG = "product_img";

    String INTENT_ORDER_FRAG_INDEX = "frag_index";

    String INTENT_COUNT = "count";

    String INTENT_P_ID = "product_id";

    String INTENT_C_NO = "category_id";

    String INTENT_SHOP_TAG = "shop_tag";

    String INTENT_WEB_URL = "web_url";

    String INTENT_SUBMIT_TYPE = "submit_type";

    String INTENT_ORDER_STATUS = "order_status";

    /**
     * MainActivity's receiver reads the push JSON from this key.
     */
    String INTENT_VALUE = "intent_value";

    String INTENT_IS_GROUP = "is_group";


    String WEB_TITLE = "web_title";

    //地址新增和修改key
    int ADDRESS_EDIT = 0;
    /**
     * These are int mode values, 0 for edit and 1 for add, unlike the string extra keys around
     * them.
     */
    int ADDRESS_ADD = 1;
    String ADDRESS_DETAIL = "address_detail";
    String ADDRESS_TYPE = "address_type";
}
