/*
 * Declares an empty interface with no methods, so implementing it adds no behaviour.
 */
package com.selmelor.dralerel.ui.selfonboarding;

public interface SelectInsuranceMarker  {
}
