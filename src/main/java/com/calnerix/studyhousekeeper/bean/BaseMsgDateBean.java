package com.calnerix.studyhousekeeper.bean;

/**
 * Reply of the confirm-delivery request: code and message only.
 */
public class BaseMsgDateBean extends BaseBean {
}
