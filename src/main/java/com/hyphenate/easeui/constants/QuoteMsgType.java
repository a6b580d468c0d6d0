/*
 * Integer codes, 1 to 10 without gaps, for the message kinds a quote can show; SOURCE retention
 * drops the annotation after compilation.
 */
package com.hyphenate.easeui.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QuoteMsgType {

    int TEXT = 1;
    int VOICE = 2;
    int IMAGE = 3;
    int VIDEO = 4;
    int LOCATION = 5;
    int PERM_TIP = 6;
    int AUTO_REPORT = 7;
    int EMOJI = 8;
    int UNSUPPORTED = 9;
    int LOW_VERSION = 10;
}
