/*
 * Common Serializable parent for the data classes, with serialVersionUID fixed at 1.
 */
package cn.cyletro.projectbase.data.normal;

import java.io.Serializable;

public class BaseData implements Serializable {
    public static final long serialVersionUID = 1L;
}
