package com.selmelor.dralerel.model;

/**
 * The consents shown on the card benefits step of the ETB card application (ScreenBinder
 * showAccountList hands it to that step).
 */
public class ConsentDetails {
}
