/*
 * Names the two kinds of profile update: communication preference and preferred language.
 */
package com.selmelor.dralerel.model;

public enum  UpdateProfileAction {
    UPDATE_COMMUNICATION_PREFERENCE,
    UPDATE_PREFERRED_LANGUAGE
}
