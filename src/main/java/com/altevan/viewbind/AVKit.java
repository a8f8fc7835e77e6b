/*
 * Copies values from a model's @DataBind fields into views under a ViewFinder's root. bind and
 * bindTo both run bindFields, which walks the model's class chain, resolves each field's view id
 * through viewId, reads the field reflectively and passes the value to setValue, which shows it as
 * an image or as text built by format.
 */
package com.altevan.viewbind;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevan.basekit.BitmapKit;
import com.altevan.viewbind.annotation.DataBind;
import com.altevan.viewbind.bind.DataType;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Binds a model's @DataBind fields (its own and its superclasses') onto the views under a
 * ViewFinder. Fields without the annotation are not bound.
 */
public class AVKit {

    private AVKit() {
    }

    public static void bind(Object data, ViewFinder finder) {
        // An onlyId of 0 means no filter, so every annotated field with a found view is bound.
        bindFields(data, finder, 0);
    }

    /**
     * Binds only the field whose view has the given id.
     */
    public static void bindTo(Object data, ViewFinder finder, int viewId) {
        bindFields(data, finder, viewId);
    }

    private static void bindFields(Object data, ViewFinder finder, int onlyId) {
        if (data == null || finder == null) {
            return;
        }
        Context context = finder.getParent().getContext();
        // Stops before Object; subclass fields are set first, so a superclass field mapped to the
        // same view is written last and wins.
        for (Class<?> c = data.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                DataBind bind = field.getAnnotation(DataBind.class);
                if (bind == null) {
                    continue;
                }
                int id = viewId(context, bind, field);
                // An id of 0 means the name matched no resource, so the field is skipped.
                if (id == 0 || (onlyId != 0 && id != onlyId)) {
                    continue;
                }
                View view = finder.findViewById(id);
                if (view == null) {
                    continue;
                }
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(data);
                } catch (IllegalAccessException e) {
                    continue;
                }
                setValue(view, value, bind);
            }
        }
    }

    private static int viewId(Context context, DataBind bind, Field field) {
        // A non-zero value wins over name; with neither, a field named title is looked up as the
        // id resource "title", and getIdentifier returns 0 if none exists.
        if (bind.value() != 0) {
            return bind.value();
        }
        String name = TextUtils.isEmpty(bind.name()) ? field.getName() : bind.name();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private static void setValue(View view, Object value, DataBind bind) {
        // An Integer is taken as a drawable id for an ImageView and a String goes to BitmapKit;
        // any other pairing leaves the view as is, and IMG never falls through to text.
        if (bind.dataType() == DataType.IMG) {
            if (value instanceof Integer && view instanceof ImageView) {
                ((ImageView) view).setImageResource((Integer) value);
            } else if (value instanceof String && BitmapKit.getInstance() != null) {
                BitmapKit.getInstance().display(view, (String) value);
            }
            return;
        }
        if (view instanceof TextView) {
            // Null gives empty text without the suffix; e.g. 12 with suffix "元" shows "12元".
            String text = value == null ? "" : format(value, bind.pattern()) + bind.suffix();
            ((TextView) view).setText(text);
        }
    }

    /**
     * With a pattern, a Date or epoch milliseconds (as a number or numeric text) is formatted
     * as a date; other values are shown as they are.
     */
    private static String format(Object value, String pattern) {
        // Only text made of digits alone counts as milliseconds, so "12a" is shown as it is.
        if (!TextUtils.isEmpty(pattern)) {
            Date date = null;
            if (value instanceof Date) {
                date = (Date) value;
            } else if (value instanceof Number) {
                date = new Date(((Number) value).longValue());
            } else if (value instanceof String && ((String) value).matches("\\d+")) {
                date = new Date(Long.parseLong((String) value));
            }
            if (date != null) {
                return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
            }
        }
        return String.valueOf(value);
    }
}
