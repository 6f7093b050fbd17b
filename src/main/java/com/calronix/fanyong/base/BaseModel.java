/*
 * Empty marker interface; it declares no methods for implementers.
 */
package com.calronix.fanyong.base;

public interface BaseModel {
}
