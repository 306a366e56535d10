/*
 * Declares a type with no fields or methods, so its instances carry no data.
 */
package com.selmelor.dralerel.model;

public class DfEmptyModel {
}
