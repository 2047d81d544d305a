/*
 * Empty common supertype that every request class in this package extends; it adds no fields or
 * behaviour.
 */
package com.veltalor.network.request;

public class BaseRequest {
}
