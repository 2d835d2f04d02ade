// Small stand-in for the Baidu Map SDK reverse geocode answer (ReverseGeoCodeResult), written for this project.
package com.baidu.mapapi.search.geocode;

/**
 * The code reads nothing from it, so it carries nothing.
 */
public class ReverseGeoCodeResult {
}
