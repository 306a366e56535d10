package com.selmelor.dralerel.ui;

import com.bridenix.ui.faqs.FaqsActivity;

/**
 * The FAQs of one category, opened from the help screens.
 */
public class DfFaqsActivity extends FaqsActivity {
}
