// Stand-in for the Baidu map SDK's MKSearch (no registry serves it): the app only holds a field of this type.
package com.baidu.mapapi.search;

public class MKSearch {
}
