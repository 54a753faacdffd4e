package com.calnerix.studyhousekeeper.mvptest.model;

/**
 * 模板
 */

public class BaseModel {
}
