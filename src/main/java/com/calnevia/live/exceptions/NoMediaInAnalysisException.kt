/*
 * Unchecked exception whose message names the analysis type that received no media.
 */
package com.calnevia.live.exceptions

import com.calnevia.live.analysis.entity.Analysis

class NoMediaInAnalysisException(analysis: Analysis) :
    RuntimeException("No media passed to a ${analysis.type.name} analysis")
