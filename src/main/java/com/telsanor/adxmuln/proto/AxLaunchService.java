/*
 * Declares an empty service class with no fields or methods.
 */
package com.telsanor.adxmuln.proto;

public class AxLaunchService {
}
