/*
 * Declares an empty class in this package, with no fields or methods.
 */
package com.belnevo.lm;

public class DataBindingInfo {
}
