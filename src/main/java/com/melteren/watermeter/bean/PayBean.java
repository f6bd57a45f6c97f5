/*
 * Payment bean with no fields of its own; everything it has comes from BaseBean.
 */
package com.melteren.watermeter.bean;

import com.melteren.watermeter.base.BaseBean;

public class PayBean extends BaseBean {
}
