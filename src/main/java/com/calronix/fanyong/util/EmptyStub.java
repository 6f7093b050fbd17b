/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.calronix.fanyong.util;

public class EmptyStub {
}
