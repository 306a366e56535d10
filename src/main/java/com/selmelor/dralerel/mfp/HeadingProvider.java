package com.selmelor.dralerel.mfp;

/**
 * The headings of a static content section (ContentHeadings), as the cashback cards read them.
 */
public interface HeadingProvider {

    String getHeading2();

    String getHeading3();

    String getHeading4();

    String getHeading5();

    String getHeading6();
}
