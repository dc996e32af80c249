/*
 * Result whose data is one PhotoItemBean, beside state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.PhotoItemBean;

public class PhotoItemResult extends InvokeResult {
    public PhotoItemBean data;

}
