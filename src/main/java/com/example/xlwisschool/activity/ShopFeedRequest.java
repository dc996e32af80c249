/*
 * Request parameter object with a String payload that also holds a reference to a
 * ShopFeedActivity.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.model.input.RequestPara;

class ShopFeedRequest extends RequestPara<String> {
    final ShopFeedActivity activity;

    ShopFeedRequest(ShopFeedActivity shopFeedActivity) {
        super();
        activity = shopFeedActivity;
    }
}
