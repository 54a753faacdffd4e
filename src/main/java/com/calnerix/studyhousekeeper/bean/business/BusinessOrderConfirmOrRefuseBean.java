package com.calnerix.studyhousekeeper.bean.business;

import com.calnerix.studyhousekeeper.bean.BaseBean;

/**
 * Reply of the confirm and refuse requests: code and message only.
 */
public class BusinessOrderConfirmOrRefuseBean extends BaseBean {
}
