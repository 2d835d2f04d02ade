// Small stand-in for the Baidu Map SDK point of interest (MapPoi), written for this project.
package com.baidu.mapapi.map;

/**
 * The stand-in map has no points of interest, so none is ever made.
 */
public class MapPoi {
}
