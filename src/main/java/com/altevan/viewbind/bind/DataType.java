package com.altevan.viewbind.bind;

/**
 * How a bound value is shown: TEXT sets a TextView's text; IMG sets an ImageView from a drawable
 * resource id or loads it from a URL.
 */
public enum DataType {
    TEXT,
    IMG
}
