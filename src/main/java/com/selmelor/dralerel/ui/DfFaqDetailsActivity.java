package com.selmelor.dralerel.ui;

import com.bridenix.ui.faqs.FaqDetailsActivity;

/**
 * One FAQ's question and answer, opened from the help screens.
 */
public class DfFaqDetailsActivity extends FaqDetailsActivity {
}
