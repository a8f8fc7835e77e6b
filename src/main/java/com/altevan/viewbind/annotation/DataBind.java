package com.altevan.viewbind.annotation;

import com.altevan.viewbind.bind.DataType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a model field that AVKit binds onto a view. The view is found by value (a view id), else
 * by name (a view id name), else by the field's own name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DataBind {
    int value() default 0;

    String name() default "";

    /**
     * Appended to the text, e.g. "元".
     */
    String suffix() default "";

    /**
     * SimpleDateFormat pattern for time values (epoch milliseconds or Date).
     */
    String pattern() default "";

    DataType dataType() default DataType.TEXT;
}
