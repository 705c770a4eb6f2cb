/*
 * Declares an empty package-private interface with no members to implement.
 */
package com.albetor.marker;

interface Marker {}
