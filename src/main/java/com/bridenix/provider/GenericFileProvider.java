package com.bridenix.provider;

import app.android.ContentFileProvider;

/**
 * Adds nothing to ContentFileProvider; all behaviour is inherited.
 */
public class GenericFileProvider extends ContentFileProvider {}
