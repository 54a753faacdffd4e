package com.calnerix.studyhousekeeper.bean.business;

import com.calnerix.studyhousekeeper.bean.BaseBean;

/**
 * Reply of the change-password request: code and message only.
 */
public class BusinessChangePwdBean extends BaseBean {
}
