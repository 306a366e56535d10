/*
 * Declares an empty interface with no members, carrying the z_2 annotation.
 */
package ait;

import n5.z_2;

@z_2
public interface AitPackageInfo {}
